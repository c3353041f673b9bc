package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import java.util.Locale;

/**
 * <p>Calls the DeleteFromConsumerPlaylist V6 API web service to allow the host application to delete a title from
 * a particular playlist.</p>
 *
 * <p>Note: the request requires a Session.</p>
 */
public class DeleteFromConsumerPlaylistRequest extends ApiRequest {

    private String mPlaylistId;
    private int mParentProductId;


    private DeleteFromConsumerPlaylistRequest(String apiKey, String appLanguage, String session,
                                        String playlistId, int parentProductId) {
        super(apiKey, appLanguage);
        // There is no body; the playlist id and product id both go into the URL, and the session
        // is sent as a header.
        mRequestMethod = "DELETE";
        mPlaylistId = playlistId;
        mParentProductId = parentProductId;
        mHeaders.add(new Pair<>("Session", session));
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String urlToUse) {
        StringBuilder builder = new StringBuilder(BASE_V6_URL);
        // Locale.ENGLISH keeps the product id in ASCII digits. The playlist id is inserted as
        // given, without URL encoding.
        builder.append(String.format(Locale.ENGLISH,
                APPLICATION_CONTEXT.getString(R.string.v6_delete_from_consumer_playlist_request_string),
                mPlaylistId,
                mParentProductId));
        return builder.toString();
    }

    @Override
    public int getRequestType() {
        // The request code is the enum constant's ordinal, so reordering ApiRequestCode changes
        // this value.
        return ServiceConstants.ApiRequestCode.DELETE_FROM_CONSUMER_PLAYLIST_V6.ordinal();
    }

    /**
     * Builder used to construct a valid delete from consumer playlist request.
     */
    public static class Builder {
        /**
         * A value of -1 marks the product id as not yet set.
         */
        private static final int UNSET_ID = -1;

        private String mApiKey;
        private String mAppLanguage;
        private String mSession;
        private String mPlaylistId;
        private int mParentProductId;

        public Builder() {
            // Starting at UNSET_ID makes a forgotten setParentProductId call fail in
            // createDeleteFromConsumerPlaylistRequest.
            mParentProductId = UNSET_ID;
        }

        /**
         * Sets the API key to be used for the request which is mandatory.
         *
         * @param apiKey The API key to be used for the request.
         *
         * @return The builder instance used for the building of the delete from consumer playlist request.
         *
         * @see #mApiKey
         */
        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        /**
         * Sets the app language to use for the request which is mandatory.
         *
         * @param appLanguage The language code to be used for the request.
         *
         * @return The builder instance used for the building the delete from consumer playlist request.
         *
         * @see #mAppLanguage
         */
        public Builder setAppLanguage(String appLanguage) {
            mAppLanguage = appLanguage;
            return this;
        }

        /**
         * Sets the session to use for the request which is mandatory.
         *
         * @param session The session to be used for the request.
         *
         * @return The builder instance used for the building the delete from consumer playlist request.
         *
         * @see #mSession
         */
        public Builder setSession(String session) {
            mSession = session;
            return this;
        }

        /**
         * Sets the id of the playlist that will be deleted from. Mandatory input.
         *
         * @param playlistId The playlist id.
         *
         * @return The builder instance used for the building the delete from consumer playlist request.
         *
         * @see #mPlaylistId
         */
        public Builder setPlaylistId(String playlistId) {
            mPlaylistId = playlistId;
            return this;
        }

        /**
         * Sets the id of the product that should be deleted from the playlist. Mandatory input.
         * @param parentProductId The id of the product.
         *
         * @return The builder instance used for the building the delete from consumer playlist request.
         *
         * @see #mParentProductId
         */
        public Builder setParentProductId(int parentProductId) {
            mParentProductId = parentProductId;
            return this;
        }

        /**
         * Creates a delete from playlist request object with the properties given to this builder.
         *
         * @return The {@link DeleteFromConsumerPlaylistRequest} object that was built.
         *
         * @throws ApiRequest.ApiRequestException
         */
        public DeleteFromConsumerPlaylistRequest createDeleteFromConsumerPlaylistRequest() throws ApiRequest.ApiRequestException {
            // The key, language, session and playlist id are required and checked in this order,
            // before the product id.
            if (mApiKey == null) {
                throw new ApiRequest.ApiRequestException("ApiKey cannot be null");
            }
            if (mAppLanguage == null) {
                throw new ApiRequest.ApiRequestException("AppLanguage cannot be null");
            }
            if (mSession == null) {
                throw new ApiRequest.ApiRequestException("Session cannot be null");
            }

            if (mPlaylistId == null) {
                throw new ApiRequest.ApiRequestException("PlaylistId cannot be null");
            }

            // Any value of -1 or below is rejected and 0 is accepted. For example, the unset -1
            // and a -5 both throw, while 0 passes.
            if (mParentProductId <= UNSET_ID) {
                throw new ApiRequest.ApiRequestException("ParentProductId must be greater than or equal to 0");
            }

            return new DeleteFromConsumerPlaylistRequest(mApiKey, mAppLanguage, mSession, mPlaylistId, mParentProductId);
        }
    }

    /**
     * {@link ApiResponse} implementation for the delete from consumer playlist request.
     */
    public static class Response extends ApiResponse {

        /**
         * Adds no fields and no parsing of its own.
         */
        public Response() {

        }
    }
}
