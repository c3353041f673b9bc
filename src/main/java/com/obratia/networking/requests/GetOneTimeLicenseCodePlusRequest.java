/*
 * Builds the server URL that asks for a one-time license code for a movie, or for one episode of
 * it, and reads that code from the reply. A caller fills the Builder, and its create method checks
 * the required values before making the request object. generateHttpRequestUrl appends a formatted
 * query to BASE_URL and picks the episodic template only when an episode number was given.
 * getResponse hands out a fresh Response, whose parseResponse reads the one code string.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOneTimeLicenseCodePlusRequest extends ApiDownloadRequest {

    /**
     * -1 means "not set" for movie id and episode number. The builder starts both at this value,
     * so an unset movie id fails validation and an unset episode selects the non-episodic URL.
     */
    private final static int UNSET_ID = -1;
    private String mApiKey;
    private String mSession;
    private String mDeviceModel;
    private final int mMovieId;
    private final int mDefinition;
    private final int mEpisodeNum;

    public static class Builder {
        private String mApiKey;
        private String mSession;
        private String mDeviceModel;
        private int mMovieId = UNSET_ID;
        /**
         * Definition has no "not set" value and is never checked, so it is sent as 0 when the
         * caller does not set it.
         */
        private int mDefinition;
        private int mEpisodeNum = UNSET_ID;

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

        public GetOneTimeLicenseCodePlusRequest createGetOneTimeLicenseCodePlusRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }
            if (mSession == null) {
                throw new ApiRequestException("Session cannot be null");
            }
            if (mDeviceModel == null) {
                throw new ApiRequestException("DeviceModel cannot be null");
            }
            // Any id at or below -1 is rejected, so 0 is the smallest movie id accepted. For
            // example, a builder whose movie id was never set still holds -1 and throws here.
            if (mMovieId <= UNSET_ID) {
                throw new ApiRequestException("MovieId must be greater than or equal to 0");
            }
            return new GetOneTimeLicenseCodePlusRequest(mApiKey, mSession, mDeviceModel, mMovieId, mDefinition, mEpisodeNum);
        }

    }

    private GetOneTimeLicenseCodePlusRequest(String apiKey, String session, String deviceModel, int movieId, int definition, int episodeNum) {
        mMovieId = movieId;
        mDefinition = definition;
        mEpisodeNum = episodeNum;
        mApiKey = apiKey;
        mSession = session;
        mDeviceModel = deviceModel;
    }

    @Override
    public String generateHttpRequestUrl(String appLang) {
        final StringBuilder requestUrl = new StringBuilder(BASE_URL);
        // Only exactly -1 counts as non-episodic; any other value, such as 0 or -2, takes the
        // episodic branch. Locale.ENGLISH keeps the numbers as ASCII digits whatever the device
        // locale is.
        if (mEpisodeNum == UNSET_ID) {
            //nonepisodic
            requestUrl.append(String.format(Locale.ENGLISH, APPLICATION_CONTEXT.getString(R.string.get_one_time_license_code_plus_request_string), mApiKey, mSession, appLang, mMovieId, mDefinition, mDeviceModel, Build.VERSION.RELEASE));
        } else {
            // The episodic template takes the episode number between the movie id and the
            // definition, so these arguments must stay in the order the string resource expects.
            requestUrl.append(String.format(Locale.ENGLISH, APPLICATION_CONTEXT.getString(R.string.get_one_time_license_code_plus_request_string_episodic), mApiKey, mSession, appLang, mMovieId, mEpisodeNum, mDefinition, mDeviceModel, Build.VERSION.RELEASE));
        }
        return requestUrl.toString();
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.GET_ONE_TIME_LICENSE_REQUEST_CODE.ordinal();
    }

    public static class Response extends ApiResponse {
        private final static String REQUEST_CODE_KEY = "Code";

        private String mRequestCode;

        @Override
        protected void parseResponse(JSONObject data) throws JSONException {
            // getString throws JSONException when "Code" is missing, so a reply without a code
            // fails to parse instead of leaving the code null.
            mRequestCode = data.getString(REQUEST_CODE_KEY);
        }

        public String getRequestCode() {
            return mRequestCode;
        }
    }

}
