/*
 * Defines the shared base for a session object: it holds session state such as tokens,
 * location-update timing, access levels and feature flags, and declares the network operations as
 * abstract methods for subclasses to implement. Nested types turn several login, register,
 * location and notification responses into flat result objects, define the Callback contract that
 * reports each result with its RequestKind, and provide CompletionGate for waiting on a counted
 * set of asynchronous results. The concrete flows go through the abstract methods: updateLocation
 * throttles calls to requestLocation and stores the outcome, while sendRequest queues requests,
 * calls loadSettings to refresh the session, and re-sends the queue with the new session. Two
 * pieces of state are locked: the pending-request list on itself and the in-flight flag on its own
 * lock object.
 */
package com.obratia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callbacks.ConnectionCallback;
import callbacks.ConnectionChangeListener;
import callbacks.EventSink;

import com.obratia.core.data.ApiError;
import com.obratia.core.data.AudioSettings;
import com.obratia.core.data.ExpiringValue;
import com.obratia.core.data.PlayIntegrityResponse;
import com.obratia.core.data.PlaybackProgress;
import com.obratia.core.data.RemoteSettings;
import com.obratia.core.data.RequestStatus;
import com.obratia.core.data.UserSession;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.data.RecordingInfo;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.LocationRequest;
import com.obratia.networking.requests.v6.LoginRequest;
import com.obratia.networking.requests.v6.NotificationRecordRequest;
import com.obratia.networking.requests.v6.RefreshSessionRequest;
import com.obratia.networking.requests.v6.RegisterRequest;
import com.obratia.networking.requests.v8.EmailRegisterRequest;
import com.obratia.networking.requests.v8.EmailVerificationStatusRequest;
import com.obratia.networking.requests.v8.MdcimLoginRequest;
import com.obratia.networking.requests.v8.presignlogin.PresignLoginResponseV8;
import com.obratia.networking.data.content.Subscription;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class BaseSession {

    // region - Constants

    public static final int INVALID_ID = -1;

    public static final int DEFAULT_LEVEL = 0;

    public static final String TYPE_IMAX = "IMAX";
    public static final String TYPE_EST = "EST";
    public static final String TYPE_SVOD = "SVOD";
    public static final String TYPE_TVOD = "TVOD";
    public static final String TYPE_FVOD = "FVOD";
    public static final String TYPE_AVOD = "AVOD";

    // endregion

    // region - Static enums

    /**
     * High-level enumeration for the items/methods available in the library.
     */
    public enum RequestKind {
        /**
         * Each constant travels with a result or error through Callback, so one listener shared by
         * several operations can tell which one answered; updateLocation, for example, reports
         * LOCATION_REQUEST on refusal.
         */
        ALL_DEVICES,
        WATCH_DEVICES,
        WATCH_GROUPS,
        WATCH_GROUPS_CONTENT,
        API_KEY_REQUEST,
        LOG_IN_REQUEST,
        REGISTER_REQUEST,
        INITIALIZE,
        REFRESH_SESSION_REQUEST,
        ACCOUNT_INFO_REQUEST,
        EMAIL_INFO_REQUEST,
        EMAIL_ADDRESS_INFO_REQUEST,
        IP_ADDRESS_INFO_REQUEST,
        AUTOMATIC_VOUCHER_REQUEST,
        LOCATION_REQUEST,
        DEVICE_ACCOUNT_EXISTS_REQUEST,
        AGE_REQUEST,
        AVAILABLE_AUDIO_PROFILES,
        CONTENT_OWNED_REQUEST,
        PLAYBACK_WINDOW_REQUEST,
        MOVIE_PROGRESS_REQUEST,
        MOVIE_PROGRESS_LIST_REQUEST,
        GET_LEGALS_REQUEST,
        PENDING_LEGAL_REQUEST,
        GET_USER_OPTIONS_REQUEST,
        POST_CONTENT_OWNED_REQUEST,
        POST_PLAYBACK_WINDOW_REQUEST,
        REDEEM_REQUEST,
        GET_AVAILABLE_PREFERENCES_DEVICE_REQUEST,
        GET_USER_DEVICE_PREFERENCES_REQUEST,
        SET_USER_DEVICE_PREFERENCE_REQUEST,
        SET_PROGRESS_REQUEST,
        SET_ALT_PROGRESS_REQUEST,
        SET_USER_OPTION_REQUEST,
        SET_CONTENT_RANKING_REQUEST,
        GET_CONTENT_RANKING_REQUEST,
        ADD_TO_CONSUMER_PLAYLIST_REQUEST,
        DELETE_FROM_CONSUMER_PLAYLIST_REQUEST,
        WATCHLIST_REQUEST,
        ACCEPT_LEGAL_REQUEST,
        DRM_INFO_TOKEN_REQUEST,
        VALIDATE_VOUCHER_REQUEST,
        REDEEM_VOUCHER_REQUEST,
        RENEW_VOUCHER_REQUEST,
        VERSION_CHECK_REQUEST,
        GET_CREDITS_COUNT_REQUEST,
        CHANGE_PASSWORD_REQUEST,
        FORGOT_PASSWORD_REQUEST,
        CHANGE_TEMP_PASSWORD,
        DATA_USAGE,
        GET_IN_APP_NOTIFICATIONS,
        SET_IN_APP_NOTIFICATION_STATE,
        CONCURRENCY_LIMIT_REQUEST,
        SET_DEVICE_DOWNLOADS,
        BANDWIDTH_REPORT,
        EMAIL_VERIFICATION_GENERATE_LINK,
        EMAIL_VERIFICATION_IS_VERIFIED,
        MDCIM_LOGIN_STATUS,
        PLAYSTATION_MEMBERSHIP_INFO,
        PLAY_INTEGRITY_REQUEST,
        GET_LEGALS_RESOURCES_REQUEST,
        EXTERNAL_VOUCHER_AVAILABILITY_REQUEST,
        EXTERNAL_VOUCHER_CLAIM_REQUEST,
        EXTERNAL_RARE_VOUCHER_AVAILABILITY_REQUEST,
        APP_WORDING_REQUEST,
        AUDIO_SUBTITLE_REQUEST,
        CATEGORIES_REQUEST,
        CUSTOM_LIST_REQUEST,
        DUB_CARDS_REQUEST,
        FEATURE_REQUEST,
        FIRST_AVAILABLE_DEVICES,
        IMAGE_REQUEST,
        IMAGE_REQUEST_BACKGROUND,
        IMAGE_REQUEST_CUSTOM_TITLE,
        METADATA_REQUEST,
        METADATA_EPISODE_REQUEST,
        METADATA_SEASON_REQUEST,
        METADATA_SERIES_REQUEST,
        SERIES_REQUEST,
        PAGE_REQUEST,
        PAGE_ITEM_REQUEST,
        PLAYLIST_REQUEST,
        VIDEO_REQUEST,
        DATA_OPTIONS_REQUEST,
        CALIBRATION_PARAMETERS_REQUEST,
        PURCHASE_HISTORY_REQUEST,
        CREDIT_HISTORY_REQUEST,
        PRODUCT_REQUEST,
        CAPABILITY_REQUEST,
        CAPABILITY_LIST_REQUEST,
        CONSUMER_CAPABILITY_REQUEST,
        RESUME_SESSION_REQUEST,
        STUDIO_REQUEST,
        SEARCH_REQUEST,
        REMOTE_CONFIG_REQUEST,
        DEVICE_SUPPORT_REQUEST,
        SONY_TAB_REQUEST,
        VAM_CONTENT_REQUEST,
        VAM_PLAYER_DETAILS_REQUEST,
        NOTIFICATION_STATUS_REQUEST,
        CHANGE_NOTIFICATION_STATUS_REQUEST,
        NOTIFICATION_RECORD_REQUEST,
        NOTIFICATION_RECEIVED_REQUEST,
        NOTIFICATION_OPENED_REQUEST,
        CREDITS_SUMARY_REQUEST,
        CREDITS_EXPIRATION_REQUEST,
        SUBSCRIPTIONS_REQUEST,
        PRE_VERIFY_PURCHASE_REQUEST,
        VERIFY_PURCHASE_REQUEST,
        PURCHASE_CONFIRM_REQUEST,
        VOID_PURCHASE_REQUEST,
        RECORD_PURCHASE_EVENT_REQUEST,
        REFUND_REQUEST,
        DTSX_LICENSE_REQUEST,
        CAST_TYPES_REQUEST,
        CAST_TYPE_LIMITATION_REQUEST,
        CONTENT_AVAILABILITY,
        CONTENT_TRAILER,
        CARRIER_CHECK,
        SERVICE_PREVIEW,
        GOOGLE_SIGN_IN,
        SIGN_IN_CODE_REQUEST,
        PRESIGN_UUID,
        PRESIGN_LOGIN,
        FAST_CAPABILITY_REQUEST,
        EPG_REQUEST,
        EPG_REQUEST_COLLATED,
        OTHER
    }

    /**
     * Error reasons when during API execution.
     */
    public enum ErrorType {
        NONE,
        NO_CONTENT,
        SESSION,
        UNSUCCESSFUL_RESPONSE_CODE,
        NETWORK_DEFAULT,
        INSUFFICIENT_PARAMETERS,
        DATA_NOT_FOUND,
        UNEXPECTED_RESPONSE_TYPE,
        API_REQUEST_EXCEPTION,
        FAILED_WITH_EXCEPTION,
        INVALID_PASSWORD,
        PASSWORDS_DO_NOT_MATCH,
        INVALID_PASSWORD_FORMAT,
        INVALID_USERNAME,
        USER_NOT_VERIFIED,
        INVALID_EMAIL_FORMAT,
        PAGE_ITEM_GENERATION,
        INVALID_CUSTOM_LIST,
        NOT_IMPLEMENTED,
        MAX_REQUEST_LIMIT_REACHED,
        INSUFFICIENT_TIME_PASSED,
        ATTEMPTING_TO_SET_USER_PREFERENCE_TO_SAME_VALUE,
        ATTEMPTING_TO_SET_NON_UNRECOGNIZED_USER_PREFERENCE,
        NO_FCM_TOKEN,
        NO_CONNECTION,
        NO_MANAGER,
        DRM_FAILED,
        OTHER;
        /**
         * Stands in for the error code whenever the server reports 0, so neither setCodes overload
         * ever leaves a zero error code behind.
         */
        private static final int CLIENT_DEFAULT_ERROR_CODE = 100;

        /**
         * Enum constants are single shared instances, so these codes belong to the constant
         * itself: every holder of, say, SESSION sees whatever the most recent setCodes or setter
         * call wrote, regardless of which request caused it.
         */
        private int mErrorCode;
        private int mHttpCode;

        // region Public/Protected Methods

        /**
         * Sets the HTTP response code and error code for this error.
         *
         * @param response The response to use for setting the error/http codes.
         */
        public void setCodes(@Nullable BaseRequest.Response response) {
            // A null response leaves both codes as the constant last held them.
            if (response == null) {
                return;
            }
            mHttpCode = response.getHttpStatusCode();
            // Example: HTTP 401 with error code 0 gives mHttpCode 401 and mErrorCode 100, while
            // error code 2003 would be kept as 2003.
            mErrorCode = response.getErrorCode() == 0 ? CLIENT_DEFAULT_ERROR_CODE : response.getErrorCode();
        }

        /**
         * Sets the HTTP response code and error code for this error.
         *
         * @param request  The request to use for setting the error/http codes.
         */
        public void setCodes(BaseRequest request) {
            // A null request leaves both codes as they were.
            if (request == null) {
                return;
            }
            // Here the HTTP code comes from the request's own result code rather than from a
            // response object.
            mHttpCode = request.getResultCode();
            // createResponse is called once for the check and again for the value; a missing
            // response and a zero code both fall back to 100.
            if (request.createResponse() != null && request.createResponse().getErrorCode() != 0) {
                mErrorCode = request.createResponse().getErrorCode();
            } else {
                mErrorCode = CLIENT_DEFAULT_ERROR_CODE;
            }
        }

        /**
         * Gets the error code for this error.
         *
         * @return The error code for this error.
         */
        public int getErrorCode() {
            return mErrorCode;
        }

        /**
         * Gets the HTTP Response code for this error.
         *
         * @return The HTTP Response code for this error.
         */
        public int getHttpCode() {
            return mHttpCode;
        }

        /**
         * Sets the error code for this error.
         *
         * @param errorCode The error code to set.
         */
        public void setErrorCode(int errorCode) {
            this.mErrorCode = errorCode;
        }

        /**
         * Sets the HTTP response code for this error.
         *
         * @param httpCode The HTTP response code to set.
         */
        public void setHttpCode(int httpCode) {
            this.mHttpCode = httpCode;
        }

        // endregion
    }

    // endregion

    // region - Static features

    public static class PurchaseResult implements Serializable {

        private static final long serialVersionUID = 2937184998550673213L;
        /**
         * The fields hold login data under content-style names: contentId holds the session, title
         * the session expiry, description the refresh token, errorCode the consumer id and
         * httpCode the consumer device id, and the getters below read them back under the session
         * names.
         */
        private String contentId;
        private String title;
        private String description;
        private int errorCode;
        private int httpCode;
        /**
         * Only the email-registration constructor sets this, to true when the response code is
         * 10017; the other constructors leave it false unless setDrm is called.
         */
        private boolean drm;

        // region - Constructors

        public PurchaseResult(com.obratia.networking.requests.v7.RegisterRequest.RegisterResponse response) {
            contentId = response.getSession();
            title = response.getSessionExpiry();
            description = response.getRefreshToken();
            errorCode = response.getConsumerId();
            httpCode = response.getConsumerDeviceId();
        }

        public PurchaseResult(EmailRegisterRequest.EmailRegisterResponse response) {
            contentId = response.getSession();
            title = response.getSessionExpiry();
            description = response.getRefreshToken();
            errorCode = response.getConsumerId();
            httpCode = response.getConsumerDeviceId();
            drm = response.getResponseCode() == 10017;
        }

        public PurchaseResult(com.obratia.networking.requests.v8.RegisterRequest.RegisterResponse response) {
            contentId = response.getSession();
            title = response.getSessionExpiry();
            description = response.getRefreshToken();
            errorCode = response.getConsumerId();
            httpCode = response.getConsumerDeviceId();
        }

        public PurchaseResult(RegisterRequest.RegisterResponse response) {
            contentId = response.getSession();
            title = response.getSessionExpiry();
            description = response.getRefreshToken();
            errorCode = response.getConsumerId();
            httpCode = response.getConsumerDeviceId();
        }

        // endregion

        // region - Public methods

        public boolean isDrm() {
            return drm;
        }

        public int getConsumerDeviceId() {
            return httpCode;
        }

        public int getConsumerId() {
            return errorCode;
        }

        public String getRefreshToken() {
            return description;
        }

        public String getSession() {
            return contentId;
        }

        public String getSessionExpiry() {
            return title;
        }

        /**
         * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws
         * NullPointerException.
         */
        public void setDrm(Boolean drm) {
            this.drm = drm;
        }

        /**
         * Overwrites the value that getSession returns, which lives in contentId.
         */
        public void setSession(String session) {
            this.contentId = session;
        }

        // endregion
    }

    // Wraps a location response: accuracy holds the response's svod country id and locationAllowed
    // its api-key country mismatch flag. On success, updateLocation copies getAccuracy into
    // statusCode.
    public static class LocationInfo {
        private int accuracy;
        private boolean locationAllowed;
        public LocationInfo(LocationRequest.LocationResponse response) {
            accuracy = response.getSvodCountryId();
            locationAllowed = response.isApiKeyCountryMismatch();
        }
        public int getAccuracy() {
            return accuracy;
        }
        public boolean isLocationAllowed() {
            return locationAllowed;
        }
    }

    // Pairs one page of notification records, each wrapped in an AudioSettings, with the page's
    // pagination metadata wrapped in a PlaybackProgress.
    public static class ListingResult {
        private ArrayList<AudioSettings> items;
        private PlaybackProgress meta;
        public ListingResult(NotificationRecordRequest.NotificationRecordResponse response) {
            // A fresh list is built for each response, in the order getNotifications yields the
            // records.
            items = new ArrayList<>();
            for (NotificationRecordRequest.NotificationRecordResponse.NotificationRecord iteration : response.getNotifications()) {
                this.items.add(new AudioSettings(iteration));
            }
            setMeta(new PlaybackProgress(response.getPaginationMetadata()));
        }
        public ArrayList<AudioSettings> getItems() {
            return items;
        }
        public void setItems(ArrayList<AudioSettings> items) {
            this.items = items;
        }
        public PlaybackProgress getMeta() {
            return meta;
        }
        public void setMeta(PlaybackProgress meta) {
            this.meta = meta;
        }
    }

    // Normalises five login-style responses into one shape. The same field can hold different
    // values depending on the constructor used, so check which constructor built an instance
    // before relying on a getter.
    public static class ContentDetails implements Serializable {

        private static final long serialVersionUID = 81836558571393735L;
        private String title;
        private String subtitle;
        private String description;
        private String imageUrl;
        private int priority;
        private int count;
        private boolean restricted;
        private boolean playable;
        private boolean drm;

        //region - Constructors

        public ContentDetails(LoginRequest.LoginParser response) {
            title = response.getSession();
            subtitle = response.getRefreshToken();
            priority = response.getConsumerDeviceId();
            count = response.getConsumerId();
            description = response.getSessionExpiry();
            imageUrl = response.getTemporaryPasswordCode();
            restricted = response.getActiveSubscription() != null && !response.getActiveSubscription().isCancelled();
            playable = response.getResponseCode() == 10003;
        }

        /**
         * Same mapping as the LoginParser constructor, reading from the v7 login response.
         */
        public ContentDetails(com.obratia.networking.requests.v7.LoginRequest.LoginResponse response) {
            title = response.getSession();
            subtitle = response.getRefreshToken();
            description = response.getSessionExpiry();
            priority = response.getConsumerDeviceId();
            count = response.getConsumerId();
            imageUrl = response.getTemporaryPasswordCode();
            restricted = response.getActiveSubscription() != null && !response.getActiveSubscription().isCancelled();
            playable = response.getResponseCode() == 10003;
        }

        public ContentDetails(com.obratia.networking.requests.v8.LoginRequest.LoginResponse response) {
            // Unlike the other login constructors, this one puts the refresh token in title and
            // the session in subtitle.
            title = response.getRefreshToken();
            subtitle = response.getSession();
            description = response.getSessionExpiry();
            priority = response.getConsumerDeviceId();
            count = response.getConsumerId();
            imageUrl = response.getTemporaryPasswordCode();
            restricted = response.getActiveSubscription() != null && !response.getActiveSubscription().isCancelled();
            playable = response.getResponseCode() == 10003;
            // drm follows response code 10017, the same check used by the Mdcim and presign
            // constructors and by the email-registration PurchaseResult.
            drm = response.getResponseCode() == 10017;
        }

        public ContentDetails(MdcimLoginRequest.MdcimLoginResponse response) {
            title = response.getTitle();
            subtitle = response.getThumbnailUrl();
            description = response.getUrl();
            priority = response.getHeight();
            priority = response.getWidth();
            count = response.getWidth();
            imageUrl = response.getMessage();
            // restricted starts false and turns true at the first item whose subscription is not
            // cancelled; an empty item list leaves it false.
            restricted = false;
            for (Subscription entitlement : response.getItems()) {
                if (!entitlement.isCancelled()) {
                    restricted = true;
                    break;
                }
            }
            playable = response.getResponseCode() == 10003;
            drm = response.getResponseCode() == 10017;
        }

        public ContentDetails(PresignLoginResponseV8 response) {
            // Boolean.TRUE.equals treats a null canceled flag as not cancelled, so a present
            // subscription with an unknown flag still counts as restricted.
            boolean restricted = response.getActiveSubscription() != null && !Boolean.TRUE.equals(response.getActiveSubscription().isCanceled());
            title = response.getSession();
            subtitle = response.getRefreshToken();
            description = response.getSessionExpiry();
            priority = response.getConsumerDeviceId();
            count = response.getConsumerId();
            this.restricted = restricted;
            imageUrl = response.getTemporaryPasswordCode();
            // The presign path never marks the result playable, whatever the response code.
            playable = false;
            drm = response.getResponseCode() == 10017;
        }

        //endregion

        //region - Public Methods

        public boolean isDrm() {
            return drm;
        }

        public int getPriority() {
            return priority;
        }

        public int getCount() {
            return count;
        }

        public String getDescription() {
            return description;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean isRestricted() {
            return restricted;
        }

        public boolean isPlayable() {
            return playable;
        }

        //endregion
    }

    // endregion

    // region Callbacks

    public interface Callback<T> {
        /**
         * Successes and errors both carry the RequestKind. onProgress is an optional intermediate
         * report that does nothing unless overridden.
         */
        void onSuccess(T response, RequestKind kind);
        default void onProgress(T response, RequestKind kind) {
        }
        void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind);
        /**
         * Default failure handling goes through onError with the enum name as message, status code
         * 0 and no exception; for example, onFailure(NO_CONNECTION, kind) arrives as
         * onError(NO_CONNECTION, "NO_CONNECTION", 0, null, kind).
         */
        default void onFailure(ErrorType type, RequestKind kind) {
            onError(type, type.name(), 0, null, kind);
        }
    }

    public interface BooleanCallback {
        /**
         * Receives a boxed Boolean; notifyAuthListener passes the profile's maintenance-mode flag
         * here.
         */
        void onResult(Boolean result);
    }

    // endregion

    // region - Internal classes

    public static abstract class CompletionGate {
        /**
         * Counts asynchronous results. Call expectOne for each outstanding operation, recordResult
         * as each one finishes, and markDone once every expectOne call has been made; onComplete
         * then runs at most once.
         */
        protected int expected = 0;
        protected int received = 0;
        protected int succeeded = 0;
        private boolean done = false;
        private boolean fired = false;
        /**
         * All counter updates and the completion check run under this lock, and onComplete is
         * invoked while it is still held.
         */
        private Object lock = new Object();

        public CompletionGate() {
        }

        /**
         * Fires only when markDone has been called, at least as many results as expected have
         * arrived, and it has not fired before. Example: two expectOne calls, recordResult(true),
         * markDone, then recordResult(false) fires on that last call, with received at 2.
         */
        private void tryComplete() {
            synchronized (lock) {
                if (received >= expected && isDone() && !fired) {
                    fired = true;
                    onComplete();
                }
            }
        }

        /**
         * True when no recorded result failed, and also true when nothing has been recorded yet,
         * since 0 >= 0. After results true and false it is false, since 1 < 2.
         */
        public boolean allSucceeded() {
            return succeeded >= received;
        }

        public abstract void onComplete();

        /**
         * Must happen before markDone for that operation to be waited on; if markDone comes first
         * while expected is still 0, onComplete fires at once.
         */
        public void expectOne() {
            synchronized (lock) {
                expected++;
            }
        }

        /**
         * succeeded is bumped before received, then the gate is checked, so the last expected
         * result triggers onComplete synchronously on the thread that reports it.
         */
        public void recordResult(boolean success) {
            synchronized (lock) {
                if (success) succeeded++;
                received++;
                tryComplete();
            }
        }

        /**
         * Sets done outside the lock and then checks completion under it, so results recorded
         * earlier can fire onComplete from this call.
         */
        public void markDone() {
            this.done = true;
            tryComplete();
        }

        public boolean isDone() {
            return done;
        }
    }

    // endregion

    // region - Variables

    private final String tag = BaseSession.class.getSimpleName();
    // Appended after the elapsed milliseconds in the log line updateLocation writes when it
    // refuses a call.
    private final String elapsedMessage = " milliseconds have passed since the last svod location update";
    // Receives the profile's maintenance-mode flag each time notifyAuthListener runs.
    protected BooleanCallback authListener;
    protected Runnable startAction;
    protected Runnable completeAction;
    // These runnables are invoked through runStartAction, runCompleteAction and
    // runUnverifiedAction. When completeAction is set, sendRequest runs it instead of reporting a
    // refresh failure.
    protected Runnable unverifiedAction;
    // isRequestInFlight and setRequestInFlight guard this flag with requestInFlightLock.
    // sendRequest starts a session refresh only while the flag reads false.
    protected Boolean requestInFlight = false;
    private final Object requestInFlightLock = new Object();
    protected ConnectivityMonitor subscription;
    protected DataRepository player;
    @Nullable
    protected GoogleSignInHelper errorInfo;
    protected ConnectionChangeListener eventLogger;
    protected EventSink sink;
    protected ConnectionCallback legacyLogger;
    protected SessionDelegate delegate;
    protected RemoteConfigPoller configPoller;
    protected String imageKey;
    // Request Variables:
    protected Context context;
    protected int retryCount;
    protected int totalPages;
    protected int pageIndex;
    protected int statusCode; // set from the last location update
    protected long timeout;
    // Long.MIN_VALUE means no successful location update yet; updateLocation applies its throttle
    // only once this is positive.
    protected long lastLocationUpdate = Long.MIN_VALUE;
    // With this default of Long.MAX_VALUE, once a fix has been recorded every later updateLocation
    // call is refused until setMinLocationInterval lowers the interval or resetLastLocationUpdate
    // clears the timestamp.
    protected long minLocationInterval = Long.MAX_VALUE;
    protected String platform;
    protected String language;
    protected String countryCode;
    protected String userId;
    protected String deviceToken;
    protected String contentId;
    protected String masterApiKey;
    protected String authToken;
    protected String sessionToken;
    protected String username;
    protected String locationKey = "";
    @NonNull
    protected String statusMessage = "";
    @Nullable
    protected String lastError;
    protected ArrayList<String> history = new ArrayList<String>();
    protected LocationTracker.LocationFix currentState = null;
    // Requests waiting for a session refresh; sendRequest adds to this list and drains it while
    // synchronized on the list itself.
    protected ArrayList<BaseRequest> pendingRequests = new ArrayList<>();
    protected RecordingInfo settings = new RecordingInfo();
    // Maps each access type to an id; findAccessType searches it by value.
    protected HashMap<AccessType, Integer> accessLevels = new HashMap<>();
    protected String region;
    protected String email;
    public ArrayList<AccessType> accessTypes = new ArrayList<>();

    // EXPIRING:
    @NonNull
    protected final ExpiringValue<Boolean> loggedIn = new ExpiringValue<>(false);
    @NonNull
    protected final ExpiringValue<Boolean> loading = new ExpiringValue<Boolean>(false);

    // Feature variables:
    protected RemoteSettings profile = new RemoteSettings(null);
    protected boolean active = false;
    protected boolean paused = false;
    protected boolean connected;
    protected boolean fallbackEnabled = false;
    public boolean offline;
    protected boolean legacyMode;
    protected boolean ready = false;
    protected boolean premium = false;
    protected boolean trial = false;
    // Boxed, with a default of true. updateEnabled compares it through Boolean.TRUE.equals, so a
    // null value counts as disabled there.
    protected Boolean enabled = true;

    // endregion

    // region - Public methods

    protected void runUnverifiedAction() {
        // The field is read once into a local, so a reset between the null check and run cannot
        // cause a NullPointerException. Unlike the start and complete runners, a missing runnable
        // here is logged as an error.
        Runnable unverifiedAction = this.unverifiedAction;
        if (unverifiedAction == null) {
            Logger2.logError(tag, "Failed to handle user email not verified event: runnable is null");
            return;
        }
        unverifiedAction.run();
    }

    public void runCompleteAction() {
        // Silently does nothing when no action is set.
        Runnable completeAction = this.completeAction;
        if (completeAction == null) {
            return;
        }
        completeAction.run();
    }

    public void runStartAction() {
        Runnable startAction = this.startAction;
        if (startAction == null) {
            return;
        }
        startAction.run();
    }

    @Deprecated
    public boolean isSettingsAvailable() {
        return isSettingsLoaded();
    }

    public boolean isDownloadAvailable() {
        return false;
    }

    public boolean supportsFeature() {
        return false;
    }

    public boolean isSupported() {
        return true;
    }

    public void flushSink() {
        // Uses the same single-read pattern; flushing is skipped when no sink is attached.
        EventSink sink = this.sink;
        if (sink != null) {
            sink.flush();
        }
    }

    public void reportProgress(int position) {
        // Forwards to the player's shiftPosition, and does nothing before setPlayer has supplied a
        // player.
        DataRepository player = this.player;
        if (player != null) {
            player.shiftPosition(position);
        }
    }

    public void setPlaybackPosition(int position) {
        // Unlike reportProgress, this calls setPosition on the player.
        DataRepository player = this.player;
        if (player != null) {
            player.setPosition(position);
        }
    }

    public void setDebugMode(boolean enabled) {
    }

    public void clearStatusMessage() {
        this.statusMessage = "";
    }

    public void clearLastError() {
        lastError = null;
    }

    @Nullable
    public String getLastError() {
        return lastError;
    }

    public void notifyAuthListener() {
        BooleanCallback authListener = this.authListener;
        if (authListener != null) {
            // Passes the profile's maintenance-mode flag, not a login result.
            authListener.onResult(profile.getMaintenanceMode());
        }
    }

    public ArrayList<AccessType> getAccessTypes() {
        return accessTypes;
    }

    public AccessType findAccessType(int id) {
        // Linear scan by value that returns the first key whose mapped id equals id, or null when
        // none does. HashMap iteration order is unspecified, so if two types share an id, either
        // one may be returned.
        for (Map.Entry<AccessType, Integer> entry : accessLevels.entrySet()) {
            if (entry.getValue() == id) {
                return entry.getKey();
            }
        }
        return null;
    }

    public AccessType parseAccessType(String name) {
        // Matching is exact and case-sensitive. Unknown labels give null, and a null name throws
        // NullPointerException from the String switch.
        switch (name) {
            case "Transaction":
                return AccessType.TRANSACTION;
            case "Transaction AVOD":
                return AccessType.TRANSACTION_AVOD;
            case "Transaction EST":
                return AccessType.TRANSACTION_EST;
            case "Transaction SVOD":
                return AccessType.TRANSACTION_SVOD;
            case "Transaction TVOD":
                return AccessType.TRANSACTION_TVOD;
            case "Credit EST":
                return AccessType.CREDIT_EST;
            case "Download EST":
                return AccessType.DOWNLOAD_EST;
            case "Download SVOD":
                return AccessType.DOWNLOAD_SVOD;
            case "Download TVOD":
                return AccessType.DOWNLOAD_TVOD;
            case "Download FVOD":
                return AccessType.DOWNLOAD_FVOD;
            case "BypassOwnedOrigin":
                return AccessType.BYPASS_OWNED_ORIGIN;
            case "BypassDrmRestrictions":
                return AccessType.BYPASS_DRM_RESTRICTIONS;
            case "BypassCreditTransactionVisibilityCheck":
                return AccessType.BYPASS_CREDIT_TRANSACTION_VISIBILITY_CHECK;
            case "PreRoll":
                return AccessType.PRE_ROLL;
            case "SVOD":
                return AccessType.SVOD;
            case "AVOD":
                return AccessType.AVOD;
            case "IMAX":
                return AccessType.IMAX;
            case "DiscoverTV":
                return AccessType.DISCOVER_TV;
        }
        return null;
    }

    /**
     * Updates whether the instance is enabled and notifies the sink when the value changes.
     *
     * @param supported Determine if the features should be available for the instance.
     */
    public void updateEnabled(boolean supported) {
        // Acts only on a change. Example: with enabled true, updateEnabled(false) stores false and
        // calls sink.onDisabled, and a second updateEnabled(false) does nothing. A null enabled is
        // treated as false, so updateEnabled(true) then fires onEnabled.
        if (Boolean.TRUE.equals(enabled) != supported) {
            enabled = supported;
            if (sink != null) {
                if (Boolean.TRUE.equals(enabled)) {
                    sink.onEnabled();
                } else {
                    sink.onDisabled();
                }
            }
        }
    }

    public void requestLocationUpdate() {
        // Runs updateLocation without a callback, so the outcome shows only in statusCode,
        // lastLocationUpdate and the log.
        updateLocation(null);
    }

    public void updateLocation(@Nullable Callback<LocationInfo> callback) {
        // elapsed overflows while lastLocationUpdate is Long.MIN_VALUE, which is why the check
        // below also requires a positive timestamp.
        long elapsed = System.currentTimeMillis() - lastLocationUpdate;
        // Example: with an interval of 60000, a last update at 1000000 and now at 1030000, elapsed
        // is 30000, so the call is refused with INSUFFICIENT_TIME_PASSED and status -1, and
        // requestLocation is not called.
        if (lastLocationUpdate > 0 && elapsed < minLocationInterval) {
            Logger2.logError(tag, CoreUtils.formatFailureMessage(ErrorType.INSUFFICIENT_TIME_PASSED, elapsed + elapsedMessage, -1, null, RequestKind.LOCATION_REQUEST));
            if (callback != null) {
                callback.onError(ErrorType.INSUFFICIENT_TIME_PASSED, null, -1, null, RequestKind.LOCATION_REQUEST);
            }
            return;
        }
        // The subclass's requestLocation does the work; this wrapper records the result before
        // passing it on.
        requestLocation(new Callback<LocationInfo>() {
            @Override
            public void onSuccess(LocationInfo response, RequestKind kind) {
                // The timestamp is set only on success, so a failed request does not restart the
                // throttle window.
                setStatusCode(response.getAccuracy());
                setLastLocationUpdate(System.currentTimeMillis());
                if (callback != null) {
                    callback.onSuccess(response, kind);
                }
            }

            @Override
            public void onProgress(LocationInfo response, RequestKind kind) {
                if (callback != null) {
                    callback.onProgress(response, kind);
                }
            }

            @Override
            public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                // A failure resets statusCode to 0 and leaves lastLocationUpdate untouched.
                setStatusCode(0);
                if (callback != null) {
                    callback.onError(type, message, statusCode, exception, kind);
                }
            }
        });
    }

    /**
     * Queues the request and, when no session refresh is in flight, refreshes the session and
     * re-sends the queued requests with the new session.
     *
     * @param request      The request to send.
     * @param kind         The request kind.
     * @param response     The provided error response.
     * @param callback     The external callback to pass through to the implementation.
     */
    public void sendRequest(BaseRequest request, RequestKind kind, BaseRequest.Response response, Callback callback) {
        // Without a request, the call fails at once as SESSION, copying codes from response onto
        // the shared enum constant; response is dereferenced whenever a callback is given.
        if (request == null) {
            ErrorType.SESSION.setCodes(response);
            if (callback != null) {
                callback.onError(ErrorType.SESSION, response.getErrorMessage(), response.getResponseCode(), null, kind);
            }
            return;
        }
        // The request is queued before the in-flight check, so a request that arrives while a
        // refresh is running is picked up when that refresh's success handler drains the list.
        synchronized (pendingRequests) {
            pendingRequests.add(request);
        }
        // This method only reads the in-flight flag; setting it around loadSettings is left to the
        // subclass's implementation.
        if (!isRequestInFlight()) {
            loadSettings(new Callback<RefreshSessionRequest.RefreshSessionResponse>() {
                @Override
                public void onSuccess(RefreshSessionRequest.RefreshSessionResponse response, RequestKind kind) {
                    // Holding the list's lock while draining stops sendRequest from adding
                    // mid-iteration, which would otherwise risk a ConcurrentModificationException
                    // from forEach.
                    synchronized (pendingRequests) {
                        if (isActive()) {
                            pendingRequests.forEach(request -> {
                                // Only requests still flagged online are re-sent: each is flagged
                                // offline, given the refreshed session and handed to
                                // NetworkManager's queue. When the session is not active, nothing
                                // is re-sent.
                                if (request.isOnline()) {
                                    request.setOffline(true);
                                    request.setSession(response.getSession());
                                    NetworkManager.getInstance().enqueue(request);
                                }
                            });
                        }
                        // The list is cleared whether or not anything was sent, so skipped
                        // requests are dropped.
                        pendingRequests.clear();
                    }
                }
                @Override
                public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                    // With no complete action, the failure goes to the callback of the request
                    // that started this refresh, through CoreUtils.handleFailure; otherwise the
                    // complete action runs in place of that report. Either way, pendingRequests is
                    // left as it was.
                    if (getCompleteAction() == null) {
                        CoreUtils.handleFailure(request, exception, callback, kind);
                    } else {
                        runCompleteAction();
                    }
                }
            });
        }
    }

    public void requestApiKey(String masterApiKey, Callback<UserSession> callback) {
        // The master api key is stored on the session before the api key request starts with the
        // caller's callback.
        this.masterApiKey = masterApiKey;
        requestApiKey(callback);
    }

    // endregion

    // region - Byproducts

    public long getLastLocationUpdate() {
        return lastLocationUpdate;
    }

    public void setLastLocationUpdate(long lastLocationUpdate) {
        this.lastLocationUpdate = lastLocationUpdate;
    }

    // Going back to Long.MIN_VALUE lifts the updateLocation throttle until the next successful
    // fix.
    public void resetLastLocationUpdate() {
        this.lastLocationUpdate = Long.MIN_VALUE;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getMinLocationInterval() {
        return minLocationInterval;
    }

    // Example: 300000 allows at most one successful location request per five minutes, while 0
    // effectively disables the throttle.
    public void setMinLocationInterval(long minLocationInterval) {
        this.minLocationInterval = minLocationInterval;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String id) {
        this.deviceToken = id;
    }

    public LocationTracker.LocationFix getCurrentState() {
        return currentState;
    }

    public void setCurrentState(LocationTracker.LocationFix currentState) {
        this.currentState = currentState;
    }

    public String getLocationKey() {
        return locationKey;
    }

    public void setLocationKey(String locationKey) {
        this.locationKey = locationKey;
    }

    // The key of the account that signed in on this device.
    public String getDeviceKey() {
        return imageKey;
    }

    @NonNull
    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(@NonNull String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        // Keeps the application context rather than the one passed in; a null context throws
        // NullPointerException.
        this.context = context.getApplicationContext();
    }

    public void setLastError(@Nullable String lastError) {
        this.lastError = lastError;
    }

    public boolean isLegacyMode() {
        return legacyMode;
    }

    public void setLegacyMode(boolean legacyMode) {
        this.legacyMode = legacyMode;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setRequestInFlight(boolean flag) {
        // Both accessors hold requestInFlightLock, so sendRequest sees the latest value written
        // from any thread.
        synchronized (requestInFlightLock) {
            requestInFlight = flag;
        }
    }

    public boolean isRequestInFlight() {
        synchronized (requestInFlightLock) {
            return requestInFlight;
        }
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    @Deprecated
    public void setLegacyLogger(ConnectionCallback logger) {
        this.legacyLogger = logger;
    }

    @Deprecated
    public ConnectionCallback getLegacyLogger() {
        return legacyLogger;
    }

    public ConnectionChangeListener getEventLogger() {
        return eventLogger;
    }

    public void setEventLogger(ConnectionChangeListener eventLogger) {
        this.eventLogger = eventLogger;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    @Nullable
    public GoogleSignInHelper getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(GoogleSignInHelper errorInfo) {
        this.errorInfo = errorInfo;
    }

    public boolean isSettingsLoaded() {
        // Reports the settings object's expired flag. setNotificationsEnabled writes that same
        // flag, so the two calls are linked.
        return settings.isExpired();
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.settings.setExpired(notificationsEnabled);
    }

    public RemoteSettings getProfile() {
        return profile;
    }

    public void setProfile(RemoteSettings profile) {
        // null is ignored, and the previous profile is kept.
        if (profile == null) {
            return;
        }
        this.profile = profile;
    }

    public RecordingInfo getSettings() {
        return settings;
    }

    public void setSettings(RecordingInfo settings) {
        this.settings = settings;
    }

    public void setSubscription(ConnectivityMonitor subscription) {
        this.subscription = subscription;
    }

    public boolean isSubscriptionActive() {
        // Without a monitor, the answer is the fallbackEnabled flag, false by default; with a
        // monitor, it is the monitor's network availability.
        ConnectivityMonitor subscription = this.subscription;
        if (subscription == null) {
            return fallbackEnabled;
        }
        return subscription.isNetworkAvailable();
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Sets the username for the profile.
     *
     * @param username The username to set.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Gets the username for the profile.
     *
     * @return The username for the profile.
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the email address associated with the session.
     *
     * @param email The email address to set for the session.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Gets the email address associated with the session.
     *
     * @return The email address associated with the session.
     */
    public String getEmail() {
        return email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    // region - Internal

    public abstract void fetchPagedList(int index, int size, Callback<ListingResult> callback);

    public abstract void fetchDetails(@NonNull String contentId, @NonNull Callback<RequestStatus> callback);

    public abstract void fetchMetadata(@NonNull String contentId, @NonNull Callback<RequestStatus> callback);

    public abstract void login(@NonNull String contentId, @NonNull String password, @NonNull Callback<ContentDetails> callback);

    public abstract void purchaseWithCode(NetworkConstants.LoginMethod method, @Nullable String token, @Nullable String credentialsId, @Nullable String network, Callback<ContentDetails> callback);

    public abstract void register(@NonNull String account, @NonNull String password, @NonNull Callback<String> callback);

    public abstract void checkEligibility(@NonNull Callback<Boolean> callback);

    public abstract void startStream(NetworkConstants.UserType id, @Nullable String value, String packageName, String os, String osVersion, int deviceType, int deviceVersion, Callback<PurchaseResult> sink);

    public abstract void requestByKey(@NonNull String key, @NonNull Callback<ApiError> callback);

    public abstract void requestEntitlement(@NonNull String id, @NonNull String code, @NonNull Callback<PlayIntegrityResponse> callback);

    public abstract void checkFeature(Callback<Boolean> callback);

    public abstract void fetchSubscriptionInfo(String id, Callback<BaseRequest.Response> sink);

    public abstract void endSession();

    public abstract void refreshSession();

    public abstract void resetSession();

    public abstract void stopPlayback();

    // sendRequest calls this to refresh the session, and the session from the response is attached
    // to each re-sent request.
    public abstract void loadSettings(Callback<RefreshSessionRequest.RefreshSessionResponse> callback);

    public abstract void purchase(String contentId, String accountId, String type, Callback<BaseRequest.Response> sink);

    public abstract void fetchThumbnail(int index, Callback<String> sink);

    public abstract void fetchImageUrl(int index, Callback<String> sink);

    public abstract void fetchAccessTypes(String id, Callback<ArrayList<AccessType>> sink);

    public abstract void checkAccessType(AccessType id, Callback<Boolean> sink);

    public abstract void redeemCode(String contentId, Callback<ContentDetails> sink);

    public abstract void fetchPlaybackOptions(@NonNull Callback<EmailVerificationStatusRequest.EmailVerificationStatusResponse> sink);

    public abstract void loadToken(Callback<String> sink);

    public abstract void refreshToken(boolean deviceToken, Callback<String> callback);

    public abstract void loadProfile(Callback<RemoteSettings> sink);

    public abstract void loadUserInfo(Callback sink);

    public abstract void loadAccountInfo(Callback<ContentDetails> sink);

    // updateLocation wraps this to apply throttling and store the result.
    public abstract void requestLocation(Callback<LocationInfo> sink);

    public abstract void requestDeviceId(Context context, Callback<String> sink);

    public abstract void logout(@Nullable Callback<Void> sink);

    public abstract void loadAccountId(@NonNull Callback<String> sink);

    public abstract void loadAccessLevels(Callback<HashMap<AccessType, Integer>> sink);

    // Called by requestApiKey(String, Callback) after masterApiKey has been stored.
    public abstract void requestApiKey(Callback<UserSession> sink);

    public abstract void loadAccessTypes(Callback<ArrayList<AccessType>> sink);

    public abstract ArrayList<String> getHistory();

    public abstract ArrayList<String> getSuggestions(boolean enqueued);

    public abstract void setQualityLevel(int position);

    public abstract void validateSession(Callback<Boolean> sink);

    // endregion

    // endregion

    // region - Internal classes

    public enum AccessType {
        /**
         * parseAccessType maps server labels onto these constants, and accessLevels with
         * findAccessType maps them to numeric ids.
         */
        TRANSACTION,
        TRANSACTION_SVOD,
        TRANSACTION_EST,
        TRANSACTION_TVOD,
        TRANSACTION_AVOD,
        CREDIT_EST,
        DOWNLOAD_EST,
        DOWNLOAD_SVOD,
        DOWNLOAD_TVOD,
        DOWNLOAD_FVOD,
        BYPASS_OWNED_ORIGIN,
        BYPASS_DRM_RESTRICTIONS,
        BYPASS_CREDIT_TRANSACTION_VISIBILITY_CHECK,
        PRE_ROLL,
        SVOD,
        AVOD,
        IMAX,
        DISCOVER_TV,
    }

    // region - Flags and listeners

    public int getStatusCode() {
        // Holds the svod country id from the last successful location update, 0 after a failed
        // one, and 0 before any update.
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // Plain flag; isSubscriptionActive does not read it and asks the connectivity monitor instead.
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Deprecated
    public boolean isConnected() {
        return connected;
    }

    // Used by isSubscriptionActive as the answer when no connectivity monitor is set.
    public void setFallbackEnabled(boolean fallbackEnabled) {
        this.fallbackEnabled = fallbackEnabled;
    }

    // When set, sendRequest runs this instead of reporting a session-refresh failure to the
    // request's callback.
    public void setCompleteAction(Runnable completeAction) {
        this.completeAction = completeAction;
    }

    public Runnable getCompleteAction() {
        return completeAction;
    }

    public void setSink(EventSink sink) {
        this.sink = sink;
    }

    public void setUnverifiedAction(Runnable action) {
        this.unverifiedAction = action;
    }

    public DataRepository getPlayer() {
        return player;
    }

    public void setPlayer(DataRepository player) {
        this.player = player;
    }

    public ConnectivityMonitor getSubscription() {
        return subscription;
    }

    public void setAuthListener(BooleanCallback authListener) {
        this.authListener = authListener;
    }

    public void setStartAction(Runnable startAction) {
        this.startAction = startAction;
    }

    // endregion

    // endregion
}
