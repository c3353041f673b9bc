/*
 * Signs a device in by email and password, by short code, or through a Google login path, sending
 * a DRM token as the Token header. LoginRequestBuilder validates the inputs for the chosen method
 * and calls the private constructor. buildUrl picks the path from the login method, and getBody
 * builds a JSON body with the device details and the credentials that method uses. LoginResponse
 * reads the session, refresh token, consumer ids and an optional active Subscription from the
 * reply; OAuthTokenRequest reuses that response type.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends BaseRequest {

    private final String email;
    private final String password;
    private final String deviceIdentifier;
    private NetworkConstants.LoginMethod loginMethod;
    /**
     * Starts as an empty string, but the constructor always overwrites it, so it holds null when
     * the builder got no short code.
     */
    private String shortCode = "";
    private String deviceModel;
    private String hardwareId;
    private String softwareVersion;

    /**
     * Private; within this code its only caller is LoginRequestBuilder.build, so its null checks
     * run first.
     */
    private LoginRequest(NetworkConstants.LoginMethod loginMethod, String apiKey, String appLanguage, String deviceIdentifier,
                         String deviceModel, String email, String password, String drmToken,
                         String hardwareId, String shortCode, String softwareVersion) {
        super(apiKey, appLanguage);
        httpMethod = "POST";
        headers.add(new Pair<>("Token", drmToken));

        this.loginMethod = loginMethod;
        this.shortCode = shortCode;
        this.email = email;
        this.password = password;
        this.hardwareId = hardwareId;
        this.deviceIdentifier = deviceIdentifier;
        this.deviceModel = deviceModel;
        this.softwareVersion = softwareVersion;
    }

    public void doNothing(String response) {
    }

    @Override
    public String buildUrl(String apiUrl) {
        StringBuilder resource = new StringBuilder(baseUrlV6);
        // GOOGLE and SHORT_CODE get their own paths; EMAIL, any other method and a null
        // loginMethod all fall through to LOGIN_PATH.
        if (loginMethod == NetworkConstants.LoginMethod.GOOGLE) {
            resource.append(appContext.getString(R.string.GOOGLE_LOGIN_PATH));
        } else if (loginMethod == NetworkConstants.LoginMethod.SHORT_CODE) {
            resource.append(appContext.getString(R.string.SHORT_CODE_LOGIN_PATH));
        } else {
            resource.append(appContext.getString(R.string.LOGIN_PATH));
        }
        return resource.toString();
    }

    @Override
    public String getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("deviceIdentifier", deviceIdentifier);
            obj.put("deviceModel", deviceModel);
            // Only SHORT_CODE sends the short code; every other method, GOOGLE included, sends
            // email and password, and each is omitted when null.
            if (loginMethod == NetworkConstants.LoginMethod.SHORT_CODE) {
                obj.put("shortCode", shortCode);
            } else {
                obj.put("email", email);
                obj.put("password", password);
            }
            obj.put("hardwareId", hardwareId);
            obj.put("softwareVersion", softwareVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.LOGIN_V8.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new LoginResponse();
    }

    public static class LoginRequestBuilder {
        private String apiKey;
        private String appLanguage;
        private String deviceIdentifier;
        private String deviceModel;
        private String drmToken;
        private String email;
        private String shortCode;
        private String password;
        private String hardwareId;
        private NetworkConstants.LoginMethod loginMethod;
        private String softwareVersion;

        public LoginRequestBuilder() {
        }

        /**
         * Checks the common fields first, then the credentials of the chosen method. hardwareId is
         * optional. loginMethod may be null, in which case no credential check runs and the email
         * path and body are used.
         */
        public LoginRequest build() throws RequestException {
            if (null == apiKey) throw new RequestException("ApiKey cannot be null");
            if (null == appLanguage) throw new RequestException("AppLang cannot be null");
            if (drmToken == null) throw new RequestException("DrmToken(Token) cannot be null");
            if (deviceIdentifier == null) throw new RequestException("UUID cannot be null");
            if (deviceModel == null) throw new RequestException("DeviceModel cannot be null");
            if (softwareVersion == null)
                throw new RequestException("SoftwareVersion cannot be null");
            // EMAIL needs non-null email and password, though empty strings pass; SHORT_CODE needs
            // a non-empty short code; GOOGLE has no credential check here.
            if (loginMethod == NetworkConstants.LoginMethod.EMAIL && (email == null || password == null))
                throw new RequestException("Email and Password cannot be null");
            else if (loginMethod == NetworkConstants.LoginMethod.SHORT_CODE && NetworkHelper.isNullOrEmptyString(shortCode))
                throw new RequestException("Short code cannot be null");
            return new LoginRequest(loginMethod, apiKey, appLanguage, deviceIdentifier, deviceModel,
                    email, password, drmToken, hardwareId, shortCode, softwareVersion);
        }

        public LoginRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public LoginRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public LoginRequestBuilder setDeviceIdentifier(String deviceIdentifier) {
            this.deviceIdentifier = deviceIdentifier;
            return this;
        }

        public LoginRequestBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public LoginRequestBuilder setDrmToken(String drmToken) {
            this.drmToken = drmToken;
            return this;
        }

        public LoginRequestBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        public LoginRequestBuilder setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
            return this;
        }

        public LoginRequestBuilder setLoginMethod(NetworkConstants.LoginMethod loginMethod) {
            this.loginMethod = loginMethod;
            return this;
        }

        public LoginRequestBuilder setPassword(String password) {
            this.password = password;
            return this;
        }

        public LoginRequestBuilder setShortCode(String shortCode) {
            this.shortCode = shortCode;
            return this;
        }

        public LoginRequestBuilder setSoftwareVersion(String softwareVersion) {
            this.softwareVersion = softwareVersion;
            return this;
        }
    }

    public static class LoginResponse extends BaseRequest.Response implements Serializable {
        private static final long SERIAL_VERSION_UID = -8064339841424209108L;
        /**
         * serialVersionUID is the field name Java serialization reads; it takes its value from
         * SERIAL_VERSION_UID.
         */
        private static final long serialVersionUID = SERIAL_VERSION_UID;

        private static final String SESSION_KEY = "session";
        private static final String SESSION_EXPIRY_KEY = "sessionExpiry";
        private static final String REFRESH_TOKEN_KEY = "refreshToken";
        private static final String CONSUMER_ID_KEY = "consumerId";
        private static final String CONSUMER_DEVICE_ID_KEY = "consumerDeviceId";
        private static final String ACTIVE_SUBSCRIPTION_KEY = "activeSubscription";
        private static final String TEMPORARY_PASSWORD_CODE_KEY = "temporaryPasswordCode";
        private static final String SUB_ACCOUNT_KEY = "subAccount";

        private String session;
        private String sessionExpiry;
        private String refreshToken;
        private int consumerId;
        private int consumerDeviceId;
        private Subscription activeSubscription;
        private String temporaryPasswordCode;

        public String getTemporaryPasswordCode() {
            return temporaryPasswordCode;
        }

        @Override
        protected void onJsonParsed(JSONObject jsonObject) {
            // Every key is optional: optString gives an empty string and optInt gives 0 for a
            // missing key, so a consumerId of 0 may also mean the value was absent.
            session = jsonObject.optString(SESSION_KEY);
            sessionExpiry = jsonObject.optString(SESSION_EXPIRY_KEY);
            refreshToken = jsonObject.optString(REFRESH_TOKEN_KEY);
            consumerId = jsonObject.optInt(CONSUMER_ID_KEY);
            consumerDeviceId = jsonObject.optInt(CONSUMER_DEVICE_ID_KEY);
            temporaryPasswordCode = jsonObject.optString(TEMPORARY_PASSWORD_CODE_KEY);
            // activeSubscription is built only when an object is present; otherwise it stays null,
            // so callers of getActiveSubscription must handle null.
            JSONObject activeSubscriptionObject = jsonObject.optJSONObject(ACTIVE_SUBSCRIPTION_KEY);
            if (activeSubscriptionObject != null) {
                activeSubscription = new Subscription(activeSubscriptionObject);
            }
        }

        public Subscription getActiveSubscription() {
            return activeSubscription;
        }

        public int getConsumerDeviceId() {
            return consumerDeviceId;
        }

        public int getConsumerId() {
            return consumerId;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getSession() {
            return session;
        }

        public String getSessionExpiry() {
            return sessionExpiry;
        }

        public static class Subscription implements Serializable {
            private static final long SERIAL_VERSION_UID = 9068478303057823700L;
            /**
             * Same pairing as in LoginResponse: serialization reads serialVersionUID, which copies
             * SERIAL_VERSION_UID.
             */
            private static final long serialVersionUID = SERIAL_VERSION_UID;
            private static final String START_DATE_KEY = "startDate";
            private static final String END_DATE_KEY = "endDate";
            private static final String IS_CANCELLED_KEY = "isCancelled";
            private static final String CONTENT_BUNDLE_KEY = "contentBundle";

            private String startDate;
            private String endDate;
            private boolean isCancelled;
            private String contentBundle;

            /**
             * Dates and content bundle go through NetworkHelper.optNullableString; isCancelled
             * defaults to false when the key is missing.
             */
            public Subscription(JSONObject jsonObject) {
                startDate = NetworkHelper.optNullableString(jsonObject, START_DATE_KEY);
                endDate = NetworkHelper.optNullableString(jsonObject, END_DATE_KEY);
                isCancelled = jsonObject.optBoolean(IS_CANCELLED_KEY);
                contentBundle = NetworkHelper.optNullableString(jsonObject, CONTENT_BUNDLE_KEY);
            }

            public String getContentBundle() {
                return contentBundle;
            }

            public String getEndDate() {
                return endDate;
            }

            public boolean isCancelled() {
                return isCancelled;
            }

            public String getStartDate() {
                return startDate;
            }
        }

    }

}
