/*
 * Builds the request URL from the category id and from whether a session is present, then parses
 * the response's feature list into Feature objects.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the features (hero banners) of one category in the request API of the earlier
 * generation: the answer arrives as a {@link Response} through the request's
 * NetworkResponseListener. The session, when given, selects the session path.
 */
public class FeaturesRequestV6 extends ApiRequest {
    private final String mSession;
    private final int mCategoryId;

    public FeaturesRequestV6(String apiKey, String appLanguage, String session, int categoryId) {
        super(apiKey, appLanguage);
        mSession = session;
        mCategoryId = categoryId;
        // The session is sent as a header only when one is given, and its presence also switches
        // the URL path in generateHttpRequestUrl.
        if (session != null) {
            mHeaders.add(new Pair<>(HEADER_SESSION, session));
        }
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.FEATURES_V6.ordinal();
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String timeStamp) {
        // The category id is formatted into the chosen path string with Locale.ENGLISH so that its
        // digits stay ASCII whatever the device locale. The result is appended to BASE_V6_URL.
        final int path = mSession != null ? R.string.FEATURES_URL_WITH_SESSION : R.string.FEATURES_URL_WITHOUT_SESSION;
        return BASE_V6_URL + String.format(Locale.ENGLISH, APPLICATION_CONTEXT.getString(path), mCategoryId);
    }

    public static class Response extends ApiResponse {
        private static final String FEATURE_LIST_KEY = "featureList";

        private ArrayList<FeaturesRequest.FeaturesResponse.Feature> mFeatureList;

        @Override
        protected void parseResponse(JSONObject response) throws JSONException {
            // optJSONArray returns null when featureList is absent or not an array, which leaves
            // an empty list rather than an error. An element that is not an object makes
            // getJSONObject throw JSONException.
            final JSONArray features = response.optJSONArray(FEATURE_LIST_KEY);
            mFeatureList = new ArrayList<>();
            if (features != null) {
                for (int i = 0; i < features.length(); i++) {
                    mFeatureList.add(new FeaturesRequest.FeaturesResponse.Feature(features.getJSONObject(i)));
                }
            }
        }

        /**
         * Null until parseResponse has run, and never null afterwards.
         */
        public ArrayList<FeaturesRequest.FeaturesResponse.Feature> getFeatureList() {
            return mFeatureList;
        }
    }
}
