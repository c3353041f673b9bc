/*
 * Builds a POST registration request that carries an OAuth token instead of an email and password,
 * and reads back the new session and consumer ids. RegisterRequestBuilder checks the required
 * fields and calls the private constructor, which moves the DRM token into a Token header and
 * stores the rest. buildUrl always targets the register_v8 path, and getBody serializes the stored
 * fields afresh on each call. createResponse supplies a RegisterResponse, which copies the reply's
 * session data.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRequest extends BaseRequest {

    private final String deviceIdentifier;

    /**
     * Private, so it is reached only through the builder. oAuthToken and hardwareId may still be
     * null here because build does not check them, and the ints and flags default to 0 and false.
     */
    private RegisterRequest(String apiKey, String appLang, String drmInfoToken, String oAuthToken, String deviceId, String deviceModel, int year, int month,
                           boolean ageChecked, boolean acceptTC, boolean acceptPrivacy, String hardwareId, NetworkConstants.UserType registerType, String softwareVersion){
        super(apiKey, appLang);
        this.httpMethod = "POST";
        // The DRM token travels as a header rather than in the body.
        headers.add(new Pair<>("Token", drmInfoToken));

        this.oAuthToken = oAuthToken;
        this.deviceIdentifier = deviceId;
        this.deviceModel = deviceModel;
        this.year = year;
        this.month = month;
        this.ageChecked = ageChecked;
        this.acceptTC = acceptTC;
        this.acceptPrivacy = acceptPrivacy;
        this.hardwareId = hardwareId;
        this.registerType = registerType;
        this.softwareVersion = softwareVersion;
    }

    @Override
    public String buildUrl(String appending) {
        StringBuilder sb = new StringBuilder(baseUrlV6);
        sb.append(appContext.getString(R.string.register_v8));

        return sb.toString();
    }

    private String oAuthToken;
    private String deviceModel;
    private int year;
    private int month;
    private boolean ageChecked;
    private boolean acceptTC;
    private boolean acceptPrivacy;
    private String hardwareId;
    private NetworkConstants.UserType registerType;
    private String softwareVersion;

    @Override
    public String getBody() {
        JSONObject body = new JSONObject();

        try {
            body.put("oAuthToken", oAuthToken);
            body.put("deviceIdentifier", deviceIdentifier);
            body.put("deviceModel", deviceModel);
            body.put("year", year);
            body.put("month", month);
            body.put("ageChecked", ageChecked);
            body.put("acceptTC", acceptTC);
            body.put("acceptPrivacy", acceptPrivacy);
            body.put("hardwareId", hardwareId);
            body.put("softwareVersion", softwareVersion);
        } catch (JSONException e) {
            // On a JSONException the remaining keys are skipped, and the partial body is still
            // returned.
            e.printStackTrace();
        }

        return body.toString();
    }

    @Override
    public int getRequestType() {
        // Same ordinal as EmailRegisterRequest, so both registration requests report one request
        // type.
        return NetworkConstants.RequestType.REGISTER_V8.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new RegisterResponse();
    }

    public static class RegisterResponse extends BaseRequest.Response{

        private static final String CONSUMER_ID_KEY = "consumerId";
        private static final String CONSUMER_DEVICE_ID_KEY = "consumerDeviceId";
        private static final String SESSION_EXPIRY_KEY = "sessionExpiry";
        private static final String REFRESH_TOKEN_KEY = "refreshToken";

        private String session;
        private String sessionExpiry;
        private String refreshToken;
        private int consumerId;
        private int consumerDeviceId;

        /**
         * Missing keys give "" for the strings and 0 for the ids, because optString and optInt
         * never throw.
         */
        @Override
        protected void onJsonParsed(JSONObject json) {
            this.session = json.optString("session");
            this.sessionExpiry = json.optString(SESSION_EXPIRY_KEY);
            this.refreshToken = json.optString(REFRESH_TOKEN_KEY);
            this.consumerId = json.optInt(CONSUMER_ID_KEY);
            this.consumerDeviceId = json.optInt(CONSUMER_DEVICE_ID_KEY);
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
    }

    /**
     * Collects the registration data. Every setter returns the builder, so calls can be chained in
     * any order before build.
     */
    public static class RegisterRequestBuilder{

        private String apiKey;
        private String appLang;
        private String drmInfoToken;
        private String oAuthToken;
        private String deviceIdentifier;
        private String deviceModel;
        private int year;
        private int month;
        private boolean ageChecked;
        private boolean acceptTC;
        private boolean acceptPrivacy;
        private String hardwareId;
        private NetworkConstants.UserType registerType;
        private String softwareVersion;

        public RegisterRequestBuilder setAcceptPrivacy(boolean acceptPrivacy) {
            this.acceptPrivacy = acceptPrivacy;
            return this;
        }
        public RegisterRequestBuilder setAcceptTC(boolean acceptTC) {
            this.acceptTC = acceptTC;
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
        public RegisterRequestBuilder setMonth(int month) {
            this.month = month;
            return this;
        }
        public RegisterRequestBuilder setYear(int year) {
            this.year = year;
            return this;
        }
        public RegisterRequestBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }
        public RegisterRequestBuilder setDrmInfoToken(String drmInfoToken) {
            this.drmInfoToken = drmInfoToken;
            return this;
        }
        public RegisterRequestBuilder setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
            return this;
        }
        public RegisterRequestBuilder setRegisterType(NetworkConstants.UserType registerType) {
            this.registerType = registerType;
            return this;
        }
        public RegisterRequestBuilder setSoftwareVersion(String softwareVersion) {
            this.softwareVersion = softwareVersion;
            return this;
        }

        /**
         * Throws for the first null among apiKey, appLang, device identifier, device model, DRM
         * token, register type and software version, checked in that order. For example, a builder
         * with only apiKey set fails with "AppLang cannot be null". oAuthToken is optional here.
         */
        public RegisterRequest build() throws RequestException {
            if (this.apiKey == null){
                throw new RequestException("ApiKey cannot be null");
            }
            if (this.appLang == null){
                throw new RequestException("AppLang cannot be null");
            }
            if (this.deviceIdentifier == null){
                throw new RequestException("UUID cannot be null");
            }
            if (this.deviceModel == null){
                throw new RequestException("DeviceModel cannot be null");
            }
            if (this.drmInfoToken == null){
                throw new RequestException("DrmInfoToken cannot be null");
            }
            if (this.registerType == null){
                throw new RequestException("RegisterType cannot be null");
            }
            if (this.softwareVersion == null){
                throw new RequestException("SoftwareVersion cannot be null");
            }

            // The arguments follow the constructor's order, with oAuthToken ahead of
            // deviceIdentifier. Both are Strings, so a swap would compile and silently mix them
            // up.
            return new RegisterRequest(this.apiKey, this.appLang, this.drmInfoToken, this.oAuthToken, this.deviceIdentifier, this.deviceModel, this.year, this.month,
                    this.ageChecked, this.acceptTC, this.acceptPrivacy, this.hardwareId, this.registerType, this.softwareVersion);
        }

        public RegisterRequestBuilder setDeviceIdentifier(String deviceIdentifier) {
            this.deviceIdentifier = deviceIdentifier;
            return this;
        }
        /**
         * Optional; without it the body has no oAuthToken key.
         */
        public RegisterRequestBuilder setOAuthToken(String oAuthToken) {
            this.oAuthToken = oAuthToken;
            return this;
        }
    }
}
