/*
 * Holds a summary of one product, built either from its own JSON summary or from an already parsed
 * ContentDetails plus an id; the class is marked deprecated. The two constructors fill different
 * fields. The JSON path sets availability, packshots, episode and season numbers and stream
 * progress, but leaves rating, ratingReason, duration and details null. The details path copies
 * title, duration, rating, images and the primary image, and leaves the counters at 0 and
 * available false. Neither path sets position or availableIds, so they stay 0 and empty.
 */
package com.obratia.networking.data.content;

import com.obratia.networking.data.catalog.Packshot;
import com.obratia.networking.NetworkHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ProductSummary contains details for a specific item.
 */
@Deprecated
public class ProductSummary implements Serializable {
    private static final String parentProductIdKey = "parentProductId";
    private static final String titleKey = "title";
    private static final String comingSoonKey = "comingSoon";
    private static final String numberOfEpisodesKey = "numberOfEpisodes";
    private static final String seasonIdKey = "seasonId";
    private static final String numberOfSeasonsKey = "numberOfSeasons";
    private static final String seriesIdKey = "seriesId";
    private static final String availableEpisodesKey = "availableEpisodes";
    private static final String seasonKey = "season";
    private static final String streamProgressKey = "streamProgress";
    private static final String episodeKey = "episode";
    /**
     * Stream version for Java serialization; changing it stops older serialized objects from
     * loading.
     */
    private static final long serialVersionUID = -8099009199092027368L;
    private static final String packshotsKey = "packshots";
    private ArrayList<Packshot> packshots = new ArrayList<>();
    private Packshot primaryPackshot = new Packshot();
    private ArrayList<Integer> availableIds = new ArrayList<>();
    private String title;
    private String rating;
    private String ratingReason;
    private String duration;
    private ContentDetails details;
    private int position;
    private int parentProductId;
    private boolean available;
    private int numberOfEpisodes;
    private int numberOfSeasons;
    private int season;
    private int episode;
    private int seasonId;
    private int seriesId;
    private int availableEpisodes;
    private long streamProgress;

    public ProductSummary(JSONObject jsonObject) throws JSONException {

        // available is the inverse of comingSoon; a missing key reads as false, so the product
        // counts as available.
        available = !jsonObject.optBoolean(comingSoonKey);

        JSONArray array = jsonObject.optJSONArray(packshotsKey);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Every packshot is added to the list, landscape ones included; if all are
                // landscape, primaryPackshot stays the placeholder. Example: landscape 100,
                // portrait 400, portrait 250 ends on the portrait 250, since the landscape one is
                // skipped, 400 replaces a placeholder without a URL, and 250 is smaller.
                JSONObject subItem = array.optJSONObject(i);
                Packshot packshot = new Packshot(subItem);
                packshots.add(packshot);
                // Pick the smallest non-landscape packshot as the primary one
                if ((primaryPackshot.getUrl() == null || packshot.getHeight() < primaryPackshot.getHeight()) && !packshot.isLandscape()) {
                    primaryPackshot = packshot;
                }
            }
        }

        // parentProductId is the one required key: getInt throws JSONException if it is missing or
        // not numeric, aborting construction.
        parentProductId = jsonObject.getInt(parentProductIdKey);

        title = NetworkHelper.optNullableString(jsonObject, titleKey);

        numberOfEpisodes = jsonObject.optInt(numberOfEpisodesKey);
        numberOfSeasons = jsonObject.optInt(numberOfSeasonsKey);

        this.season = jsonObject.optInt(seasonKey);
        this.episode = jsonObject.optInt(episodeKey);
        this.seasonId = jsonObject.optInt(seasonIdKey);
        this.seriesId = jsonObject.optInt(seriesIdKey);
        this.availableEpisodes = jsonObject.optInt(availableEpisodesKey);

        // streamProgress is read only when the key exists; otherwise it keeps its default of 0.
        if((jsonObject.has(streamProgressKey))) {
            this.streamProgress = jsonObject.optLong(streamProgressKey);
        }
    }



    public ProductSummary(ContentDetails details, int id) {
        // details must be non-null: setDetails stores any value, but the next line calls getTitle
        // on it.
        setDetails(details);
        this.title = details.getTitle();
        this.duration = details.getDuration();
        this.rating = details.getRating();
        this.ratingReason = details.getRatingReason();
        // The cast succeeds because ContentDetails creates its images list as an ArrayList. The
        // list is shared, not copied, so changes through either object show in both.
        this.packshots = (ArrayList<Packshot>) details.getImages();
        this.primaryPackshot = details.getPrimaryImage();
        // The id given here becomes parentProductId; the id inside ContentDetails is not used.
        this.parentProductId = id;
    }

    public int getAvailableEpisodes() {
        return availableEpisodes;
    }

    public String getDuration() {
        return duration;
    }

    public int getEpisode() {
        return episode;
    }

    public ArrayList<Integer> getAvailableIds() {
        return availableIds;
    }

    public Packshot getPrimaryPackshot() {
        return primaryPackshot;
    }

    public ContentDetails getDetails() {
        return details;
    }

    public int getParentProductId() {
        return parentProductId;
    }

    public int getNumberOfEpisodes() {
        return numberOfEpisodes;
    }

    public int getNumberOfSeasons() {
        return numberOfSeasons;
    }

    public ArrayList<Packshot> getPackshots() {
        return packshots;
    }

    public String getRating() {
        return rating;
    }

    public String getRatingReason() {
        return ratingReason;
    }

    public int getSeason() {
        return season;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public long getStreamProgress() {
        return streamProgress;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDetails(ContentDetails details) {
        this.details = details;
    }
}
