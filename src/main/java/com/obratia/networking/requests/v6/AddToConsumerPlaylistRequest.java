/*
 * Builds a PUT request whose URL is filled with a playlist id and a parent product id, and which
 * sends the session in a "Session" header. Callers go through the Builder: its create method
 * checks every field first, and only then calls the private constructor. The constructor sets the
 * method and the header. generateHttpRequestUrl then joins the v6 base URL with a resource format
 * string. The Response class adds no parsing of its own.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import java.util.Locale;

public class AddToConsumerPlaylistRequest extends ApiRequest {
    private String mPlaylistId;
    private int mParentProductId;

    /**
     * This constructor is private, so any instance has already passed the Builder's checks.
     */
    private AddToConsumerPlaylistRequest(String apiKey, String appLanguage, String session,
                                         String playlistId, int parentProductId) {
        super(apiKey, appLanguage);

        this.mRequestMethod = "PUT";

        this.mPlaylistId = playlistId;
        this.mParentProductId = parentProductId;

        // The session travels as a header, not in the URL, so it takes no part in
        // generateHttpRequestUrl.
        mHeaders.add(new Pair<String, String>("Session", session));
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String authKey) {
        StringBuilder requestUrl = new StringBuilder(BASE_V6_URL);

        // Locale.ENGLISH keeps the product id in ASCII digits whatever the device locale is; for
        // example, 42 always becomes "42". The authKey argument is not used here.
        requestUrl.append(String.format(Locale.ENGLISH, APPLICATION_CONTEXT.getString(R.string.v6_add_to_consumer_playlist_request_string),
                mPlaylistId, mParentProductId));

        return requestUrl.toString();
    }

    @Override
    public int getRequestType() {
        // The request type is the enum constant's ordinal, so reordering that enum changes this
        // number.
        return ServiceConstants.ApiRequestCode.ADD_TO_CONSUMER_PLAYLIST_V6.ordinal();
    }

    public static class Builder {
        /**
         * A parent product id of -1 means "not set"; the constructor starts from it, so leaving
         * the setter uncalled fails validation.
         */
        private static final int UNSET_ID = -1;

        private String mApiKey;
        private String mAppLanguage;
        private String mSession;
        private String mPlaylistId;
        private int mParentProductId;

        public Builder() {
            this.mParentProductId = UNSET_ID;
        }

        public Builder setApiKey(String apiKey) {
            this.mApiKey = apiKey;
            return this;
        }

        public Builder setAppLanguage(String appLanguage) {
            this.mAppLanguage = appLanguage;
            return this;
        }

        public Builder setSession(String session) {
            this.mSession = session;
            return this;
        }

        public Builder setPlaylistId(String playlistId) {
            this.mPlaylistId = playlistId;
            return this;
        }

        public Builder setParentProductId(int parentProductId) {
            this.mParentProductId = parentProductId;
            return this;
        }

        /**
         * The checks run in order and throw on the first missing field; a null playlist id is only
         * reported once api key, language and session are present.
         */
        public AddToConsumerPlaylistRequest createAddToConsumerPlaylistRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }

            if (mAppLanguage == null) {
                throw new ApiRequestException("AppLanguage cannot be null");
            }

            if (mSession == null) {
                throw new ApiRequestException("Session cannot be null");
            }

            if (mPlaylistId == null) {
                throw new ApiRequestException("PlaylistId cannot be null");
            }

            // Any value of -1 or below is rejected: -1 or -5 throws, while 0 passes.
            if (mParentProductId <= UNSET_ID) {
                throw new ApiRequestException("ParentProductId must be greater than or equal to 0");
            }

            return new AddToConsumerPlaylistRequest(mApiKey, mAppLanguage, mSession, mPlaylistId, mParentProductId);
        }
    }

    public static class Response extends ApiResponse {
    }
}
