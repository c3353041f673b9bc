/*
 * Picks the consumer or the regular playlist path by a flag, formats the playlist id into it, and
 * appends paging parameters through NetworkHelper.QueryUrlBuilder. Instances come only from the
 * Builder, which insists on an API key, a language and a playlist id. The session is optional and,
 * when present, is sent as a header. The response turns each element of the products array into a
 * BaseItemV6.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.data.v6.BaseItemV6;
import com.obratia.networking.requests.ApiRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the products of a playlist (or of the user's own, consumer, playlist) in the request API
 * of the earlier generation: the answer arrives as a {@link Response} through the request's
 * NetworkResponseListener. The page size and number are sent only when set.
 */
public class PlaylistRequestV6 extends ApiRequest {
    private final String mPlaylistId;
    private final boolean mConsumerPlaylist;
    private final int mPageSize;
    private final int mPageNumber;

    private PlaylistRequestV6(String apiKey, String appLanguage, String session, String playlistId,
                              boolean consumerPlaylist, int pageSize, int pageNumber) {
        super(apiKey, appLanguage);
        mPlaylistId = playlistId;
        mConsumerPlaylist = consumerPlaylist;
        mPageSize = pageSize;
        mPageNumber = pageNumber;
        // With no session the request goes out without the session header, and the URL is the same
        // either way.
        if (session != null) {
            mHeaders.add(new Pair<>(HEADER_SESSION, session));
        }
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.PLAYLIST_V6.ordinal();
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String timeStamp) {
        final int path = mConsumerPlaylist ? R.string.PLAYLIST_CONSUMER_URL : R.string.PLAYLIST_URL;
        final NetworkHelper.QueryUrlBuilder url = new NetworkHelper.QueryUrlBuilder(BASE_V6_URL
                + String.format(Locale.ENGLISH, APPLICATION_CONTEXT.getString(path), mPlaylistId));
        // Page size gates both parameters. A pageSize of 20 with a pageNumber of 2 adds both,
        // while a pageSize of 0 (the builder's default) adds neither, even when a page number was
        // set.
        if (mPageSize > 0) {
            url.addParam("pageSize", mPageSize);
            url.addParam("pageNumber", mPageNumber);
        }
        return url.build();
    }

    public static class Builder {
        private String mApiKey;
        private String mLanguage;
        private String mSession;
        private String mPlaylistId;
        /**
         * Defaults to false, which selects the regular playlist path.
         */
        private boolean mConsumerPlaylist;
        /**
         * Both paging values default to 0, which means unpaged, and a negative size is treated the
         * same as 0.
         */
        private int mPageSize;
        private int mPageNumber;

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public Builder setLanguage(String language) {
            mLanguage = language;
            return this;
        }

        public Builder setSession(String session) {
            mSession = session;
            return this;
        }

        public Builder setPlaylistId(String playlistId) {
            mPlaylistId = playlistId;
            return this;
        }

        public Builder setConsumerPlaylist(boolean consumerPlaylist) {
            mConsumerPlaylist = consumerPlaylist;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            mPageSize = pageSize;
            return this;
        }

        public Builder setPageNumber(int pageNumber) {
            mPageNumber = pageNumber;
            return this;
        }

        /**
         * Throws on the first missing required value, in the order key, language, playlist id. The
         * session, the consumer flag and the paging values may all be left unset.
         */
        public PlaylistRequestV6 createPlaylistRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }
            if (mLanguage == null) {
                throw new ApiRequestException("AppLang cannot be null");
            }
            if (mPlaylistId == null) {
                throw new ApiRequestException("PlaylistId cannot be null");
            }
            return new PlaylistRequestV6(mApiKey, mLanguage, mSession, mPlaylistId, mConsumerPlaylist, mPageSize, mPageNumber);
        }
    }

    public static class Response extends ApiResponse {
        private static final String PRODUCTS_KEY = "products";

        private ArrayList<BaseItemV6> mProducts;

        @Override
        protected void parseResponse(JSONObject response) throws JSONException {
            // A missing or non-array products value yields an empty list. Any element that is not
            // a JSON object makes getJSONObject throw JSONException, which ends the parse.
            final JSONArray products = response.optJSONArray(PRODUCTS_KEY);
            mProducts = new ArrayList<>();
            if (products != null) {
                for (int i = 0; i < products.length(); i++) {
                    mProducts.add(new BaseItemV6(products.getJSONObject(i)));
                }
            }
        }

        /**
         * Null until parseResponse has run.
         */
        public ArrayList<BaseItemV6> getProducts() {
            return mProducts;
        }
    }
}
