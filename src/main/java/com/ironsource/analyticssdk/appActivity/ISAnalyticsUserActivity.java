/*
 * Immutable value pairing a custom activity name with an optional JSON property object; the
 * example app passes null for the property.
 */
package com.ironsource.analyticssdk.appActivity;

import org.json.*;

public class ISAnalyticsUserActivity {
    private final String name;
    private final JSONObject property;

    public ISAnalyticsUserActivity(String name, JSONObject property) {
        this.name = name;
        this.property = property;
    }

    public String getName() { return name; }
    public JSONObject getProperty() { return property; }
}
