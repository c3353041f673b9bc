/*
 * Defines the shared base for API requests and the Response type that parses their JSON replies.
 * Static setters hold process-wide state that every request reads: the application context, the
 * environment, the base URLs and an optional EnvironmentConfig. They must run before any request
 * builds its URL, since buildUrl refuses to proceed without that state. Each instance keeps its
 * own headers, body, callback, attempt count and result and failure bookkeeping. createResponse
 * supplies a Response whose parseResponse fills the common code, error and nonce fields, then
 * hands the payload to the onJsonParsed or onJsonArrayParsed overrides. EnvironmentConfig swaps
 * NDKStringManager environment URLs for caller-supplied ones and decides where the maintenance,
 * nonce and remote-config URLs come from.
 */
package com.obratia.networking.requests;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.obratia.networking.Logger2;
import com.obratia.networking.NDKStringManager;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.RequestCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * This class provides functionality to define standard (eg. GET, PUT, POST) Application Programming Interfaces (APIs) calls.
 */
public abstract class BaseRequest {

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;
    public static final String HEADER_SESSION = "Session";
    protected static final String KEY_NAME = "name";
    protected static final String KEY_ITEM_ID = "itemId";
    protected static final String KEY_PURCHASE_PRODUCT_TYPE = "purchaseProductType";
    protected static final String KEY_TRANSACTION_TYPE = "transactionType";
    protected static final String KEY_PARENT_PRODUCT_ID = "parentProductId";
    protected static final String KEY_PARENT_PRODUCT_IDS = "parentProductIds";
    protected static final String KEY_PLAYLIST_ID = "playlistId";
    protected static final String KEY_CREDIT_HISTORIES = "creditHistories";
    protected static final String KEY_TITLE = "title";
    protected static final String HEADER_API_KEY = "ApiKey";
    protected static final String HEADER_ACCEPT = "accept";
    protected static final String HEADER_CONTENT_TYPE = "Content-Type";
    protected static final String HEADER_APP_LANGUAGE = "AppLanguage";
    protected static final String HEADER_TOKEN = "Token";
    protected static final String MIME_JSON = "application/json";
    protected static final String MIME_OCTET_STREAM = "application/octet-stream";
    protected static final String COMMA_ENCODED = "%2C";
    /**
     * Process-wide base URL shared by every request instance; assigned by setEnvironment or
     * setBaseUrls and checked for null by buildUrl.
     */
    protected static String baseUrl;
    protected static String baseUrlV6;
    protected static String contentBaseUrl;
    /**
     * Shared application context; subclasses read URL templates from its resources, and buildUrl
     * throws while it is null.
     */
    protected static Context appContext;
    protected static final int NO_VALUE = -1;
    /**
     * Last value passed to setEnvironment; null until that is called.
     */
    protected static Environment environment;
    /**
     * When non-null, setEnvironment takes the PROD, UAT and STAGING URLs from it, and the
     * maintenance, nonce and remote-config getters consult its flags.
     */
    private static EnvironmentConfig environmentConfig;
    protected String httpMethod = "GET";
    protected boolean enabled = true;
    protected boolean forceRefresh = false;
    protected int requestId;
    protected JSONObject body = null;
    protected boolean offline = false;
    /**
     * Ordered name/value pairs. Only the two-argument constructor creates this list, so it stays
     * null for requests built with the no-argument constructor.
     */
    protected ArrayList<Pair<String, String>> headers;
    /**
     * Pattern used by resolveTimestamp when it has to generate the current time itself.
     */
    private String dateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss";
    private RequestCallback callback;
    /**
     * Starts at 1 and is reported by getMaxAttempts; incrementAttempts raises attemptCount but
     * never changes this value.
     */
    private int maxAttempts = 1;
    private int attemptCount = 0;
    /**
     * Integer.MIN_VALUE marks that no result has been recorded until setResultCode is called.
     */
    private int resultCode = Integer.MIN_VALUE;
    private FailureReason failureReason = FailureReason.NONE;

    public BaseRequest() {
        // Math.random() is below 1, so the cast gives a value from 0 to 99999 inclusive. This
        // constructor adds no headers, so setSession must not be called on requests made through
        // it.
        requestId = (int) (Math.random() * 100000);
    }

    /**
     * Headers are added in a fixed order: ApiKey, then AppLanguage only when it is non-null, then
     * accept and Content-Type, both set to JSON. For example, ("k", null) yields three pairs with
     * no AppLanguage entry.
     */
    public BaseRequest(String apiKey, String appLanguage) {
        requestId = (int) (Math.random() * 100000);
        headers = new ArrayList<>();
        headers.add(new Pair<>(HEADER_API_KEY, apiKey));

        if (appLanguage != null) {
            headers.add(new Pair<>(HEADER_APP_LANGUAGE, appLanguage));

        }

        headers.add(new Pair<>(HEADER_ACCEPT, MIME_JSON));
        headers.add(new Pair<>(HEADER_CONTENT_TYPE, MIME_JSON));
    }

    public static void setEnvironmentConfig(EnvironmentConfig config) {
        environmentConfig = config;
    }

    /**
     * Uses one URL for both base URLs and replaces any existing config with one whose three
     * environment URLs are that same value and whose flags are all true. A later setEnvironment
     * call therefore resolves PROD, UAT and STAGING to this URL, but QA still to NDKStringManager
     * values.
     */
    public static void setBaseUrls(String baseUrls) {
        baseUrlV6 = baseUrls;
        baseUrl = baseUrls;
        environmentConfig = new EnvironmentConfig(baseUrls, baseUrls, baseUrls);
    }

    public static String getBaseUrlV6() {
        return baseUrlV6;
    }

    public static String getContentBaseUrl() {
        return contentBaseUrl;
    }

    public static Environment getEnvironment() {
        return environment;
    }

    /**
     * Falls back to NDKStringManager unless a config exists and its maintenance flag has been set
     * false. In that case the path is appended to baseUrlV6 with no separator added, so baseUrlV6
     * needs its own trailing slash.
     */
    public static String getMaintenanceUrl() {

        return (environmentConfig != null && !environmentConfig.maintenanceEnabled) ? baseUrlV6+ "remote-config/maintenance_" :
                NDKStringManager.getMaintenanceModeTranslationBaseUrl();
    }

    /**
     * Same choice as getMaintenanceUrl but driven by the nonce flag; the suffix is appended to
     * baseUrlV6 exactly as written.
     */
    public static String getNonceManifestUrl() {
        return (environmentConfig != null && !environmentConfig.nonceEnabled) ? baseUrlV6+ "/nonce/manifest.mpd" :
                NDKStringManager.getNonceManifestUrl();
    }

    /**
     * Same choice as getMaintenanceUrl but driven by the remote-config flag; remote-config/ is
     * appended directly to baseUrlV6.
     */
    public static String getRemoteConfigUrl() {
        return (environmentConfig != null && !environmentConfig.remoteConfigEnabled) ? baseUrlV6+ "remote-config/" :
                NDKStringManager.getRemoteConfigBaseUrl();

    }


    /**
     * Exact, case-sensitive comparison of the header name; setSession uses it to drop earlier
     * Session pairs.
     */
    private static boolean isSessionPair(Pair pair) {
        return ((String) pair.first).equals(HEADER_SESSION);
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Independent of setEnvironment and the config. QA matches no case, so contentBaseUrl keeps
     * its previous value, which is null if it was never set.
     */
    public static void setContentBaseUrl(Environment env) {
        switch (env) {
            case PROD:
                contentBaseUrl = NDKStringManager.getBaseUrlV6ContentQA();
                break;
            case UAT:
                contentBaseUrl = NDKStringManager.getUATBaseUrlV6ContentQA();
                break;
            case STAGING:
                contentBaseUrl = NDKStringManager.getSTAGINGBaseUrlV6ContentQA();
                break;
        }
    }

    /**
     * Reads environmentConfig at call time. A config set afterwards does not change the URLs
     * already chosen, so setEnvironmentConfig or setBaseUrls must come first.
     */
    public static void setEnvironment(Environment env) {
        environment = env;
        // Without a config, each environment takes both URLs from its own NDKStringManager
        // getters.
        if (environmentConfig == null) {

            switch (env) {
                case PROD:
                    baseUrl = NDKStringManager.getBaseUrl();
                    baseUrlV6 = NDKStringManager.getBaseUrlV6();
                    break;
                case QA:
                    baseUrl = NDKStringManager.getQABaseUrl();
                    baseUrlV6 = NDKStringManager.getQABaseUrlV6();
                    break;
                case UAT:
                    baseUrl = NDKStringManager.getUATBaseUrl();
                    baseUrlV6 = NDKStringManager.getUATBaseUrlV6();
                    break;
                case STAGING:
                    baseUrl = NDKStringManager.getSTAGINGBaseUrl();
                    baseUrlV6 = NDKStringManager.getSTAGINGBaseUrlV6();
                    break;
            }
        } else {
            // With a config, PROD, UAT and STAGING use the single configured URL for both fields,
            // while QA still reads NDKStringManager.
            switch (env) {
                case PROD:
                    baseUrl = environmentConfig.productionUrl;
                    baseUrlV6 = environmentConfig.productionUrl;
                    break;
                case QA:
                    baseUrl = NDKStringManager.getQABaseUrl();
                    baseUrlV6 = NDKStringManager.getQABaseUrlV6();
                    break;
                case UAT:
                    baseUrl = environmentConfig.uatUrl;
                    baseUrlV6 = environmentConfig.uatUrl;
                    break;
                case STAGING:
                    baseUrl = environmentConfig.stagingUrl;
                    baseUrlV6 = environmentConfig.stagingUrl;
                    break;
            }
        }
    }

    public void setFailureReason(FailureReason failureReason) {
        this.failureReason = failureReason;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setSession(String session) {
        // Removing first means repeated calls leave exactly one Session pair, always appended
        // after the other headers.
        headers.removeIf(BaseRequest::isSessionPair);
        headers.add(new Pair<>(BaseRequest.HEADER_SESSION, session));
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    protected String resolveTimestamp(String timestamp) {
        // A null or empty timestamp is replaced by the current local time, formatted with the US
        // locale so digits and separators do not vary with the device language. Any non-empty
        // value is returned unchanged.
        return TextUtils.isEmpty(timestamp) ? new SimpleDateFormat(dateFormatPattern, Locale.US).format(new Date()) : timestamp;
    }

    public boolean isOnline() {
        return !offline;
    }

    /**
     * Builds the necessary URL for the request. This base implementation only checks that the
     * base URLs and the application context are set; subclasses return the complete URL.
     *
     * @return The complete URL, or null in this base implementation.
     * @throws RequestException If the base URLs or the application context have not been set.
     */
    public String buildUrl(String timestamp) throws RequestException {
        // The base version only validates shared state and returns null, so subclasses must build
        // and return the URL themselves.
        String url = null;
        if (BaseRequest.baseUrl == null || BaseRequest.baseUrlV6 == null) {
            throw new RequestException("Base URLs must be set.");
        }

        if (appContext == null) {
            throw new RequestException("Application context must be set.");
        }

        return url;
    }


    public FailureReason getFailureReason() {
        return failureReason;
    }

    public ArrayList<Pair<String, String>> getHeaders() {
        return headers;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getBody() {
        // Re-serialises the JSON body on every call; a request with no body returns null.
        return body == null ? null : body.toString();
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    /**
     * Gets the type of Web service call that the request is making.
     *
     * @return the Web Service request type
     */
    public abstract int getRequestType();


    /**
     * Creates the response object that parses the Web service response to this request.
     *
     * @return a {@code Response} object representing the outcome of making this request
     */
    public Response createResponse() {
        // This plain Response leaves both parse hooks empty, so only the common fields are filled.
        // Subclasses override this to return a richer type.
        return new Response();
    }

    public RequestCallback getCallback() {
        return callback;
    }

    public void incrementAttempts() {
        // The count is not compared with maxAttempts here.
        attemptCount++;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public enum Environment {
        PROD,
        QA,
        UAT,
        STAGING
    }

    public enum HttpMethod {
        GET,
        POST,
        PATCH,
        PUT,
        DELETE
    }

    /**
     * This enum lists the possible reasons for failure of a request in execution.
     */
    public enum FailureReason {
        NONE,
        EXCEPTION_DURING_REQUEST,
        MAX_REQUEST_LIMIT_REACHED
    }

    /**
     * This exception represents problems that may occur while building a request or its URL.
     */
    public static class RequestException extends Exception {
        private static final long serialVersionUID = 6200239889453834480L;

        public RequestException(String msg) {
            super(msg);
        }
    }

    /**
     * This class represents the outcome of making a request. It provides specific
     * information about the outcome of the service call such as a JSON object, an error code (if one is
     * returned) and an error message (if one is returned).
     */
    public static class Response {
        protected static final String KEY_VIDEO_PROFILES = "videoProfiles";
        protected static final String KEY_PROCESS_STATUS = "processStatus";
        protected static final String KEY_IS_TOKEN_VALID = "isTokenValid";
        protected static final String KEY_HAS_PLAY_PROTECT = "hasPlayProtect";
        private static final String KEY_RESPONSE_CODE_ALT = "ResponseCode";
        private static final String KEY_RESPONSE_CODE = "responseCode";
        private static final String KEY_RESPONSE = "response";
        private static final String KEY_ERROR_CODE = "errorCode";
        private static final String KEY_ERROR_MESSAGE = "ErrorMessage";
        private static final String KEY_NONCE = "Nonce";
        protected final String KEY_ID = "id";
        protected final String KEY_SUCCESS = "success";
        protected final String KEY_UUID = "uuid";
        protected final String KEY_RELEASE_TYPE = "releaseType";
        protected final String KEY_IS_REDEEMABLE = "isRedeemable";
        protected final String KEY_SEASONS = "seasons";
        protected final String KEY_EPISODES = "episodes";
        protected final String KEY_PRODUCTS = "products";
        protected final String KEY_URL = "url";
        protected final String KEY_IS_EMAIL_VERIFIED = "isEmailVerified";
        protected final String KEY_SESSION = "session";
        protected final String KEY_SESSION_EXPIRY = "sessionExpiry";
        protected final String KEY_REFRESH_TOKEN = "refreshToken";
        protected final String KEY_CONSUMER_ID = "consumerId";
        protected final String KEY_CONSUMER_DEVICE_ID = "consumerDeviceId";
        protected final String KEY_ACTIVE_SUBSCRIPTION = "activeSubscription";
        protected final String KEY_SUBSCRIPTION_END_DATE = "subscriptionEndDate";
        protected final String KEY_SOURCE = "source";
        protected final String KEY_TEMPORARY_PASSWORD_CODE = "temporaryPasswordCode";
        protected final String KEY_SVOD_COUNTRY_ID = "svodCountryId";
        protected final String KEY_ACCOUNT_TYPE = "accountType";
        /**
         * Set only for replies whose top level is a JSON object; array and empty replies leave it
         * null.
         */
        private JSONObject json;
        private String rawBody;
        private byte[] bodyBytes;
        private int httpStatusCode;
        private Map<String, List<String>> headers;
        /**
         * Filled by parseResponse, with 10000 for arrays and for empty 200 replies, -1 on JSON
         * failure, or a value from setResponseCode.
         */
        private int responseCode;
        private int errorCode;
        private String errorMessage;
        private Exception exception;

        private boolean isErrorResponse(int responseCode) {
            // Codes of 19999 and above count as errors, so 20001 blocks the parse hooks while
            // 10000 or 0 lets them run. For EpgRequest.EpgResponse a code of 10000 is logged.
            boolean isError = responseCode >= 19999;

            if (this instanceof EpgRequest.EpgResponse && responseCode == 10000) {
                Logger2.logDebug("ET", "EpgRequest Response Code: " + responseCode);
                isError = false;
            }

            return isError;
        }

        public JSONObject getJson() {
            return json;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public Exception getException() {
            return exception;
        }

        public String getRawBody() {
            return rawBody;
        }

        public byte[] getBodyBytes() {
            return bodyBytes;
        }

        public int getHttpStatusCode() {
            return httpStatusCode;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public Map<String, List<String>> getHeaders() {
            return headers;
        }

        /**
         * parseResponse calls this only for an object reply whose code is below 19999. A
         * JSONException thrown here is caught there and turns the reply into a -1 failure.
         */
        protected void onJsonParsed(JSONObject json) throws JSONException {
        }

        /**
         * parseResponse calls this for every array reply, because it fixes the code at 10000,
         * which is below the error threshold.
         */
        protected void onJsonArrayParsed(JSONArray array) throws JSONException {
        }


        /**
         * Returns the Nonce value (possibly null) for a non-empty body, or an empty string for a
         * null or empty body. rawBody is stored before anything else, so it is kept even when
         * parsing fails.
         */
        public String parseResponse(String body) {
            this.rawBody = body;
            Logger2.logDebug("ET", body);
            if (body != null && !body.isEmpty()) {
                String nonce = null;
                try {
                    // The tokener only inspects the first value to choose object or array
                    // handling; the body is then parsed again into the concrete type.
                    Object json = new JSONTokener(body).nextValue();
                    if (json instanceof JSONObject) {
                        JSONObject responseObj = new JSONObject(body);
                        this.json = responseObj;
                        nonce = NetworkHelper.optNullableString(responseObj, KEY_NONCE);
                        // "response" takes precedence over "responseCode", which takes precedence over "ResponseCode"
                        this.responseCode = responseObj.optInt(KEY_RESPONSE_CODE_ALT, 0);
                        // Example: a body whose ResponseCode is 10000 and whose response is 20001
                        // ends with 20001. With none of the three keys present the code is 0,
                        // which is not an error, so onJsonParsed still runs.
                        this.responseCode = responseObj.optInt(KEY_RESPONSE_CODE, this.responseCode);
                        this.responseCode = responseObj.optInt(KEY_RESPONSE, this.responseCode);
                        this.errorCode = responseObj.optInt(KEY_ERROR_CODE, 0);
                        this.errorMessage = NetworkHelper.optStringOrDefault(responseObj, KEY_ERROR_MESSAGE, "");
                        if (!isErrorResponse(responseCode)) {
                            onJsonParsed(responseObj);
                        }
                    } else if (json instanceof JSONArray) {
                        JSONArray array = new JSONArray(body);
                        // Arrays carry no status fields, so a success code is assumed and the
                        // error fields are cleared.
                        this.responseCode = 10000;
                        this.errorCode = 0;
                        this.errorMessage = "";
                        if (!isErrorResponse(responseCode)) {
                            onJsonArrayParsed(array);
                        }
                    } else {
                        throw new JSONException("Missing response body or unknown JSON type");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Fields assigned before the failure, such as json and nonce, are kept, and
                    // errorCode is not reset. Only the code and message are overwritten.
                    responseCode = -1;
                    errorMessage = "There seems to be a network failure please try after some time.";
                }
                return nonce;
            }
            // Only a 200 status marks an empty reply as successful, so setHttpStatusCode must be
            // called before parseResponse. Otherwise responseCode keeps its earlier value, which
            // is 0 by default.
            if (httpStatusCode == 200) {
                // Success with no response body
                responseCode = 10000;
            }
            return "";
        }

        /**
         * Sets the Exception
         */
        public void setException(Exception exception) {
            this.exception = exception;
        }

        /**
         * Sets the body bytes, makes copy to protect array from outside modification
         */
        public void setBodyBytes(byte[] bodyBytes) {
            // The argument must not be null, since clone is called on it.
            this.bodyBytes = bodyBytes.clone();
        }

        /**
         * Set the http status code
         */
        public void setHttpStatusCode(int httpStatusCode) {
            this.httpStatusCode = httpStatusCode;
        }


        public void setResponseCode(int responseCode) {
            this.responseCode = responseCode;
        }

        /**
         * Set the headers
         */
        public void setHeaders(Map<String, List<String>> headers) {
            this.headers = headers;
        }

    }

    /**
     * Caller-supplied environment URLs plus three flags for the URL getters. The flags start true,
     * which keeps those getters on NDKStringManager values until one is set false.
     */
    public static class EnvironmentConfig {
        protected boolean remoteConfigEnabled = true;
        protected boolean maintenanceEnabled = true;
        protected boolean nonceEnabled = true;
        protected String productionUrl;
        protected String uatUrl;
        protected String stagingUrl;

        public EnvironmentConfig(String productionUrl, String uatUrl, String stagingUrl) {
            this.productionUrl = productionUrl;
            this.uatUrl = uatUrl;
            this.stagingUrl = stagingUrl;
        }

        public void setProductionUrl(String productionUrl) {
            this.productionUrl = productionUrl;
        }

        public void setStagingUrl(String stagingUrl) {
            this.stagingUrl = stagingUrl;
        }

        public void setUatUrl(String uatUrl) {
            this.uatUrl = uatUrl;
        }

        public void setMaintenanceEnabled(boolean maintenanceEnabled) {
            this.maintenanceEnabled = maintenanceEnabled;
        }

        public void setNonceEnabled(boolean nonceEnabled) {
            this.nonceEnabled = nonceEnabled;
        }

        public void setRemoteConfigEnabled(boolean remoteConfigEnabled) {
            this.remoteConfigEnabled = remoteConfigEnabled;
        }
    }
}
