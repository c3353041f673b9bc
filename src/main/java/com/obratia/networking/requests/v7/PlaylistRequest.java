/*
 * Builds the v7 playlist call and parses its product list. The builder collects paging, sorting
 * and session settings, and build() checks them. The constructor adds a Session header only when
 * session mode is on, and buildUrl picks between two path templates on the same flag, so header
 * and path always agree. createResponse returns a PlaylistResponse that turns the products array
 * into ProductSummary objects.
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.content.ProductSummary;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the Playlist Request for the v7 API.
 */

public class PlaylistRequest extends BaseRequest{

    private String playlistId;
    private boolean includeHidden;
    private int startIndex;
    private int pageSize;
    private int sortBy;
    private int sortOrder;
    /**
     * This one flag decides both the Session header in the constructor and the path template in
     * buildUrl.
     */
    private boolean sessionEnabled;


    protected PlaylistRequest(String apiKey, String appLang, String session, boolean sessionEnabled,
                              String playlistId, boolean includeHidden, int startIndex, int pageSize, int sortBy,
                              int sortOrder) {
        super(apiKey, appLang);
        this.sessionEnabled = sessionEnabled;
        this.playlistId = playlistId;
        this.includeHidden = includeHidden;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
        this.sortBy = sortBy;
        this.sortOrder = sortOrder;

        // The session string is sent only here. When sessionEnabled is false it is still required
        // by the builder but is never added to the request.
        if(sessionEnabled){
            headers.add(new Pair<>("Session", session));
        }

    }


    @Override
    public String buildUrl(String extension) {
        // Build query string using ordered params
        StringBuilder urlBuilder = new StringBuilder(baseUrlV6);
        // Pick between the non-session and session variants of the path
        if(!sessionEnabled) {
            // Both templates receive the same six values in the same order: playlistId,
            // includeHidden, startIndex, pageSize, sortBy, sortOrder.
            urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.PLAYLIST_PATH),
                    playlistId, includeHidden, startIndex, pageSize, sortBy, sortOrder));
        }
        else {
            urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.SESSION_PLAYLIST_PATH),
                    playlistId, includeHidden, startIndex, pageSize, sortBy, sortOrder));
        }
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.PLAYLIST_V7.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PlaylistResponse();
    }


    /**
     * startIndex, pageSize and sortBy default to 0. sortOrder defaults to Integer.MIN_VALUE and
     * build() rejects the request if it was not set.
     */
    public static class PlaylistRequestBuilder {
        private String apiKey;
        private String session;
        private String appLang;
        private String playlistId;
        private boolean includeHidden;
        private int startIndex;
        private int pageSize;
        private int sortBy;
        /**
         * Integer.MIN_VALUE is the not-set marker checked in build(), so that exact value cannot
         * be passed as a real sort order.
         */
        private int sortOrder = Integer.MIN_VALUE;
        private boolean sessionEnabled;

        public PlaylistRequestBuilder() {

        }

        public PlaylistRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;

            return this;
        }

        public PlaylistRequestBuilder setSessionEnabled(boolean enabled) {
            this.sessionEnabled = enabled;

            return this;
        }


        public PlaylistRequestBuilder setIncludeHidden(boolean enabled) {
            this.includeHidden = enabled;

            return this;
        }


        public PlaylistRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;

            return this;
        }


        public PlaylistRequestBuilder setStartIndex(int startIndex) {
            this.startIndex = startIndex;

            return this;
        }

        public PlaylistRequestBuilder setSortBy(int sortBy) {
            this.sortBy = sortBy;

            return this;
        }

        public PlaylistRequestBuilder setPageSize(int pageSize) {
            this.pageSize = pageSize;

            return this;
        }


        public PlaylistRequestBuilder setPlaylistId(String playlistId) {
            this.playlistId = playlistId;

            return this;
        }


        public PlaylistRequestBuilder setSession(String session) {
            this.session = session;

            return this;
        }

        public PlaylistRequestBuilder setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;

            return this;
        }

        public PlaylistRequest build() throws RequestException {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            // A non-null session is required even when sessionEnabled is false, so callers without
            // a session still have to supply a string.
            if (session == null)
                throw new RequestException("Session cannot be null");
            if (appLang == null)
                throw new RequestException("AppLang cannot be null");
            if (playlistId == null)
                throw new RequestException("PlaylistId cannot be null");
            // Only sortOrder has a "was it set" check. startIndex, pageSize and sortBy go through
            // as 0 if never set, and negative values are not rejected.
            if (sortOrder == Integer.MIN_VALUE)
                throw new RequestException("SortOrder must be set");
            return new PlaylistRequest(apiKey, appLang, session, sessionEnabled, playlistId, includeHidden, startIndex, pageSize,
                    sortBy, sortOrder);
        }
    }


    public static class PlaylistResponse  extends BaseRequest.Response {
        private static final String PRODUCTS_KEY = "products";

        private ArrayList<ProductSummary> products;

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException {

            // getJSONArray throws JSONException when the products key is missing or not an array.
            // The exception then leaves onJsonParsed, rather than products simply staying null.
            JSONArray productArray = json.getJSONArray(PRODUCTS_KEY);

            if(productArray != null) {
                products = new ArrayList<ProductSummary>();
                // Products keep the order of the JSON array; getJSONObject throws if an element is
                // not an object.
                for(int i = 0; i < productArray.length(); i++) {
                    JSONObject videoJson = productArray.getJSONObject(i);
                    ProductSummary product = new ProductSummary(videoJson);
                    products.add(product);
                }
            }
        }

        /**
         * Returns the list itself, so callers share it with the response; it is null if
         * onJsonParsed never ran.
         */
        public ArrayList<ProductSummary> getProducts() {
            return products;
        }
    }
}
