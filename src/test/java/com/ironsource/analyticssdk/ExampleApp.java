/*
 * Robolectric test that drives the public IronSourceAnalytics entry points as a host app would. It
 * sets a user id, metadata, resource and purchase filters and a privacy flag before init, waits
 * for the init answer, then reports a resource change, progress, a purchase, impression data and a
 * custom activity.
 */
package com.ironsource.analyticssdk;

import android.app.*;
import android.content.*;
import com.ironsource.analyticssdk.appActivity.*;
import com.ironsource.analyticssdk.appProgress.*;
import com.ironsource.analyticssdk.appResources.*;
import com.ironsource.analyticssdk.iap.*;
import com.ironsource.analyticssdk.impressionData.*;
import com.ironsource.analyticssdk.userInfo.*;
import com.ironsource.analyticssdk.userPrivacy.*;
import org.json.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import java.util.*;

// The example host app; see the README.
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {
    @Test
    public void run() throws Exception {
        play(Robolectric.buildActivity(Activity.class).create().get());
        // Gives the background executors time to finish their work before the test ends.
        Thread.sleep(3000);
    }

    static void play(Context context) throws Exception {
        IronSourceAnalytics.setAppUserId("player_42");
        IronSourceAnalytics.setUserInfo(Arrays.asList(new ISAnalyticsMetadata("tier", "gold")));
        // The coins currency and the sword item set here are the same values the resource update
        // and the purchase below report.
        IronSourceAnalytics.setAppResources(ISAnalyticsResourceType.CURRENCY, Arrays.asList("coins"));
        IronSourceAnalytics.setIAPSettings(ISAnalyticsPurchasingType.ITEM, Arrays.asList("sword"));
        IronSourceAnalytics.setUserPrivacy(ISAnalyticsPrivacyRestriction.GDPR, true,
                ISAnalyticsReason.USER_REQUEST);
        IronSourceAnalytics.init(context, "exampleAppKey");
        Thread.sleep(1000); // the init answer

        IronSourceAnalytics.updateUserResources(new ISAnalyticsResourceUpdate(
                ISAnalyticsResourceAction.EARN, "coins", 50, 150, null, "quest"));
        IronSourceAnalytics.updateProgress(new ISAnalyticsUserProgress(
                ISAnalyticsProgressState.COMPLETE, "world1", null, null, 900, 1));
        IronSourceAnalytics.updateUserPurchase(
                new ISAnalyticsInAppPurchase("sword", "shop", "weapons", 4.99, "USD"));
        IronSourceAnalytics.updateImpressionData(ISAnalyticsMediationName.MAX, new JSONObject());
        IronSourceAnalytics.updateCustomActivity(new ISAnalyticsUserActivity("share", null));
    }
}
