/*
 * Requests a one-time download code for a movie, or for one episode of it, at a given definition,
 * and reads the code from the reply. The Builder gathers three strings and three ints. Movie id
 * and episode number start at -1 to mean unset. Create rejects null strings and an unset movie id,
 * generateHttpRequestUrl chooses between two resource templates by whether an episode was given,
 * and the Response requires the code to be present.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOneTimeDownloadCodePlusRequest extends ApiDownloadRequest {

    /**
     * Sentinel used both as the builder's default for movie and episode and as the test that picks
     * the URL template.
     */
    private static final int UNSET_ID = -1;
    private String mApiKey;
    private String mSession;
    private String mDeviceModel;

    private final int mMovieId;
    private final int mDefinition;
    private final int mEpisodeNum;

    private GetOneTimeDownloadCodePlusRequest(String apiKey, String session, String deviceModel, int movieId, int definition, int episodeNum) {
        mMovieId = movieId;
        mDefinition = definition;
        mEpisodeNum = episodeNum;
        mApiKey = apiKey;
        mSession = session;
        mDeviceModel = deviceModel;
    }

    @Override
    public String generateHttpRequestUrl(String playToken) {
        StringBuilder httpUrl = new StringBuilder(BASE_URL);
        // Example: setMovieId(42) without setEpisodeNum keeps mEpisodeNum at -1, so the plain
        // template gets seven arguments. With setEpisodeNum(3), any value other than -1 picks the
        // episodic template, whose eight arguments place the episode between movie id and
        // definition.
        if (mEpisodeNum == UNSET_ID) {
            httpUrl.append(String.format(Locale.ENGLISH,
                    APPLICATION_CONTEXT.getString(R.string.get_one_time_download_code_plus_request_string),
                    mApiKey, mSession, playToken, mMovieId, mDefinition, mDeviceModel, Build.VERSION.RELEASE));
        } else {
            httpUrl.append(String.format(Locale.ENGLISH,
                    APPLICATION_CONTEXT.getString(R.string.get_one_time_download_code_plus_request_string_episodic),
                    mApiKey, mSession, playToken, mMovieId, mEpisodeNum, mDefinition, mDeviceModel, Build.VERSION.RELEASE));
        }

        return httpUrl.toString();
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.GET_ONE_TIME_DOWNLOAD_REQUEST_CODE.ordinal();
    }

    public static class Builder {

        private int mMovieId = UNSET_ID;
        /**
         * Defaults to 0 and is never validated, so an unset definition is sent as 0.
         */
        private int mDefinition;
        private int mEpisodeNum = UNSET_ID;

        private String mApiKey;
        private String mSession;
        private String mDeviceModel;

        public Builder() {

        }

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public Builder setSession(String session) {
            mSession = session;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            mDeviceModel = deviceModel;
            return this;
        }

        public Builder setMovieId(int movieId) {
            mMovieId = movieId;
            return this;
        }

        public Builder setDefinition(int definition) {
            mDefinition = definition;
            return this;
        }

        public Builder setEpisodeNum(int episodeNum) {
            mEpisodeNum = episodeNum;
            return this;
        }

        public GetOneTimeDownloadCodePlusRequest createGetOneTimeDownloadCodePlusRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }

            if (mSession == null) {
                throw new ApiRequestException("Session cannot be null");
            }

            if (mDeviceModel == null) {
                throw new ApiRequestException("DeviceModel cannot be null");
            }

            // Any id at or below -1 is rejected, so the default -1 fails here and setMovieId is
            // required; 0 is accepted. The check runs after the three null checks.
            if (mMovieId <= UNSET_ID) {
                throw new ApiRequestException("MovieId must be greater than or equal to 0");
            }

            return new GetOneTimeDownloadCodePlusRequest(mApiKey, mSession, mDeviceModel, mMovieId, mDefinition, mEpisodeNum);
        }
    }

    public static class Response extends ApiDownloadResponse {

        private static final String MOVIE_DOWNLOAD_CODE_KEY = "Code";

        private String mRequestCode;

        @Override
        protected void parseApiResponse(JSONObject response) throws JSONException {
            // Unlike the opt getters used elsewhere, getString throws JSONException when Code is
            // absent, so the parse fails instead of leaving the code null.
            mRequestCode = response.getString(MOVIE_DOWNLOAD_CODE_KEY);
        }

        public String getRequestCode() {
            return mRequestCode;
        }
    }
}
