/*
 * Describes the HTTP call that redeems a voucher automatically for a device model and UUID. The
 * Builder rejects a null API key, model or UUID with ApiRequestException before constructing the
 * request. The constructor then fixes JSON headers carrying the API key. The URL is the v6 base
 * plus a string-resource template filled with model and UUID. getResponse hands out a Response
 * that reads code, credits, subscription periods and unit from the JSON body.
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.requests.ApiRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AutomaticVoucherRedemptionRequest extends ApiRequest {

    private String mUuid;
    private String mDeviceModel;

    public AutomaticVoucherRedemptionRequest(String apiKey, String deviceModel, String uuid) {
        mDeviceModel = deviceModel;
        mUuid = uuid;
        // A fresh list replaces any inherited headers, and the API key travels as a header, not in
        // the URL.
        mHeaders = new ArrayList<>();
        mHeaders.add(new Pair<>("ApiKey", apiKey));
        mHeaders.add(new Pair<>("accept", "application/json"));
        mHeaders.add(new Pair<>("Content-Type", "application/json"));
    }

    @Override
    public ApiResponse getResponse() {
        return new AutomaticVoucherRedemptionRequest.Response();
    }

    @Override
    public String generateHttpRequestUrl(String subroute) {
        StringBuilder url = new StringBuilder(BASE_V6_URL);
        // The string resource takes the device model as its first format argument and the UUID as
        // its second. Locale.ENGLISH keeps formatting independent of the device locale.
        url.append(String.format(Locale.ENGLISH, APPLICATION_CONTEXT.getString(R.string.v7_automatic_voucher_redemption_request_string), mDeviceModel, mUuid));
        return url.toString();
    }

    @Override
    public int getRequestType() {
        // The enum ordinal identifies this request type, so reordering the enum constants changes
        // the value.
        return ServiceConstants.ApiRequestCode.AUTOMATIC_VOUCHER_REDEMPTION_V7.ordinal();
    }

    public static class Builder {
        private String mApiKey;
        private String mDeviceModel;
        private String mUuid;

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            mDeviceModel = deviceModel;
            return this;
        }

        public Builder setUuid(String uuid) {
            mUuid = uuid;
            return this;
        }

        /**
         * Checks run in the order API key, device model, UUID, so only the first missing value is
         * reported.
         */
        public AutomaticVoucherRedemptionRequest createAutomaticVoucherRedemptionRequest() throws ApiRequestException {

            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }

            if (mDeviceModel == null) {
                throw new ApiRequestException("DeviceModel cannot be null");
            }

            if (mUuid == null) {
                throw new ApiRequestException("Uuid cannot be null");
            }

            return new AutomaticVoucherRedemptionRequest(mApiKey, mDeviceModel, mUuid);
        }
    }

    public static class Response extends ApiResponse {
        private static final String CODE_KEY = "code";
        private static final String CREDITS_KEY = "credits";
        private static final String SUBSCRIPTION_PERIODS_KEY = "subscriptionPeriods";
        private static final String SUBSCRIPTION_UNIT_KEY = "subscriptionUnit";

        /**
         * These keep their defaults, null or 0, until parseResponse fills them.
         */
        private String mCode;
        private int mCredits;
        private int mSubscriptionPeriods;
        private String mSubscriptionUnit;

        @Override
        protected void parseResponse(JSONObject jsonObject) throws JSONException {
            mCode = NetworkHelper.optNullableString(jsonObject, CODE_KEY);
            // optInt yields 0 when a key is absent or cannot be converted to an int, so a real 0
            // looks the same as a missing value.
            mCredits = jsonObject.optInt(CREDITS_KEY);
            mSubscriptionPeriods = jsonObject.optInt(SUBSCRIPTION_PERIODS_KEY);
            mSubscriptionUnit = NetworkHelper.optNullableString(jsonObject, SUBSCRIPTION_UNIT_KEY);
        }

        public String getCode() {
            return mCode;
        }

        public int getCredits() {
            return mCredits;
        }

        public int getSubscriptionPeriods() {
            return mSubscriptionPeriods;
        }

        public String getSubscriptionUnit() {
            return mSubscriptionUnit;
        }
    }
}
