/*
 * Requests a series by its parent product id and parses the title, series id, packshots and
 * seasons from the reply. The Builder validates the ids and counts, and the private constructor
 * copies them. buildUrl formats all six values into one resource template after the v6 base URL,
 * and no session header is added. SeriesResponse fills its fields in onJsonParsed after the base
 * class's own parsing. Its top-level lookups are lenient, so missing packshots or seasons give
 * empty lists and a missing series id gives 0.
 */
package com.obratia.networking.requests.v6;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.Packshot;
import com.obratia.networking.data.catalog.Season;
import com.obratia.networking.requests.BaseRequest;

public class SeriesRequest extends BaseRequest {

    /**
     * Always greater than 0 once built; the builder's Integer.MIN_VALUE default makes build() fail
     * if it was never set.
     */
    private int parentProductId;
    private int packshotWidth;
    private boolean includeUnpublished;
    private int svodCountryId;
    private int comingSoonDays;
    /**
     * Not range-checked by build(), so any int, including a negative one, reaches the URL.
     */
    private int maxSeasons;

    private SeriesRequest(final String apiKey, final String appLang, final int parentProductId, final int packshotWidth, final boolean includeUnpublished, final int svodCountryId, final int comingSoonDays, final int maxSeasons) {
        super(apiKey, appLang);

        this.parentProductId = parentProductId;
        this.packshotWidth = packshotWidth;
        this.includeUnpublished = includeUnpublished;
        this.svodCountryId = svodCountryId;
        this.comingSoonDays = comingSoonDays;
        this.maxSeasons = maxSeasons;
    }

    @Override
    public String buildUrl(String jsonBody) {
        final StringBuilder requestUrlBuilder = new StringBuilder(baseUrlV6);
        // The six arguments go in the order id, width, unpublished flag, country id, coming-soon
        // days, max seasons, and the template's placeholders must match that order; Locale.ENGLISH
        // keeps the digits ASCII.
        requestUrlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.i4), parentProductId, packshotWidth, includeUnpublished, svodCountryId, comingSoonDays, maxSeasons));
        return requestUrlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.SERIES_REQUEST_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new SeriesResponse();
    }

    public static class SeriesResponse extends BaseRequest.Response {
        private static final String TITLE_KEY = "title";
        private static final String SERIES_ID_KEY = "seriesId";
        private static final String PACKSHOTS_KEY = "packshots";
        private static final String SEASONS_KEY = "seasons";

        /**
         * No constructor sets these four fields, so only onJsonParsed assigns them; until it runs
         * the title and lists are null and the id is 0.
         */
        private String title;
        private int seriesId;
        private ArrayList<Packshot> packshots;
        private ArrayList<Season> seasons;


        @Override
        protected void onJsonParsed(JSONObject jsonBody) throws JSONException {
            // The base class parses first, and this class's fields are assigned afterwards.
            super.onJsonParsed(jsonBody);

            // optInt returns 0 when the key is missing or not numeric.
            seriesId = jsonBody.optInt(SERIES_ID_KEY);
            final JSONArray packshotsJson = jsonBody.optJSONArray(PACKSHOTS_KEY);
            // A new list is made on every parse, so parsing again replaces earlier packshots
            // instead of appending to them.
            packshots = new ArrayList<>();
            // optJSONArray gives null for a missing key, which leaves the list empty; each element
            // must still be an object, or getJSONObject throws JSONException.
            if (packshotsJson != null) {
                for (int index = 0; index < packshotsJson.length(); ++index) {
                    JSONObject packshotJson = packshotsJson.getJSONObject(index);
                    packshots.add(new Packshot(packshotJson));
                }
            }

            final JSONArray seasonsJson = jsonBody.optJSONArray(SEASONS_KEY);
            seasons = new ArrayList<>();
            if (seasonsJson != null) {
                for (int index = 0; index < seasonsJson.length(); ++index) {
                    JSONObject seasonJson = seasonsJson.getJSONObject(index);
                    seasons.add(new Season(seasonJson));
                }
            }
            // Read last, so a failure while reading either array leaves the title unset.
            title = NetworkHelper.optNullableString(jsonBody,TITLE_KEY);
        }

        public ArrayList<Packshot> getPackshots() {
            return packshots;
        }

        public ArrayList<Season> getSeasons() {
            return seasons;
        }

        public int getSeriesId() {
            return seriesId;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class Builder {

        private String apiKey;
        private String appLang;
        /**
         * Integer.MIN_VALUE marks the id as not set and fails the greater-than-zero check in
         * build().
         */
        private int parentProductId = Integer.MIN_VALUE;
        private int packshotWidth = 0;
        private boolean includeUnpublished;
        /**
         * Zero is the default here and passes build(), which accepts 0 for width, country id and
         * coming-soon days.
         */
        private int svodCountryId = 0;
        private int comingSoonDays = 0;
        private int maxSeasons = 0;

        public SeriesRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }

            // 0 is rejected here, unlike the other numeric checks, which accept it.
            if (parentProductId <= 0) {
                throw new RequestException("ParentProductId must be greater than 0");
            }

            if (packshotWidth < 0) {
                throw new RequestException("Packshot width must be greater than or equal to 0");
            }

            if (svodCountryId < 0) {
                throw new RequestException("SvodCountryId must be greater than or equal to 0");
            }
            if (comingSoonDays < 0) {
                throw new RequestException("ComingSoonDays must be greater than or equal to 0");
            }

            return new SeriesRequest(apiKey, appLang, parentProductId, packshotWidth, includeUnpublished, svodCountryId, comingSoonDays, maxSeasons);
        }

        public Builder setApiKey(final String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setComingSoonDays(int comingSoonDays) {
            this.comingSoonDays = comingSoonDays;
            return this;
        }

        public Builder setAppLang(final String appLang) {
            this.appLang = appLang;
            return this;
        }

        public Builder setPackshotWidth(final int packshotWidth) {
            this.packshotWidth = packshotWidth;
            return this;
        }

        public Builder setIncludeUnpublished(final boolean includeUnpublished) {
            this.includeUnpublished = includeUnpublished;
            return this;
        }

        public Builder setParentProductId(final int productId) {
            this.parentProductId = productId;
            return this;
        }

        /**
         * build() does not check maxSeasons, so negative values pass through to the URL.
         */
        public Builder setMaxSeasons(final int maxSeasons) {
            this.maxSeasons = maxSeasons;
            return this;
        }

        public Builder setSvodCountryId(final int svodCountryId) {
            this.svodCountryId = svodCountryId;
            return this;
        }
    }
}
