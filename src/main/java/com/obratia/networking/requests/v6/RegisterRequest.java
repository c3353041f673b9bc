/*
 * Builds a POST registration request whose endpoint depends on registerType. The body is JSON
 * carrying account, device and consent fields, and the DRM info token goes in a Token header.
 * Instances come only from RegisterRequestBuilder, which throws unless nine fields are non-null:
 * apiKey, appLang, deviceIdentifier, deviceModel, email, password, confirmPassword, drmInfoToken
 * and registerType. oAuthToken, the birth date and the consent flags are not checked. The response
 * reads session and consumer details with opt getters, so missing keys give defaults instead of
 * errors.
 */
package com.obratia.networking.requests.v6;

import android.os.Build;
import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.NetworkConstants.UserType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class RegisterRequest extends BaseRequest {

    /**
     * All request fields are final and set once in the constructor. getBody reads them each time
     * it is called.
     */
    private final String oAuthToken;
    private final String deviceIdentifier;
    private final String deviceModel;
    private final String email;
    private final String password;
    private final String confirmPassword;
    private final int birthYear;
    private final int birthMonth;
    private final boolean ageChecked;
    private final boolean acceptTc;
    private final boolean acceptPrivacy;
    private final UserType registerType;

    /**
     * Private so that only the builder's checks lead here. drmInfoToken is not kept as a field; it
     * lives only in the header list.
     */
    private RegisterRequest(final String apiKey,
                            final String appLang,
                            final String drmInfoToken,
            final String oAuthToken,
            final String deviceIdentifier,
            final String deviceModel,
            final String email,
            final String password,
            final String confirmPassword,
            final int birthYear,
            final int birthMonth,
            final boolean ageChecked,
            final boolean acceptTc,
            final boolean acceptPrivacy,
            final UserType registerType) {
        super(apiKey, appLang);
        this.httpMethod = "POST";
        // The token goes in as a header at construction, so it travels with the request even
        // though getBody never mentions it.
        headers.add(new Pair<>("Token", drmInfoToken));
        this.oAuthToken = oAuthToken;
        this.password = password;
        this.email = email;
        this.confirmPassword = confirmPassword;
        this.deviceIdentifier = deviceIdentifier;
        this.deviceModel = deviceModel;
        this.birthYear = birthYear;
        this.birthMonth = birthMonth;
        this.ageChecked = ageChecked;
        this.acceptTc = acceptTc;
        this.acceptPrivacy = acceptPrivacy;
        this.registerType = registerType;
    }

    @Override
    public String buildUrl(String impressionId) {
        // Any UserType other than FACEBOOK or GOOGLE, including types added later, gets the plain
        // register URL.
        StringBuilder builder = new StringBuilder(baseUrlV6);
        // FACEBOOK and GOOGLE each have their own endpoint. Every other UserType falls
        // through to the plain register URL.
        if (registerType == registerType.FACEBOOK) {
            builder.append(appContext.getString(R.string.REGISTER_FACEBOOK_URL));
        } else if (registerType == registerType.GOOGLE) {
            builder.append(appContext.getString(R.string.REGISTER_GOOGLE_URL));
        } else {
            builder.append(appContext.getString(R.string.REGISTER_URL));
        }

        return builder.toString();
    }

    @Override
    public String getBody() {
        // With org.json, putting a null value removes the key. A null oAuthToken, which the
        // builder allows, therefore leaves oAuthToken out of the body instead of sending null.
        JSONObject json = new JSONObject();
        try {
            json.put("oAuthToken", this.oAuthToken);
            json.put("deviceIdentifier", this.deviceIdentifier);
            json.put("deviceModel", this.deviceModel);
            // Build.VERSION.RELEASE is the device's Android version string, read each time the
            // body is built rather than stored.
            json.put("softwareVersion", Build.VERSION.RELEASE);
            json.put("email", this.email);
            json.put("password", this.password);
            json.put("confirmPassword", this.confirmPassword);
            // The builder never checks birthYear or birthMonth, so if their setters were not
            // called they are sent as 0.
            json.put("year", this.birthYear);
            json.put("month", this.birthMonth);
            json.put("ageChecked", this.ageChecked);
            json.put("acceptTC", this.acceptTc);
            json.put("acceptPrivacy", this.acceptPrivacy);
        } catch (JSONException e) {
            // On JSONException the keys added before the failure stay in place, and that partial
            // object is still returned below.
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.REGISTER_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new RegisterResponse();
    }

    /**
     * Until onJsonParsed runs, the string fields are null and the int fields are 0.
     */
    public static class RegisterResponse extends BaseRequest.Response {
        // Keys
        private static final String KEY_SESSION_EXPIRY = "sessionExpiry";
        private static final String KEY_REFRESH_TOKEN = "refreshToken";
        private static final String KEY_CONSUMER_ID = "consumerId";
        private static final String KEY_CONSUMER_DEVICE_ID = "consumerDeviceId";
        private String session;
        private String sessionExpiry;
        private String refreshToken;
        private int consumerId;
        private int consumerDeviceId;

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

        @Override
        protected void onJsonParsed(JSONObject json) {
            // optString returns an empty string and optInt returns 0 for a missing key. A reply
            // without session, for example, leaves getSession() as "" rather than null.
            this.session = json.optString("session");
            this.sessionExpiry = json.optString(KEY_SESSION_EXPIRY);
            this.refreshToken = json.optString(KEY_REFRESH_TOKEN);
            this.consumerId = json.optInt(KEY_CONSUMER_ID);
            this.consumerDeviceId = json.optInt(KEY_CONSUMER_DEVICE_ID);
        }
    }

    /**
     * RegisterRequestBuilder to build RegisterRequest.
     */
    public static class RegisterRequestBuilder {

        private String apiKey;
        private String appLang;
        private String oAuthToken;
        private String deviceIdentifier;
        private String deviceModel;
        private String email;
        private String password;
        private String confirmPassword;
        private int birthYear;
        private int birthMonth;
        private boolean ageChecked;
        private boolean acceptTc;
        private boolean acceptPrivacy;
        private UserType registerType;
        private String drmInfoToken;

        public RegisterRequestBuilder() {
        }

        /**
         * The checks run in a fixed order and the first null field throws. The ints and booleans
         * cannot be null, so their defaults of 0 and false pass straight through.
         */
        public RegisterRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (deviceIdentifier == null) {
                throw new RequestException("UUID cannot be null");
            }
            if (deviceModel == null) {
                throw new RequestException("DeviceModel cannot be null");
            }
            if (email == null) {
                throw new RequestException("Email cannot be null");
            }
            if (password == null) {
                throw new RequestException("Password cannot be null");
            }
            if (confirmPassword == null) {
                throw new RequestException("ConfirmPassword cannot be null");
            }
            if (drmInfoToken == null) {
                throw new RequestException("Drm info token cannot be null");
            }
            if (registerType == null) {
                throw new RequestException("RegisterType cannot be null");
            }
            // The arguments are positional and must keep the constructor's order. drmInfoToken is
            // the third argument even though it is checked last.
            return new RegisterRequest(apiKey,
                    appLang,
                    drmInfoToken,
                    oAuthToken,
                    deviceIdentifier,
                    deviceModel,
                    email,
                    password,
                    confirmPassword,
                    birthYear,
                    birthMonth,
                    ageChecked,
                    acceptTc,
                    acceptPrivacy,
                    registerType);
        }

        /**
         * Every setter stores its value and returns this builder so calls can be chained. No
         * setter validates; validation happens only in build().
         */
        public RegisterRequestBuilder setAcceptPrivacy(boolean acceptPrivacy) {
            this.acceptPrivacy = acceptPrivacy;
            return this;
        }

        public RegisterRequestBuilder setAcceptTc(boolean acceptTc) {
            this.acceptTc = acceptTc;
            return this;
        }

        public RegisterRequestBuilder setAgeChecked(boolean ageChecked) {
            this.ageChecked = ageChecked;
            return this;
        }

        public RegisterRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public RegisterRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public RegisterRequestBuilder setBirthMonth(int birthMonth) {
            this.birthMonth = birthMonth;
            return this;
        }

        public RegisterRequestBuilder setBirthYear(int birthYear) {
            this.birthYear = birthYear;
            return this;
        }

        public RegisterRequestBuilder setConfirmPassword(String confirmPassword) {
            this.confirmPassword = confirmPassword;
            return this;
        }

        public RegisterRequestBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public RegisterRequestBuilder setDrmInfoToken(String drmInfoToken){
            this.drmInfoToken = drmInfoToken;
            return this;
        }

        public RegisterRequestBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        public RegisterRequestBuilder setPassword(String password) {
            this.password = password;
            return this;
        }

        public RegisterRequestBuilder setRegisterType(UserType registerType) {
            this.registerType = registerType;
            return this;
        }

        public RegisterRequestBuilder setDeviceIdentifier(String deviceIdentifier) {
            this.deviceIdentifier = deviceIdentifier;
            return this;
        }

        public RegisterRequestBuilder setOAuthToken(String oAuthToken) {
            this.oAuthToken = oAuthToken;
            return this;
        }
    }
}
