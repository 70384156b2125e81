/*
 * Notified when the app as a whole moves to the background or the foreground.
 */
package com.ironsource.analyticssdk.lifecycle;

public interface ISAnalyticsBackgroundListener {
    void onEnterBackground();
    void onEnterForeground();
}
