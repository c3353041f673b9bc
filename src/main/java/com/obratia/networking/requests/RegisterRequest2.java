/*
 * Builds the account registration request and parses the reply into a session, credit and level
 * values, and a list of product offers. Builder collects the form values and rejects null for the
 * eight string fields other than the referral code. The private constructor URL-encodes email,
 * password, confirmation and referral code once, so buildUrl can place them straight into the
 * REGISTER URL format with the other values. createResponse supplies a Response2, which requires a
 * Session in the reply and gives the other fields defaults.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.ProductOffer;

public class RegisterRequest2 extends BaseRequest {

    private RegisterRequest2(String apiKey, String deviceModel, String uniqueId, String uuid, String email,
            String password, String confirmPassword, String appLang, boolean acceptedTerms, boolean subscribed,
            String referralCode, int platformId, int countryId) {
        // Encoding happens once, here, so the stored values are already escaped for the URL;
        // encoding them again in buildUrl would escape them twice. Example: "ab+c" is stored as
        // "ab%2Bc".
        this.email = encodeParam(email);
        String encodedPass = password;
        try {
            // Encoded inline rather than through encodeParam. URLEncoder.encode throws
            // NullPointerException on null, and build rules that out by requiring both passwords.
            // Example: "p w&d" becomes "p+w%26d".
            encodedPass = URLEncoder.encode(password, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {

        }
        // If UTF-8 were refused, the raw password would be kept. Every Java platform must support
        // UTF-8, so the catch exists only because the checked exception must be handled.
        this.password = encodedPass;
        this.appLang = appLang;
        String encodedConfPass = confirmPassword;
        try {
            encodedConfPass = URLEncoder.encode(confirmPassword, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {

        }
        this.confirmPassword = encodedConfPass;
        this.acceptedTerms = acceptedTerms;
        this.subscribed = subscribed;
        this.uniqueId = uniqueId;
        this.referralCode = encodeParam(referralCode);
        this.platformId = platformId;
        this.countryId = countryId;
        this.uuid = uuid;
        this.apiKey = apiKey;
        this.deviceModel = deviceModel;

    }

    /**
     * Returns null for null, so an unset referral code stays null instead of failing. On an
     * encoding failure the raw value is returned.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
            return value;
        }
    }

    private final String email;
    private final String password;
    private final String appLang;
    private final String confirmPassword;
    private final boolean acceptedTerms;
    private final boolean subscribed;
    private final String uniqueId;
    private final String referralCode;
    private final int platformId;
    private final int countryId;
    private String apiKey;
    private final String uuid;

    private String deviceModel;

    /**
     * Argument order must match the placeholders in REGISTER_URL_FORMAT. Locale.ENGLISH keeps
     * integers such as platformId and countryId in ASCII digits whatever the device locale.
     */
    @Override
    public String buildUrl(String url) {

        // The format string takes the accepted-terms flag in three places
        String constructedUrl = BaseRequest.baseUrl + String.format(Locale.ENGLISH,
                BaseRequest.appContext.getString(R.string.REGISTER_URL_FORMAT), apiKey,
                uniqueId, deviceModel, Build.VERSION.RELEASE, email, password, confirmPassword,
                acceptedTerms, acceptedTerms, acceptedTerms, subscribed, platformId, countryId, appLang,
                referralCode, uuid);

        return constructedUrl;
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.REGISTER.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new Response2();
    }

    public static class Response2 extends BaseRequest.Response {

        private static final String SESSION_KEY = "Session";
        private static final String CREDITS_AVAILABLE_KEY = "CreditsAvailable";
        private static final String USER_LEVEL_KEY = "UserLevel";
        private static final String HD_UPGRADE_KEY = "HDUpgrade";
        private static final String FORCED_CREDITS_KEY = "ForcedCredits";

        private boolean hdUpgrade = false;
        /**
         * Starts as false and an empty list, so both keep defined values when the reply omits
         * HDUpgrade or ForcedCredits, and getForcedCredits does not return null.
         */
        private ArrayList<ProductOffer> forcedCredits = new ArrayList<>();

        private String session;
        private int creditsAvailable;
        private int userLevel;

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {

            // Session is the only required key, because getString throws JSONException without it.
            // CreditsAvailable, UserLevel and HDUpgrade fall back to 0, 0 and false.
            session = jsonObject.getString(SESSION_KEY);
            creditsAvailable = jsonObject.optInt(CREDITS_AVAILABLE_KEY, 0);
            userLevel = jsonObject.optInt(USER_LEVEL_KEY);
            hdUpgrade = jsonObject.optBoolean(HD_UPGRADE_KEY, false);

            // ForcedCredits is optional. Each element must be an object, or getJSONObject throws
            // and the offers read so far stay in the list.
            JSONArray cloudObject = jsonObject.optJSONArray(FORCED_CREDITS_KEY);
            if(cloudObject != null) {
                for(int i = 0; i < cloudObject.length(); i++) {
                    ProductOffer productOffer = new ProductOffer();
                    productOffer.loadFromJson(cloudObject.getJSONObject(i));
                    forcedCredits.add(productOffer);
                }
            }

        }

        public int getCreditsAvailable() {
            return creditsAvailable;
        }

        public ArrayList<ProductOffer> getForcedCredits() {
            return forcedCredits;
        }

        public String getSession() {
            return session;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public boolean isHdUpgrade() {
            return hdUpgrade;
        }
    }

    /**
     * When their setters are not called, the two booleans default to false, the two ids to 0 and
     * referralCode to null.
     */
    public static class Builder {
        private String apiKey;
        private String deviceModel;
        private String uniqueId;
        private String uuid;
        private String email;
        private String password;
        private String confirmPassword;
        private String appLang;
        private boolean acceptedTerms;
        private boolean subscribed;
        private String referralCode;
        private int platformId;
        private int countryId;

        public RegisterRequest2.Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public RegisterRequest2.Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public RegisterRequest2.Builder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public RegisterRequest2.Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public RegisterRequest2.Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public RegisterRequest2.Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public RegisterRequest2.Builder setConfirmPassword(String confirmPassword) {
            this.confirmPassword = confirmPassword;
            return this;
        }

        public RegisterRequest2.Builder setAppLang(String lang) {
            this.appLang = lang;
            return this;
        }

        public RegisterRequest2.Builder setAcceptedTerms(boolean acceptedTerms) {
            this.acceptedTerms = acceptedTerms;
            return this;
        }

        public RegisterRequest2.Builder setSubscribed(boolean subscribed) {
            this.subscribed = subscribed;
            return this;
        }

        public RegisterRequest2.Builder setReferralCode(String refrerralCode) {
            this.referralCode = refrerralCode;
            return this;
        }

        public RegisterRequest2.Builder setPlatformId(int value) {
            this.platformId = value;
            return this;
        }

        public RegisterRequest2.Builder setCountryId(int value) {
            this.countryId = value;
            return this;
        }

        /**
         * Checks run in this order and stop at the first null; empty strings pass. referralCode,
         * the two flags and the two ids are never checked.
         */
        public RegisterRequest2 build() throws BaseRequest.RequestException {
            if (apiKey == null) {
                throw new BaseRequest.RequestException("ApiKey cannot be null");
            }

            if (deviceModel == null) {
                throw new BaseRequest.RequestException("DeviceModel cannot be null");
            }

            if (uniqueId == null) {
                throw new BaseRequest.RequestException("UniqueId cannot be null");
            }

            if (uuid == null) {
                throw new BaseRequest.RequestException("UUID cannot be null");
            }

            if (email == null) {
                throw new BaseRequest.RequestException("Email cannot be null");
            }

            if (password == null) {
                throw new BaseRequest.RequestException("Password cannot be null");
            }

            if (confirmPassword == null) {
                throw new BaseRequest.RequestException("ConfirmPassword cannot be null");
            }

            if (appLang == null) {
                throw new BaseRequest.RequestException("AppLang cannot be null");
            }

            return new RegisterRequest2(apiKey, deviceModel, uniqueId, uuid, email, password, confirmPassword,
                    appLang, acceptedTerms, subscribed, referralCode, platformId, countryId);
        }

    }

}
