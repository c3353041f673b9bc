/*
 * Builds a search URL from a query, an exact-match flag, a result limit, a page number and
 * optional comma-joined filters, and parses the reply's "results" array into ProductDetail
 * objects. The Builder gathers these values and requires the key, the language and the search
 * text. buildUrl URL-encodes the text parameters and picks one of two resource templates depending
 * on whether filters are present. Unlike the session-based requests in this package, no "Session"
 * header is added.
 */
package com.obratia.networking.requests.v6;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.ProductDetail;
import com.obratia.networking.requests.BaseRequest;

public class SearchRequest extends BaseRequest {

    private String  query;
    private boolean exactMatch;
    private int     limit;
    /**
     * Comma-joined filter list from the builder, or null when none were given; it decides which
     * URL template buildUrl uses.
     */
    private String  filters;
    /**
     * Page index sent with the query; the builder starts it at 0.
     */
    private int     page;

    private SearchRequest(final String apiKey, final String appLang, final String query, boolean exactMatch, final int limit, final String filters, final int page) {
        super(apiKey, appLang);
        this.query = query;
        this.exactMatch = exactMatch;
        this.limit = limit;
        this.filters = filters;
        this.page = page;
    }

    public String getQuery() { return query; }

    /**
     * Applies form encoding, so "star wars" becomes "star+wars" and a comma becomes "%2C". Every
     * Java platform must support UTF-8, so the catch only turns an exception that cannot occur in
     * practice into an unchecked one.
     */
    private static String encodeParam(final String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String buildUrl(String jsonBody) {
        final StringBuilder requestUrlBuilder = new StringBuilder(baseUrlV6);

        // Add the filters parameter only if it's neither null nor empty.
        if (filters == null || filters.isEmpty()) {
            // query is never null here because build() rejects a null search, and encodeParam
            // cannot encode null. The four arguments fill the template in the order query,
            // exactMatch, limit, page.
            requestUrlBuilder.append(String.format(Locale.ENGLISH,
                                                   appContext.getString(R.string.g4),
                                                   encodeParam(query),
                                                   exactMatch,
                                                   limit,
                                                   page
            ));
        }
        else {
            // Five arguments, with the encoded filters between limit and page, so this template's
            // placeholders must follow that order; filters "a,b" are sent as "a%2Cb".
            requestUrlBuilder.append(String.format(Locale.ENGLISH,
                                                   appContext.getString(R.string.h4),
                                                   encodeParam(query),
                                                   exactMatch,
                                                   limit,
                                                   encodeParam(filters),
                                                   page
            ));
        }

        return requestUrlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.SEARCH_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new SearchResponse();
    }

    public static class SearchResponse extends BaseRequest.Response {

        private static final String RESULTS_KEY = "results";

        /**
         * Created in the constructor, so the list is empty rather than null when the reply holds
         * no results.
         */
        private ArrayList<ProductDetail> results;

        public SearchResponse() {
            results = new ArrayList<>();
        }

        @Override
        protected void onJsonParsed(JSONObject jsonBody) throws JSONException {
            final JSONArray resultsJson = jsonBody.getJSONArray(RESULTS_KEY);
            if (resultsJson != null) {
                for (int i = 0; i < resultsJson.length(); i++) {
                    ProductDetail productDetail = new ProductDetail(resultsJson.getJSONObject(i));
                    results.add(productDetail);
                }
            }
        }

        public ArrayList<ProductDetail> getResults() {
            return results;
        }
    }

    public static class Builder {

        private String apiKey;
        private String appLang;
        private String search;
        /**
         * Defaults to 0 and is not checked by build().
         */
        private int limit;
        private String filters;
        private int page = 0;
        private boolean exactMatch;

        public SearchRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            // Only the search text is required; an empty string passes and is encoded as empty.
            if (search == null) {
                throw new RequestException("Search cannot be null");
            }

            return new SearchRequest(apiKey, appLang, search, exactMatch, limit, filters, page);
        }

        public Builder setApiKey(final String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setExactMatch(boolean exactMatch) {
            this.exactMatch = exactMatch;
            return this;
        }

        public Builder setAppLang(final String appLang) {
            this.appLang = appLang;
            return this;
        }

        public Builder setSearch(final String search) {
            this.search = search;
            return this;
        }

        public Builder setPage(final int page) {
            this.page = page;
            return this;
        }

        /**
         * Joins the list with commas and no spaces, so ["a","b","c"] becomes "a,b,c" and a single
         * element is stored without a comma. A null or empty list leaves any previously stored
         * filters as they were instead of clearing them.
         */
        public Builder setFilters(final ArrayList<String> filters) {
            if (filters != null && !filters.isEmpty()) {
                StringBuilder filtersBuilder = new StringBuilder();
                for (int i = 0; i < filters.size(); i++) {
                    filtersBuilder.append(filters.get(i));
                    if (i < filters.size() - 1) {
                        filtersBuilder.append(",");
                    }
                }
                this.filters = filtersBuilder.toString();
            }
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }
    }
}
