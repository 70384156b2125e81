/*
 * Event storage seen as JSON objects, saved, read and deleted oldest first.
 */
package com.ironsource.analyticssdkeventsmodule;

import org.json.*;
import java.util.*;

public interface IEventsDataBaseStorage {
    void save(JSONObject event);
    List<JSONObject> getOldest(int count);
    void deleteOldest(int count);
    int count();
}
