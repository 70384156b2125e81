/*
 * Direction of a resource change; getValue gives earn or spend.
 */
package com.ironsource.analyticssdk.appResources;

import java.util.*;

public enum ISAnalyticsResourceAction {
    EARN, SPEND;

    public String getValue() { return name().toLowerCase(Locale.ROOT); }
}
