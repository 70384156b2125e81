/*
 * Raw storage of event rows as text, handled oldest first.
 */
package com.ironsource.analyticssdkeventsmodule;

import java.util.*;

public interface IDataBaseStorage {
    void save(String row);
    List<String> getOldest(int count);
    void deleteOldest(int count);
    int count();
}
