/*
 * Progress outcomes; getValue gives the lower-case name, for example complete.
 */
package com.ironsource.analyticssdk.appProgress;

import java.util.*;

public enum ISAnalyticsProgressState {
    START, COMPLETE, FAIL;

    public String getValue() { return name().toLowerCase(Locale.ROOT); }
}
