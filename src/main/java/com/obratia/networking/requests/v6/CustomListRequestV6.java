package com.obratia.networking.requests.v6;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.v6.VAMItem;
import com.obratia.networking.requests.ApiRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Calls the Custom List V6 API web service to allow an application to retrieve titles from one of
 * the Kimono custom list feeds.</p>
 *
 * <p>Note: Many optional parameters are not included in this request. Versions of
 * these may have to be included if they are ever required.</p>
 */
public class CustomListRequestV6 extends ApiRequest {
    private String mCustomListId;
    private boolean mKids;
    private int mPackshotWidth;
    private int mPageSize;
    private int mPageNumber;
    private int mSvodCountryId;
    private int mStreamType;


    /**
     * This constructor is public, unlike the others in this package, so direct callers skip the
     * builder's null checks.
     */
    public CustomListRequestV6(String apiKey, String appLanguage, String customListId, boolean kids,
                               int packshotWidth, int pageSize, int pageNumber, int svodCountryId, int streamType) {
        super(apiKey, appLanguage);
        mCustomListId = customListId;
        mKids = kids;
        mPackshotWidth = packshotWidth;
        mPageSize = pageSize;
        mPageNumber = pageNumber;
        mSvodCountryId = svodCountryId;
        mStreamType = streamType;
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String urlToUse) throws ApiRequestException {
        // Locale.ENGLISH keeps the formatted numbers in ASCII digits whatever the device locale,
        // so the query values stay readable by the service. The custom list id is inserted as
        // given, without URL encoding.
        StringBuilder urlBuilder = new StringBuilder(BASE_V6_URL);
        // Arguments follow the placeholder order of the URL format string.
        urlBuilder.append(String.format(Locale.ENGLISH, APPLICATION_CONTEXT.getString(R.string.v6_custom_list_request_string),
                mCustomListId,
                mPageSize,
                mPageNumber,
                mKids,
                mPackshotWidth,
                mSvodCountryId,
                mStreamType));

        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        // The request code is the enum constant's ordinal, so reordering ApiRequestCode changes
        // this value.
        return ServiceConstants.ApiRequestCode.CUSTOM_LIST_REQUEST_V6.ordinal();
    }

    public static class Builder {

        private static final int UNSET_ID = -1;

        private String mApiKey;
        private String mLanguage;
        private String mCustomListId;
        /**
         * When unset, kid friendly is false and packshot width, page size and page number are 0.
         * These defaults are still written into the URL.
         */
        private boolean mKidFriendly;
        private int mPackshotWidth;
        private int mPageSize;
        private int mPageNumber;
        /**
         * The SVOD country id and stream type also default to 0 and are always sent.
         */
        private int mSvodCountryId = 0;
        private int mStreamType = 0;

        /**
         * Sets the API key to be used for the request which is mandatory.
         *
         * @param apiKey The API key to be used for the request.
         *
         * @return The builder instance used for the building of RequestCustomList web service.
         *
         * @see #mApiKey
         */
        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        /**
         * Sets the language which this request is for, which is mandatory.
         *
         * @param appLanguage The appLanguage to be sent to the API.
         *
         * @return The builder instance used for the building of RequestCustomList web service.
         */
        public Builder setLanguage(String appLanguage) {
            mLanguage = appLanguage;
            return this;
        }

        /**
         * Sets the custom list id which is used as the feed key for the request.
         *
         * @return The builder instance used for the building of the RequestCustomList web service.
         */
        public Builder setCustomListId(String customListId) {
            mCustomListId = customListId;
            return this;
        }

        /**
         * Sets a boolean value representing if the request should return only kid friendly titles.
         *
         * @param kidFriendly A boolean representing if only kid friendly titles should be returned.
         *
         * @return The builder instance used for the building of the RequestCustomList web service.
         *
         * @see #mKidFriendly
         */
        public Builder setKidFriendly(boolean kidFriendly) {
            mKidFriendly = kidFriendly;
            return this;
        }

        /**
         * Sets the expected package shot width of the retrieved cover arts.
         *
         * @param packShotWidth The package shot width to return.
         *
         * @return The builder instance used for the building of the RequestCustomList web service.
         *
         * @see #mPackshotWidth
         */
        public Builder setPackshotWidth(int packShotWidth) {
            mPackshotWidth = packShotWidth;
            return this;
        }

        /**
         * Sets the maximum size of titles to be returned per request.
         *
         * @param pageSize Maximum size of the page to return.
         *
         * @return The builder instance used for the building of the RequestCustomList web service.
         *
         * @see #mPageSize
         */
        public Builder setPageSize(int pageSize) {
            mPageSize = pageSize;
            return this;
        }

        /**
         * Sets the pagination in conjunction with above {@link #mPageSize} member variable.
         *
         * @param pageNumber Pagination page number.
         *
         * @return The builder instance used for the building of the RequestCustomList web service.
         *
         * @see #mPageNumber
         */
        public Builder setPageNumber(int pageNumber) {
            mPageNumber = pageNumber;
            return this;
        }

        /**
         * Sets the svod country id to check which titles are available for streaming on that SVOD.
         *
         * @param svodCountryId The svod country id.
         *
         * @return The builder instance used for the building of the RequestCustomList web service.
         *
         * @see #mSvodCountryId
         */
        public Builder setSvodCountryId(int svodCountryId) {
            mSvodCountryId = svodCountryId;
            return this;
        }

        /**
         * Sets the stream type to be sent to the API.
         *
         * @param streamType The stream type.
         *
         * @return The builder instance used for the building of the RequestCustomList web service.
         *
         * @see #mStreamType
         */
        public Builder setStreamType(int streamType) {
            mStreamType = streamType;
            return this;
        }

        /**
         * Creates a CustomListRequest object with the properties given to this builder.
         *
         * @return The {@link CustomListRequestV6} object that was built.
         *
         * @throws ApiRequestException
         */
        public CustomListRequestV6 createCustomListRequest() throws ApiRequestException {
            // Only the key, language and list id are checked. The int values are passed on
            // unchecked, including zero and negative numbers.
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }
            if (mLanguage == null) {
                throw new ApiRequestException("AppLang cannot be null");
            }
            if (mCustomListId == null) {
                throw new ApiRequestException("CustomListId cannot be null");
            }

            // Rest are optional
            return new CustomListRequestV6(mApiKey, mLanguage, mCustomListId, mKidFriendly,
                    mPackshotWidth, mPageSize, mPageNumber, mSvodCountryId, mStreamType);
        }

    }

    public static class Response extends ApiResponse implements Serializable {

        /**
         * Keep this value fixed while the fields stay compatible. Changing it stops previously
         * serialized responses from loading.
         */
        private static final long serialVersionUID = -4109788788737620007L;

        // Item list key
        private static final String VAM_KEY = "vam";

        // Type of list key
        private static final String LIST_TYPE_KEY = "listType";

        private ArrayList<VAMItem> mVAMItems;
        private String mListType;

        public Response() {
            mVAMItems = new ArrayList<>();
        }

        @Override
        protected void parseResponse(JSONObject json) throws JSONException
        {
            // Unlike the other responses here, this calls the base parser first, so the shared
            // response fields are read as well.
            super.parseResponse(json);

            JSONObject vam = null;

            // optJSONArray returns null when "vam" is absent or not an array. In that case the
            // item list stays empty and parsing does not fail.
            JSONArray vamJsonArray = json.optJSONArray(VAM_KEY);
            if (vamJsonArray != null) {
                for (int i = 0; i < vamJsonArray.length(); i++) {
                    // Retrieve the data for the ith title from the JSONArray
                    vam = vamJsonArray.optJSONObject(i);
                    // optJSONObject yields null for an element that is not an object, and that
                    // null is passed to VAMItem as is.
                    VAMItem ite = new VAMItem(vam);
                    mVAMItems.add(ite);
                }
            }

            // The list type is read after the items, so a failure while parsing items leaves it
            // unset.
            mListType =NetworkHelper.optNullableString(json, LIST_TYPE_KEY);
        }

        /**
         * Returns an ArrayList containing all the vam items returned by the response.
         */
        public ArrayList<VAMItem> getVAMItems() {
            // Returns the list itself, not a copy.
            return mVAMItems;
        }

        /**
         * Returns a string containing list type.
         */
        public String getListType() {
            return mListType;
        }
    }
}
