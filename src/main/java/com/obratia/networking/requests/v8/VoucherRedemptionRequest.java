/*
 * Builds the automatic voucher redemption call, placing a device model, UUID and hardware id in
 * the URL and sending a DRM info token as a Token header. The builder requires all five inputs
 * before it creates the request. The response reads a code, a credit count, a number of
 * subscription periods and a subscription unit.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONObject;

public class VoucherRedemptionRequest extends BaseRequest {
    private String deviceModel;
    private String uuid;
    private String hardwareId;

    public VoucherRedemptionRequest(String apiKey, String drmInfoToken, String deviceModel, String uuid, String hardwareId) {
        // No app language is passed to the base class.
        super(apiKey, null);
        headers.add(new Pair<>("Token", drmInfoToken));

        this.deviceModel = deviceModel;
        this.uuid = uuid;
        this.hardwareId = hardwareId;
    }

    @Override
    public String buildUrl(String baseUrl) {
        StringBuilder buffer = new StringBuilder(baseUrlV6);
        // The three values fill the format's placeholders in the order deviceModel, uuid,
        // hardwareId.
        buffer.append(String.format(Locale.ENGLISH, appContext.getString(R.string.VOUCHER_REDEMPTION_FORMAT), deviceModel, uuid, hardwareId));
        return buffer.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.AUTOMATIC_VOUCHER_REDEMPTION_V8.ordinal();
    }

    @Override
    public Response createResponse() {
        return new VoucherRedemptionResponse();
    }


    public static class VoucherRedemptionRequestBuilder {
        private String apiKey;
        private String deviceModel;
        private String uuid;
        private String hardwareId;
        private String drmInfoToken;

        public VoucherRedemptionRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public VoucherRedemptionRequestBuilder setDrmInfoToken(String token) {
            this.drmInfoToken = token;
            return this;
        }

        public VoucherRedemptionRequestBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public VoucherRedemptionRequestBuilder setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
            return this;
        }

        public VoucherRedemptionRequestBuilder setUuid(String uuId) {
            this.uuid = uuId;
            return this;
        }

        /**
         * Checks run in the order key, device model, uuid, hardware id, token, and the first null
         * one is reported.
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

            if (hardwareId == null) {
                throw new RequestException("HardwareId cannot be null");
            }

            if (drmInfoToken == null) {
                throw new RequestException("DRMInfoToken cannot be null");
            }

            return new VoucherRedemptionRequest(apiKey, drmInfoToken, deviceModel, uuid, hardwareId);
        }
    }

    public static class VoucherRedemptionResponse extends BaseRequest.Response {
        private static final String KEY_CODE = "code";
        private static final String KEY_CREDITS = "credits";
        private static final String KEY_SUBSCRIPTION_PERIODS = "subscriptionPeriods";
        private static final String KEY_SUBSCRIPTION_UNIT = "subscriptionUnit";

        private String code;
        private int credits;
        private int subscriptionPeriods;
        private String subscriptionUnit;

        public VoucherRedemptionResponse() {

        }

        @Override
        protected void onJsonParsed(JSONObject response) {
            code = NetworkHelper.optNullableString(response, KEY_CODE);
            // optInt leaves credits and subscriptionPeriods at 0 when they are missing or not
            // numeric, so a 0 cannot be told apart from an absent value.
            credits = response.optInt(KEY_CREDITS);
            subscriptionPeriods = response.optInt(KEY_SUBSCRIPTION_PERIODS);
            subscriptionUnit = NetworkHelper.optNullableString(response, KEY_SUBSCRIPTION_UNIT);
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
