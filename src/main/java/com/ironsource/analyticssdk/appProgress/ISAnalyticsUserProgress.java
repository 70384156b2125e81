/*
 * Immutable record of one progress report: its state, up to three nested level names, a score and
 * an attempt number. The example app reports world1 completed with score 900 on attempt 1, leaving
 * level2 and level3 null.
 */
package com.ironsource.analyticssdk.appProgress;

public class ISAnalyticsUserProgress {
    private final ISAnalyticsProgressState state;
    private final String level1, level2, level3;
    private final int score, attempt;

    public ISAnalyticsUserProgress(ISAnalyticsProgressState state, String level1, String level2,
            String level3, int score, int attempt) {
        this.state = state;
        this.level1 = level1;
        this.level2 = level2;
        this.level3 = level3;
        this.score = score;
        this.attempt = attempt;
    }

    public ISAnalyticsProgressState getState() { return state; }
    public String getLevel1() { return level1; }
    public String getLevel2() { return level2; }
    public String getLevel3() { return level3; }
    public int getScore() { return score; }
    public int getAttempt() { return attempt; }
}
