/*
 * Builds a PUT request that adds one product to a consumer playlist. A builder gathers the key,
 * language, session, playlist id and parent product id, rejects missing or negative values, and
 * calls the private constructor, which adds the Session header. buildUrl fills the
 * ADD_TO_PLAYLIST_URL template with the playlist id and product id. The reply is read into a
 * response type that adds nothing to the base parsing.
 */
package com.obratia.networking.requests.v9;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

public class AddToConsumerPlaylistRequest extends BaseRequest {

    /**
     * Declares no fields of its own, so only the base BaseRequest.Response handling applies.
     */
    public static class AddToConsumerPlaylistResponse extends BaseRequest.Response {

        public AddToConsumerPlaylistResponse() {
            super();
        }
    }

    public static class AddToConsumerPlaylistBuilder {

        /**
         * Sentinel meaning no id was set; it is also the highest value that build rejects.
         */
        private static final int DEFAULT_PARENT_ID = -1;

        private String apiKey;
        private String appLanguage;
        private String session;
        private String playlistId;
        private int parentProductId = DEFAULT_PARENT_ID;

        /**
         * Checks run in a fixed order and the first failing one throws, so a builder missing both
         * apiKey and session reports only apiKey.
         */
        public AddToConsumerPlaylistRequest build() throws RequestException {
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

            // Any value at or below -1 fails, so setParentProductId must be called with zero or
            // more. For example, 0 passes, while the untouched default of -1 or an explicit -5
            // throws.
            if (parentProductId <= DEFAULT_PARENT_ID) {
                throw new RequestException("ParentProductId must be greater than or equal to 0");
            }

            return new AddToConsumerPlaylistRequest(apiKey, appLanguage, session, playlistId, parentProductId);
        }

        public AddToConsumerPlaylistBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public AddToConsumerPlaylistBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public AddToConsumerPlaylistBuilder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }

        public AddToConsumerPlaylistBuilder setPlaylistId(String playlistId) {
            this.playlistId = playlistId;
            return this;
        }

        public AddToConsumerPlaylistBuilder setSession(String session) {
            this.session = session;
            return this;
        }
    }

    private String playlistId;
    private int parentProductId;

    private AddToConsumerPlaylistRequest(String apiKey, String appLanguage, String session,
                                         String playlistId, int parentProductId) {
        super(apiKey, appLanguage);

        httpMethod = "PUT";

        this.playlistId = playlistId;
        this.parentProductId = parentProductId;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String s) {
        // Formatting with Locale.ENGLISH keeps numbers in the URL independent of the device
        // locale.
        return new StringBuilder(baseUrlV6).append(String.format(Locale.ENGLISH,
                appContext.getString(R.string.ADD_TO_PLAYLIST_URL), playlistId, parentProductId))
                .toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.ADD_TO_CONSUMER_PLAYLIST_V9.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new AddToConsumerPlaylistResponse();
    }
}
