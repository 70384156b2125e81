/*
 * Adapts raw text storage to JSON events by serializing on save and parsing on read; count and
 * deleteOldest pass straight through.
 */
package com.ironsource.analyticssdkeventsmodule;

import org.json.*;
import java.util.*;

public class ISAnalyticsEventsDataBaseStorageManager implements IEventsDataBaseStorage {
    private final IDataBaseStorage mStorage;

    public ISAnalyticsEventsDataBaseStorageManager(IDataBaseStorage storage) { mStorage = storage; }

    @Override
    public void save(JSONObject event) { mStorage.save(event.toString()); }

    @Override
    public List<JSONObject> getOldest(int count) {
        List<JSONObject> events = new ArrayList<>();
        for (String row : mStorage.getOldest(count)) {
            try {
                events.add(new JSONObject(row));
            } catch (JSONException e) {
                // One unparsable row aborts the whole read with an unchecked exception instead of
                // being skipped, and no list is returned.
                throw new IllegalStateException(e);
            }
        }
        return events;
    }

    @Override
    public void deleteOldest(int count) { mStorage.deleteOldest(count); }

    @Override
    public int count() { return mStorage.count(); }
}
