/*
 * Gives event timestamps as the wall time taken at construction plus the monotonic time elapsed
 * since, so later wall-clock changes do not shift them; before any instance exists it returns the
 * current wall time.
 */
package com.ironsource.analyticssdkeventsmodule;

import android.os.*;

public class ISAnalyticsTimeUtils {
    private static volatile long sInitWallTime;
    private static volatile long sInitElapsedTime;

    public ISAnalyticsTimeUtils() {
        sInitElapsedTime = SystemClock.elapsedRealtime();
        sInitWallTime = System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return sInitWallTime == 0 ? System.currentTimeMillis()
                : sInitWallTime + SystemClock.elapsedRealtime() - sInitElapsedTime;
    }
}
