/*
 * Exposes the analytics SDK as static calls, each passing its arguments unchanged to one shared
 * ISAnalyticsObject. The setters must be called before init and the update methods after it. That
 * order is enforced by the shared object, not by this class.
 */
package com.ironsource.analyticssdk;

import android.content.Context;

import com.ironsource.analyticssdk.appActivity.ISAnalyticsUserActivity;
import com.ironsource.analyticssdk.appProgress.ISAnalyticsUserProgress;
import com.ironsource.analyticssdk.appResources.ISAnalyticsResourceType;
import com.ironsource.analyticssdk.appResources.ISAnalyticsResourceUpdate;
import com.ironsource.analyticssdk.iap.ISAnalyticsInAppPurchase;
import com.ironsource.analyticssdk.iap.ISAnalyticsPurchasingType;
import com.ironsource.analyticssdk.impressionData.ISAnalyticsMediationName;
import com.ironsource.analyticssdk.userInfo.ISAnalyticsMetadata;
import com.ironsource.analyticssdk.userPrivacy.ISAnalyticsPrivacyRestriction;
import com.ironsource.analyticssdk.userPrivacy.ISAnalyticsReason;

import java.util.List;

import org.json.JSONObject;

public class IronSourceAnalytics {
    /**
     * The JVM initializes the nested holder class on first access, so the shared object is created
     * on the first call that reaches getInstance and then reused by every later call.
     */
    private static class ISAObjectHolder {
        static volatile ISAnalyticsObject INSTANCE = new ISAnalyticsObject();
    }

    private static ISAnalyticsObject getInstance() {
        return ISAObjectHolder.INSTANCE;
    }

    /**
     * After a successful init, further calls are ignored by the shared object. A call rejected for
     * an invalid context or key can be repeated.
     */
    public static void init(Context context, String appKey) {
        getInstance().init(context, appKey);
    }

    public static void setAppUserId(String userId) {
        getInstance().setAppUserId(userId);
    }

    public static void setAppResources(ISAnalyticsResourceType resourceType,
                                       List<String> resourceValues) {
        getInstance().setAppResources(resourceType, resourceValues);
    }

    public static void setUserInfo(List<ISAnalyticsMetadata> userInfoList) {
        getInstance().setUserInfo(userInfoList);
    }

    public static void setUserPrivacy(ISAnalyticsPrivacyRestriction userPrivacyType,
                                      boolean isRestricted,
                                      ISAnalyticsReason reason) {
        getInstance().setUserPrivacy(userPrivacyType, isRestricted, reason);
    }

    public static void setIAPSettings(ISAnalyticsPurchasingType purchasingType,
                                      List<String> paymentValues) {
        getInstance().setIAPSettings(purchasingType, paymentValues);
    }

    /**
     * Events are logged only after init and only if app resources were set before init.
     */
    public static void updateUserResources(ISAnalyticsResourceUpdate resourceUpdate) {
        getInstance().updateUserResources(resourceUpdate);
    }

    public static void updateProgress(ISAnalyticsUserProgress userProgress) {
        getInstance().updateProgress(userProgress);
    }

    public static void updateUserPurchase(ISAnalyticsInAppPurchase userPurchase) {
        getInstance().updateUserPurchase(userPurchase);
    }

    public static void updateImpressionData(ISAnalyticsMediationName mediationName,
                                            JSONObject impressionData) {
        getInstance().updateImpressionData(mediationName, impressionData);
    }

    public static void updateCustomActivity(ISAnalyticsUserActivity userActivity) {
        getInstance().updateCustomActivity(userActivity);
    }

    /**
     * Returns the literal below; it does not depend on the shared object or on whether init has
     * run.
     */
    public static String getSdkVersion() {
        return "0.2.0.0";
    }
}
