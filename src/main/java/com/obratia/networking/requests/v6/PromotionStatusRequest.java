/*
 * Queries the promotion state for a device with a POST whose JSON body holds the device model and
 * user agent. The builder requires an API key, app language, model and user agent, and no Session
 * header is sent. The response reads a status code, a redemption value and seven date fields. The
 * dates are kept as the strings the server sent, without parsing.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionStatusRequest extends BaseRequest
{
    private String deviceModel;
    private String userAgent;

    private PromotionStatusRequest(String apiKey, String appLang, String deviceModel, String userAgent)
    {
        // Only the base-class headers apply. The device model and user agent travel in the body,
        // not in the headers or the URL.
        super(apiKey, appLang);
        httpMethod = "POST";
        this.deviceModel = deviceModel;
        this.userAgent = userAgent;
    }

    @Override
    public String buildUrl(String baseUrlV6)
    {
        StringBuilder sb = new StringBuilder(baseUrl);
        sb.append(appContext.getString(R.string.PROMOTION_STATUS_PATH));
        return sb.toString();
    }

    @Override
    public String getBody()
    {
        // With the example values "M1" and "UA" this produces
        // {"deviceModel":"M1","userAgent":"UA"}. Both values are non-null, because build() rejects
        // null ones.
        JSONObject body = new JSONObject();
        try
        {
            body.put("deviceModel", deviceModel);
            body.put("userAgent", userAgent);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return body.toString();
    }

    public static class PromotionStatusRequestBuilder
    {
        private String apiKey;
        private String appLang;
        private String deviceModel;
        private String userAgent;

        public PromotionStatusRequestBuilder setApiKey(String apiKey)
        {
            this.apiKey = apiKey;
            return this;
        }

        public PromotionStatusRequestBuilder setAppLang(String appLang)
        {
            this.appLang = appLang;
            return this;
        }

        public PromotionStatusRequestBuilder setDeviceModel(String deviceModel)
        {
            this.deviceModel = deviceModel;
            return this;
        }

        public PromotionStatusRequestBuilder setUserAgent(String userAgent)
        {
            this.userAgent = userAgent;
            return this;
        }

        /**
         * The checks run in field order and stop at the first missing value, so a request with
         * neither appLang nor deviceModel reports only AppLang.
         */
        public PromotionStatusRequest build() throws RequestException
        {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (appLang == null)
                throw new RequestException("AppLang cannot be null");
            if (deviceModel == null)
                throw new RequestException("DeviceModel cannot be null");
            if (userAgent == null)
                throw new RequestException("UserAgent cannot be null");
            return new PromotionStatusRequest(apiKey, appLang, deviceModel, userAgent);
        }
    }

    @Override
    public int getRequestType()
    {
        return NetworkConstants.RequestType.PROMOTION_STATUS_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse()
    {
        return new PromotionStatusResponse();
    }

    public static class PromotionStatusResponse extends BaseRequest.Response
    {
        private static final String KEY_PROMOTION_STATUS = "promotionStatus";
        private static final String KEY_ENDING_SOON_DATE = "endingSoonDate";
        private static final String KEY_ENDED_DATE = "endedDate";
        private static final String KEY_UNAVAILABLE_DATE = "unavailableDate";
        private static final String KEY_REDEMPTION_VALUE = "redemptionValue";
        private static final String KEY_AUTOMATIC_REDEMPTION_END_DATE = "automaticRedemptionEndDate";
        private static final String KEY_VOUCHER_REDEMPTION_END_DATE = "voucherRedemptionEndDate";
        private static final String KEY_MOVIE_CREDIT_END_DATE = "movieCreditEndDate";
        private static final String KEY_DOWNLOAD_END_DATE = "downloadEndDate";
        /**
         * The int fields keep the server's numbers as they are. This class maps none of them to
         * named meanings.
         */
        private int promotionStatus;
        /**
         * These date strings are stored unchanged, so any format or time-zone handling belongs to
         * the code that reads them.
         */
        private String endingSoonDate;
        private String endedDate;
        private String unavailableDate;
        private int redemptionValue;
        private String automaticRedemptionEndDate;
        private String voucherRedemptionEndDate;
        private String movieCreditEndDate;
        private String downloadEndDate;

        /**
         * Every key is read with getInt or getString, which throw JSONException when the key is
         * missing or cannot be converted. The parse therefore needs all nine keys, and a reply
         * that lacks any one of them fails as a whole.
         */
        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException
        {
            // Fields are assigned in order, so if a later key is missing, the fields set before it
            // still hold their new values when the exception leaves the method.
            promotionStatus = json.getInt(KEY_PROMOTION_STATUS);
            endingSoonDate = json.getString(KEY_ENDING_SOON_DATE);
            endedDate = json.getString(KEY_ENDED_DATE);
            unavailableDate = json.getString(KEY_UNAVAILABLE_DATE);
            redemptionValue = json.getInt(KEY_REDEMPTION_VALUE);
            automaticRedemptionEndDate = json.getString(KEY_AUTOMATIC_REDEMPTION_END_DATE);
            voucherRedemptionEndDate = json.getString(KEY_VOUCHER_REDEMPTION_END_DATE);
            movieCreditEndDate = json.getString(KEY_MOVIE_CREDIT_END_DATE);
            downloadEndDate = json.getString(KEY_DOWNLOAD_END_DATE);
        }

        public String getAutomaticRedemptionEndDate()
        {
            return automaticRedemptionEndDate;
        }

        public String getDownloadEndDate()
        {
            return downloadEndDate;
        }

        public String getEndedDate()
        {
            return endedDate;
        }

        public String getEndingSoonDate()
        {
            return endingSoonDate;
        }

        public String getMovieCreditEndDate()
        {
            return movieCreditEndDate;
        }

        public int getPromotionStatus()
        {
            return promotionStatus;
        }

        public int getRedemptionValue()
        {
            return redemptionValue;
        }

        public String getUnavailableDate()
        {
            return unavailableDate;
        }

        public String getVoucherRedemptionEndDate()
        {
            return voucherRedemptionEndDate;
        }
    }
}
