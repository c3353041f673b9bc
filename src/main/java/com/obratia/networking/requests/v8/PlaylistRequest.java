/*
 * Builds a paged playlist request in one of two modes and parses the product list it returns.
 * Callers fill a PlaylistRequestBuilder, whose build checks the required strings and calls the
 * private constructor. That constructor adds a Session header only in playlist mode and otherwise
 * forces a refresh. buildUrl then picks one of three URL templates, based on the mode and on
 * whether a DRM token is present. createResponse supplies a PlaylistResponse that turns each
 * products entry into a ProductSummary.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.content.ProductSummary;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class PlaylistRequest extends BaseRequest {

    @Deprecated
    public static class PlaylistRequestBuilder {

        private String apiKey;
        private String appLang;
        private String playlistId;
        private String session;
        private String drmToken;
        private boolean verbose;
        private int offset;
        private int pageSize;
        private int limit;
        private boolean enabled5;
        /**
         * Starts at Integer.MIN_VALUE, and build passes it on unchanged when setRows is never
         * called.
         */
        private int rows = Integer.MIN_VALUE;
        private int page = 0;
        private boolean playlistMode;

        /**
         * Checks apiKey, session, appLang and playlistId for null in that order and throws on the
         * first missing one. Session is required here even though only playlist mode sends it. The
         * numeric and boolean fields are never checked and keep their defaults, and drmToken may
         * stay null.
         */
        public PlaylistRequest build() throws RequestException {

            if (this.apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (this.session == null) {
                throw new RequestException("Session cannot be null");
            }

            if (this.appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }

            if (this.playlistId == null) {
                throw new RequestException("PlaylistId cannot be null");
            }

            return new PlaylistRequest(apiKey, appLang, session, playlistMode, playlistId, enabled5, limit, offset, pageSize,
                    rows, page, drmToken, verbose);
        }

        public PlaylistRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public PlaylistRequestBuilder setPlaylistMode(boolean playlistMode) {
            this.playlistMode = playlistMode;
            return this;
        }

        public PlaylistRequestBuilder setVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        public PlaylistRequestBuilder setEnabled5(boolean enabled5) {
            this.enabled5 = enabled5;
            return this;
        }

        public PlaylistRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public PlaylistRequestBuilder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public PlaylistRequestBuilder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public PlaylistRequestBuilder setOffset(int offset) {
            this.offset = offset;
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

        public PlaylistRequestBuilder setRows(int rows) {
            this.rows = rows;
            return this;
        }

        /**
         * Joins the ids into one token with NetworkHelper.joinStrings. A null or empty list leaves
         * any token set earlier in place, so a second call with an empty list does not clear it.
         */
        public PlaylistRequestBuilder setDrmToken(ArrayList<String> alternateIds) {

            if (alternateIds != null && !alternateIds.isEmpty()) {
                drmToken = NetworkHelper.joinStrings(alternateIds);
            }

            return this;
        }

        public PlaylistRequestBuilder setPage(int page) {
            this.page = page;
            return this;
        }
    }

    private String playlistId;
    private String drmToken;
    private boolean verbose;
    private int offset;
    private int pageSize;
    private int limit;
    private int page;
    private boolean enabled5;
    private int rows;
    private boolean playlistMode;

    /**
     * The argument order differs from the builder's field order: playlist mode comes before the
     * id, and the token and verbose come last.
     */
    private PlaylistRequest(String apiKey, String appLang, String session, boolean isPlaylistModeSet, String id,
                            boolean enabled5, int limit, int offset, int pageSize, int rows, int page, String token, boolean verbose) {
        super(apiKey, appLang);

        playlistId = id;
        this.playlistMode = isPlaylistModeSet;
        this.enabled5 = enabled5;
        this.limit = limit;
        this.offset = offset;
        this.pageSize = pageSize;
        this.rows = rows;
        this.page = page;

        if (isPlaylistModeSet) {
            headers.add(new Pair<>("Session", session));
        }

        drmToken = token;
        this.verbose = verbose;
        // The Session header and the forced refresh are exclusive, so each request gets exactly
        // one of the two.
        if (!isPlaylistModeSet) {
            setForceRefresh(true);
        }
    }

    @Override
    public String buildUrl(String httpMethod) {
        StringBuilder sb = new StringBuilder(baseUrlV6);

        // Each of the three templates is filled in English locale with its own argument order,
        // which must match that template's placeholders. Outside playlist mode, a null or empty
        // drmToken selects PLAYLIST_URL_NO_DRM; otherwise PLAYLIST_URL_DRM inserts the token
        // between verbose and page. Playlist mode uses PLAYLIST_URL_SESSION, which takes limit but
        // not verbose or the token. For example, playlistMode false with drmToken null yields the
        // NO_DRM form.
        if (!playlistMode) {
            if (NetworkHelper.isNullOrEmptyString(drmToken)) {
                sb.append(String.format(Locale.ENGLISH,
                        appContext.getString(R.string.PLAYLIST_URL_NO_DRM), playlistId,
                        offset, pageSize, enabled5, verbose, page, rows));
            } else {
                sb.append(String.format(Locale.ENGLISH,
                        appContext.getString(R.string.PLAYLIST_URL_DRM), playlistId,
                        offset, pageSize, enabled5, verbose, drmToken, page, rows));
            }
        } else {
            sb.append(String.format(Locale.ENGLISH,
                    appContext.getString(R.string.PLAYLIST_URL_SESSION), playlistId,
                    enabled5, limit, offset, pageSize, page, rows));
        }

        return sb.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.PLAYLIST_V8.ordinal();
    }

    public static class PlaylistResponse extends BaseRequest.Response {

        private static final String PRODUCTS_KEY = "products";
        private ArrayList<ProductSummary> products;

        public PlaylistResponse() {
            super();
        }

        @Override
        protected void onJsonParsed(JSONObject object) throws JSONException {
            // getJSONArray throws JSONException when the products key is missing or is not an
            // array, so such a reply fails parsing and leaves products null.
            JSONArray arr = object.getJSONArray(PRODUCTS_KEY);

            if (arr != null) {
                products = new ArrayList<>();
                JSONObject jsonObject;
                ProductSummary item;

                // Each element must be a JSON object. getJSONObject throws otherwise, which stops
                // the loop and leaves the list partly filled.
                for (int i = 0; i < arr.length(); i++) {
                    jsonObject = arr.getJSONObject(i);
                    item = new ProductSummary(jsonObject);
                    products.add(item);
                }
            }
        }

        /**
         * Returns null until a reply has been parsed.
         */
        public ArrayList<ProductSummary> getProducts() {
            return products;
        }
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PlaylistResponse();
    }
}
