/*
 * Builds a request for the watch history of a session with a given page size, optionally limited
 * to one profile, and sends the Session header. buildUrl uses a profile-specific template when
 * profileId is set and a general one when it is null. The response turns the products array into
 * ProductDetail objects and reads two required string fields. Instances come only from
 * WatchHistoryRequestBuilder, which requires apiKey, session and profileId but not appLang.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.ProductDetail;
import com.obratia.networking.requests.BaseRequest;

public class WatchHistoryRequest extends BaseRequest {

    private String profileId;
    private int pageSize;

    /**
     * Private, so that build() is the only way to create a request.
     */
    private WatchHistoryRequest(final String apiKey,
                                final String appLang,
                                final String session,
                                final String profileId,
                                final int pageSize) {
        super(apiKey, appLang);
        this.profileId = profileId;
        // The page size is stored as given, with no clamping. The builder's default is 0 when
        // setPageSize is not called.
        this.pageSize = pageSize;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(final String endpointUrl) {
        StringBuilder builder = new StringBuilder(BaseRequest.baseUrlV6);

        // When profileId is null, only the page size fills the template. Otherwise the profile id
        // comes first and the page size second.
        if (this.profileId == null) {
            builder.append(String.format(
                    Locale.ENGLISH,
                    appContext.getString(R.string.WATCH_HISTORY_URL),
                    this.pageSize));
        } else {
            builder.append(String.format(
                    Locale.ENGLISH,
                    appContext.getString(R.string.WATCH_HISTORY_PROFILE_URL),
                    this.profileId, this.pageSize));
        }

        return builder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.WATCH_HISTORY_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new WatchHistoryResponse();
    }

    public static class WatchHistoryResponse extends BaseRequest.Response {
        // Keys
        private static final String KEY_PRODUCTS = "products";
        private static final String KEY_PLAYLIST_PARENT_PRODUCT_UID = "playlistParentProductUId";
        private static final String KEY_REMOVED_PARENT_PRODUCT_IDS = "removedParentProductIds";

        /**
         * Stays null until onJsonParsed gets past the products array, so getProducts() returns
         * null before a parse.
         */
        private ArrayList<ProductDetail> products;
        private String playlistParentProductUid;
        private String removedParentProductIds;

        public String getPlaylistParentProductUid() {
            return playlistParentProductUid;
        }

        public ArrayList<ProductDetail> getProducts() {
            return products;
        }

        public String getRemovedParentProductIds() {
            return removedParentProductIds;
        }

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException {
            // getJSONArray throws JSONException when products is missing or is not an array, which
            // leaves products null.
            final JSONArray productsData = json.getJSONArray(KEY_PRODUCTS);

            if (productsData != null) {
                products = new ArrayList<>();

                // Each element must be an object. If the ProductDetail constructor throws for one
                // entry, parsing stops with a partly filled list.
                for (int i = 0; i < productsData.length(); i++) {
                    JSONObject productJson = productsData.getJSONObject(i);
                    ProductDetail product = new ProductDetail(productJson);
                    products.add(product);
                }
            }
            // Both keys are required. getString throws when either is missing, even though
            // products has already been filled above.
            this.playlistParentProductUid = json.getString(KEY_PLAYLIST_PARENT_PRODUCT_UID);
            this.removedParentProductIds = json.getString(KEY_REMOVED_PARENT_PRODUCT_IDS);
        }
    }

    /**
     * WatchHistoryRequestBuilder to build WatchHistoryRequest.
     */
    public static class WatchHistoryRequestBuilder {

        private String apiKey;
        private String appLang;
        private String profileId;
        private String session;
        private int pageSize;

        public WatchHistoryRequestBuilder() {
        }

        /**
         * Checks apiKey, then session, then profileId. A null appLang passes through to the
         * constructor without a check.
         */
        public WatchHistoryRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            if (profileId == null) {
                throw new RequestException("ProfileId cannot be null");
            }
            return new WatchHistoryRequest(apiKey, appLang, session, profileId, pageSize);
        }

        public WatchHistoryRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public WatchHistoryRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public WatchHistoryRequestBuilder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public WatchHistoryRequestBuilder setProfileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        public WatchHistoryRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }
    }
}
