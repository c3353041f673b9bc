/*
 * Builds a DELETE request that removes one product from a consumer playlist, following the same
 * steps as the add request except for the method and URL template. The builder requires non-null
 * key, language, session and playlist id, plus a parent product id of zero or more. It then calls
 * the private constructor, which stores the ids and adds the Session header. buildUrl fills
 * DELETE_FROM_PLAYLIST_URL with both ids, and the reply goes into a response type with no fields
 * of its own.
 */
package com.obratia.networking.requests.v9;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

public class DeleteFromConsumerPlaylistRequest extends BaseRequest {

    /**
     * Declares no fields of its own, so only the base BaseRequest.Response handling applies.
     */
    public static class DeleteFromConsumerPlaylistResponse extends BaseRequest.Response {

        public DeleteFromConsumerPlaylistResponse() {
            super();
        }
    }

    public static class DeleteFromConsumerPlaylistBuilder {

        /**
         * Default -1 means unset; build treats it and anything smaller as invalid.
         */
        private static final int DEFAULT_PARENT_ID = -1;

        private String apiKey;
        private String appLanguage;
        private String session;
        private String playlistId;
        private int parentProductId = DEFAULT_PARENT_ID;

        /**
         * Fails fast on the first missing value, checking in the order key, language, session,
         * playlist id, product id.
         */
        public DeleteFromConsumerPlaylistRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (appLanguage == null) {
                throw new RequestException("AppLanguage cannot be null");
            }

            if (session == null) {
                throw new RequestException("Session cannot be null");
            }

            if (playlistId == null) {
                throw new RequestException("PlaylistId cannot be null");
            }

            // For example, a builder whose setParentProductId was never called still holds -1 and
            // throws here, while 0 is accepted.
            if (parentProductId <= DEFAULT_PARENT_ID) {
                throw new RequestException("ParentProductId must be greater than or equal to 0");
            }

            return new DeleteFromConsumerPlaylistRequest(apiKey, appLanguage, session, playlistId, parentProductId);
        }

        public DeleteFromConsumerPlaylistBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public DeleteFromConsumerPlaylistBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public DeleteFromConsumerPlaylistBuilder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }

        public DeleteFromConsumerPlaylistBuilder setPlaylistId(String playlistId) {
            this.playlistId = playlistId;
            return this;
        }

        public DeleteFromConsumerPlaylistBuilder setSession(String session) {
            this.session = session;
            return this;
        }
    }

    private String playlistId;
    private int parentProductId;

    private DeleteFromConsumerPlaylistRequest(String apiKey, String appLanguage, String session,
                                              String playlistId, int parentProductId) {
        super(apiKey, appLanguage);

        httpMethod = "DELETE";

        this.playlistId = playlistId;
        this.parentProductId = parentProductId;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String s) {
        // Both ids are formatted with Locale.ENGLISH, so the path does not change with the device
        // locale.
        return new StringBuilder(baseUrlV6).append(String.format(Locale.ENGLISH,
                appContext.getString(R.string.DELETE_FROM_PLAYLIST_URL), playlistId, parentProductId))
                .toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.DELETE_FROM_CONSUMER_PLAYLIST_V9.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new DeleteFromConsumerPlaylistResponse();
    }
}
