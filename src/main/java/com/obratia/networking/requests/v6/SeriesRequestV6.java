/*
 * Builds a series-lookup request and parses its reply into a series id, a title, a packshot list
 * and a season list. Callers go through Builder, whose create method checks the inputs before the
 * private constructor stores them. generateHttpRequestUrl later formats those stored values into a
 * string resource appended to BASE_V6_URL. getResponse hands back a fresh Response, and its
 * parseResponse must fill the fields from the returned JSON object before its getters give
 * anything but null.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.v6.Packshot;
import com.obratia.networking.data.catalog.Season;
import com.obratia.networking.requests.ApiRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeriesRequestV6 extends ApiRequest {
    private int mSeriesId;
    private int mPackshotWidth;
    private boolean mReturnPackshots;
    private int mSvodCountryId;
    private int mComingSoonDays;
    private int mStreamType;

    /**
     * Private so instances come only from Builder.createSeriesRequestV6, after its checks have
     * run.
     */
    private SeriesRequestV6(String apiKey, String appLanguage, int seriesId, int packshotWidth,
                            boolean returnPackshots, int svodCountryId, int comingSoonDays,
                            int streamType) {
        super(apiKey, appLanguage);
        this.mSeriesId = seriesId;
        this.mPackshotWidth = packshotWidth;
        this.mReturnPackshots = returnPackshots;
        this.mSvodCountryId = svodCountryId;
        this.mComingSoonDays = comingSoonDays;
        this.mStreamType = streamType;
    }

    @Override
    public int getRequestType() {
        // The code is the enum constant's position, so reordering ApiRequestCode changes the
        // number this request reports.
        return ServiceConstants.ApiRequestCode.SERIES_REQUEST_V6.ordinal();
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String baseUrl) {
        // The arguments fill the resource's placeholders in this order: series id, packshot width,
        // packshot flag, country id, coming-soon days, stream type. Locale.ENGLISH keeps numbers
        // in ASCII digits whatever the device locale.
        return BASE_V6_URL +
                String.format(Locale.ENGLISH, APPLICATION_CONTEXT
                                .getString(R.string.v6_series_request_string), mSeriesId,
                        mPackshotWidth, mReturnPackshots, mSvodCountryId, mComingSoonDays,
                        mStreamType);
    }

    public static class Response extends ApiResponse {
        private static final String SERIES_ID_KEY = "seriesId";
        private static final String PACKSHOTS_KEY = "packshots";
        private static final String SEASONS_KEY = "seasons";
        private static final String TITLE_KEY = "title";

        private int mSeriesId;
        private ArrayList<Packshot> mPackshots;
        private ArrayList<Season> mSeasons;
        private String mTitle;

        public Response() {

        }

        @Override
        protected void parseResponse(JSONObject jsonObject) throws JSONException {
            // Lets ApiResponse handle its own part of the object before the series fields are
            // read.
            super.parseResponse(jsonObject);

            // optInt yields 0 when the key is absent or not numeric, so a missing id reads as 0
            // rather than throwing.
            mSeriesId = jsonObject.optInt(SERIES_ID_KEY);

            JSONArray packshotArray = jsonObject.optJSONArray(PACKSHOTS_KEY);
            // The list is created even when the key is missing, so after parsing getPackshots
            // returns an empty list, not null.
            mPackshots = new ArrayList<>();
            if (packshotArray != null) {
                for (int i = 0; i < packshotArray.length(); i++) {
                    // getJSONObject throws JSONException if an element is not an object, which
                    // ends the whole parse and leaves the seasons and title unset.
                    JSONObject objectItem = packshotArray.getJSONObject(i);
                    Packshot packshot = new Packshot(objectItem);
                    mPackshots.add(packshot);
                }
            }

            JSONArray seasonsArray = jsonObject.optJSONArray(SEASONS_KEY);
            // As with packshots, a missing seasons array gives an empty list, and each element
            // must be a JSON object.
            mSeasons = new ArrayList<>();
            if (seasonsArray != null) {
                for (int i = 0; i < seasonsArray.length(); i++) {
                    JSONObject objectItem = seasonsArray.getJSONObject(i);
                    Season season = new Season(objectItem);
                    mSeasons.add(season);
                }
            }

            mTitle = NetworkHelper.optNullableString(jsonObject, TITLE_KEY);
        }

        public int getSeriesId() {
            return mSeriesId;
        }

        public ArrayList<Packshot> getPackshots() {
            return mPackshots;
        }

        public ArrayList<Season> getSeasons() {
            return mSeasons;
        }

        public String getTitle() {
            return mTitle;
        }
    }

    public static class Builder {
        private String mApiKey;
        private String mLanguage;
        /**
         * Integer.MIN_VALUE marks the id as unset, so createSeriesRequestV6 rejects a builder
         * whose setSeriesId was never called.
         */
        private int mSeriesId = Integer.MIN_VALUE;
        /**
         * Zero defaults pass the non-negative checks in createSeriesRequestV6, so these fields may
         * be left unset.
         */
        private int mPackshotWidth = 0;
        private boolean mReturnPackshots;
        private int mSvodCountryId = 0;
        private int mComingSoonDays = 0;
        private int mStreamType = 0;

        public Builder setApiKey(String apiKey) {
            this.mApiKey = apiKey;

            return this;
        }

        public Builder setLanguage(String language) {
            this.mLanguage = language;

            return this;
        }

        public Builder setSeriesId(int seriesId) {
            this.mSeriesId = seriesId;

            return this;
        }

        public Builder setPackshotWidth(int packshotWidth) {
            this.mPackshotWidth = packshotWidth;

            return this;
        }

        public Builder setReturnPackshots(boolean returnPackshots) {
            this.mReturnPackshots = returnPackshots;

            return this;
        }

        public Builder setSvodCountryId(int svodCountryId) {
            this.mSvodCountryId = svodCountryId;

            return this;
        }

        public Builder setComingSoonDays(int comingSoonDays) {
            this.mComingSoonDays = comingSoonDays;

            return this;
        }

        public Builder setStreamType(int streamType) {
            this.mStreamType = streamType;

            return this;
        }

        /**
         * Checks run in this order and the first failure throws. For example, a builder with a key
         * and a language but no series id fails at the id check. mStreamType and the packshot flag
         * are passed through as given.
         */
        public SeriesRequestV6 createSeriesRequestV6() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }

            if (mLanguage == null) {
                throw new ApiRequestException("AppLang cannot be null");
            }

            if (mSeriesId <= 0) {
                throw new ApiRequestException("ParentProductId must be greater than 0");
            }

            if (mPackshotWidth < 0) {
                throw new ApiRequestException("Packshot width must be greater than or equal to 0");
            }

            if (mSvodCountryId < 0) {
                throw new ApiRequestException("SvodCountryId must be greater than or equal to 0");
            }

            if (mComingSoonDays < 0) {
                throw new ApiRequestException("ComingSoonDays must be greater than or equal to 0");
            }

            return new SeriesRequestV6(mApiKey, mLanguage, mSeriesId, mPackshotWidth,
                    mReturnPackshots, mSvodCountryId, mComingSoonDays, mStreamType);
        }
    }
}
