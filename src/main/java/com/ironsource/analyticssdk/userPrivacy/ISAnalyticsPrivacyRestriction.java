/*
 * Privacy regimes for which a restriction flag can be set.
 */
package com.ironsource.analyticssdk.userPrivacy;

public enum ISAnalyticsPrivacyRestriction {
    GDPR, CCPA, COPPA
}
