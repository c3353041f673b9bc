/*
 * Builds a v6 request for the app wording resource and parses where the wording can be fetched.
 * The builder requires an api key and a language and passes both to the BaseRequest constructor.
 * buildUrl appends one fixed path to baseUrlV6, so neither value appears in the URL built here.
 * AppWordingResponse reads a main url, the language used and a last-updated value, then an
 * optional list of per-language urls, each wrapped in an AppWordingUrl. The response and its
 * entries implement Serializable, so a parsed result can be serialized whole.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppWordingRequest extends BaseRequest {
    /**
     * The constructor is private, so instances come only from AppWordingRequestBuilder, which has
     * already rejected a null key or language.
     */
    private AppWordingRequest(String apiKey,
                              String language
    ) {
        super(apiKey, 
                language
        );
    }

    @Override
    public String buildUrl(String host) {
        // The appended path has no placeholders, so the URL is identical for every key and
        // language.
        StringBuilder builder = new StringBuilder(baseUrlV6);
        builder.append(appContext.getString(R.string.appWordingPath));

        return builder.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.APP_WORDING_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new AppWordingResponse();
    }

    public static class AppWordingRequestBuilder {
        private String apiKey;
        private String appLanguage;

        /**
         * The key is checked before the language, so when both are missing the key error is the
         * one thrown.
         */
        public AppWordingRequest build() throws RequestException {
            if (this.apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (this.appLanguage == null) {
                throw new RequestException("AppLang cannot be null");
            }

            return new AppWordingRequest(this.apiKey, this.appLanguage);
        }

        public AppWordingRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public AppWordingRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }
    }

    public static class AppWordingResponse extends BaseRequest.Response implements Serializable {
        private static final String URL_KEY = "url";
        private static final String LANGUAGE_USED_KEY = "languageUsed";
        private static final String LAST_UPDATED_KEY = "lastUpdated";
        private static final String URL_LIST_KEY = "urlList";
        private static final String LANGUAGE_KEY = "language";

        /**
         * Java serialization compares this id, so changing it makes earlier serialized responses
         * fail to deserialize.
         */
        private static final long serialVersionUID = -6218481358520521592L;
        private String url;
        private String languageUsed;
        private String lastUpdated;

        /**
         * The list starts empty and is only appended to. A reply without urlList leaves it empty
         * rather than null, and parsing twice into one object would add the entries again.
         */
        private ArrayList<AppWordingUrl> urls = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject jsonResult) throws JSONException {
            // All three keys are required, because getString throws JSONException when one is
            // absent, and that stops the parse before the url list is read.
            this.url = jsonResult.getString(URL_KEY);
            this.languageUsed = jsonResult.getString(LANGUAGE_USED_KEY);
            this.lastUpdated = jsonResult.getString(LAST_UPDATED_KEY);

            // optJSONArray returns null when urlList is missing or not an array, so the list is
            // optional. An element that is not an object makes getJSONObject throw, and the
            // entries added before it remain.
            JSONArray urlListJson = jsonResult.optJSONArray(URL_LIST_KEY);
            if (urlListJson != null && urlListJson.length() > 0) {
                for (int i = 0; i < urlListJson.length(); i++) {
                    AppWordingUrl appWordingUrl = new AppWordingUrl(urlListJson.getJSONObject(i));
                    this.urls.add(appWordingUrl);
                }
            }
        }

        public String getLanguageUsed() {
            return languageUsed;
        }

        public String getLastUpdated() {
            return lastUpdated;
        }

        public String getUrl() {
            return url;
        }

        public ArrayList<AppWordingUrl> getUrls() {
            return urls;
        }

        public static class AppWordingUrl implements Serializable {
            private static final long serialVersionUID = 149703780265006626L;
            private String url;
            private String language;

            /**
             * This reuses the outer URL_KEY, so entries and the main response read the same key
             * name. Both keys are required, and a missing one throws out of the response parse.
             */
            public AppWordingUrl(JSONObject jsonObj) throws JSONException {
                this.url = jsonObj.getString(URL_KEY);
                this.language = jsonObj.getString(LANGUAGE_KEY);
            }

            public String getLanguage() {
                return language;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
