/*
 * Tracks the current session id and starts a new session when the app returns from the background
 * after longer than the session timeout. startSession makes a random UUID and logs event 100 with
 * it. The timeout arrives in seconds in the init response and is stored in milliseconds.
 */
package com.ironsource.analyticssdk.session;

import android.os.*;
import com.ironsource.analyticssdk.*;
import com.ironsource.analyticssdk.eventsbatch.*;
import com.ironsource.analyticssdk.lifecycle.*;
import com.ironsource.analyticssdk.model.*;
import com.ironsource.analyticssdkeventsmodule.*;
import java.util.*;

public class ISAnalyticsSessionManager
        implements ISAnalyticsInitResponseParamsListener, ISAnalyticsBackgroundListener {
    private final ISAnalyticsEventsManager mEventsManager;
    private volatile long mSessionTimeoutMillis;
    private volatile String mSessionId;
    /**
     * -1 means the app has not yet gone to the background, so the first foreground never starts a
     * new session.
     */
    private long mBackgroundSince = -1;

    public ISAnalyticsSessionManager(ISAnalyticsEventsManager eventsManager) {
        mEventsManager = eventsManager;
    }

    public void updateInitParams(InitResponse initResponse) {
        mSessionTimeoutMillis = initResponse.getSessionTimeout() * 1000L;
    }

    @Override
    public void updateInitResponse(InitResponse initResponse) { updateInitParams(initResponse); }

    public void startSession() {
        mSessionId = UUID.randomUUID().toString();
        mEventsManager.log(new EventData(100, mSessionId));
    }

    public String getCurrentSessionId() { return mSessionId; }

    @Override
    public void onEnterBackground() { mBackgroundSince = SystemClock.elapsedRealtime(); }

    @Override
    public void onEnterForeground() {
        // elapsedRealtime keeps counting during device sleep. Example: with a 30-second timeout,
        // returning after 45 s gives 45000 > 30000 and a new session; after exactly 30 s the old
        // session continues.
        if (mBackgroundSince >= 0
                && SystemClock.elapsedRealtime() - mBackgroundSince > mSessionTimeoutMillis) {
            startSession();
        }
    }
}
