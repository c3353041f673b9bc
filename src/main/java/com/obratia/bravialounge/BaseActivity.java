package com.obratia.bravialounge;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.obratia.bravialounge.PopupError.ErrorDetail;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.utils.MaintenanceHelper;
import com.obratia.core.BaseSession;
import com.obratia.core.data.RemoteSettings;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.data.LocaleConfig;
import com.obratia.core.ConnectivityMonitor;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.ModuleManager;
import com.obratia.core_ui_page.fragments.PageFragment;
import com.obratia.networking.Logger2;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {

    public static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Static, so the value is shared by every activity and outlives any single instance. It is
     * only changed when a launch intent carries remote_key_launch.
     */
    private static Boolean mOpenedWithButton = false;
    private final String SAFETYNET_VERIFY_APPS_TAG = "SafetyNet Verify Apps";
    private final String SPLASH_ACTIVITY_NAME = "com.obratia.bravialounge.SplashActivity";
    private final String POPUP_ACTIVITY_NAME = "com.obratia.bravialounge.PopupActivity";
    protected boolean mShowMaintenanceMode = true;
    private boolean mDisplayedMaintenancePopup = false;
    private boolean mAppWordingLoaded = false;
    private AlertDialog mAlertDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Set before super.attachBaseContext so the wrapped context already carries the English
        // locale.
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        config.setLocale(new Locale("en"));
        super.attachBaseContext(newBase.createConfigurationContext(config));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Televisions do no further handling of a portrait change beyond the required super call.
        if (Utility.isTelevision(this) && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//television should not handle portrait orientation
            super.onConfigurationChanged(newConfig);
            return;
        }
        // On Xperia, a PageFragment taking a landscape change likewise does no further handling.
        if (BraviaAppManager.isXperia() && getSupportFragmentManager().getBackStackEntryCount() > 0) {//if the app is on xperia and there are fragments in the backstack
            if (this instanceof MainActivity) {//if the current activity is the main activity
                Fragment fragment = ((MainActivity) this).getCurrentFragment();
                if (fragment instanceof PageFragment && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//if fragment handles change to landscape orientation
                    super.onConfigurationChanged(newConfig);
                    return;
                }
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Override methods with app wording needs here the parent method is called when app wording request is successful or from local json
     * Translation map is loaded ready to use
     */
    protected void onAppWordingLoaded() {
        Logger2.protectedLog(TAG, "AppWording Loaded");
        mAppWordingLoaded = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BraviaAppManager.initialize(getApplicationContext());//initialize DataManager and SessionManager early in the application's lifetime

        // Created once and reused by every later activity.
        if (ModuleManager.getHostBridge() == null) {
            ModuleBridge.createHostBridge(this);//creating the host bridge for a dynamic feature module to communicate with this main application module
        }

        if (!getClass().getName().equals(SPLASH_ACTIVITY_NAME) && !getClass().getName().equals(POPUP_ACTIVITY_NAME)){//checks if the right activity has been opened for safetyNetVerifyAppsEnabledCheck()
            safetyNetVerifyAppsEnabledCheck();
        }

        // Phones and tablets run fullscreen with navigation hidden; televisions keep the default
        // window.
        if (!Utility.isTelevision(this)) {
            Window window = getWindow();
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    /**
     * Requests the app wording, handles a launch with the Bravia key, starts remote config polling,
     * shows the maintenance mode popup if needed and notifies when resumed from background.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume. If the translation map is already current, it only calls
        // onAppWordingLoaded.
        requestAppWording();//get the app wording json which will generate the languageMap

        Intent intent = getIntent();

        //Check if app was opened with Bravia key
        if (intent.hasExtra("remote_key_launch")) {
            setOpenedWithButton(intent.getBooleanExtra("remote_key_launch", false));

            if(getOpenedWithButton()) {
                BraviaAppManager.getAnalyticsTracker(this).recordEvent(AnalyticsTracker.EventName.Open_With_Bravia_Core_Key);
            }

            Logger2.protectedLog("Bravia_Core_Key", "Opened with Bravia Core key? " + getOpenedWithButton());
        }

        if (!getClass().getName().equals(SPLASH_ACTIVITY_NAME) && !getClass().getName().equals(POPUP_ACTIVITY_NAME)) {//checks if the right activity has been opened for safetyNetVerifyAppsEnabledCheck()
            safetyNetVerifyAppsEnabledCheck();
        }

        // Without a session manager, polling and the maintenance check are skipped entirely.
        if (BraviaAppManager.getSessionManager() != null) {
            BraviaAppManager.getSessionManager().refreshSession();

            // The popup is shown at most once per activity instance. If maintenance is off now, a
            // listener is registered so a later remote config change can still show it; onPause
            // removes it.
            if (mShowMaintenanceMode && !mDisplayedMaintenancePopup) {
                boolean maintenanceEnabled = displayMaintenanceModeIfEnabled();
                if (maintenanceEnabled) {
                    mDisplayedMaintenancePopup = true;
                } else {
                    MaintenanceHelper.registerMaintenanceListener(this);
                }
            }
        }

        AppLifecycleObserver appLifecycleObserver = null;
        BraviaApplication app = (BraviaApplication) getApplication();
        if (app != null) {
            appLifecycleObserver = app.getLifecycleObserver();
        }

        // Only the first activity to resume after the app was backgrounded runs recovery, because
        // it clears the shared flag right after.
        if (appLifecycleObserver != null && appLifecycleObserver.isAppBackgrounded()) {
            onResumedFromBackground(appLifecycleObserver);
            appLifecycleObserver.setAppBackgrounded(false);
        }
    }

    /**
     * request for app wording
     */
    public void requestAppWording() {
        // With no API key or language, nothing is requested and onAppWordingLoaded is not called,
        // so getAppWordingLoaded stays false.
        if (Utility.isEmptyOrNull(BraviaAppManager.getLocalApiKeyString(this)) || Utility.isEmptyOrNull(BraviaAppManager.getUserLanguage(this))) {
            Logger2.protectedLog(TAG, "AppWording Request Canceled: apiKey or userLanguage is not available");
            return;
        }

        // A cached map is reused only if it is for the current user language and is not empty. A
        // language change therefore triggers a fresh request.
        if (StringManager.getDataSource() != null
                && StringManager.getDataSource().getLanguageCode().equals(BraviaAppManager.getUserLanguage(this))
                && StringManager.getTranslations() != null
                && !StringManager.getTranslations().isEmpty()) {//cancel request if there is already a translation map for this language
            Logger2.protectedLog(TAG, "AppWording Request Canceled: Translation map is already available");
            onAppWordingLoaded();
            return;
        }

        BraviaAppManager.getContentManager().fetchAppWording(new BaseSession.Callback<LocaleConfig>() {
            @Override
            public void onSuccess(@NonNull LocaleConfig content,  @NonNull BaseSession.RequestKind requestType) {
                StringManager.setDataSource(content);
                onAppWordingLoaded();
            }

            @Override
            public void onError(@NonNull BaseSession.ErrorType errorType, String message, int errorCode, Exception exception, @NonNull BaseSession.RequestKind requestType) {
                // On failure the bundled JSON for the user language is loaded instead, so
                // onAppWordingLoaded fires on both outcomes.
                StringManager.loadTranslations(BaseActivity.this, BraviaAppManager.getUserLanguage(BaseActivity.this));
                onAppWordingLoaded();
            }

            @Override
            public void onProgress(@NonNull LocaleConfig content, @NonNull BaseSession.RequestKind requestType) {

            }
        });
    }

    /**
     * The popup is only displayed if the activity is resumed
     *
     * @param display set boolean to true if you want maintenancemode popup to not show up
     */
    public void setDisplayedMaintenancePopup(boolean display) {
        mDisplayedMaintenancePopup = display;
    }

    public boolean getDisplayedMaintenancePopup() {
        return mDisplayedMaintenancePopup;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The maintenance listener is held only while the activity is resumed.
        MaintenanceHelper.clearMaintenanceListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs whenever any BaseActivity is destroyed, including recreation after an unhandled
        // configuration change.
        if (BraviaAppManager.getDownloadNotificationManager() != null) {
            BraviaAppManager.getDownloadNotificationManager().cancelAll();
        }
    }

    /**
     * @return true if Activity should not continue startup UX (if maintenance mode is enabled)
     */
    private boolean displayMaintenanceModeIfEnabled() {
        boolean show = MaintenanceHelper.isMaintenanceEnabled();
        if (show) {
            MaintenanceHelper.showMaintenancePopup(this);
        }
        return show;
    }

    /**
     * Only logs that the Verify Apps feature is not being checked for.
     */
    private void safetyNetVerifyAppsEnabledCheck() {
        Log.d(SAFETYNET_VERIFY_APPS_TAG, "The Verify Apps feature is not being checked for.");
    }

    /**
     * Displays the Activity to the user, which informs that the Verification for Apps from unknown sources has been disabled
     * The popup displays the action the user needs to take for the result to be valid.
     */
    private void startVerifyAppsDisabledPopup() {
        Intent intent = new Intent(this, PopupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_VERIFY_APPS_DISABLED);
        startActivityForResult(intent, PopupActivity.REQUEST_VERIFY_APPS_DISABLED);
        finish();
    }

    private void setOpenedWithButton(Boolean value) {
        mOpenedWithButton = value;

    }

    private boolean getOpenedWithButton() {
        return mOpenedWithButton;
    }

    /**
     * Logs how much memory the device has left, and whether the system counts it as low.
     */
    public void logMemoryInfo() {
        android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
        ((android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        Logger2.logDebug(TAG, "Memory available: " + info.availMem + " of " + info.totalMem + ", low: " + info.lowMemory);
    }

    public boolean getAppWordingLoaded() {
        return mAppWordingLoaded;
    }

    /**
     * Loads the signed-in user's settings, then runs next, whether the load succeeded or not.
     */
    protected void loadUserSettings(final Runnable next) {
        BraviaAppManager.getSessionManager().loadProfile(new BaseSession.Callback<RemoteSettings>() {
            @Override
            public void onSuccess(RemoteSettings settings, BaseSession.RequestKind requestKind) {
                next.run();
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String message, int responseCode, Exception exception, BaseSession.RequestKind requestKind) {
                Logger2.logError(TAG, CoreUtils.formatFailureMessage(errorType, message, responseCode, exception, requestKind));
                next.run();
            }
        });
    }

    /**
     * Creates the results launcher and associates it with the sessionManager
     */
    protected void setConnectionTransitionListener(){
        // Initialises DataManager and retries. The retry relies on initialisation having set the
        // session manager.
        if (BraviaAppManager.getSessionManager() == null) {
            BraviaAppManager.initialize(this);
            setConnectionTransitionListener();
            return;
        }

        // registerForActivityResult must run before the activity reaches STARTED. Call this method
        // from onCreate or earlier.
        ActivityResultLauncher<Intent> closeAppLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Any result from the offline popup, whatever its code, finishes every activity in the
            // task and ends the process.
            finishAffinity();
            System.exit(0);
        });

        BraviaAppManager.getSessionManager().getSubscription().setTransitionListener(new ConnectivityMonitor.ConnectionTransitionListener() {
            @Override
            public void onOffline() {
                Intent intent = new Intent(BaseActivity.this, PopupActivity.class);
                intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_DEFAULT_NO_OP);
                intent.putExtra("EXTRA_ERROR_DETAIL", new ErrorDetail.InternalError(ErrorDetail.ExtraErrorCode.NETWORK_CONNECTION));
                // With SINGLE_TOP, a PopupActivity already on top is reused instead of another
                // being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                closeAppLauncher.launch(intent);
            }

            @Override
            public void onOnline() {
                BraviaAppManager.initVideoCache(BaseActivity.this);
            }
        });
    }

    /**
     * should be used to recover and resume when the app has been resumed from background
     */
    @CallSuper
    public void onResumedFromBackground(@NonNull AppLifecycleObserver appLifecycleObserver) {
        // Subclasses must call super so the notification manager removed in onStop is recreated.
        BraviaAppManager.initDownloadNotificationManager(this);
    }

    /**
     * Method in place of setResult() that adds the parent activity's popup request code to the result Intent
     * before calling setResult() in the implementing child activity. Always use this method instead of setResult() to
     * return to the parent activity.
     */
    protected void setActivityResult(int requestCode, int resultCode, Intent data) {
        // A new Intent is created so the request code can always be attached.
        if (data == null) {
            data = new Intent();
        }
        data.putExtra("POPUP_EXTRA_REQUEST_CODE", requestCode);
        setResult(resultCode, data);
    }
}
