/*
 * Runs the heartbeat task at a fixed rate while the app is in the foreground. The foreground and
 * background callbacks start and stop it. A new init response sets the interval in seconds and, if
 * the timer is running, restarts it so the new period takes effect. All three paths synchronize on
 * the timer.
 */
package com.ironsource.analyticssdk.heartBeat;

import com.ironsource.analyticssdk.*;
import com.ironsource.analyticssdk.lifecycle.*;
import com.ironsource.analyticssdk.model.*;
import java.util.concurrent.*;

public class ISAnalyticsHeartBeatTimer
        implements ISAnalyticsInitResponseParamsListener, ISAnalyticsBackgroundListener {
    private final Runnable mTask;
    private final ScheduledExecutorService mScheduler =
            Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> mFuture;
    /**
     * Zero until the first init response; starting before then throws IllegalArgumentException,
     * because scheduleAtFixedRate rejects a zero period.
     */
    private long mIntervalSeconds;

    public ISAnalyticsHeartBeatTimer(Runnable task) { mTask = task; }

    @Override
    public synchronized void updateInitResponse(InitResponse initResponse) {
        mIntervalSeconds = initResponse.getHeartBeatInterval();
        if (mFuture != null) {
            stopTimer();
            startTimer();
        }
    }

    public synchronized void startTimer() {
        if (mFuture == null) {
            mFuture = mScheduler.scheduleAtFixedRate(mTask, mIntervalSeconds, mIntervalSeconds,
                    TimeUnit.SECONDS);
        }
    }

    public synchronized void stopTimer() {
        if (mFuture != null) {
            // Passing false lets a heartbeat that is already running finish.
            mFuture.cancel(false);
            mFuture = null;
        }
    }

    @Override
    public void onEnterBackground() { stopTimer(); }

    @Override
    public void onEnterForeground() { startTimer(); }
}
