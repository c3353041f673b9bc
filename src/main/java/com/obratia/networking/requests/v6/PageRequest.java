/*
 * Fetches a single catalog page by id, inserting the id into the page path and parsing the reply's
 * "pages" array into Page objects. PageRequestBuilder requires the API key, the app language and
 * the page id before it calls the private constructor. The constructor also turns force refresh on
 * for every page request.
 */
package com.obratia.networking.requests.v6;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.Page;
import com.obratia.networking.requests.BaseRequest;

public class PageRequest extends BaseRequest {

    private String pageId;

    private PageRequest(String apiKey, String appLanguage, String pageId) {
        super(apiKey, appLanguage);
        // Set on every instance, so each PageRequest is created with force refresh on, whatever
        // the caller wants.
        this.setForceRefresh(true);
        this.pageId = pageId;
    }

    @Override
    public String buildUrl(String apiKey) {
        // The page id fills the pattern's single placeholder as a string; for example, id "home"
        // is inserted as home.
        return new StringBuilder(baseUrlV6)
                .append(String.format(Locale.ENGLISH, appContext.getString(R.string.pagePath), pageId))
                .toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.PAGE_REQUEST_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PageResponse();
    }

    public static class PageResponse extends BaseRequest.Response {

        private static final String PAGES_KEY = "pages";

        /**
         * Stays null when the reply has no usable "pages" array, so callers of getPages must
         * handle null as well as an empty list.
         */
        private ArrayList<Page> pages;

        @Override
        protected void onJsonParsed(JSONObject data) throws JSONException {
            // optJSONArray returns null instead of throwing when the key is absent or holds
            // something other than an array.
            JSONArray array = data.optJSONArray(PAGES_KEY);

            if (array != null) {
                pages = new ArrayList<>();

                for (int i = 0; i < array.length(); i++) {
                    // An element that is not an object still makes getJSONObject throw
                    // JSONException.
                    pages.add(new Page(array.getJSONObject(i)));
                }
            }
        }

        public ArrayList<Page> getPages() {
            return pages;
        }
    }

    public static class PageRequestBuilder {

        private String apiKey;
        private String appLanguage;
        private String pageId;

        public PageRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (appLanguage == null) {
                throw new RequestException("AppLang cannot be null");
            }

            if (pageId == null) {
                throw new RequestException("Page cannot be null");
            }

            return new PageRequest(apiKey, appLanguage, pageId);
        }

        public PageRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public PageRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public PageRequestBuilder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }
    }
}
