/*
 * Listener that saves each received init response through the config file, so getSavedInitResponse
 * and getDefaultConfiguration return it on a later start.
 */
package com.ironsource.analyticssdk.repository;

import com.ironsource.analyticssdk.*;
import com.ironsource.analyticssdk.appResources.*;
import com.ironsource.analyticssdk.iap.*;
import com.ironsource.analyticssdk.model.*;

public class ISAnalyticsInitDataObjectManager implements ISAnalyticsInitResponseParamsListener {
    private final ISAnalyticsConfigFile mConfigFile;

    public ISAnalyticsInitDataObjectManager(ISAnalyticsAppResourcesManager appResourcesManager,
            ISAnalyticsConfigFile configFile,
            ISAnalyticsInAppPurchaseSettingsManager iapSettingsManager) {
        mConfigFile = configFile;
    }

    @Override
    public void updateInitResponse(InitResponse initResponse) {
        mConfigFile.saveInitResponse(initResponse);
    }
}
