package com.obratia.core;

import android.content.Context;

import com.obratia.core.data.AudioSettings;
import com.obratia.core.data.PlaybackProgress;
import com.obratia.core.data.UserSession;
import com.obratia.core.data.RemoteConfig;
import callbacks.ConnectionChangeListener;
import com.obratia.core.listeners.ConnectionTransitionListener;
import com.obratia.core.utility.CoreUtility;
import com.obratia.networking.Logger2;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.v6.LoginRequest;
import com.obratia.networking.requests.v6.NotificationRecordRequest;
import com.obratia.networking.requests.v6.RefreshSessionRequest;
import com.obratia.networking.requests.v6.RegisterRequest;
import com.obratia.networking.requests.v6.SvodLocationRequestV6;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Base class for a user session against the backend services.
 */
public abstract class SessionManager
{
    protected Context mContext;
    protected UserDataManager mUserDataManager;

    protected String mPackageName;
    protected String mSessionToken;
    protected String mRefreshToken;
    protected String mSessionExpiry;
    protected int mConsumerId, mConsumerDeviceId;
    protected String mApiKey;
    protected String mMasterApiKey;
    protected String mUsername;
    protected String mFCMToken;
    protected int mDeviceId;
    protected String mModelName;
    protected String mSoftwareVersion;
    protected String mLanguage;
    protected ArrayList<String> mSupportFlags;
    protected String mCountryCode;
    protected RemoteConfig mRemoteConfig;
    protected RemoteConfigPoller mRemoteConfigManager;
    private final String TAG = "SessionManager";
    /**
     * Starts with a space because it is appended straight after the elapsed milliseconds.
     */
    private final String INSUFFICIENT_TIME_ERROR_MESSAGE = " milliseconds have passed since the last svod location update";
    protected int mSvodCountryId;
    protected long mLastTimeLocationUpdated;
    protected long mLocationUpdateInterval;
    protected String mHardwareId;
    protected String mSsaid;
    protected boolean mNonceRequired;
    protected boolean mIsSubscriptionActive;
    protected boolean mImaxSupported;
    protected int mCredit;
    protected ArrayList<CapabilityType> mCapabilityTypes;

    /**
     * Optional listener for handling maintenance mode changes
     */
    protected MaintenanceModeListener mMaintenanceModeListener;
    public interface MaintenanceModeListener{
        void onMaintenanceModeChanged(Boolean isEnabled);
    }

    /**
     * Optional listener for handling connection changes
     */
    protected ConnectionChangeListener mConnectionChangeListener;
    protected boolean mHasConnection;


    protected ConnectionTransitionListener mConnectionTransitionListener;
    protected boolean mRequestHasTimedOut;


    protected Boolean mIsSessionRefreshing = false;
    private final Object mSessionRefreshingLock = new Object();
    protected Runnable mOnSessionRefreshedRunnable;

    protected boolean mAllowOfflineMode;
    protected Boolean mIsInOnlineMode;

    /**
     * Counts started and completed requests of a batch and calls {@link #onComplete()} once,
     * after new requests have ended and every started request has completed.
     */
    public abstract static class ContentBatchRequest
    {
        protected int requestsStarted = 0;
        protected int requestsCompleted = 0;
        protected int requestsSuccess = 0;
        private boolean newRequestsEnded = false;
        private boolean onCompleteCalled = false;
        private Object lock = new Object();

        /**
         * Call this only after the last startRequest of the batch. A request started after
         * onComplete has run is not waited for.
         */
        public void endNewRequests(){
            newRequestsEnded = true;
            checkAndCallOnComplete();
        }

        public boolean newRequestsEnded(){
            return newRequestsEnded;
        }

        /**
         * Must be called before the matching completeRequest. Otherwise, once new requests have
         * ended, completed can catch up with started while requests are still running.
         */
        public void startRequest(){
            synchronized (lock) {
                requestsStarted++;
            }
        }

        /**
         * Counts the request as completed whether or not it succeeded. Only a true argument adds
         * to requestsSuccess, so requestsCompleted minus requestsSuccess gives the failures.
         */
        public void completeRequest(boolean complete){
            synchronized (lock) {
                if(complete){
                    requestsSuccess++;
                }

                requestsCompleted++;
                checkAndCallOnComplete();
            }
        }

        private void checkAndCallOnComplete() {
            synchronized (lock) {
                // onComplete fires only when all three conditions hold, and the flag keeps it to a
                // single call. Example: three requests started, endNewRequests called and two
                // completed gives 2 >= 3, so nothing happens. The third completion gives 3 >= 3
                // and onComplete runs. If endNewRequests is called with nothing started, 0 >= 0
                // holds and onComplete runs at once.
                if (requestsCompleted >= requestsStarted && newRequestsEnded() && !onCompleteCalled) {
                    onCompleteCalled = true;
                    // onComplete runs on the thread that made the last qualifying call, and while
                    // lock is held. Other threads calling startRequest or completeRequest wait
                    // until it returns.
                    onComplete();
                }
            }

        }

        public abstract void onComplete();
    }

    public static class NotificationRecordResponse
    {
        private PlaybackProgress mPaginationMetadata;
        private ArrayList<AudioSettings> mNotifications = new ArrayList<>();

        /**
         * The response and its notification list must not be null. Each entry is wrapped in this
         * package's AudioSettings.
         */
        public NotificationRecordResponse(NotificationRecordRequest.NotificationRecordResponse response){
            for(NotificationRecordRequest.NotificationRecordResponse.NotificationRecord metadata : response.getNotifications()){
                mNotifications.add(new AudioSettings(metadata));
            }
            setPaginationMetadata(new PlaybackProgress(response.getPaginationMetadata()));
        }

        /**
         * Returns the stored list itself, in the order the response listed the notifications.
         */
        public ArrayList<AudioSettings> getNotifications(){
            return mNotifications;
        }

        public void setNotifications(ArrayList<AudioSettings> notifications){
            mNotifications = notifications;
        }

        public PlaybackProgress getPaginationMetadata(){
            return mPaginationMetadata;
        }

        public void setPaginationMetadata(PlaybackProgress paginationMetadata){
            mPaginationMetadata = paginationMetadata;
        }
    }

    public enum CapabilityType
    {
        TRANSACTION(1, 15),
        TRANSACTION_SVOD(5, 16),
        TRANSACTION_EST(6, 17),
        TRANSACTION_TVOD(7,18),
        PRE_ROLL(9, 10),
        CREDIT_EST(13, 14),
        DISCOVER_TV(21, 22),
        BYPASS_OWNED_ORIGIN(23, 24),
        BYPASS_DRM_RESTRICTIONS(25, 26),
        SVOD(28, 29),
        IMAX(30,31),
        BYPASS_CREDIT_TRANSACTION_VISIBILITY_CHECK(32,33),
        DOWNLOAD_EST(70, 66),
        DOWNLOAD_SVOD(71, 67),
        DOWNLOAD_TVOD(72, 68),
        DOWNLOAD_FVOD(73, 69);

        private int mBraviaValue;
        private int mXperiaValue;
        /**
         * Matches either the Bravia or the Xperia value, so the caller need not say which platform
         * the number came from. The two value sets do not overlap, so each number maps to at most
         * one constant. Returns null for a number no constant carries, so callers must check the
         * result before using it.
         */
        public static CapabilityType getCapabilityType(int capabilityType){
            for(CapabilityType c : values()){
                if(c.getXperiaValue() == capabilityType || c.getBraviaValue() == capabilityType){
                    return c;
                }
            }
            return null;
        }
        /**
         * The Bravia value comes first, then the Xperia value; SVOD(28, 29), for example, answers
         * to 28 or 29.
         */
        CapabilityType(int braviaValue, int xperiaValue) {
            mBraviaValue = braviaValue;
            mXperiaValue = xperiaValue;
        }
        public int getBraviaValue() {
            return mBraviaValue;
        }
        public int getXperiaValue() {
            return mXperiaValue;
        }

    }

    /**
     * Error type used by the session manager
     * Set from {@link ApiRequest}
     */
    public enum ErrorType
    {
        NONE,
        NO_CONTENT,
        SESSION,
        UNSUCCESSFUL_RESPONSE_CODE,
        NETWORK_DEFAULT,
        DATA_NOT_FOUND,
        UNEXPECTED_RESPONSE_TYPE,
        API_REQUEST_EXCEPTION,
        FAILED_WITH_EXCEPTION,
        INVALID_PASSWORD,
        INVALID_USERNAME,
        INVALID_EMAIL_FORMAT,
        PAGE_ITEM_GENERATION,
        INVALID_CUSTOM_LIST,
        NOT_IMPLEMENTED,
        MAX_REQUEST_LIMIT_REACHED,
        INSUFFICIENT_TIME_PASSED,
        NO_FCM_TOKEN,
        OTHER;
        private static final int CLIENT_DEFAULT_ERROR_CODE = 100;
        private int mErrorCode;
        private int mHttpCode;

        /**
         * Sets the error/http codes using the apiRequest's response
         * @param apirequest
         */
        public void setCodes(ApiRequest apirequest){
            // A null request leaves both codes as they were.
            if(apirequest == null){
                return;
            }
            // The codes are stored on the enum constant itself, which is shared by every use of
            // that constant. The most recent setCodes or setter call wins for all holders.
            mHttpCode = apirequest.getHttpStatusCode();
            // A missing response, or an error code of 0, is reported as CLIENT_DEFAULT_ERROR_CODE
            // (100). The HTTP code is still taken from the request.
            if(apirequest.getResponse() == null || apirequest.getResponse().getErrorCode() == 0){
                mErrorCode = CLIENT_DEFAULT_ERROR_CODE;
            }else{
                mErrorCode = apirequest.getResponse().getErrorCode();
            }
        }

        /**
         * Sets the error/http codes using the apiRequest's response
         * @param response
         */
        public void setCodes(ApiRequest.ApiResponse response){
            // A null response leaves both codes as they were.
            if(response == null){
                return;
            }
            mHttpCode = response.getHttpResponseCode();
            // An error code of 0 means none was sent, and becomes 100.
            if(response.getErrorCode() == 0){
                mErrorCode = CLIENT_DEFAULT_ERROR_CODE;
            }else{
                mErrorCode = response.getErrorCode();
            }
        }

        /**
         * Returns the HTTP response code
         * @return
         */
        public int getHttpCode(){
            return mHttpCode;
        }


        public void setHttpCode(int httpCode) {
            mHttpCode = httpCode;
        }

        /**
         * Returns the Session Manager Error Code, defaults to 100
         * @return
         */
        public int getErrorCode(){
            return mErrorCode;
        }

        public void setErrorCode(int errorCode) {
            mErrorCode = errorCode;
        }
    }

    /**
     * The RequestType enumerator is used to identify what action or set of actions an error occurred in.
     */
    public enum RequestType
    {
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
        IP_ADDRESS_INFO_REQUEST,
        AUTOMATIC_VOUCHER_REQUEST,
        LOCATION_REQUEST,
        AGE_REQUEST,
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
        SET_PROGRESS_REQUEST,
        SET_USER_OPTION_REQUEST,
        SET_CONTENT_RANKING_REQUEST,
        GET_CONTENT_RANKING_REQUEST,
        ACCEPT_LEGAL_REQUEST,
        DRM_INFO_TOKEN_REQUEST,
        VALIDATE_VOUCHER_REQUEST,
        REDEEM_VOUCHER_REQUEST,
        VERSION_CHECK_REQUEST,
        GET_CREDITS_COUNT_REQUEST,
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
        SERIES_REQUEST,
        PAGE_REQUEST,
        PLAYLIST_REQUEST,
        VIDEO_REQUEST,
        DATA_OPTIONS_REQUEST,
        CALIBRATION_PARAMETERS_REQUEST,
        PURCHASE_HISTORY_REQUEST,
        PRODUCT_REQUEST,
        CAPABILITY_REQUEST,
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
        PRE_VERIFY_PURCHASE_REQUEST,
        VERIFY_PURCHASE_REQUEST,
        PURCHASE_CONFIRM_REQUEST,
        VOID_PURCHASE_REQUEST,
        RECORD_PURCHASE_EVENT_REQUEST,
        REFUND_REQUEST,
        OTHER,
    }

    /**
     * The ContentResponse object provides a common callback for all requests that need to respond with an object.
     */
    public interface ContentResponse<T>
    {
        /**
         * The success response where content data is provided.
         * @param t
         */
        void onSuccess(T t, RequestType requestType);

        void onUpdate(T t, RequestType requestType);

        /**
         * The failure response where an error type is provided.  If the request failed due to an exception then
         * the exception is provided as well.
         * @param errorType
         * @param errorMessage
         */
        void onFailure(ErrorType errorType,
                       String errorMessage,
                       int httpResponseCode,
                       Exception exception,
                       RequestType requestType);
    }

    public static class RegisterResponse
    {
        /**
         * Both constructors copy the same five fields, so the result looks the same whichever API
         * version produced it.
         */
        public RegisterResponse(RegisterRequest.RegisterResponse response){
            mSession = response.getSession();
            mSessionExpiry = response.getSessionExpiry();
            mRefreshToken = response.getRefreshToken();
            mConsumerId = response.getConsumerId();
            mConsumerDeviceId = response.getConsumerDeviceId();
        }
        public RegisterResponse(com.obratia.networking.requests.v7.RegisterRequest.RegisterResponse response){
            mSession = response.getSession();
            mSessionExpiry = response.getSessionExpiry();
            mRefreshToken = response.getRefreshToken();
            mConsumerId = response.getConsumerId();
            mConsumerDeviceId = response.getConsumerDeviceId();
        }

        private String mSession;
        private String mSessionExpiry;
        private String mRefreshToken;
        private int mConsumerId;
        private int mConsumerDeviceId;

        public String getSession(){
            return mSession;
        }

        public String getSessionExpiry(){
            return mSessionExpiry;
        }

        public String getRefreshToken() {
            return mRefreshToken;
        }

        public int getConsumerId(){
            return mConsumerId;
        }

        public int getConsumerDeviceId(){
            return mConsumerDeviceId;
        }
    }

    public static class SvodLocationResponse{
        private int mSvodCountryId;
        private boolean mApiKeyCountryMismatch;
        public SvodLocationResponse(SvodLocationRequestV6.Response response){
            mSvodCountryId = response.getSvodCountryId();
            mApiKeyCountryMismatch = response.isApiKeyCountryMismatch();
        }
        public int getSvodCountryId(){
            return mSvodCountryId;
        }
        public boolean isApiKeyCountryMismatch(){
            return mApiKeyCountryMismatch;
        }
    }

    public static class LoginResponse implements Serializable
    {
        /**
         * Instances written with this id can only be read back while it stays the same. Change it
         * only if the field layout becomes incompatible with earlier serialized instances.
         */
        private static final long serialVersionUID = 81836558571393735L;
        public LoginResponse(LoginRequest.LoginParser response){
            mSessionToken = response.getSession();
            mSessionRefreshToken = response.getRefreshToken();
            mConsumerDeviceId = response.getConsumerDeviceId();
            mConsumerId = response.getConsumerId();
            mSessionExpiry = response.getSessionExpiry();
            mUserTemporaryPasswordCode = response.getTemporaryPasswordCode();
            LoginRequest.LoginParser.ActiveSubscription activeSubscription = response.getActiveSubscription();
            // A missing subscription and a cancelled one both give false.
            if(activeSubscription == null){
                mIsSubscriptionActive = false;
            }else{
                mIsSubscriptionActive = !response.getActiveSubscription().isCancelled();
            }
            // 10003 is the response code of a login with a temporary password
            mTemporaryPassCodeUsed = response.getResponseCode() == 10003;
        }
        public LoginResponse(com.obratia.networking.requests.v7.LoginRequest.LoginResponse response){
            mSessionToken = response.getSession();
            mSessionRefreshToken = response.getRefreshToken();
            mSessionExpiry = response.getSessionExpiry();
            mConsumerDeviceId = response.getConsumerDeviceId();
            mConsumerId = response.getConsumerId();
            mUserTemporaryPasswordCode = response.getTemporaryPasswordCode();
            com.obratia.networking.requests.v7.LoginRequest.LoginResponse.ActiveSubscription activeSubscription = response.getActiveSubscription();
            if(activeSubscription == null){
                mIsSubscriptionActive = false;
            }else{
                mIsSubscriptionActive = !response.getActiveSubscription().isCancelled();
            }
            // 10003 is the response code of a login with a temporary password
            mTemporaryPassCodeUsed = response.getResponseCode() == 10003;
        }

        private String mSessionToken;
        private String mSessionRefreshToken;
        private int mConsumerDeviceId;
        private int mConsumerId;
        private String mSessionExpiry;
        private String mUserTemporaryPasswordCode;
        private boolean mTemporaryPassCodeUsed;
        private boolean mIsSubscriptionActive;

        /**
         * Returns the session token that will be used to call user authenticated requests.
         * No setSessionToken function is provided.
         * @return
         */
        public String getSessionToken() {
            return mSessionToken;
        }

        /**
         * Returns a refresh token that can be used to retrieve a new session token.
         * No setRefreshToken function is provided.
         * @return
         */
        public String getSessionRefreshToken() {
            return mSessionRefreshToken;
        }

        /**
         * Returns the consumer device identifier.
         * @return
         */
        public int getConsumerDeviceId() {
            return mConsumerDeviceId;
        }

        /**
         * Returns the consumer identifier.
         * @return
         */
        public int getConsumerId() {
            return mConsumerId;
        }

        /**
         * Returns the temporary password code of the login, if any.
         * @return
         */
        public String getUserTemporaryPasswordCode() {
            return mUserTemporaryPasswordCode;
        }

        /**
         * When this is true the user successfully used a temporary password.
         * @return
         */
        public boolean isTemporaryPassCodeUsed() {
            return mTemporaryPassCodeUsed;
        }

        /**
         * True if the user has a SVOD subscription, false if the user doesn't have a SVOD subscription or it has been cancelled.
         *
         */
        public boolean isSubscriptionActive() {
            return mIsSubscriptionActive;
        }

        public String getSessionExpiry(){
            return mSessionExpiry;
        }
    }

    public static final int DEFAULT_RESPONSE_CODE = -1;

    public static final int NETWORK_DEFAULT_ERROR = 0;

    /**
     * Support flag names.
     */
    public static final String TVOD_FLAG = "TVOD";
    public static final String FVOD_FLAG = "FVOD";
    public static final String SVOD_FLAG = "SVOD";
    public static final String EST_FLAG = "EST";
    public static final String IMAX_FLAG = "IMAX";


    public SessionManager(){
        // Long.MIN_VALUE marks "never updated". updateSvodLocation skips its wait check while this
        // is not positive, so the first call always reaches the server.
        mLastTimeLocationUpdated = Long.MIN_VALUE;
        // With the interval at Long.MAX_VALUE, once one update has succeeded every later call is
        // refused. This lasts until setLocationUpdateInterval or forceNextSvodLocationUpdate is
        // called.
        mLocationUpdateInterval = Long.MAX_VALUE;
        mSupportFlags = new ArrayList<>();
        mNonceRequired = false; //default to false
        mCredit = 0;
        mCapabilityTypes = new ArrayList<>();
        // Starts with a non-null config so getRemoteConfig and maintenanceModeChanged never see
        // null. setRemoteConfig keeps this by ignoring null.
        mRemoteConfig = new RemoteConfig(null);
        mAllowOfflineMode = false;

    }

    public abstract void initialize(ContentResponse contentResponse);

    public abstract void requestNotificationStatus(ContentResponse<Boolean> changeStatusResponse);

    public abstract void changeNotificationStatus(boolean isEnabled  ,ContentResponse<String> changeStatusResponse);

    public abstract void requestNotificationRecord(int itemsPerPage,int currentPageNumber,ContentResponse<NotificationRecordResponse> changeStatusResponse);

    public abstract void setNotificationReceived(int notificationId,ContentResponse<String> changeStatusResponse);

    public abstract void setNotificationOpened(int notificationId,ContentResponse<String> changeStatusResponse);

    /**
     * This function normally performs the login request through the specific API mechanism.
     */
    public abstract void login(ServiceConstants.LogInType logInType, String password, String nonce, String deviceSerialNumber, ContentResponse<LoginResponse> contentResponse);

    public abstract void loginGoogle(String token, ContentResponse<LoginResponse> contentResponse);


    //<editor-fold desc="Register Requests">

    /**
     * Create a user account for the applications backend server services.
     * @param registerType
     * @param username
     * @param password
     * @param dob
     * @param email
     * @param deviceId
     * @param countryId
     * @param contentResponse
     */
    public abstract void register(ServiceConstants.RegisterType registerType,
                                  String username,
                                  String password,
                                  String dob,
                                  String email,
                                  int deviceId,
                                  int countryId,
                                  ContentResponse<RegisterResponse> contentResponse);
    //</editor-fold>

    public abstract void requestAccountInfo(ContentResponse<Boolean> contentResponse);

    public abstract void requestRemoteConfig(ContentResponse<RemoteConfig> contentResponse);

    /**
     * This requests the API key for the application to make requests to the backend server.
     * @param listener
     */
    public abstract void requestApiKey(ContentResponse<UserSession> listener);

    /**
     * This method request an Api key and sets the master Api Key
     * @param masterApiKey
     * @param listener
     */
    public void requestApiKey(String masterApiKey, ContentResponse<UserSession> listener){
        // Stored before delegating so the implementation of requestApiKey can read mMasterApiKey.
        mMasterApiKey = masterApiKey;
        requestApiKey(listener);
    }

    public abstract void requestRefreshSession(ContentResponse<RefreshSessionRequest.RefreshSessionResponse> contentResponse);

    public abstract void resumeSession(String sessionToken, ContentResponse<ArrayList<CapabilityType>> contentResponse);

    /**
     * Returns a list containing all support flags available for the current user.
     */
    public abstract ArrayList<String> getSupportFlags();

    /**
     * Returns a list of the support flags ordinals
     * @param returnUnsetFlags set true to also return the unset flag values based on the possible values of the object.
     */
    public abstract ArrayList<String> getSupportFlagOrdinals(boolean returnUnsetFlags);

    /**
     * Returns true if IMAX is supported
     * @return
     */
    public abstract boolean getIMAXSupported();

    public abstract void requestCapabilityCheck(CapabilityType capabilityType, ContentResponse<Boolean> contentResponse);

    public abstract void requestAllUserCapabilities(ContentResponse<ArrayList<CapabilityType>> contentResponse);

    /**
     * Start background polling of remote config
     */
    public abstract void startRemoteConfigPolling();

    /**
     * Stop background polling of remote config
     */
    public abstract void stopRemoteConfigPolling();

    /**
     * Always false here; subclasses report the real state.
     */
    public boolean isLoggedIn(){
        return false;
    }

    /**
     * Retrieves the language being utilized by the session object.
     * @return
     */
    public String getLanguage() {
        return mLanguage;
    }

    /**
     * Sets the language being utilized by the session object.
     * @param language
     */
    public void setLanguage(String language) {
        this.mLanguage = language;
    }

    /**
     * Retrieve the active session token.
     * @return
     */
    public String getSessionToken() {
        return mSessionToken;
    }

    /**
     * Sets the active session token.
     * @param sessionToken
     */
    public void setSessionToken(String sessionToken) {
        mSessionToken = sessionToken;
    }

    public String getSessionExpiry(){ return mSessionExpiry;}

    public void setSessionExpiry(String sessionExpiry){  mSessionExpiry = sessionExpiry;}

    /**
     * Retrieve the refresh token.
     * @return
     */
    public String getRefreshToken() {
        return mRefreshToken;
    }

    /**
     * Provide the session with a refresh token which can be used to obtain a session token.
     * @param refreshToken
     */
    public void setRefreshToken(String refreshToken) {
        mRefreshToken = refreshToken;
    }

    /**
     * Returns true if the session is currently refreshing.
     */
    public boolean isSessionRefreshing() {
        synchronized (mSessionRefreshingLock){
            return mIsSessionRefreshing;
        }
    }

    /**
     * Sets whether the session is currently refreshing.
     */
    public void setIsSessionRefreshing(boolean sessionRefreshing) {
        synchronized (mSessionRefreshingLock){
            mIsSessionRefreshing = sessionRefreshing;
        }
    }

    /**
     * Returns the consumer ID assigned to the consumer session by the backend.
     * @return
     */
    public int getConsumerId() {
        return mConsumerId;
    }

    /**
     * Sets the consumer ID assigned to the consumer session by the backend.
     * @param consumerId
     */
    public void setConsumerId(int consumerId) {
        mConsumerId = consumerId;
    }

    /**
     * Returns the consumer device ID assigned to the device session by the backend.
     * @return
     */
    public int getConsumerDeviceId() {
        return mConsumerDeviceId;
    }

    /**
     * Sets the consumer device ID assigned to the device session by the backend.
     * @param consumerDeviceId
     */
    public void setConsumerDeviceId(int consumerDeviceId) {
        mConsumerDeviceId = consumerDeviceId;
    }

    /**
     * Return the API key.
     * @return
     */
    public String getApiKey() {
        return mApiKey;
    }

    /**
     * Allow the API key to be changed or removed.
     * @param apiKey
     */
    public void setApiKey(String apiKey) {
        mApiKey = apiKey;
    }

    /**
     * The user name for the current session.
     * @return
     */
    public String getUsername() {
        return mUsername;
    }
    public void setUserName(String userName) {
        mUsername = userName;
    }

    /**
     * Return the device id of the current session.
     *
     * @return
     */
    public int getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(int deviceId) {
        mDeviceId = deviceId;
    }

    public String getModelName(){
        return mModelName;
    }

    public void setModelName(String modelName){
        mModelName = modelName;
    }

    public Context getContext()
    {
        return mContext;
    }

    public void setContext(Context context){
        mContext = context;
    }

    public String getCountryCode()
    {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode){
        mCountryCode = countryCode;
    }

    public String getHardwareId(){
        return mHardwareId;
    }

    public String getSsaid(){
        return mSsaid;
    }

    public void setSsaid(String ssaid){
        mSsaid = ssaid;
    }

    public void setHardwareId(String hardwareId){
        mHardwareId = hardwareId;
    }

    public String getPackageName(){
        return mPackageName;
    }

    public void setPackageName(String packageName){
        mPackageName = packageName;
    }

    public boolean isImaxSupported(){
        return mImaxSupported;
    }

    public void setImaxSupported(boolean isImaxSupported){
        mImaxSupported = isImaxSupported;
    }

    public boolean isSubscriptionActive(){
        return mIsSubscriptionActive;
    }

    /**
     * @param isSubscriptionActive if the user has a svod sub and the cancel field returns false
     *
     */
    public void setIsSubscriptionActive(boolean isSubscriptionActive){
        mIsSubscriptionActive = isSubscriptionActive;
    }

    public void setCredit(int receivedCredit){
        mCredit = receivedCredit;
    }

    /**
     * Adds to the current balance; a negative amount lowers it.
     */
    public void addCredit(int addCredit){
        mCredit += addCredit;
    }

    public void setUserDataManager(UserDataManager userDataManager){
        mUserDataManager = userDataManager;
    }

    /**
     * Returns the list held by the session, not a copy, so changes made by the caller change the
     * session's capabilities.
     */
    public ArrayList<CapabilityType> getCapabilityTypes(){
        return mCapabilityTypes;
    }

    public UserDataManager getUserDataManager(){
        return mUserDataManager;
    }

    public boolean isNonceRequired() {
        return mNonceRequired;
    }

    public void setNonceRequired(boolean nonceRequired){
        mNonceRequired = nonceRequired;
    }

    public RemoteConfig getRemoteConfig(){
        return mRemoteConfig;
    }

    public void setRemoteConfig(RemoteConfig remoteConfig){
        // Ignoring null keeps mRemoteConfig non-null, which maintenanceModeChanged depends on.
        if(remoteConfig == null){
            return;
        }
        mRemoteConfig = remoteConfig;
    }

    public int getSvodCountryId(){
        return mSvodCountryId;
    }

    public void setSvodCountryId(int svodCountryId){
        mSvodCountryId = svodCountryId;
    }

    public long getLastTimeLocationUpdated() {
        return mLastTimeLocationUpdated;
    }

    public void forceNextSvodLocationUpdate(){
        // Resetting to Long.MIN_VALUE makes the next updateSvodLocation call skip the interval
        // check.
        mLastTimeLocationUpdated = Long.MIN_VALUE;
    }

    public void setLastTimeLocationUpdated(long lastTimeLocationUpdated) {
        mLastTimeLocationUpdated = lastTimeLocationUpdated;
    }

    public long getLocationUpdateInterval() {
        return mLocationUpdateInterval;
    }

    public void setLocationUpdateInterval(long locationUpdateInterval) {
        mLocationUpdateInterval = locationUpdateInterval;
    }

    /**
     * Runs the throttled update with no callback, so the result is only stored in the session.
     */
    public void updateSvodLocation(){
        updateSvodLocation(null);
    }

    public void updateSvodLocation(final ContentResponse<SvodLocationResponse> contentResponse){
        long currentTime = System.currentTimeMillis();
        // When no update has happened yet, this subtraction overflows. The result is only used
        // when the last update time is positive.
        long millisSinceLastLocationUpdate = currentTime - mLastTimeLocationUpdated;
        // Refuses the request while less than the interval has passed since the last success.
        // Example: with an interval of 60000 and a last success 10000 ms ago, the call is refused
        // and logged as "10000 milliseconds have passed since the last svod location update".
        if(mLastTimeLocationUpdated > 0 && millisSinceLastLocationUpdate < mLocationUpdateInterval){
            String locationUpdate = INSUFFICIENT_TIME_ERROR_MESSAGE;
            Logger2.protectedError(TAG, CoreUtility.constructErrorLoggerMessage(ErrorType.INSUFFICIENT_TIME_PASSED, millisSinceLastLocationUpdate+locationUpdate,-1,null,RequestType.LOCATION_REQUEST));
            if(contentResponse != null) {
                // A refused call reports INSUFFICIENT_TIME_PASSED with no message and -1 as the
                // HTTP code. The country id is left unchanged.
                contentResponse.onFailure(ErrorType.INSUFFICIENT_TIME_PASSED,null,-1,null,RequestType.LOCATION_REQUEST);
            }
            return;
        }

        // Wraps the caller's callback so the session's country id and timestamp are updated before
        // the caller is told.
        requestSvodLocation(new ContentResponse<SessionManager.SvodLocationResponse>() {
            @Override
            public void onSuccess(SvodLocationResponse t, RequestType requestType) {
                setSvodCountryId(t.getSvodCountryId());
                // The timestamp is taken when the response arrives, not when the request was sent,
                // so the next interval counts from here.
                setLastTimeLocationUpdated(System.currentTimeMillis());
                if(contentResponse != null) {
                    contentResponse.onSuccess(t, requestType);
                }
            }

            @Override
            public void onUpdate(SvodLocationResponse t, RequestType requestType) {
                // Updates are passed through without touching the country id or the timestamp.
                if(contentResponse != null) {
                    contentResponse.onUpdate(t, requestType);
                }
            }

            @Override
            public void onFailure(ErrorType errorType, String errorMessage, int httpResponseCode, Exception exception, RequestType requestType) {
                // A failure resets the country id to 0 and leaves the timestamp alone, so the next
                // call is not held back by the interval.
                setSvodCountryId(0);
                if(contentResponse != null) {
                    contentResponse.onFailure(errorType, errorMessage, httpResponseCode, exception, requestType);
                }
            }
        });

    }

    public abstract void requestSvodLocation(ContentResponse<SvodLocationResponse> svodLocationResponse);

    /**
     * Returns the FCM token.
     * @return
     */
    public String getFCMToken() {
        return mFCMToken;
    }

    public void setFCMToken(String FCMToken) {
        mFCMToken = FCMToken;
    }

    /**
     * Returns true if the user is in online mode.
     */
    public boolean isInOnlineMode() {
        // mIsInOnlineMode starts as null, and unboxing null throws NullPointerException, so
        // setInOnlineMode must have been called first.
        return mIsInOnlineMode;
    }

    public void setInOnlineMode(boolean isInOnlineMode) {
        this.mIsInOnlineMode = isInOnlineMode;
    }

    /**
     *
     * @return true if the App has allowed offline mode
     */
    public boolean isAllowOfflineMode() {
        return mAllowOfflineMode;
    }

    /**
     * Sets whether the app allows offline mode.
     * @param allowOfflineMode
     */
    public void setAllowOfflineMode(boolean allowOfflineMode) {
        this.mAllowOfflineMode = allowOfflineMode;
    }

    public boolean getRequestHasTimedOut() {
        return mRequestHasTimedOut;
    }

    public void setRequestHasTimedOut(boolean requestHasTimedOut) {
        this.mRequestHasTimedOut = requestHasTimedOut;
    }

    public boolean hasConnection(){
        return mHasConnection;
    }

    public void setHasConnection(boolean hasConnection){
        mHasConnection = hasConnection;
    }

    public ConnectionChangeListener getConnectionChangeListener(){
        return mConnectionChangeListener;
    }

    public void setConnectionChangeListener(ConnectionChangeListener connectionChangeListener) {
        mConnectionChangeListener = connectionChangeListener;
    }

    public ConnectionTransitionListener getConnectionTransitionListener(){
        return mConnectionTransitionListener;
    }

    public void setConnectionTransitionListener(ConnectionTransitionListener connectionTransitionListener){
        mConnectionTransitionListener = connectionTransitionListener;
    }

    public void setMaintenanceModeListener(MaintenanceModeListener maintenanceModeListener){
        this.mMaintenanceModeListener = maintenanceModeListener;
    }

    public void maintenanceModeChanged(){
        if(mMaintenanceModeListener != null){
            // Passes the flag from the current remote config, which is never null. Nothing happens
            // without a listener.
            mMaintenanceModeListener.onMaintenanceModeChanged(mRemoteConfig.getIsMaintenanceModeEnabled());
        }
    }

    public void setOnSessionRefreshed(Runnable runnable){
        mOnSessionRefreshedRunnable = runnable;
    }

    public void onSessionRefreshed(){
        // Only one runnable is kept; setOnSessionRefreshed replaces any earlier one. It runs on
        // the thread that calls onSessionRefreshed.
        if (mOnSessionRefreshedRunnable == null){
            return;
        }
        mOnSessionRefreshedRunnable.run();
    }
}
