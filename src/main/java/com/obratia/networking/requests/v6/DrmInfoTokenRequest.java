package com.obratia.networking.requests.v6;

import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

/**
 * Get DRM Info Token Request
 */
public class DrmInfoTokenRequest extends BaseRequest {


    /**
     * Instantiates a new Get DRM Info Token Request
     * @param apiKey the API key
     */
    public DrmInfoTokenRequest(String apiKey)
    {
        // No app language is passed, so this request carries only the API key.
        super(apiKey, null);

    }

    @Override
    public String buildUrl(String request)
    {
        StringBuilder requestBuilder = new StringBuilder(BaseRequest.baseUrlV6);

        // The URL is the v6 base plus a fixed path from resources. The request argument is not
        // used.
        requestBuilder.append(BaseRequest.appContext.getString(R.string.drmInfoTokenUrl));

        return(requestBuilder.toString());
    }

    @Override
    public int getRequestType()
    {
        // The enum ordinal identifies the request type, so reordering NetworkConstants.RequestType
        // changes this value.
        return NetworkConstants.RequestType.DRM_INFO_TOKEN_REQUEST_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse()
    {
        return new DrmInfoTokenResponse();
    }

    /**
     * Get DRM Info Token Response
     * Returns the DRM Info Token data from Get DRM Info Token Request
     */
    public static class DrmInfoTokenResponse extends BaseRequest.Response {

        private static final String TOKEN_KEY = "token";
        private static final String EXPIRY_DATE_KEY = "expiryDate";

        public DrmInfoTokenResponse()
        {
            super();
        }

        private String token;
        /**
         * Kept as the raw response string; nothing here parses it as a date.
         */
        private String expiryDate;

        @Override
        protected void onJsonParsed(JSONObject responseJson) {
            // optString yields an empty string, not null, when a key is absent, so both getters
            // return an empty string for missing fields.
            token = responseJson.optString(TOKEN_KEY);
            expiryDate = responseJson.optString(EXPIRY_DATE_KEY);
        }

        /**
         * Gets the Expiry DateTime of the token
         * @return the expiry date
         */
        public String getExpiryDate() {
            return expiryDate;
        }

        /**
         * Gets the token
         * @return the token
         */
        public String getToken() {
            return token;
        }

        /**
         * Sets the Expiry DateTime string to the private variable
         * @param expiryDate the expiryDate value
         */
        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        /**
         * Sets the token to the private variable
         * @param token the token value
         */
        public void setToken(String token) {
            this.token = token;
        }

    }
}
