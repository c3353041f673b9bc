/*
 * Builds login URLs for four credential combinations and parses the login reply into session,
 * credit and user-level data. LoginRequestBuilder enforces which values must be present, and the
 * private constructor URL-encodes the email and password once. buildUrl picks one of four URL
 * resources depending on whether a two-factor code and an access token are present. createResponse
 * returns a LoginResponse, whose onJsonParsed requires Session and reads the other keys as
 * optional.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.ProductOffer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginRequest is an implementation of {@link BaseRequest}.
 * 
 *
 */
public class LoginRequest extends BaseRequest {

    private final String email;
    private final String password;
    private final String uniqueId;
    private final String appLang;
    private final String twoFactorCode;
    private String accessToken;
    private final String uuid;
    private String apiKey;
    private String deviceModel;

    /**
     * Only the email and password are URL-encoded, and that happens once here, so setEmail and
     * setPassword must receive the raw values. No other field is encoded.
     */
    private LoginRequest(String apiKey, String deviceModel, String uniqueId, String uuid, String email, String password, String appLang, String twoFactorCode, String accessToken) {
        String newEmail;
        String newPassword;
        try {
            // UTF-8 is always available on the platform, so the raw-value fallback below is not
            // expected to run.
            newEmail = email == null ? null : URLEncoder.encode(email, "UTF-8");
            newPassword = password == null ? null : URLEncoder.encode(password, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            newEmail = email;
            newPassword = password;
        }
        // Assigned after the try block so each final field is set exactly once, whichever path
        // ran.
        this.email = newEmail;
        this.password = newPassword;
        this.uniqueId = uniqueId;
        this.appLang = appLang;
        this.twoFactorCode = twoFactorCode;
        this.accessToken = accessToken;
        this.uuid = uuid;
        this.apiKey = apiKey;
        this.deviceModel = deviceModel;
    }

    /**
     * Chooses the template by which optional values are null. With neither twoFactorCode nor
     * accessToken it uses loginUrl with email and password. With only twoFactorCode it uses
     * loginTwoFactorUrl, which adds the code before uuid. With only accessToken it uses
     * loginAccessTokenUrl, which sends the token instead of email and password. With both it uses
     * loginTwoFactorAccessTokenUrl. The nonce is not used. String.format here takes no Locale, so
     * the device's default locale applies.
     */
    @Override
    public String buildUrl(String nonce) {
        StringBuilder builder = new StringBuilder(baseUrl);
        // For example, a builder given only the required values plus email and password lands
        // here. One given an accessToken alone goes to the third branch and never formats email or
        // password, which may then be null.
        if (this.twoFactorCode == null && this.accessToken == null) {
            builder.append(String.format(BaseRequest.appContext.getString(R.string.loginUrl), this.apiKey, this.uniqueId, this.deviceModel, Build.VERSION.RELEASE, this.email, this.password, this.appLang, this.uuid));
        } else if (this.accessToken == null) {
            builder.append(String.format(BaseRequest.appContext.getString(R.string.loginTwoFactorUrl), this.apiKey, this.uniqueId, this.deviceModel, Build.VERSION.RELEASE, this.email, this.password, this.appLang, this.twoFactorCode, this.uuid));
        } else if (this.twoFactorCode == null) {
            builder.append(String.format(BaseRequest.appContext.getString(R.string.loginAccessTokenUrl), this.apiKey, this.uniqueId, this.deviceModel, Build.VERSION.RELEASE, this.accessToken, this.uuid));
        } else {
            builder.append(String.format(BaseRequest.appContext.getString(R.string.loginTwoFactorAccessTokenUrl), this.apiKey, this.uniqueId, this.deviceModel, Build.VERSION.RELEASE, this.twoFactorCode, this.accessToken, this.uuid));
        }
        return builder.toString();
    }

    @Override
    public int getRequestType() {
        // Ordinal of LOGIN, so the value depends on where LOGIN sits in RequestType.
        return NetworkConstants.RequestType.LOGIN.ordinal();
    }
    
    /**
     * LoginResponse is an implementation of {@link BaseRequest.Response}.
     * 
     *
     */
    public static class LoginResponse extends BaseRequest.Response {
        private static final String CREDITS_AVAILABLE_KEY = "CreditsAvailable";
        private static final String ADDITIONAL_CREDITS_KEY = "AdditionalCredits";
        private static final String SESSION_KEY = "Session";
        private static final String TEMPORARY_PASSWORD_CODE_KEY = "TemporaryPasswordCode";
        private static final String USER_LEVEL_KEY = "UserLevel";
        private static final String PREVIOUS_USER_LEVEL_KEY = "PreviousUserLevel";
        private static final String FORCED_CREDITS_KEY = "ForcedCredits";
        private static final String HD_UPGRADE_KEY = "HDUpgrade";
        private static final String EMAIL_KEY = "Email";
        private static final String REGISTRATION_TYPE_KEY = "RegistrationType";
        
        private String email;
        private int creditsAvailable;
        private int additionalCredits;
        private String session;
        private String temporaryPasswordCode;
        private int userLevel;
        private int previousUserLevel;
        private boolean hdUpgrade = false;
        private boolean socialRegistration = false;
        /**
         * Starts empty, so getForcedCredits returns an empty list, not null, when ForcedCredits is
         * absent.
         */
        private ArrayList<ProductOffer> forcedCredits = new ArrayList<>();

        public String getTemporaryPasswordCode() {
            return temporaryPasswordCode;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public boolean isHdUpgrade() {
            return hdUpgrade;
        }

        public boolean isSocialRegistration() {
            return socialRegistration;
        }

        @Override
        protected void onJsonParsed(JSONObject resultObject) throws JSONException {
            // Missing numeric keys fall back to 0, except PreviousUserLevel, which falls back to
            // -1. An absent previous level therefore reads differently from level 0.
            this.creditsAvailable = resultObject.optInt(CREDITS_AVAILABLE_KEY, 0);
            this.additionalCredits = resultObject.optInt(ADDITIONAL_CREDITS_KEY, 0);
            // Session is the only key read with getString, so a reply lacking it throws
            // JSONException and the fields below keep their defaults.
            this.session = resultObject.getString(SESSION_KEY);
            this.temporaryPasswordCode = NetworkHelper.optNullableString(resultObject, TEMPORARY_PASSWORD_CODE_KEY);
            this.userLevel = resultObject.optInt(USER_LEVEL_KEY, 0);
            this.previousUserLevel = resultObject.optInt(PREVIOUS_USER_LEVEL_KEY, -1);
            this.hdUpgrade = resultObject.optBoolean(HD_UPGRADE_KEY, false);
            this.email = NetworkHelper.optStringOrDefault(resultObject, EMAIL_KEY, "");
            // Only a RegistrationType of exactly 2 marks a social registration; 1, 3 or a missing
            // key (read as 0) all give false.
            this.socialRegistration = resultObject.optInt(REGISTRATION_TYPE_KEY, 0) == 2;
            // ForcedCredits is optional, but each element must be a JSON object, since
            // getJSONObject throws otherwise. Offers are appended to the existing list, so parsing
            // twice into one response would repeat them.
            JSONArray arr = resultObject.optJSONArray(FORCED_CREDITS_KEY);
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    ProductOffer offer = new ProductOffer();
                    offer.loadFromJson(arr.getJSONObject(i));
                    this.forcedCredits.add(offer);
                }
            }
        }

        public int getAdditionalCredits() {
            return this.additionalCredits;
        }

        public int getCreditsAvailable() {
            return this.creditsAvailable;
        }

        public String getEmail() {
            return this.email;
        }

        /**
         * Returns the response's own list, so changes made by a caller show up in later calls.
         */
        public ArrayList<ProductOffer> getForcedCredits() {
            return this.forcedCredits;
        }

        public int getPreviousUserLevel() {
            return this.previousUserLevel;
        }
        
        public String getSession() {
            return this.session;
        }
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new LoginResponse();
    }

    /**
     * The LoginRequestBuilder builds a structured {@link LoginRequest}
     */
    public static class LoginRequestBuilder {
        private String apiKey;
        private String deviceModel;
        private String uniqueId;
        private String uuid;
        private String email;
        private String password;
        private String appLang;
        private String twoFactorCode;
        private String accessToken;

        /**
         * Builds the request
         * @return {@link LoginRequest}
         * @throws RequestException
         */
        public LoginRequest build() throws RequestException {
            // apiKey, deviceModel, uniqueId, uuid and appLang are always required; twoFactorCode
            // is never checked.
            if (this.apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (this.deviceModel == null) {
                throw new RequestException("DeviceModel cannot be null");
            }
            if (this.uniqueId == null) {
                throw new RequestException("UniqueId cannot be null");
            }
            if (this.uuid == null) {
                throw new RequestException("UUID cannot be null");
            }
            if (this.appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            // Without an access token, both email and password are required. With a token, either
            // may be null, which matches buildUrl, whose access-token templates do not use them.
            // For example, accessToken set with email null passes, while accessToken and email
            // both null throws.
            if (this.accessToken == null && (this.email == null || this.password == null)) {
                throw new RequestException("Email and Password cannot be null if AccessToken is also null");
            }
            return new LoginRequest(this.apiKey, this.deviceModel, this.uniqueId, this.uuid, this.email, this.password, this.appLang, this.twoFactorCode, this.accessToken);
        }

        /**
         * Sets the accessToken
         * @param accessToken
         * @return {@link LoginRequestBuilder}
         */
        public LoginRequestBuilder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        /**
         * Sets the apiKey
         * @param apiKey
         * @return {@link LoginRequestBuilder}
         */
        public LoginRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /**
         * Sets the appLang
         * @param appLang
         * @return {@link LoginRequestBuilder}
         */
        public LoginRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        /**
         * Sets the twoFactorCode
         * @param twoFactorCode
         * @return {@link LoginRequestBuilder}
         */
        public LoginRequestBuilder setTwoFactorCode(String twoFactorCode) {
            this.twoFactorCode = twoFactorCode;
            return this;
        }

        /**
         * Sets the deviceModel
         * @param deviceModel
         * @return {@link LoginRequestBuilder}
         */
        public LoginRequestBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        /**
         * Sets the email
         * @param email
         * @return {@link LoginRequestBuilder}
         */
        public LoginRequestBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        /**
         * Sets the password
         * @param password
         * @return {@link LoginRequestBuilder}
         */
        public LoginRequestBuilder setPassword(String password) {
            this.password = password;
            return this;
        }

        /**
         * Sets the uniqueId
         * @param uniqueId
         * @return {@link LoginRequestBuilder}
         */
        public LoginRequestBuilder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * Sets universally unique identifier string
         * @param uuid
         * @return {@link LoginRequestBuilder}
         */
        public LoginRequestBuilder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }
    }
}
