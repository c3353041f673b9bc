/*
 * Builds the v6 login POST and parses the session data that the server returns.
 * LoginRequestBuilder collects device, credential and token values, rejects incomplete
 * combinations, and hands them to the private constructor, which adds the DRM info token as a
 * Token header. buildUrl chooses the Google login path or the regular one from loginType, and
 * getBody serializes the device and credential fields to JSON. LoginParser reads session, tokens,
 * ids, flags and the optional nested profile and active subscription from the reply and exposes
 * them through getters.
 */
package com.obratia.networking.requests.v6;

import android.os.Build;
import android.util.Pair;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkHelper;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.R;
import com.obratia.networking.NetworkConstants.LoginMethod;
import com.obratia.networking.NetworkConstants.RequestType;

public class LoginRequest extends BaseRequest {

    /**
     * Only compared against LoginMethod.GOOGLE in buildUrl; every other method uses the regular
     * login path.
     */
    private LoginMethod loginType;

    private String oAuthToken;
    private final String deviceIdentifier;
    private String deviceModel;
    private final String email;
    private final String password;
    private String accessToken;
    private String drmInfoToken;

    private LoginRequest(LoginMethod loginType, String apiKey, String language, String uuid, String deviceModel, String oAuthToken, String email, String password, String drmInfoToken, String accessToken) {
        super(apiKey, language);
        httpMethod = "POST";
        // The DRM info token travels only in this header; getBody does not include it.
        headers.add(new Pair<>("Token", drmInfoToken));

        this.loginType = loginType;
        this.oAuthToken = oAuthToken;
        this.email = email;
        this.password = password;
        this.accessToken = accessToken;
        this.drmInfoToken = drmInfoToken;
        this.deviceIdentifier = uuid;
        this.deviceModel = deviceModel;
    }

    @Override
    public String buildUrl(String str) {
        StringBuilder urlBuilder = new StringBuilder(BaseRequest.baseUrlV6);
        // For example, a builder given setLoginType(LoginMethod.GOOGLE) yields baseUrlV6 plus the
        // Google login path, and any other method yields baseUrlV6 plus the plain login path.
        if (loginType == LoginMethod.GOOGLE) {
            urlBuilder.append(appContext.getString(R.string.GOOGLE_LOGIN_PATH));
        } else {
            urlBuilder.append(appContext.getString(R.string.LOGIN_PATH));
        }
        return urlBuilder.toString();
    }

    @Override
    public String getBody() {
        // org.json removes a key when put is given a null value, so fields left null in the
        // builder, such as oAuthToken or accessToken, are missing from the body rather than sent
        // as null.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("deviceIdentifier", deviceIdentifier);
            requestBody.put("deviceModel", deviceModel);
            // softwareVersion comes from the running device's Android release string, not from the
            // builder.
            requestBody.put("softwareVersion", Build.VERSION.RELEASE);
            requestBody.put("oAuthToken", oAuthToken);
            requestBody.put("email", email);
            requestBody.put("password", password);
            requestBody.put("accessToken", accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestBody.toString();
    }

    @Override
    public int getRequestType() {
        // The value is the ordinal of LOGIN_V6, so it depends on the enum's declaration order.
        return RequestType.LOGIN_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new LoginRequest.LoginParser();
    }

    public static class LoginParser extends BaseRequest.Response implements Serializable {
        private static final long SERIAL_VERSION = -8064339841424209108L;
        private static final long serialVersionUID = SERIAL_VERSION;
        private static final String SESSION_KEY = "session";
        private static final String SESSION_EXPIRY_KEY = "sessionExpiry";
        private static final String REFRESH_TOKEN_KEY = "refreshToken";
        private static final String PROFILE_KEY = "profile";
        private static final String CONSUMER_ID_KEY = "consumerId";
        private static final String CONSUMER_DEVICE_ID_KEY = "consumerDeviceId";
        private static final String ACTIVE_SUBSCRIPTION_KEY = "activeSubscription";
        private static final String TEMPORARY_PASSWORD_CODE_KEY = "temporaryPasswordCode";
        private static final String SUB_ACCOUNT_KEY = "subAccount";

        private String session; // Session
        private String sessionExpiry; // SessionExpiry
        private String refreshToken; // Refresh Token
        private UserProfile profile; //UserProfile
        private int consumerId; // Consumer ID
        private int consumerDeviceId; // Consumer Device ID
        private ActiveSubscription activeSubscription; // Active Subscription
        private String TEMPORARY_PASSWORD_CODE_FIELD; // Temporary Password Code
        private boolean subAccount; // Sub Account

        public String getSession() {
            return session;
        }

        public String getSessionExpiry() {
            return sessionExpiry;
        }

        public String getTemporaryPasswordCode() {
            return TEMPORARY_PASSWORD_CODE_FIELD;
        }

        @Override
        protected void onJsonParsed(JSONObject obj) {
            // Every top-level field is optional: optString gives an empty string for a missing
            // key, optInt gives 0 and optBoolean gives false. So a reply without consumerId leaves
            // consumerId at 0, and a reply without session leaves session empty, not null.
            this.session = obj.optString(SESSION_KEY);
            this.sessionExpiry = obj.optString(SESSION_EXPIRY_KEY);
            this.refreshToken = obj.optString(REFRESH_TOKEN_KEY);
            this.consumerId = obj.optInt(CONSUMER_ID_KEY);
            this.consumerDeviceId = obj.optInt(CONSUMER_DEVICE_ID_KEY);
            this.TEMPORARY_PASSWORD_CODE_FIELD = obj.optString(TEMPORARY_PASSWORD_CODE_KEY);
            this.subAccount = obj.optBoolean(SUB_ACCOUNT_KEY);

            // profile and activeSubscription stay null unless the reply holds them as JSON
            // objects; optJSONObject treats a key that holds another type, such as a string, as
            // absent.
            JSONObject profileJson = obj.optJSONObject(PROFILE_KEY);
            JSONObject subsJson = obj.optJSONObject(ACTIVE_SUBSCRIPTION_KEY);

            if (profileJson != null) {
                profile = new UserProfile(profileJson);
            }
            if (subsJson != null) {
                activeSubscription = new ActiveSubscription(subsJson);
            }
        }

        public ActiveSubscription getActiveSubscription() {
            return activeSubscription;
        }

        public int getConsumerDeviceId() {
            return consumerDeviceId;
        }

        public int getConsumerId() {
            return consumerId;
        }


        public boolean isSubAccount() {
            return subAccount;
        }

        public UserProfile getProfile() {
            return profile;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        /**
         * Built once from the profile object of the login reply; no setters exist, so its values
         * change only through a new construction.
         */
        public static class UserProfile implements Serializable {
            private static final long SERIAL_VERSION = -7572916444991505128L;
            private static final long serialVersionUID = SERIAL_VERSION;
            private static final String ID_KEY = "id";
            private static final String NAME_KEY = "name";
            private static final String AVATAR_IMAGE_KEY = "avatarImage";
            private static final String IS_KIDS_KEY = "isKids";
            private static final String HAS_PIN_KEY = "hasPin";
            private static final String EXPIRY_DATE_KEY = "expiryDate";

            private String id;
            private String name;
            private String avatarImage;
            private boolean isKids;
            private boolean hasPin;
            private String expiryDate;

            public UserProfile(JSONObject obj) {
                // The string fields go through NetworkHelper.optNullableString, and the flags use
                // optBoolean, so a missing isKids or hasPin reads as false.
                this.id = NetworkHelper.optNullableString(obj, ID_KEY);
                this.name = NetworkHelper.optNullableString(obj, NAME_KEY);
                this.avatarImage = NetworkHelper.optNullableString(obj, AVATAR_IMAGE_KEY);
                this.isKids = obj.optBoolean(IS_KIDS_KEY);
                this.hasPin = obj.optBoolean(HAS_PIN_KEY);
                this.expiryDate = NetworkHelper.optNullableString(obj, EXPIRY_DATE_KEY);
            }

            public String getAvatarImage() {
                return avatarImage;
            }

            public String getExpiryDate() {
                return expiryDate;
            }

            public boolean hasPin() {
                return hasPin;
            }

            public String getId() {
                return id;
            }

            public boolean isKids() {
                return isKids;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Built once from the activeSubscription object of the reply. The JSON key isCancelled
         * maps to the cancelled field, and a missing flag reads as false.
         */
        public static class ActiveSubscription implements Serializable {
            private static final long SERIAL_VERSION = 9068478303057823700L;
            private static final long serialVersionUID = SERIAL_VERSION;
            private static final String START_DATE_KEY = "startDate";
            private static final String END_DATE_KEY = "endDate";
            private static final String IS_CANCELLED_KEY = "isCancelled";
            private static final String CONTENT_BUNDLE_KEY = "contentBundle";

            private String startDate;
            private String endDate;
            private boolean cancelled;
            private String contentBundle;

            public ActiveSubscription(JSONObject obj) {
                this.startDate = NetworkHelper.optNullableString(obj, START_DATE_KEY);
                this.endDate = NetworkHelper.optNullableString(obj, END_DATE_KEY);
                this.cancelled = obj.optBoolean(IS_CANCELLED_KEY);
                this.contentBundle = NetworkHelper.optNullableString(obj, CONTENT_BUNDLE_KEY);
            }

            public String getContentBundle() {
                return contentBundle;
            }

            public String getEndDate() {
                return endDate;
            }

            public boolean isCancelled() {
                return cancelled;
            }

            public String getStartDate() {
                return startDate;
            }
        }
    }

    /**
     * Collects login parameters through chained setters; nothing is validated until build, so
     * setters can be called in any order and repeated, with the last value winning.
     */
    public static class LoginRequestBuilder {
        private LoginMethod loginType;
        private String apiKey;
        private String appLang;
        private String uuid;
        private String deviceModel;
        private String oAuthToken;
        private String email;
        private String password;
        private String drmInfoToken;
        private String accessToken;

        public LoginRequestBuilder() {

        }

        public LoginRequestBuilder setLoginType(LoginMethod loginType) {
            this.loginType = loginType;
            return this;
        }

        public LoginRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public LoginRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public LoginRequestBuilder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public LoginRequestBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public LoginRequestBuilder setOAuthToken(String oAuthToken) {
            this.oAuthToken = oAuthToken;
            return this;
        }

        public LoginRequestBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        public LoginRequestBuilder setPassword(String password) {
            this.password = password;
            return this;
        }

        public LoginRequestBuilder setDrmInfoToken(String drmInfoToken) {
            this.drmInfoToken = drmInfoToken;
            return this;
        }

        public LoginRequestBuilder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        /**
         * Required values are apiKey, appLang, uuid, deviceModel, drmInfoToken and loginType.
         * Credentials need either accessToken or both email and password, and oAuthToken may stay
         * null.
         */
        public LoginRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (uuid == null) {
                throw new RequestException("UUID cannot be null");
            }
            if (deviceModel == null) {
                throw new RequestException("DeviceModel cannot be null");
            }
            if (uuid == null) {
                throw new RequestException("UUID cannot be null");
            }
            if (drmInfoToken == null) {
                throw new RequestException("DrmInfoToken cannot be null");
            }
            // For example, a null accessToken with email set but password null throws. A set
            // accessToken with both email and password null passes, and those nulls are then left
            // out of the body.
            if (accessToken == null && (email == null || password == null)) {
                throw new RequestException("Email and Password cannot be null if AccessToken is also null");
            }
            // loginType is checked last, so a builder missing both loginType and credentials
            // reports the credential error.
            if (loginType == null) {
                throw new RequestException("LoginType cannot be null");
            }

            // The argument order must match the constructor's parameter list, where uuid becomes
            // deviceIdentifier.
            return new LoginRequest(loginType, apiKey, appLang, uuid, deviceModel, oAuthToken, email, password, drmInfoToken, accessToken);
        }

    }
}
