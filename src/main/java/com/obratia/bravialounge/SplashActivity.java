/*
 * Runs the app's launch screen. onCreate sets up the managers, may ask for the phone-state
 * permission, plays the background video, requires a Widevine L1 device, and then calls
 * initSessionFlow. That call starts several requests at once: remote config, API key, version
 * check, feature flags, device support, voucher and FAST capability. Their callbacks on this
 * activity set flags that startLaunchThreadIfReady reads together. Once every flag is set, it
 * posts startupThread, which opens MainActivity, auto-login, Getting Started or the offline
 * handling. Error popups come back through onActivityResult, which either ends the process or
 * resumes the launch.
 */
package com.obratia.bravialounge;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.obratia.bravialounge.databinding.MediaViewBinding;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.helpers.SambaServiceConnection;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.sign_in.activities.GettingStartedActivity;
import com.obratia.bravialounge.workers.SonyTabWorker;
import com.obratia.core.AudioFormatUtils;
import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.data.Channel2;
import com.obratia.core.data.Progress;
import com.obratia.core.data.UserSession;
import com.obratia.core.featureflagmanager.FeatureFlagProvider;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui.BaseScreenHandler;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.ApiError;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.networking.Logger2;
import com.obratia.networking.data.RecordingInfo;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity implements BaseSession.Callback {
    /**
     * USE_DEFAULT_LANGUAGE_TERRITORY_KEY is read as a boolean intent extra by
     * usesDefaultLanguageTerritory. When it is true, the stored language and territory are ignored
     * for this launch.
     */
    public static final String LANGUAGE_TERRITORY_SET_KEY = "LANGUAGE_TERRITORY_SET";
    public static final String USE_DEFAULT_LANGUAGE_TERRITORY_KEY = "USE_DEFAULT_LANGUAGE_TERRITORY";

    private final static String mdcimSignInTag = "MDCIM_SIGN_IN";
    /**
     * While the state is UNKNOWN, startLaunchThreadIfReady returns at once. The launch can't be
     * scheduled until checkMdcimSignInFlag resolves it from the flag service, the debug preference
     * or the stored fallback.
     */
    private enum MdcimFlowState {
        UNKNOWN,
        ENABLED,
        DISABLED
    }

    /**
     * While the state is UNKNOWN, handleFastCapabilityResult writes nothing. It becomes known only
     * in the onDataAvailable branch of checkMdcimSignInFlag.
     */
    private enum FastSupportState {
        UNKNOWN,
        ENABLED,
        DISABLED
    }

    /**
     * The tag and prefixes are used only by logLanguageTerritory, which logs the language and
     * territory before each popup or screen change.
     */
    private final String languageTerritoryTag = "Language Territory Information";
    private final String languageCodePrefix = "Language Code: ";
    private final String territoryCodePrefix = "Territory Code: ";

    private final static int maxWaitMillis = 5000;

    /**
     * Launch-run states. startLaunchThreadIfReady schedules a run only while threadState is not
     * stateIdle, and it sets stateIdle as it schedules, so one readiness burst posts a single run.
     * statePending marks a run skipped because the activity was finishing; onResume picks it up.
     */
    private final static int stateIdle = 0;
    private final static int stateDone = 1;
    private final static int statePending = 2;

    /**
     * Starts as stateDone, not stateIdle, so the first time every condition holds a run can be
     * scheduled.
     */
    private int threadState = stateDone;

    /**
     * Each of these is set by a request callback. startLaunchThreadIfReady needs versionCheckDone,
     * deviceSupportChecked, voucherChecked and needsSignIn all true, with versionUpdateRequired
     * false. activityInitialized gates onRestart and onResume.
     */
    private boolean versionCheckDone = false;
    private boolean deviceSupportChecked = false;
    private boolean fastCapabilityChecked = false;
    private boolean voucherChecked = false;
    private boolean versionUpdateRequired = false;
    private boolean activityInitialized = false;
    private boolean needsSignIn = false;

    /**
     * Both fields start UNKNOWN and are filled asynchronously. Their order against the FAST
     * capability result is not fixed.
     */
    private MdcimFlowState mdcimState = MdcimFlowState.UNKNOWN;
    private FastSupportState fastState = FastSupportState.UNKNOWN;
    /**
     * Set in initSessionFlow just before the requests start. Both the scheduling delay and the
     * sleep in startupThread measure the 3000 ms minimum splash time from this value.
     */
    private long startTimeMillis;
    /**
     * Filled from a Boolean FAST_CAPABILITY_REQUEST result. It stays false if the result has
     * another type.
     */
    private boolean fastCapable = false;

    /**
     * Called both from the FAST capability success and from the feature-flag load. It writes only
     * when both are known, so whichever arrives second stores the value. The stored flag is
     * fastCapable AND flag enabled AND BraviaAppManager.initialized. For example, a capable device
     * with the flag disabled stores false. When isFASTEnabled returns true, the value is
     * overwritten with initialized alone, whatever the device reported.
     */
    private void handleFastCapabilityResult() {
        Logger2.debug(TAG,"Handling fast capability result... Fast feature flag state: " + fastState.name() + ", Fast device capable: " + fastCapable);
        if (fastCapabilityChecked && fastState != FastSupportState.UNKNOWN) {
            // update the locally stored fast capability
            boolean deviceFastCapable = fastCapable && fastState == FastSupportState.ENABLED;
            BraviaAppManager.putBooleanPreference(getBaseContext(), "bc.FAST_SUPPORT_ENABLED", deviceFastCapable && BraviaAppManager.initialized);
            if (BraviaAppManager.isFASTEnabled()) {
                BraviaAppManager.putBooleanPreference(getBaseContext(), "bc.FAST_SUPPORT_ENABLED", BraviaAppManager.initialized);
            }
        }
    }

    /**
     * Every sign-in step below runs inside the onFailure callback of the Play Integrity request.
     * It clears the FCM token, stores the consumer id and the session and refresh tokens taken
     * from details, deletes all downloads, loads the account id, and opens WelcomeActivity once
     * user settings have loaded.
     */
    private void handleAutoLogin(BaseSession.ContentDetails details) {
        LoungeUtils.requestPlayIntegrity(this, new LoungeUtils.IntegrityCallback() {
            @Override
            public void onFailure() {
                BraviaAppManager.putEncryptedString(SplashActivity.this, "bc.FCM_TOKEN", "");
                BraviaAppManager.putIntPreference(SplashActivity.this,"bc.CONSUMER_ID",details.getCount());
                // The session content id is reset to the locally cached API key before the new
                // session id and refresh token are stored from title and subtitle.
                BraviaAppManager.getSessionManager().setContentId(BraviaAppManager.getLocalApiKeyString(SplashActivity.this));
                Logger2.debug("DebugSessionId", details.getTitle());
                Logger2.debug("DebugSessionIdRefresh", details.getSubtitle());
                BraviaAppManager.setSessionIdAndRefreshToken(SplashActivity.this, details.getTitle(), details.getSubtitle());
                // The success and error callbacks are empty, so the access types are neither
                // checked nor waited for before the welcome screen opens.
                BraviaAppManager.getSessionManager().fetchAccessTypes(BraviaAppManager.getSessionManager().getUserId(), new BaseSession.Callback<ArrayList<BaseSession.AccessType>>() {
                    @Override
                    public void onSuccess(ArrayList<BaseSession.AccessType> accessTypes, BaseSession.RequestKind kind) {

                    }
                    @Override
                    public void onError(BaseSession.ErrorType errorType, String msg, int errCode, Exception exception, BaseSession.RequestKind kind) {

                    }
                });
                // An empty string is written when there is no image URL or it is blank, so a code
                // from an earlier account is never kept.
                if (details.getImageUrl() != null && !details.getImageUrl().isBlank()){
                    BraviaAppManager.putEncryptedString(SplashActivity.this, "bc.USER_TEMPORARY_PASSWORD_CODE",details.getImageUrl());
                }else {
                    BraviaAppManager.putEncryptedString(SplashActivity.this, "bc.USER_TEMPORARY_PASSWORD_CODE","");
                }

                // Offline downloads are removed before the new account is loaded, so none carry
                // over between sessions.
                VideoPlayerDownloader.deleteAllDownloads(ServiceLocator.getInstance().getRequestManager(),getBaseContext());
                BraviaAppManager.getSessionManager().loadAccountId(SplashActivity.this);
                // We have to wait till we get load user settings to proceed to dashboard
                loadUserSettings(this::navigateToWelcome);
            }

            // NEW_TASK with CLEAR_TASK replaces the whole task, so back can't return to the
            // splash. EXTRA_REQUEST_CODE 1 is passed to WelcomeActivity. When
            // isForcedLoginAttempts is on, the stored login-attempt count is set to 3 first.
            private void navigateToWelcome() {
                Intent welcomeActivity = new Intent(SplashActivity.this, WelcomeActivity.class);
                welcomeActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                welcomeActivity.putExtra("EXTRA_REQUEST_CODE", 1);
                if (BraviaAppManager.isForcedLoginAttempts()) {
                    BraviaAppManager.putIntPreference(SplashActivity.this, "bc.LOGIN_ATTEMPTS",3);
                }
                SplashActivity.this.startActivity(welcomeActivity);
                SplashActivity.this.finish();
            }
        });
    }

    /**
     * Called from the remote-config callback in runAfterSetup and from the popup-111 result for
     * labels other than the alternate one.
     */
    private void updateNeedsSignIn() {
        // The launch goes on when there is no session manager or profile, when maintenance is
        // off or was bypassed by the key sequence on popup 111 (isAuthFlowActive), and always for
        // the alternate label. The launch thread waits for this value.
        needsSignIn = BraviaAppManager.getSessionManager() == null || BraviaAppManager.getSessionManager().getProfile() == null || !BraviaAppManager.getSessionManager().getProfile().getMaintenanceMode() || BraviaAppManager.isAuthFlowActive() || BraviaAppManager.isBraviaTablet();
        // needsSignIn may be the last missing condition, so readiness is checked again at once.
        startLaunchThreadIfReady();
    }

    /**
     * The splash finishes after its exit transition, and Getting Started opens as the next screen.
     */
    private void openGettingStarted() {
        Intent gettingStartedIntent = new Intent(this, GettingStartedActivity.class);
        finishAfterTransition();
        startActivity(gettingStartedIntent);
    }

    /**
     * Requests the API key and chains into the version check. With no session manager, it
     * initializes BraviaAppManager and calls itself again, which then takes the else branch.
     * VERSION_CHECK_REQUEST also calls it again after clearing a cached key.
     */
    private void fetchStartupConfig() {
        if (BraviaAppManager.getSessionManager() == null) {
            BraviaAppManager.initialize(getApplicationContext());
            fetchStartupConfig();
        } else {
            // The stored territory goes into the session only when the launch isn't using defaults
            // and a territory is stored. For example, territory "GB" with no default extra sets
            // both the status message and the last error to "GB".
            if (!usesDefaultLanguageTerritory() && !LoungeUtils.isBlank(BraviaAppManager.getUserTerritory(this))) {
                BraviaAppManager.getSessionManager().setStatusMessage(BraviaAppManager.getUserTerritory(this));
                BraviaAppManager.getSessionManager().setLastError(BraviaAppManager.getUserTerritory(this));
            }

            BraviaAppManager.getSessionManager().requestApiKey(LoungeUtils.getApiKey(SplashActivity.this), new BaseSession.Callback<UserSession>() {
                public void onSuccess(UserSession userSession, BaseSession.RequestKind kind) {
                    // On success the access token is cached as the local API key. It also stores
                    // the campaign id, starts loading app wording (which later triggers
                    // checkMdcimSignInFlag), and fills the territory from the session when none is
                    // stored.
                    BraviaAppManager.setLocalApiKeyString(SplashActivity.this, userSession.getAccessToken());
                    BraviaAppManager.setWhiteLabelCampaignId(SplashActivity.this, userSession.getRetryCount());
                    SplashActivity.this.requestAppWording();
                    if (LoungeUtils.isBlank(BraviaAppManager.getUserTerritory(SplashActivity.this))) {
                        BraviaAppManager.updateUserTerritory(SplashActivity.this, userSession.getRefreshToken());
                    }

                    if (SambaServiceConnection.isRegionEligible(SplashActivity.this)) {
                        SambaServiceConnection.getInstance().bindSambaService(SplashActivity.this);
                    }

                    // The version check is started only after the API key exists, because its
                    // request needs that key.
                    SplashActivity.this.checkAppVersion();
                }

                public void onProgress(UserSession progress, BaseSession.RequestKind kind) {
                }

                // The four listed codes open the invalid-territory popup. Every other failure
                // opens the generic 101 popup. onActivityResult ends the process after either one.
                public void onError(BaseSession.ErrorType errorType, String msg, int errCode, Exception e, BaseSession.RequestKind kind) {
                    ApiError.ExternalError errorDetail = new ApiError.ExternalError(ApiError.codeForRequest(kind), errCode, errorType.getHttpCode(), 0x64);

                    switch (errCode) {
                        case 40038:
                        case 40144:
                        case 40146:
                        case 40155:
                            SplashActivity.this.showLoginErrorPopup(errorDetail);
                            return;
                        default:
                    }

                    SplashActivity.this.showErrorPopup(errorDetail);
                }
            });
        }
    }

    /**
     * Clears deviceSupportChecked so the launch waits for a fresh DEVICE_SUPPORT_REQUEST result,
     * which this activity receives as the callback. If fetchProfile throws, the flag stays false
     * and startLaunchThreadIfReady keeps returning early.
     */
    private void resetDeviceSupport() {
        deviceSupportChecked = false;
        try {
            ServiceLocator.getInstance().getAppSession().fetchProfile(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the player whether the device supports FAST. The answer arrives as
     * FAST_CAPABILITY_REQUEST in onSuccess or onError. A thrown exception is only printed.
     */
    private void registerFeatureListener() {
        try {
            BraviaAppManager.getSessionManager().getPlayer().checkFastCapability(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves mdcimState, the gate checked first in startLaunchThreadIfReady. When the debug
     * preference forces the flow, the flag service is not queried, so fastState stays UNKNOWN and
     * handleFastCapabilityResult writes nothing on that path.
     */
    private void checkMdcimSignInFlag() {
        Logger2.debug(mdcimSignInTag, "Waiting for MDCIM SignIn feature flag status...");
        if (BraviaAppManager.getBooleanPreference(this, "bc.MDCIM_FLOW_FORCED_VIA_DEBUG")) {
            Logger2.debug(mdcimSignInTag, "MDCIM Flow enabled via debug menu, attempting to start thread...");

            mdcimState = MdcimFlowState.ENABLED;
            startLaunchThreadIfReady();
        } else {
            ServiceLocator.getInstance().getFeatureFlags().loadFlags(new FeatureFlagProvider.FlagListener() {
                @Override
                public void onDataAvailable() {
                    Channel2 signInFeatureFlag = new Channel2("mdcim-sign-in-flow");
                    mdcimState = ServiceLocator.getInstance().getFeatureFlags().isFlagEnabled(signInFeatureFlag) ? MdcimFlowState.ENABLED : MdcimFlowState.DISABLED;
                    Logger2.debug(mdcimSignInTag, "MDCIM sign-in-flow feature flag: mdcim-sign-in-flow");
                    Logger2.debug(mdcimSignInTag, "MDCIM sign-in-flow state: " + mdcimState.name());

                    // The resolved state is saved so onTimeout on a later launch can fall back to
                    // the last known value.
                    BraviaAppManager.putBooleanPreference(getBaseContext(), "bc.USE_NEW_MDCIM_FLOW", mdcimState == MdcimFlowState.ENABLED);

                    // FAST counts as enabled only when its flag is on and BraviaAppManager is
                    // initialized.
                    fastState = ServiceLocator.getInstance().getFeatureFlags().isFlagEnabled(Channel2.fast) && BraviaAppManager.initialized ? FastSupportState.ENABLED : FastSupportState.DISABLED;
                    handleFastCapabilityResult();

                    startLaunchThreadIfReady();
                }

                @Override
                public void onTimeout() {
                    // On timeout only mdcimState is set, from the saved value or false. fastState
                    // stays UNKNOWN, so no FAST preference is written from the flag side.
                    mdcimState = BraviaAppManager.getBooleanPreferenceOrDefault(SplashActivity.this, "bc.USE_NEW_MDCIM_FLOW", false) ? MdcimFlowState.ENABLED : MdcimFlowState.DISABLED;
                    Logger2.error(mdcimSignInTag, "Failed to retrieve MDCIM sign-in-flow feature flag, last known state: " + mdcimState.name());
                    Logger2.error(mdcimSignInTag, "Attempting to start thread..");

                    startLaunchThreadIfReady();
                }
            });
        }
    }

    /**
     * Remote config is fetched first. Its completion works out needsSignIn, one of the launch
     * conditions.
     */
    private void runAfterSetup() {
        BraviaAppManager.fetchRemoteConfig(this::updateNeedsSignIn);
    }

    /**
     * Sends the OS release and the app's versionName. The result comes back to this activity as
     * VERSION_CHECK_REQUEST. If the package info can't be read, popup 101 opens with error 102,
     * and that ends the process.
     */
    private void checkAppVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            ServiceLocator.getInstance().getAppSession().searchSubtitles(Build.VERSION.RELEASE, packageInfo.versionName, SplashActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorPopup(new ApiError.InternalError(ApiError.ErrorCodes.ERROR_CODE_102, ApiError.RequestCodes.VERSION_CHECK_CODE));
        }
    }

    /**
     * Uses defaults when no language is stored or when the intent carries
     * USE_DEFAULT_LANGUAGE_TERRITORY as true. For example, a stored "en" with no extra gives
     * false. With no intent, only the blank check counts.
     */
    private boolean usesDefaultLanguageTerritory() {
        boolean isBlank = LoungeUtils.isBlank(BraviaAppManager.getLanguage());

        if (getIntent() == null) {
            return isBlank;
        }

        return getIntent().getBooleanExtra(USE_DEFAULT_LANGUAGE_TERRITORY_KEY, false) || isBlank;
    }

    /**
     * A failed preference migration is only printed, and the flow continues.
     */
    private void initSessionFlow() {
        try {
            BraviaAppManager.migrateLegacyPreferences(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty cached API key means the full config fetch must run. Otherwise the flow goes
        // straight to the version check with the cached key. This is decided before any of the
        // steps below.
        boolean startFetch = BraviaAppManager.getLocalApiKeyString(SplashActivity.this).length() == 0;
        if (usesDefaultLanguageTerritory()) {
            BraviaAppManager.updateUserLanguage(this, AudioFormatUtils.getDefaultLanguage());
        }

        // On the first launch of an unrestricted device, language selection replaces the splash.
        // The return comes before startTimeMillis and any requests, so nothing from this launch
        // keeps running.
        if (!LoungeUtils.isRestrictedDevice(getApplicationContext()) && BraviaAppManager.getBooleanPreferenceOrDefault(getApplicationContext(), "bc.IS_FIRST_LAUNCH", true)) {
            Intent selectLanguage = new Intent(SplashActivity.this, SelectLanguageTerritoryActivity.class);
            startActivity(selectLanguage);
            finish();
            return;
        }

        BaseRequest.setAppContext(getApplicationContext());
        LoungeUtils.resolveEnvironment(getApplicationContext());
        Logger2.setEnabled(false);

        // The clock starts here, so the 3000 ms minimum counts from when the requests begin, not
        // from onCreate.
        startTimeMillis = System.currentTimeMillis();
        runAfterSetup();

        if (startFetch) {
            fetchStartupConfig();
        }else {
            checkAppVersion();
        }
    }

    /**
     * Strings are loaded first so the popup can show its wording even when the wording request
     * failed. Its result, REQUEST_NO_OP_101, makes onActivityResult exit the process.
     */
    private void showErrorPopup(ApiError errorDetails) {
        logLanguageTerritory();
        StringManager.loadStrings(this);

        Intent intent = new Intent(this, PopupActivity.class);
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_NO_OP_101);
        intent.putExtra("EXTRA_ERROR_DETAIL", errorDetails);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, PopupActivity.REQUEST_NO_OP_101);
    }

    /**
     * Opens the invalid-territory popup. onActivityResult exits the process when it returns.
     */
    private void showLoginErrorPopup(ApiError errorDetails) {
        logLanguageTerritory();
        StringManager.loadStrings(this);

        Intent intent = new Intent(this, PopupActivity.class);
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_INVALID_TERRITORY);
        intent.putExtra("EXTRA_ERROR_DETAIL", errorDetails);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, PopupActivity.REQUEST_INVALID_TERRITORY);
    }

    /**
     * Central launch gate, called again after each callback. It needs a known mdcimState, a
     * finished version check and loaded wording. A required update opens VersionActivity at once,
     * whatever the other flags. Otherwise it also needs device support, the voucher result and
     * needsSignIn before it schedules.
     */
    private void startLaunchThreadIfReady() {
        if (mdcimState == MdcimFlowState.UNKNOWN) {
            return;
        }

        if (versionCheckDone && getAppWordingLoaded()) {
            if (versionUpdateRequired) {
                StringManager.loadStrings(SplashActivity.this);
                Intent versionIntent = new Intent(SplashActivity.this, VersionActivity.class);
                logLanguageTerritory();
                startActivity(versionIntent);
                finish();
            } else {
                StringManager.loadStrings(SplashActivity.this);
                if (threadState != stateIdle && deviceSupportChecked && voucherChecked && needsSignIn) {
                    threadState = stateIdle;
                    // The run is posted to the main thread once the minimum splash time has
                    // passed, so no callback blocks while it waits. Only onResume uses start().
                    synchronized (startupThread) {
                        // The delay tops the splash up to 3000 ms. For example, ready at 1200 ms
                        // gives 3000 - 1200 = 1800 ms. Ready after 3000 ms gives zero or less, and
                        // the handler runs it as soon as possible.
                        new Handler(Looper.getMainLooper()).postDelayed(startupThread, 3000L - (System.currentTimeMillis() - startTimeMillis));
                    }
                }
            }
        }
    }

    /**
     * Carries no error detail. onActivityResult exits the process when it returns.
     */
    private void showWidevineErrorPopup() {
        logLanguageTerritory();
        StringManager.loadStrings(this);

        Intent intent = new Intent(this, PopupActivity.class);
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_WIDEVINE_ERROR);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, PopupActivity.REQUEST_WIDEVINE_ERROR);
    }

    /**
     * Chooses where the launch goes. A posted run executes on the main thread, because Thread.run
     * calls the wrapped Runnable. onResume's start() runs it on a new thread.
     */
    private Thread startupThread = new Thread(new Runnable() {
        @Override
        public void run() {
            long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
            // Sleeps any time left of the 3000 ms. When the remainder is negative, Thread.sleep
            // throws IllegalArgumentException, and the empty catch ignores it.
            long remainingMillis = 3000L - elapsedMillis;
            try {
                Thread.sleep(remainingMillis);
            } catch (Exception ignored) { }
            // A run that lands while the activity is finishing is marked pending instead. onResume
            // starts it if the activity comes back.
            if (SplashActivity.this.isFinishing()) {
                threadState = statePending;
            } else {
                // A stored session token or an available download is enough to skip sign-in and
                // open MainActivity.
                boolean canLaunchMainActivity =
                        BraviaAppManager.getSessionManager().isDownloadAvailable()
                        || !LoungeUtils.isBlank(BraviaAppManager.getSessionToken(SplashActivity.this));
                boolean shouldFinish = false;
                BraviaAppManager.getSessionManager().setContentId(BraviaAppManager.getLocalApiKeyString(SplashActivity.this));
                BaseScreenHandler serviceLocator = ServiceLocator.getInstance();
                // The page bridge is active only when the launch is not going to MainActivity.
                if (serviceLocator instanceof PageSetup.PageBridge) {
                    ((PageSetup.PageBridge) serviceLocator).setActive(!canLaunchMainActivity);
                }
                if (canLaunchMainActivity) {
                    shouldFinish = true;
                    // If the session has no user id, it is filled from the stored session token,
                    // and the username from the stored refresh token.
                    if (LoungeUtils.isBlank(BraviaAppManager.getSessionManager().getUserId())) {
                        BraviaAppManager.getSessionManager().setUserId(BraviaAppManager.getSessionToken(SplashActivity.this));
                        BraviaAppManager.getSessionManager().setUsername(BraviaAppManager.getEncryptedString(SplashActivity.this, "bc.REFRESH_TOKEN"));
                    }
                    BraviaAppManager.checkSvodLocation(SplashActivity.this);
                    if (!LoungeUtils.isRestrictedDevice(getApplicationContext())) {
                        Logger2.debug("DebugSessionId", BraviaAppManager.getSessionManager().getUserId());
                        Logger2.debug("DebugSessionIdRefresh", BraviaAppManager.getSessionManager().getUsername());
                    }
                    Intent mainActivity = new Intent(SplashActivity.this, MainActivity.class);
                    if (!BraviaAppManager.getForceContentQA()) {
                        BraviaAppManager.getAnalyticsTracker(SplashActivity.this.getBaseContext()).recordEvent(AnalyticsTracker.EventName.returning_user);
                    }
                    SplashActivity.this.startActivity(mainActivity);
                } else if (LoungeUtils.isOfflineMode()) {
                    if (BraviaAppManager.getSessionManager() != null && BraviaAppManager.getSessionManager().getLegacyLogger() != null) {
                        BraviaAppManager.resetSessionCallbacks();
                    } else {
                        showErrorPopup(new ApiError.InternalError(ApiError.ErrorCodes.ERROR_CODE_101));
                    }
                    return;
                } else if (BraviaAppManager.getBooleanPreferenceOrDefault(SplashActivity.this, AppConstants.AUTO_LOGIN_KEY, true)) {
                    BraviaAppManager.getSessionManager().loadAccountInfo(SplashActivity.this);
                } else {
                    shouldFinish = true;
                    openGettingStarted();
                }
                logLanguageTerritory();
                // Only the MainActivity and Getting Started branches finish the splash here.
                if (shouldFinish) {
                    SplashActivity.this.finishAfterTransition();
                }

                threadState = stateDone;
            }
        }
    });

    /**
     * The feature-flag lookup starts only after the wording has loaded, which keeps the launch
     * blocked until both are done.
     */
    @Override
    protected void onAppWordingLoaded() {
        super.onAppWordingLoaded();

        checkMdcimSignInFlag();
    }

    /**
     * Handles every request made with this activity as the callback. API_KEY_REQUEST and unknown
     * kinds are passed to onError as UNEXPECTED_RESPONSE_TYPE with code -1. For API_KEY_REQUEST
     * that opens the fatal popup, and for other kinds it does nothing further.
     */
    @Override
    public void onSuccess(Object result, BaseSession.RequestKind kind) {
        switch(kind) {
            case API_KEY_REQUEST:
            default:
                onError(BaseSession.ErrorType.UNEXPECTED_RESPONSE_TYPE, null, -1, null, kind);
                break;
            case PRESIGN_LOGIN:
                // A DRM-flagged or untyped login result goes to Getting Started. Other content
                // details go through handleAutoLogin.
                if (result instanceof BaseSession.ContentDetails) {
                   BaseSession.ContentDetails details = (BaseSession.ContentDetails) result;
                    if (details.isDrm()) {
                        openGettingStarted();
                    } else {
                        handleAutoLogin(details);
                    }
                } else {
                    openGettingStarted();
                }
                break;
            case EMAIL_ADDRESS_INFO_REQUEST:
                if (result instanceof String) {
                    BraviaAppManager.putEncryptedString(this, "bc.USER_EMAIL", (String) result);
                }
                break;
            case AUTOMATIC_VOUCHER_REQUEST:
                // voucherChecked is set only for a ProductInfo result, so any other type leaves
                // the launch waiting. The voucher fields are stored from the product's SKU,
                // quantity, price, title and expiry.
                if (result instanceof DataRepository.ProductInfo) {
                    voucherChecked = true;
                    DataRepository.ProductInfo voucherInfo = (DataRepository.ProductInfo) result;
                    BraviaAppManager.putBooleanPreference(getBaseContext(), "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION", true);
                    BraviaAppManager.setDeviceVoucherManual(getBaseContext(), true);
                    BraviaAppManager.setDeviceVoucherCode(getBaseContext(), voucherInfo.getSku());
                    BraviaAppManager.setDeviceCredits(getBaseContext(), voucherInfo.getQuantity());
                    BraviaAppManager.setDevicePeriods(getBaseContext(), voucherInfo.getPrice());
                    BraviaAppManager.setDeviceSubscriptionUnit(getBaseContext(), voucherInfo.getTitle());
                    BraviaAppManager.setDeviceRedemptionType(getBaseContext(), voucherInfo.getExpiry());

                    startLaunchThreadIfReady();
                }
                break;
            case FAST_CAPABILITY_REQUEST:
                // Marked checked even when the result is not a Boolean. In that case fastCapable
                // stays false and no preference is written here.
                fastCapabilityChecked = true;
                if (result instanceof Boolean) {
                    fastCapable = (Boolean) result;

                    handleFastCapabilityResult();
                }
                break;
            case DEVICE_SUPPORT_REQUEST:
                // IMAX support is taken from the response's isExpired value. When
                // isImaxCatalogEnabled is on, it is forced to true either way.
                deviceSupportChecked = true;
                if (result instanceof RecordingInfo) {
                    RecordingInfo response = (RecordingInfo) result;
                    BraviaAppManager.putBooleanPreference(this, "bc.IMAX_SUPPORTED", response.isExpired());
                    BraviaAppManager.getSessionManager().getSettings().setExpired(response.isExpired());
                }
                if (BraviaAppManager.isImaxCatalogEnabled()) {
                    BraviaAppManager.putBooleanPreference(this, "bc.IMAX_SUPPORTED", true);
                    BraviaAppManager.getSessionManager().getSettings().setExpired(true);
                }
                startLaunchThreadIfReady();
                break;
            case VERSION_CHECK_REQUEST:
                versionCheckDone = true;
                if (result instanceof Progress) {
                    Progress progress = (Progress) result;
                    boolean fixCountryCodeCheckFlag = BraviaAppManager.getBooleanPreference(this, "bc.FLAG_CACHE_PREVIOUSLY_CLEARED_FOR_COUNTRY_CODE_FIX");
                    // A paused result clears the cached API key and fetches the config again, but
                    // only once per install, guarded by the stored flag. For example, a first
                    // paused result refetches, and a later paused result sees the flag set and
                    // continues.
                    if (progress.isPaused() && !fixCountryCodeCheckFlag) {
                        // Clear the cached API key once and request it again
                        BraviaAppManager.setLocalApiKeyString(this, "");
                        BraviaAppManager.putBooleanPreference(this, "bc.FLAG_CACHE_PREVIOUSLY_CLEARED_FOR_COUNTRY_CODE_FIX", true);
                        // Reset so the gate waits for the version check started by the refetch.
                        versionCheckDone = false;
                        fetchStartupConfig();
                        return;
                    }
                    // An update is required only when both isStarted and isFinished are true.
                    // Otherwise the FAST, device-support and user-profile requests start, and the
                    // gate waits for their results.
                    versionUpdateRequired = progress.isStarted() && progress.isFinished();
                    if (!versionUpdateRequired) {
                        registerFeatureListener();
                        resetDeviceSupport();
                        BraviaAppManager.getUserDataManager().getUserProfile(this);
                    }
                }
                startLaunchThreadIfReady();
                break;
        }
    }

    protected void logLanguageTerritory() {
        Logger2.debug(languageTerritoryTag, languageCodePrefix + BraviaAppManager.getUserLanguage(this));
        Logger2.debug(languageTerritoryTag, territoryCodePrefix + BraviaAppManager.getUserTerritory(this));
    }

    @Override
    public void onProgress(Object progress, BaseSession.RequestKind kind) {

    }

    /**
     * The first switch updates launch state by request kind. The second switch opens popups by
     * error type and code, and the final check opens the generic fatal popup for API-key and
     * version-check failures.
     */
    @Override
    public void onError(BaseSession.ErrorType errorType, String msg, int errCode, Exception e, BaseSession.RequestKind kind) {
        boolean showErrorPopup = false;
        switch (kind) {
            case API_KEY_REQUEST:
            case VERSION_CHECK_REQUEST:
                versionCheckDone = true;
                showErrorPopup = true;
                break;
            case PRESIGN_LOGIN:
                Logger2.error(TAG, "Failed auto login. " + msg + " and the exception was for " + kind.name() + " and was a " + errorType.name());
                openGettingStarted();
                break;
            // A failed device-support check counts as no IMAX support, and the launch goes on.
            case DEVICE_SUPPORT_REQUEST:
                deviceSupportChecked = true;
                BraviaAppManager.putBooleanPreference(this, "bc.IMAX_SUPPORTED", false);
                BraviaAppManager.getSessionManager().getSettings().setExpired(false);
                startLaunchThreadIfReady();
                break;
            // The voucher failure code is stored and the device is still marked eligible, with
            // manual redemption off. For the two device-not-supported codes the launch isn't
            // resumed, because the popup below ends the process.
            case AUTOMATIC_VOUCHER_REQUEST:
                BraviaAppManager.setDeviceRedemptionError(getBaseContext(), errCode);
                BraviaAppManager.putBooleanPreference(getBaseContext(), "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION", true);
                BraviaAppManager.setDeviceVoucherManual(getBaseContext(), false);
                voucherChecked = true;
                if (errCode != 40034 && errCode != 40156) {
                    startLaunchThreadIfReady();
                }
                break;
            // fastCapabilityChecked stays false on failure. The preference is written only when
            // isFASTEnabled returns true.
            case FAST_CAPABILITY_REQUEST:
                if (BraviaAppManager.isFASTEnabled()) {
                    BraviaAppManager.putBooleanPreference(getBaseContext(), "bc.FAST_SUPPORT_ENABLED", BraviaAppManager.initialized);
                }
                break;
            default:
                break;
        }

        switch (errorType) {
            case UNSUCCESSFUL_RESPONSE_CODE:
                switch (errCode) {
                    // Both codes open the alternate device-not-supported popup. Its result exits
                    // the process.
                    case 40034:
                    case 40156:
                        logLanguageTerritory();
                        StringManager.loadStrings(this);

                        Intent intent = new Intent(this, PopupActivity.class);
                        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_DEVICE_NOT_SUPPORTED_ALT);
                        intent.putExtra("EXTRA_ERROR_DETAIL", new ApiError.ExternalError(ApiError.codeForRequest(kind), errCode, errorType.getHttpCode(), errorType.getErrorCode()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, PopupActivity.REQUEST_DEVICE_NOT_SUPPORTED_ALT);

                        break;
                    case 40038:
                    case 40144:
                    case 40146:
                    case 40155:
                        // Besides the territory popup, device support is marked done with IMAX
                        // off, and readiness is checked again.
                        showLoginErrorPopup(new ApiError.ExternalError(ApiError.codeForRequest(kind), errCode, errorType.getHttpCode(), errorType.getErrorCode()));
                        deviceSupportChecked = true;
                        BraviaAppManager.putBooleanPreference(this, "bc.IMAX_SUPPORTED", false);
                        BraviaAppManager.getSessionManager().getSettings().setExpired(false);
                        startLaunchThreadIfReady();
                        break;
                    case 40222:
                    case 40223:
                        // Marks the device as not eligible for the voucher promotion. Nothing else
                        // changes for these two codes.
                        BraviaAppManager.putBooleanPreference(getBaseContext(), "bc.IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION", false);
                        break;
                }
                break;
            case API_REQUEST_EXCEPTION:
                // A request exception opens an error-102 popup through PopupLauncher. The request
                // code is derived from the kind.
                PopupLauncher.showErrorDetail(this, new ApiError.InternalError(ApiError.ErrorCodes.ERROR_CODE_102, ApiError.codeForRequest(kind)));
                break;
            default:
                break;
        }

        if (showErrorPopup) {
            // The boolean tells the popup whether the failure was the request limit being reached.
            showErrorPopup(new ApiError.InternalError(ApiError.codeForRequest(kind), errorType.equals(BaseSession.ErrorType.MAX_REQUEST_LIMIT_REACHED)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closing any of the fatal popups ends the process. Popup 111 returns only after the
        // bypass key sequence (its OK otherwise ends the process): the launch resumes, forced for
        // the alternate label, and through the bypass for the others.
        switch (requestCode) {
            case PopupActivity.REQUEST_NO_OP_101:
            case PopupActivity.REQUEST_WIDEVINE_ERROR:
            case PopupActivity.REQUEST_DEVICE_NOT_SUPPORTED_ALT:
                System.exit(0);
                break;
            case PopupActivity.REQUEST_INVALID_TERRITORY:
                System.exit(0);
                break;
            case 111:
                if (BraviaAppManager.isBraviaTablet()) {
                    needsSignIn = true;
                    startLaunchThreadIfReady();
                } else {
                    updateNeedsSignIn();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The debug URL is set before initialize, and the session fields are filled before
     * super.onCreate, so everything built afterwards sees them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PageRegistry.getCore().onLoadStarted();
        BraviaAppManager.migrateSession(this);

        // assign debug server url if it exists
        String debugServerUrl = BuildConfig.DEBUG_SERVER_URL;
        if (!LoungeUtils.isBlank(debugServerUrl)) {
            BaseRequest.setBaseUrls(debugServerUrl);
        }

        BraviaAppManager.initialize(this);

        BraviaAppManager.getSessionManager().setFallbackEnabled(LoungeUtils.isNetworkAvailable(this));
        BraviaAppManager.getSessionManager().setUserId(BraviaAppManager.getSessionToken(this));
        BraviaAppManager.getSessionManager().setUsername(BraviaAppManager.getEncryptedString(this, "bc.REFRESH_TOKEN"));

        super.onCreate(savedInstanceState);

        if (!BraviaAppManager.getForceContentQA()) {
            BraviaAppManager.getAnalyticsTracker(this).recordEvent(AnalyticsTracker.EventName.app_open);
        }

        // The page bridge (feature flags, the session stack) serves every screen from here on.
        PageSetup.initPage(this);
        // Registers the connection transition listener and starts text-to-speech, passing whether
        // the device is supported.
        setConnectionTransitionListener();
        TextToSpeechHelper.initTts(getApplicationContext(), BraviaAppManager.isDeviceSupported());

        // Request logging runs only when the stored preference is on and the device isn't
        // restricted. Otherwise any logging is stopped.
        if (!LoungeUtils.isRestrictedDevice(getApplicationContext()) && BraviaAppManager.getBooleanPreferenceOrDefault(this, "bc.NETWORK_REQUEST_LOGGING", false)) {
            BraviaApplication.startRequestLogging(getApplicationContext());
        } else {
            BraviaApplication.stopRequestLogging();
        }

        if (BraviaAppManager.isBraviaTV()) {
            SonyTabWorker.schedulePeriodicSync(this.getApplicationContext(), false);
        }

        // ask for the phone state permission only while neither phone state permission is granted
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PRIVILEGED_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                if (!BraviaAppManager.getBooleanPreference(this, "bc.PHONE_STATE_PERMISSION_DECIDED") && !LoungeUtils.isRestrictedDevice(this)) {
                    // Returns before the layout is set. onRequestPermissionsResult relaunches the
                    // splash once the user answers.
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, Constants.REQUEST_READ_PHONE_STATE_PERMISSION);
                    return;
                }
            }
        }

        ((MediaViewBinding) DataBindingUtil.setContentView(this, R.layout.activity_splash)).executePendingBindings();
        playBackgroundVideo();

        if (SambaServiceConnection.isRegionEligible(this)) {
            SambaServiceConnection.getInstance().bindSambaService(this);
        }
        // If another activity is already below the splash in its task, the splash just finishes.
        if (isTaskRoot()) {
            // The launch goes on only when the device is in legacy mode or supported, and has an
            // active subscription or an available download. Otherwise popup 101 ends the process.
            if ((BraviaAppManager.getSessionManager().isLegacyMode() || BraviaAppManager.isDeviceSupported())
                    && (BraviaAppManager.getSessionManager().isSubscriptionActive() || BraviaAppManager.getSessionManager().isDownloadAvailable())) {
                try {
                    MediaDrm drm = new MediaDrm(androidx.media3.common.C.WIDEVINE_UUID);
                    String securityLevel;
                    try {
                        // The Widevine session is released in finally whether the read succeeds or
                        // not, using close on API 28 and newer and release before that.
                        securityLevel = drm.getPropertyString("securityLevel");
                    } finally {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            drm.close();
                        } else {
                            drm.release();
                        }
                    }
                    // Any level other than "L1", including a null level, opens the Widevine popup,
                    // which ends the process.
                    if (!"L1".equals(securityLevel)) {
                        showWidevineErrorPopup();
                        return;
                    }
                } catch (UnsupportedSchemeException e) {
                    e.printStackTrace();
                    showWidevineErrorPopup();
                    return;
                }

                initSessionFlow();
                // Set only on the full startup path. onRestart and onResume skip their work while
                // it is false.
                activityInitialized = true;
            } else {
                showErrorPopup(new ApiError.InternalError(ApiError.ErrorCodes.ERROR_CODE_101));
            }
            return;
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unbinds under the same region check used for the binds in onCreate and
        // fetchStartupConfig.
        if (SambaServiceConnection.isRegionEligible(this)) {
            SambaServiceConnection.getInstance().unbindSambaService(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.REQUEST_READ_PHONE_STATE_PERMISSION) {
            // The decision is stored whatever the grant result, so the permission is not requested
            // again. The relaunch then runs onCreate past the permission check.
            BraviaAppManager.putBooleanPreference(this, "bc.PHONE_STATE_PERMISSION_DECIDED", true);
            Intent recreateIntent = new Intent(this, SplashActivity.class);
            recreateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(recreateIntent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (!activityInitialized) {
            return;
        }

        playBackgroundVideo();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes a launch run that was skipped while finishing. This runs before the
        // activityInitialized check, so it happens even on a partial start.
        if (threadState == statePending) {
            startupThread.start();
        }

        if (!activityInitialized) {
            return;
        }

        playBackgroundVideo();
    }

    /**
     * Builds an android.resource URI ending in the raw resource's numeric id, chosen by which
     * flavor string equals "Bravia". If neither matches, the URI ends at "/" with no resource id.
     * The video view is absent when onCreate returned before setting the layout, and nothing plays
     * then.
     */
    public void playBackgroundVideo() {
        VideoView video = findViewById(R.id.splash_background_video);
        if (video != null) {
            String videoPath = "android.resource://" + getPackageName() + "/";
            if ("Bravia".equals(getString(R.string.product_flavor_bravia))) {
                videoPath += R.raw.splash_background;
            } else if ("Bravia".equals(getString(R.string.product_flavor_xperia))) {
                videoPath += R.raw.splash_background_alt;
            }

            video.setVideoURI(Uri.parse(videoPath));
            video.start();
        }
    }
}
