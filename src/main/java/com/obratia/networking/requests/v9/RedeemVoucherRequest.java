/*
 * Builds a POST request that redeems a voucher code and parses the credits and subscription values
 * returned. The builder requires a non-null key, language, session, voucher code and DRM token.
 * The private constructor then adds Session and Token headers. buildUrl puts the URL-encoded
 * voucher code into the REDEEM_VOUCHER_URL template after baseUrlV6. createResponse supplies a
 * RedeemVoucherResponse, filled by onJsonParsed and changeable through its setters.
 */
package com.obratia.networking.requests.v9;

import android.net.Uri;
import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONObject;

public class RedeemVoucherRequest extends BaseRequest {

    public static class RedeemVoucherResponse extends BaseRequest.Response implements Serializable {

        private static final long serialVersionUID = 5900889618533672880L;

        private static final String ADDITIONAL_CREDITS_KEY = "additionalCredits";
        private static final String SUBSCRIPTION_EXPIRY_KEY = "subscriptionExpiry";
        private static final String SUBSCRIPTION_PERIOD_KEY = "subscriptionPeriod";
        private static final String SUBSCRIPTION_VALUE_KEY = "subscriptionValue";

        private int additionalCredits;
        private String subscriptionExpiry;
        private String subscriptionPeriod;
        private int subscriptionValue;

        public RedeemVoucherResponse() {
            super();
        }

        /**
         * Setters let callers replace parsed values, and a later onJsonParsed call overwrites all
         * four fields again.
         */
        public void setSubscriptionPeriod(String subscriptionPeriod) {
            this.subscriptionPeriod = subscriptionPeriod;
        }

        public void setSubscriptionValue(int subscriptionValue) {
            this.subscriptionValue = subscriptionValue;
        }

        @Override
        protected void onJsonParsed(JSONObject object) {
            // optInt gives 0 for a missing or non-numeric additionalCredits or subscriptionValue,
            // so a zero cannot be told apart from an absent field.
            additionalCredits = object.optInt(ADDITIONAL_CREDITS_KEY);
            subscriptionExpiry = NetworkHelper.optNullableString(object, SUBSCRIPTION_EXPIRY_KEY);
            subscriptionPeriod = NetworkHelper.optNullableString(object, SUBSCRIPTION_PERIOD_KEY);
            subscriptionValue = object.optInt(SUBSCRIPTION_VALUE_KEY);
        }

        public int getAdditionalCredits() {
            return additionalCredits;
        }

        public String getSubscriptionExpiry() {
            return subscriptionExpiry;
        }

        public String getSubscriptionPeriod() {
            return subscriptionPeriod;
        }

        public int getSubscriptionValue() {
            return subscriptionValue;
        }

        public void setAdditionalCredits(int additionalCredits) {
            this.additionalCredits = additionalCredits;
        }

        public void setSubscriptionExpiry(String subscriptionExpiry) {
            this.subscriptionExpiry = subscriptionExpiry;
        }
    }

    /**
     * Holds the five values as plain fields; nothing is validated until build.
     */
    public static class RedeemVoucherBuilder {

        private String apiKey;
        private String appLang;
        private String voucherCode;
        private String session;
        private String drmToken;

        /**
         * Each check throws on the first null field in the order shown. An empty string passes,
         * since only null is tested.
         */
        public RedeemVoucherRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }

            if (session == null) {
                throw new RequestException("Session cannot be null");
            }

            if (voucherCode == null) {
                throw new RequestException("VoucherCode cannot be null");
            }

            // The DRM token is required here because the constructor always sends it as the Token
            // header.
            if (drmToken == null) {
                throw new RequestException("DRM token cannot be null");
            }

            return new RedeemVoucherRequest(apiKey, appLang, session, voucherCode, drmToken);
        }

        public RedeemVoucherBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public RedeemVoucherBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public RedeemVoucherBuilder setSession(String session) {
            this.session = session;
            return this;
        }

        public RedeemVoucherBuilder setDrmToken(String drmToken) {
            this.drmToken = drmToken;
            return this;
        }

        public RedeemVoucherBuilder setVoucherCode(String voucherCode) {
            this.voucherCode = voucherCode;
            return this;
        }
    }

    private String voucherCode;

    private RedeemVoucherRequest(String apiKey, String appLang, String session, String voucherCode, String drmToken) {
        super(apiKey, appLang);

        httpMethod = "POST";

        this.voucherCode = voucherCode;
        headers.add(new Pair<>("Session", session));
        // Both headers are added on every instance. The voucher code itself is not sent in a
        // header but is placed in the URL by buildUrl.
        headers.add(new Pair<>("Token", drmToken));
    }

    @Override
    public String buildUrl(String httpMethod) {
        // Uri.encode escapes reserved characters so the code is inserted as a single encoded
        // value. For example, the code AB C/1 becomes AB%20C%2F1 before it is formatted into the
        // template.
        StringBuilder sb = new StringBuilder(baseUrlV6).append(String.format(Locale.ENGLISH,
                appContext.getString(R.string.REDEEM_VOUCHER_URL), Uri.encode(voucherCode)));

        return sb.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.REDEEM_VOUCHER_V9.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new RedeemVoucherResponse();
    }
}
