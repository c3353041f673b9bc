/*
 * Builds a search call from collected inputs and parses its results into items. The Builder
 * collects the key, language and search text and checks them, then the private constructor copies
 * them into the request. generateHttpRequestUrl percent-encodes the search text into a resource
 * path template appended to BASE_V6_URL. It then adds width, svod country id, stream type and
 * support flags as query parameters through NetworkHelper.QueryUrlBuilder. getResponse supplies a
 * Response whose parseResponse turns each element of the results array into a BaseItemV7.
 * getRequestType identifies the call by the ordinal of SEARCH_V7.
 */
package com.obratia.networking.requests.v7;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.v7.BaseItemV7;
import com.obratia.networking.requests.ApiRequest;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequestV7 extends ApiRequest
{
    /**
     * Raw search text as given to the Builder; encoding happens only when the URL is generated.
     */
    private String mSearch;
    private int mWidth;
    private int mSvodCountryId;
    private String mSupportFlags;
    private int mStreamType;

    public String getSearch() {
        return mSearch;
    }

    @Override
    public ApiResponse getResponse(){
        return new SearchRequestV7.Response();
    }

    @Override
    public String generateHttpRequestUrl(String requestUrl) {
        StringBuilder sb = new StringBuilder(BASE_V6_URL);
        // The search text is percent-encoded before it is placed into the path template. The
        // Builder only requires it to be non-null.
        sb.append(String.format(Locale.ENGLISH,
                APPLICATION_CONTEXT.getString(R.string.v7_search_request_string),
                Uri.encode(mSearch)));
        // The query builder starts from a path that already holds the encoded search text.
        // Parameters are added in a fixed order: width, svod country id, stream type, then support
        // flags. Int values never set in the Builder arrive here as 0.
        NetworkHelper.QueryUrlBuilder queryUrlBuilder = new NetworkHelper.QueryUrlBuilder(sb.toString());
        queryUrlBuilder.addParam(APPLICATION_CONTEXT.getString(R.string.parameter_width), mWidth);
        queryUrlBuilder.addParam(APPLICATION_CONTEXT.getString(R.string.parameter_svod_country_id), mSvodCountryId);
        queryUrlBuilder.addParam(APPLICATION_CONTEXT.getString(R.string.parameter_stream_type), mStreamType);
        queryUrlBuilder.addParam(APPLICATION_CONTEXT.getString(R.string.parameter_support_flags), mSupportFlags);
        return queryUrlBuilder.build();
    }

    @Override
    public int getRequestType(){
        return ServiceConstants.ApiRequestCode.SEARCH_V7.ordinal();
    }

    public static class Response extends ApiResponse
    {
        private static final String RESULTS_KEY = "results";

        /**
         * Starts empty rather than null, so a response without results yields an empty list.
         * getResults hands back this same list object.
         */
        private ArrayList<BaseItemV7> mResults;

        public Response() {
            mResults = new ArrayList<>();
        }

        @Override
        protected void parseResponse(JSONObject response) throws JSONException {
            // optJSONArray returns null when the key is missing or is not an array, which leaves
            // mResults empty. getJSONObject throws JSONException for any element that is not an
            // object, and that stops the parse part way.
            JSONArray resultsArray = response.optJSONArray(RESULTS_KEY);
            if (resultsArray != null) {
                for (int i = 0; i < resultsArray.length(); i++) {
                    JSONObject resultObj = resultsArray.getJSONObject(i);
                    // DONT CHECK HERE JUST ADD
                    BaseItemV7 baseItem = new BaseItemV7(resultObj);
                    mResults.add(baseItem);
                }
            }
        }
        public ArrayList<BaseItemV7> getResults() {
            return mResults;
        }
    }

    public static class Builder
    {
        private String mApiKey;
        private String mLanguage;
        private String mSearch;
        private int mWidth;
        private int mSvodCountryId = 0;
        private String mSupportFlags;
        private int mStreamType = 0;

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }
        public Builder setLanguage(String lang) {
            mLanguage = lang;
            return this;
        }
        public Builder setSearch(String search) {
            mSearch = search;
            return this;
        }
        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }
        public Builder setSvodCountryId(int SvodCountryId) {
            mSvodCountryId = SvodCountryId;
            return this;
        }
        /**
         * Joins the list with commas and no spaces, so ["a", "b", "c"] gives "a,b,c" and a single
         * element gives just that element. A null or empty list leaves any earlier value
         * untouched, which is null if never set.
         */
        public Builder setSupportFlags(ArrayList<String> supportedFlags) {
            if (supportedFlags != null && !supportedFlags.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < supportedFlags.size(); i++) {
                    sb.append(supportedFlags.get(i));
                    if (i < supportedFlags.size() - 1) {
                        sb.append(",");
                    }
                }
                mSupportFlags = sb.toString();
            }
            return this;
        }

        public Builder setStreamType(int streamType){
            mStreamType = streamType;
            return this;
        }

        /**
         * Only key, language and search text are checked. Width, svod country id and stream type
         * may stay 0, and support flags may stay null.
         */
        public SearchRequestV7 createSearchRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }
            if (mLanguage == null) {
                throw new ApiRequestException("AppLang cannot be null");
            }
            if (mSearch == null) {
                throw new ApiRequestException("Search cannot be null");
            }
            return new SearchRequestV7(mApiKey, mLanguage, mSearch, mWidth, mSvodCountryId, mSupportFlags, mStreamType);
        }
    }

    /**
     * Private, so instances come only from Builder.createSearchRequest after its null checks.
     */
    private SearchRequestV7(String apiKey, String lang, String search, int width, int svodCountryId, String supportFlags, int streamType)
    {
        super(apiKey, lang);
        mSearch = search;
        mWidth = width;
        mSvodCountryId = svodCountryId;
        mSupportFlags = supportFlags;
        mStreamType = streamType;
    }

}
