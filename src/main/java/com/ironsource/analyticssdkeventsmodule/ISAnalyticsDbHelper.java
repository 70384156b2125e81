/*
 * Opens isanalytics.db at schema version 1 and creates its events table, whose autoincrement id
 * records insertion order for finding the oldest rows.
 */
package com.ironsource.analyticssdkeventsmodule;

import android.content.*;
import android.database.sqlite.*;

public class ISAnalyticsDbHelper extends SQLiteOpenHelper {
    public ISAnalyticsDbHelper(Context context) {
        super(context, "isanalytics.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events(_id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
