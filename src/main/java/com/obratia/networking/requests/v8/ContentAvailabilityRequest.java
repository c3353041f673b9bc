/*
 * Builds the availability call for one content id and parses its reply according to the content
 * type. The builder collects type, session, ids and paging. The constructor adds a Session header
 * when a session is given and joins the ids into one string, and buildUrl picks a path by type and
 * appends ids, page and page size. createResponse hands the same type to
 * ContentAvailabilityResponse, whose onJsonParsed reads seasons for series types and episodes for
 * season types, then the shared lists and the redeemable flag.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import availability.AvailabilityData;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.ContentRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentAvailabilityRequest extends ContentRequest {

    /**
     * Joined ids; stays null when the builder had no id list.
     */
    @Nullable
    protected String idList = null;
    /**
     * Chooses both the URL format and the branch the response uses for parsing.
     */
    @NonNull
    protected ContentType type;

    protected ContentAvailabilityRequest(String appLang, String session, @NonNull ContentType type, @Nullable List<String> ids,
                                         String apiKey, int contentId, int page, int pageSize) {
        super(appLang, apiKey, contentId, page, pageSize);

        // The header is added only for a non-empty session, so an unset session sends no Session
        // header.
        if (!NetworkHelper.isNullOrEmptyString(session)) {
            headers.add(new Pair<>("Session", session));
        }

        this.type = type;
        // The list is joined here, so changes made to it after construction do not reach the URL.
        if (ids != null) {
            this.idList = NetworkHelper.joinStrings(ids);
        }
    }

    @Override
    @NonNull
    public String buildUrl(String baseUrl) {
        int formatId;
        // Only SERIES and SEASON have their own formats; every other type, including MULTI_SERIES
        // and MULTI_SEASON, uses the content format.
        switch (type) {
            case SERIES:
                formatId = R.string.SERIES_AVAILABILITY_FORMAT;
                break;
            case SEASON:
                formatId = R.string.SEASON_AVAILABILITY_FORMAT;
                break;
            default:
                formatId = R.string.CONTENT_AVAILABILITY_FORMAT;
                break;
        }
        // contentId fills the placeholder of the chosen format, and the query parameters follow in
        // the order they are added.
        NetworkHelper.QueryUrlBuilder builder = new NetworkHelper.QueryUrlBuilder(baseUrlV6 + String.format(Locale.ENGLISH, appContext.getString(formatId), contentId));
        builder.addParam(appContext.getString(R.string.PARAM_IDS), idList);
        builder.addParam(appContext.getString(R.string.PARAM_PAGE), page);
        builder.addParam(appContext.getString(R.string.PARAM_PAGE_SIZE), pageSize);

        return builder.build();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.CONTENT_AVAILABILITY_V8.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        // The response needs the type to decide whether to read seasons or episodes.
        return new ContentAvailabilityResponse(type);
    }

    public static class ContentAvailabilityResponse extends Response {
        public static final boolean DEFAULT_ENABLED = true;
        public static final boolean DEFAULT_VISIBLE = true;

        /**
         * Stays 0 until parsing, and optInt also leaves it at 0 when the reply has no id.
         */
        private int contentId;
        /**
         * Set only for SERIES and MULTI_SERIES replies that contain a seasons array.
         */
        @Nullable
        private ArrayList<Integer> seasonIds = null;
        /**
         * Set only for SEASON and MULTI_SEASON replies that contain an episodes array.
         */
        @Nullable
        private ArrayList<AvailabilityData> episodes = null;
        /**
         * This list and the three below start empty and are only appended to by the add helpers.
         */
        @NonNull
        private ArrayList<Integer> transactionTypes = new ArrayList<>();
        @NonNull
        private ArrayList<ReleaseType> releaseTypes = new ArrayList<>();
        @NonNull
        protected ArrayList<Integer> parentProductFlags = new ArrayList<>();
        @NonNull
        private ArrayList<String> videoProfiles = new ArrayList<>();
        /**
         * Stays true unless the reply sets isRedeemable.
         */
        private boolean redeemable = true;
        private boolean available = true;
        @Nullable
        private AvailabilityData details = null;
        @NonNull
        private ContentType type;

        public ContentAvailabilityResponse(@NonNull ContentType type) {
            this.type = type;
        }

        /**
         * Each add helper matches the (array, index) callback given to forEachArrayItem and
         * appends one element; optInt gives 0 and optString an empty string for a missing value.
         */
        private void addTransactionType(JSONArray array, int index) {
            this.transactionTypes.add(array.optInt(index));
        }

        private void addVideoProfile(JSONArray array, int index) {
            this.videoProfiles.add(array.optString(index));
        }

        /**
         * The number goes through getReleaseType, so out-of-range values become STANDARD.
         */
        private void addReleaseType(JSONArray array, int index) {
            this.releaseTypes.add(ReleaseType.getReleaseType(array.optInt(index)));
        }

        private void addParentProductFlag(JSONArray array, int index) {
            this.parentProductFlags.add(array.optInt(index));
        }

        @Nullable
        public ArrayList<AvailabilityData> getEpisodes() {
            return episodes;
        }

        public int getId() {
            return contentId;
        }

        @NonNull
        public ArrayList<Integer> getParentProductFlags() {
            return parentProductFlags;
        }

        @NonNull
        public List<ReleaseType> getReleaseTypes() {
            return releaseTypes;
        }

        @Nullable
        public ArrayList<Integer> getSeasonIds() {
            return seasonIds;
        }

        @NonNull
        public List<Integer> getTransactionTypes() {
            return transactionTypes;
        }

        @NonNull
        public List<String> getVideoProfiles() {
            return videoProfiles;
        }

        public boolean isAvailable() {
            return available;
        }

        public boolean isRedeemable() {
            return redeemable;
        }

        public void setDetails(@Nullable AvailabilityData details) {
            this.details = details;
        }

        public void setType(@NonNull ContentType type) {
            this.type = type;
        }

        public void setEpisodes(@Nullable ArrayList<AvailabilityData> episodes) {
            this.episodes = episodes;
        }

        public void setId(int contentId) {
            this.contentId = contentId;
        }

        public void setSeasonIds(@Nullable ArrayList<Integer> seasonIds) {
            this.seasonIds = seasonIds;
        }

        @Override
        protected void onJsonParsed(JSONObject response) {
            setId(response.optInt("id"));

            JSONArray array;
            switch (type) {
                case SERIES:
                case MULTI_SERIES:
                    // Season ids are read as integers, with 0 for any non-numeric entry.
                    array = response.optJSONArray("seasons");
                    if (array != null) {
                        ArrayList<Integer> seasonIds = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            seasonIds.add(array.optInt(i));
                        }
                        setSeasonIds(seasonIds);
                    }

                    // details is built from the whole reply and then given the season ids, which
                    // are null on a fresh response when the seasons array was absent.
                    details = new AvailabilityData(response);
                    details.setSeasonIds(getSeasonIds());
                    break;
                case SEASON:
                case MULTI_SEASON:
                    // Unlike the series branch, details is assigned only when the episodes array
                    // exists, so a season reply without it leaves getDetails null on a fresh
                    // response.
                    array = response.optJSONArray("episodes");
                    if (array != null) {
                        ArrayList<AvailabilityData> episodes = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // Each episode becomes its own AvailabilityData built from that array
                            // element.
                            episodes.add(new AvailabilityData(array.optJSONObject(i)));
                        }
                        setEpisodes(episodes);
                        details = new AvailabilityData(response);
                    }
                    break;
                default:
                    // STANDARD and the remaining types read the reply only as one
                    // AvailabilityData.
                    details = new AvailabilityData(response);
                    break;
            }

            // These four lists are read the same way for every type, after the type-specific
            // branch.
            NetworkHelper.forEachArrayItem(response.optJSONArray("transactionTypes"),
                    this::addTransactionType);
            NetworkHelper.forEachArrayItem(response.optJSONArray("videoProfiles"),
                    this::addVideoProfile);
            NetworkHelper.forEachArrayItem(response.optJSONArray("releaseTypes"),
                    this::addReleaseType);
            NetworkHelper.forEachArrayItem(response.optJSONArray("parentProductFlags"),
                    this::addParentProductFlag);

            // A missing isRedeemable counts as redeemable.
            redeemable = response.optBoolean("isRedeemable", true);
        }

        @Nullable
        public AvailabilityData getDetails() {
            return details;
        }

        @NonNull
        public ContentType getType() {
            return type;
        }

        /**
         * Maps the numeric release type from the reply; the last three constants reuse the values
         * 0, 0 and 4.
         */
        public enum ReleaseType {
            STANDARD(0), EARLY_ACCESS(1), PREMIUM(2), EARLY_ACCESS_PREMIUM(3), NEW(4),
            // Aliases carrying the default and boundary values
            DEFAULT_VALUE(STANDARD.mValue), MIN_VALUE(STANDARD.mValue), MAX_VALUE(NEW.mValue);

            private final int mValue;

            ReleaseType(int value) {
                mValue = value;
            }

            public static ReleaseType getReleaseType(int val) {
                try {
                    // Indexes by ordinal. Values above 4 return STANDARD. Negatives throw
                    // ArrayIndexOutOfBoundsException, caught here as its parent type, and also
                    // give STANDARD. So 2 gives PREMIUM, while 9 and -1 give STANDARD, and the
                    // aliases at ordinals 5 to 7 are never returned.
                    return val > NEW.ordinal() ? STANDARD : values()[val];

                } catch (IndexOutOfBoundsException e) {
                    return STANDARD;
                }
            }

            /**
             * The stored number, equal to the ordinal for the first five constants.
             */
            public int getValue() {
                return mValue;
            }
        }
    }

    /**
     * build runs no checks; type defaults to STANDARD and the id list to null.
     */
    public static class ContentAvailabilityRequestBuilder extends ContentRequestBuilder {
        protected List<String> idStrings = null;
        protected String session;
        protected ContentType type = ContentType.STANDARD;

        @Override
        @NonNull
        public ContentAvailabilityRequest build() {
            return new ContentAvailabilityRequest(appLang, session, type, idStrings,
                    apiKey, contentId, page, pageSize);
        }

        @NonNull
        public ContentAvailabilityRequestBuilder setType(ContentType type) {
            this.type = type;
            return this;
        }

        @NonNull
        public ContentAvailabilityRequestBuilder setIds(@NonNull List<Integer> ids) {
            ArrayList<String> idStrings = new ArrayList<>();
            for (Integer id : ids) {
                idStrings.add(String.valueOf(id));
            }
            this.idStrings = idStrings;
            return this;
        }

        @NonNull
        public ContentAvailabilityRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

        @NonNull
        public ContentAvailabilityRequestBuilder setIdStrings(List<String> idStrings) {
            this.idStrings = idStrings;
            return this;
        }
    }
}
