/*
 * Fetches one season's metadata. The builder requires a key, a language and a positive parent
 * product id. buildUrl formats the product, season, episode and country ids into one path
 * template, so none of them goes into a query string. SeasonMetadataResponse reads the episode
 * list, the season details, the season count and the series title from the reply.
 */
package com.obratia.networking.requests.v7;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.content.ContentDetails;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the Season Metadata Request for the v7 API.
 */

public class SeasonMetadataRequest extends BaseRequest {
    private int parentProductId;
    private int seasonId;
    private int episodeId;
    private int countryId;


    /**
     * Private, so instances come only from SeasonMetadataRequestBuilder.build().
     */
    private SeasonMetadataRequest(String apiKey, String appLang, int parentProductId, int seasonId,
                                  int episodeId, int countryId){
        super(apiKey, appLang);
        this.parentProductId = parentProductId;
        this.seasonId = seasonId;
        this.episodeId = episodeId;
        this.countryId = countryId;
    }


    @Override
    public String buildUrl(String extension) {
        // Build query string using ordered params
        StringBuilder urlBuilder = new StringBuilder(baseUrlV6);
        // The four ids are passed in the fixed order product, season, episode, country, and
        // Locale.ENGLISH keeps their digits ASCII.
        urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.SEASON_METADATA_PATH), parentProductId, seasonId, episodeId, countryId));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.REQUEST_SEASON_METADATA_V7.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new SeasonMetadataResponse();
    }


    public static class SeasonMetadataRequestBuilder {
        private String apiKey;
        private String appLang;
        private int parentProductId;
        /**
         * Season, episode and country ids default to 0 and build() does not check them, so leaving
         * one unset sends 0 in its place.
         */
        private int seasonId = 0;
        private int episodeId = 0;
        private int countryId = 0;

        public SeasonMetadataRequestBuilder() {

        }

        public SeasonMetadataRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;

            return this;
        }

        public SeasonMetadataRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;

            return this;
        }


        public SeasonMetadataRequestBuilder setSeasonId(int seasonId) {
            this.seasonId = seasonId;

            return this;
        }


        public SeasonMetadataRequestBuilder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;

            return this;
        }


        public SeasonMetadataRequestBuilder setCountryId(int countryId) {
            this.countryId = countryId;

            return this;
        }

        public SeasonMetadataRequestBuilder setEpisodeId(int episodeId) {
            this.episodeId = episodeId;

            return this;
        }

        public SeasonMetadataRequest build() throws RequestException {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (appLang == null)
                throw new RequestException("AppLang cannot be null");
            // parentProductId starts at 0, so a builder whose product id was never set fails here,
            // just as one set to 0 or a negative value would.
            if (parentProductId <= 0)
                throw new RequestException("ParentProductId must be greater than 0");

            return new SeasonMetadataRequest(apiKey, appLang, parentProductId, seasonId, episodeId, countryId);
        }
    }


    public static class SeasonMetadataResponse extends BaseRequest.Response {
        private static final String EPISODE_METADATA_KEY = "episodeMetadata";
        private static final String TOTAL_SEASONS_KEY = "totalAmountOfSeasons";
        private static final String SEASON_METADATA_KEY = "seasonMetadata";
        private static final String SERIES_TITLE_KEY = "seriesTitle";

        private ArrayList<ContentDetails> episodes;
        private ContentDetails season;
        private int totalSeasons;
        private String seriesTitle;


        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException {
            // Base parsing runs first; the fields below are then filled from the same object.
            super.onJsonParsed(json);

            // A missing episodeMetadata key leaves episodes null, an empty array gives an empty
            // list, and a non-object entry throws JSONException.
            JSONArray episodesJson = json.optJSONArray(EPISODE_METADATA_KEY);
            if (episodesJson != null) {
                episodes = new ArrayList<ContentDetails>();
                for (int i = 0; i < episodesJson.length(); i++) {
                    JSONObject episodeJson = episodesJson.getJSONObject(i);
                    ContentDetails episode = new ContentDetails(episodeJson);
                    episodes.add(episode);
                }
            }

            // season stays null when seasonMetadata is missing or not an object.
            JSONObject seasonJson = json.optJSONObject(SEASON_METADATA_KEY);
            if(seasonJson != null) {
                season = new ContentDetails(seasonJson);
            }
            // optInt gives 0 when totalAmountOfSeasons is missing, so a missing count cannot be
            // told apart from a real count of zero.
            totalSeasons = json.optInt(TOTAL_SEASONS_KEY);
            seriesTitle = NetworkHelper.optNullableString(json, SERIES_TITLE_KEY);
        }

        public ArrayList<ContentDetails> getEpisodes() {
            return episodes;
        }

        public ContentDetails getSeason() {
            return season;
        }

        public String getSeriesTitle()
        {
            return seriesTitle;
        }

        public int getTotalSeasons() {
            return totalSeasons;
        }
    }
}
