/*
 * Collects the allowed values for each resource type, keyed by the enum name, and tests a resource
 * update against them through ISAnalyticsUtils.isMatch.
 */
package com.ironsource.analyticssdk.appResources;

import com.ironsource.analyticssdk.*;
import org.json.*;
import java.util.*;

public class ISAnalyticsAppResourcesManager {
    private final Map<String, Set<String>> mResources = new HashMap<>();

    public void setAppResource(ISAnalyticsResourceType type, String value) {
        mResources.computeIfAbsent(type.name(), name -> new LinkedHashSet<>()).add(value);
    }

    public boolean isAppResourcesExist(ISAnalyticsResourceUpdate update) {
        // The argument order must follow the enum order CURRENCY, PLACEMENT, USER_ACTION, because
        // isMatch pairs values by position.
        return ISAnalyticsUtils.isMatch(mResources, ISAnalyticsResourceType.values(),
                update.getCurrency(), update.getPlacement(), update.getUserAction());
    }

    public JSONObject getAppResources() { return new JSONObject(mResources); }
}
