/*
 * Holds the SDK's single analytics state: settings gathered before init, the components that init
 * wires together, and the event calls that work only after init. The pre-init setters store a user
 * id, app resources, user metadata and IAP settings. init reads these when it builds the config
 * file, the event base DAO and the init configuration repository, so they must be set first. init
 * then builds database storage, an events manager, a session manager and a heartbeat timer. It
 * seeds them with the default configuration, registers them as listeners and starts the remote
 * init. Each update method builds an EventData with a numeric event id and the current session id,
 * adds short keys taken from its argument, and passes it to the events manager.
 */
package com.ironsource.analyticssdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.analyticssdk.appActivity.ISAnalyticsUserActivity;
import com.ironsource.analyticssdk.appProgress.ISAnalyticsUserProgress;
import com.ironsource.analyticssdk.appResources.ISAnalyticsAppResourcesManager;
import com.ironsource.analyticssdk.appResources.ISAnalyticsResourceAction;
import com.ironsource.analyticssdk.appResources.ISAnalyticsResourceType;
import com.ironsource.analyticssdk.appResources.ISAnalyticsResourceUpdate;
import com.ironsource.analyticssdk.eventsbatch.ISAnalyticsEventsManager;
import com.ironsource.analyticssdk.heartBeat.ISAnalyticsHeartBeatReportRunnable;
import com.ironsource.analyticssdk.heartBeat.ISAnalyticsHeartBeatTimer;
import com.ironsource.analyticssdk.iap.ISAnalyticsInAppPurchase;
import com.ironsource.analyticssdk.iap.ISAnalyticsInAppPurchaseSettingsManager;
import com.ironsource.analyticssdk.iap.ISAnalyticsPurchasingType;
import com.ironsource.analyticssdk.impressionData.ISAnalyticsMediationName;
import com.ironsource.analyticssdk.lifecycle.ISAnalyticsApplicationLifecycleManager;
import com.ironsource.analyticssdk.lifecycle.ISAnalyticsBackgroundManager;
import com.ironsource.analyticssdk.model.DeviceInfo;
import com.ironsource.analyticssdk.repository.ISAnalyticsDeviceInfoRepository;
import com.ironsource.analyticssdk.repository.ISAnalyticsInitConfigurationRepository;
import com.ironsource.analyticssdk.repository.ISAnalyticsInitDataObjectManager;
import com.ironsource.analyticssdk.repository.ISAnalyticsPreInitConfigRepository;
import com.ironsource.analyticssdk.session.ISAnalyticsSessionManager;
import com.ironsource.analyticssdk.userInfo.ISAnalyticsMetadata;
import com.ironsource.analyticssdk.userPrivacy.ISAnalyticsPrivacyRestriction;
import com.ironsource.analyticssdk.userPrivacy.ISAnalyticsReason;
import com.ironsource.analyticssdk.userPrivacy.ISAnalyticsUserPrivacyManager;
import com.ironsource.analyticssdk.validator.InitValidator;
import com.ironsource.analyticssdkeventsmodule.EventData;
import com.ironsource.analyticssdkeventsmodule.IDataBaseStorage;
import com.ironsource.analyticssdkeventsmodule.IEventsDataBaseStorage;
import com.ironsource.analyticssdkeventsmodule.ISAnalyticsDbHelper;
import com.ironsource.analyticssdkeventsmodule.ISAnalyticsEventsDataBaseStorageManager;
import com.ironsource.analyticssdkeventsmodule.ISAnalyticsEventsStorage;
import com.ironsource.analyticssdkeventsmodule.ISAnalyticsTimeUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

class ISAnalyticsObject {
    private static final String TAG = "IronSourceAnalytics";

    /**
     * The flag is static, so it covers every instance. It is volatile so the unsynchronized
     * setters and update methods see the value written inside the synchronized init. This class
     * never resets it, so once it is true the pre-init setters keep refusing input and init does
     * nothing.
     */
    private static volatile boolean isInitialized;

    /**
     * Set by setAppUserId and used only when init copies it into the config file.
     */
    private String appUserId;
    private Context mAppContext;
    private ISAnalyticsSessionManager mSessionManager;
    /**
     * Created lazily by setAppResources. It stays null when no resources were set before init, and
     * that null is what init passes on to its collaborators.
     */
    private ISAnalyticsAppResourcesManager mAppResourcesManager;
    private IDataBaseStorage mDataBaseStorage;
    private ISAnalyticsDbHelper mDbHelper;
    private IEventsDataBaseStorage mEventsDataBaseStorage;
    private ISAnalyticsEventsManager mEventsManager;
    private ISAnalyticsHeartBeatReportRunnable mHeartBeatReportTask;
    private ISAnalyticsBackgroundManager mBackgroundManager;
    private ISAnalyticsApplicationLifecycleManager mApplicationLifecycleManager;

    /**
     * These three objects exist from construction so the setters can fill them before init. init
     * then hands the same objects to the config file, the event base DAO and the init
     * configuration.
     */
    private final ISAnalyticsPreInitConfigRepository mPreInitConfigRepo;
    private final ISAnalyticsUserPrivacyManager mUserPrivacyManager;
    private final ISAnalyticsInAppPurchaseSettingsManager mIAPSettingsManager;

    ISAnalyticsObject() {
        mPreInitConfigRepo = new ISAnalyticsPreInitConfigRepository();
        mUserPrivacyManager = new ISAnalyticsUserPrivacyManager();
        mIAPSettingsManager = new ISAnalyticsInAppPurchaseSettingsManager();
    }

    /**
     * Synchronized so that two concurrent callers cannot both build the pipeline. An invalid
     * context or app key logs and returns without setting the flag, so init can be called again
     * with valid arguments.
     */
    synchronized void init(final Context context, final String appKey) {
        if (!isInitialized) {
            InitValidator initValidator = new InitValidator();
            if (!initValidator.isValidContext(context)) {
                Log.d(TAG, "context is null, please pass application context or activity");
                return;
            }
            if (!initValidator.isValidAppKey(appKey)) {
                Log.d(TAG, "please insert a valid appkey");
                return;
            }

            // Stored for updateUserPurchase, which uses it to save purchase dates.
            mAppContext = context.getApplicationContext();
            new ISAnalyticsTimeUtils();

            // The two-thread pool is handed only to the init configuration repository.
            ExecutorService backgroundExecutor = Executors.newFixedThreadPool(2);

            ISAnalyticsConfigFile configFile
                    = new ISAnalyticsConfigFile(context, appKey, mPreInitConfigRepo);
            // Only a non-empty id stored earlier by setAppUserId is copied. With null or "" this
            // call sets no user id on the config file.
            if (!TextUtils.isEmpty(appUserId)) {
                configFile.setAppUserId(appUserId);
            }

            ISAnalyticsDeviceInfoRepository deviceInfoRepository
                    = new ISAnalyticsDeviceInfoRepository();
            // One DB helper backs one events storage object. That object is kept as the raw
            // database storage and is also wrapped by the storage manager that the events manager
            // writes through.
            mDbHelper = new ISAnalyticsDbHelper(context.getApplicationContext());
            ISAnalyticsEventsStorage eventsStorage = new ISAnalyticsEventsStorage(mDbHelper);
            mDataBaseStorage = eventsStorage;
            mEventsDataBaseStorage = new ISAnalyticsEventsDataBaseStorageManager(eventsStorage);

            DeviceInfo deviceInfo = deviceInfoRepository.getDeviceData(context);
            ISAnalyticsEventBaseDao eventBaseDao = new ISAnalyticsEventBaseDao(configFile,
                    deviceInfo, mPreInitConfigRepo, mUserPrivacyManager);

            // Receives the resources manager and IAP settings as the pre-init setters left them.
            // Its default configuration seeds the events manager, session manager and heartbeat
            // timer before any init response exists.
            ISAnalyticsInitConfigurationRepository initConfigurationRepo
                    = new ISAnalyticsInitConfigurationRepository(configFile,
                    backgroundExecutor, mAppResourcesManager, mIAPSettingsManager);

            mEventsManager = new ISAnalyticsEventsManager(
                    context,
                    mEventsDataBaseStorage,
                    eventBaseDao,
                    initConfigurationRepo.getDefaultConfiguration()
            );
            mApplicationLifecycleManager = new ISAnalyticsApplicationLifecycleManager(context);
            mBackgroundManager = new ISAnalyticsBackgroundManager(context);
            // The background manager hears app lifecycle changes and passes them on to the session
            // manager and heartbeat timer that are added as its listeners below.
            mApplicationLifecycleManager.addListener(mBackgroundManager);

            ISAnalyticsInitializer analyticsInitializer = new ISAnalyticsInitializer(
                    configFile,
                    initConfigurationRepo,
                    mEventsManager
            );

            // The session is started before the heartbeat task is built and before performInit is
            // called, because both read the current session id from this manager.
            mSessionManager = new ISAnalyticsSessionManager(mEventsManager);
            mSessionManager.updateInitParams(initConfigurationRepo.getDefaultConfiguration());
            mSessionManager.startSession();
            analyticsInitializer.addInitResponseParamsListener(mSessionManager);
            mBackgroundManager.addListener(mSessionManager);

            mHeartBeatReportTask = new ISAnalyticsHeartBeatReportRunnable(
                    mSessionManager,
                    mEventsManager
            );
            ISAnalyticsHeartBeatTimer heartBeatTimer = new ISAnalyticsHeartBeatTimer(
                    mHeartBeatReportTask
            );
            // The timer starts with default parameters. Because it is also registered with the
            // initializer, it is later given the init response parameters.
            heartBeatTimer.updateInitResponse(initConfigurationRepo.getDefaultConfiguration());
            heartBeatTimer.startTimer();
            mBackgroundManager.addListener(heartBeatTimer);
            analyticsInitializer.addInitResponseParamsListener(heartBeatTimer);
            // This listener gets the same resources manager, config file and IAP settings objects
            // that the pre-init setters filled.
            analyticsInitializer.addInitResponseParamsListener(
                    new ISAnalyticsInitDataObjectManager(
                            mAppResourcesManager,
                            configFile,
                            mIAPSettingsManager)
            );

            // The flag is set before performInit runs. From here on the update methods accept
            // events and the pre-init setters refuse input, even during performInit.
            isInitialized = true;
            analyticsInitializer.performInit(
                    context,
                    mSessionManager.getCurrentSessionId(),
                    mAppResourcesManager
            );
        }
    }

    /**
     * The id is stored even when the validator rejects it; an invalid id only produces a log line.
     * Calls made after init are ignored.
     */
    public void setAppUserId(String userId) {
        if (isInitialized) {
            Log.d(TAG, "SDK already initialized, please set User Id before calling init");
            return;
        }

        appUserId = userId;

        InitValidator initValidator = new InitValidator();
        if (!initValidator.isValidAnalyticsUserId(userId)) {
            Log.d(TAG, "user id is not valid");
        }
    }

    /**
     * Each value is validated and added one at a time, and an invalid value is still added after
     * being logged. A null or empty list still creates the manager, so later updateUserResources
     * calls log events instead of returning early.
     */
    public void setAppResources(ISAnalyticsResourceType resourceType, List<String> resourceValues) {
        if (isInitialized) {
            Log.d(TAG, "SDK already initialized, please set app resource before calling init");
            return;
        }

        if (mAppResourcesManager == null) {
            mAppResourcesManager = new ISAnalyticsAppResourcesManager();
        }

        if (resourceValues != null && !resourceValues.isEmpty()) {
            InitValidator initValidator = new InitValidator();
            for (String resourceValue : resourceValues) {
                if (!initValidator.isValidAnalyticsString(resourceValue)) {
                    Log.d(TAG, resourceValue + " is not a valid value");
                }
                mAppResourcesManager.setAppResource(resourceType, resourceValue);
            }
        }
    }

    /**
     * The metadata goes straight into the pre-init repository, which init passes to the config
     * file and the event base DAO.
     */
    public void setUserInfo(List<ISAnalyticsMetadata> userInfoList) {
        if (isInitialized) {
            Log.d(TAG, "SDK already initialized, please set User Info before calling init");
            return;
        }
        mPreInitConfigRepo.addMetaDataList(userInfoList);
    }

    /**
     * This setter has no init check, so restrictions can change at any time. The event base DAO
     * built in init was given this same manager.
     */
    public void setUserPrivacy(ISAnalyticsPrivacyRestriction userPrivacyType,
                               boolean isRestricted,
                               ISAnalyticsReason reason) {
        mUserPrivacyManager.setPrivacyRestriction(userPrivacyType, isRestricted, reason);
    }

    /**
     * Unlike setAppResources, the whole list is added in one call after the validation logging,
     * even if some values were logged as invalid. Nothing is stored for a null or empty list.
     */
    public void setIAPSettings(ISAnalyticsPurchasingType purchasingType,
                               List<String> paymentValues) {
        if (isInitialized) {
            Log.d(TAG, "SDK already initialized, please set IAP Settings before calling init");
            return;
        }

        if (paymentValues != null && !paymentValues.isEmpty()) {
            InitValidator initValidator = new InitValidator();
            for (String paymentValue : paymentValues) {
                if (!initValidator.isValidAnalyticsString(paymentValue)) {
                    Log.d(TAG, paymentValue + " is not a valid value");
                }
            }
            mIAPSettingsManager.addIAPSettings(purchasingType, paymentValues);
        }
    }

    /**
     * Logs nothing and returns for a null update, or when setAppResources was never called before
     * init.
     */
    public void updateUserResources(ISAnalyticsResourceUpdate resourceUpdate) {
        if (!isInitialized) {
            Log.d(TAG, "SDK isn't initialized, please call updateUserResource after init");
            return;
        }

        if (resourceUpdate == null || mAppResourcesManager == null) {
            return;
        }

        // 300 for a resource set before init, 301 for an unknown one
        int eid = (mAppResourcesManager.isAppResourcesExist(resourceUpdate) ? 300 : 301);

        EventData eventData = new EventData(
                eid,
                mSessionManager.getCurrentSessionId()
        );

        ISAnalyticsResourceAction resourceAction = resourceUpdate.getAction();
        // The action is optional. The other fields are added as the getters return them, with no
        // null checks here.
        if (resourceAction != null) {
            eventData.extend("rac", resourceAction.getValue());
        }
        eventData.extend("ram", resourceUpdate.getAmount());
        eventData.extend("rcu", resourceUpdate.getCurrency());
        eventData.extend("rpl", resourceUpdate.getPlacement());
        eventData.extend("ua", resourceUpdate.getUserAction());
        eventData.extend("rb", resourceUpdate.getBalance());

        mEventsManager.log(eventData);
    }

    public void updateProgress(ISAnalyticsUserProgress userProgress) {
        if (!isInitialized) {
            Log.d(TAG, "SDK isn't initialized, please call updateProgress after init");
            return;
        }

        if (userProgress == null) {
            return;
        }

        // Progress events always use id 400. The state key ps is added only when a state is
        // present.
        EventData eventData = new EventData(400, mSessionManager.getCurrentSessionId());

        if (userProgress.getState() != null) {
            eventData.extend("ps", userProgress.getState().getValue());
        }
        eventData.extend("l1", userProgress.getLevel1());
        eventData.extend("sc", userProgress.getScore());
        eventData.extend("la", userProgress.getAttempt());
        eventData.extend("l2", userProgress.getLevel2());
        eventData.extend("l3", userProgress.getLevel3());

        mEventsManager.log(eventData);
    }

    public void updateUserPurchase(ISAnalyticsInAppPurchase userPurchase) {
        if (!isInitialized) {
            Log.d(TAG, "SDK isn't initialized, please call updateUserPurchase after init");
            return;
        }

        if (userPurchase == null) {
            return;
        }

        // 500 for a purchase matching the IAP settings, 501 otherwise
        int eid = mIAPSettingsManager.isIAPSettingsExist(userPurchase) ? 500 : 501;
        // The event id is chosen by comparing the purchase with the IAP settings stored before
        // init.
        EventData eventData = new EventData(eid, mSessionManager.getCurrentSessionId());

        eventData.extend("it", userPurchase.getPurchasedItem());
        eventData.extend("pl", userPurchase.getPurchasedPlacement());
        eventData.extend("ca", userPurchase.getCategory());
        eventData.extend("pa", userPurchase.getPaidAmount());
        eventData.extend("cur", userPurchase.getCurrency());

        // The last purchase date is saved first, then the value returned by savePurchaseFirstTime
        // is sent under pft. Both use the application context kept by init.
        ISAnalyticsUtils.saveLastUserPurchaseDate(mAppContext);
        eventData.extend("pft",
                ISAnalyticsUtils.savePurchaseFirstTime(mAppContext));

        mEventsManager.log(eventData);
    }

    public void updateImpressionData(ISAnalyticsMediationName mediationName,
                                     JSONObject impressionData) {
        if (!isInitialized) {
            Log.d(TAG, "SDK isn't initialized, please call updateImpressionData after init");
            return;
        }

        // Impression data is required. The mediation name is optional and is sent as its toString
        // text.
        if (impressionData == null) {
            return;
        }

        EventData eventData = new EventData(600, mSessionManager.getCurrentSessionId());

        if (mediationName != null) {
            eventData.extend("medn",
                    mediationName.toString());
        }

        eventData.extend("imd", impressionData);

        mEventsManager.log(eventData);
    }

    public void updateCustomActivity(ISAnalyticsUserActivity userActivity) {
        if (!isInitialized) {
            Log.d(TAG, "SDK isn't initialized, please call logActivity after init");
            return;
        }

        if (userActivity == null) {
            return;
        }

        // Custom activity events use id 700, with the activity's property under attr and its name
        // under acn.
        EventData eventData = new EventData(700, mSessionManager.getCurrentSessionId());

        eventData.extend("attr", userActivity.getProperty());
        eventData.extend("acn", userActivity.getName());

        mEventsManager.log(eventData);
    }
}
