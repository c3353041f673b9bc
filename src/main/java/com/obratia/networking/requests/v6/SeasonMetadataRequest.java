/*
 * Requests one page of a series season's metadata and parses the episodes, the season itself, the
 * number of seasons and the series title. The Builder requires api key, app language and a
 * positive parent product id. Season index, episode index and page size default to 0 and go into
 * the path template unchecked. No session header is sent. All four response fields are read with
 * optional lookups, so a missing key leaves its default instead of failing the parse.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.ContentDetails;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeasonMetadataRequest extends BaseRequest {

    private int parentProductId;
    private int seasonIndex;
    private int episodeIndex;
    private int pageSize;

    private SeasonMetadataRequest(String apiKey, String appLang, int parentProductId, int seasonIndex, int episodeIndex, int pageSize) {
        super(apiKey, appLang);
        this.parentProductId = parentProductId;
        this.seasonIndex = seasonIndex;
        this.episodeIndex = episodeIndex;
        this.pageSize = pageSize;
    }

    @Override
    public String buildUrl(String apiKey) {
        StringBuilder stringBuilder = new StringBuilder(baseUrlV6);
        // The four values fill the template in this fixed order, so changing the resource's
        // specifiers means changing this argument list too.
        stringBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.season_metadata_v6_path), parentProductId, seasonIndex, episodeIndex, pageSize));
        return stringBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.REQUEST_SEASON_METADATA_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new SeasonMetadataResponse();
    }

    public static class SeasonMetadataResponse extends BaseRequest.Response {

        private static final String SERIES_TITLE_KEY = "seriesTitle";
        private static final String EPISODE_METADATA_KEY = "episodeMetadata";
        private static final String SEASON_METADATA_KEY = "seasonMetadata";
        private static final String TOTAL_SEASONS_KEY = "totalAmountOfSeasons";

        private ArrayList<ContentDetails> episodes;
        private ContentDetails season;
        private int totalSeasons;
        private String seriesTitle;

        @Override
        protected void onJsonParsed(JSONObject jsonRoot) throws JSONException {
            // Runs the inherited parsing before reading this response's own fields.
            super.onJsonParsed(jsonRoot);

            // optJSONArray returns null for an absent or non-array key, which leaves episodes
            // null; a present but empty array gives an empty list, so null means no key and an
            // empty list means no episodes.
            JSONArray episodeArray = jsonRoot.optJSONArray(EPISODE_METADATA_KEY);
            if (episodeArray!=null) {
                episodes=new ArrayList<>();
                for (int t=0;t< episodeArray.length();t++) {
                    // getJSONObject throws if an element is not an object, which aborts the parse
                    // with the earlier episodes already kept.
                    ContentDetails contentDetails=new ContentDetails(episodeArray.getJSONObject(t));
                    episodes.add(contentDetails);
                }
            }

            JSONObject seasonObj=jsonRoot.optJSONObject(SEASON_METADATA_KEY);
            if (seasonObj!=null) {
                // season stays null when "seasonMetadata" is missing or is not an object.
                season=new ContentDetails(seasonObj);
            }

            // optInt gives 0 when the count is absent.
            totalSeasons=jsonRoot.optInt(TOTAL_SEASONS_KEY);
            seriesTitle=NetworkHelper.optNullableString(jsonRoot,SERIES_TITLE_KEY);
        }

        public ArrayList<ContentDetails> getEpisodes() {
            return episodes;
        }

        public ContentDetails getSeason() {
            return season;
        }

        public String getSeriesTitle() {
            return seriesTitle;
        }

        public int getTotalSeasons() {
            return totalSeasons;
        }
    }

    public static class Builder {

        private String apiKey;
        private String appLang;
        private int parentProductId;
        /**
         * build validates none of these three, so the zeros are sent as they are.
         */
        private int seasonIndex=0;
        private int episodeIndex=0;
        private int pageSize=0;

        /**
         * Example: with key and language set but parentProductId left at 0, build throws
         * "ParentProductId must be greater than 0".
         */
        public SeasonMetadataRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            } else if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            } else if (parentProductId <= 0) {
                throw new RequestException("ParentProductId must be greater than 0");
            }

            return new SeasonMetadataRequest(apiKey, appLang, parentProductId, seasonIndex, episodeIndex, pageSize);
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public Builder setSeasonIndex(int seasonIndex) {
            this.seasonIndex = seasonIndex;
            return this;
        }

        public Builder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setEpisodeIndex(int episodeIndex) {
            this.episodeIndex = episodeIndex;
            return this;
        }
    }
}
