/*
 * Requests availability data for standard content, a series or a season, and parses the reply into
 * the shape that content type calls for. The builder collects language, session, content type,
 * optional content ids and the paging fields from ContentRequestBuilder, and build never throws; a
 * missing session is instead recorded in validationErrors. buildUrl picks the endpoint template
 * from the content type, formats it with contentId and appends content ids, page and language as
 * query parameters. createResponse passes the same content type to ContentAvailabilityResponse, so
 * the reply is parsed as season numbers, an episode list or a single availability record.
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.ProductAvailability;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.ContentRequest;

public class ContentAvailabilityRequest extends ContentRequest {

    /**
     * Content ids already joined into one string by NetworkHelper.joinStrings; null when the
     * builder supplied none.
     */
    @Nullable
    protected String contentIds = null;

    @NonNull
    protected ContentType contentType;

    protected String language;

    /**
     * The session goes out as a "Session" header and language is kept separately for the query
     * string.
     */
    protected ContentAvailabilityRequest(String appLang, String session, @NonNull ContentType contentType, @Nullable List<String> contentIds, String apiKey, int contentId, int page, int episodePageSize) {
        super(appLang, apiKey, contentId, page, episodePageSize);
        this.headers.add(new Pair<>("Session", session));
        this.contentType = contentType;
        this.language = appLang;
        if (contentIds != null) {
            this.contentIds = NetworkHelper.joinStrings(contentIds);
        }
        // Rather than throwing, the constructor appends to validationErrors, so a request without
        // a session can still be built and is reported through that list.
        if (NetworkHelper.isNullOrEmptyString(session))
            this.validationErrors.add(new BaseRequest.RequestException("Session cannot be null or empty"));

    }

    @NonNull
    @Override
    public String buildUrl(String productId) {
        int baseUrlId;
        // SERIES and SEASON have their own endpoints; STANDARD and the default case share
        // CONTENT_AVAILABILITY_URL.
        switch (contentType) {
            case SERIES:
                baseUrlId = R.string.SERIES_AVAILABILITY_URL;
                break;
            case SEASON:
                baseUrlId = R.string.SEASON_AVAILABILITY_URL;
                break;
            default:
            case STANDARD:
                baseUrlId = R.string.CONTENT_AVAILABILITY_URL;
                break;
        }

        // The path is filled from the contentId set on the builder.
        String endpoint = String.format(Locale.ENGLISH, appContext.getString(baseUrlId), contentId);

        NetworkHelper.QueryUrlBuilder queryUrlBuilder = new NetworkHelper.QueryUrlBuilder(baseUrlV6 + endpoint);

        queryUrlBuilder.addParam(appContext.getString(R.string.CONTENT_IDS_PARAM), contentIds); //Optional
        queryUrlBuilder.addParam(appContext.getString(R.string.PAGE_PARAM), page);
        queryUrlBuilder.addParam(appContext.getString(R.string.LANGUAGE_PARAM), language);

        return queryUrlBuilder.build();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.CONTENT_AVAILABILITY_V7.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new ContentAvailabilityResponse(contentType);
    }

    public static class ContentAvailabilityRequestBuilder extends ContentRequest.ContentRequestBuilder {

        protected List<String> contentIds = null;
        /**
         * Defaults to STANDARD, so a caller who never calls contentType gets the single-content
         * URL and parsing.
         */
        protected ContentType contentType = ContentType.STANDARD;
        protected String session;

        @Override
        @NonNull
        public ContentAvailabilityRequest build() {
            return new ContentAvailabilityRequest(this.language, this.session, this.contentType,
                    this.contentIds, this.apiKey, this.contentId, this.page, this.pageSize);
        }

        @NonNull
        public ContentAvailabilityRequestBuilder contentType(ContentType contentType) {
            this.contentType = contentType;
            return this;
        }

        @NonNull
        public ContentAvailabilityRequestBuilder contentIdsFromInts(@NonNull List<Integer> contentIds) {
            ArrayList<String> stringIds = new ArrayList<>();
            for (Integer id : contentIds) {
                stringIds.add(String.valueOf(id));
            }
            this.contentIds = stringIds;
            return this;
        }

        @NonNull
        public ContentAvailabilityRequestBuilder session(String session) {
            this.session = session;
            return this;
        }

        @NonNull
        public ContentAvailabilityRequestBuilder contentIds(List<String> contentIds) {
            // Replaces any ids set before, including those from contentIdsFromInts.
            this.contentIds = contentIds;
            return this;
        }
    }

    /**
     * Holds exactly one parsed shape depending on type: seasonNumbers for SERIES, episodes for
     * SEASON, content otherwise; the other two stay null.
     */
    public static class ContentAvailabilityResponse extends BaseRequest.Response {

        private int id;

        @Nullable
        private ArrayList<Integer> seasonNumbers = null;

        @Nullable
        private ArrayList<ProductAvailability> episodes = null;

        @Nullable
        private ProductAvailability content = null;

        @NonNull
        private ContentType type;

        public ContentAvailabilityResponse(@NonNull ContentType type) {
            this.type = type;
        }

        public void setType(@NonNull ContentType type) {
            this.type = type;
        }

        public void setEpisodes(@Nullable ArrayList<ProductAvailability> episodes) {
            this.episodes = episodes;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSeasonNumbers(@Nullable ArrayList<Integer> seasonNumbers) {
            this.seasonNumbers = seasonNumbers;
        }

        @Override
        protected void onJsonParsed(JSONObject jsonObject) {
            // optInt yields 0 when "id" is missing or not numeric.
            setId(jsonObject.optInt("id"));
            ArrayList<ProductAvailability> arrayList;
            JSONArray seasonNumbersArray, episodesArray;
            switch (type) {
                case SERIES:
                    // A missing "seasons" array leaves seasonNumbers null; optInt maps non-numeric
                    // entries to 0.
                    seasonNumbersArray = jsonObject.optJSONArray("seasons");
                    if (seasonNumbersArray != null) {
                        ArrayList<Integer> seasons = new ArrayList<>();
                        for (int i = 0; i < seasonNumbersArray.length(); ++i) {
                            seasons.add(seasonNumbersArray.optInt(i));
                        }
                        setSeasonNumbers(seasons);
                    }
                    break;
                case SEASON:
                    episodesArray = jsonObject.optJSONArray("episodes");
                    if (episodesArray != null) {
                        arrayList = new ArrayList<>();
                        for (int i = 0; i < episodesArray.length(); ++i) {
                            // Each episode element is read with optJSONObject and wrapped in its
                            // own ProductAvailability, in array order.
                            arrayList.add(new ProductAvailability(episodesArray.optJSONObject(i)));
                        }
                        setEpisodes(arrayList);
                    }
                    break;
                default:
                    // For STANDARD, the whole reply object is the availability record.
                    this.content = new ProductAvailability(jsonObject);
            }
        }

        @Nullable
        public ProductAvailability getContent() {
            return content;
        }

        @NonNull
        public ContentType getType() {
            return type;
        }

        @Nullable
        public ArrayList<ProductAvailability> getEpisodes() {
            return episodes;
        }

        public int getId() {
            return id;
        }

        @Nullable
        public ArrayList<Integer> getSeasonNumbers() {
            return seasonNumbers;
        }

        public void setContent(@Nullable ProductAvailability content) {
            this.content = content;
        }
    }
}
