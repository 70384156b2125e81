/*
 * Stores event rows in the events table through the helper. Reads and deletes pick the lowest ids
 * first, so getOldest and deleteOldest with the same count cover the same rows when nothing is
 * deleted in between.
 */
package com.ironsource.analyticssdkeventsmodule;

import android.content.*;
import android.database.*;
import java.util.*;

public class ISAnalyticsEventsStorage implements IDataBaseStorage {
    private final ISAnalyticsDbHelper mDbHelper;

    public ISAnalyticsEventsStorage(ISAnalyticsDbHelper dbHelper) { mDbHelper = dbHelper; }

    @Override
    public void save(String row) {
        ContentValues values = new ContentValues();
        values.put("event", row);
        mDbHelper.getWritableDatabase().insert("events", null, values);
    }

    @Override
    public List<String> getOldest(int count) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = mDbHelper.getReadableDatabase().rawQuery(
                "SELECT event FROM events ORDER BY _id LIMIT ?", new String[]{String.valueOf(count)})) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        return rows;
    }

    @Override
    public void deleteOldest(int count) {
        // SQLite does not accept LIMIT on DELETE by default, so the subquery picks the rows to
        // remove.
        mDbHelper.getWritableDatabase().execSQL(
                "DELETE FROM events WHERE _id IN (SELECT _id FROM events ORDER BY _id LIMIT ?)",
                new Object[]{count});
    }

    @Override
    public int count() {
        return (int) DatabaseUtils.queryNumEntries(mDbHelper.getReadableDatabase(), "events");
    }
}
