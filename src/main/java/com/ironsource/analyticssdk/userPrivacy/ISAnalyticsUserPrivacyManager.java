/*
 * Keeps one restriction entry per privacy regime and serves them as JSON for the base block of
 * each event.
 */
package com.ironsource.analyticssdk.userPrivacy;

import org.json.*;
import java.util.*;

public class ISAnalyticsUserPrivacyManager {
    private final Map<String, JSONObject> mRestrictions = new HashMap<>();

    public synchronized void setPrivacyRestriction(ISAnalyticsPrivacyRestriction type,
            boolean restricted, ISAnalyticsReason reason) {
        Map<String, Object> restriction = new HashMap<>();
        restriction.put("r", restricted);
        // String.valueOf turns a null reason into the text null; a second call for the same regime
        // replaces its entry.
        restriction.put("rs", String.valueOf(reason));
        mRestrictions.put(type.name(), new JSONObject(restriction));
    }

    public synchronized JSONObject getPrivacyRestrictions() {
        return new JSONObject(mRestrictions);
    }
}
