/*
 * Asks the service to redeem a voucher automatically for a device and reads back what was granted.
 * The Builder requires the key, device model, UUID, hardware id and DRM info token. The
 * constructor sends the token as a Token header, while the three device values are formatted into
 * the path after BASE_V6_URL. Response reads a code, a credit count, a subscription period count
 * and a subscription unit from the response object.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.requests.ApiRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AutomaticVoucherRedemptionRequestV8 extends ApiRequest
{
    private String mDeviceModel;
    private String mUuid;
    private String mHardwareId;

    @Override
    public ApiResponse getResponse(){
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String requestUrl) {
        // Device model, UUID and hardware id are placed by String.format in that order, exactly as
        // given, with no percent-encoding.
        return new StringBuilder(BASE_V6_URL).append(
                String.format(Locale.ENGLISH,
                        APPLICATION_CONTEXT.getString(R.string.v8_automatic_voucher_redemption_request_string),
                        mDeviceModel,
                        mUuid,
                        mHardwareId)).toString();
    }

    @Override
    public int getRequestType(){
        return ServiceConstants.ApiRequestCode.AUTOMATIC_VOUCHER_REDEMPTION_V8.ordinal();
    }

    public static class Response extends ApiResponse
    {
        private static final String CODE_KEY = "code";
        private static final String CREDITS_KEY = "credits";
        private static final String SUBSCRIPTION_PERIODS_KEY = "subscriptionPeriods";
        private static final String SUBSCRIPTION_UNIT_KEY = "subscriptionUnit";

        private String mCode;
        private int mCredits;
        private int mSubscriptionPeriods;
        private String mSubscriptionUnit;

        /**
         * Missing numeric keys become 0 through optInt, so a value of 0 credits cannot be told
         * apart from an absent field. Both string fields go through
         * NetworkHelper.optNullableString.
         */
        @Override
        protected void parseResponse(JSONObject response) throws JSONException {
            mCode = NetworkHelper.optNullableString(response, CODE_KEY);
            mCredits = response.optInt(CREDITS_KEY);
            mSubscriptionPeriods = response.optInt(SUBSCRIPTION_PERIODS_KEY);
            mSubscriptionUnit = NetworkHelper.optNullableString(response, SUBSCRIPTION_UNIT_KEY);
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

    public static class Builder
    {
        private String mApiKey;
        private String mDeviceModel;
        private String mUuid;
        private String mHardwareId;
        private String mDRMInfoToken;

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
        public Builder setHardwareId(String hardwareId) {
            mHardwareId = hardwareId;
            return this;
        }
        public Builder setDRMInfoToken(String drmInfoToken) {
            mDRMInfoToken = drmInfoToken;
            return this;
        }

        public AutomaticVoucherRedemptionRequestV8 createAutomaticVoucherRedemptionRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }
            if (mDeviceModel == null) {
                throw new ApiRequestException("DeviceModel cannot be null");
            }
            if (mUuid == null) {
                throw new ApiRequestException("Uuid cannot be null");
            }
            if (mHardwareId == null) {
                throw new ApiRequestException("HardwareId cannot be null");
            }
            // The token is checked here even though it travels in a header, not the URL.
            if (mDRMInfoToken == null) {
                throw new ApiRequestException("DRMInfoToken cannot be null");
            }
            return new AutomaticVoucherRedemptionRequestV8(
                    mApiKey,
                    mDRMInfoToken,
                    mDeviceModel,
                    mUuid,
                    mHardwareId);
        }
    }

    /**
     * Reachable directly as well as through the Builder; called directly, none of the Builder's
     * null checks run. The token comes second, before the three device values.
     */
    public AutomaticVoucherRedemptionRequestV8(String apiKey, String drmInfoToken, String deviceModel, String uuid, String hardwareId)
    {
        // The language argument to ApiRequest is always null here, and the Builder has no language
        // setter.
        super(apiKey, null);
        mHeaders.add(new Pair("Token", drmInfoToken));
        mDeviceModel = deviceModel;
        mUuid = uuid;
        mHardwareId = hardwareId;
    }

}
