/*
 * Builds and parses the v7 movie-metadata call. The nested builder checks its inputs and hands
 * them to the private constructor. buildUrl turns the stored ids into a path plus query string.
 * createResponse gives a MovieMetadataResponse that carries the movie id, so the parsed
 * ContentDetails can be tagged with it. Because the builder is the only way to get an instance,
 * its checks in build() are the preconditions every request meets.
 */
package com.obratia.networking.requests.v7;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.content.ContentDetails;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the Movie Metadata Request for the v7 API.
 */

public class MovieMetadataRequest extends BaseRequest {

    private int movieId;
    private String filter;
    private int selectedTerritoryId;
    private int offerTerritoryId;
    private int platformId;
    private int authenticatedTerritoryId;

    /**
     * Private, so instances come only from MovieMetadataRequestBuilder.build(); the arguments are
     * stored as given, with no further checks.
     */
    private MovieMetadataRequest(String apiKey, String appLang, int movieId, String filter, int selectedTerritoryId,
                                 int offerTerritoryId, int platformId, int authenticatedTerritoryId){
        super(apiKey, appLang);
        this.movieId = movieId;
        this.filter = filter;
        this.selectedTerritoryId = selectedTerritoryId;
        this.offerTerritoryId = offerTerritoryId;
        this.platformId = platformId;
        this.authenticatedTerritoryId = authenticatedTerritoryId;
        // Every movie-metadata request is created with force refresh turned on.
        setForceRefresh(true);
    }


    @Override
    public String buildUrl(String extension) {
        // Build query string using ordered params
        StringBuilder urlBuilder = new StringBuilder(baseUrlV6);
        // Formatting with Locale.ENGLISH keeps the movie id's digits ASCII whatever the device
        // locale is.
        urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.MOVIE_METADATA_PATH), movieId));
        // The filter segment is appended only when NetworkHelper.isNullOrEmptyString reports
        // false. It goes onto the path before the query builder takes over, so it always precedes
        // the numeric parameters.
        if (!NetworkHelper.isNullOrEmptyString(filter)) {
            urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.FILTER_PARAM), filter));
        }

        // Remaining params are added through the query builder
        NetworkHelper.QueryUrlBuilder queryUrlBuilder = new NetworkHelper.QueryUrlBuilder(urlBuilder.toString());
        // The four ids are added in this fixed order. The value sent under the content-id
        // parameter is selectedTerritoryId, which the builder fills from its contentId.
        queryUrlBuilder.addParam(appContext.getString(R.string.CONTENT_ID_PARAM), selectedTerritoryId);
        queryUrlBuilder.addParam(appContext.getString(R.string.SVOD_COUNTRY_ID_PARAM), offerTerritoryId);
        queryUrlBuilder.addParam(appContext.getString(R.string.PLATFORM_ID_PARAM), platformId);
        queryUrlBuilder.addParam(appContext.getString(R.string.COUNTRY_ID_PARAM), authenticatedTerritoryId);

        return queryUrlBuilder.build();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.REQUEST_MOVIE_METADATA_V7.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new MovieMetadataResponse(movieId);
    }


    public static class MovieMetadataRequestBuilder {
        /**
         * Zero marks parentProductId as not set, and build() rejects it with its greater-than-zero
         * check.
         */
        private static final int UNSET = 0;

        private String apiKey;
        private String filter;
        private String appLang;
        private int parentProductId = UNSET;
        /**
         * Integer.MIN_VALUE marks these four as not set. svodCountryId and countryId fail the
         * below-zero checks in build() while still at this value, so callers must set them.
         * contentId and platformId have no check and reach the request as they are.
         */
        private int contentId = Integer.MIN_VALUE;
        private int svodCountryId = Integer.MIN_VALUE;
        private int platformId = Integer.MIN_VALUE;
        private int countryId = Integer.MIN_VALUE;

        public MovieMetadataRequestBuilder() {

        }

        public MovieMetadataRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;

            return this;
        }

        public MovieMetadataRequestBuilder setFilter(String filter) {
            this.filter = filter;

            return this;
        }

        public MovieMetadataRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;

            return this;
        }

        public MovieMetadataRequestBuilder setCountryId(int countryId) {
            this.countryId = countryId;

            return this;
        }

        public MovieMetadataRequestBuilder setContentId(int contentId) {
            this.contentId = contentId;

            return this;
        }

        public MovieMetadataRequestBuilder setParentProductId(int movieId) {
            this.parentProductId = movieId;

            return this;
        }

        public MovieMetadataRequestBuilder setPlatformId(int platformId) {
            this.platformId = platformId;

            return this;
        }

        public MovieMetadataRequestBuilder setSvodCountryId(int svodCountryId) {
            this.svodCountryId = svodCountryId;

            return this;
        }

        /**
         * Checks run in order and the first failure throws, so only one message is reported. For
         * example, apiKey "k", appLang "en" and parentProductId 42 with nothing else set throws
         * "Svod country id cannot be less than 0", because svodCountryId is still
         * Integer.MIN_VALUE. Zero passes both country checks.
         */
        public MovieMetadataRequest build() throws RequestException {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (appLang == null)
                throw new RequestException("AppLang cannot be null");
            if (parentProductId <= 0)
                throw new RequestException("ParentProductId must be greater than 0");
            else if (svodCountryId < 0)
                throw new RequestException("Svod country id cannot be less than 0");
            else if (countryId < 0)
                throw new RequestException("Country id cannot be less than 0");

            // Builder values map to request fields by position. parentProductId becomes movieId,
            // contentId becomes selectedTerritoryId, svodCountryId becomes offerTerritoryId and
            // countryId becomes authenticatedTerritoryId.
            return new MovieMetadataRequest(apiKey, appLang, parentProductId, filter, contentId, svodCountryId, platformId,
                    countryId);
        }
    }


    public static class MovieMetadataResponse  extends BaseRequest.Response implements Serializable {
        private static final long serialVersionUID = 7377422745396389632L;

        private int movieId;
        private ContentDetails metadata;

        public MovieMetadataResponse(int movieId) {
            this.movieId = movieId;
        }

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException {
            // The whole reply is read as one ContentDetails, and then the movie id from the
            // request is set on it.
            metadata = new ContentDetails(json);
            metadata.setId(movieId);
        }

        public ContentDetails getMetadata() {
            return metadata;
        }
    }
}
