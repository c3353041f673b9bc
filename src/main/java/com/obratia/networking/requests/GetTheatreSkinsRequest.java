/*
 * Requests the list of theatre skins for a session and device, and turns the reply into
 * TheaterSkinItem objects. The Builder checks the API key, session and device model before it
 * creates the request. generateHttpRequestUrl appends a formatted template to BASE_URL using those
 * values, the caller's language and the Android release. getResponse returns a new
 * ApiDownloadResponse, which builds one TheaterSkinItem for each element of the reply's skins
 * array.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.data.TheaterSkinItem;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTheatreSkinsRequest extends ApiDownloadRequest {

    private String mApiKey;
    private String mSession;
    private String mDeviceModel;

    public static class Builder {

        private String mApiKey;
        private String mSession;
        private String mDeviceModel;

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

        public GetTheatreSkinsRequest createGetTheatreSkinsRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }
            if (mSession == null) {
                throw new ApiRequestException("Session cannot be null");
            }
            if (mDeviceModel == null) {
                throw new ApiRequestException("DeviceModel cannot be null");
            }
            return new GetTheatreSkinsRequest(mApiKey, mSession, mDeviceModel);
        }

    }

    private GetTheatreSkinsRequest(String apiKey, String session, String deviceModel) {
        mApiKey = apiKey;
        mSession = session;
        mDeviceModel = deviceModel;
    }

    @Override
    public String generateHttpRequestUrl(String appLang) {
        final StringBuilder requestUrl = new StringBuilder(BASE_URL);
        // The language comes from the appLang argument, not from a stored field. Template order:
        // API key, session, language, device model, Android release.
        requestUrl.append(String.format(Locale.ENGLISH, APPLICATION_CONTEXT.getString(R.string.get_theatre_skins_request_string), mApiKey, mSession, appLang, mDeviceModel, Build.VERSION.RELEASE));
        return requestUrl.toString();
    }

    @Override
    public ApiResponse getResponse() {
        // Each call makes a new response object, so a list parsed by one call is not shared with
        // another.
        return new ApiDownloadResponse();
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.GET_THEATRE_SKINS.ordinal();
    }

    public static class ApiDownloadResponse extends ApiResponse {
        private static final String THEATRE_SKINS_KEY = "TheatreSkins";
        private ArrayList<TheaterSkinItem> mSkinList;

        /**
         * The list is created up front, so getSkinList returns an empty list rather than null when
         * the reply has no skins array.
         */
        public ApiDownloadResponse() {
            mSkinList = new ArrayList<>();
        }

        @Override
        protected final void parseResponse(JSONObject data) throws JSONException {

            JSONArray array = data.optJSONArray(THEATRE_SKINS_KEY);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException when an element is not an object, which
                    // ends the parse; skins added before that element stay in the list.
                    final JSONObject themeInfo = array.getJSONObject(i);
                    final TheaterSkinItem theme = new TheaterSkinItem(themeInfo);
                    mSkinList.add(theme);
                }
            }
        }

        public ArrayList<TheaterSkinItem> getSkinList() {
            return mSkinList;
        }
    }
}
