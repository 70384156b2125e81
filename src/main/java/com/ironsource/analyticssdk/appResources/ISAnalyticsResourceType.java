/*
 * Resource categories whose names key the allowed-value sets used for matching.
 */
package com.ironsource.analyticssdk.appResources;

public enum ISAnalyticsResourceType {
    CURRENCY, PLACEMENT, USER_ACTION
}
