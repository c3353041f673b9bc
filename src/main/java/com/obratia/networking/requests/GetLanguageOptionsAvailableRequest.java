/*
 * Asks for the application and movie languages on offer and keeps them only when the server says
 * the client is not up to date. The Builder needs just an API key and a device model, with no
 * session. Its Response extends the download response type and fills two lists in
 * parseApiResponse. Those lists stay null unless that path is reached.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.NetworkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLanguageOptionsAvailableRequest extends ApiRequest {

    private String mApiKey;
    private String mDeviceModel;

    private GetLanguageOptionsAvailableRequest(String apiKey, String deviceModel) {
        mApiKey = apiKey;
        mDeviceModel = deviceModel;
    }

    @Override
    public String generateHttpRequestUrl(String playToken) {
        // Three arguments fill the template, in the order key, device model, OS release.
        return new StringBuilder(BASE_URL).append(String.format(Locale.ENGLISH,
                APPLICATION_CONTEXT.getString(R.string.get_language_options_available_request_string),
                mApiKey, mDeviceModel, Build.VERSION.RELEASE)).toString();
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.GET_LANGUAGE_OPTIONS.ordinal();
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    public static class Builder {

        private String mApiKey;
        private String mDeviceModel;

        public Builder() {

        }

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            mDeviceModel = deviceModel;
            return this;
        }

        /**
         * Only nullness is checked, key first, so empty strings pass.
         */
        public GetLanguageOptionsAvailableRequest createGetLanguageOptionsAvailableRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }

            if (mDeviceModel == null) {
                throw new ApiRequestException("DeviceModel cannot be null");
            }

            return new GetLanguageOptionsAvailableRequest(mApiKey, mDeviceModel);
        }
    }

    public static class Response extends ApiDownloadRequest.ApiDownloadResponse {

        private static final String UP_TO_DATE = "UpToDate";
        private static final String APPLICATION_LANGUAGE = "ApplicationLanguage";
        private static final String MOVIE_LANGUAGE = "MovieLanguage";
        private static final String LANGUAGE = "Language";

        /**
         * Left null unless parsing reaches the matching array, so getter callers must handle null.
         */
        private List<String> mAppLanguages = null;
        private List<String> mMovieLanguages = null;

        @Override
        protected void parseApiResponse(JSONObject response) throws JSONException {
            // Parsing goes on only when UpToDate is exactly the string "false". Any other value,
            // including "true" or an absent key, returns early with both lists still null. Calling
            // equals on the literal keeps a null value from throwing.
            if (!"false".equals(NetworkHelper.optNullableString(response, UP_TO_DATE))) {
                return;
            }

            JSONArray appLanguages = response.optJSONArray(APPLICATION_LANGUAGE);
            if (appLanguages != null) {
                // Presized to the array length; entries keep array order.
                mAppLanguages = new ArrayList<>(appLanguages.length());
                for (int i = 0; i < appLanguages.length(); i++) {
                    // Each element must be a JSON object holding a Language field, or
                    // getJSONObject throws and the parse stops.
                    JSONObject language = appLanguages.getJSONObject(i);
                    mAppLanguages.add(NetworkHelper.optNullableString(language, LANGUAGE));
                }
            }

            // Handled independently of the app languages, so one list can be filled while the
            // other stays null.
            JSONArray movieLanguages = response.optJSONArray(MOVIE_LANGUAGE);
            if (movieLanguages != null) {
                mMovieLanguages = new ArrayList<>(movieLanguages.length());
                for (int i = 0; i < movieLanguages.length(); i++) {
                    JSONObject language = movieLanguages.getJSONObject(i);
                    mMovieLanguages.add(NetworkHelper.optNullableString(language, LANGUAGE));
                }
            }
        }

        public List<String> getAppLanguages() {
            return mAppLanguages;
        }

        public List<String> getMovieLanguages() {
            return mMovieLanguages;
        }
    }
}
