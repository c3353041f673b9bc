/*
 * Builds a PUT request that adds a product to a playlist. The playlist id and the parent product
 * id go into the URL path, and the session token goes in a header. Callers fill
 * AddToPlaylistRequestBuilder through chained setters and call build, which checks every input
 * before the private constructor runs. The request then supplies its URL, its request-type ordinal
 * and an empty response object to BaseRequest.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.Locale;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class AddToPlaylistRequest extends BaseRequest {

    private String playlistId;
    private int parentProductId;

    private AddToPlaylistRequest(String apiKey, String appLanguage, String sessionToken, String playlistId,
                                 int parentProductId) {
        super(apiKey, appLanguage);

        this.httpMethod = "PUT";
        this.playlistId = playlistId;
        this.parentProductId = parentProductId;
        // The session token is sent only as a "Session" header, and the builder has already
        // ensured it is non-null.
        this.headers.add(new Pair("Session", sessionToken));
    }

    @Override
    public String buildUrl(String apiKey) {
        // The path resource is a format pattern filled in order with playlistId and then
        // parentProductId. Locale.ENGLISH keeps the number's digits the same whatever the device
        // locale; for example, playlist "abc" and product 42 fill the two placeholders with abc
        // and 42.
        return new StringBuilder(baseUrlV6)
                .append(String.format(Locale.ENGLISH, appContext.getString(R.string.addToPlaylistPath), playlistId, parentProductId))
                .toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.ADD_TO_CONSUMER_PLAYLIST_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new AddToPlaylistResponse();
    }

    /**
     * Adds nothing to BaseRequest.Response. The outcome is carried only by what the base type records.
     */
    public static class AddToPlaylistResponse extends BaseRequest.Response {

    }

    public static class AddToPlaylistRequestBuilder {

        private String apiKey;
        private String appLanguage;
        private String sessionToken;
        private String playlistId;
        /**
         * Starts at UNSET_VALUE, so a builder whose setParentProductId was never called fails in
         * build.
         */
        private int parentProductId = -1;
        private static final int UNSET_VALUE = -1;

        public AddToPlaylistRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (appLanguage == null) {
                throw new RequestException("AppLanguage cannot be null");
            }

            if (sessionToken == null) {
                throw new RequestException("Session cannot be null");
            }

            if (playlistId == null) {
                throw new RequestException("PlaylistId cannot be null");
            }

            // Any value of -1 or below is rejected: the default -1 throws, while 0 and 42 both
            // pass.
            if (parentProductId <= UNSET_VALUE) {
                throw new RequestException("ParentProductId must be greater than or equal to 0");
            }

            return new AddToPlaylistRequest(apiKey, appLanguage, sessionToken, playlistId, parentProductId);
        }

        public AddToPlaylistRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public AddToPlaylistRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public AddToPlaylistRequestBuilder setParentProductId(int parentId) {
            this.parentProductId = parentId;
            return this;
        }

        public AddToPlaylistRequestBuilder setPlaylistId(String playlistId) {
            this.playlistId = playlistId;
            return this;
        }

        public AddToPlaylistRequestBuilder setSession(String session) {
            this.sessionToken = session;
            return this;
        }
    }
}
