/*
 * Checks init inputs with regular expressions: an app key of letters and digits of any length, a
 * user id of 1 to 64 letters, digits, dots, underscores or hyphens, and other strings with the
 * same set plus spaces.
 */
package com.ironsource.analyticssdk.validator;

import android.content.*;

public class InitValidator {
    public boolean isValidContext(Context context) { return context != null; }

    public boolean isValidAppKey(String appKey) {
        return appKey != null && appKey.matches("[A-Za-z0-9]+");
    }

    public boolean isValidAnalyticsUserId(String userId) {
        return userId != null && userId.matches("[A-Za-z0-9._-]{1,64}");
    }

    public boolean isValidAnalyticsString(String value) {
        return value != null && value.matches("[A-Za-z0-9 ._-]{1,64}");
    }
}
