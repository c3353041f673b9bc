/*
 * Requests catalog metadata for one parent product and wraps the reply in a ContentDetails tagged
 * with that product id. The Builder validates the ids. The request builds a path from the parent
 * id plus an optional extra segment, then appends four numeric query parameters. createResponse
 * passes the parent id to the response so that onJsonParsed can stamp it onto the parsed details.
 * No session header is sent.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.ContentDetails;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieMetadataRequest extends BaseRequest {

    private int parentProductId;
    private String extraParam;

    //All of these are without getters, but they have their respective builders
    private int productId;
    private int svodCountryId;
    private int contentId;
    private int countryId;

    private MovieMetadataRequest(String apiKey, String appLang, int parentProductId, String extraParam, int productId, int svodCountryId, int contentId, int countryId) {
        super(apiKey, appLang);
        this.parentProductId = parentProductId;
        this.extraParam = extraParam;

        this.productId = productId;
        this.svodCountryId = svodCountryId;
        this.contentId = contentId;
        this.countryId = countryId;

        // Every instance is created with force refresh on, and the Builder has no setting to turn
        // it off.
        setForceRefresh(true);
    }

    public int getParentProductId() {
        return parentProductId;
    }

    @Override
    public String buildUrl(String apiKey) {
        StringBuilder stringBuilder = new StringBuilder(baseUrlV6);
        stringBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.movie_metadata_v6_path), parentProductId));

        // The extra segment, built from its own path template, is appended only when
        // NetworkHelper.isNullOrEmptyString returns false.
        if (!NetworkHelper.isNullOrEmptyString(extraParam)) {
            stringBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.movie_metadata_extra_path), extraParam));
        }

        // Query parameters are added after the full path, so the extra segment stays ahead of the
        // query string.
        NetworkHelper.QueryUrlBuilder queryUrlBuilder = new NetworkHelper.QueryUrlBuilder(stringBuilder.toString());
        // build does not check productId or contentId, so if they are never set they reach
        // addParam as Integer.MIN_VALUE.
        queryUrlBuilder.addParam(appContext.getString(R.string.product_id_param), productId);
        queryUrlBuilder.addParam(appContext.getString(R.string.svod_country_id_param), svodCountryId);
        queryUrlBuilder.addParam(appContext.getString(R.string.content_id_param), contentId);
        queryUrlBuilder.addParam(appContext.getString(R.string.country_id_param), countryId);

        return queryUrlBuilder.build();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.REQUEST_MOVIE_METADATA_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        // Hands the request's parent id to the response, because onJsonParsed receives only the
        // JSON.
        return new MovieMetadataResponse(getParentProductId());
    }

    public static class MovieMetadataResponse extends BaseRequest.Response implements Serializable {

        private static final long DEFAULT_SERIAL_SUFFIX = 7377422745396389632L;
        private int parentProductId;
        private ContentDetails metadata;

        public MovieMetadataResponse(int parentProductId) {
            this.parentProductId = parentProductId;
        }

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {
            // ContentDetails parses the whole root object, and setParentProductId then records the
            // id taken from the request.
            metadata = new ContentDetails(jsonObject);
            metadata.setParentProductId(parentProductId);
        }

        public ContentDetails getMetadata() {
            return metadata;
        }
    }

    public static class Builder {

        private static final int DEFAULT_ZERO = 0;

        private String apiKey;
        private String appLang;
        private int parentProductId = DEFAULT_ZERO;
        private String extraParam;
        /**
         * Integer.MIN_VALUE marks the four query ids as unset; build rejects it for svodCountryId
         * and countryId, so those two must be set to zero or more.
         */
        private int productId = Integer.MIN_VALUE;
        private int svodCountryId = Integer.MIN_VALUE;
        private int contentId = Integer.MIN_VALUE;
        private int countryId = Integer.MIN_VALUE;


        /**
         * Example: parentProductId 12 with svodCountryId 3 and countryId never set passes the
         * first four checks, then throws "Country id cannot be less than 0" because MIN_VALUE is
         * negative.
         */
        public MovieMetadataRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            } else if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            } else if (parentProductId <= 0) {
                throw new RequestException("ParentProductId must be greater than 0");
            } else if (svodCountryId < 0) {
                throw new RequestException("Svod country id cannot be less than 0");
            } else if (countryId < 0) {
                throw new RequestException("Country id cannot be less than 0");
            }

            return new MovieMetadataRequest(apiKey, appLang, parentProductId, extraParam, productId, svodCountryId, contentId, countryId);
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setExtraParam(String extraParam) {
            this.extraParam = extraParam;
            return this;
        }

        public Builder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public Builder setCountryId(int countryId) {
            this.countryId = countryId;
            return this;
        }

        public Builder setProductId(int productId) {
            this.productId = productId;
            return this;
        }

        public Builder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }

        public Builder setContentId(int contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder setSvodCountryId(int svodCountryId) {
            this.svodCountryId = svodCountryId;
            return this;
        }
    }
}
