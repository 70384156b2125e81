/*
 * Reasons recorded as text alongside a privacy restriction flag.
 */
package com.ironsource.analyticssdk.userPrivacy;

public enum ISAnalyticsReason {
    USER_REQUEST, AGE_RESTRICTED, REGULATION
}
