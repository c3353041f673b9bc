/*
 * Builds the v10 automatic voucher redemption GET call and parses its reply. A caller fills the
 * builder, whose build() rejects missing required values before creating the request. The request
 * carries a Token header and puts the device model, uuid and an optional extra value into the URL
 * path. createResponse() supplies the response object, which copies the code, credits,
 * subscription fields and bundle type out of the parsed JSON.
 */
package com.obratia.networking.requests.v10;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONObject;

public class AutomaticVoucherRedemptionRequest extends BaseRequest
{

    private String deviceModel;
    private String uuid;
    private String extraValue;

    /**
     * Passes null as the second base-class argument, where the other requests in this package pass
     * an app language, then adds the Token header to the inherited headers list. extraValue may be
     * null and is only checked when the URL is built.
     */
    public AutomaticVoucherRedemptionRequest(String apiKey, String drmInfoToken, String deviceModel, String uuid, String extraValue)
    {
        super(apiKey, null);
        headers.add(new Pair<>("Token", drmInfoToken));
        this.deviceModel = deviceModel;
        this.uuid = uuid;
        this.extraValue = extraValue;
    }

    @Override
    public String buildUrl(String baseUrlV6)
    {
        // Starts from the inherited baseUrl field and formats the path with Locale.ENGLISH, so the
        // device locale does not change the URL text.
        StringBuilder sb = new StringBuilder(baseUrl);
        sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.VOUCHER_REDEEM_PATH), deviceModel, uuid));
        // extraValue is optional: without it the URL ends after the uuid segment, and with it a
        // second formatted segment is appended.
        if (extraValue != null)
        {
            sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.EXTRA_VALUE_PATH), extraValue));
        }
        return sb.toString();
    }

    public static class AutomaticVoucherRedemptionRequestBuilder
    {
        private String apiKey;
        private String drmInfoToken;
        private String deviceModel;
        private String extraValue;
        private String uuid;

        public AutomaticVoucherRedemptionRequestBuilder setApiKey(String apiKey)
        {
            this.apiKey = apiKey;
            return this;
        }

        public AutomaticVoucherRedemptionRequestBuilder setDrmInfoToken(String drmInfoToken)
        {
            this.drmInfoToken = drmInfoToken;
            return this;
        }

        public AutomaticVoucherRedemptionRequestBuilder setDeviceModel(String deviceModel)
        {
            this.deviceModel = deviceModel;
            return this;
        }

        public AutomaticVoucherRedemptionRequestBuilder setExtraValue(String extraValue)
        {
            this.extraValue = extraValue;
            return this;
        }

        public AutomaticVoucherRedemptionRequestBuilder setUuid(String uuid)
        {
            this.uuid = uuid;
            return this;
        }

        /**
         * Checks run in a fixed order: apiKey, deviceModel, uuid, then drmInfoToken, so when
         * several are missing only the first one is reported. extraValue is not checked.
         */
        public AutomaticVoucherRedemptionRequest build() throws RequestException
        {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (deviceModel == null)
                throw new RequestException("DeviceModel cannot be null");
            if (uuid == null)
                throw new RequestException("Uuid cannot be null");
            if (drmInfoToken == null)
                throw new RequestException("DRMInfoToken cannot be null");
            return new AutomaticVoucherRedemptionRequest(apiKey, drmInfoToken, deviceModel, uuid, extraValue);
        }
    }

    @Override
    public int getRequestType()
    {
        // Returns the enum constant's position, so reordering NetworkConstants.RequestType changes
        // the value reported here.
        return NetworkConstants.RequestType.AUTOMATIC_VOUCHER_REDEMPTION_V10.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse()
    {
        return new AutomaticVoucherRedemptionResponse();
    }

    public static class AutomaticVoucherRedemptionResponse extends BaseRequest.Response
    {
        private static final String KEY_CODE = "code";
        private static final String KEY_CREDITS = "credits";
        private static final String KEY_SUBSCRIPTION_PERIODS = "subscriptionPeriods";
        private static final String KEY_SUBSCRIPTION_UNIT = "subscriptionUnit";
        private static final String KEY_BUNDLE_TYPE = "bundleType";

        private String code;
        private int credits;
        private int subscriptionPeriods;
        private String subscriptionUnit;
        private int bundleType;

        @Override
        protected void onJsonParsed(JSONObject json)
        {
            // optInt yields 0 for a missing or unconvertible key, so credits, subscriptionPeriods
            // and bundleType read 0 when the server leaves them out. The string fields go through
            // NetworkHelper.optNullableString.
            code = NetworkHelper.optNullableString(json, KEY_CODE);
            credits = json.optInt(KEY_CREDITS);
            subscriptionPeriods = json.optInt(KEY_SUBSCRIPTION_PERIODS);
            subscriptionUnit = NetworkHelper.optNullableString(json, KEY_SUBSCRIPTION_UNIT);
            bundleType = json.optInt(KEY_BUNDLE_TYPE);
        }

        public int getBundleType()
        {
            return bundleType;
        }

        public String getCode()
        {
            return code;
        }

        public int getCredits()
        {
            return credits;
        }

        public int getSubscriptionPeriods()
        {
            return subscriptionPeriods;
        }

        public String getSubscriptionUnit()
        {
            return subscriptionUnit;
        }
    }
}
