/*
 * Immutable key-value pair of user info, stored by ISAnalyticsPreInitConfigRepository under its
 * key.
 */
package com.ironsource.analyticssdk.userInfo;

public class ISAnalyticsMetadata {
    private final String key, value;

    public ISAnalyticsMetadata(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }
    public String getValue() { return value; }
}
