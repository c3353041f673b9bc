/*
 * Logs a device in with an email and password, an access token or an OAuth token, and parses the
 * returned session, account ids, profile and active subscription. LoginRequestBuilder validates
 * its values and passes them to the private constructor, which puts the builder's drmToken into
 * the Token header. buildUrl picks the Google or normal login path from the provider, and getBody
 * serialises the credentials and device details as JSON on each call. LoginResponse reads the
 * top-level fields itself and hands the nested "profile" and "activeSubscription" objects to
 * LoginProfile and ActiveSubscription.
 */
package com.obratia.networking.requests.v7;

import android.os.Build;
import android.util.Pair;

import com.obratia.networking.NetworkConstants.LoginMethod;
import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the login flow
 */

public class LoginRequest extends BaseRequest {

    private final String email;
    private final String password;
    /**
     * Set from the constructor's uuid argument and sent as "deviceIdentifier".
     */
    private final String deviceIdentifier;
    private String accessToken;
    private String oAuthToken;
    /**
     * Set from the constructor's methodName argument, which the builder fills with its
     * deviceModel.
     */
    private String deviceModel;
    private String hardwareId;
    /**
     * May be null, since build never checks it; buildUrl then uses the normal login path.
     */
    private LoginMethod provider;


    /**
     * Arguments are positional, and several have names unlike their fields: uuid becomes
     * deviceIdentifier, methodName becomes deviceModel and tempSessHolder becomes the Token header
     * value. The builder must pass them in exactly this order.
     */
    private LoginRequest(LoginMethod provider, String apiKey, String appLanguage, String uuid, String methodName, String oAuthToken, String email, String password,
                         String accessToken, String tempSessHolder, String hardwareId) {

        super(apiKey, appLanguage);
        this.httpMethod = "POST";
        headers.add(new Pair<>("Token", tempSessHolder));
        this.provider = provider;
        this.oAuthToken = oAuthToken;
        this.email = email;
        this.password = password;
        this.accessToken = accessToken;
        this.hardwareId = hardwareId;
        this.deviceIdentifier = uuid;
        this.deviceModel = methodName;

    }

    @Override
    public String buildUrl(String asyncId) {
        StringBuilder builder = new StringBuilder(baseUrlV6);
        // Only LoginMethod.GOOGLE switches the path; any other provider, or a null one, posts to
        // LOGIN_PATH.
        if (provider == LoginMethod.GOOGLE) {
            builder.append(appContext.getString(R.string.GOOGLE_LOGIN_PATH));
        } else {
            builder.append(appContext.getString(R.string.LOGIN_PATH));
        }
        return builder.toString();
    }

    @Override
    public String getBody() {
        JSONObject data = new JSONObject();
        try {
            data.put("deviceIdentifier", deviceIdentifier);
            data.put("deviceModel", deviceModel);
            // Read from the device when the body is built, not passed in.
            data.put("softwareVersion", Build.VERSION.RELEASE);
            data.put("oAuthToken", oAuthToken);
            data.put("email", email);
            data.put("password", password);
            data.put("accessToken", accessToken);
            data.put("hardwareId", hardwareId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a put throws, the exception is only printed and the keys added before it are still
        // returned.
        return data.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.LOGIN_V7.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new LoginResponse();
    }

    /**
     * Serializable, so the nested LoginProfile and ActiveSubscription also implement Serializable
     * to keep the whole object serialisable.
     */
    public static class LoginResponse extends BaseRequest.Response implements Serializable {
        private static final String SESSION_KEY = "session";
        private static final String EXPIRY_KEY = "sessionExpiry";
        private static final String REFRESH_KEY = "refreshToken";
        private static final String PROFILE_KEY = "profile";
        private static final String CON_ID_KEY = "consumerId";
        private static final String CON_DEV_ID_KEY = "consumerDeviceId";
        private static final String ACTIVE_SUB_KEY = "activeSubscription";
        private static final String PASS_CODE_KEY = "temporaryPasswordCode";
        private static final String SUB_ACCOUNT_KEY = "subAccount";
        private static final long serialVersionUID = -8064339841424209108L;


        private String session;
        private String temporaryPasswordCode;
        private String sessionExpiry;
        private String refreshToken;
        private int consumerId;
        private int consumerDeviceId;
        private boolean subAccount;

        public String getSession() {
            return session;
        }

        public String getSessionExpiry() {
            return sessionExpiry;
        }

        public String getTemporaryPasswordCode() {
            return temporaryPasswordCode;
        }

        /**
         * Filled only when the reply holds a "profile" object; otherwise null.
         */
        private LoginProfile profile;
        private ActiveSubscription activeSubscription;

        @Override
        protected void onJsonParsed(JSONObject json) {
            // optString and optInt give "" and 0 for missing keys. A reply without a session
            // therefore yields an empty session string, not null.
            this.session = json.optString(SESSION_KEY);
            this.sessionExpiry = json.optString(EXPIRY_KEY);
            this.refreshToken = json.optString(REFRESH_KEY);
            this.consumerId = json.optInt(CON_ID_KEY);
            this.consumerDeviceId = json.optInt(CON_DEV_ID_KEY);
            this.temporaryPasswordCode = json.optString(PASS_CODE_KEY);
            this.subAccount = json.optBoolean(SUB_ACCOUNT_KEY);

            // optJSONObject returns null for a missing or non-object value, which leaves profile
            // and activeSubscription null. Callers of getProfile and getActiveSubscription must
            // handle null.
            JSONObject profileTempObj = json.optJSONObject(PROFILE_KEY);
            JSONObject subscriptionTempObj = json.optJSONObject(ACTIVE_SUB_KEY);

            if (profileTempObj != null) profile = new LoginProfile(profileTempObj);

            if (subscriptionTempObj != null) activeSubscription = new ActiveSubscription(subscriptionTempObj);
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

        public LoginProfile getProfile() {
            return profile;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        /**
         * Holds one profile from the login reply. String fields are read through
         * NetworkHelper.optNullableString, and the two flags use optBoolean, which gives false
         * when a key is missing.
         */
        public static class LoginProfile implements Serializable {
            private static final String ID_KEY = "id";
            private static final String NAME_KEY = "name";
            private static final String AVATAR_IMAGE_KEY = "avatarImage";
            private static final String IS_KIDS_KEY = "isKids";
            private static final String HAS_PIN_KEY = "hasPin";
            private static final String EXPIRY_DATE_KEY = "expiryDate";
            private static final long serialVersionUID = -7572916444991505128L;

            private String id, name, avatarImage, expiryDate;
            private boolean isKids, hasPin;

            public LoginProfile(JSONObject json) {
                id = NetworkHelper.optNullableString(json, ID_KEY);
                name = NetworkHelper.optNullableString(json, NAME_KEY);
                avatarImage = NetworkHelper.optNullableString(json, AVATAR_IMAGE_KEY);
                isKids = json.optBoolean(IS_KIDS_KEY);
                hasPin = json.optBoolean(HAS_PIN_KEY);
                expiryDate = NetworkHelper.optNullableString(json, EXPIRY_DATE_KEY);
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
         * Keeps the dates and content bundle as the strings the reply sends, without parsing them.
         * isCancelled is false when its key is missing.
         */
        public static class ActiveSubscription implements Serializable {
            private static final String START_DATE_KEY = "startDate";
            private static final String END_DATE_KEY = "endDate";
            private static final String IS_CANCELLED_KEY = "isCancelled";
            private static final String CONTENT_BUNDLE_KEY = "contentBundle";
            private static final long serialVersionUID = 9068478303057823700L;

            private boolean isCancelled;
            private String startDate, endDate, contentBundle;

            public ActiveSubscription(JSONObject json) {
                startDate = NetworkHelper.optNullableString(json, START_DATE_KEY);
                endDate = NetworkHelper.optNullableString(json, END_DATE_KEY);
                isCancelled = json.optBoolean(IS_CANCELLED_KEY);
                contentBundle = NetworkHelper.optNullableString(json, CONTENT_BUNDLE_KEY);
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

    /**
     * Every setter returns the builder so calls can be chained; nothing is checked until build.
     */
    public static class LoginRequestBuilder {
        private String email;
        private LoginMethod provider;

        private String password;
        private String deviceModel;
        private String oAuthToken;
        private String apiKey;
        private String appLanguage;
        /**
         * Passed to the constructor as tempSessHolder and sent as the Token header, not in the
         * body.
         */
        private String drmToken;
        private String hardwareId;
        private String accessToken;
        private String uuid;

        /**
         * Six values are always required, and the credentials need either accessToken or both
         * email and password. For example, a null accessToken with an email but a null password
         * throws, while a set accessToken with no email passes. oAuthToken and provider are never
         * checked.
         */
        public LoginRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLanguage == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (drmToken == null) {
                throw new RequestException("DrmToken(Token) cannot be null");
            }
            if (uuid == null) {
                throw new RequestException("UUID cannot be null");
            }

            if (deviceModel == null) {
                throw new RequestException("DeviceModel cannot be null");
            }

            if (hardwareId == null) {
                throw new RequestException("HardwareId cannot be null");
            }
            if (accessToken == null && (email == null || password == null)) {
                throw new RequestException("Email and Password cannot be null if AccessToken is also null");
            }
            // The order matches the constructor's positional list: deviceModel fills methodName
            // and drmToken fills tempSessHolder.
            return new LoginRequest(provider, apiKey, appLanguage, uuid, deviceModel, oAuthToken, email, password, accessToken, drmToken,
                    hardwareId);
        }

        public LoginRequestBuilder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public LoginRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public LoginRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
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

        public LoginRequestBuilder setOAuthToken(String oAuthToken) {
            this.oAuthToken = oAuthToken;
            return this;
        }

        public LoginRequestBuilder setPassword(String password) {
            this.password = password;
            return this;
        }

        public LoginRequestBuilder setProvider(LoginMethod provider) {
            this.provider = provider;
            return this;
        }

        public LoginRequestBuilder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }
    }
}
