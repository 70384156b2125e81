/*
 * Builds the common block attached to every logged event: app key and user id from the config
 * file, device fields, pre-init metadata and privacy restrictions. ISAnalyticsEventsManager.log
 * calls getEventBase once per event, so each event carries the values current when it was logged.
 */
package com.ironsource.analyticssdk;

import com.ironsource.analyticssdk.model.*;
import com.ironsource.analyticssdk.repository.*;
import com.ironsource.analyticssdk.userPrivacy.*;
import org.json.*;
import java.util.*;

public class ISAnalyticsEventBaseDao {
    private final ISAnalyticsConfigFile mConfigFile;
    private final DeviceInfo mDeviceInfo;
    private final ISAnalyticsPreInitConfigRepository mPreInitConfigRepo;
    private final ISAnalyticsUserPrivacyManager mUserPrivacyManager;

    public ISAnalyticsEventBaseDao(ISAnalyticsConfigFile configFile, DeviceInfo deviceInfo,
            ISAnalyticsPreInitConfigRepository preInitConfigRepo,
            ISAnalyticsUserPrivacyManager userPrivacyManager) {
        mConfigFile = configFile;
        mDeviceInfo = deviceInfo;
        mPreInitConfigRepo = preInitConfigRepo;
        mUserPrivacyManager = userPrivacyManager;
    }

    public JSONObject getEventBase() {
        // A fresh map and JSON object are built on each call, so later changes to the user id,
        // metadata or restrictions never alter events already built.
        Map<String, Object> base = new HashMap<>();
        base.put("ak", mConfigFile.getAppKey());
        base.put("uid", mConfigFile.getAppUserId());
        base.put("os", mDeviceInfo.getOsVersion());
        base.put("dm", mDeviceInfo.getModel());
        base.put("mk", mDeviceInfo.getManufacturer());
        base.put("pkg", mDeviceInfo.getPackageName());
        base.put("md", mPreInitConfigRepo.getMetaData());
        base.put("prv", mUserPrivacyManager.getPrivacyRestrictions());
        return new JSONObject(base);
    }
}
