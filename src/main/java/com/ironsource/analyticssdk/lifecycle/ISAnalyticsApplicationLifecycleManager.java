/*
 * Registers activity lifecycle callbacks on the application object reached from any context.
 * Because of the cast, the application context must be an Application.
 */
package com.ironsource.analyticssdk.lifecycle;

import android.app.*;
import android.content.*;

public class ISAnalyticsApplicationLifecycleManager {
    private final Application mApplication;

    public ISAnalyticsApplicationLifecycleManager(Context context) {
        mApplication = (Application) context.getApplicationContext();
    }

    public void addListener(Application.ActivityLifecycleCallbacks callbacks) {
        mApplication.registerActivityLifecycleCallbacks(callbacks);
    }
}
