/*
 * Sends the init request and reports the answer. fetchInitResponse adds the current app-resource
 * and purchase settings to the caller's request on the supplied executor, posts it to /init, and
 * passes the parsed answer to the listener on that same thread. getDefaultConfiguration returns
 * the response last saved in the config file instead.
 */
package com.ironsource.analyticssdk.repository;

import android.util.*;
import com.ironsource.analyticssdk.*;
import com.ironsource.analyticssdk.appResources.*;
import com.ironsource.analyticssdk.iap.*;
import com.ironsource.analyticssdk.model.*;
import org.json.*;
import java.io.*;
import java.util.concurrent.*;

public class ISAnalyticsInitConfigurationRepository {
    private final ISAnalyticsConfigFile mConfigFile;
    private final ExecutorService mExecutor;
    private final ISAnalyticsAppResourcesManager mAppResourcesManager;
    private final ISAnalyticsInAppPurchaseSettingsManager mIAPSettingsManager;

    public ISAnalyticsInitConfigurationRepository(ISAnalyticsConfigFile configFile,
            ExecutorService executor, ISAnalyticsAppResourcesManager appResourcesManager,
            ISAnalyticsInAppPurchaseSettingsManager iapSettingsManager) {
        mConfigFile = configFile;
        mExecutor = executor;
        mAppResourcesManager = appResourcesManager;
        mIAPSettingsManager = iapSettingsManager;
    }

    public InitResponse getDefaultConfiguration() { return mConfigFile.getSavedInitResponse(); }

    public void fetchInitResponse(JSONObject request,
            ISAnalyticsInitResponseParamsListener listener) {
        mExecutor.execute(() -> {
            try {
                // The resources manager may be null, and then the request carries no res entry.
                if (mAppResourcesManager != null) {
                    request.put("res", mAppResourcesManager.getAppResources());
                }
                request.put("iap", mIAPSettingsManager.getIAPSettings());
                String answer = ISAnalyticsUtils.post("/init", request);
                // An empty or non-JSON body throws JSONException and is logged like a network
                // error; the listener is then not called, so every component keeps its previous
                // settings.
                listener.updateInitResponse(new InitResponse(new JSONObject(answer)));
            } catch (IOException | JSONException e) {
                Log.d("IronSourceAnalytics", "init failed: " + e);
            }
        });
    }
}
