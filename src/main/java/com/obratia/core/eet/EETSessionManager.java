/*
 * Manages the user's session and account state by turning each account operation into a request
 * object sent through the shared NetworkManager queue. The operations covered are the API key,
 * login, registration, session resume and refresh, capability checks, account info, push
 * notifications and remote config. Each method builds its request from inherited state, attaches a
 * NetworkResponseListener that maps sessionError, failedWithException and receivedResponse onto
 * the caller's ContentResponse, and queues it, so every result arrives asynchronously. Successful
 * responses write the API key, session token, refresh token, capability list and subscription
 * flag, and later requests read those fields when they are built. initialize fetches remote config
 * and then the API key, while login, register and refresh first fetch a DRM info token.
 * Capability, account and notification calls need a session token that was already set by login,
 * register or resumeSession.
 */
package com.obratia.core.eet;

import android.content.Context;

import com.obratia.core.RemoteConfigManager;
import com.obratia.core.SessionManager;
import com.obratia.core.UserDataManager;
import com.obratia.core.data.ApiKeyResponse;
import com.obratia.core.data.RemoteConfig;
import com.obratia.core.data.Subscription;
import com.obratia.core.utility.CoreUtility;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.Utility;
import com.obratia.networking.data.v7.SubscriptionV7;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.RemoteConfigRequest;
import com.obratia.networking.requests.RequestMaintenanceModeTranslations;
import com.obratia.networking.requests.v6.ApiKeyRequest;
import com.obratia.networking.requests.v6.CapabilityRequestV6;
import com.obratia.networking.requests.v6.ConsumerCapabilitiesRequestV6;
import com.obratia.networking.requests.v6.LoginRequestV6;
import com.obratia.networking.requests.v6.NotificationOpenedRequestV6;
import com.obratia.networking.requests.v6.NotificationReceivedRequestV6;
import com.obratia.networking.requests.v6.NotificationsRecordsRequestV6;
import com.obratia.networking.requests.v6.PushNotificationsOptRequestV6;
import com.obratia.networking.requests.v6.PushNotificationsStatusRequestV6;
import com.obratia.networking.requests.v6.RefreshSessionRequestV6;
import com.obratia.networking.requests.v6.RegisterRequestV6;
import com.obratia.networking.requests.v6.SvodLocationRequestV6;
import com.obratia.networking.requests.v7.AccountInfoRequestV7;
import com.obratia.networking.requests.v7.ApiKeyRequestV7;
import com.obratia.networking.requests.v7.LoginGoogleRequestV7;
import com.obratia.networking.requests.v7.LoginRequestV7;
import com.obratia.networking.requests.v7.RegisterRequestV7;

import java.util.ArrayList;
import java.util.Collections;

import static com.obratia.core.SessionManager.ErrorType.API_REQUEST_EXCEPTION;
import static com.obratia.core.SessionManager.ErrorType.DATA_NOT_FOUND;
import static com.obratia.core.SessionManager.ErrorType.INVALID_EMAIL_FORMAT;
import static com.obratia.core.SessionManager.ErrorType.INVALID_PASSWORD;
import static com.obratia.core.SessionManager.ErrorType.INVALID_USERNAME;
import static com.obratia.core.SessionManager.ErrorType.NO_CONTENT;
import static com.obratia.core.SessionManager.ErrorType.NO_FCM_TOKEN;
import static com.obratia.core.SessionManager.ErrorType.OTHER;
import static com.obratia.core.SessionManager.ErrorType.SESSION;
import static com.obratia.core.SessionManager.ErrorType.UNEXPECTED_RESPONSE_TYPE;
import static com.obratia.core.SessionManager.ErrorType.UNSUCCESSFUL_RESPONSE_CODE;
import static com.obratia.core.SessionManager.RequestType.ACCOUNT_INFO_REQUEST;
import static com.obratia.core.SessionManager.RequestType.API_KEY_REQUEST;
import static com.obratia.core.SessionManager.RequestType.CAPABILITY_REQUEST;
import static com.obratia.core.SessionManager.RequestType.CHANGE_NOTIFICATION_STATUS_REQUEST;
import static com.obratia.core.SessionManager.RequestType.CONSUMER_CAPABILITY_REQUEST;
import static com.obratia.core.SessionManager.RequestType.INITIALIZE;
import static com.obratia.core.SessionManager.RequestType.LOCATION_REQUEST;
import static com.obratia.core.SessionManager.RequestType.LOG_IN_REQUEST;
import static com.obratia.core.SessionManager.RequestType.NOTIFICATION_OPENED_REQUEST;
import static com.obratia.core.SessionManager.RequestType.NOTIFICATION_RECEIVED_REQUEST;
import static com.obratia.core.SessionManager.RequestType.NOTIFICATION_RECORD_REQUEST;
import static com.obratia.core.SessionManager.RequestType.NOTIFICATION_STATUS_REQUEST;
import static com.obratia.core.SessionManager.RequestType.REFRESH_SESSION_REQUEST;
import static com.obratia.core.SessionManager.RequestType.REGISTER_REQUEST;
import static com.obratia.core.SessionManager.RequestType.REMOTE_CONFIG_REQUEST;
import static com.obratia.core.SessionManager.RequestType.RESUME_SESSION_REQUEST;

/**
 * Holds no session state of its own apart from one playlist flag. Everything else lives in
 * SessionManager fields, which these methods read and overwrite directly. A request always
 * captures those fields when it is built, not when its response returns.
 */
public class EETSessionManager extends SessionManager {

    /**
     * Fixed message texts passed as the message argument of listener.onFailure, so listeners and
     * logs see exactly these strings. Some failure paths pass an empty string, null or an
     * exception message instead.
     */
    public static final String ERROR_CONTENT = "No matching content found";
    public static final String ERROR_FAILED = "Failed with exception";
    public static final String ERROR_INVALID_EMAIL_FORMAT = "Invalid email format";
    public static final String ERROR_INVALID_PASSWORD = "Invalid password";
    public static final String ERROR_INVALID_USERNAME = "Invalid username";
    public static final String ERROR_NO_CONTENT = "No content returned";
    public static final String ERROR_PAGEITEM_NOT_FOUND = "Page Item not found";
    public static final String ERROR_PAGE_ITEM_GENERATION = "Failure with generating page item";
    public static final String ERROR_REQUEST = "API Request Error";
    public static final String ERROR_RESPONSE_CODE = "Response code error";
    public static final String ERROR_SESSION = "Session error";
    public static final String ERROR_UNEXPECTED_RESPONSE_TYPE = "Response type received does not match with expected response type";

    private static final String TAG = "EETSessionManager";
    /**
     * Log tag used only when a session refresh succeeds, through Logger2.protectedLog.
     */
    private static final String SESSION_TAG = "DebugSessionId";
    /**
     * Stored as the model name when the constructor receives null, so mModelName is non-null right
     * after construction.
     */
    private static final String UNDEFINED_DEVICE_MODEL = "UNDEFINED";
    /**
     * How frequently is the location updated in millis
     */
    private final long LOCATION_UPDATE_INTERVAL = 86400000;

    /**
     * Only written by setForceSingleGridPagePlaylist and read by its getter in this class. It
     * starts as false until the setter is called.
     */
    private boolean mForceSingleGridPagePlaylist;

    /**
     * Creates the session manager for EET devices.
     *
     * @param context       a valid context to allow the Network Manager to access dependent resources.
     * @param packageName   package name.
     * @param masterApiKey  should be the masterApiKey you have been given.
     * @param country       should be the country you'll be selling in.
     * @param language      should be the language you'll be selling in.
     * @param modelName     device model name.
     * @param softwareVer   software version of device.
     * @param logsAllowed   Log verbose and debug messages
     * @param endpoint      what api endpoint do you want this device to go to
     */
    public EETSessionManager(Context context, String packageName, String masterApiKey, String country, String language,
                             String modelName, String softwareVer, boolean logsAllowed, ApiRequest.Endpoint endpoint,
                             ArrayList<String> supportFlags, String hardwareId, String ssaid) {


        // The constructor only copies its arguments into inherited fields and queues no network
        // call. The API key exchange happens later, in initialize or requestApiKey, which reads
        // mMasterApiKey, mCountryCode, mModelName and mSoftwareVersion.
        this.mContext = context;
        this.mLanguage = language;
        this.mMasterApiKey = masterApiKey;
        this.mModelName = (modelName != null) ? modelName : UNDEFINED_DEVICE_MODEL;
        this.mSoftwareVersion = softwareVer;
        this.mPackageName = packageName;
        this.mCountryCode = country;
        this.mSupportFlags = supportFlags;
        // mHardwareId picks the protocol version for login and registration: when it is null or
        // empty the V6 builders are used, otherwise the V7 builders, which also carry it.
        this.mHardwareId = hardwareId;
        this.mSsaid = ssaid;
        // 86,400,000 ms is 24 × 60 × 60 × 1000, which is one day between location updates.
        this.mLocationUpdateInterval = LOCATION_UPDATE_INTERVAL;

        // Both calls are static, so the context and the log setting apply to ApiRequest and
        // Logger2 as a whole, not just to this instance. A second session manager built with other
        // values replaces them.
        ApiRequest.setApplicationContext(context);
        Logger2.setLogsAllowed(logsAllowed);

        // Maps each supported endpoint onto the static ApiRequest endpoint before any request is
        // built. Every request queued afterwards uses that endpoint.
        switch (endpoint){
            case PROD:
                ApiRequest.setEndpoint(ApiRequest.Endpoint.PROD);
                break;
            case QA:
                ApiRequest.setEndpoint(ApiRequest.Endpoint.QA);
                break;
            case UAT:
                ApiRequest.setEndpoint(ApiRequest.Endpoint.UAT);
                break;
            case STAGING:
                ApiRequest.setEndpoint(ApiRequest.Endpoint.STAGING);
                break;
            // Any other endpoint value leaves the static endpoint as it was, whatever that is.
            default:
                break;
        }

        // The manager is created only when the inherited field is still null, and it gets whatever
        // mRemoteConfig holds at that moment. Later configs reach it through
        // mRemoteConfigManager.setRemoteConfig inside requestRemoteConfig.
        if (mRemoteConfigManager == null) {
            mRemoteConfigManager = new RemoteConfigManager(mRemoteConfig, this);
        }
    }

    @Override
    public boolean isLoggedIn() {
        // True only when the stored token is non-null and has at least one character. No network
        // call is made, so an expired but stored token still counts as logged in.
        return getSessionToken() != null && getSessionToken().length() > 0 && getSessionToken() != null && getSessionToken().length() > 0;
    }

    @Override
    public ArrayList<String> getSupportFlags() {
        // Gives the flag names ("EST", "TVOD", "SVOD", "IMAX", "FVOD") rather than their ordinal
        // strings.
        return getSupportFlagOrdinals(false);
    }

    @Override
    public ArrayList<String> getSupportFlagOrdinals(boolean ordinals) {

        // Builds the list from mCredit, mCapabilityTypes, mIsSubscriptionActive and
        // mImaxSupported. The result is only as current as the last capability, login or account
        // info response that wrote them.
        ArrayList<String> availableFlags = new ArrayList<>();

        // Both conditions are needed: with CREDIT_EST present but mCredit at 0, hasEst is false.
        boolean hasEst = mCredit > 0 && mCapabilityTypes.contains(CapabilityType.CREDIT_EST);
        // The pass-based flags below require TRANSACTION as well as their own capability type.
        boolean hasPasses = mCapabilityTypes.contains(CapabilityType.TRANSACTION);
        boolean hasPassEst = hasPasses && mCapabilityTypes.contains(CapabilityType.TRANSACTION_EST);
        boolean hasPassTVOD = hasPasses && mCapabilityTypes.contains(CapabilityType.TRANSACTION_TVOD);

        // EST comes either from credit or from a pass, and is added at most once even when both
        // hold.
        if (hasEst || hasPassEst) {
            availableFlags.add((ordinals) ? String.valueOf(1) : "EST");
        }

        // TVOD is suppressed whenever credit EST is available. Example: credit 0 with TRANSACTION,
        // TRANSACTION_EST and TRANSACTION_TVOD gives both "EST" and "TVOD". Credit 5 with
        // CREDIT_EST and the same pass types gives only "EST".
        if (!hasEst && hasPassTVOD) {
            availableFlags.add((ordinals) ? String.valueOf(3) : "TVOD");
        }

        // The SVOD capability alone is not enough; mIsSubscriptionActive must also be true. That
        // flag is set by login or by the account info step of requestAllUserCapabilities.
        if (mCapabilityTypes.contains(CapabilityType.SVOD) && mIsSubscriptionActive) {
            availableFlags.add((ordinals) ? String.valueOf(2) : "SVOD");
        }

        if (mImaxSupported && !ordinals) {
            // IMAX has no ordinal value and is only listed by name
            availableFlags.add("IMAX");
        }

        // If User can access the discovery tv channel, then user can watch FVOD content
        if(mCapabilityTypes.contains(CapabilityType.DISCOVER_TV)){
            // Ordinal 4 is the highest value added, so the ordinals run from "1" to "4", with IMAX
            // having none.
            availableFlags.add((ordinals) ? String.valueOf(4) : "FVOD");
        }

        // An empty result becomes a one-element list holding an empty string, so callers never get
        // an empty list. Only ordinal lists are sorted. Because every ordinal is one digit, string
        // order matches numeric order: TRANSACTION, TRANSACTION_TVOD and SVOD with an active
        // subscription give ["3","2"], which sorts to ["2","3"]. Name lists keep the insertion
        // order EST, TVOD, SVOD, IMAX, FVOD.
        if (availableFlags.isEmpty()) {
            availableFlags.add("");
        } else if(ordinals) {
            Collections.sort(availableFlags);
        }
        return availableFlags;
    }

    @Override
    public boolean getIMAXSupported() {
        // Returns the stored flag as is; this class never writes it.
        return mImaxSupported;
    }

    @Override
    public void requestApiKey(ContentResponse<ApiKeyResponse> listener) {
        try {
            // Building can throw ApiRequestException. The catch below reports that failure
            // synchronously with code -1, and the listener never hears from the network.
            ApiKeyRequest tokenRequest = buildApiKeyRequest();

            tokenRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                    // The master key field is set to null on every outcome: session error,
                    // exception, any response, and build failure.
                    mMasterApiKey = null;
                    CoreUtility.handleSessionFailed(request, API_KEY_REQUEST, response, EETSessionManager.this, listener);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception exception) {
                    mMasterApiKey = null;
                    CoreUtility.handleFailedWithException(request, exception, listener, API_KEY_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                    // The master key is cleared before the response is checked, so it is gone
                    // whether the key exchange succeeded or not.
                    mMasterApiKey = null;

                    // A success needs both a code from 10000 to 19999 and the
                    // ApiKeyRequest.Response type. Only then is mApiKey replaced, so most other
                    // requests in this class use the new key from then on.
                    if (isResponseCodeSuccessful(response.getResponseCode())) {
                        if (response instanceof ApiKeyRequest.Response) {
                            ApiKeyRequest.Response apiKeyResponse = (ApiKeyRequest.Response) response;
                            mApiKey = apiKeyResponse.getApiKey();
                            listener.onSuccess(new ApiKeyResponse(apiKeyResponse), API_KEY_REQUEST);
                            return;
                        }
                        // The response code was in range but the type did not match, so no result
                        // is passed and mApiKey keeps its previous value.
                        listener.onFailure(UNEXPECTED_RESPONSE_TYPE, ERROR_UNEXPECTED_RESPONSE_TYPE, response.getResponseCode(), null, API_KEY_REQUEST);
                        return;

                    }
                    // Any code outside the success range lands here, with the server's code passed
                    // through.
                    listener.onFailure(UNSUCCESSFUL_RESPONSE_CODE, ERROR_RESPONSE_CODE, response.getResponseCode(), null, API_KEY_REQUEST);
                }
            });

            // The request is only queued here, so callbacks run later and this method returns
            // before any listener is called.
            NetworkManager.getInstance().queueNetworkRequest(tokenRequest);
        } catch (ApiRequest.ApiRequestException e) {
            mMasterApiKey = null;
            listener.onFailure(API_REQUEST_EXCEPTION, ERROR_REQUEST, -1, e, API_KEY_REQUEST);
        }
    }

    private ApiKeyRequest buildApiKeyRequest() throws ApiRequest.ApiRequestException {
        // The master key is always set, even when null. Country, model and software version are
        // set only when non-null, so a null field is left off the request instead of being sent.
        ApiKeyRequestV7.Builder builder = new ApiKeyRequestV7.Builder()
                .setMasterApiKey(mMasterApiKey);

        if (mCountryCode != null) {
            builder.setCountry(mCountryCode);
        }

        if (mModelName != null) {
            builder.setDeviceModel(mModelName);
        }

        if (mSoftwareVersion != null) {
            builder.setSoftwareVersion(mSoftwareVersion);
        }

        return builder.createApiKeyRequest();
    }

    @Override
    public void requestAllUserCapabilities(final ContentResponse<ArrayList<CapabilityType>> listener) {
        // Reports success only after both the capability and the account info requests have completed
        final ContentBatchRequest batchRequest = new ContentBatchRequest() {
            // Runs the outer listener with the whole mCapabilityTypes list, as rebuilt by the
            // capability response, not with a per-call result.
            @Override
            public void onComplete() {
                listener.onSuccess(mCapabilityTypes, CONSUMER_CAPABILITY_REQUEST);
            }
        };

        // There is one startRequest per sub-request, each made before that request is queued, and
        // each sub-request's callbacks call completeRequest exactly once. A failure calls it with
        // false.
        batchRequest.startRequest();
        // The API key, language and session token are captured now, so a token set after this call
        // is not used by this request.
        ConsumerCapabilitiesRequestV6 capabilityRequest = new ConsumerCapabilitiesRequestV6(mApiKey, mLanguage, getSessionToken());
        capabilityRequest.setResponseListener(new NetworkResponseListener() {
            @Override
            public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                // A session error is passed to the outer listener and also counts as a completed,
                // unsuccessful part of the batch.
                CoreUtility.handleSessionFailed(request, CONSUMER_CAPABILITY_REQUEST, response, EETSessionManager.this, listener);
                batchRequest.completeRequest(false);
            }

            @Override
            public void failedWithException(ApiRequest request, Exception exception) {
                CoreUtility.handleFailedWithException(request, exception, listener, CONSUMER_CAPABILITY_REQUEST);
                batchRequest.completeRequest(false);
            }

            @Override
            public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                // A good code with the wrong response type, or a bad code, falls through to the
                // NO_CONTENT failure below.
                if (isResponseCodeSuccessful(response.getResponseCode()) && response instanceof ConsumerCapabilitiesRequestV6.Response) {
                    // The capability list is replaced, not appended to, and only on success.
                    // Entries the server marks as not allowed are left out, so a failed call keeps
                    // the previous list.
                    mCapabilityTypes = new ArrayList<>();
                    ConsumerCapabilitiesRequestV6.Response consumerCapabilitiesResponse = (ConsumerCapabilitiesRequestV6.Response) response;

                    for (ConsumerCapabilitiesRequestV6.ConsumerCapabilityV6 capability : consumerCapabilitiesResponse.getConsumerCapabilities()) {
                        if (capability.isAllowed())
                            mCapabilityTypes.add(CapabilityType.getCapabilityType(capability.getCapabilityType()));
                    }
                    batchRequest.completeRequest(true);
                    return;
                }

                // Reports NO_CONTENT with the server's code and any exception carried on the
                // response.
                listener.onFailure(NO_CONTENT, ERROR_NO_CONTENT, response.getResponseCode(), response.getException(), CONSUMER_CAPABILITY_REQUEST);
                batchRequest.completeRequest(false);
            }
        });

        NetworkManager.getInstance().queueNetworkRequest(capabilityRequest);
        // The second startRequest comes before requestAccountInfo is called, because that call
        // queues its own request straight away.
        batchRequest.startRequest();

        requestAccountInfo(new ContentResponse<>() {
            @Override
            public void onSuccess(Boolean activeSubscription, RequestType requestType) {
                // Stores whether at least one non-cancelled subscription exists.
                // getSupportFlagOrdinals reads this to decide on SVOD.
                mIsSubscriptionActive = activeSubscription;
                batchRequest.completeRequest(true);
            }

            @Override
            public void onUpdate(Boolean item, RequestType requestType) {
            }

            @Override
            public void onFailure(ErrorType errorType, String message, int code, Exception exception, RequestType requestType) {
                // Every account info failure is reported as SESSION with ERROR_SESSION, whatever
                // its own error type was. The request type from the inner call,
                // ACCOUNT_INFO_REQUEST, is passed through.
                listener.onFailure(SESSION, ERROR_SESSION, code, exception, requestType);
                batchRequest.completeRequest(false);
            }
        });

        // Called only after both sub-requests have been registered with startRequest, and no
        // further ones are added.
        batchRequest.endNewRequests();
    }

    /**
     * This method can be used once the user's session token has been retrieved. This method to verify if the user is logged in.
     *
     * @param sessionToken The users session id, saved locally from a previous login attempt, which has not yet expired
     * @param listener     Interface containing processes to load when it responds with onSuccess and onFailure.
     */
    @Override
    public void resumeSession(String sessionToken, final ContentResponse<ArrayList<CapabilityType>> listener) {
        // The token must be stored before requestAllUserCapabilities runs, because both of its
        // requests read getSessionToken while they are being built.
        super.setSessionToken(sessionToken);
        this.requestAllUserCapabilities(new ContentResponse<>() {

            @Override
            public void onSuccess(ArrayList<CapabilityType> item, RequestType requestType) {
                // The capability list is not passed on: success only confirms the stored token
                // worked, and the list is left in mCapabilityTypes.
                listener.onSuccess(null, RESUME_SESSION_REQUEST);
            }

            @Override
            public void onUpdate(ArrayList<CapabilityType> item, RequestType requestType) {
            }

            @Override
            public void onFailure(ErrorType errorType, String message, int code, Exception exception, RequestType requestType) {
                // Failures are reported as SESSION, but the request type comes from the inner
                // call, such as CONSUMER_CAPABILITY_REQUEST, and not RESUME_SESSION_REQUEST.
                listener.onFailure(SESSION, ERROR_SESSION, code, exception, requestType);
            }
        });
    }

    @Override
    public void initialize(final ContentResponse listener) {

        // Held in a Runnable so that both remote config outcomes below can start the same API key
        // step.
        final Runnable callApiKey = () -> requestApiKey(new ContentResponse<>() {
            @Override
            public void onSuccess(ApiKeyResponse item, RequestType requestType) {
                // The outer listener receives the ApiKeyResponse under INITIALIZE. The master key
                // field is overwritten only after that callback has returned.
                listener.onSuccess(item, INITIALIZE);
                // After fetching apiKey, set masterApiKey to ""
                mMasterApiKey = "";
            }

            @Override
            public void onUpdate(ApiKeyResponse item, RequestType requestType) {
            }

            @Override
            public void onFailure(ErrorType errorType, String message, int code, Exception exception, RequestType requestType) {
                // Passes on the key failure's own type, message and code, relabelled as
                // INITIALIZE.
                listener.onFailure(errorType, message, code, exception, INITIALIZE);
                // After fetching apiKey, set masterApiKey to ""
                mMasterApiKey = "";
            }
        });

        // Remote config comes first. The key step starts only from inside its callbacks, so the
        // two requests never run at the same time.
        this.requestRemoteConfig(new ContentResponse<>() {
            @Override
            public void onSuccess(RemoteConfig item, RequestType requestType) {
                callApiKey.run();
            }

            @Override
            public void onUpdate(RemoteConfig item, RequestType requestType) {
            }

            @Override
            public void onFailure(ErrorType errorType, String message, int code, Exception exception, RequestType requestType) {
                // A remote config failure does not stop initialisation: the API key is still
                // requested, and the outer listener never sees the config error.
                callApiKey.run();
            }
        });
    }

    @Override
    public void login(final ServiceConstants.LogInType loginType, final String oAuthToken, final String userName, final String password, final ContentResponse<SessionManager.LoginResponse> listener) {
        // Every login first needs a DRM info token from the user data manager. The null first
        // argument is passed as is.
        getUserDataManager().requestDRMInfoToken(null, new ContentResponse<>() {
            @Override
            public void onSuccess(UserDataManager.DrmInfoToken item, RequestType requestType) {
                // The userName argument goes into the email parameter of the private overload, and
                // then into mUsername on success.
                login(loginType, oAuthToken, userName, password, item.getToken(), listener);
            }

            @Override
            public void onUpdate(UserDataManager.DrmInfoToken item, RequestType requestType) {
            }

            @Override
            public void onFailure(ErrorType errorType, String message, int code, Exception exception, RequestType requestType) {
                // A DRM token failure is relabelled as LOG_IN_REQUEST and no login request is
                // sent.
                listener.onFailure(errorType, message, code, exception, LOG_IN_REQUEST);
            }
        });
    }

    @Override
    public void loginGoogle(String oauth, ContentResponse<LoginResponse> listener) {
        getUserDataManager().requestDRMInfoToken(null, new ContentResponse<>() {
            @Override
            public void onSuccess(UserDataManager.DrmInfoToken item, RequestType requestType) {
                // Always uses the V7 request, whether or not a hardware id is present. The
                // constructor throws no checked ApiRequestException, so no try block is needed
                // here.
                LoginGoogleRequestV7 request = new LoginGoogleRequestV7(getApiKey(), getLanguage(), getSsaid(),
                        oauth, getModelName(), item.getToken(), getHardwareId());
                // Passes an empty string as the email, so a successful OAuth login sets mUsername
                // to "".
                request.setResponseListener(createLoginResponseListener("", listener));
                NetworkManager.getInstance().queueNetworkRequest(request);
            }

            @Override
            public void onUpdate(UserDataManager.DrmInfoToken item, RequestType requestType) {
            }

            @Override
            public void onFailure(ErrorType errorType, String message, int code, Exception exception, RequestType requestType) {
                listener.onFailure(errorType, message, code, exception, LOG_IN_REQUEST);
            }
        });
    }

    /**
     * Builds the request and queues it. A build failure is reported at once with code -1 and the
     * exception, and nothing is queued.
     */
    private void login(final ServiceConstants.LogInType loginType, final String oAuthToken, final String email, final String password, final String drmInfo, final ContentResponse<SessionManager.LoginResponse> listener) {
        try {
            ApiRequest loginRequest = createLoginRequest(loginType, oAuthToken, email, password, drmInfo);
            loginRequest.setResponseListener(createLoginResponseListener(email, listener));

            NetworkManager.getInstance().queueNetworkRequest(loginRequest);
        } catch (ApiRequest.ApiRequestException e) {
            listener.onFailure(API_REQUEST_EXCEPTION, ERROR_REQUEST, -1, e, SessionManager.RequestType.LOG_IN_REQUEST);
        }
    }

    /**
     * Shared by both login paths. It accepts V6 and V7 login responses and writes the session
     * fields on success.
     */
    private NetworkResponseListener createLoginResponseListener(String email, ContentResponse<SessionManager.LoginResponse> listener) {
        return new NetworkResponseListener() {
            @Override
            public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                CoreUtility.handleSessionFailed(request, LOG_IN_REQUEST, response, EETSessionManager.this, listener);
            }

            @Override
            public void failedWithException(ApiRequest request, Exception exception) {
                CoreUtility.handleFailedWithException(request, exception, listener, LOG_IN_REQUEST);
            }

            @Override
            public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                if (isResponseCodeSuccessful(response.getResponseCode())) {
                    LoginResponse loginResponse;

                    // V7 is checked before V6. A success code with any other response type is
                    // reported as UNEXPECTED_RESPONSE_TYPE and the session fields are left as they
                    // were.
                    if (response instanceof LoginRequestV7.Response) {
                        loginResponse = new LoginResponse((LoginRequestV7.Response) response);
                    } else if (response instanceof LoginRequestV6.Response) {
                        loginResponse = new LoginResponse((LoginRequestV6.Response) response);
                    } else {
                        ErrorType errorType = UNEXPECTED_RESPONSE_TYPE;
                        errorType.setCodes(response);

                        listener.onFailure(errorType, ERROR_UNEXPECTED_RESPONSE_TYPE, response.getResponseCode(), null, SessionManager.RequestType.LOG_IN_REQUEST);
                        return;
                    }

                    // The token, expiry, refresh token, device id, consumer id, user name and
                    // subscription flag are all stored before the listener runs. Work the listener
                    // starts can already use the new session.
                    setSessionToken(loginResponse.getSessionToken());
                    mSessionExpiry = loginResponse.getSessionExpiry();
                    mRefreshToken = loginResponse.getSessionRefreshToken();
                    mDeviceId = loginResponse.getConsumerDeviceId();
                    mConsumerId = loginResponse.getConsumerId();
                    mUsername = email;
                    // This updates the flag that SVOD availability depends on, without a separate
                    // account info call.
                    mIsSubscriptionActive = loginResponse.isSubscriptionActive();
                    listener.onSuccess(loginResponse, SessionManager.RequestType.LOG_IN_REQUEST);
                    return;
                }
                // Maps three server codes onto specific error types: 40137 gives INVALID_USERNAME,
                // 40008 gives INVALID_EMAIL_FORMAT and 40003 gives INVALID_PASSWORD. Each is
                // reported with its matching message.
                switch (response.getResponseCode()) {
                    case 40137:
                        listener.onFailure(INVALID_USERNAME, ERROR_INVALID_USERNAME, response.getResponseCode(), null, SessionManager.RequestType.LOG_IN_REQUEST);
                        break;
                    case 40008:
                        listener.onFailure(INVALID_EMAIL_FORMAT, ERROR_INVALID_EMAIL_FORMAT, response.getResponseCode(), null, SessionManager.RequestType.LOG_IN_REQUEST);
                        break;
                    case 40003:
                        listener.onFailure(INVALID_PASSWORD, ERROR_INVALID_PASSWORD, response.getResponseCode(), null, SessionManager.RequestType.LOG_IN_REQUEST);
                        break;
                    // Every other failing code, such as 40001, is reported as OTHER with
                    // ERROR_FAILED and the server's code.
                    default:
                        listener.onFailure(OTHER, ERROR_FAILED, response.getResponseCode(), null, SessionManager.RequestType.LOG_IN_REQUEST);
                }
            }
        };
    }

    @SuppressWarnings("UnusedReturnValue")
    private ApiRequest createLoginRequest(ServiceConstants.LogInType loginType, String oAuthToken, String email, String password, String drmInfo) throws ApiRequest.ApiRequestException {
        // A null or empty hardware id selects V6. Otherwise V7 is built with the same fields plus
        // the hardware id.
        if (Utility.isEmptyOrNull(mHardwareId)) {
            return new LoginRequestV6.Builder()
                    .setLoginType(loginType)
                    .setAppLanguage(getLanguage())
                    .setApiKey(getApiKey())
                    .setOAuthToken(oAuthToken)
                    .setEmail(email)
                    .setPassword(password)
                    .setUuid(getSsaid())
                    .setDeviceModel(getModelName())
                    .setDrmInfoToken(drmInfo)
                    .createLoginRequestV6();
        } else {
            return new LoginRequestV7.Builder()
                    .setLoginType(loginType)
                    .setAppLanguage(getLanguage())
                    .setApiKey(getApiKey())
                    .setOAuthToken(oAuthToken)
                    .setEmail(email)
                    .setPassword(password)
                    .setUuid(getSsaid())
                    .setDeviceModel(getModelName())
                    .setDrmInfoToken(drmInfo)
                    .setHardwareId(mHardwareId)
                    .createLoginRequestV7();
        }
    }

    @Override
    public void register(final ServiceConstants.RegisterType type, final String oAuthToken, final String email, final String password,
                         final String password2, final int birthdayYear, final int birthdayMonth, final ContentResponse<SessionManager.RegisterResponse> listener) {
        // Registration also waits for a DRM info token. If fetching it fails, the failure is
        // relabelled as REGISTER_REQUEST and no registration is sent.
        getUserDataManager().requestDRMInfoToken(null, new ContentResponse<>() {
            @Override
            public void onSuccess(UserDataManager.DrmInfoToken item, RequestType requestType) {
                try {
                    // The DRM token comes before the OAuth token here, unlike the login builder's
                    // argument order. The device model is read from getModelName.
                    ApiRequest registerRequest = createRegisterRequest(type, item.getToken(), oAuthToken, getModelName(), email, password, password2, birthdayYear, birthdayMonth);

                    registerRequest.setResponseListener(new NetworkResponseListener() {
                        @Override
                        public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                            CoreUtility.handleSessionFailed(request, REGISTER_REQUEST, response, EETSessionManager.this, listener);
                        }

                        @Override
                        public void failedWithException(ApiRequest request, Exception exception) {
                            CoreUtility.handleFailedWithException(request, exception, listener, SessionManager.RequestType.REGISTER_REQUEST);
                        }

                        @Override
                        public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                            // Starts as OTHER, and each branch below replaces it with the type it
                            // actually reports.
                            ErrorType errorType = OTHER;
                            errorType.setCodes(response);

                            // Success also means a V7 or V6 register response. V7 is checked
                            // first, and any other type is reported with an empty message.
                            if (isResponseCodeSuccessful(response.getResponseCode())) {
                                RegisterResponse registerResponse;
                                if (response instanceof RegisterRequestV7.Response) {
                                    registerResponse = new RegisterResponse((RegisterRequestV7.Response) response);
                                } else if (response instanceof RegisterRequestV6.Response) {
                                    registerResponse = new RegisterResponse((RegisterRequestV6.Response) response);
                                } else {
                                    errorType = UNEXPECTED_RESPONSE_TYPE;
                                    errorType.setCodes(response);
                                    listener.onFailure(errorType, "", response.getResponseCode(), null, SessionManager.RequestType.REGISTER_REQUEST);
                                    return;
                                }

                                // Stores the same session fields as login, except the subscription
                                // flag, which registration does not set.
                                setSessionToken(registerResponse.getSession());
                                setSessionExpiry(registerResponse.getSessionExpiry());
                                setRefreshToken(registerResponse.getRefreshToken());
                                setConsumerId(registerResponse.getConsumerId());
                                setConsumerDeviceId(registerResponse.getConsumerDeviceId());
                                mUsername = email;
                                // Registration resets the last location update time to
                                // Long.MIN_VALUE, while login does not touch it.
                                setLastTimeLocationUpdated(Long.MIN_VALUE);
                                listener.onSuccess(registerResponse, SessionManager.RequestType.REGISTER_REQUEST);
                            } else {
                                errorType = UNSUCCESSFUL_RESPONSE_CODE;
                                errorType.setCodes(response);
                                // A failing code is reported with an empty message rather than
                                // ERROR_RESPONSE_CODE.
                                listener.onFailure(errorType, "", response.getResponseCode(), null, SessionManager.RequestType.REGISTER_REQUEST);
                            }
                        }
                    });

                    NetworkManager.getInstance().queueNetworkRequest(registerRequest);
                } catch (ApiRequest.ApiRequestException e) {
                    // Build failures are caught inside the DRM callback, so they are reported
                    // asynchronously, after the token fetch.
                    listener.onFailure(API_REQUEST_EXCEPTION, ERROR_REQUEST, -1, e, REGISTER_REQUEST);
                }
            }

            @Override
            public void onUpdate(UserDataManager.DrmInfoToken item, RequestType requestType) {
            }

            @Override
            public void onFailure(ErrorType errorType, String message, int code, Exception exception, RequestType requestType) {
                listener.onFailure(errorType, message, code, exception, SessionManager.RequestType.REGISTER_REQUEST);
            }
        });
    }

    @SuppressWarnings("UnusedReturnValue")
    private ApiRequest createRegisterRequest(final ServiceConstants.RegisterType type, final String drmInfo, final String oAuthToken, final String deviceModel, final String email, final String password,
                                             final String password2, final int birthdayYear, final int birthdayMonth) throws ApiRequest.ApiRequestException {
        if (Utility.isEmptyOrNull(mHardwareId)) {
            // Both versions send age-checked as false and accept terms and privacy as true,
            // whatever the caller passes. V7 adds the hardware id.
            return new RegisterRequestV6.Builder()
                    .setRegisterType(type)
                    .setApiKey(getApiKey())
                    .setAppLanguage(getLanguage())
                    .setDrmInfoToken(drmInfo)
                    .setoAuthToken(oAuthToken)
                    .setUuid(getSsaid())
                    .setDeviceModel(deviceModel)
                    .setEmail(email)
                    .setPassword(password)
                    .setConfirmPassword(password2)
                    .setBirthdayMonth(birthdayMonth)
                    .setBirthdayYear(birthdayYear)
                    .setAgeChecked(false)
                    .setAcceptTC(true)
                    .setAcceptPrivacy(true)
                    .createRegisterRequestV6();
        } else {
            return new RegisterRequestV7.Builder()
                    .setRegisterType(type)
                    .setApiKey(getApiKey())
                    .setAppLanguage(getLanguage())
                    .setDrmInfoToken(drmInfo)
                    .setoAuthToken(oAuthToken)
                    .setUuid(getSsaid())
                    .setDeviceModel(deviceModel)
                    .setEmail(email)
                    .setPassword(password)
                    .setConfirmPassword(password2)
                    .setBirthdayMonth(birthdayMonth)
                    .setBirthdayYear(birthdayYear)
                    .setHardwareId(mHardwareId)
                    .setAgeChecked(false)
                    .setAcceptTC(true)
                    .setAcceptPrivacy(true)
                    .createRegisterRequestV7();
        }
    }

    /**
     * This method will return the current SVOD location of the user.
     *
     * @param listener Callback for the response.
     */
    @Override
    public void requestSvodLocation(final ContentResponse<SvodLocationResponse> listener) {
        try {
            // Uses the stored API key, session token and language as they are when this method
            // runs.
            SvodLocationRequestV6 svodLocationRequest = new SvodLocationRequestV6.Builder()
                    .setApiKey(mApiKey)
                    .setSession(getSessionToken())
                    .setLanguage(mLanguage)
                    .createLocationRequestV6();

            svodLocationRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                    CoreUtility.handleSessionFailed(request, LOCATION_REQUEST, response, EETSessionManager.this, listener);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception exception) {
                    CoreUtility.handleFailedWithException(request, exception, listener, LOCATION_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                    if (isResponseCodeSuccessful(response.getResponseCode())) {
                        // The location is returned only for a success code with the
                        // SvodLocationRequestV6 response type. The other cases below carry the
                        // server's code.
                        if (response instanceof SvodLocationRequestV6.Response) {
                            SvodLocationRequestV6.Response resp = (SvodLocationRequestV6.Response) response;
                            listener.onSuccess(new SvodLocationResponse(resp), LOCATION_REQUEST);
                            return;
                        }
                        ErrorType errorType = UNEXPECTED_RESPONSE_TYPE;
                        errorType.setCodes(response);
                        listener.onFailure(errorType, ERROR_UNEXPECTED_RESPONSE_TYPE, response.getResponseCode(), null, LOCATION_REQUEST);
                        return;
                    }
                    ErrorType errorType = UNSUCCESSFUL_RESPONSE_CODE;
                    errorType.setCodes(response);
                    listener.onFailure(errorType, ERROR_RESPONSE_CODE, response.getResponseCode(), null, LOCATION_REQUEST);
                }
            });

            NetworkManager.getInstance().queueNetworkRequest(svodLocationRequest);
        } catch (ApiRequest.ApiRequestException e) {
            // A build failure passes a null message with code -1 and the exception.
            listener.onFailure(API_REQUEST_EXCEPTION, null, -1, e, LOCATION_REQUEST);
        }
    }

    /**
     * Checks a capability of the user by its Bravia value, falling back to its Xperia value if that check fails.
     *
     * @param listener Callback for the response.
     */
    @Override
    public void requestCapabilityCheck(final CapabilityType capability, final ContentResponse<Boolean> listener) {
        // Only a failure triggers the second check. If the first check answers false, that false
        // is final and getXperiaValue() is never tried.
        requestNetworkCapabilityCheck(capability.getBraviaValue(), new ContentResponse<>() {
            @Override
            public void onSuccess(Boolean bool, RequestType requestType) {
                listener.onSuccess(bool, requestType);
            }

            @Override
            public void onUpdate(Boolean item, RequestType requestType) {
            }

            @Override
            public void onFailure(ErrorType errorType, String message, int code, Exception exception, RequestType requestType) {
                // Runs after any failure of the first check, including the DATA_NOT_FOUND case for
                // a type of 0.
                requestNetworkCapabilityCheck(capability.getXperiaValue(), new ContentResponse<>() {
                    @Override
                    public void onSuccess(Boolean bool2, SessionManager.RequestType requestType2) {
                        listener.onSuccess(bool2, requestType2);
                    }

                    @Override
                    public void onUpdate(Boolean item, RequestType requestType) {
                    }

                    @Override
                    public void onFailure(ErrorType errorType2, String message2, int code2, Exception exception2, RequestType requestType3) {
                        // If the alternate check also fails, only its failure is reported, and the
                        // first failure is dropped.
                        listener.onFailure(errorType2, message2, code2, exception2, requestType3);
                    }
                });
            }
        });
    }

    /**
     * Requests whether the given capability id is allowed for the user.
     *
     * @param listener Callback for the response.
     */
    private void requestNetworkCapabilityCheck(int capability, final ContentResponse<Boolean> listener) {
        // Built without a try block, with the API key, language and session token read at this
        // moment.
        CapabilityRequestV6 capabilityRequest = new CapabilityRequestV6(mApiKey, mLanguage, getSessionToken(), capability);
        capabilityRequest.setResponseListener(new NetworkResponseListener() {
            @Override
            public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                CoreUtility.handleSessionFailed(request, CAPABILITY_REQUEST, response, EETSessionManager.this, listener);
            }

            @Override
            public void failedWithException(ApiRequest request, Exception exception) {
                CoreUtility.handleFailedWithException(request, exception, listener, CAPABILITY_REQUEST);
            }

            @Override
            public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                // The capability is read only for a success code with the
                // CapabilityRequestV6.Response type. Any other case reports NO_CONTENT with the
                // server's code.
                if (isResponseCodeSuccessful(response.getResponseCode()) && response instanceof CapabilityRequestV6.Response) {
                    CapabilityRequestV6.Response capabResponse = (CapabilityRequestV6.Response) response;
                    CapabilityRequestV6.CapabilityV6 capabilityV6 = capabResponse.getCapability();

                    // A missing capability in a good response is reported as NO_CONTENT with code
                    // -1.
                    if (capabilityV6 == null) {
                        listener.onFailure(NO_CONTENT, ERROR_NO_CONTENT, -1, null, CAPABILITY_REQUEST);
                    } else if (capabilityV6.getCapabilityType() == capability && capabilityV6.isAllowed()) {
                        listener.onSuccess(true, CAPABILITY_REQUEST);
                    } else if (capabilityV6.getCapabilityType() == 0) {
                        listener.onFailure(DATA_NOT_FOUND, ERROR_NO_CONTENT, -1, null, CAPABILITY_REQUEST);
                    } else {
                        // A non-zero type that differs from the request, or a matching type that
                        // is not allowed, gives false as a success.
                        listener.onSuccess(false, CAPABILITY_REQUEST);
                    }
                } else {
                    listener.onFailure(NO_CONTENT, ERROR_NO_CONTENT, response.getResponseCode(), response.getException(), CAPABILITY_REQUEST);
                }
            }
        });

        NetworkManager.getInstance().queueNetworkRequest(capabilityRequest);
    }

    /**
     * Renews the session token using the stored refresh token.
     *
     * @param listener Callback for the response.
     */
    @Override
    public void requestRefreshSession(final ContentResponse<RefreshSessionRequestV6.Response> listener) {
        // Refreshing also starts by fetching a DRM info token.
        getUserDataManager().requestDRMInfoToken(null, new ContentResponse<>() {
            @Override
            public void onSuccess(UserDataManager.DrmInfoToken item, RequestType requestType) {
                requestRefreshSession(item.getToken(), listener);
            }

            @Override
            public void onUpdate(UserDataManager.DrmInfoToken item, RequestType requestType) {
            }

            @Override
            public void onFailure(ErrorType errorType, String message, int code, Exception exception, RequestType requestType) {
                // DRM token failures are reported with LOG_IN_REQUEST, not
                // REFRESH_SESSION_REQUEST.
                listener.onFailure(errorType, message, code, exception, LOG_IN_REQUEST);
            }
        });
    }

    private void requestRefreshSession(String drmInfoToken, final ContentResponse<RefreshSessionRequestV6.Response> listener) {
        try {
            // Uses the refresh token currently stored from login, registration or an earlier
            // refresh.
            RefreshSessionRequestV6 refreshSessionRequest = new RefreshSessionRequestV6.Builder()
                    .setApiKey(getApiKey())
                    .setToken(drmInfoToken)
                    .setAppLanguage(getLanguage())
                    .setRefreshToken(mRefreshToken)
                    .createRenewSessionRequest();

            refreshSessionRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                    // Session errors go straight to the listener as SESSION with the server's
                    // code. Unlike the other requests here, they do not pass through
                    // CoreUtility.handleSessionFailed.
                    listener.onFailure(SESSION, ERROR_SESSION, response.getResponseCode(), response.getException(), REFRESH_SESSION_REQUEST);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception exception) {
                    CoreUtility.handleFailedWithException(request, exception, listener, REFRESH_SESSION_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                    if (isResponseCodeSuccessful(response.getResponseCode())) {
                        if (response instanceof RefreshSessionRequestV6.Response) {
                            RefreshSessionRequestV6.Response refreshResponse = (RefreshSessionRequestV6.Response) response;

                            Logger2.protectedLog(SESSION_TAG, "Session refreshed");
                            // Both tokens are replaced before the listener runs, so the next
                            // refresh sends the refresh token from this response.
                            setSessionToken(refreshResponse.getSessionId());
                            mRefreshToken = refreshResponse.getRefreshToken();

                            listener.onSuccess(refreshResponse, REFRESH_SESSION_REQUEST);
                        } else {
                            // A success code with the wrong type is reported with code -1, not the
                            // server's code.
                            listener.onFailure(UNEXPECTED_RESPONSE_TYPE, ERROR_UNEXPECTED_RESPONSE_TYPE, -1, null, REFRESH_SESSION_REQUEST);
                        }
                    } else {
                        listener.onFailure(UNSUCCESSFUL_RESPONSE_CODE, ERROR_RESPONSE_CODE, response.getResponseCode(), null, REFRESH_SESSION_REQUEST);
                    }

                }
            });

            NetworkManager.getInstance().queueNetworkRequest(refreshSessionRequest);
        } catch (ApiRequest.ApiRequestException e) {
            // A build failure is reported as UNSUCCESSFUL_RESPONSE_CODE with a null exception, so
            // the cause is not passed on.
            listener.onFailure(ErrorType.UNSUCCESSFUL_RESPONSE_CODE, "Failed with exception", -1, null, REFRESH_SESSION_REQUEST);
        }
    }

    /**
     * Method to get the account information of the account logged in; reports whether it has any non-cancelled subscription.
     *
     * @param listener Callback for response client events.
     */
    @Override
    public void requestAccountInfo(final ContentResponse<Boolean> listener) {
        try {
            // Account info is always requested through the V7 builder, whatever the hardware id.
            AccountInfoRequestV7 accountInfoRequest = new AccountInfoRequestV7.Builder().setApiKey(mApiKey)
                    .setSession(getSessionToken())
                    .setAppLanguage(mLanguage)
                    .createAccountInfoRequestV7();

            accountInfoRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                    CoreUtility.handleSessionFailed(request, ACCOUNT_INFO_REQUEST, response, EETSessionManager.this, listener);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception exception) {
                    CoreUtility.handleFailedWithException(request, exception, listener, ACCOUNT_INFO_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                    if (isResponseCodeSuccessful(response.getResponseCode())) {
                        if (response instanceof AccountInfoRequestV7.Response) {
                            // Only success codes with the AccountInfoRequestV7 response type reach
                            // this list.
                            ArrayList<SubscriptionV7> responseList = ((AccountInfoRequestV7.Response) response).getSubscriptions();
                            ArrayList<Subscription> trimmedSubs = new ArrayList<>();

                            // Cancelled subscriptions are skipped. Each remaining one is
                            // converted, but only the count of the converted list is used.
                            for (SubscriptionV7 subscriptionV7 : responseList) {
                                if (!subscriptionV7.getIsCancelled())
                                    trimmedSubs.add(new Subscription(subscriptionV7));
                            }

                            // True when at least one subscription is not cancelled. Three
                            // subscriptions with two cancelled give true, and an empty list or all
                            // cancelled give false.
                            listener.onSuccess((trimmedSubs.size() > 0), ACCOUNT_INFO_REQUEST);
                            return;
                        }

                        listener.onFailure(UNEXPECTED_RESPONSE_TYPE, ERROR_UNEXPECTED_RESPONSE_TYPE, -1, null, ACCOUNT_INFO_REQUEST);
                        return;
                    }
                    listener.onFailure(UNSUCCESSFUL_RESPONSE_CODE, ERROR_RESPONSE_CODE, response.getResponseCode(), null, ACCOUNT_INFO_REQUEST);
                }
            });

            NetworkManager.getInstance().queueNetworkRequest(accountInfoRequest);
        } catch (ApiRequest.ApiRequestException e) {
            // The stack trace is printed, and then a failure with a null exception and code -1 is
            // reported.
            e.printStackTrace();
            listener.onFailure(UNSUCCESSFUL_RESPONSE_CODE, ERROR_FAILED, -1, null, ACCOUNT_INFO_REQUEST);
        }
    }

    /**
     * Method for requesting the status of the push notifications.
     *
     * @param listener Callback for the response.
     */
    @Override
    public void requestNotificationStatus(final ContentResponse<Boolean> listener) {
        // Without a push token no request is built or queued, and NO_FCM_TOKEN is reported at once
        // with code -1.
        if (getFCMToken() == null) {
            listener.onFailure(NO_FCM_TOKEN, null, -1, null, NOTIFICATION_STATUS_REQUEST);
            return;
        }

        try {
            PushNotificationsStatusRequestV6 pushRequest = new PushNotificationsStatusRequestV6.Builder()
                    .setApiKey(getApiKey())
                    .setSession(getSessionToken())
                    .setPushDeviceId(getFCMToken())
                    .createPushNotificationsOptInRequest();

            pushRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                    CoreUtility.handleSessionFailed(request, NOTIFICATION_STATUS_REQUEST, response, EETSessionManager.this, listener);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception exception) {
                    CoreUtility.handleFailedWithException(request, exception, listener, NOTIFICATION_STATUS_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                    if (isResponseCodeSuccessful(response.getResponseCode())) {
                        if (response instanceof PushNotificationsStatusRequestV6.Response) {
                            PushNotificationsStatusRequestV6.Response realResponse = (PushNotificationsStatusRequestV6.Response) response;
                            // The success value is the server's isRegistered flag, so false means
                            // not registered, not a failure.
                            listener.onSuccess(realResponse.isRegistered(), NOTIFICATION_STATUS_REQUEST);
                        } else {
                            ErrorType errorType = UNEXPECTED_RESPONSE_TYPE;
                            errorType.setCodes(response);
                            listener.onFailure(errorType, ERROR_UNEXPECTED_RESPONSE_TYPE, response.getResponseCode(), null, NOTIFICATION_STATUS_REQUEST);
                        }
                    } else {
                        ErrorType errorType = UNSUCCESSFUL_RESPONSE_CODE;
                        errorType.setCodes(response);
                        listener.onFailure(errorType, ERROR_RESPONSE_CODE, response.getResponseCode(), null, NOTIFICATION_STATUS_REQUEST);
                    }
                }
            });


            NetworkManager.getInstance().queueNetworkRequest(pushRequest);
        } catch (ApiRequest.ApiRequestException e) {
            listener.onFailure(API_REQUEST_EXCEPTION, e.getMessage(), -1, e, NOTIFICATION_STATUS_REQUEST);
        }
    }


    /**
     * Method opt in or out push notifications.
     *
     * @param isOptedIn is the opt in state
     * @param listener  Callback for the response.
     */
    @Override
    public void changeNotificationStatus(boolean isOptedIn, final ContentResponse<String> listener) {
        // The same push token check as requestNotificationStatus: no token means no request.
        if (getFCMToken() == null) {
            listener.onFailure(NO_FCM_TOKEN, null, -1, null, CHANGE_NOTIFICATION_STATUS_REQUEST);
            return;
        }

        try {
            PushNotificationsOptRequestV6.Builder optInBuilder = new PushNotificationsOptRequestV6.Builder()
                    .setApiKey(getApiKey())
                    .setSession(getSessionToken())
                    .setPushDeviceId(getFCMToken())
                    .setIsOptedIn(isOptedIn)
                    .setAppLanguage(getLanguage());

            PushNotificationsOptRequestV6 pushNotificationsOptRequest = optInBuilder.createPushNotificationsOptInRequest();
            pushNotificationsOptRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                    CoreUtility.handleSessionFailed(request, CHANGE_NOTIFICATION_STATUS_REQUEST, response, EETSessionManager.this, listener);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception exception) {
                    CoreUtility.handleFailedWithException(request, exception, listener, CHANGE_NOTIFICATION_STATUS_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                    if (isResponseCodeSuccessful(response.getResponseCode())) {
                        if (response instanceof PushNotificationsOptRequestV6.Response) {
                            // Success carries no value; the listener only learns that the opt-in
                            // change was accepted.
                            listener.onSuccess(null, CHANGE_NOTIFICATION_STATUS_REQUEST);
                        } else {
                            ErrorType errorType = UNEXPECTED_RESPONSE_TYPE;
                            errorType.setCodes(response);
                            listener.onFailure(errorType, ERROR_UNEXPECTED_RESPONSE_TYPE, response.getResponseCode(), null, CHANGE_NOTIFICATION_STATUS_REQUEST);
                        }
                    } else {
                        ErrorType errorType = UNSUCCESSFUL_RESPONSE_CODE;
                        errorType.setCodes(response);
                        listener.onFailure(errorType, ERROR_RESPONSE_CODE, response.getResponseCode(), null, CHANGE_NOTIFICATION_STATUS_REQUEST);
                    }
                }
            });

            NetworkManager.getInstance().queueNetworkRequest(pushNotificationsOptRequest);
        } catch (ApiRequest.ApiRequestException e) {
            listener.onFailure(API_REQUEST_EXCEPTION, e.getMessage(), -1, e, CHANGE_NOTIFICATION_STATUS_REQUEST);
        }
    }

    /**
     * Method to get the previously registered push notifications available to the user.
     *
     * @param pageSize   page size of the request
     * @param pageNumber page number of the request
     * @param listener   Callback for the response.
     */
    @Override
    public void requestNotificationRecord(int pageSize, int pageNumber, final ContentResponse<NotificationRecordResponse> listener) {
        try {
            // Page size and page number are passed through unchecked, so any range limits are left
            // to the server.
            NotificationsRecordsRequestV6 notificationsRecordsRequest = new NotificationsRecordsRequestV6.Builder()
                    .setApiKey(getApiKey())
                    .setAppLanguage(getLanguage())
                    .setSession(getSessionToken())
                    .setPageSize(pageSize)
                    .setPageNumber(pageNumber)
                    .createPushNotificationsOptInRequest();

            notificationsRecordsRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                    CoreUtility.handleSessionFailed(request, NOTIFICATION_RECORD_REQUEST, response, EETSessionManager.this, listener);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception exception) {
                    CoreUtility.handleFailedWithException(request, exception, listener, NOTIFICATION_RECORD_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                    if (isResponseCodeSuccessful(response.getResponseCode())) {
                        if (response instanceof NotificationsRecordsRequestV6.Response) {
                            NotificationsRecordsRequestV6.Response recordsResponse = (NotificationsRecordsRequestV6.Response) response;
                            // Wraps the raw records response in NotificationRecordResponse for the
                            // listener.
                            listener.onSuccess(new NotificationRecordResponse(recordsResponse), NOTIFICATION_RECORD_REQUEST);
                        } else {
                            ErrorType errorType = UNEXPECTED_RESPONSE_TYPE;
                            errorType.setCodes(response);
                            listener.onFailure(errorType, ERROR_UNEXPECTED_RESPONSE_TYPE, response.getResponseCode(), null, NOTIFICATION_RECORD_REQUEST);
                        }
                    } else {
                        ErrorType errorType = UNSUCCESSFUL_RESPONSE_CODE;
                        errorType.setCodes(response);
                        listener.onFailure(errorType, ERROR_RESPONSE_CODE, response.getResponseCode(), null, NOTIFICATION_RECORD_REQUEST);
                    }
                }
            });

            NetworkManager.getInstance().queueNetworkRequest(notificationsRecordsRequest);
        } catch (ApiRequest.ApiRequestException e) {
            listener.onFailure(API_REQUEST_EXCEPTION, e.getMessage(), -1, e, NOTIFICATION_RECORD_REQUEST);
        }
    }

    /**
     * Method to set a notification record to received.
     *
     * @param notificationId notificationId
     * @param listener       Callback for the response.
     */
    @Override
    public void setNotificationReceived(final int notificationId, final ContentResponse<String> listener) {
        try {
            NotificationReceivedRequestV6 notificationsReceivedRequest = new NotificationReceivedRequestV6.Builder()
                    .setApiKey(getApiKey())
                    .setAppLanguage(getLanguage())
                    .setSession(getSessionToken())
                    .setNotificationMessageId(notificationId)
                    .createNotificationReceivedRequestV6();

            notificationsReceivedRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                    CoreUtility.handleSessionFailed(request, NOTIFICATION_RECEIVED_REQUEST, response, EETSessionManager.this, listener);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception exception) {
                    CoreUtility.handleFailedWithException(request, exception, listener, NOTIFICATION_RECEIVED_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                    // Only the code is checked here, not the response type, so any success-coded
                    // response counts as received.
                    if (isResponseCodeSuccessful(response.getResponseCode())) {
                        listener.onSuccess(null, NOTIFICATION_RECEIVED_REQUEST);
                    } else {
                        ErrorType errorType = UNSUCCESSFUL_RESPONSE_CODE;
                        errorType.setCodes(response);
                        listener.onFailure(errorType, ERROR_RESPONSE_CODE, response.getResponseCode(), null, NOTIFICATION_RECEIVED_REQUEST);
                    }
                }
            });

            NetworkManager.getInstance().queueNetworkRequest(notificationsReceivedRequest);
        } catch (ApiRequest.ApiRequestException e) {
            listener.onFailure(API_REQUEST_EXCEPTION, e.getMessage(), -1, e, NOTIFICATION_RECEIVED_REQUEST);
        }
    }

    /**
     * Method to set a notification record to opened.
     *
     * @param notificationId notificationId
     * @param listener       Callback for the response.
     */
    @Override
    public void setNotificationOpened(final int notificationId, final ContentResponse<String> listener) {
        try {
            NotificationOpenedRequestV6 notificationsOpenRequest = new NotificationOpenedRequestV6.Builder()
                    .setApiKey(getApiKey())
                    .setAppLanguage(getLanguage())
                    .setSession(getSessionToken())
                    .setNotificationMessageId(notificationId)
                    .createNotificationOpenedRequestV6();

            notificationsOpenRequest.setResponseListener(new NetworkResponseListener() {
                @Override
                public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                    CoreUtility.handleSessionFailed(request, NOTIFICATION_OPENED_REQUEST, response, EETSessionManager.this, listener);
                }

                @Override
                public void failedWithException(ApiRequest request, Exception exception) {
                    CoreUtility.handleFailedWithException(request, exception, listener, NOTIFICATION_OPENED_REQUEST);
                }

                @Override
                public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                    // As with the received marker, a success code alone is enough to report the
                    // notification as opened.
                    if (isResponseCodeSuccessful(response.getResponseCode())) {
                        listener.onSuccess(null, NOTIFICATION_OPENED_REQUEST);
                    } else {
                        ErrorType errorType = UNSUCCESSFUL_RESPONSE_CODE;
                        errorType.setCodes(response);
                        listener.onFailure(errorType, ERROR_RESPONSE_CODE, response.getResponseCode(), null, NOTIFICATION_OPENED_REQUEST);
                    }
                }
            });

            NetworkManager.getInstance().queueNetworkRequest(notificationsOpenRequest);
        } catch (ApiRequest.ApiRequestException e) {
            listener.onFailure(API_REQUEST_EXCEPTION, e.getMessage(), -1, e, NOTIFICATION_OPENED_REQUEST);
        }
    }

    /**
     * Method to get the universal remote config.
     *
     * @param listener Callback for the response.
     */
    @Override
    public void requestRemoteConfig(final ContentResponse<RemoteConfig> listener) {
        // The config request needs no API key or session, so it can run before requestApiKey has
        // stored a key.
        RemoteConfigRequest request = new RemoteConfigRequest();
        request.setResponseListener(new NetworkResponseListener() {
            @Override
            public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                CoreUtility.handleSessionFailed(request, REMOTE_CONFIG_REQUEST, response, EETSessionManager.this, listener);
            }

            @Override
            public void failedWithException(ApiRequest request, Exception exception) {
                CoreUtility.handleFailedWithException(request, exception, listener, REMOTE_CONFIG_REQUEST);
            }

            @Override
            public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                // Only the response type is checked, not the code range. A config response with
                // any code is parsed and used.
                if (response instanceof RemoteConfigRequest.Response) {
                    RemoteConfigRequest.Response realResponse = (RemoteConfigRequest.Response) response;
                    final RemoteConfig remoteConfig = new RemoteConfig(realResponse.getData());

                    // The translations request is built for the current language before the
                    // maintenance flag is checked.
                    RequestMaintenanceModeTranslations checkMaintenance = new RequestMaintenanceModeTranslations(mLanguage);

                    // Runs once the config is final. It stores the config on this manager and on
                    // the polling manager, signals maintenanceModeChanged if maintenance is on,
                    // and only then reports success.
                    final Runnable onComplete = () -> {
                        setRemoteConfig(remoteConfig);
                        mRemoteConfigManager.setRemoteConfig(remoteConfig);
                        if (remoteConfig.getIsMaintenanceModeEnabled()) {
                            maintenanceModeChanged();
                        }
                        listener.onSuccess(remoteConfig, REMOTE_CONFIG_REQUEST);
                    };

                    // When maintenance is on, success is held back until the translations request
                    // answers, so its title and message can be copied into the config first.
                    if (remoteConfig.getIsMaintenanceModeEnabled()) {
                        checkMaintenance.setResponseListener(new NetworkResponseListener() {
                            @Override
                            public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                                CoreUtility.handleSessionFailed(request, REMOTE_CONFIG_REQUEST, response, EETSessionManager.this, listener);
                            }

                            @Override
                            public void failedWithException(ApiRequest request, Exception exception) {
                                // A failed translations request still completes with the config,
                                // just without the translated title and message.
                                onComplete.run();
                            }

                            @Override
                            public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                                if (response instanceof RequestMaintenanceModeTranslations.Response) {
                                    RequestMaintenanceModeTranslations.Response realResponse = (RequestMaintenanceModeTranslations.Response) response;
                                    // The translated description and title overwrite the config's
                                    // maintenance text before the config is stored.
                                    remoteConfig.setMaintenanceModeMessage(realResponse.getDescription());
                                    remoteConfig.setMaintenanceModeMessageTitle(realResponse.getTitle());
                                    onComplete.run();
                                } else {
                                    onComplete.run();
                                }
                            }
                        });
                    } else {
                        onComplete.run();
                    }
                    NetworkManager.getInstance().queueNetworkRequest(checkMaintenance);
                } else {
                    // Any other response type is reported as OTHER with code -1 and no exception.
                    listener.onFailure(OTHER, ERROR_FAILED, -1, null, REMOTE_CONFIG_REQUEST);
                }
            }
        });

        // The config request is queued at once. The translations request is queued later, only
        // from inside this response handler.
        NetworkManager.getInstance().queueNetworkRequest(request);
    }

    @Override
    public void startRemoteConfigPolling() {
        // Delegates to the manager created in the constructor. That manager received this instance
        // and was given each newly fetched config.
        mRemoteConfigManager.startRemoteConfigPolling();
    }

    @Override
    public void stopRemoteConfigPolling() {
        mRemoteConfigManager.stopRemoteConfigPolling();
    }

    /**
     * Only stores the flag; nothing in this class reads it except the getter below.
     */
    public void setForceSingleGridPagePlaylist(boolean forceSinglePage){
        mForceSingleGridPagePlaylist = forceSinglePage;
    }

    public boolean getForceSingleGridPagePlaylist(){
        return mForceSingleGridPagePlaylist;
    }

    /**
     * The range includes both ends: 10000 and 19999 pass, while 9999, 20000 and error codes such
     * as 40003 fail.
     */
    private boolean isResponseCodeSuccessful(int respCode) {
        return 10000 <= respCode && respCode <= 19999;
    }
}
