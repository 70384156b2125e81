/*
 * Holds the app key, the app user id and the pre-init metadata repository shared by init and event
 * building, and persists the last init response as JSON text in the preferences file from
 * ISAnalyticsUtils. A later start reads it back through getSavedInitResponse.
 */
package com.ironsource.analyticssdk;

import android.content.*;
import com.ironsource.analyticssdk.model.*;
import com.ironsource.analyticssdk.repository.*;
import org.json.*;

public class ISAnalyticsConfigFile {
    private final SharedPreferences mPreferences;
    private final String mAppKey;
    private final ISAnalyticsPreInitConfigRepository mPreInitConfigRepo;
    private String mAppUserId;

    public ISAnalyticsConfigFile(Context context, String appKey,
            ISAnalyticsPreInitConfigRepository preInitConfigRepo) {
        mPreferences = ISAnalyticsUtils.getPreferences(context);
        mAppKey = appKey;
        mPreInitConfigRepo = preInitConfigRepo;
    }

    public void setAppUserId(String appUserId) { mAppUserId = appUserId; }
    public String getAppUserId() { return mAppUserId; }
    public String getAppKey() { return mAppKey; }
    public ISAnalyticsPreInitConfigRepository getPreInitConfigRepo() { return mPreInitConfigRepo; }

    public void saveInitResponse(InitResponse initResponse) {
        mPreferences.edit().putString("init_response", initResponse.toString()).apply();
    }

    public InitResponse getSavedInitResponse() {
        try {
            // A missing entry parses as an empty object, so InitResponse falls back to its
            // defaults; a corrupt entry also ends with defaults through the catch below.
            return new InitResponse(new JSONObject(mPreferences.getString("init_response", "{}")));
        } catch (JSONException e) {
            return new InitResponse(null);
        }
    }
}
