/*
 * Task run by the heartbeat timer: each run logs an event with id 200 through the events manager,
 * tagged with whatever session id the session manager holds at that moment.
 */
package com.ironsource.analyticssdk.heartBeat;

import com.ironsource.analyticssdk.eventsbatch.*;
import com.ironsource.analyticssdk.session.*;
import com.ironsource.analyticssdkeventsmodule.*;

public class ISAnalyticsHeartBeatReportRunnable implements Runnable {
    private final ISAnalyticsSessionManager mSessionManager;
    private final ISAnalyticsEventsManager mEventsManager;

    public ISAnalyticsHeartBeatReportRunnable(ISAnalyticsSessionManager sessionManager,
            ISAnalyticsEventsManager eventsManager) {
        mSessionManager = sessionManager;
        mEventsManager = eventsManager;
    }

    @Override
    public void run() {
        mEventsManager.log(new EventData(200, mSessionManager.getCurrentSessionId()));
    }
}
