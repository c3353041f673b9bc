/*
 * Forms the URL by formatting the parent product id into a path resource, then hands the entire
 * JSON body to MetadataV6 for parsing. Requests can only be created through the Builder, which
 * checks that every value is set before the private constructor runs.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.data.v6.MetadataV6;
import com.obratia.networking.requests.ApiRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the V6 metadata of one title, by its parent product id, in the request API of the
 * earlier generation: the answer arrives as a {@link Metadata} response through the request's
 * NetworkResponseListener.
 */
public class MetadataRequestV6 extends ApiRequest {
    private final int mParentProductId;

    /**
     * Private so that every instance passes the Builder's checks. This request adds no session
     * header.
     */
    private MetadataRequestV6(String apiKey, String appLanguage, int parentProductId) {
        super(apiKey, appLanguage);
        mParentProductId = parentProductId;
    }

    public int getParentProductId() {
        return mParentProductId;
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.REQUEST_MOVIE_METADATA_V6.ordinal();
    }

    @Override
    public ApiResponse getResponse() {
        return new Metadata();
    }

    @Override
    public String generateHttpRequestUrl(String timeStamp) {
        // Locale.ENGLISH keeps the formatted id in ASCII digits whatever the device locale.
        return BASE_V6_URL + String.format(Locale.ENGLISH,
                APPLICATION_CONTEXT.getString(R.string.movie_metadata_v6_path), mParentProductId);
    }

    public static class Builder {
        private String mApiKey;
        private String mLanguage;
        /**
         * Boxed so that an unset id stays null and can be told apart from a real id of 0.
         */
        private Integer mParentProductId;

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public Builder setLanguage(String language) {
            mLanguage = language;
            return this;
        }

        public Builder setParentProductId(int parentProductId) {
            mParentProductId = parentProductId;
            return this;
        }

        /**
         * The checks run in the order key, language, parent id, and the first missing value is
         * thrown. For example, a builder given only a key and a language throws "ParentProductId
         * cannot be null". A builder can be reused, since creating a request does not reset its
         * fields.
         */
        public MetadataRequestV6 createMetadataRequestV6() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }
            if (mLanguage == null) {
                throw new ApiRequestException("AppLang cannot be null");
            }
            if (mParentProductId == null) {
                throw new ApiRequestException("ParentProductId cannot be null");
            }
            return new MetadataRequestV6(mApiKey, mLanguage, mParentProductId);
        }
    }

    /**
     * The title's metadata, parsed from the whole response body.
     */
    public static class Metadata extends ApiResponse {
        private MetadataV6 mMetadata;

        @Override
        protected void parseResponse(JSONObject response) throws JSONException {
            mMetadata = new MetadataV6(response);
        }

        public MetadataV6 getMetadata() {
            return mMetadata;
        }
    }
}
