/*
 * Purchase fields with configurable allowed values; their order drives matching.
 */
package com.ironsource.analyticssdk.iap;

public enum ISAnalyticsPurchasingType {
    ITEM, PLACEMENT, CATEGORY, CURRENCY
}
