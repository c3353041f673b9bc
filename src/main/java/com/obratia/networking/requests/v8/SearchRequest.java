/*
 * Builds a search request whose parameters all travel in the URL, since no body or HTTP method is
 * set here. The query is URL-encoded once in the constructor. buildUrl then formats it, together
 * with content types, page, page size and sort order, into a resource template.
 * SearchRequestBuilder collects and checks the inputs, and SearchResponse turns the reply's
 * results array into ProductSummary objects.
 */
package com.obratia.networking.requests.v8;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.content.ProductSummary;
import com.obratia.networking.requests.BaseRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequest extends BaseRequest {

    private String encodedQuery;
    private int page;
    private int pageSize;
    private String contentTypes;
    private int sortOrder;

    /**
     * URLEncoder uses form encoding, so "tom & jerry" becomes "tom+%26+jerry". If encoding failed,
     * the raw query would be kept, though UTF-8 is always available.
     */
    private SearchRequest(String apiKey, String appLang, String query, int page, int pageSize, String contentTypes, int sortOrder){
        super(apiKey, appLang);
        try {
            query = URLEncoder.encode(query,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.encodedQuery = query;
        this.page = page;
        this.pageSize = pageSize;
        this.contentTypes = contentTypes;
        this.sortOrder = sortOrder;
    }

    /**
     * Returns the encoded form, not the text passed to setQuery.
     */
    public String getEncodedQuery() {
        return encodedQuery;
    }

    @Override
    public String buildUrl(String appending) {
        StringBuilder sb = new StringBuilder(baseUrlV6);
        // The arguments fill the template's placeholders in this order, so reordering them here or
        // in the resource changes which value lands where.
        sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.search_v8),
                encodedQuery, contentTypes, page, pageSize, sortOrder));

        return sb.toString();
    }
    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.SEARCH_V8.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new SearchResponse();
    }


    public static class SearchRequestBuilder {

        private String apiKey;
        private String appLang;
        private String query;
        private int page;
        /**
         * page, pageSize and sortOrder all start at 0, so a value whose setter is never called is
         * sent as 0.
         */
        private int pageSize = 0;
        private String contentTypes;
        private int sortOrder = 0;

        public SearchRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public SearchRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public SearchRequestBuilder setQuery(String query) {
            this.query = query;
            return this;
        }
        public SearchRequestBuilder setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }
        public SearchRequestBuilder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }
        /**
         * Removes the match from the caller's own list, so the list passed in is changed; for
         * example, ["1","4","4"] is left as ["1","4"]. Setting i to the list size ends the loop
         * after the first removal. If nothing is left, the earlier contentTypes value is kept,
         * which is null unless a previous call set it.
         */
        public SearchRequestBuilder setContentTypes(ArrayList<String> contentTypes) {
            // Drops the first entry of type 4 from the given list
            for (int i = 0; i < contentTypes.size(); i++) {
                if (contentTypes.get(i).equals(String.valueOf(4))) {
                    contentTypes.remove(i);
                    i = contentTypes.size();
                }
            }

            if (!contentTypes.isEmpty())
                this.contentTypes = NetworkHelper.joinStrings(contentTypes);
            return this;
        }
        public SearchRequestBuilder setPage(int page) {
            this.page = page;
            return this;
        }

        /**
         * Only apiKey, appLang and query are required; contentTypes may still be null when passed
         * on.
         */
        public SearchRequest build() throws RequestException {

            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (query == null) {
                throw new RequestException("Search cannot be null");
            }

            return new SearchRequest(apiKey, appLang, query, page, pageSize, contentTypes, sortOrder);
        }
    }


    public static class SearchResponse extends BaseRequest.Response{

        private static final String RESULTS_KEY = "results";

         private ArrayList<ProductSummary> results;

        /**
         * Starts with an empty list, so getResults never returns null, even when the reply has no
         * results array.
         */
        public SearchResponse(){
            results = new ArrayList<>();
        }

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException {
            JSONArray resultsARR = json.optJSONArray(RESULTS_KEY);
            if (resultsARR != null){

                for (int i = 0; i < resultsARR.length(); i++) {

                    ProductSummary p;
                    JSONObject result = resultsARR.getJSONObject(i);

                    p = new ProductSummary(result);

                    results.add(p);
                }
            }
        }

        /**
         * Returns the live list, not a copy.
         */
        public ArrayList<ProductSummary> getResults() {
            return results;
        }

    }
}
