/*
 * Serves as the app's central static hub. It builds the session, content, user-data, analytics,
 * transaction, calibration, download-notification and watch-next services in initialize, then
 * drops them again in logout or simulateMemoryCleared. Settings live in one private
 * SharedPreferences file. Strings go through an AES/GCM key held in the Android keystore: each key
 * gets its own private file holding an int length and the ciphertext, and the Base64 IV sits in
 * the preferences under the key plus "_IV". initializeAppContext or initialize must run first,
 * because many getters read the static context and return defaults without it. Download events
 * from VideoPlayerDownloader are turned into notifications and into progress reports to the user
 * data repository.
 */
package com.obratia.bravialounge.managers;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.networking.requests.ApiRequest;

import notifications.DownloadNotifier;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import cache.CacheManager;
import connectivity.NetworkEventListener;

import com.google.firebase.perf.FirebasePerformance;
import com.obratia.bravialounge.AppConstants;
import com.obratia.bravialounge.BraviaApplication;
import com.obratia.bravialounge.BuildConfig;
import com.obratia.bravialounge.DeepLinkActivity;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.helpers.LogoutHelper;
import com.obratia.bravialounge.utils.TimeUtils;
import com.obratia.core.BaseSession;
import com.obratia.core.ConnectivityMonitor;
import com.obratia.core.DataSource2;
import com.obratia.core.DataRepository;
import com.obratia.core.GoogleSignInHelper;
import com.obratia.core.ImageDownloader;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.analytics.CompositeAnalytics;
import com.obratia.core.analytics.ConvivaAnalyticsTracker;
import com.obratia.core.analytics.DebugAnalytics;
import com.obratia.core.analytics.FirebaseAnalyticsTracker;
import com.obratia.core.analytics.ThinkAnalytics;
import com.obratia.core.data.UserSession;
import com.obratia.core.data.Channel2;
import com.obratia.core.data.PlaybackEvent2;
import com.obratia.core.data.RemoteSettings;
import com.obratia.core.eet.eetswitchermanagers.EetSwitchingManager;
import com.obratia.core.eet.eetswitchermanagers.OfflineSwitcherManager;
import com.obratia.core.eet.eetswitchermanagers.SwitchingDataSource;
import com.obratia.core.engage.WatchNextManager;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core.videoplayer.PlayerUtils;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.data.Product;
import com.obratia.networking.data.catalog.TaggedJson;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.transactionlibrary.GooglePlayTransactionManager.GooglePlayTransactionManager;
import com.obratia.transactionlibrary.TransactionManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every field and method here is static, so all state is process-wide. Only initSessionManager is
 * synchronized; the other fields are read and written without locking, so this class gives callers
 * on different threads no ordering guarantee.
 */
public class BraviaAppManager {
    public static final boolean DEBUG_BUILD_ERROR = false;
    public static final String AUDIO_LANGUAGE_SETTING = "bc.AUDIO_LANGUAGE_SETTING";
    public static final String AUDIO_PROFILE_PREFERENCE = "bc.AUDIO_PROFILE_PREFERENCE";
    public static final String SUB_LANGUAGE_SETTING = "bc.SUB_LANGUAGE_SETTING";
    public static final String GOOGLE_ANALYTICS_ENABLED = "bc.GOOGLE_ANALYTICS_ENABLED";
    public static final String CONIVIVA_ANALYTICS_ENABLED = "bc.CONIVIVA_ANALYTICS_ENABLED";
    public static final String IS_TDP2_ENABLED = "bc.IS_TDP2_ENABLED";
    /**
     * Besides marking a login, this flag makes initSessionManager rebuild the session stack
     * whenever the current session has a blank user id while the flag is still true.
     */
    public static final String HAS_LOGGED_IN = "bc.HAS_LOGGED_IN";
    public static final String LOGGED_IN_WITH_GOOGLE = "bc.LOGGED_IN_WITH_GOOGLE";
    public static final String LOGGED_IN_WITH_MDCIM = "bc.LOGGED_IN_WITH_MDCIM";
    public static final String FCM_NOTIFICATION_TAG = "FCM-Notification";
    private static final String VIDEO_DOWNLOAD_TAG = "Video Download";
    private static final String HARDWARE_ID_ERROR = "Failed to acquire the hardware id. ";
    private static final String ANDROID_VERSION_ERROR = "Android version is less than Android 0.";
    public static final String UNKNOWN = "unknown";
    private static final int HARDWARE_ID_MODE_THREE = 3;
    private static final int HARDWARE_ID_MODE_FOUR = 4;
    private static final int HARDWARE_ID_MODE_ONE = 1;
    private static final int HARDWARE_ID_MODE_NONE = -1;
    /**
     * Current prefix for encrypted files and preference keys; migrateLegacyPreferences renames
     * "pm." entries to it.
     */
    private static final String BC_PREFIX = "bc.";
    /**
     * Prefix of legacy entries. Files carrying it were encrypted with the legacy key and are
     * rewritten under the keystore key during migration.
     */
    private static final String PM_PREFIX = "pm.";
    /**
     * Appended to a key to name the preference that holds that key's Base64 IV, so the value file
     * and its IV are found by the same key.
     */
    private static final String IV_SUFFIX = "_IV";
    /**
     * One private preferences file holds plain flags and numbers together with the IVs of every
     * encrypted value; initialize also passes this name to ImageDownloader.
     */
    private static final String PREFERENCE_NAME = "com.obratia.bravia.privatePreferences";
    public static final String CAMPAIGN_ID_KEY = BC_PREFIX + "CAMPAIGN_ID";
    public static final String BC_FCM_TOKEN_PREFERENCE_KEY = BC_PREFIX + "FCM_TOKEN";
    public static final String BC_USER_EMAIL_PREFERENCE_KEY = BC_PREFIX + "USER_EMAIL";
    private static final String BC_LOCAL_API_KEY_PREFERENCE_KEY = BC_PREFIX + "LOCAL_API_KEY";
    public static final String BC_USER_PASSWORD_PREFERENCE_KEY = BC_PREFIX + "USER_PASSWORD";
    public static final String BC_USER_TEMPORARY_PASSWORD_CODE = BC_PREFIX + "USER_TEMPORARY_PASSWORD_CODE";
    public static final String BC_AVAILABLE_CREDITS_PREFERENCE_KEY = BC_PREFIX + "AVAILABLE_CREDITS";
    public static final String BC_USER_LANGUAGE_PREFERENCE_KEY = BC_PREFIX + "USER_LANGUAGE";
    public static final String BC_USER_TERRITORY_PREFERENCE_KEY = BC_PREFIX + "USER_TERRITORY";
    public static final String BC_SESSION_ID_PREFERENCE_KEY = BC_PREFIX + "SESSION_ID";
    public static final String BC_SESSION_REFRESH_TOKEN_PREFERENCE_KEY = BC_PREFIX + "SESSION_REFRESH_TOKEN";
    public static final String BC_SESSION_TOKEN_PREFERENCE_KEY = BC_PREFIX + "SESSION_TOKEN";
    public static final String BC_REFRESH_TOKEN_PREFERENCE_KEY = BC_PREFIX + "REFRESH_TOKEN";
    /**
     * Despite its name, callers read and write this key as an int: initSessionManager feeds it to
     * setPageIndex, initAnalytics turns it into a string id, and logout resets it to 0.
     */
    public static final String DEVICE_VOUCHER_CODE_PREFERENCE_KEY = BC_PREFIX + "CONSUMER_ID";
    public static final String IS_DEVICE_VOUCHER_MANUAL_PREFERENCE_KEY = BC_PREFIX + "IS_DEVICE_VOUCHER_MANUAL";
    public static final String IS_DEVICE_ELIGIBLE_FOR_REGISTER_KEY = BC_PREFIX + "IS_DEVICE_ELIGIBLE_FOR_REGISTER";
    public static final String IS_DEVICE_ELIGIBLE_FOR_VOUCHER_CODE_PROMOTION_KEY = BC_PREFIX + "IS_DEVICE_ELIGIBLE_FOR_VOUCHER_PROMOTION";
    public static final String DEVICE_VOUCHER_CODE_KEY = BC_PREFIX + "DEVICE_VOUCHER";
    public static final String DEVICE_CREDITS_KEY = BC_PREFIX + "DEVICE_CREDITS";
    public static final String DEVICE_PERIODS_KEY = BC_PREFIX + "DEVICE_PERIODS";
    public static final String DEVICE_SUBSCRIPTION_UNIT_KEY = BC_PREFIX + "DEVICE_SUBSCRIPTION_UNIT";
    public static final String DEVICE_REDEMPTION_ERROR_PREFERENCES_KEY = BC_PREFIX + "DEVICE_REDEMPTION_ERROR";
    public static final String DEVICE_REDEMPTION_TYPE_PREFERENCES_KEY = BC_PREFIX + "DEVICE_REDEMPTION_TYPE";
    public static final String IS_AUTOPLAY_ENABLED_KEY = BC_PREFIX + "IS_AUTOPLAY_ENABLED";
    public static final String EPG_LAST_CHANNEL_KEY = BC_PREFIX + "EPG_LAST_CHANNEL";
    public static final String NEW_MOVIE_REDEEMED_OBJECT = BC_PREFIX + "NEW_MOVIE_REDEEMED";
    public static final String NEW_MOVIE_REDEEMED_TIME = BC_PREFIX + "NEW_MOVIE_REDEEMED_TIME";
    public static final String NEW_MOVIE_PROGRESS_PRECHECK_OBJECT = BC_PREFIX + "NEW_MOVIE_PROGRESS";
    public static final String LAST_MOVIE_PROGRESS_PRECHECK_TIME = BC_PREFIX + "LAST_NEW_MOVIE_PROGRESS";
    public static final String NEW_MOVIE_REDEMPTION_HOME_OBJECT = BC_PREFIX + "NEW_MOVIE_REDEEMED_HOME";
    public static final String NEW_MOVIE_REDEMPTION_HOME_PROGRESS_OBJECT = BC_PREFIX + "NEW_MOVIE_PROGRESS_HOME";
    public static final String NEW_MOVIE_REDEMPTION_LIBRARY_OBJECT = BC_PREFIX + "NEW_MOVIE_LIBRARY";
    public static final String NEW_MOVIE_REDEMPTION_LIBRARY_PROGRESS_OBJECT = BC_PREFIX + "NEW_MOVIE_PROGRESS_LIBRARY";
    public static final String NEW_MOVIE_REDEMPTION_DETAIL_PROGRESS_OBJECT = BC_PREFIX + "NEW_MOVIE_PROGRESS_DETAILS";
    public static final String DISABLE_PLAYSTATION_EXP_WARNING = BC_PREFIX + "DISABLE_PLAYSTATION_EXPIRATION_WARNING_POPUP";
    public static final String REBRAND_26_ENABLED_KEY = BC_PREFIX + "REBRAND_26";
    public static final String USE_NEW_MDCIM_FLOW_KEY = BC_PREFIX + "USE_NEW_MDCIM_FLOW";
    public static final String SONY_TAB_FAILURE_COUNTER = BC_PREFIX + "SONY_TAB_FAILURE_COUNTER";
    public static final String PRELOAD_HES_BACKGROUNDS_KEY = "PRELOAD_HES_BACKGROUNDS";
    public static final String IMAX_SUPPORTED_KEY = BC_PREFIX + "IMAX_SUPPORTED";
    public static final String FAST_SUPPORTED_KEY = BC_PREFIX + "FAST_SUPPORT_ENABLED";
    public static final String SESSION_EXPIRED_CODE_KEY = BC_PREFIX + "EXPIRED_SESSION";
    public static final String NETWORK_REQUEST_LOGGING_KEY = BC_PREFIX + "NETWORK_REQUEST_LOGGING";
    public static final String IGNORE_SVOD_LOCATION_RULES_KEY = BC_PREFIX + "IGNORE_SVOD_LOCATION_RULES";
    public static final String NETWORK_CACHING_ENABLED_KEY = BC_PREFIX + "NETWORK_CACHING_ENABLED";
    public static final String DEBUG_SSAID = BC_PREFIX + "DEBUG_SSAID";
    public static final String DEBUG_HARDWARE_ID = BC_PREFIX + "DEBUG_HWID";
    public static final String DEBUG_PLAYER_TUNNELING_MODE = BC_PREFIX + "DEBUG_PLAYER_TUNNELING_MODE";
    public static final String PLAY_INTEGRITY_ENFORCED = BC_PREFIX + "PLAY_INTEGRITY_ENFORCED";
    public static final String DISABLE_SHOW_MOBILE_PLAYBACK_DATA_WARNING_KEY = BC_PREFIX + "DISABLE_SHOW_MOBILE_PLAYBACK_DATA_WARNING";
    public static final String DISABLE_WRITE_SETTINGS_POPUP = BC_PREFIX + "DISABLE_WRITE_SETTINGS_POPUP";
    public static final String DISABLE_EPISODE_PLAYBACK_WARNING_POPUP = BC_PREFIX + "DISABLE_EPISODE_PLAYBACK_WARNING_POPUP";
    public static final String PHONE_STATE_PERMISSION_DECIDED = BC_PREFIX + "PHONE_STATE_PERMISSION_DECIDED";
    public static final String NOTIFICATION_OPT_IN_STATUS_REQUEST_PERMISSION_COMPLETED = BC_PREFIX + "PUSH_NOTIFICATIONS_PERMISSION_ASKED";
    public static final String NOTIFICATIONS_ENABLED_KEY = BC_PREFIX + "NOTIFICATIONS_ENABLED";
    public static final String LOGIN_ATTEMPTS_KEY = BC_PREFIX + "LOGIN_ATTEMPTS";
    public static final String WHITE_LABEL_CAMPAIGN_ID = BC_PREFIX + "WHITE_LABEL_CAMPAIGN_ID";
    public static final String TRANSITION_TO_ONLINE_OCCURRED_DURING_PLAYBACK = BC_PREFIX + "TRANSITION_TO_ONLINE_OCCURRED_DURING_PLAYBACK";
    public static final String AUDIO_LANGUAGE_CODE_KEY = BC_PREFIX + "SUBTITLE_LANGUAGE_CODE";
    public static final String NONE_AUDIO_LANGUAGE_CODE = "NOT_SET";
    public static final String ALLOW_PURE_STREAM_ENABLED = BC_PREFIX + "PURE_STREAM_ENABLED";
    public static final String SUBTITLE_FORMAT_KEY = BC_PREFIX + "SUBTITLE_FORMAT";
    public static final String IS_FIRST_LAUNCH = BC_PREFIX + "IS_FIRST_LAUNCH";
    public static final String JSON_UPDATE_KEY = BC_PREFIX + "JSON_UPDATE";
    public static final String JSON_LANGUAGE_KEY = BC_PREFIX + "JSON_LANGUAGE";
    public static final String ACCESSIBILITY_ENABLED = BC_PREFIX + "ACCESSIBILITY_ENABLED";
    public static final String FORCED_YEAR_KEY = BC_PREFIX + "FORCED_YEAR";
    public static final String FORCED_LANGUAGE_KEY = BC_PREFIX + "FORCED_LANGUAGE";
    public static final String FORCED_TERRITORY_KEY = BC_PREFIX + "FORCED_TERRITORY";
    public static final String FORCED_ENDPOINT_KEY = BC_PREFIX + "FORCED_ENDPOINT";
    public static final String FORCED_CONTENT_QA_KEY = BC_PREFIX + "FORCED_CONTENTQA";
    public static final String FORCED_USE_IMAX = BC_PREFIX + "FORCED_USE_IMAX";
    public static final String FORCED_FAST = BC_PREFIX + "FORCED_FAST";
    public static final String FORCED_LOGIN_ATTEMPTS_KEY = BC_PREFIX + "FORCED_LOGIN_ATTEMPTS";
    public static final String MDCIM_FLOW_FORCED_VIA_DEBUG_KEY = BC_PREFIX + "MDCIM_FLOW_FORCED_VIA_DEBUG";
    /**
     * migrateLegacyPreferences copies this flag from its "pm." form before it removes every "pm."
     * preference.
     */
    public static final String BC_FLAG_CACHE_PREVIOUSLY_CLEARED_FOR_COUNTRY_CODE_FIX = BC_PREFIX + "FLAG_CACHE_PREVIOUSLY_CLEARED_FOR_COUNTRY_CODE_FIX";
    public static final String SESSION_UPDATE = "SessionUpdate";
    public static final String BRAVIA_UR_CODE = "BRAVIA_UR";
    public static boolean TERMS_AND_CONDITIONS_SERVED = false;
    /** True once initialize has set up the app's services. */
    public static boolean initialized = false;
    /**
     * Provider name used both to load the existing entry and to generate a new key inside the
     * keystore.
     */
    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";
    /**
     * Alias of the keystore entry. Every encrypted value depends on it, so changing it leaves
     * earlier values unreadable and their reads come back as "".
     */
    private static final String AES_KEYNAME = "braviaTV";
    private static final String MODEL_NAME = "model_name";
    private static final String MODEL_INDEX = "1";
    private static final String MODEL_SUB_INDEX = "6";
    /**
     * Subfolder of the app cache directory passed to OfflineSwitcherManager as its cache folder.
     */
    private static final String OFFLINE_DATA_FOLDER = "/offline_data/";
    /**
     * Width and height caps handed to VideoPlayerDownloader.setVideoSizes in initVideoCache.
     */
    private static final int MAX_DOWNLOAD_VIDEO_WIDTH = 1280;
    private static final int MAX_DOWNLOAD_VIDEO_HEIGHT = 720;
    /**
     * Subfolder of the app cache directory where VideoPlayerDownloader keeps its media.
     */
    private static final String VID_CACHE_FOLDER = "/vid_cache/";
    private static final String DOWNLOAD_NOTIFICATION_CHANNEL_ID = "BraviaDownloadNotification";
    private static final int DOWNLOAD_NOTIFICATION_ID = 1;
    /**
     * Subfolder of the app cache directory given to ImageDownloader.
     */
    private static final String IMAGE_CACHE_FOLDER = "/images/";
    /**
     * Content provider that modelPropertyProvidedValue queries for a "value" column on rows whose
     * "key" matches the requested property.
     */
    private static final Uri PLAYSTATION_TV_PROVIDER_URI = Uri.parse("content://com.draratro.dtv.provider.modelvariation/info");
    /**
     * Legacy key, read from a file only during migration and used only by decryptLegacyValue.
     */
    private static SecretKey secretKey = null;
    /**
     * Keystore AES key used by encryptString and decryptSessionValue. It stays null until
     * ensureKeyStoreKey runs, which is why every public encrypt or decrypt path calls that method
     * first.
     */
    private static SecretKey masterKey = null;
    /**
     * In-memory copy of the decrypted local API key. After the first successful read it is
     * returned without touching storage, until setLocalApiKeyString replaces or clears it.
     */
    private static String mLocalApiKeyString = null;
    /**
     * One cache shared by getSessionId and getSessionToken. Whichever fills it first decides what
     * both return until it is set again. migrateSession relies on this when it probes the two
     * stores one after the other.
     */
    private static String mSessionToken = null;
    /**
     * "unknown" is the sentinel that validSVPModelNameFound rejects. Once a real name is stored
     * here, getModelType skips all lookups.
     */
    private static String modelType = "unknown";
    /**
     * -1 means setSubscriptionState has not been called in this process.
     */
    private static int mRawModel = -1;
    private static int mYear = -1;
    /**
     * -1 until setRedemptionType stores a value; nothing here persists it.
     */
    private static int mRedemptionType = -1;
    private static String mCampaignId = null;
    private static String mVoucherId = null;
    /**
     * Stays null until setDeviceEligibility is called, which lets callers tell "not yet known"
     * apart from false.
     */
    private static Boolean mDeviceEligibility = null;
    private static String mSubscriptionUnit = null;
    /** What DeepLinkActivity took from the launch link, until MainActivity or SearchFragment acts on it. */
    private static String mCachedSearch = null;
    private static int mCachedMovieId = 0;
    private static String mCachedSource = null;
    private static int mCachedContentType = 0;
    private static int mCachedNotificationId = 0;
    private static boolean mMaintenanceModeBypassed = false;
    /**
     * Starts at the UNKNOWN item type's networking value, not at -1 like the other in-memory
     * codes.
     */
    private static int mRedemptionError = Product.ItemType.UNKNOWN.getNetworkingValue();
    private static PictureQualityManager mCalibrationManager = null;
    private static DownloadNotificationManager mDownloadNotificationManager = null;
    private static WatchNextManager watchNextHelper = null;
    /**
     * Plain in-memory flag with no persistence; it resets to false in each new process.
     */
    private static boolean mAuthFlowActive = false;
    private static final String TAG = BraviaAppManager.class.getSimpleName();
    /**
     * Set only by initializeAppContext and cleared by simulateMemoryCleared. Most getters return a
     * default while it is null.
     */
    private static Context mContext;
    /**
     * Told by the download listener when a download's total size exceeds the free space.
     */
    private static DownloadNotifier downloadNotifier;
    /**
     * Created once per process by initVideoCache. It is kept after logout clears the downloader's
     * listeners, so it can be registered again.
     */
    private static VideoPlayerDownloader.DownloadListener videoDownloadNotifier;

    /**
     * Returns null until initSessionManager has run, and again after logout or
     * simulateMemoryCleared; many callers here check for that.
     */
    public static BaseSession getSessionManager() {
        return sessionManager;
    }

    private static BaseSession sessionManager;

    public static DataSource2 getContentManager() {
        return contentManager;
    }

    private static DataSource2 contentManager;

    /**
     * Points to the same SwitchingDataSource that initSessionManager also installs as the
     * session's player.
     */
    private static DataRepository userDataManager;

    private static AnalyticsTracker analyticsTracker;

    public static TransactionManager getTransactionManager() {
        return transactionManager;
    }

    private static TransactionManager transactionManager;

    /**
     * Reads the stored environment name and maps it with valueOf. A name that matches no constant
     * throws IllegalArgumentException. Without a context, or with a blank value, the result is
     * null.
     */
    public static BaseRequest.Environment getForcedEnvironment() {
        if (mContext != null) {
            String env = getEncryptedString(mContext, FORCED_ENDPOINT_KEY);
            if (!LoungeUtils.isBlank(env)) {
                return BaseRequest.Environment.valueOf(env);
            }
        }
        return null;
    }

    /**
     * Ignored on release builds. Otherwise the name is stored and resolveEnvironment runs at once,
     * so the new endpoint takes effect without a restart.
     */
    public static void setForcedEnvironment(BaseRequest.Environment environment) {
        if (!Utility.isReleaseBuild(mContext)) {
            putEncryptedString(mContext, FORCED_ENDPOINT_KEY, environment.name());
            LoungeUtils.resolveEnvironment(mContext);
        }
    }

    /**
     * Unlike isImaxCatalogEnabled and isFASTEnabled, this is not gated on the build type: a stored
     * true is returned on release builds too.
     */
    public static boolean getForceContentQA() {
        if (mContext != null) {
            return getBooleanPreference(mContext, FORCED_CONTENT_QA_KEY);
        } else {
            return false;
        }
    }

    /**
     * On release builds this always returns false, whatever enableIMAXCatalog stored before.
     */
    public static boolean isImaxCatalogEnabled() {
        if (mContext != null) {
            if (!Utility.isReleaseBuild(mContext)) {
                return getBooleanPreference(mContext, FORCED_USE_IMAX);
            }
        }
        return false;
    }

    /**
     * Same gating as isImaxCatalogEnabled: false on release builds and false without a context.
     */
    public static boolean isFASTEnabled() {
        if (mContext != null) {
            if (!Utility.isReleaseBuild(mContext)) {
                return getBooleanPreference(mContext, FORCED_FAST);
            }
        }
        return false;
    }

    /**
     * Like the other developer setters below, this silently does nothing on release builds.
     */
    public static void enableFAST(boolean enable) {
        if (!Utility.isReleaseBuild(mContext)) {
            putBooleanPreference(mContext, FORCED_FAST, enable);
        }
    }

    public static void enableIMAXCatalog(boolean enable) {
        if (!Utility.isReleaseBuild(mContext)) {
            putBooleanPreference(mContext, FORCED_USE_IMAX, enable);
        }
    }

    public static void enableContentQA(boolean enable) {
        if (!Utility.isReleaseBuild(mContext)) {
            putBooleanPreference(mContext, FORCED_CONTENT_QA_KEY, enable);
        }
    }

    public static void enableAccessibilityMode(boolean enable) {
        if (!Utility.isReleaseBuild(mContext)) {
            putBooleanPreference(mContext, ACCESSIBILITY_ENABLED, enable);
        }
    }

    /**
     * Always returns TRUE; the REBRAND_26_ENABLED_KEY preference is not read here.
     */
    public static Boolean isRebranded() {

        return Boolean.TRUE;

    }

    /**
     * Stored encrypted and only on non-release builds; getCountry reads it back.
     */
    public static void setCountry(String country) {
        if (!Utility.isReleaseBuild(mContext)) {
            putEncryptedString(mContext, FORCED_TERRITORY_KEY, country);
        }
    }

    /**
     * Returns "" when nothing has been stored, because getEncryptedString does so. Null comes back
     * only when there is no context.
     */
    public static String getCountry() {
        if (mContext != null) {
            return getEncryptedString(mContext, FORCED_TERRITORY_KEY);
        }
        return null;
    }

    /**
     * Stored encrypted and only on non-release builds; getLanguage reads it back.
     */
    public static void setLanguage(String language) {
        if (!Utility.isReleaseBuild(mContext)) {
            putEncryptedString(mContext, FORCED_LANGUAGE_KEY, language);
        }
    }

    /**
     * Same contract as getCountry: "" when unset, null without a context.
     */
    public static String getLanguage() {
        if (mContext != null) {
            return getEncryptedString(mContext, FORCED_LANGUAGE_KEY);
        }
        return null;
    }

    /**
     * Kept as a plain int preference rather than encrypted, and only on non-release builds.
     */
    public static void setYear(int year) {
        if (!Utility.isReleaseBuild(mContext)) {
            putIntPreference(mContext, FORCED_YEAR_KEY, year);
        }
    }

    /**
     * Returns 0 (mode_1) when no year is stored, as a new install has made no confirm, and when
     * there is no context.
     */
    public static int getYear() {
        if (mContext != null) {
            return getIntPreferenceOrDefault(mContext, FORCED_YEAR_KEY, 0);
        }
        return 0;
    }

    /**
     * On first use it seeds the preference from the device locale in upper case and stores it. For
     * example, a default locale of "en" stores and returns "EN", so later calls never see an empty
     * value.
     */
    public static String getUserLanguage(Context context) {
        String language = getEncryptedString(context, BC_USER_LANGUAGE_PREFERENCE_KEY);
        if (language == null || language.isEmpty()) {
            language = Locale.getDefault().getLanguage().toUpperCase();
            putEncryptedString(context, BC_USER_LANGUAGE_PREFERENCE_KEY, language);
        }
        return language;
    }

    /**
     * The comparison runs before the overwrite, and getUserLanguage seeds a default first. So with
     * "EN" stored, a call with "FR" returns true and stores "FR", while a second call with "FR"
     * returns false.
     */
    public static boolean updateUserLanguage(Context context, String language ) {
        BaseSession session = sessionManager;
        if(session != null){
            session.setPlatform(language);
        }
        // A null language makes equals return false, so the result is true, and the encrypted
        // write then fails quietly.
        boolean languageChanged = !getUserLanguage(context).equals(language);
        putEncryptedString(context, BC_USER_LANGUAGE_PREFERENCE_KEY, language);
        return languageChanged;
    }

    public static String getUserTerritory(Context context) {
        return getEncryptedString(context, BC_USER_TERRITORY_PREFERENCE_KEY);
    }

    /**
     * The session receives the territory through setLastError, and then the change is measured
     * against the stored value.
     */
    public static boolean updateUserTerritory(Context context, String territory) {
        BaseSession session = sessionManager;
        if(session != null){
            session.setLastError(territory);
        }
        // getUserTerritory returns "" when none is stored, so the first non-empty territory always
        // counts as a change.
        boolean territoryChanged = !getUserTerritory(context).equals(territory);
        putEncryptedString(context, BC_USER_TERRITORY_PREFERENCE_KEY, territory);
        return territoryChanged;
    }

    /**
     * Defaults to false when the flag was never written.
     */
    public static Boolean isEnableForTDP2(Context context) {
        return getBooleanPreferenceOrDefault(context, BraviaAppManager.IS_TDP2_ENABLED, false);
    }

    public static String getCampaignId() {
        return mCampaignId;
    }

    public static void setCampaignId(String campaignId) {
        mCampaignId = campaignId;
    }

    public static int getRedemptionError() {
        return mRedemptionError;
    }

    public static void setRedemptionError(int redemptionError) {
        mRedemptionError = redemptionError;
    }

    /**
     * Returns whatever setSubscriptionState stored, or -1 before any call.
     */
    public static int getSubscriptionState() {
        return mRawModel;
    }


    public static void setSubscriptionState(int state) {
        BraviaAppManager.mRawModel = state;
    }
    /**
     * Returns -1 until setYearOfLaunch is called in this process.
     */
    public static int getYearOfLaunch() {
        return mYear;
    }



    public static void setYearOfLaunch(int year) {
        BraviaAppManager.mYear = year;
    }


    /**
     * Initialize the app context
     *
     * @param context the context used to initialize app
     */
    public static void initializeAppContext(Context context) {
        // The context is stored as given. Later calls such as simulateMemoryCleared depend on it
        // to reach preferences and resources.
        mContext = context;
        BaseRequest.setAppContext(context);
        // The settings' credit and support requests are of the ApiRequest generation.
        ApiRequest.setApplicationContext(context);
        // Runs after both request classes hold the context.
        Utility.setEndpoint(context);
    }
    /**
     * Returns -1 until setRedemptionType is called.
     */
    public static int getRedemptionType() {
        return mRedemptionType;
    }

    public static void setRedemptionType(int redemptionType) {
        mRedemptionType = redemptionType;
    }
    public static String getVoucherId() {
        return mVoucherId;
    }
    public static void setVoucherId(String mVoucherId) {
        BraviaAppManager.mVoucherId = mVoucherId;
    }
    /**
     * Returns the boxed value as stored, null included, so callers must not unbox it blindly.
     */
    public static Boolean isDeviceEligible() {
        return mDeviceEligibility;
    }

    public static void setDeviceEligibility(Boolean mIsDeviceEligible) {
        BraviaAppManager.mDeviceEligibility = mIsDeviceEligible;
    }

    public static String getSubscriptionUnit() {
        return mSubscriptionUnit;
    }

    /**
     * Returns false when the preference was never written, so an unset device counts as automatic
     * through getIsDeviceVoucherAuto.
     */
    public static Boolean isDeviceVoucherManual(Context context) {
        return getBooleanPreference(context, IS_DEVICE_VOUCHER_MANUAL_PREFERENCE_KEY);
    }

    public static void setDeviceVoucherManual(Context context, boolean manual) {
        putBooleanPreference(context, IS_DEVICE_VOUCHER_MANUAL_PREFERENCE_KEY, manual);
    }

    public static void setSubscriptionUnit(String mSubscriptionUnit) {
        BraviaAppManager.mSubscriptionUnit = mSubscriptionUnit;
    }

    /**
     * Returns the value set by setCachedRefreshToken, or null until then.
     */
    public static String getCachedRefreshToken() {
        return mCachedSearch;
    }

    /** The search text of a deep link. */
    public static void setCachedRefreshToken(String search) {
        mCachedSearch = search;
    }

    /**
     * Returns what setCachedDeviceState stored, or 0 until then.
     */
    public static int getCachedDeviceState() {
        return mCachedMovieId;
    }

    /** The movie id of a deep link; its episode id goes to setSubscriptionState. */
    public static void setCachedDeviceState(int movieId) {
        mCachedMovieId = movieId;
    }

    /** The source of a deep link. */
    public static void setCachedLocalKey(String source) {
        mCachedSource = source;
    }

    /** The content type of a deep link. */
    public static void setCachedNetworkStatus(int contentType) {
        mCachedContentType = contentType;
    }

    /** The id of the notification that opened the app. */
    public static void setCachedVoucherState(int notificationId) {
        mCachedNotificationId = notificationId;
    }

    /** Set when the bypass key sequence was entered on the maintenance popup. */
    public static void setWasMaintenanceModeBypassed(boolean bypassed) {
        mMaintenanceModeBypassed = bypassed;
    }

    /** Login attempts forced from the developer settings form, like the other FORCED_ keys. */
    public static boolean isForcedLoginAttempts() {
        return mContext != null && getBooleanPreference(mContext, FORCED_LOGIN_ATTEMPTS_KEY);
    }

    /** The alternative label of the app. */
    public static boolean isLabelVariantOne() {
        return LoungeUtils.isBraviaLabelAltEnabled();
    }

    /** Offline at start with a legacy connection callback: the session goes into fallback and the callback hears of it. */
    public static void resetSessionCallbacks() {
        getSessionManager().setFallbackEnabled(true);
        getSessionManager().getLegacyLogger().onDisconnected();
    }

    /**
     * Compares the application label with a string resource, so the answer follows the build's
     * label. Without a context it is false.
     */
    public static boolean isBraviaTV() {
        if (mContext != null) {
            String name = mContext.getString(mContext.getApplicationInfo().labelRes);
            String braviaTV = mContext.getString(R.string.bravia_tv);
            return name.equals(braviaTV);
        }
        return false;
    }

    /**
     * Same label comparison as isBraviaTV, against a different string resource.
     */
    public static boolean isBraviaTablet() {
        if (mContext != null) {
            String name = mContext.getString(mContext.getApplicationInfo().labelRes);
            String braviaTable = mContext.getString(R.string.bravia_table);
            return name.equals(braviaTable);
        }
        return false;
    }

    /**
     * Compares a flavor string resource with a fixed literal. Unlike isBraviaTV it has no null
     * check, so mContext must already be set.
     */
    public static boolean isBraviaPublic() {
        String appName = mContext.getString(R.string.product_flavor_bravia);
        String generalName = "Bravia";
        return generalName.equals(appName);
    }

    /**
     * Reads a different resource but compares it with the same literal as isBraviaPublic; it needs
     * mContext set as well.
     */
    public static boolean isBraviaB2B() {
        String appName = mContext.getString(R.string.product_flavor_xperia);
        String generalName = "Bravia";
        return generalName.equals(appName);
    }

    /** The Xperia build is every build whose public label is not "Bravia". */
    public static boolean isXperia() {
        return !isBraviaPublic();
    }

    public static boolean isDeviceSupported() {
        return LoungeUtils.isAlwaysSupported();
    }

    public static boolean alwaysTrue() {
        return true;
    }

    /**
     * False without a context, whatever the build type.
     */
    public static boolean isReleaseBuild() {
        return mContext != null && Utility.isReleaseBuild(mContext);
    }

    /** True when the voucher code came with the device rather than being typed in. */
    public static boolean getIsDeviceVoucherAuto(Context context) {
        return !isDeviceVoucherManual(context);
    }

    /** Strings are stored encrypted, flags and numbers in plain preferences. */
    public static void setPreference(Context context, String key, String value) {
        putEncryptedString(context, key, value);
    }

    public static void setPreference(Context context, String key, boolean value) {
        putBooleanPreference(context, key, value);
    }

    public static void setPreference(Context context, String key, int value) {
        putIntPreference(context, key, value);
    }

    /** The data management screen is part of the build when its label's build setting includes it. */
    public static boolean isDataManagerEnabled() {
        return isXperia() ? BuildConfig.INCLUDE_DATA_MANAGEMENT_XPERIA : BuildConfig.INCLUDE_DATA_MANAGEMENT_BRAVIA;
    }

    /** The signed-in user's profile, null without a session. */
    public static RemoteSettings getActiveProfile() {
        return getSessionManager() != null ? getSessionManager().getProfile() : null;
    }

    public static boolean isMDCIMFlowForcedViaDebugInputs() {
        return mContext != null && getBooleanPreference(mContext, MDCIM_FLOW_FORCED_VIA_DEBUG_KEY);
    }

    /**
     * False without a context; otherwise the answer comes from LoungeUtils.isHandheld.
     */
    public static boolean isHandheldDevice() {
        if (mContext != null) {
            return LoungeUtils.isHandheld(mContext);
        }
        return false;
    }

    /**
     * Returns the device model name and fetches it from the system if not fetched already
     *
     * @param context the current application context
     */
    public static String getModelType(Context context) {

        // The lookups run only while no valid name is cached, so after one success the system and
        // provider are never queried again.
        if (!validSVPModelNameFound()) {
            // Reads the system property through reflection, only on API 27 and lower.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                try {
                    Class<?> c = context.getClassLoader().loadClass("android.os.SystemProperties");
                    Method get = c.getMethod("get", String.class);
                    modelType = (String) get.invoke(c, new String("ro.svp.modelname"));
                } catch (IllegalArgumentException ex) {
                    throw ex;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On API 31 and later televisions, the ODM SKU replaces whatever the property lookup
            // produced.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && Utility.isTelevision(context)) {
                modelType = Build.ODM_SKU;
            }

            // The provider is tried with three keys in order, and each is used only if the one
            // before left no valid name.
            if (!validSVPModelNameFound()) {
                modelType = modelPropertyProvidedValue(context, MODEL_NAME);
                if (!validSVPModelNameFound()) {
                    modelType = modelPropertyProvidedValue(context, MODEL_INDEX);
                }
                if (!validSVPModelNameFound()) {
                    modelType = modelPropertyProvidedValue(context, MODEL_SUB_INDEX);
                }
            }
        }

        // When every source fails, televisions get "unknown" without caching it, so the next call
        // tries again. Other devices fall back to Build.MODEL and cache it.
        if (!validSVPModelNameFound()) {
            if (Utility.isTelevision(context)) {
                return "unknown";
            } else {
                modelType = Build.MODEL;
                return modelType;
            }

        }
        return modelType;
    }

    /**
     * Treats blank and the "unknown" sentinel the same. A provider answer of "unknown" therefore
     * lets the next key be tried.
     */
    private static boolean validSVPModelNameFound() {
        return !LoungeUtils.isBlank(modelType) && !"unknown".equals(modelType);
    }

    /**
     * Acquire the model ID provided to the SVP.
     *
     * @param context The context.
     * @param key The model property to look up.
     * @return The value of the model property requested.
     */
    public static String modelPropertyProvidedValue(Context context, String key) {
        // Returns "unknown" when the cursor is null, has no rows, or the query throws. The finally
        // block closes the cursor on every path.
        Cursor c = null;
        try {
            c = context.getContentResolver().query(PLAYSTATION_TV_PROVIDER_URI, new
                    String[]{"value"}, "key = ?", new String[]{key}, null);

            String output = "unknown";
            if (c != null && c.moveToFirst()) {
                // Only the first matching row is read; any further rows are ignored.
                output = c.getString(0);
            }
            return output;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return "unknown";
    }

    /**
     * Fetches the session ID
     *
     * @param context The application context
     * @return The session ID, or an empty string
     */
    public static String getSessionId(Context context) {
        // Reads the older session id store, whose IV and file both use
        // BC_SESSION_ID_PREFERENCE_KEY. It returns "" when there is no IV, when the stored length
        // is below 1, or on any exception. Those paths leave the cache null, so the next call
        // reads storage again.
        try {
            if (mSessionToken == null) {
                ensureKeyStoreKey(context);

                SharedPreferences preferences = context.getSharedPreferences(
                        PREFERENCE_NAME, Context.MODE_PRIVATE);
                String ivString = preferences.getString(BC_SESSION_ID_PREFERENCE_KEY + IV_SUFFIX, null);
                if (ivString == null) return "";

                byte[] iv = Base64.decode(ivString, Base64.DEFAULT);

                FileInputStream fis = context.openFileInput(BC_SESSION_ID_PREFERENCE_KEY);
                DataInputStream dis = new DataInputStream(fis);
                int length = dis.readInt();
                if (length < 1) {
                    fis.close();
                    return "";
                }

                byte[] ciphertext = new byte[length];
                dis.read(ciphertext, 0, length);
                dis.close();
                // The decrypted value lands in the cache shared with getSessionToken.
                mSessionToken = decryptSessionValue(iv, ciphertext);
            }
            return mSessionToken;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Gets the session token
     *
     * @param context Application context
     * @return The session token, or an empty string
     */
    public static String getSessionToken(Context context) {
        // Same file-plus-IV read as getSessionId, but for the current session token key. A missing
        // IV means nothing was ever stored, and a length of 0 is what setSessionIdAndRefreshToken
        // writes for a cleared token.
        try {
            if (mSessionToken == null) {
                ensureKeyStoreKey(context);

                SharedPreferences preferences = context.getSharedPreferences(
                        PREFERENCE_NAME, Context.MODE_PRIVATE);
                String ivString = preferences.getString(BraviaAppManager.BC_SESSION_TOKEN_PREFERENCE_KEY + IV_SUFFIX, null);
                if (ivString == null) return "";

                byte[] iv = Base64.decode(ivString, Base64.DEFAULT);

                FileInputStream fis = context.openFileInput(BC_SESSION_TOKEN_PREFERENCE_KEY);
                DataInputStream dis = new DataInputStream(fis);
                int length = dis.readInt();
                if (length < 1) {
                    fis.close();
                    return "";
                }

                byte[] ciphertext = new byte[length];
                dis.read(ciphertext, 0, length);
                dis.close();
                mSessionToken = decryptSessionValue(iv, ciphertext);
            }
            return mSessionToken;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the local API Key
     *
     * @param context The Context
     * @return The local API Key
     */
    public static String getLocalApiKeyString(Context context) {
        // Follows the getSessionId pattern with its own cache. Failures are printed and give ""
        // without filling the cache.
        try {
            if (mLocalApiKeyString == null) {
                ensureKeyStoreKey(context);

                SharedPreferences preferences = context.getSharedPreferences(
                        PREFERENCE_NAME, Context.MODE_PRIVATE);
                String ivString = preferences.getString(BC_LOCAL_API_KEY_PREFERENCE_KEY + IV_SUFFIX, null);
                if (ivString == null) return "";

                byte[] iv = Base64.decode(ivString, Base64.DEFAULT);

                FileInputStream fis = context.openFileInput(BC_LOCAL_API_KEY_PREFERENCE_KEY);
                DataInputStream dis = new DataInputStream(fis);
                int length = dis.readInt();
                if (length < 1) {
                    fis.close();
                    return "";
                }

                byte[] ciphertext = new byte[length];
                dis.read(ciphertext, 0, length);
                dis.close();
                mLocalApiKeyString = decryptSessionValue(iv, ciphertext);
            }
            return mLocalApiKeyString;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Sets the Local API Key string parameter
     *
     * @param context            The Context
     * @param mLocalApiKeyString The local API Key
     */
    public static void setLocalApiKeyString(Context context, String mLocalApiKeyString) {
        // The session is updated before storage, so it gets the new key even if the encrypted
        // write fails.
        BaseSession session = sessionManager;
        if(session != null){
            session.setContentId(mLocalApiKeyString);
        }
        try {


            // Clearing writes a length of 0 and leaves the old IV preference in place. Reads then
            // stop at the length check and return "".
            if (mLocalApiKeyString == null) {
                BraviaAppManager.mLocalApiKeyString = null;
                FileOutputStream fos = context.openFileOutput(BC_LOCAL_API_KEY_PREFERENCE_KEY,
                        Context.MODE_PRIVATE);
                DataOutputStream dos = new DataOutputStream(fos);
                dos.writeInt(0);
                dos.flush();
                dos.close();
            } else {
                ensureKeyStoreKey(context);

                FileOutputStream fos = context.openFileOutput(BC_LOCAL_API_KEY_PREFERENCE_KEY,
                        Context.MODE_PRIVATE);
                // The cache is assigned before encryption, so a failing write still leaves the new
                // value in memory for this process.
                BraviaAppManager.mLocalApiKeyString = mLocalApiKeyString;
                Pair<byte[], byte[]> cipherdata = encryptString(mLocalApiKeyString);
                DataOutputStream dos = new DataOutputStream(fos);
                dos.writeInt(cipherdata.second.length);
                dos.write(cipherdata.second);
                dos.flush();
                dos.close();

                //Store the initialization vector in shared preferences
                SharedPreferences.Editor editor = context.getSharedPreferences(
                        PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
                editor.putString(BC_LOCAL_API_KEY_PREFERENCE_KEY + IV_SUFFIX, Base64.encodeToString(cipherdata.first, Base64.DEFAULT));
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Stores the session token and the refresh token
     *
     * @param context         Application context
     * @param sessionId       Session token
     * @param refreshToken    Refresh token
     */
    public static void setSessionIdAndRefreshToken(Context context, String sessionId, String refreshToken) {

        // The session's setUserId and setUsername receive the session id and refresh token before
        // either is persisted.
        BaseSession session = getSessionManager();
        if(session != null){
            session.setUserId(sessionId);
            session.setUsername(refreshToken);
        }
        // A null id resets the shared token cache and writes a zero length, so getSessionToken and
        // getSessionId both return "" afterwards.
        if (sessionId == null) {
            try {
                BraviaAppManager.mSessionToken = null;
                FileOutputStream fos = context.openFileOutput(BC_SESSION_TOKEN_PREFERENCE_KEY,
                        Context.MODE_PRIVATE);
                DataOutputStream dos = new DataOutputStream(fos);
                dos.writeInt(0);
                dos.flush();
                dos.close();
            } catch (Exception ignore) {
            }
        } else {
            try {
                ensureKeyStoreKey(context);
                FileOutputStream fos = context.openFileOutput(BC_SESSION_TOKEN_PREFERENCE_KEY,
                        Context.MODE_PRIVATE);
                // Caching before encryption means that, even if the write fails, the new token is
                // returned for the rest of this process.
                BraviaAppManager.mSessionToken = sessionId;
                Pair<byte[], byte[]> cipherdata = encryptString(sessionId);
                DataOutputStream dos = new DataOutputStream(fos);
                dos.writeInt(cipherdata.second.length);
                dos.write(cipherdata.second);
                dos.flush();
                dos.close();

                //Store the initialization vector in shared preferences
                SharedPreferences.Editor editor = context.getSharedPreferences(
                        PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
                editor.putString(BC_SESSION_TOKEN_PREFERENCE_KEY + IV_SUFFIX, Base64.encodeToString(cipherdata.first, Base64.DEFAULT));
                editor.apply();
            } catch (Exception ignore) {
            }
        }
        // The refresh token always goes through putEncryptedString. A null there truncates the
        // file and fails during encryption, so it reads back as "".
        putEncryptedString(context, BC_REFRESH_TOKEN_PREFERENCE_KEY, refreshToken);
    }

    /**
     * Get the user notification preference
     *
     * @param context Application context
     * @param callback Callback from the web service
     */
    public static void getUserNotificationPreference(Context context, BaseSession.Callback<Boolean> callback) {
        // Without a session manager, or when push notifications are off for the build, the
        // callback gets an OTHER error at once, with code -1 and the notification status request
        // kind.
        if (sessionManager == null || !Utility.isPushNotificationsEnabledForBuild()) {
            if (callback != null) {
                callback.onError(BaseSession.ErrorType.OTHER, null, -1, null, BaseSession.RequestKind.NOTIFICATION_STATUS_REQUEST);
            }
            return;
        }

        BaseSession.Callback<Boolean> inner_callback = new BaseSession.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean value, BaseSession.RequestKind requestKind) {

                // The fetched value is stored even when no callback was passed, so the local flag
                // follows the server after every successful check.
                putBooleanPreference(context, NOTIFICATIONS_ENABLED_KEY, value);
                if (callback != null) {
                    Logger2.logDebug(FCM_NOTIFICATION_TAG, "[Remote] Get Notification Preference: "+value);
                    callback.onSuccess(value, requestKind);
                }
            }

            @Override
            public void onProgress(Boolean value, BaseSession.RequestKind requestKind) {
                if (callback != null) {
                    callback.onProgress(value, requestKind);
                }
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String additionalMessage, int code, Exception exception, BaseSession.RequestKind kind) {
                if (callback != null) {
                    callback.onError(errorType, additionalMessage, code, exception, kind);
                }
            }
        };

        sessionManager.checkFeature(inner_callback);
    }

    /**
     * Needs sessionManager to be non-null; the public entry point checks that before calling here.
     * The local flags change only after the server call succeeds.
     */
    private static void setPushNotificationEnabled(Context context, boolean enabled, BaseSession.Callback<String> callback) {

        BaseSession.Callback<String> innerCallback = new BaseSession.Callback<String>() {
            @Override
            public void onSuccess(String value, BaseSession.RequestKind requestKind) {
                Logger2.logDebug(FCM_NOTIFICATION_TAG, "[Local/Remote] Notification opt in status changed to: " + enabled);
                putBooleanPreference(context, NOTIFICATIONS_ENABLED_KEY, enabled);
                // Marking the opt-in request as completed here means any successful change, on or
                // off, counts as the user having answered.
                putBooleanPreference(context, NOTIFICATION_OPT_IN_STATUS_REQUEST_PERMISSION_COMPLETED, true);
                if (callback != null) {
                    callback.onSuccess(value, requestKind);
                }
            }

            @Override
            public void onProgress(String value, BaseSession.RequestKind requestKind) {
                if (callback != null) {
                    callback.onProgress(value, requestKind);
                }
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String additionalMessage, int code, Exception exception, BaseSession.RequestKind kind) {
                Logger2.logError(FCM_NOTIFICATION_TAG, "Notification opt in status change failed.");
                Logger2.logError(FCM_NOTIFICATION_TAG, CoreUtils.formatFailureMessage(errorType,
                        additionalMessage, code, exception, kind));
                if (callback != null) {
                    callback.onError(errorType, additionalMessage, code, exception, kind);
                }
            }
        };

        Logger2.logDebug(FCM_NOTIFICATION_TAG, "Setting notification enabled:" + enabled + " language:" + sessionManager.getPlatform());
        sessionManager.refreshToken(enabled, innerCallback);
    }

    /**
     * The checks run in order: session and build support, then FCM token presence, then either a
     * direct update or a comparison with the server's current value. Each failed check reports
     * through the callback and returns without touching preferences.
     */
    public static void setNotificationStatusWithCallback(Context context, boolean enabled, BaseSession.Callback<String> callback, boolean fetchFreshValue) {
        if (sessionManager == null || !Utility.isPushNotificationsEnabledForBuild()) {
            if (callback != null) {
                callback.onError(BaseSession.ErrorType.OTHER, null, -1, null, BaseSession.RequestKind.CHANGE_NOTIFICATION_STATUS_REQUEST);
            }
            Logger2.logDebug(FCM_NOTIFICATION_TAG, "Cancelling SetNotificationStatusRequest: Session Manager is null or Push Notifications " +
                    "has not been enabled for this build");
            return;
        }
        if (!BraviaAppManager.isFcmTokenAvailable()) {
            if (callback != null) {
                // Code 112 with the NO_FCM_TOKEN type is what callers see when getAuthToken on the
                // session is blank.
                callback.onError(BaseSession.ErrorType.NO_FCM_TOKEN, "FCM Token has not been initialized", 112, null, BaseSession.RequestKind.CHANGE_NOTIFICATION_STATUS_REQUEST);
            }
            Logger2.logDebug(FCM_NOTIFICATION_TAG, "Cancelling SetNotificationStatusRequest: FCM token is not available");
            return;
        }

        // Skipping the fetch saves a round trip, but it also sends the update when the server
        // already holds the same value.
        if (!fetchFreshValue) {
            //Send the update without a data manager check
            setPushNotificationEnabled(context, enabled, callback);
            return;
        }

        getUserNotificationPreference(context, new BaseSession.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean value, BaseSession.RequestKind requestKind) {

                // A matching value ends the flow: the callback gets success with a null value and
                // no update request is sent. For example, enabling when the server already reports
                // true sends nothing.
                if (value == enabled) {
                    if (callback != null) {
                        callback.onSuccess(null, BaseSession.RequestKind.CHANGE_NOTIFICATION_STATUS_REQUEST);
                    }
                    Logger2.logDebug(FCM_NOTIFICATION_TAG, "Cancelling SetNotificationStatusRequest: Current notification status matches with request status");
                } else {

                    //Send the update
                    setPushNotificationEnabled(context, enabled, callback);
                }
            }

            @Override
            public void onProgress(Boolean value, BaseSession.RequestKind requestKind) {
            }

            // A failed fetch is only logged. The callback passed in gets no call in this case, and
            // no update is sent.
            @Override
            public void onError(BaseSession.ErrorType errorType, String additionalMessage, int code, Exception exception, BaseSession.RequestKind kind) {
                Logger2.logError(FCM_NOTIFICATION_TAG, "Data Manager - ResponseCode: " + code + ", RequestType: " + kind.name());
            }
        });
    }

    public static void setNotificationStatus(Context context, boolean enabled) {
        setNotificationStatusWithCallback(context, enabled, null, true);
    }

    public static void setNotificationStatus(Context context, boolean enabled, BaseSession.Callback<String> callback) {
        setNotificationStatusWithCallback(context, enabled, callback, true);
    }

    /**
     * The FCM token is kept on the session as its auth token, so without a session there is never
     * a token.
     */
    public static boolean isFcmTokenAvailable() {
        if (getSessionManager() != null) {
            return !LoungeUtils.isBlank(getSessionManager().getAuthToken());
        }
        return false;
    }

    /**
     * Needs a session manager; the token goes to the session first and is then persisted
     * encrypted.
     */
    public static void setFcmToken(Context context, String token) {
        getSessionManager().setAuthToken(token);
        putEncryptedString(context, BC_FCM_TOKEN_PREFERENCE_KEY, token);
    }


    /**
     * Sets the integer value of a preference
     *
     * @param context App context
     * @param key Preference key
     * @param value Preference value
     */
    public static void putIntPreference(Context context, String key, int value) {
        // A null context makes this a no-op. The keystore key is still loaded before the plain int
        // is written.
        if (context == null) {
            return;
        }
        ensureKeyStoreKey(context);
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }


    /**
     * Sets the long value of a preference
     *
     * @param context App context
     * @param key Preference key
     * @param value Preference value
     */
    public static void putLongPreference(Context context, String key, long value) {
        // Has no null check, unlike putIntPreference, so the context must not be null.
        ensureKeyStoreKey(context);
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Sets the float value of a preference
     *
     * @param context App context
     * @param key Preference key
     * @param value Preference value
     */
    public static final void putFloatPreference(Context context, String key, float value) {
        ensureKeyStoreKey(context);
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        // commit writes synchronously on the calling thread, while the other put helpers use
        // apply.
        editor.commit();
    }

    /**
     * Gets the float value of a preference
     *
     * @param context App context
     * @param key Preference key
     * @return The value or 0 if the preference does not exist
     */
    public static final float getFloatPreference(Context context, String key) {
        // Returns 0 for a null context or a missing key, so a stored 0 cannot be told apart from
        // "unset".
        if (context == null) {
            return 0f;
        }

        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (prefs == null) {
            return 0f;
        }

        return prefs.getFloat(key, 0f);

    }

    /**
     * Sets the encrypted string value of a preference
     *
     * @param context        App context
     * @param key            Preference key
     * @param value          Preference value
     */
    public static void putEncryptedString(Context context, String key, String value) {
        // Opening the file truncates it before encryption runs. If encryptString throws, for
        // example on a null value, the file is closed empty, the exception is swallowed, and later
        // reads return "". logout relies on this to clear values with null.
        try {
            ensureKeyStoreKey(context);
            FileOutputStream fos = context.openFileOutput(key, Context.MODE_PRIVATE);

            Pair<byte[], byte[]> cipherdata;
            try {
                cipherdata = encryptString(value);
            } catch (Exception e) {
                fos.close();
                throw e;
            }
            DataOutputStream dos = new DataOutputStream(fos);
            dos.writeInt(cipherdata.second.length);
            dos.write(cipherdata.second);
            dos.flush();
            dos.close();

            //Store the initialization vector in shared preferences
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
            String ivString = Base64.encodeToString(cipherdata.first, Base64.DEFAULT);
            // The IV is stored only after the ciphertext is fully written, and every write
            // replaces both.
            editor.putString(key + IV_SUFFIX, ivString);
            editor.apply();
        } catch (Exception ignore) {
        }
    }

    /**
     * Sets the boolean value of a preference
     *
     * @param context App context
     * @param key Preference key
     * @param value Preference value
     */
    public static void putBooleanPreference(Context context, String key, boolean value) {
        // Null context makes this a no-op; the value goes into the shared preferences file in
        // plain form.
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();

    }


    /**
     * Return the encrypted string value of a a given Preference
     *
     * @param context    App context
     * @param prefKey    Preference key
     * @return           Preference value, an empty string if not found
     */
    public static String getEncryptedString(Context context, String prefKey) {
        // Returns "" when no IV was ever stored, when the file is empty or reports a length below
        // 1, and on any exception, including a GCM check that fails because the key changed.
        // Callers cannot tell "unset" from "unreadable".
        try {
            ensureKeyStoreKey(context);
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            String ivString = preferences.getString(prefKey + IV_SUFFIX, null);
            if (ivString == null) return "";
            byte[] iv = Base64.decode(ivString, Base64.DEFAULT);

            FileInputStream fis = context.openFileInput(prefKey);
            DataInputStream dis = new DataInputStream(fis);
            int length;
            try {
                length = dis.readInt();
            } catch (IOException e) {
                // Closes the stream before rethrowing, so an empty file from a failed write still
                // ends up as "" through the outer catch.
                fis.close();
                throw e;
            }
            if (length < 1) {
                fis.close();
                return "";
            }

            byte[] ciphertext = new byte[length];
            dis.read(ciphertext, 0, length);
            dis.close();
            return decryptSessionValue(iv, ciphertext);
        } catch (Exception ignore) {
        }
        return "";
    }


    /**
     * Initializes a secret key used for SharedPreference encryption if it has not been already
     *
     * @param context Application Context
     */
    private static void ensureKeyStoreKey(Context context) {
        // The key is looked up once per process and then kept in masterKey. A missing alias makes
        // the lookup throw, which triggers generation.
        if (masterKey == null) {
            try {
                KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
                keyStore.load(null);
                // When the alias does not exist, getEntry returns null and the chained call
                // throws, which sends control to key generation below.
                masterKey = ((KeyStore.SecretKeyEntry) keyStore.getEntry(AES_KEYNAME, null)).getSecretKey();
            } catch (Exception apiException) {
                try {
                    // New keys are AES for GCM with no padding, which matches the transformation
                    // used by encryptString and decryptSessionValue. Values encrypted under a
                    // previous key no longer decrypt after a new one is made.
                    KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE);
                    KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(AES_KEYNAME,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE);
                    KeyGenParameterSpec keyGenParameterSpec = builder.build();
                    keyGenerator.init(keyGenParameterSpec);
                    masterKey = keyGenerator.generateKey();
                } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException ex) {
                    // Only these three creation failures are wrapped; they reach the callers, and
                    // most of those callers catch every exception.
                    throw new RuntimeException("Failed to create a new key");
                }
            }

        }
    }

    /**
     * Loads the legacy secret key from its file, if present
     *
     * @param context Application Context
     */
    private static void loadLegacySecretKey(Context context) {
        // Loads only when no key is cached and the file exists. Read failures are printed and
        // leave secretKey null.
        File keyFile = new File(context.getFilesDir(), NDKStringManager.getSecretKeyFilename());
        if (secretKey == null) {
            try {
                if (keyFile.exists()) {
                    FileInputStream fis = context.openFileInput(keyFile.getName());
                    ObjectInputStream ois = new ObjectInputStream(fis);
                    secretKey = (SecretKey) ois.readObject();
                    ois.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Legacy values carry no IV, so the cipher is created with only "AES" and uses the provider's
     * default mode and padding.
     */
    private static String decryptLegacyValue(byte[] ciphertext) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(secretKey.getEncoded(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        return new String(cipher.doFinal(ciphertext));
    }

    /**
     * Re-encrypts values stored with the legacy key and prefix under the keystore key and current prefix
     *
     * @param context Application Context
     */
    public static void migrateLegacyPreferences(Context context) throws IOException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Runs only while the legacy key file exists. Each "pm." file is decrypted, re-encrypted
        // under the keystore key, and written to the same name with "bc." in front, e.g.
        // "pm.USER_EMAIL" to "bc.USER_EMAIL". The old file is then deleted.
        File keyFile = new File(context.getFilesDir(), NDKStringManager.getSecretKeyFilename());
        if (keyFile.exists()) {
            File[] files = context.getFilesDir().listFiles();
            boolean allDeleted = true;
            for (File legacyFile : files) {
                if (legacyFile.getName().startsWith(PM_PREFIX)) {
                    // Loading inside the loop is cheap after the first file, because
                    // loadLegacySecretKey returns early once secretKey is set.
                    loadLegacySecretKey(context);
                    FileInputStream fis = context.openFileInput(legacyFile.getName());
                    DataInputStream dis = new DataInputStream(fis);
                    int length = dis.readInt();
                    // An empty legacy file holds no value and is simply deleted without creating a
                    // "bc." counterpart.
                    if (length < 1) {
                        fis.close();
                    } else {
                        byte[] ciphertext = new byte[length];
                        dis.read(ciphertext, 0, length);
                        dis.close();
                        String value = decryptLegacyValue(ciphertext);
                        ensureKeyStoreKey(context);
                        Pair<byte[], byte[]> cipherdata = encryptString(value);
                        String newKey = legacyFile.getName().replaceFirst(PM_PREFIX, BC_PREFIX);
                        FileOutputStream fos = context.openFileOutput(newKey, Context.MODE_PRIVATE);
                        DataOutputStream dos = new DataOutputStream(fos);
                        dos.writeInt(cipherdata.second.length);
                        dos.write(cipherdata.second);
                        dos.flush();
                        dos.close();
                        //Store the initialization vector in shared preferences
                        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME,
                                Context.MODE_PRIVATE).edit();
                        String ivString = Base64.encodeToString(cipherdata.first, Base64.DEFAULT);
                        editor.putString(newKey + IV_SUFFIX, ivString);
                        editor.apply();
                    }
                    // The key file is kept if any legacy file could not be deleted, so a later run
                    // can still decrypt what is left.
                    if (!legacyFile.delete()) {
                        allDeleted = false;
                    }
                }
            }
            if (allDeleted) {
                keyFile.delete();
            }
        }
        // This step runs on every call, even without a key file, so leftover "pm." preferences are
        // always removed.
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String legacyFlagKey = BC_FLAG_CACHE_PREVIOUSLY_CLEARED_FOR_COUNTRY_CODE_FIX.replaceFirst(BC_PREFIX, PM_PREFIX);
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // The legacy flag's value is copied under the current key before the loop's removal of
            // "pm." keys is applied.
            if (entry.getKey().equals(legacyFlagKey)) {
                putBooleanPreference(context, BC_FLAG_CACHE_PREVIOUSLY_CLEARED_FOR_COUNTRY_CODE_FIX,
                        getBooleanPreference(context, legacyFlagKey));
            }
            if (entry.getKey().startsWith(PM_PREFIX)) {
                editor.remove(entry.getKey());
            }
        }
        // Removals are applied once at the end, after the whole map has been iterated.
        editor.apply();
    }

    @Deprecated
    public static int getAvailableCredits() {
        // Returns -1 when nothing was ever stored, since getIntPreference uses -1 as its default.
        return getIntPreference(mContext, BC_AVAILABLE_CREDITS_PREFERENCE_KEY);
    }

    @Deprecated
    public static void setAvailableCredits(AppCompatActivity context, int availableCredits) {
        // The old value is read before the write so that crossings of zero can be detected. The
        // write goes through mContext, not the activity passed in.
        int insertedCreditValue = getAvailableCredits();
        putIntPreference(mContext, BraviaAppManager.BC_AVAILABLE_CREDITS_PREFERENCE_KEY, availableCredits);
        // With a null activity, as in logout, the value is stored but no fragment refresh happens.
        if (context == null) {
            return;
        }
        // A refresh happens only when credits cross zero. 0 to 3 and 3 to 0 refresh, 3 to 5 does
        // not, and an unset -1 going to 0 also refreshes because -1 counts as non-zero.
        if (insertedCreditValue == 0 && availableCredits != 0 || insertedCreditValue != 0 && availableCredits == 0) {
            FragmentManager supportFragmentManager = context.getSupportFragmentManager();
            Utility.primeFragmentsOnCreditStatusChange(supportFragmentManager);
            LoungeUtils.markFirstShowPendingAll(supportFragmentManager);
        }

    }

    public static String getDeviceVoucherCode(Context context) {
        return getEncryptedString(context, DEVICE_VOUCHER_CODE_KEY);
    }

    public static void setDeviceVoucherCode(Context context, String voucher) {
        putEncryptedString(context, BraviaAppManager.DEVICE_VOUCHER_CODE_KEY, voucher);
    }

    public static int getDeviceCredits(Context context) {
        return getIntPreference(context, DEVICE_CREDITS_KEY);
    }

    public static void setDeviceCredits(Context context, int availableCredits) {
        putIntPreference(context, BraviaAppManager.DEVICE_CREDITS_KEY, availableCredits);
    }

    public static int getDevicePeriods(Context context) {
        return getIntPreference(context, DEVICE_PERIODS_KEY);
    }

    public static void setDevicePeriods(Context context, int availablePeriods) {
        putIntPreference(context, BraviaAppManager.DEVICE_PERIODS_KEY, availablePeriods);
    }

    public static String getDeviceSubscriptionUnit(Context context) {
        return getEncryptedString(context, DEVICE_SUBSCRIPTION_UNIT_KEY);
    }

    public static void setDeviceSubscriptionUnit(Context context, String subscriptionUnit) {
        putEncryptedString(context, BraviaAppManager.DEVICE_SUBSCRIPTION_UNIT_KEY, subscriptionUnit);
    }

    public static int getDeviceRedemptionError(Context context) {
        return getIntPreference(context, DEVICE_REDEMPTION_ERROR_PREFERENCES_KEY);
    }

    public static void setDeviceRedemptionError(Context context, int redemptionError) {
        putIntPreference(context, DEVICE_REDEMPTION_ERROR_PREFERENCES_KEY, redemptionError);
    }

    public static int getDeviceRedemptionType(Context context) {
        return getIntPreference(context, DEVICE_REDEMPTION_TYPE_PREFERENCES_KEY);
    }

    public static void setDeviceRedemptionType(Context context, int redemptionType) {
        putIntPreference(context, DEVICE_REDEMPTION_TYPE_PREFERENCES_KEY, redemptionType);
    }

    /**
     * Returns 0 for a null context or a missing key.
     */
    public static long getStoredLong(Context context, String key) {
        if (context == null) {
            return 0L;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if( prefs == null) {
            return 0L;
        }
        return prefs.getLong(key, 0L);
    }

    /**
     * Missing keys read as false.
     */
    public static boolean getBooleanPreference(Context context, String key) {
        return getBooleanPreferenceOrDefault(context, key, false);
    }

    public static boolean getBooleanPreferenceOrDefault(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (pref == null) {
            return defaultValue;
        }
        return pref.getBoolean(key, defaultValue);

    }

    /**
     * Reports only whether the key exists, whatever its type or value. A stored false still
     * returns true.
     */
    public static boolean inspectBooleanPreference(Context context, String key) {
        if (context == null) {
            return false;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (pref == null) {
            return false;
        }
        return pref.contains(key);

    }

    /**
     * Missing keys read as -1, which many getters above pass straight through.
     */
    public static int getIntPreference(Context context, String key) {
        return getIntPreferenceOrDefault(context, key, -1);
    }

    public static int getIntPreferenceOrDefault(Context context, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (pref == null) {
            return defaultValue;
        }
        return pref.getInt(key, defaultValue);

    }

    public static int getWhiteLabelCampaignId(Context context) {
        return getIntPreference(context, BraviaAppManager.WHITE_LABEL_CAMPAIGN_ID);
    }

    public static void setWhiteLabelCampaignId(Context context, int campaignId) {
        putIntPreference(context, BraviaAppManager.WHITE_LABEL_CAMPAIGN_ID, campaignId);
    }

    /**
     * Get the picker values stored as a comma separated encrypted string
     *
     * @param context     App context
     * @param keyToAccess Preference key
     * @return The four picker values, -1 for each value that is not set
     */
    public static ArrayList<Integer> getPickerValues(Context context, String keyToAccess) {
        // Every slot starts at -1. For example, "3,15,2024" gives [3, 15, 2024, 1], "3,15,2024,7"
        // gives [3, 15, 2024, 7], and fewer than three parts keep all four at -1.
        Integer defaultValue = -1;
        ArrayList<Integer> pickerValues = new ArrayList<>(Arrays.asList(defaultValue, defaultValue, defaultValue, defaultValue));
        String string = getEncryptedString(context, keyToAccess);
        if (!LoungeUtils.isBlank(string)) {
            List<String> valueArr = Arrays.asList(string.split(","));
            try {
                if (valueArr.size() >= 3) {
                    pickerValues.set(0, Integer.parseInt(valueArr.get(0)));
                    pickerValues.set(1, Integer.parseInt(valueArr.get(1)));
                    pickerValues.set(2, Integer.parseInt(valueArr.get(2)));
                    // With exactly three parts, the fourth slot defaults to 1 rather than -1.
                    pickerValues.set(3, 1);
                }
                if (valueArr.size() >= 4) {
                    if (valueArr.get(3) != null) {
                        pickerValues.set(3, Integer.parseInt(valueArr.get(3)));
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return pickerValues;
    }

    /**
     * Stores the picker values as a comma separated encrypted string
     *
     * @param context App context
     * @param key     Preference key
     */
    public static void putPickerValues(Context context, String key, int first, int second, int third, int fourth) {
        // Nothing is written when the key is blank or either of the first two values is 0 or less,
        // so the earlier stored value survives. (0, 5, 1, 1) is ignored, while (1, 5, 0, 0) is
        // stored as "1,5,0,0".
        ArrayList<Integer> values = new ArrayList<>();
        if (!LoungeUtils.isBlank(key) && first > 0 && second > 0) {
            values.add(first);
            values.add(second);
            values.add(third);
            values.add(fourth);
            putEncryptedString(context, key, TextUtils.join(",", values));
        }
    }

    /**
     * Get the device ID
     *
     * @param context App context
     * @return The Settings.Secure.ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        // Reads the settings value through the content resolver on every call; nothing is cached.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getHardwareId(Context context) {
        try {
            // Build.getSerial throws a SecurityException when the app lacks permission. It is
            // caught as a RuntimeException, logged, and turned into null.
            return Build.getSerial();
        } catch (RuntimeException e) {
            Logger2.logError(TAG, HARDWARE_ID_ERROR + e.getMessage());
            return null;
        }
    }

    public static boolean isBraviaUrDevice() {
      return  Build.DEVICE.contains(BRAVIA_UR_CODE);
    }


    public static PictureQualityManager getCalibrationManager() {
        return mCalibrationManager;
    }

    /**
     * Runs only when calibration is supported and the session already has a non-blank language and
     * country code. sessionManager must be non-null here, which initialize ensures by building it
     * first.
     */
    private static void initCalibration() {
        if (PictureQualityManager.isCalibrationSupported() && !LoungeUtils.isBlank(sessionManager.getLanguage())
                && !LoungeUtils.isBlank(sessionManager.getCountryCode())) {
            if (mCalibrationManager == null) {
                mCalibrationManager = new PictureQualityManager(mContext);
            } else if (getCalibrationManager().getCalibratedMode()) {
                return;
            }
            // A manager whose feature is unsupported is dropped to null, and initialize creates
            // one again on its next run.
            if (!mCalibrationManager.getFeatureSupported()) {
                mCalibrationManager = null;
                return;
            }
            contentManager.fetchDevices(new BaseSession.Callback<ArrayList<TaggedJson>>() {
                @Override
                public void onSuccess(ArrayList<TaggedJson> value, BaseSession.RequestKind requestKind) {
                    for (TaggedJson tag : value) {
                        // Tags with a null name or null JSON are skipped. The mode is marked
                        // calibrated only after the whole list is applied.
                        if (tag.getTag() != null && tag.getJson() != null) {
                            BraviaAppManager.getCalibrationManager().setParams(tag.getTag(), tag.getJson());
                        }
                    }
                    mCalibrationManager.setCalibratedMode(true);
                }

                @Override
                public void onProgress(ArrayList<TaggedJson> value, BaseSession.RequestKind requestKind) {
                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String additionalMessage, int code, Exception exception, BaseSession.RequestKind kind) {
                    // On failure the manager stays in place but not calibrated, and nothing
                    // retries the fetch here.
                    Logger2.logError(TAG, "Failed to acquire device calibration parameters");
                }
            });
        }
    }

    public static synchronized void initSessionManager(Context context) {
        // Rebuilds when there is no session, when either data manager is missing, or when the
        // session lost its user id while the logged-in flag is still true. A session with a blank
        // user id and the flag false is kept as is.
        if (sessionManager == null || ((LoungeUtils.isBlank(sessionManager.getUserId()) && getBooleanPreference(mContext, BraviaAppManager.HAS_LOGGED_IN))) || userDataManager == null || contentManager == null) {
            String cacheFolder = context.getApplicationContext().getCacheDir() + OFFLINE_DATA_FOLDER;
            // The constructor receives the in-memory API key as it stands, possibly still null.
            // The setContentId call right after supplies the value read from storage.
            OfflineSwitcherManager offlineSwitcherManager = new OfflineSwitcherManager(mContext, "com.sonypicturescore",
                    mLocalApiKeyString, null, getUserLanguage(mContext),
                    getModelType(mContext), "4.9.1", false, LoungeUtils.resolveEnvironment(mContext), new ArrayList<>(),
                    getHardwareId(mContext), getDeviceId(mContext), cacheFolder);
            offlineSwitcherManager.setContentId(getLocalApiKeyString( mContext));
            // A missing preference gives -1 here, and logout sets it to 0.
            offlineSwitcherManager.setPageIndex(getIntPreference( mContext, DEVICE_VOUCHER_CODE_PREFERENCE_KEY));
            if (!LoungeUtils.isBlank(getUserTerritory( mContext))) {
                offlineSwitcherManager.setLastError(getUserTerritory( mContext));
            }
            // User id and username come from the stored session token and refresh token, which
            // restores a login across restarts.
            offlineSwitcherManager.setUserId(getSessionToken(context));
            offlineSwitcherManager.setUsername(getEncryptedString(context, BC_REFRESH_TOKEN_PREFERENCE_KEY));
            // The value is parsed as a long without a catch, so a non-numeric string makes
            // initSessionManager throw NumberFormatException.
            offlineSwitcherManager.setTimeout(Long.parseLong(NDKStringManager.getCloudNumber()));
            offlineSwitcherManager.setPremium(LoungeUtils.isPremiumBuild());
            BraviaAppManager.sessionManager = offlineSwitcherManager;
            // One SwitchingDataSource serves both as the user data manager and as the session's
            // player, so both names reach the same object.
            SwitchingDataSource dataSource = new SwitchingDataSource((OfflineSwitcherManager) sessionManager);
            userDataManager = dataSource;
            sessionManager.setPlayer(dataSource);
            DataSource2 manager = new EetSwitchingManager(offlineSwitcherManager, dataSource);
            contentManager = manager;
            manager.setMaxItems(10);
            contentManager.setOffline(true);
            contentManager.setContext(mContext);
            contentManager.clearCache();
            // 86400000 ms is 24 hours.
            contentManager.saveTimestamp("Recommended For You (TA)", 86400000L);
            registerNetworkCallbacks(context, offlineSwitcherManager);
            // The monitor tells online from offline and moves the app between the two modes.
            ConnectivityMonitor monitor = new ConnectivityMonitor(context.getApplicationContext(), Utility.allowOfflineMode(), null, null);
            monitor.registerNetworkCallback();
            offlineSwitcherManager.setSubscription(monitor);
            offlineSwitcherManager.setBraviaLabelEnabled(isBraviaPublic());
        }
        // Runs whether or not the stack was rebuilt, so a reused session also gets a sign-in
        // helper once.
        if(sessionManager.getErrorInfo() == null) {
            sessionManager.setErrorInfo(new GoogleSignInHelper(context, NDKStringManager.getBraviaGoogleSignInRequestIdToken()));
        }
    }


    public static void initTransactionManager() {
        transactionManager = new GooglePlayTransactionManager();
    }

    /**
     * Builds the tracker lazily on first request. With a null context the result stays null.
     */
    public static AnalyticsTracker getAnalyticsTracker(Context context) {
        if (analyticsTracker == null && context != null) {
            initAnalytics(context);
        }
        return analyticsTracker;
    }

    public static void initAnalytics(Context context) {
        ArrayList<AnalyticsTracker> list = new ArrayList<>();
        // The analytics flag also switches performance collection on or off, so both follow the
        // same preference.
        if (getBooleanPreference(context, BraviaAppManager.GOOGLE_ANALYTICS_ENABLED)) {
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);
            list.add(new FirebaseAnalyticsTracker(context, String.valueOf(getIntPreference(mContext, BraviaAppManager.DEVICE_VOUCHER_CODE_PREFERENCE_KEY)), getSessionManager()));
        } else {
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(false);
        }
        // ThinkAnalytics is always added, so the composite is never empty.
        list.add(new ThinkAnalytics(getSessionManager()));
        boolean convivaAnalyticsEnabled = getBooleanPreference(context, BraviaAppManager.CONIVIVA_ANALYTICS_ENABLED);
        if (convivaAnalyticsEnabled) {
            try {
                String convivaKey = NDKStringManager.getConvivaReleaseKey();
                list.add(new ConvivaAnalyticsTracker(context, context.getString(context.getApplicationInfo().labelRes),
                        context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName,
                        String.valueOf(getIntPreference(mContext, BraviaAppManager.DEVICE_VOUCHER_CODE_PREFERENCE_KEY)),
                        null, null, null, null,
                        convivaKey, null));
            } catch (PackageManager.NameNotFoundException ignored) {
                ignored.printStackTrace();
            }
        }
        // Request logging is added only on non-release builds with the logging flag on.
        if (!Utility.isReleaseBuild(context) && getBooleanPreferenceOrDefault(context, NETWORK_REQUEST_LOGGING_KEY, false)) {
            list.add(new DebugAnalytics(BraviaApplication.getRequestLogPath()));
        }
        analyticsTracker = new CompositeAnalytics(list);
        // initialize runs before startActivity; the composite receives both calls in this order.
        analyticsTracker.initialize();
        analyticsTracker.startActivity();
    }

    /**
     * Ends activity analytics and shuts the tracker down, then drops it so the next
     * getAnalyticsTracker builds a new one.
     */
    public static void resetAnalytics() {
        AnalyticsTracker tracker = analyticsTracker;
        if (tracker != null) {
            tracker.endActivityAnalytics();
            analyticsTracker.shutdown();
            analyticsTracker = null;
        }
    }

    public static DataRepository getUserDataManager() {
        return userDataManager;
    }

    public static DownloadNotificationManager getDownloadNotificationManager() {
        return mDownloadNotificationManager;
    }

    public static void initDownloadNotificationManager(Context context) {
        mDownloadNotificationManager = new DownloadNotificationManager(context);
    }

    /**
     * Cancels every shown notification before dropping the manager, and is harmless when no
     * manager exists.
     */
    public static void releaseDownloadNotifications() {
        if (getDownloadNotificationManager() != null) {
            mDownloadNotificationManager.cancelAll();
        }
        mDownloadNotificationManager = null;
    }

    public static void setDownloadNotifier(DownloadNotifier notifier) {
        downloadNotifier = notifier;
    }

    /**
     * Prefers the current token store. The getSessionToken call fills the shared cache, and only
     * when that stays blank does getSessionId read the older store into the same cache.
     */
    public static void migrateSession(final Context context) {
        getSessionToken(context);
        if (!LoungeUtils.isBlank(mSessionToken)) {
            Logger2.logDebug(SESSION_UPDATE, "newer session exists, use new session");
            SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            //delete old session
            prefs.edit().remove(BC_SESSION_ID_PREFERENCE_KEY).apply();
            prefs.edit().remove(BC_SESSION_REFRESH_TOKEN_PREFERENCE_KEY).apply();
            context.deleteFile(BC_SESSION_ID_PREFERENCE_KEY);
            context.deleteFile(BC_SESSION_REFRESH_TOKEN_PREFERENCE_KEY);
        } else {
            Logger2.logDebug(SESSION_UPDATE, "new session does not exist");
            getSessionId(context);
            if (!LoungeUtils.isBlank(mSessionToken)) {
                Logger2.logDebug(SESSION_UPDATE, "Old session found, using old session");
                String oldSessionRefreshToken = BraviaAppManager.getEncryptedString(context, BraviaAppManager.BC_SESSION_REFRESH_TOKEN_PREFERENCE_KEY);
                // The old id and refresh token are rewritten through the current store, and the
                // old entries are deleted after that succeeds or fails quietly.
                setSessionIdAndRefreshToken(context, mSessionToken, oldSessionRefreshToken);
                SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
                //delete old session
                prefs.edit().remove(BC_SESSION_ID_PREFERENCE_KEY).apply();
                prefs.edit().remove(BC_SESSION_REFRESH_TOKEN_PREFERENCE_KEY).apply();
                context.deleteFile(BC_SESSION_ID_PREFERENCE_KEY);
                context.deleteFile(BC_SESSION_REFRESH_TOKEN_PREFERENCE_KEY);
            } else {
                Logger2.logDebug(SESSION_UPDATE, "could not find any session");
            }

        }
    }

    /**
     * Updates unless the rules are ignored and the session's status code is 0. With the ignore
     * flag set, status 0 skips the update, while any other status still updates.
     */
    public static void checkSvodLocation(Activity activity) {
        boolean ignoreRules = getBooleanPreference(activity, IGNORE_SVOD_LOCATION_RULES_KEY);
        BaseSession session = sessionManager;
        if (session != null && (!ignoreRules || session.getStatusCode() != 0)) {
            updateSvodLocation(activity);
        }
    }

    private static void updateSvodLocation(Activity activity) {
        // Needs sessionManager to be non-null; checkSvodLocation tests that before calling.
        sessionManager.updateLocation(new BaseSession.Callback<BaseSession.LocationInfo>() {
            @Override
            public void onSuccess(BaseSession.LocationInfo location, BaseSession.RequestKind requestKind) {
                handleApiKeyMismatch(activity, location);
            }

            @Override
            public void onProgress(BaseSession.LocationInfo location, BaseSession.RequestKind requestKind) {
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String additionalMessage, int code, Exception exception, BaseSession.RequestKind kind) {
                Logger2.logError(TAG, "Failed to update SVOD location, code: " + code);
            }
        });
    }

    /**
     * The result of LoungeUtils.checkApiKey decides the path: TRUE requests a new key, false or
     * null re-enables with updateEnabled(true).
     */
    private static void handleApiKeyMismatch(Activity activity, BaseSession.LocationInfo location) {
        LoungeUtils.checkApiKey(activity, location, new BaseSession.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean mismatch, BaseSession.RequestKind requestKind) {
                if (Boolean.TRUE.equals(mismatch)) {
                    Logger2.logDebug(TAG, "API Key-Country mismatch--requesting new API key");
                    sessionManager.requestApiKey(LoungeUtils.getApiKey(activity), new BaseSession.Callback<UserSession>() {
                        @Override
                        public void onSuccess(UserSession response, BaseSession.RequestKind requestKind) {
                            Logger2.logDebug(TAG, "Received new API key");
                            sessionManager.setContentId(response.getAccessToken());
                            // The new key is set as the session's content id before
                            // refreshSession, so the refresh runs with it.
                            sessionManager.refreshSession();
                        }

                        @Override
                        public void onProgress(UserSession response, BaseSession.RequestKind requestKind) {
                        }

                        @Override
                        public void onError(BaseSession.ErrorType errorType, String additionalMessage, int code, Exception exception, BaseSession.RequestKind kind) {
                            // Failing to obtain a new key ends the session: the user is signed out
                            // and the activity finishes.
                            Logger2.logError(TAG, "Failed to update API key: " + additionalMessage + "--logging out");
                            LoungeUtils.signOut(activity);
                            activity.finishAfterTransition();
                        }
                    });
                } else {
                    sessionManager.updateEnabled(true);
                }
            }

            @Override
            public void onProgress(Boolean mismatch, BaseSession.RequestKind requestKind) {
                // A progress report also re-enables, so progress followed by a mismatch can enable
                // before a new key is requested.
                sessionManager.updateEnabled(true);
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String additionalMessage, int code, Exception exception, BaseSession.RequestKind kind) {
                Logger2.logError(TAG, "Request to check and handle the API key mismatch failed, code: " + code);
                // These four codes disable through updateEnabled(false); any other code leaves it
                // enabled.
                switch (code) {
                    case 40038:
                    case 40144:
                    case 40146:
                    case 40155:
                        sessionManager.updateEnabled(false);
                        break;
                    default:
                        sessionManager.updateEnabled(true);
                        break;
                }
            }
        });
    }

    /**
     * Waits for the removal of the given failed download and then reports it
     */
    private static void reportDownloadFailureOnRemoval(@Nullable Context context, @NonNull VideoPlayerDownloader.DownloadDetails details) {
        // Registers a one-off listener that waits for the removal of this content id, reports it
        // to ServiceLocator with the content id and index, and then unregisters itself. Removals
        // of other content are ignored.
        VideoPlayerDownloader.addListener(new VideoPlayerDownloader.DownloadListener() {
            @Override
            public void onDownloadFinished(String id, VideoPlayerDownloader.DownloadEntry current) {
            }

            @Override
            public void onDownloadFailed(String id, VideoPlayerDownloader.DownloadEntry current, boolean isError) {
            }

            @Override
            public void onProgress(String callerId, VideoPlayerDownloader.DownloadEntry downloadEntry) {
            }

            @Override
            public void onDownloadRemoved(String id, VideoPlayerDownloader.DownloadEntry entry, boolean userInitiated) {
                if (entry != null && entry.getDetails() != null && entry.getDetails().getContentId() == details.getContentId()) {
                    ServiceLocator.getInstance().onDownloadProgress(context, details.getContentId(), details.getIndex());
                    VideoPlayerDownloader.removeListener(this);
                }
            }

            @Override
            public void onDownloadStarted(String id, VideoPlayerDownloader.DownloadEntry current) {
            }

            @Override
            public void onDownloadPaused(String id, VideoPlayerDownloader.DownloadEntry current) {
            }
        });
    }

    /**
     * Returns at once when downloads are unsupported. Otherwise it sets up the downloader, its
     * size caps and the user's language as preferred audio, then makes sure one notification
     * manager and one listener exist.
     */
    public static void initVideoCache(Context context) {
        if (!LoungeUtils.isDownloadSupported()) return;
        VideoPlayerDownloader.initialize(context.getApplicationContext(), PlayerUtils.buildUserAgent(context.getApplicationContext(), context.getString(R.string.product_flavor)),
                context.getApplicationContext().getCacheDir() + VID_CACHE_FOLDER, null);
        VideoPlayerDownloader.setVideoSizes(MAX_DOWNLOAD_VIDEO_WIDTH, MAX_DOWNLOAD_VIDEO_HEIGHT, MAX_DOWNLOAD_VIDEO_WIDTH, MAX_DOWNLOAD_VIDEO_HEIGHT);
        VideoPlayerDownloader.setPreferredAudioLanguages(new ArrayList<>(Collections.singletonList(getUserLanguage(context))));
        if (getDownloadNotificationManager() == null) {
            initDownloadNotificationManager(context);
        }
        if (videoDownloadNotifier == null) {
            videoDownloadNotifier = new VideoPlayerDownloader.DownloadListener() {
                // Keyed by content id; holds the time of the last progress report sent for that
                // download.
                HashMap<Integer, Long> updateTimeMap;

                {
                    updateTimeMap = new HashMap<>();
                }

                @Override
                public void onDownloadFinished(String id, @NonNull VideoPlayerDownloader.DownloadEntry current) {
                    Logger2.logDebug(VIDEO_DOWNLOAD_TAG, "Download complete");

                    // The session's player is asked to perform FINISH for the completed item; the
                    // result callbacks are empty.
                    BaseSession session = BraviaAppManager.getSessionManager();
                    if (session != null) {
                        DataRepository repo = session.getPlayer();
                        if (repo != null) {
                            repo.performAction(current.getDetails().getContentId(), current.getDetails().getIndex(),
                                    DataRepository.DismissAction.FINISH, new BaseSession.Callback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean, BaseSession.RequestKind requestKind) {

                                        }

                                        @Override
                                        public void onProgress(Boolean aBoolean, BaseSession.RequestKind requestKind) {

                                        }

                                        @Override
                                        public void onError(BaseSession.ErrorType errorType, @Nullable String additionalMessage, int code, @Nullable Exception exception, BaseSession.RequestKind kind) {

                                        }
                                    });
                        }

                    }
                    if (BraviaAppManager.getDownloadNotificationManager() != null) {
                        mDownloadNotificationManager.showCompleteNotification(current);
                    }
                    if (BraviaAppManager.getUserDataManager() == null) {
                        Logger2.logError(VIDEO_DOWNLOAD_TAG, "Tried to complete download when there was no user data manager");
                    } else {
                        BraviaAppManager.getUserDataManager().reportDownloadProgress(PlaybackEvent2.EventType.complete, current);
                    }

                }

                @Override
                public void onDownloadFailed(String id, @Nullable VideoPlayerDownloader.DownloadEntry current, boolean isError) {
                    // An error failure first registers the removal listener and only then removes
                    // the download. The listener must be in place before removeDownload so it
                    // cannot miss the removal event.
                    if (isError && current != null && current.getDetails() != null) {
                        reportDownloadFailureOnRemoval(context, current.getDetails());
                        VideoPlayerDownloader.removeDownload(context, current);
                    } else if (current == null || current.getDetails() == null) {
                        Logger2.logDebug(VIDEO_DOWNLOAD_TAG, "Download failed for entry with no details ");
                    } else {
                        if (BraviaAppManager.getUserDataManager() == null) {
                            Logger2.logError(VIDEO_DOWNLOAD_TAG, "Tried to fail download when there was no user data manager");
                        } else {
                            // A failure without an error is reported as an end event rather than
                            // removing the download.
                            BraviaAppManager.getUserDataManager().reportDownloadProgress(PlaybackEvent2.EventType.end, current);
                            Logger2.logDebug(VIDEO_DOWNLOAD_TAG, "Download failed for: " + current.getDetails().getContentId());
                        }
                    }
                }

                @Override
                public void onProgress(String callerId, @Nullable VideoPlayerDownloader.DownloadEntry downloadEntry) {
                    if (downloadEntry == null || downloadEntry.getDetails() == null) {
                        Logger2.logError(VIDEO_DOWNLOAD_TAG, "On download update called for a null entry/null entry details ");
                        return;
                    }
                    Logger2.logDebug(VIDEO_DOWNLOAD_TAG, "Download at:" + downloadEntry.getPercent() + "% for " + downloadEntry.getDetails().getContentId());
                    if (downloadEntry.getState() == VideoPlayerDownloader.DownloadState.DOWNLOADING) {
                        // A download whose known total size exceeds the free space is handed to
                        // selectEntry, the large-download notifier is told, and no progress is
                        // reported for that update.
                        if (downloadEntry.getTotalBytes() > 0 && downloadEntry.getTotalBytes() > VideoPlayerDownloader.getFreeSpace()) {
                            VideoPlayerDownloader.selectEntry(context, downloadEntry.getDetails().getContentId());
                            if (downloadNotifier != null) {
                                downloadNotifier.notifyLargeDownload(downloadEntry.getDetails().getContentId());
                            }
                        } else {
                            if (BraviaAppManager.getDownloadNotificationManager() != null && LoungeUtils.isDownloadSupported()) {
                                try {
                                    mDownloadNotificationManager.showProgressNotification(downloadEntry);
                                } catch (Exception e) {
                                    Logger2.logError(VIDEO_DOWNLOAD_TAG, "Failed to set download notification due to:");
                                    Logger2.logError(VIDEO_DOWNLOAD_TAG, e.toString());
                                }

                            }
                            if (BraviaAppManager.getUserDataManager() == null) {
                                Logger2.logError(VIDEO_DOWNLOAD_TAG, "Tried to update download progress when there was no user data manager");
                            } else {
                                int contentId = downloadEntry.getDetails().getContentId();
                                // Progress is throttled per download. With a 30 s interval and a
                                // last report at 100000 ms, an update at 120000 ms gives 20 s and
                                // is skipped, while one at 131000 ms gives 31 s and is sent. The
                                // first update sees 0 as the last time, so it always reports.
                                long lastHeartbeatTime = updateTimeMap.getOrDefault(contentId, 0L);
                                // Integer division truncates, so 29999 ms counts as 29 s.
                                long timeDiff = (TimeUtils.currentTimeMillis() - lastHeartbeatTime) / 1000;
                                if (timeDiff >= sessionManager.getProfile().getHeartbeatIntervalSeconds()) {
                                    updateTimeMap.put(contentId, TimeUtils.currentTimeMillis());
                                    BraviaAppManager.getUserDataManager().reportDownloadProgress(PlaybackEvent2.EventType.update, downloadEntry);
                                }
                            }
                        }
                    }

                }

                @Override
                public void onDownloadRemoved(String id, @Nullable VideoPlayerDownloader.DownloadEntry entry, boolean userInitiated) {
                    // Removals the user started are ignored completely: no notification change, no
                    // DRM change, no end report.
                    if (userInitiated) {
                        return;
                    }
                    if (BraviaAppManager.getDownloadNotificationManager() != null) {
                        if (entry != null && entry.getDetails() != null) {
                            mDownloadNotificationManager.cancelNotification(entry.getDetails().getContentId());
                        } else {
                            mDownloadNotificationManager.cancelAll();
                        }
                    }

                    // Every removal that is not user-initiated switches DRM off on the downloader.
                    VideoPlayerDownloader.setDrmEnabled(false);

                    if (entry == null || entry.getDetails() == null) {
                        Logger2.logDebug(VIDEO_DOWNLOAD_TAG, "Download deleted for entry with no details ");
                    } else {
                        if (BraviaAppManager.getUserDataManager() == null) {
                            Logger2.logError(VIDEO_DOWNLOAD_TAG, "Tried to delete download when there was no user data manager");
                        } else {
                            BraviaAppManager.getUserDataManager().reportDownloadProgress(PlaybackEvent2.EventType.end, entry);
                            Logger2.logDebug(VIDEO_DOWNLOAD_TAG, "Download deleted for: " + entry.getDetails().getContentId());
                        }
                    }
                }

                @Override
                public void onDownloadStarted(String id, @NonNull VideoPlayerDownloader.DownloadEntry current) {
                    if (BraviaAppManager.getUserDataManager() == null) {
                        Logger2.logError(VIDEO_DOWNLOAD_TAG, "Tried to start download when there was no user data manager");
                    } else {
                        BraviaAppManager.getUserDataManager().reportDownloadProgress(PlaybackEvent2.EventType.start, current);
                    }
                }

                @Override
                public void onDownloadPaused(String id, @NonNull VideoPlayerDownloader.DownloadEntry current) {
                    // Reads the entry's details without a null check, because this callback's
                    // entry is marked non-null.
                    Logger2.logDebug(VIDEO_DOWNLOAD_TAG, "Download paused for: " + current.getDetails().getContentId());
                    if (BraviaAppManager.getDownloadNotificationManager() != null) {
                        mDownloadNotificationManager.cancelNotification(current.getDetails().getContentId());
                    }
                    if (BraviaAppManager.getUserDataManager() == null) {
                        Logger2.logError(VIDEO_DOWNLOAD_TAG, "Tried to pause download when there was no user data manager");
                    } else {
                        BraviaAppManager.getUserDataManager().reportDownloadProgress(PlaybackEvent2.EventType.end, current);
                    }
                }
            };
            // Registration is checked again below, because logout clears all listeners while this
            // field keeps the same listener; that second check re-adds it on the next call.
            if (!VideoPlayerDownloader.hasListener(videoDownloadNotifier)) {
                VideoPlayerDownloader.addListener(videoDownloadNotifier);
            }
        }
        if (!VideoPlayerDownloader.hasListener(BraviaAppManager.videoDownloadNotifier)) {
            VideoPlayerDownloader.addListener(BraviaAppManager.videoDownloadNotifier);
        }
    }

    /**
     * Does nothing on a TV build. Elsewhere it drops every service, the context and the
     * ServiceLocator instance, so the next initialize rebuilds everything from scratch.
     */
    public static void simulateMemoryCleared() {
        if (!isBraviaTV()) {
            Logger2.logDebug("MEMORY_INFO", "simulate memory cleared");
            sessionManager = null;
            contentManager = null;
            userDataManager = null;
            analyticsTracker = null;
            transactionManager = null;
            mCalibrationManager = null;
            mDownloadNotificationManager = null;
            watchNextHelper = null;
            mContext = null;
            ServiceLocator.setInstance(null);
        }
    }

    public static void logout(Context context) {
        // Runs first, while the session manager still exists, because deleteAllDownloads receives
        // it.
        VideoPlayerDownloader.deleteAllDownloads(getSessionManager(), context);
        // Clears every listener, the app's download listener included; initVideoCache adds it back
        // later.
        VideoPlayerDownloader.clearListeners();
        // Null values zero the session token file and leave the refresh token reading as "".
        setSessionIdAndRefreshToken(context, null, null);
        putIntPreference(context, DEVICE_VOUCHER_CODE_PREFERENCE_KEY, 0);
        putEncryptedString(context, BC_USER_EMAIL_PREFERENCE_KEY, "");
        putEncryptedString(context, BC_USER_PASSWORD_PREFERENCE_KEY, "");
        // A null activity stores 0 credits without refreshing any fragments.
        setAvailableCredits(null, 0);
        putIntPreference(context, LOGIN_ATTEMPTS_KEY, 0);
        putBooleanPreference(context, NOTIFICATION_OPT_IN_STATUS_REQUEST_PERMISSION_COMPLETED, false);
        putBooleanPreference(context, HAS_LOGGED_IN, false);
        putBooleanPreference(context, DISABLE_SHOW_MOBILE_PLAYBACK_DATA_WARNING_KEY, false);
        putBooleanPreference(context, DISABLE_PLAYSTATION_EXP_WARNING, false);
        putBooleanPreference(context, DISABLE_EPISODE_PLAYBACK_WARNING_POPUP, false);
        putBooleanPreference(context, LOGGED_IN_WITH_GOOGLE, false);
        putBooleanPreference(context, GOOGLE_ANALYTICS_ENABLED, false);
        putBooleanPreference(context, LOGGED_IN_WITH_MDCIM, false);
        putEncryptedString(context, BC_FCM_TOKEN_PREFERENCE_KEY, "");
        LoungeUtils.clearGoogleSignIn(context);
        // Clears the four progress flags and stamps the check time with the current clock.
        setNewMovieProgressFlags(context, false);
        DataRepository repository = getUserDataManager();
        if (repository != null) {
            // The repository is released before its reference is dropped below.
            repository.release();
        }
        // A null value leaves the stored audio profile empty, because the encrypted write fails
        // after truncating the file.
        putEncryptedString(context, AUDIO_PROFILE_PREFERENCE, null);
        putBooleanPreference(context, ALLOW_PURE_STREAM_ENABLED, false);
        AnalyticsTracker tracker = getAnalyticsTracker(context);
        if (tracker != null) {
            tracker.endActivityAnalytics();
        }
        // With these cleared, the next initSessionManager call always builds a new stack.
        sessionManager = null;
        contentManager = null;
        userDataManager = null;
        WatchNextManager watchNext = watchNextHelper;
        if (watchNext != null) {
            // Its entries are removed before the reference is dropped.
            watchNext.removeAll();
            watchNextHelper = null;
        }
        resetAnalytics();
        CacheManager.getInstance().clear();
        LogoutHelper.onLogout(context);
    }

    /**
     * Services already present are kept, so repeated calls mostly fill in what is missing. The
     * session stack must exist before ServiceLocator wiring, calibration and watch-next setup,
     * which all read it.
     */
    public static void initialize(Context context) {
        //Initialize services here
        if (mContext == null) {
            initializeAppContext(context);
        }
        // Prefers the stored context, so a context passed on later calls is used only when none
        // was stored.
        final Context global_context = mContext != null ? mContext : context;
        BraviaApplication.init(global_context);
        NetworkManager.getInstance().setContext(global_context.getApplicationContext());
        String cacheDir = global_context.getApplicationContext().getCacheDir() + "/net_cache/";
        (new File(cacheDir)).mkdirs();
        NetworkManager.getInstance().setCacheDirectory(cacheDir);
        // Network caching is always on for TV builds; elsewhere it follows the caching preference,
        // which defaults to off.
        if (isBraviaTV()) {
            NetworkManager.getInstance().setCacheEnabled(true);
        } else {
            NetworkManager.getInstance().setCacheEnabled(getBooleanPreference(BraviaAppManager.mContext, BraviaAppManager.NETWORK_CACHING_ENABLED_KEY));
        }
        StringManager.loadStrings(BraviaAppManager.mContext);
        initSessionManager(global_context);
        // The screens before MainActivity (splash, sign-in) reach the session stack through ServiceLocator.
        ServiceLocator.getInstance().setRequestManager(getSessionManager());
        ServiceLocator.getInstance().setAppSession(getContentManager());
        ServiceLocator.getInstance().setSettingsStore(getUserDataManager());
        if (LoungeUtils.isDownloadSupported()) {
            initVideoCache(global_context);
        }
        ImageDownloader.setDirectories(global_context.getApplicationContext().getCacheDir() + IMAGE_CACHE_FOLDER, BraviaAppManager.PREFERENCE_NAME);
        // The callback does nothing, so initialize does not wait for remote settings to load.
        BraviaAppManager.fetchRemoteConfig(() -> doNothing());
        if(getSessionManager() != null) {
            if (!LoungeUtils.isBlank(getSessionManager().getUserId())) {
                // Access types are requested only for a signed-in user, and the results are not
                // used here.
                getSessionManager().fetchAccessTypes(getSessionManager().getUserId(), new BaseSession.Callback<ArrayList<BaseSession.AccessType>>() {
                    @Override
                    public void onSuccess(ArrayList<BaseSession.AccessType> value, BaseSession.RequestKind requestKind) {

                    }

                    @Override
                    public void onProgress(ArrayList<BaseSession.AccessType> value, BaseSession.RequestKind requestKind) {

                    }

                    @Override
                    public void onError(BaseSession.ErrorType errorType, @Nullable String additionalMessage, int code, @Nullable Exception exception, BaseSession.RequestKind kind) {

                    }
                });

            }
        }

        if (getAnalyticsTracker(global_context) == null) {
            initAnalytics(BraviaAppManager.mContext);
        }
        if (getTransactionManager() == null) {
            initTransactionManager();
        }
        // Calibration needs the session's language and country code; when they are still blank,
        // nothing is created and the next initialize tries again.
        if (getCalibrationManager() == null) {
            initCalibration();
        }
        if (ServiceLocator.getInstance().getFeatureFlags() == null) {
            ServiceLocator.getInstance().initFeatureFlags(BraviaAppManager.mContext);
        }
        if (getWatchNextHelper() == null) {
            initWatchNextHelper(BraviaAppManager.mContext);
        }
        // Set only after every step above returns, so an exception earlier leaves it false.
        initialized = true;
    }

    private static void doNothing() {
    }

    /**
     * Needs a session manager. It turns fallback off, tells the legacy logger it is connected, and
     * cancels all download notifications.
     */
    public static void stopFallbackMode() {
        getSessionManager().setFallbackEnabled(false);
        if(getSessionManager().getLegacyLogger() != null) {
            getSessionManager().getLegacyLogger().onConnected();
        }
        if(getDownloadNotificationManager() != null) {
            getDownloadNotificationManager().cancelAll();
        }

    }

    /**
     * Settings are loaded only when there is no profile, only the session's placeholder of defaults,
     * or it is in maintenance mode. The callback
     * runs exactly once: after the load succeeds, after it fails, or at once when no load is
     * needed or there is no session manager.
     */
    public static void fetchRemoteConfig(final Runnable callback) {
        if(sessionManager != null && (sessionManager.getProfile() == null || sessionManager.getProfile().getUsingDefaults() || sessionManager.getProfile().getMaintenanceMode())) {
            if(sessionManager.getProfile() == null){
                // A placeholder profile is set before the load, so other code sees a profile while
                // the request is in flight.
                sessionManager.setProfile(new RemoteSettings(null));
            }
            getSessionManager().loadProfile(new BaseSession.Callback<RemoteSettings>() {
                @Override
                public void onSuccess(RemoteSettings value, BaseSession.RequestKind requestKind) {
                    // The session is refreshed on success and on failure alike, as long as it
                    // still exists.
                    if(getSessionManager() != null) {
                        getSessionManager().refreshSession();
                    }
                    callback.run();
                }

                @Override
                public void onProgress(RemoteSettings value, BaseSession.RequestKind requestKind) {

                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String additionalMessage, int code, Exception exception, BaseSession.RequestKind kind) {
                    Logger2.logDebug(RemoteSettings.TAG, "Remote Config error");
                    Logger2.logDebug(RemoteSettings.TAG, "Error on remote Config - start polling");
                    if(getSessionManager() != null){
                     getSessionManager().refreshSession();
                    }
                    callback.run();
                }
            });
        } else{
            callback.run();
        }
    }

    public static WatchNextManager getWatchNextHelper() { return watchNextHelper; }

    /**
     * Built with the current session manager. Its deep links carry the content id and two indices,
     * with the watch-next source and false as the first argument.
     */
    public static void initWatchNextHelper(Context context) {
        watchNextHelper = new WatchNextManager(context, getSessionManager(), new WatchNextManager.DeepLinkCallback() {
            @Override
            public String createDeepLink(int contentId, int firstIndex, int secondIndex) {
                return DeepLinkActivity.buildDeepLinkWithParams(false, contentId, null, null, AppConstants.WATCH_NEXT_DEEP_LINK_SOURCE,
                        firstIndex, secondIndex).toString();
            }
        });
    }

    public static void setAuthFlowActive(boolean active) {
        mAuthFlowActive = active;
    }

    public static boolean isAuthFlowActive() {
        return mAuthFlowActive;
    }

    /**
     * Sets all four progress flags to the same value and stamps the current wall-clock time, even
     * when clearing them.
     */
    public static void setNewMovieProgressFlags(Context context, boolean enable) {
        putBooleanPreference(context, NEW_MOVIE_REDEMPTION_HOME_PROGRESS_OBJECT, enable);
        putBooleanPreference(context, NEW_MOVIE_REDEMPTION_LIBRARY_PROGRESS_OBJECT, enable);
        putBooleanPreference(context, NEW_MOVIE_REDEMPTION_DETAIL_PROGRESS_OBJECT, enable);
        putBooleanPreference(context, NEW_MOVIE_PROGRESS_PRECHECK_OBJECT, enable);
        putLongPreference(context, LAST_MOVIE_PROGRESS_PRECHECK_TIME, System.currentTimeMillis());
    }

    /**
     * Only sets flags to true; nothing here clears them.
     */
    public static void setNewMovieRedeemedFlags(Context context) {
        putBooleanPreference(context, NEW_MOVIE_REDEMPTION_HOME_OBJECT, true);
        putBooleanPreference(context, NEW_MOVIE_REDEMPTION_LIBRARY_OBJECT, true);
        putBooleanPreference(context, NEW_MOVIE_REDEEMED_OBJECT, true);
        putLongPreference(context, NEW_MOVIE_REDEEMED_TIME, System.currentTimeMillis());
    }

    /**
     * Autoplay counts as enabled until the user turns it off.
     */
    public static Boolean isAutoplayEnabled(Context context) {
        return getBooleanPreferenceOrDefault(context, BraviaAppManager.IS_AUTOPLAY_ENABLED_KEY, true);
    }

    public static void setAutoplayEnabled(Context context, boolean enable) {
        putBooleanPreference(context, BraviaAppManager.IS_AUTOPLAY_ENABLED_KEY, enable);
        // The page setting is on only when the user enables autoplay and the autoplay feature flag
        // is on. Feature flags must already exist, which initialize ensures.
        PageRegistry.getSettings().setAutoplayEnabled(enable && ServiceLocator.getInstance().getFeatureFlags().isFlagEnabled(Channel2.autoplay));
    }


    /**
     * Uses a 128-bit GCM tag and the stored IV, matching what encryptString produced. Tampered
     * data or a different key makes doFinal throw.
     */
    private static String decryptSessionValue(byte[] iv, byte[] ciphertext)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        cipher.init(Cipher.DECRYPT_MODE, masterKey, spec);
        return new String(cipher.doFinal(ciphertext));
    }

    private static Pair<byte[], byte[]> encryptString(String stringToEncrypt)
            throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Initialized without an IV, so the keystore provider chooses a new one each time. getIV
        // returns it so it can be stored beside the ciphertext.
        cipher.init(Cipher.ENCRYPT_MODE, masterKey);
        byte[] iv = cipher.getIV();
        // Text is encoded as UTF-8. The pair returned holds the IV first and the ciphertext, tag
        // included, second.
        byte[] cipherText = cipher.doFinal(stringToEncrypt.getBytes("UTF-8"));
        Pair<byte[], byte[]> dataToStore = new Pair<>(iv, cipherText);
        return dataToStore;
    }

    protected static void registerNetworkCallbacks(Context context, BaseSession sessionManager) {

        // Listens for any network with internet capability over Wi-Fi, cellular or Ethernet;
        // several transports in one request match any of them.
        final NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET).build();

        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                // Each callback reads the current session through getSessionManager instead of the
                // parameter, so after a rebuild it acts on the new session, and after logout it
                // does nothing.
                if (getSessionManager() != null) {
                    getSessionManager().setLegacyMode(true);
                }
            }

            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
                if (getSessionManager() != null) {
                    getSessionManager().setLegacyMode(false);
                }
            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
                if (getSessionManager() != null) {
                    getSessionManager().setLegacyMode(false);
                }
            }
        };

        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);

        // Network quality events go to the session passed in, while the handlers below again act
        // on whatever session is current.
        sessionManager.setEventLogger(new NetworkEventListener() {
            @Override
            public void onDegraded() {
                if (getSessionManager() != null) {
                    // Fallback is entered only while remote settings are not loaded; once they are
                    // loaded, degradation is ignored.
                    if (getSessionManager().isSettingsLoaded()) {
                        return;
                    }
                    getSessionManager().setFallbackEnabled(true);
                    if (getSessionManager().getLegacyLogger() != null) {
                        getSessionManager().getLegacyLogger().onDisconnected();
                    }
                }
            }

            @Override
            public void onRecovered() {
                // Leaving fallback on recovery needs a premium build, a premium session in legacy
                // mode, and loaded settings.
                if (LoungeUtils.isPremiumBuild() && getSessionManager() != null && getSessionManager().isPremium() && getSessionManager().isLegacyMode()) {
                    if (!getSessionManager().isSettingsLoaded()) {
                        return;
                    }
                    stopFallbackMode();
                }
            }

            @Override
            public void onThroughputImproved(boolean betterThroughput) {
                // Better throughput ends fallback for premium, non-trial sessions whose settings
                // are loaded.
                if (LoungeUtils.isPremiumBuild() && getSessionManager() != null && getSessionManager().isPremium() && !getSessionManager().isTrial()) {
                    if (!getSessionManager().isSettingsLoaded()) {
                        return;
                    }
                    stopFallbackMode();
                }
            }

            @Override
            public void onThroughputDegraded(boolean betterThroughput) {
                if (getSessionManager() != null) {
                    if (getSessionManager().isSettingsLoaded()) {
                        return;
                    }
                    getSessionManager().setFallbackEnabled(true);
                    // Throughput loss always enables fallback while settings are not loaded, but
                    // only trial sessions notify the legacy logger.
                    if (getSessionManager().getLegacyLogger() != null && getSessionManager().isTrial()) {
                        getSessionManager().getLegacyLogger().onDisconnected();
                    }
                }
            }
        });

    }

    /**
     * Keeps a purchase that the store reported as pending, under its purchase id, as the comma
     * separated parent product id, product index, SKU and product type.
     */
    public static void saveIntegerList(Context context, String purchaseId, int parentProductId, int index, String sku, int type) {
        // The purchase id itself is the storage key. For example, parent 12, index 0, SKU "abc"
        // and type 2 are stored encrypted as "12,0,abc,2".
        putEncryptedString(context, purchaseId, TextUtils.join(",", new Object[]{parentProductId, index, sku, type}));
    }
}
