/*
 * Fetches a static banner's image URL and placeholder text from the v6 API. The builder requires
 * an API key and an app language. The URL is the v6 base URL followed by a fixed path with no
 * query parameters. The response requires both fields to be present in the JSON.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class StaticBannerRequest extends BaseRequest {

    private StaticBannerRequest(String apiKey, String appLanguage) {
        super(apiKey, appLanguage);
    }

    /**
     * The argument is not used. The URL is always the same fixed path.
     */
    @Override
    public String buildUrl(String addHeaderToUrl) {
        StringBuilder appendUrl = new StringBuilder(baseUrlV6).append(appContext.getString(R.string.staticBannerPath));
        return appendUrl.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.STATIC_BANNER_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new StaticBannerResponse();
    }

    public static class Builder {

        private String apiKey;
        private String appLanguage;

        /**
         * Both values are required, and they are checked in this order.
         */
        public StaticBannerRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLanguage == null) {
                throw new RequestException("AppLanguage cannot be null");
            }
            return new StaticBannerRequest(apiKey, appLanguage);
        }

        public Builder withApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder withAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }
    }

    /**
     * Unlike the other responses here, it does not implement Serializable.
     */
    public static class StaticBannerResponse extends BaseRequest.Response {

        private static final String BANNER_URL_KEY = "bannerUrl";
        private static final String TEXT_PLACE_HOLDER_KEY = "textPlaceHolder";

        private String bannerUrl;
        private String textPlaceHolder;

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {
            // getString throws JSONException when a key is missing, so both fields must be present
            // or parsing fails. If bannerUrl parses but textPlaceHolder is missing, bannerUrl has
            // already been assigned when the exception is thrown.
            bannerUrl = jsonObject.getString(BANNER_URL_KEY);
            textPlaceHolder = jsonObject.getString(TEXT_PLACE_HOLDER_KEY);
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getTextPlaceHolder() {
            return textPlaceHolder;
        }
    }
}
