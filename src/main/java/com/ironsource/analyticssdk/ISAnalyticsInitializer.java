/*
 * Starts the init round-trip and fans out its answer. performInit builds a request from the config
 * file and the given session id, then hands it to the init configuration repository with this
 * object as the callback. When the answer arrives, updateInitResponse passes it first to the
 * events manager and then to each registered listener, in the order they were added.
 */
package com.ironsource.analyticssdk;

import android.content.*;
import com.ironsource.analyticssdk.appResources.*;
import com.ironsource.analyticssdk.eventsbatch.*;
import com.ironsource.analyticssdk.model.*;
import com.ironsource.analyticssdk.repository.*;
import org.json.*;
import java.util.*;
import java.util.concurrent.*;

public class ISAnalyticsInitializer implements ISAnalyticsInitResponseParamsListener {
    private final ISAnalyticsConfigFile mConfigFile;
    private final ISAnalyticsInitConfigurationRepository mInitConfigurationRepo;
    private final ISAnalyticsEventsManager mEventsManager;
    /**
     * Copy-on-write, so listeners can be added while a delivery is iterating; deliveries run on
     * the repository's executor thread.
     */
    private final List<ISAnalyticsInitResponseParamsListener> mListeners =
            new CopyOnWriteArrayList<>();

    public ISAnalyticsInitializer(ISAnalyticsConfigFile configFile,
            ISAnalyticsInitConfigurationRepository initConfigurationRepo,
            ISAnalyticsEventsManager eventsManager) {
        mConfigFile = configFile;
        mInitConfigurationRepo = initConfigurationRepo;
        mEventsManager = eventsManager;
    }

    public void addInitResponseParamsListener(ISAnalyticsInitResponseParamsListener listener) {
        mListeners.add(listener);
    }

    public void performInit(Context context, String sessionId,
            ISAnalyticsAppResourcesManager appResourcesManager) {
        Map<String, Object> request = new HashMap<>();
        request.put("ak", mConfigFile.getAppKey());
        request.put("uid", mConfigFile.getAppUserId());
        request.put("sid", sessionId);
        request.put("pkg", context.getPackageName());
        request.put("md", mConfigFile.getPreInitConfigRepo().getMetaData());
        // Returns at once; the repository adds the resource and purchase settings and sends the
        // request on its executor.
        mInitConfigurationRepo.fetchInitResponse(new JSONObject(request), this);
    }

    @Override
    public void updateInitResponse(InitResponse initResponse) {
        // The events manager is updated before the listeners, so the new batch size applies before
        // any listener reacts.
        mEventsManager.updateInitResponse(initResponse);
        for (ISAnalyticsInitResponseParamsListener listener : mListeners) {
            listener.updateInitResponse(initResponse);
        }
    }
}
