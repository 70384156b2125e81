/*
 * One event as a JSON object, created with its id, session id and timestamp; extend adds further
 * fields, and a value that JSONObject rejects is logged and dropped instead of thrown.
 */
package com.ironsource.analyticssdkeventsmodule;

import android.util.*;
import org.json.*;

public class EventData {
    private final JSONObject mJson = new JSONObject();

    public EventData(int eid, String sessionId) {
        extend("eid", eid);
        extend("sid", sessionId);
        extend("ts", ISAnalyticsTimeUtils.getCurrentTime());
    }

    public void extend(String key, Object value) {
        try {
            mJson.put(key, value);
        } catch (JSONException e) {
            Log.d("IronSourceAnalytics", key + " is not valid: " + e);
        }
    }

    /**
     * Returns the live object, so later extend calls change what earlier callers hold.
     */
    public JSONObject toJson() { return mJson; }
}
