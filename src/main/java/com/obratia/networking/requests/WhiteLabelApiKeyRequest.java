/*
 * Asks for the API key of a white-label campaign using a master API key, and reads that key and a
 * campaign number from the reply. The builder requires only the master key; the device model and
 * campaign are optional. When a campaign was set, buildUrl uses a template with the campaign,
 * device model and Android release; otherwise it uses a template that takes only the master key.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WhiteLabelApiKeyRequest extends BaseRequest {
    /**
     * The Whitelabel campaign
     */
    private String whiteLabelCampaign;
    private String masterApiKey;
    private String deviceModel;

    private WhiteLabelApiKeyRequest(String masterApiKey, String deviceModel, String whiteLabelCampaign) {
        this.whiteLabelCampaign = whiteLabelCampaign;
        this.masterApiKey = masterApiKey;
        this.deviceModel = deviceModel;
    }

    @Override
    public String buildUrl(String nonce) {
        StringBuilder url = new StringBuilder(baseUrl);

        // A non-null campaign, even an empty string, selects the fuller template, and the device
        // model is then inserted as stored.
        if (null != whiteLabelCampaign) {
            url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.WHITE_LABEL_API_KEY_WITH_CAMPAIGN), masterApiKey, whiteLabelCampaign, deviceModel, Build.VERSION.RELEASE));
        } else {
            // Without a campaign, the device model and OS release are left out of the URL.
            url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.WHITE_LABEL_API_KEY_NO_CAMPAIGN), masterApiKey));
        }

        return url.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.REQUEST_AGE_CHECK_SETTINGS.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new WhiteLabelApiKeyResponse();
    }

    /**
     * The response received after calling for the WhiteLabel API
     */
    public static class WhiteLabelApiKeyResponse extends BaseRequest.Response {
        private static final String API_KEY_KEY = "ApiKey";
        private static final String WHITE_LABEL_CAMPAIGN_KEY = "WhiteLabelCampaign";

        private String apiKey;
        /**
         * Parsed from the reply as an int, while the request side holds the campaign as text.
         */
        private int whiteLabelCampaign;

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException {
            // getString throws JSONException when ApiKey is missing, so parsing stops before the
            // campaign is read.
            this.apiKey = json.getString(API_KEY_KEY);
            // A reply without WhiteLabelCampaign, or with a value that is not a number, yields 1.
            int campaign = json.optInt(WHITE_LABEL_CAMPAIGN_KEY, 1);
            this.whiteLabelCampaign = campaign;
        }

        /**
         * Gets the API key for a WhiteLabel campaign if provided
         *
         * @return A special API key
         */
        public String getApiKey() {
            return apiKey;
        }

        /**
         * Returns the Whitelabel campaign
         */
        public int getWhiteLabelCampaign() {
            return whiteLabelCampaign;
        }
    }

    /**
     * Builder for the WhiteLabelApiKey API call
     */
    public static class WhiteLabelRequestBuilder {
        private String deviceModel;
        private String masterApiKey;
        /**
         * Stays null unless setWhiteLabelCampaign is called, and then buildUrl uses the template
         * without a campaign.
         */
        private String whiteLabelCampaign;

        /**
         * Generates the WhiteLabelApiKeyRequest
         *
         * @throws RequestException if the master API key is missing
         */
        public WhiteLabelApiKeyRequest build() throws RequestException {
            // Only the master key is checked here; the campaign and device model may remain null.
            if (null == masterApiKey) {
                throw new RequestException("MasterApiKey cannot be null");
            }

            return new WhiteLabelApiKeyRequest(masterApiKey, deviceModel, whiteLabelCampaign);
        }

        /**
         * Sets the device model
         *
         * @return this
         */
        public WhiteLabelRequestBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        /**
         * Sets the master API key
         *
         * @return this
         */
        public WhiteLabelRequestBuilder setMasterApiKey(String masterApiKey) {
            this.masterApiKey = masterApiKey;
            return this;
        }

        /**
         * Sets the whitelabel campaign
         *
         * @return this
         */
        public WhiteLabelRequestBuilder setWhiteLabelCampaign(String whiteLabelCampaign) {
            this.whiteLabelCampaign = whiteLabelCampaign;
            return this;
        }
    }
}
