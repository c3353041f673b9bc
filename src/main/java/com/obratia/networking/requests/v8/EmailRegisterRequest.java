/*
 * Builds a POST request that registers a consumer account with an email and password, and reads
 * back the session data the server returns. Callers fill an EmailRegisterRequestBuilder. Its build
 * method checks the required fields and then calls the private constructor, which puts the DRM
 * token in a Token header and keeps the rest in fields. buildUrl picks the endpoint from
 * registerType, and getBody turns the stored fields into a JSON object. createResponse supplies an
 * EmailRegisterResponse, which copies the session, expiry, refresh token and consumer ids out of
 * the parsed reply.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailRegisterRequest extends BaseRequest {

    private final String deviceIdentifier;
    private final String email;
    private final String password;

    /**
     * Private, so instances come only from the builder, which has already rejected null for every
     * string argument except hardwareId. The ints and booleans arrive as Java defaults (0 and
     * false) when their setters were never called.
     */
    private EmailRegisterRequest(String apiKey, String appLang, String drmInfoToken, String deviceId, String deviceModel, String email,
                                 String password, String confirmPassword, int year, int month, boolean ageChecked,
                                 boolean acceptTC, boolean acceptPrivacy, String hardwareId, NetworkConstants.UserType registerType,
                                 String softwareVersion){
        super(apiKey, appLang);
        // POST, because the registration data travels in the body that getBody builds.
        this.httpMethod = "POST";
        // The DRM info token goes out as a header rather than in the JSON body; headers is the
        // inherited list of name/value pairs.
        headers.add(new Pair<>("Token", drmInfoToken));

        this.deviceIdentifier = deviceId;
        this.deviceModel = deviceModel;
        this.email = email;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.year = year;
        this.month = month;
        this.ageChecked = ageChecked;
        this.acceptTC = acceptTC;
        this.acceptPrivacy = acceptPrivacy;
        this.hardwareId = hardwareId;
        this.softwareVersion = softwareVersion;
        this.registerType = registerType;
    }

    @Override
    public String buildUrl(String appending) {
        StringBuilder sb = new StringBuilder(baseUrlV6);
        if (registerType == NetworkConstants.UserType.FACEBOOK){
            sb.append(appContext.getString(R.string.register_facebook));
        }else if (registerType == NetworkConstants.UserType.GOOGLE){
            sb.append(appContext.getString(R.string.register_google));
        }else{
            sb.append(appContext.getString(R.string.register_email_v8));
        }
        return sb.toString();
    }

    /**
     * These fields are set once by the constructor and read by getBody. registerType is the only
     * one not written to the body, since it only steers buildUrl.
     */
    private String confirmPassword;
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
            body.put("deviceIdentifier", deviceIdentifier);
            body.put("deviceModel", deviceModel);
            body.put("email", email);
            body.put("password", password);
            body.put("confirmPassword", confirmPassword);
            body.put("year", year);
            body.put("month", month);
            body.put("ageChecked", ageChecked);
            body.put("acceptTC", acceptTC);
            body.put("acceptPrivacy", acceptPrivacy);
            body.put("hardwareId", hardwareId);
            body.put("softwareVersion", softwareVersion);
        } catch (JSONException e) {
            // A JSONException skips the remaining puts, and the body returned holds whatever was
            // added before it.
            e.printStackTrace();
        }

        return body.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.REGISTER_V8.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new EmailRegisterResponse();
    }

    /**
     * Holds the account data returned after registration. Its fields stay null or 0 until
     * onJsonParsed runs.
     */
    public static class EmailRegisterResponse extends BaseRequest.Response{

        private static final String CONSUMER_ID_KEY = "consumerId";
        private static final String CONSUMER_DEVICE_ID_KEY = "consumerDeviceId";
        private static final String SESSION_EXPIRY_KEY = "sessionExpiry";
        private static final String REFRESH_TOKEN_KEY = "refreshToken";

        private String session;
        private String sessionExpiry;
        private String refreshToken;
        private int consumerId;
        private int consumerDeviceId;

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
     * Collects all registration fields. Setters may be called in any order and return the builder
     * for chaining.
     */
    public static class EmailRegisterRequestBuilder{

        private String apiKey;
        private String appLang;
        private String drmInfoToken;
        private String deviceIdentifier;
        private String deviceModel;
        private String email;
        private String password;
        private String confirmPassword;
        private int year;
        private int month;
        private boolean ageChecked;
        private boolean acceptTC;
        private boolean acceptPrivacy;
        private String hardwareId;
        private NetworkConstants.UserType registerType;
        private String softwareVersion;

        public EmailRegisterRequestBuilder setAcceptPrivacy(boolean acceptPrivacy) {
            this.acceptPrivacy = acceptPrivacy;
            return this;
        }
        public EmailRegisterRequestBuilder setAcceptTC(boolean acceptTC) {
            this.acceptTC = acceptTC;
            return this;
        }
        public EmailRegisterRequestBuilder setAgeChecked(boolean ageChecked) {
            this.ageChecked = ageChecked;
            return this;
        }
        public EmailRegisterRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }
        public EmailRegisterRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }
        public EmailRegisterRequestBuilder setMonth(int month) {
            this.month = month;
            return this;
        }
        public EmailRegisterRequestBuilder setYear(int year) {
            this.year = year;
            return this;
        }
        public EmailRegisterRequestBuilder setConfirmPassword(String confirmPassword) {
            this.confirmPassword = confirmPassword;
            return this;
        }
        public EmailRegisterRequestBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }
        public EmailRegisterRequestBuilder setDrmInfoToken(String drmInfoToken) {
            this.drmInfoToken = drmInfoToken;
            return this;
        }
        public EmailRegisterRequestBuilder setEmail(String email) {
            this.email = email;
            return this;
        }
        public EmailRegisterRequestBuilder setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
            return this;
        }
        public EmailRegisterRequestBuilder setPassword(String password) {
            this.password = password;
            return this;
        }
        public EmailRegisterRequestBuilder setRegisterType(NetworkConstants.UserType registerType) {
            this.registerType = registerType;
            return this;
        }
        public EmailRegisterRequestBuilder setSoftwareVersion(String softwareVersion) {
            this.softwareVersion = softwareVersion;
            return this;
        }

        /**
         * Checks the required fields in a fixed order and throws a RequestException naming the
         * first one still null. For example, with only apiKey and appLang set, the message is
         * "UUID cannot be null". hardwareId, year, month and the three flags are not checked, and
         * password and confirmPassword are both sent as given.
         */
        public EmailRegisterRequest build() throws RequestException {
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
            if (this.email == null){
                throw new RequestException("Email cannot be null");
            }
            if (this.password == null){
                throw new RequestException("Password cannot be null");
            }
            if (this.confirmPassword == null){
                throw new RequestException("ConfirmPassword cannot be null");
            }
            if (this.drmInfoToken == null){
                throw new RequestException("DrmInfoToken cannot be null");
            }
            if (this.registerType == null){
                throw new RequestException("RegisterType cannot be null");
            }
            if (softwareVersion == null){
                throw new RequestException("SoftwareVersion cannot be null");
            }

            // The argument order must match the private constructor, where deviceIdentifier
            // follows drmInfoToken. These are all Strings, so swapping two of them would compile
            // but send the wrong data.
            return new EmailRegisterRequest(this.apiKey, this.appLang, this.drmInfoToken, this.deviceIdentifier, this.deviceModel,
                    this.email, this.password, this.confirmPassword, this.year, this.month,
                    this.ageChecked, this.acceptTC, this.acceptPrivacy, this.hardwareId, this.registerType, this.softwareVersion);
        }

        /**
         * Supplies the value that build reports as "UUID" when missing and that the body sends as
         * deviceIdentifier.
         */
        public EmailRegisterRequestBuilder setDeviceIdentifier(String deviceIdentifier) {
            this.deviceIdentifier = deviceIdentifier;
            return this;
        }
    }
}
