package com.obratia.core.legal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.RemoteConfigPoller;
import com.obratia.core.data.ApiError;
import com.obratia.core.data.PlayIntegrityResponse;
import com.obratia.core.data.RemoteSettings;
import com.obratia.core.data.RequestStatus;
import com.obratia.core.data.UserSession;
import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.data.content.Subscription;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.BaseRequest.RequestException;
import com.obratia.networking.requests.ChangeTemporaryPasswordRequest;
import com.obratia.networking.requests.RemoteConfigRequest;
import com.obratia.networking.requests.v1.LoginStatusRequest;
import com.obratia.networking.requests.v1.PlayIntegrityRequest;
import com.obratia.networking.requests.v6.ApiKeyRequest;
import com.obratia.networking.requests.v6.CapabilityListRequest;
import com.obratia.networking.requests.v6.ForgottenPasswordRequest;
import com.obratia.networking.requests.v6.LocationRequest;
import com.obratia.networking.requests.v6.NotificationOpenedRequest;
import com.obratia.networking.requests.v6.NotificationRecordRequest;
import com.obratia.networking.requests.v6.PushNotificationOptRequest;
import com.obratia.networking.requests.v6.PushNotificationOptRequest2;
import com.obratia.networking.requests.v6.RefreshSessionRequest;
import com.obratia.networking.requests.v6.SignInCodeRequest;
import com.obratia.networking.requests.v6.UserCapabilityRequest2;
import com.obratia.networking.requests.NotificationReceivedRequest;
import com.obratia.networking.requests.v7.AccountInfoRequest;
import com.obratia.networking.requests.v7.LoginRequest;
import com.obratia.networking.requests.v7.EmailAddressInfoRequest;
import com.obratia.networking.requests.v7.EmailInfoRequest;
import com.obratia.networking.requests.v8.EmailRegisterRequest;
import com.obratia.networking.requests.v8.EmailVerificationStatusRequest.EmailVerificationStatusResponse;
import com.obratia.networking.requests.v8.EmailVerificationLinkRequest;
import com.obratia.networking.requests.v8.EmailVerificationStatusRequest;
import com.obratia.networking.requests.v8.QrLoginRequest;
import com.obratia.networking.requests.v8.RegisterRequest;
import com.obratia.networking.requests.v8.presignlogin.PresignLoginRequestBuilder;
import com.obratia.networking.requests.v8.presignlogin.PresignLoginResponseV8;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The network session: each call builds its request from the session's values (api key in
 * contentId, app language in platform, session in userId, refresh token in username, device model
 * in sessionToken, hardware id in deviceToken, device identifier in countryCode), queues it on the
 * NetworkManager and hands the result to the callback with its RequestKind.
 */
public class SessionManager extends BaseSession {

    private static final String TAG = SessionManager.class.getSimpleName();
    private static final String UNDEFINED_DEVICE_MODEL = "UNDEFINED";
    /**
     * How often the location may be updated, in milliseconds (one day).
     */
    private static final long LOCATION_UPDATE_INTERVAL = 86400000;

    protected String softwareVersion;
    protected String sessionExpiry;
    protected boolean emailVerified;
    protected int credit;
    protected boolean braviaLabelEnabled;

    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    private static final long LOGIN_STATUS_POLL_MS = 5000L;
    @Nullable
    private Runnable loginStatusPoll;
    @Nullable
    private Runnable emailVerificationPoll;

    /**
     * @param packageName       the application package, sent with purchases
     * @param masterApiKey      the key an api key is requested with
     * @param country           the country the api key is requested for; null lets the server
     *                          choose
     * @param language          the app language of every request
     * @param modelName         the device model; null is sent as "UNDEFINED"
     * @param softwareVersion   the app version sent with logins and registrations
     * @param logsAllowed       whether verbose and debug messages are logged
     * @param environment       the server the requests go to
     * @param supportFlags      the support flags the session starts with
     * @param hardwareId        the device's hardware id
     * @param deviceIdentifier  the device's identifier
     */
    public SessionManager(Context context, String packageName, String masterApiKey, @Nullable String country,
            String language, @Nullable String modelName, String softwareVersion, boolean logsAllowed,
            BaseRequest.Environment environment, ArrayList<String> supportFlags, String hardwareId,
            String deviceIdentifier) {
        // Fields, not setters: a subclass's setters may mirror into parts it creates after this.
        this.context = context.getApplicationContext();
        this.language = packageName;
        this.masterApiKey = masterApiKey;
        this.region = country;
        this.platform = language;
        this.sessionToken = modelName != null ? modelName : UNDEFINED_DEVICE_MODEL;
        this.softwareVersion = softwareVersion;
        this.history = supportFlags;
        this.deviceToken = hardwareId;
        this.countryCode = deviceIdentifier;
        this.minLocationInterval = LOCATION_UPDATE_INTERVAL;
        this.configPoller = new RemoteConfigPoller(profile, this);

        // The context, log setting and server are static, so they apply to every request.
        BaseRequest.setAppContext(context);
        Logger2.setLogsAllowed(logsAllowed);
        if (environment != null) {
            BaseRequest.setEnvironment(environment);
        }
    }

    // region - Helpers for the legal callbacks

    /**
     * Success means a code from 10000 to 19999 inclusive.
     */
    static boolean isSuccessResponse(SessionManager sessionManager, int code) {
        return 10000 <= code && code <= 19999;
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Logs in with the presign token, once the presign uuid is accepted (v8 presign login).
     */
    static void loginWithPresign(SessionManager sessionManager, String token, Callback callback) {
        try {
            BaseRequest request = new PresignLoginRequestBuilder()
                    .setApiKey(sessionManager.getContentId())
                    .setDrmToken(token)
                    .setNonce(token)
                    .setDeviceModel(sessionManager.getSessionToken())
                    .setDeviceIdentifier(sessionManager.getCountryCode())
                    .setHardwareId(sessionManager.getDeviceToken())
                    .setSoftwareVersion(sessionManager.softwareVersion)
                    .build();
            sessionManager.send(request, PresignLoginResponseV8.class, RequestKind.PRESIGN_LOGIN, callback,
                    response -> sessionManager.storeLogin(new ContentDetails(response), null));
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.PRESIGN_LOGIN);
        }
    }

    /**
     * Builds the register request: an email registration with password for EMAIL, else a
     * registration with the social account's token.
     */
    static BaseRequest buildRegisterRequest(SessionManager sessionManager, NetworkConstants.UserType type,
            String drmToken, String token, String deviceModel, String email, String password,
            String confirmPassword, int year, int month) throws RequestException {
        if (type == NetworkConstants.UserType.EMAIL) {
            return new EmailRegisterRequest.EmailRegisterRequestBuilder()
                    .setApiKey(sessionManager.getContentId())
                    .setAppLang(sessionManager.getPlatform())
                    .setDrmInfoToken(drmToken)
                    .setDeviceIdentifier(sessionManager.getCountryCode())
                    .setDeviceModel(deviceModel)
                    .setHardwareId(sessionManager.getDeviceToken())
                    .setSoftwareVersion(sessionManager.softwareVersion)
                    .setRegisterType(type)
                    .setEmail(email)
                    .setPassword(password)
                    .setConfirmPassword(confirmPassword)
                    .setYear(year)
                    .setMonth(month)
                    .setAgeChecked(true)
                    .setAcceptTC(true)
                    .setAcceptPrivacy(true)
                    .build();
        }
        return new RegisterRequest.RegisterRequestBuilder()
                .setApiKey(sessionManager.getContentId())
                .setAppLang(sessionManager.getPlatform())
                .setDrmInfoToken(drmToken)
                .setOAuthToken(token)
                .setDeviceIdentifier(sessionManager.getCountryCode())
                .setDeviceModel(deviceModel)
                .setHardwareId(sessionManager.getDeviceToken())
                .setSoftwareVersion(sessionManager.softwareVersion)
                .setRegisterType(type)
                .setYear(year)
                .setMonth(month)
                .setAgeChecked(true)
                .setAcceptTC(true)
                .setAcceptPrivacy(true)
                .build();
    }

    RemoteConfigPoller getConfigPoller() {
        return configPoller;
    }

    /**
     * Turns a response of the expected type into the callback's result.
     */
    public interface Converter<R, T> {
        T convert(R response);
    }

    /**
     * The callback, handed its results on the main thread, where the app's callers touch their
     * views and fragments; a result given on the main thread is handed on at once. Null stays null.
     */
    public static <T> Callback<T> onMainThread(@Nullable final Callback<T> callback) {
        if (callback == null) {
            return null;
        }
        return new Callback<T>() {
            @Override
            public void onSuccess(T response, RequestKind kind) {
                runOnMainThread(() -> callback.onSuccess(response, kind));
            }

            @Override
            public void onProgress(T response, RequestKind kind) {
                runOnMainThread(() -> callback.onProgress(response, kind));
            }

            @Override
            public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                runOnMainThread(() -> callback.onError(type, message, statusCode, exception, kind));
            }

            @Override
            public void onFailure(ErrorType type, RequestKind kind) {
                runOnMainThread(() -> callback.onFailure(type, kind));
            }
        };
    }

    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Queues the request; a response of the expected type with a success code is converted and
     * passed on, every other outcome reaches the callback (on the main thread) as an error of
     * kind. The user-data and content sources send their requests through their session here too.
     */
    public <R extends BaseRequest.Response, T> void send(BaseRequest request, final Class<R> type,
            final RequestKind kind, final Callback<T> target, final Converter<R, T> converter) {
        // Sent without a callback (as the in-app notifications' displayer sets a state), the
        // outcome is only logged.
        final Callback<T> callback = onMainThread(target != null ? target : new Callback<T>() {
            @Override
            public void onSuccess(T response, RequestKind kind) {
            }

            @Override
            public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                Logger2.logError(TAG, CoreUtils.formatFailureMessage(type, message, statusCode, exception, kind));
            }
        });
        request.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response response) {
                ErrorType.OTHER.setCodes(response);
                if (!isSuccessResponse(SessionManager.this, response.getResponseCode())) {
                    callback.onError(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Response code error",
                            response.getResponseCode(), null, kind);
                } else if (!type.isInstance(response)) {
                    callback.onError(ErrorType.UNEXPECTED_RESPONSE_TYPE,
                            "Response type received does not match with expected response type", -1, null, kind);
                } else {
                    callback.onSuccess(converter.convert(type.cast(response)), kind);
                }
            }

            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                if (kind == RequestKind.REFRESH_SESSION_REQUEST) {
                    // The refresh itself was refused: no other refresh can mend it, so its caller is told.
                    ErrorType.SESSION.setCodes(response);
                    callback.onError(ErrorType.SESSION, response.getErrorMessage(), response.getResponseCode(), null, kind);
                } else {
                    CoreUtils.handleSessionFailure(request, kind, response, SessionManager.this, callback);
                }
            }

            @Override
            public void onException(BaseRequest request, Exception exception) {
                CoreUtils.handleFailure(request, exception, callback, kind);
            }
        });
        NetworkManager.getInstance().enqueue(request);
    }

    /**
     * Stores the session of a login; the account's email becomes the location key when given.
     */
    private ContentDetails storeLogin(ContentDetails details, @Nullable String email) {
        setUserId(details.getTitle());
        setSessionRefreshToken(details.getDescription());
        setUsername(details.getSubtitle());
        setRetryCount(details.getPriority());
        setPageIndex(details.getCount());
        if (email != null) {
            setLocationKey(email);
        }
        setOffline(details.isRestricted());
        return details;
    }

    /**
     * Hands the DRM info token, which logins and registrations are sent with, to callback.
     */
    private void loadDrmToken(Callback<String> callback) {
        player.loadForKey(null, false, new Callback<DataRepository.StringPair>() {
            @Override
            public void onSuccess(DataRepository.StringPair token, RequestKind kind) {
                callback.onSuccess(token.getFirst(), kind);
            }

            @Override
            public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                callback.onError(type, message, statusCode, exception, kind);
            }
        });
    }

    // endregion

    // region - Session values

    public void setSessionRefreshToken(String sessionExpiry) {
        this.sessionExpiry = sessionExpiry;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    /**
     * Whether a user is logged in: a session (userId) stored by a log-in or restored by the splash.
     */
    @Override
    public boolean isDownloadAvailable() {
        return userId != null && !userId.isEmpty();
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    // endregion

    // region - Api key, remote config and location

    /**
     * Requests the api key with the master key (v6 ApiKeyRequest); the key is stored before the
     * callback is told.
     */
    @Override
    public void requestApiKey(Callback<UserSession> callback) {
        try {
            ApiKeyRequest request = new ApiKeyRequest.ApiKeyRequestBuilder()
                    .setMasterApiKey(masterApiKey)
                    .setCountry(region)
                    .setAppLanguage(platform)
                    .setSession(userId)
                    .build();
            send(request, ApiKeyRequest.ApiKeyResponse.class, RequestKind.API_KEY_REQUEST, callback, response -> {
                setContentId(response.getApiKey());
                return new UserSession(response);
            });
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.API_KEY_REQUEST);
        }
    }

    /**
     * Requests the api key; the result is reported as INITIALIZE.
     */
    @Override
    public void loadUserInfo(Callback callback) {
        requestApiKey(new InitializeCallback(this, callback));
    }

    /**
     * Fetches the remote config, stores it and, in maintenance mode, its translations
     * (RemoteConfigCallback).
     */
    @Override
    public void loadProfile(Callback<RemoteSettings> callback) {
        RemoteConfigRequest request = new RemoteConfigRequest();
        request.setCallback(new RemoteConfigCallback(this, onMainThread(callback)));
        NetworkManager.getInstance().enqueue(request);
    }

    /**
     * Starts polling the remote config.
     */
    @Override
    public void refreshSession() {
        configPoller.start();
    }

    /**
     * Stops polling the remote config.
     */
    @Override
    public void endSession() {
        configPoller.stop();
    }

    /**
     * Fetches the SVOD location of the session (v6 LocationRequest).
     */
    @Override
    public void requestLocation(Callback<LocationInfo> callback) {
        try {
            LocationRequest request = new LocationRequest.LocationRequestBuilder()
                    .setApiKey(contentId)
                    .setAppLanguage(platform)
                    .setParentProductId(userId)
                    .build();
            send(request, LocationRequest.LocationResponse.class, RequestKind.LOCATION_REQUEST, callback, LocationInfo::new);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.LOCATION_REQUEST);
        }
    }

    // endregion

    // region - Login, registration and session

    /**
     * Logs in by email and password, or with a social account's token, once the DRM info token is
     * fetched (v7 LoginRequest).
     */
    @Override
    public void purchaseWithCode(NetworkConstants.LoginMethod method, @Nullable String token, @Nullable String email,
            @Nullable String password, Callback<ContentDetails> callback) {
        this.imageKey = email;
        loadDrmToken(new Callback<String>() {
            @Override
            public void onSuccess(String drmToken, RequestKind kind) {
                try {
                    LoginRequest request = new LoginRequest.LoginRequestBuilder()
                            .setProvider(method)
                            .setApiKey(contentId)
                            .setAppLanguage(platform)
                            .setDrmToken(drmToken)
                            .setUuid(countryCode)
                            .setDeviceModel(sessionToken)
                            .setHardwareId(deviceToken)
                            .setOAuthToken(token)
                            .setEmail(email)
                            .setPassword(password)
                            .build();
                    send(request, LoginRequest.LoginResponse.class, RequestKind.LOG_IN_REQUEST, callback,
                            response -> storeLogin(new ContentDetails(response), email));
                } catch (RequestException e) {
                    callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.LOG_IN_REQUEST);
                }
            }

            @Override
            public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                callback.onError(type, message, statusCode, exception, RequestKind.LOG_IN_REQUEST);
            }
        });
    }

    /**
     * Logs in with a Google token.
     */
    @Override
    public void redeemCode(String token, Callback<ContentDetails> callback) {
        purchaseWithCode(NetworkConstants.LoginMethod.GOOGLE, token, "", "", callback);
    }

    /**
     * Logs in through MDCIM with the guid as nonce, once the DRM token is fetched
     * (LogInCallback).
     */
    @Override
    public void login(@NonNull String guid, @NonNull String email, @NonNull Callback<ContentDetails> callback) {
        loadDrmToken(new LogInCallback(this, guid, onMainThread(callback), email));
    }

    /**
     * Logs in with a presign uuid, once the DRM info token is fetched (PresignLoginCallback).
     */
    @Override
    public void loadAccountInfo(Callback<ContentDetails> callback) {
        player.loadForKey(null, false, new PresignLoginCallback(this, onMainThread(callback)));
    }

    /**
     * Polls the MDCIM login status of guid: a started or processing login is reported as progress
     * and asked again after LOGIN_STATUS_POLL_MS (the QR payment's status polling interval), any
     * other state as success. stopPlayback ends the polling (v1 LoginStatusRequest).
     */
    @Override
    public void fetchDetails(@NonNull String guid, @NonNull Callback<RequestStatus> callback) {
        loginStatusPoll = new Runnable() {
            @Override
            public void run() {
                final Runnable poll = this;
                try {
                    LoginStatusRequest request = new LoginStatusRequest.Builder()
                            .withApiKey(contentId)
                            .withLanguage(platform)
                            .withUuid(guid)
                            .build();
                    send(request, LoginStatusRequest.LoginStatusResponse.class, RequestKind.MDCIM_LOGIN_STATUS,
                            new Callback<RequestStatus>() {
                                @Override
                                public void onSuccess(RequestStatus status, RequestKind kind) {
                                    if (loginStatusPoll != poll) {
                                        return;
                                    }
                                    if (status.getState() == RequestStatus.RequestState.STARTED
                                            || status.getState() == RequestStatus.RequestState.PROCESSING) {
                                        callback.onProgress(status, kind);
                                        pollHandler.postDelayed(poll, LOGIN_STATUS_POLL_MS);
                                    } else {
                                        callback.onSuccess(status, kind);
                                    }
                                }

                                @Override
                                public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                                    if (loginStatusPoll == poll) {
                                        callback.onError(type, message, statusCode, exception, kind);
                                    }
                                }
                            }, RequestStatus::new);
                } catch (RequestException e) {
                    callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.MDCIM_LOGIN_STATUS);
                }
            }
        };
        loginStatusPoll.run();
    }

    /**
     * Ends the MDCIM login status polling.
     */
    @Override
    public void stopPlayback() {
        if (loginStatusPoll != null) {
            pollHandler.removeCallbacks(loginStatusPoll);
        }
        loginStatusPoll = null;
    }

    /**
     * Registers an account once the DRM info token is fetched (RegisterCallback): type EMAIL with
     * email and password, a social type with its token.
     */
    @Override
    public void startStream(NetworkConstants.UserType type, @Nullable String token, String email, String password,
            String confirmPassword, int year, int month, Callback<PurchaseResult> callback) {
        player.loadForKey(null, false, new RegisterCallback(this, type, token, email, password, confirmPassword,
                year, month, onMainThread(callback)));
    }

    /**
     * Refreshes the session with the refresh token (v6 RefreshSessionRequest); the new session and
     * refresh token are stored before the callback is told.
     */
    @Override
    public void loadSettings(Callback<RefreshSessionRequest.RefreshSessionResponse> callback) {
        try {
            RefreshSessionRequest request = new RefreshSessionRequest.RefreshSessionRequestBuilder()
                    .setApiKey(contentId)
                    .setAppLanguage(platform)
                    .setToken(userId)
                    .setRefreshToken(username)
                    .build();
            setRequestInFlight(true);
            send(request, RefreshSessionRequest.RefreshSessionResponse.class, RequestKind.REFRESH_SESSION_REQUEST,
                    new Callback<RefreshSessionRequest.RefreshSessionResponse>() {
                        @Override
                        public void onSuccess(RefreshSessionRequest.RefreshSessionResponse response, RequestKind kind) {
                            setRequestInFlight(false);
                            setUserId(response.getSession());
                            setUsername(response.getRefreshToken());
                            setSessionRefreshToken(response.getSessionExpiry());
                            callback.onSuccess(response, kind);
                        }

                        @Override
                        public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                            setRequestInFlight(false);
                            callback.onError(type, message, statusCode, exception, kind);
                        }
                    }, response -> response);
        } catch (RequestException e) {
            onMainThread(callback).onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.REFRESH_SESSION_REQUEST);
        }
    }

    /**
     * Asks for a new email verification mail (v8 EmailVerificationLinkRequest); a null callback
     * is not told.
     */
    @Override
    public void logout(@Nullable Callback<Void> callback) {
        try {
            EmailVerificationLinkRequest request = new EmailVerificationLinkRequest.EmailVerificationLinkRequestBuilder()
                    .withApiKey(contentId)
                    .withLanguage(platform)
                    .withSession(userId)
                    .build();
            if (callback == null) {
                NetworkManager.getInstance().enqueue(request);
            } else {
                send(request, BaseRequest.Response.class, RequestKind.EMAIL_VERIFICATION_GENERATE_LINK, callback, response -> null);
            }
        } catch (RequestException e) {
            if (callback != null) {
                callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.EMAIL_VERIFICATION_GENERATE_LINK);
            }
        }
    }

    /**
     * Fetches the QR code that signs the device in through MDCIM, with guid as its nonce (v8
     * QrLoginRequest).
     */
    @Override
    public void register(@NonNull String guid, @NonNull String email, @NonNull Callback<String> callback) {
        try {
            send(new QrLoginRequest.QrLoginRequestBuilder().withNonce(guid).withEmail(email).build(),
                    QrLoginRequest.QrLoginResponse.class, RequestKind.SIGN_IN_CODE_REQUEST, callback,
                    QrLoginRequest.QrLoginResponse::getQrToken);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.SIGN_IN_CODE_REQUEST);
        }
    }

    /**
     * No request of the server answers this.
     */
    @Override
    public void fetchMetadata(@NonNull String id, @NonNull Callback<RequestStatus> callback) {
        callback.onError(ErrorType.NOT_IMPLEMENTED, "Not implemented", -1, null, RequestKind.OTHER);
    }

    /**
     * Fetches whether the account has an active, not cancelled subscription (v7
     * AccountInfoRequest); the answer is stored as the offline flag.
     */
    @Override
    public void validateSession(Callback<Boolean> callback) {
        try {
            AccountInfoRequest request = new AccountInfoRequest.AccountInfoRequestBuilder()
                    .withApiKey(contentId)
                    .withAppLang(platform)
                    .withSession(userId)
                    .build();
            send(request, AccountInfoRequest.AccountInfoResponse.class, RequestKind.ACCOUNT_INFO_REQUEST, callback, response -> {
                boolean active = false;
                for (Subscription subscription : response.getActiveSubscriptions()) {
                    active |= !subscription.isCancelled();
                }
                setOffline(active);
                return active;
            });
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.ACCOUNT_INFO_REQUEST);
        }
    }

    // endregion

    // region - Capabilities and support flags

    /**
     * Fetches the capability ids by name (v6 CapabilityListRequest) into the access levels.
     */
    @Override
    public void loadAccessLevels(Callback<HashMap<AccessType, Integer>> callback) {
        send(new CapabilityListRequest(contentId, platform), CapabilityListRequest.CapabilityListResponse.class,
                RequestKind.CAPABILITY_LIST_REQUEST, callback, response -> {
                    for (CapabilityListRequest.Capability capability : response.getCapabilities()) {
                        AccessType accessType = parseAccessType(capability.getName());
                        if (accessType != null) {
                            accessLevels.put(accessType, capability.getCapabilityId());
                        }
                    }
                    return accessLevels;
                });
    }

    /**
     * Fetches the user's capabilities (CapabilityResponseHandler) and subscription state
     * (SessionCallback), once the capability ids are known; the access types are reported when
     * both are in (NotifyCapabilitiesTask).
     */
    @Override
    public void loadAccessTypes(Callback<ArrayList<AccessType>> callback) {
        if (accessLevels.isEmpty()) {
            loadAccessLevels(new Callback<HashMap<AccessType, Integer>>() {
                @Override
                public void onSuccess(HashMap<AccessType, Integer> levels, RequestKind kind) {
                    requestAccessTypes(callback);
                }

                @Override
                public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                    callback.onError(type, message, statusCode, exception, kind);
                }
            });
        } else {
            requestAccessTypes(callback);
        }
    }

    private void requestAccessTypes(Callback<ArrayList<AccessType>> target) {
        Callback<ArrayList<AccessType>> callback = onMainThread(target);
        CompletionGate gate = new NotifyCapabilitiesTask(this, callback);
        gate.expectOne();
        UserCapabilityRequest2 request = new UserCapabilityRequest2(contentId, platform, userId);
        request.setCallback(new CapabilityResponseHandler(this, callback, gate));
        NetworkManager.getInstance().enqueue(request);
        gate.expectOne();
        validateSession(new SessionCallback(this, gate, callback));
        gate.markDone();
    }

    /**
     * Takes session as the session and fetches its access types.
     */
    @Override
    public void fetchAccessTypes(String session, Callback<ArrayList<AccessType>> callback) {
        setUserId(session);
        loadAccessTypes(new Callback<ArrayList<AccessType>>() {
            @Override
            public void onSuccess(ArrayList<AccessType> types, RequestKind kind) {
                if (callback != null) {
                    callback.onSuccess(types, RequestKind.RESUME_SESSION_REQUEST);
                }
            }

            @Override
            public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                if (callback != null) {
                    callback.onError(type, message, statusCode, exception, RequestKind.RESUME_SESSION_REQUEST);
                }
            }
        });
    }

    /**
     * Answers whether the user has the access type, fetching the access types when it isn't known
     * yet.
     */
    @Override
    public void checkAccessType(AccessType accessType, Callback<Boolean> callback) {
        if (accessTypes.contains(accessType)) {
            callback.onSuccess(true, RequestKind.CAPABILITY_REQUEST);
            return;
        }
        loadAccessTypes(new Callback<ArrayList<AccessType>>() {
            @Override
            public void onSuccess(ArrayList<AccessType> types, RequestKind kind) {
                callback.onSuccess(types.contains(accessType), RequestKind.CAPABILITY_REQUEST);
            }

            @Override
            public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                callback.onError(type, message, statusCode, exception, RequestKind.CAPABILITY_REQUEST);
            }
        });
    }

    /**
     * The support flags by name.
     */
    @Override
    public ArrayList<String> getHistory() {
        return getSuggestions(false);
    }

    /**
     * The support flags the user's access types allow, by name or, with ordinals, by number.
     * Credit-based EST needs credit; SVOD needs an active subscription; IMAX, when the device
     * supports it, has no number.
     */
    @Override
    public ArrayList<String> getSuggestions(boolean ordinals) {
        ArrayList<String> flags = new ArrayList<>();
        boolean hasEst = credit > 0 && accessTypes.contains(AccessType.CREDIT_EST);
        boolean hasPasses = accessTypes.contains(AccessType.TRANSACTION);
        if (hasEst || (hasPasses && accessTypes.contains(AccessType.TRANSACTION_EST))) {
            flags.add(ordinals ? "1" : TYPE_EST);
        }
        if (!hasEst && hasPasses && accessTypes.contains(AccessType.TRANSACTION_TVOD)) {
            flags.add(ordinals ? "3" : TYPE_TVOD);
        }
        if (accessTypes.contains(AccessType.SVOD) && offline) {
            flags.add(ordinals ? "2" : TYPE_SVOD);
        }
        if (isSettingsAvailable() && !ordinals) {
            flags.add(TYPE_IMAX);
        }
        if (accessTypes.contains(AccessType.DISCOVER_TV)) {
            flags.add(ordinals ? "4" : TYPE_FVOD);
        }
        if (flags.isEmpty()) {
            flags.add("");
        } else if (ordinals) {
            Collections.sort(flags);
        }
        return flags;
    }

    /**
     * Sets the user's credit, which credit-based EST needs.
     */
    @Override
    public void setQualityLevel(int credit) {
        this.credit = credit;
    }

    public void setBraviaLabelEnabled(boolean braviaLabelEnabled) {
        this.braviaLabelEnabled = braviaLabelEnabled;
    }

    // endregion

    // region - Account and email

    /**
     * Fetches which kind of account the email belongs to (v7 EmailInfoRequest); every answer of
     * the server is passed on as an ApiError.
     */
    @Override
    public void requestByKey(@NonNull String email, @NonNull Callback<ApiError> target) {
        Callback<ApiError> callback = onMainThread(target);
        try {
            EmailInfoRequest request = new EmailInfoRequest.Builder().setApiKey(contentId).setEmail(email).build();
            request.setCallback(new RequestCallback() {
                @Override
                public void onResponse(BaseRequest request, BaseRequest.Response response) {
                    callback.onSuccess(new ApiError(response), RequestKind.EMAIL_INFO_REQUEST);
                }

                @Override
                public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                    CoreUtils.handleSessionFailure(request, RequestKind.EMAIL_INFO_REQUEST, response, SessionManager.this, callback);
                }

                @Override
                public void onException(BaseRequest request, Exception exception) {
                    CoreUtils.handleFailure(request, exception, callback, RequestKind.EMAIL_INFO_REQUEST);
                }
            });
            NetworkManager.getInstance().enqueue(request);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.EMAIL_INFO_REQUEST);
        }
    }

    /**
     * Fetches the account's email address (v7 EmailAddressInfoRequest).
     */
    @Override
    public void loadAccountId(@NonNull Callback<String> callback) {
        send(new EmailAddressInfoRequest(contentId, userId), EmailAddressInfoRequest.Response2.class,
                RequestKind.EMAIL_ADDRESS_INFO_REQUEST, callback, EmailAddressInfoRequest.Response2::getEmailValue);
    }

    /**
     * Fetches whether the account's email is verified, once the DRM info token is fetched (v8
     * EmailVerificationStatusRequest); the answer is stored.
     */
    @Override
    public void fetchPlaybackOptions(@NonNull Callback<EmailVerificationStatusResponse> callback) {
        loadDrmToken(new Callback<String>() {
            @Override
            public void onSuccess(String drmToken, RequestKind kind) {
                try {
                    EmailVerificationStatusRequest request = new EmailVerificationStatusRequest.EmailVerificationStatusRequestBuilder()
                            .withApiKey(contentId)
                            .withDrmToken(drmToken)
                            .withSession(userId)
                            .build();
                    send(request, EmailVerificationStatusResponse.class, RequestKind.EMAIL_VERIFICATION_IS_VERIFIED, callback,
                            response -> {
                                setEmailVerified(response.getVerified());
                                return response;
                            });
                } catch (RequestException e) {
                    callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.EMAIL_VERIFICATION_IS_VERIFIED);
                }
            }

            @Override
            public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                callback.onError(type, message, statusCode, exception, RequestKind.EMAIL_VERIFICATION_IS_VERIFIED);
            }
        });
    }

    /**
     * Polls the email verification until the email is verified, then reports true; resetSession
     * ends the polling.
     */
    @Override
    public void checkEligibility(@NonNull Callback<Boolean> callback) {
        emailVerificationPoll = new Runnable() {
            @Override
            public void run() {
                final Runnable poll = this;
                fetchPlaybackOptions(new Callback<EmailVerificationStatusResponse>() {
                    @Override
                    public void onSuccess(EmailVerificationStatusResponse response, RequestKind kind) {
                        if (emailVerificationPoll != poll) {
                            return;
                        }
                        if (response.getVerified()) {
                            callback.onSuccess(true, kind);
                        } else {
                            pollHandler.postDelayed(poll, profile.getHeartbeatIntervalSeconds() * 1000L);
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String message, int statusCode, Exception exception, RequestKind kind) {
                        if (emailVerificationPoll == poll) {
                            callback.onError(type, message, statusCode, exception, kind);
                        }
                    }
                });
            }
        };
        emailVerificationPoll.run();
    }

    /**
     * Ends the email verification polling.
     */
    @Override
    public void resetSession() {
        if (emailVerificationPoll != null) {
            pollHandler.removeCallbacks(emailVerificationPoll);
        }
        emailVerificationPoll = null;
    }

    /**
     * Asks for a password reset mail to email (v6 ForgottenPasswordRequest).
     */
    @Override
    public void fetchSubscriptionInfo(String email, Callback<BaseRequest.Response> callback) {
        try {
            ForgottenPasswordRequest request = new ForgottenPasswordRequest.ForgottenPasswordRequestBuilder()
                    .setApiKey(contentId)
                    .setAppLanguage(platform)
                    .setEmail(email)
                    .build();
            send(request, BaseRequest.Response.class, RequestKind.FORGOT_PASSWORD_REQUEST, callback, response -> response);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.FORGOT_PASSWORD_REQUEST);
        }
    }

    /**
     * Replaces the temporary password tempCode of the session with newPassword, typed twice as
     * newPassword and confirmation (ChangeTemporaryPasswordRequest).
     */
    @Override
    public void purchase(String newPassword, String confirmation, String tempCode, Callback<BaseRequest.Response> callback) {
        try {
            ChangeTemporaryPasswordRequest request = new ChangeTemporaryPasswordRequest.ChangeTemporaryPasswordBuilder()
                    .setApiKey(contentId)
                    .setAppLang(platform)
                    .setDeviceModel(sessionToken)
                    .setSession(userId)
                    .setTempCode(tempCode)
                    .setNewPassword(newPassword)
                    .build();
            send(request, BaseRequest.Response.class, RequestKind.CHANGE_TEMP_PASSWORD, callback, response -> response);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.CHANGE_TEMP_PASSWORD);
        }
    }

    /**
     * Fetches a code to sign in with on another device (v6 SignInCodeRequest).
     */
    @Override
    public void loadToken(Callback<String> callback) {
        send(new SignInCodeRequest(contentId, platform, userId), SignInCodeRequest.SignInCodeResponse.class,
                RequestKind.SIGN_IN_CODE_REQUEST, callback, SignInCodeRequest.SignInCodeResponse::getCode);
    }

    // endregion

    // region - Device integrity

    /**
     * Fetches the device's DRM info token; a failure is reported as a null token
     * (StringResultAdapter).
     */
    @Override
    public void requestDeviceId(Context context, Callback<String> callback) {
        loadDrmToken(new StringResultAdapter(this, callback));
    }

    /**
     * Checks the device token with the integrity service of the package (v1 PlayIntegrityRequest).
     */
    @Override
    public void requestEntitlement(@NonNull String packageName, @NonNull String token, @NonNull Callback<PlayIntegrityResponse> callback) {
        try {
            PlayIntegrityRequest request = new PlayIntegrityRequest.Builder()
                    .withApiKey(contentId)
                    .withLanguage(platform)
                    .withProjectName(packageName)
                    .withToken(token)
                    .build();
            send(request, PlayIntegrityRequest.PlayIntegrityResponse.class, RequestKind.PLAY_INTEGRITY_REQUEST, callback,
                    response -> new PlayIntegrityResponse(response.isTokenValid(), response.isPlayProtect()));
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.PLAY_INTEGRITY_REQUEST);
        }
    }

    // endregion

    // region - Notifications

    /**
     * Fetches a page of the user's notifications (v6 NotificationRecordRequest).
     */
    @Override
    public void fetchPagedList(int pageNumber, int pageSize, Callback<ListingResult> callback) {
        try {
            NotificationRecordRequest request = new NotificationRecordRequest.Builder()
                    .setApiKey(contentId)
                    .setAppLang(platform)
                    .setSession(userId)
                    .setPageNumber(pageNumber)
                    .setPageSize(pageSize)
                    .build();
            send(request, NotificationRecordRequest.NotificationRecordResponse.class, RequestKind.NOTIFICATION_RECORD_REQUEST,
                    callback, ListingResult::new);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.NOTIFICATION_RECORD_REQUEST);
        }
    }

    /**
     * Fetches whether push notifications are on for the device's push id (v6
     * PushNotificationOptRequest2).
     */
    @Override
    public void checkFeature(Callback<Boolean> callback) {
        try {
            PushNotificationOptRequest2 request = new PushNotificationOptRequest2.PushNotificationOptRequestBuilder()
                    .setApiKey(contentId)
                    .setSession(userId)
                    .setPushDeviceId(authToken)
                    .build();
            send(request, PushNotificationOptRequest2.PushNotificationOptResponse.class, RequestKind.NOTIFICATION_STATUS_REQUEST,
                    callback, PushNotificationOptRequest2.PushNotificationOptResponse::isRegistered);
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.NOTIFICATION_STATUS_REQUEST);
        }
    }

    /**
     * Turns the push notifications of the device on or off (v6 PushNotificationOptRequest).
     */
    @Override
    public void refreshToken(boolean optIn, Callback<String> callback) {
        try {
            PushNotificationOptRequest request = new PushNotificationOptRequest.PushNotificationOptRequestBuilder()
                    .setApiKey(contentId)
                    .setAppLanguage(platform)
                    .setSession(userId)
                    .setPushDeviceId(authToken)
                    .setOptIn(optIn)
                    .build();
            send(request, PushNotificationOptRequest.PushNotificationOptResponse.class,
                    RequestKind.CHANGE_NOTIFICATION_STATUS_REQUEST, callback, response -> String.valueOf(optIn));
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.CHANGE_NOTIFICATION_STATUS_REQUEST);
        }
    }

    /**
     * Tells the server the notification arrived (NotificationReceivedRequest).
     */
    @Override
    public void fetchThumbnail(int notificationId, Callback<String> callback) {
        try {
            NotificationReceivedRequest request = new NotificationReceivedRequest.NotificationReceivedBuilder()
                    .setApiKey(contentId)
                    .setSession(userId)
                    .setDeviceModel(sessionToken)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
            send(request, BaseRequest.Response.class, RequestKind.NOTIFICATION_RECEIVED_REQUEST, callback,
                    response -> String.valueOf(notificationId));
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.NOTIFICATION_RECEIVED_REQUEST);
        }
    }

    /**
     * Tells the server the notification was opened (v6 NotificationOpenedRequest).
     */
    @Override
    public void fetchImageUrl(int notificationId, Callback<String> callback) {
        try {
            NotificationOpenedRequest request = new NotificationOpenedRequest.Builder()
                    .setApiKey(contentId)
                    .setAppLang(platform)
                    .setSession(userId)
                    .setNotificationMessageId(notificationId)
                    .build();
            send(request, BaseRequest.Response.class, RequestKind.NOTIFICATION_OPENED_REQUEST, callback,
                    response -> String.valueOf(notificationId));
        } catch (RequestException e) {
            callback.onError(ErrorType.API_REQUEST_EXCEPTION, "Failed with exception", -1, e, RequestKind.NOTIFICATION_OPENED_REQUEST);
        }
    }

    // endregion
}
