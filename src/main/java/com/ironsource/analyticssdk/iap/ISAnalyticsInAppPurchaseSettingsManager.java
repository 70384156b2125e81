/*
 * Collects the allowed values for each purchasing type and checks a purchase against them with
 * isMatch; repeated calls for the same type add to its set rather than replace it.
 */
package com.ironsource.analyticssdk.iap;

import com.ironsource.analyticssdk.*;
import org.json.*;
import java.util.*;

public class ISAnalyticsInAppPurchaseSettingsManager {
    private final Map<String, Set<String>> mSettings = new HashMap<>();

    public void addIAPSettings(ISAnalyticsPurchasingType type, List<String> values) {
        mSettings.computeIfAbsent(type.name(), name -> new LinkedHashSet<>()).addAll(values);
    }

    public boolean isIAPSettingsExist(ISAnalyticsInAppPurchase purchase) {
        // The values go in ITEM, PLACEMENT, CATEGORY, CURRENCY order to line up with the enum
        // positions.
        return ISAnalyticsUtils.isMatch(mSettings, ISAnalyticsPurchasingType.values(),
                purchase.getPurchasedItem(), purchase.getPurchasedPlacement(),
                purchase.getCategory(), purchase.getCurrency());
    }

    public JSONObject getIAPSettings() { return new JSONObject(mSettings); }
}
