/*
 * Turns per-activity start and stop callbacks into app-wide foreground and background changes by
 * counting started activities. Listeners hear foreground when the count rises from zero to one and
 * background when it falls back to zero. When one activity opens another, Android starts the new
 * one before stopping the old, so the count stays above zero and no change is reported.
 */
package com.ironsource.analyticssdk.lifecycle;

import android.app.*;
import android.content.*;
import android.os.*;
import java.util.*;
import java.util.concurrent.*;

public class ISAnalyticsBackgroundManager implements Application.ActivityLifecycleCallbacks {
    private final List<ISAnalyticsBackgroundListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Not synchronized; Android delivers activity lifecycle callbacks on the main thread.
     */
    private int mStartedActivities;

    public ISAnalyticsBackgroundManager(Context context) { }

    public void addListener(ISAnalyticsBackgroundListener listener) { mListeners.add(listener); }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++mStartedActivities == 1) {
            for (ISAnalyticsBackgroundListener listener : mListeners) {
                listener.onEnterForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--mStartedActivities == 0) {
            for (ISAnalyticsBackgroundListener listener : mListeners) {
                listener.onEnterBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override
    public void onActivityResumed(Activity activity) { }
    @Override
    public void onActivityPaused(Activity activity) { }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override
    public void onActivityDestroyed(Activity activity) { }
}
