/*
 * Mediation names passed with impression data to updateImpressionData.
 */
package com.ironsource.analyticssdk.impressionData;

public enum ISAnalyticsMediationName {
    MAX, ADMOB, OTHER
}
