/*
 * Builds a v6 DELETE request that removes a product, identified by its parent product id, from a
 * consumer playlist identified by playlist id. The builder checks all five inputs, including that
 * the product id was set to zero or more. The private constructor then passes key and language to
 * BaseRequest, sets DELETE and appends the Session header. buildUrl formats both ids into one path
 * template. There is no body override, and the response type adds nothing to the base response.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

public class DeletePlaylistRequest extends BaseRequest {
    private String playlistId;
    private int parentProductId;

    private DeletePlaylistRequest(String apiKey, String language, String session, String playlistId, int parentProductId) {
        super(apiKey, language);
        this.httpMethod = "DELETE";
        this.playlistId = playlistId;
        this.parentProductId = parentProductId;

        this.headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String host) {
        StringBuilder builder = new StringBuilder(baseUrlV6);
        // The template receives the playlist id first and the product id second, so "p1" and 7
        // fill the slots in that order; swapping the arguments would swap the slots.
        builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.deleteFromConsumerPlaylistPath), this.playlistId, this.parentProductId));

        return builder.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.DELETE_FROM_CONSUMER_PLAYLIST_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new DeletePlaylistResponse();
    }

    public static class DeletePlaylistRequestBuilder {
        /**
         * The value -1 marks a product id that was never set, because valid ids start at 0.
         */
        private static final int UNSET_PARENT_PRODUCT_ID = -1;

        private String apiKey;
        private String appLanguage;
        private String session;
        private String playlistId;
        private int parentProductId = UNSET_PARENT_PRODUCT_ID;

        public DeletePlaylistRequest build() throws RequestException {
            if (this.apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (this.appLanguage == null) {
                throw new RequestException("AppLanguage cannot be null");
            }

            if (this.session == null) {
                throw new RequestException("Session cannot be null");
            }

            if (this.playlistId == null) {
                throw new RequestException("PlaylistId cannot be null");
            }

            // With the sentinel at -1, this accepts 0 and above and rejects -1, -5 and so on. For
            // example, setParentProductId(0) builds, while never calling the setter throws here.
            if (this.parentProductId <= UNSET_PARENT_PRODUCT_ID) {
                throw new RequestException("ParentProductId must be greater than or equal to 0");
            }

            return new DeletePlaylistRequest(this.apiKey, this.appLanguage, this.session, this.playlistId, this.parentProductId);
        }

        public DeletePlaylistRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public DeletePlaylistRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public DeletePlaylistRequestBuilder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }

        public DeletePlaylistRequestBuilder setPlaylistId(String playlistId) {
            this.playlistId = playlistId;
            return this;
        }

        public DeletePlaylistRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }
    }

    public static class DeletePlaylistResponse extends BaseRequest.Response {
    }
}
