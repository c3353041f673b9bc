/*
 * Fetches legal documents with a request that needs only an API key and an app language. It parses
 * the reply into a serializable response holding the language the server used, a last-updated
 * string and a list of legal content entries. LegalsRequestBuilder rejects null inputs before the
 * private constructor runs. No HTTP method is set here, so the request keeps whatever BaseRequest
 * assigns.
 */
package com.obratia.networking.requests.v6;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class LegalsRequest extends BaseRequest {

    private LegalsRequest(String apiKey, String appLanguage) {
        super(apiKey, appLanguage);
    }

    @Override
    public String buildUrl(String apiKey) {
        return new StringBuilder(baseUrlV6)
                .append(appContext.getString(R.string.legalsPath))
                .toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.GET_LEGALS_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new LegalsResponse();
    }

    /**
     * LegalContent also implements Serializable, because Java serialization of the legalContents
     * list throws if its elements are not serializable.
     */
    public static class LegalsResponse extends BaseRequest.Response implements Serializable {

        private static final long serialVersionUID = 3444689092873056106L;

        private static final String LANGUAGE_USED_KEY = "languageUsed";
        private static final String LAST_UPDATED_KEY = "lastUpdated";
        private static final String TYPE_KEY = "type";
        private static final String VERSION_KEY = "version";
        private static final String HTML_CONTENT_KEY = "htmlContent";
        private static final String LEGAL_CONTENTS_KEY = "legalContents";

        private String languageUsed;
        private String lastUpdated;
        private ArrayList<LegalContent> legalContents = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject data) throws JSONException {
            // getJSONArray throws when "legalContents" is missing, which fails the whole parse. An
            // empty array simply leaves the list empty.
            JSONArray contents = data.getJSONArray(LEGAL_CONTENTS_KEY);

            if(contents != null && contents.length() > 0) {
                for(int i = 0; i<contents.length(); i++) {
                    LegalContent legal = new LegalContent(contents.getJSONObject(i));
                    legalContents.add(legal);
                }
            }

            // These two keys are read after the contents, so if either is missing the exception is
            // thrown after legalContents has already been filled.
            languageUsed = data.getString(LANGUAGE_USED_KEY);
            lastUpdated = data.getString(LAST_UPDATED_KEY);
        }

        public String getLanguageUsed() {
            return languageUsed;
        }

        public String getLastUpdated() {
            return lastUpdated;
        }

        public ArrayList<LegalContent> getLegalContents() {
            return legalContents;
        }

        public static class LegalContent implements Serializable {

            private static final long serialVersionUID = 6033547421950035567L;

            private int type;
            private String version;
            private String htmlContent;

            /**
             * All three keys are required: getInt and getString throw JSONException on a missing
             * key, and that exception aborts the enclosing onJsonParsed.
             */
            public LegalContent(JSONObject data) throws JSONException {
                type = data.getInt(TYPE_KEY);
                version = data.getString(VERSION_KEY);
                htmlContent = data.getString(HTML_CONTENT_KEY);
            }

            public String getHtmlContent() {
                return htmlContent;
            }

            public int getType() {
                return type;
            }

            public String getVersion() {
                return version;
            }
        }
    }

    public static class LegalsRequestBuilder {

        private String apiKey;
        private String appLanguage;

        /**
         * Only null is rejected; empty strings pass these checks.
         */
        public LegalsRequest build() throws RequestException {
            if(apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if(appLanguage == null) {
                throw new RequestException("AppLang cannot be null");
            }

            return new LegalsRequest(apiKey, appLanguage);
        }

        public LegalsRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public LegalsRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }
    }
}
