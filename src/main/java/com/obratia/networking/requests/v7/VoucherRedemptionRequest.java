/*
 * Requests automatic voucher redemption for a device model and identifier, and parses the reply
 * into a code, credits and subscription period details. The builder requires api key, device model
 * and uuid before calling the public constructor, which puts the key into an "ApiKey" header along
 * with JSON accept and content-type headers. buildUrl formats device model and uuid into
 * VOUCHER_REDEMPTION_URL, and VoucherRedemptionResponse reads four optional fields from the reply.
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class VoucherRedemptionRequest extends BaseRequest {

    private String deviceModel;
    private String uuid;

    public VoucherRedemptionRequest(String apiKey, String deviceModel, String uuid) {
        // Uses the no-argument base constructor, so the key travels only in the header added
        // below, not through the base class.
        super();
        this.deviceModel = deviceModel;
        this.uuid = uuid;
        // A new list replaces whatever the base constructor set, so these three headers are the
        // list's starting contents.
        this.headers = new ArrayList<>();
        this.headers.add(new Pair<>("ApiKey", apiKey));
        this.headers.add(new Pair<>("accept", "application/json"));
        this.headers.add(new Pair<>("Content-Type", "application/json"));
    }

    @Override
    public String buildUrl(String x) {
        // Device model fills the first placeholder and uuid the second.
        return new StringBuilder(baseUrlV6).append(String.format(Locale.ENGLISH, appContext.getString(R.string.VOUCHER_REDEMPTION_URL), deviceModel, uuid)).toString();
    }

    @Override
    public int getRequestType() {

        return NetworkConstants.RequestType.AUTOMATIC_VOUCHER_REDEMPTION_V7.ordinal();
    }

    @Override
    public Response createResponse() {
        return new VoucherRedemptionResponse();
    }

    public static class VoucherRedemptionRequestBuilder {
        private String apiKey;
        private String deviceModel;
        private String uuid;

        /**
         * Nothing is checked beyond null, so empty strings are passed through to the URL.
         */
        public VoucherRedemptionRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (deviceModel == null) {
                throw new RequestException("DeviceModel cannot be null");
            }
            if (uuid == null) {
                throw new RequestException("Uuid cannot be null");
            }
            return new VoucherRedemptionRequest(apiKey, deviceModel, uuid);
        }

        public VoucherRedemptionRequestBuilder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public VoucherRedemptionRequestBuilder deviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public VoucherRedemptionRequestBuilder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }
    }

    public static class VoucherRedemptionResponse extends Response {

        private static final String SUBSCRIPTION_UNIT_KEY = "subscriptionUnit";
        private static final String CODE_KEY = "code";
        private static final String CREDITS_KEY = "credits";

        private static final String SUBSCRIPTION_PERIODS_KEY = "subscriptionPeriods";

        private String code;
        private String subscriptionUnit;
        private int credits;
        private int subscriptionPeriods;

        @Override
        protected void onJsonParsed(JSONObject jsonObject) {
            // Every field is optional; the two string fields go through
            // NetworkHelper.optNullableString.
            this.code = NetworkHelper.optNullableString(jsonObject, CODE_KEY);
            // optInt gives 0 when credits or subscriptionPeriods is missing or not numeric, so 0
            // also covers an absent value.
            this.credits = jsonObject.optInt(CREDITS_KEY);
            this.subscriptionPeriods = jsonObject.optInt(SUBSCRIPTION_PERIODS_KEY);
            this.subscriptionUnit = NetworkHelper.optNullableString(jsonObject, SUBSCRIPTION_UNIT_KEY);
        }

        public String getCode() {
            return code;
        }

        public int getCredits() {
            return credits;
        }

        public int getSubscriptionPeriods() {
            return subscriptionPeriods;
        }

        public String getSubscriptionUnit() {
            return subscriptionUnit;
        }

    }
}
