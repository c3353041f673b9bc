/*
 * Holds one catalogue item for display, filled either from a MetadataV6 object plus a product id
 * or from a JSON item object. The two constructors fill different subsets of fields. The metadata
 * path sets the title, duration, rating texts, packshots and transaction types. The JSON path sets
 * the coming-soon flag, packshots, title and the series and episode numbers. Any field a path does
 * not touch keeps its Java default or its initial empty list, and after construction setMetadata
 * is the only setter.
 */
package com.obratia.networking.data.v7;

import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.v6.MetadataV6;
import com.obratia.networking.data.v6.Packshot;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseItemV7 implements Serializable
{
    private static final long serialVersionUID = -8099009199092027368L;

    private final static String PACKSHOTS_KEY = "packshots";
    private final static String PARENT_PRODUCT_ID_KEY = "parentProductId";
    private final static String TITLE_KEY = "title";
    private final static String NUMBER_OF_EPISODES_KEY = "numberOfEpisodes";
    private final static String NUMBER_OF_SEASONS_KEY = "numberOfSeasons";
    private final static String SEASON_KEY = "season";
    private final static String EPISODE_KEY = "episode";
    private final static String SEASON_ID_KEY = "seasonId";
    private final static String SERIES_ID_KEY = "seriesId";
    private final static String AVAILABLE_EPISODES_KEY = "availableEpisodes";
    private final static String STREAM_PROGRESS_KEY = "streamProgress";
    private final static String COMING_SOON_KEY = "comingSoon";


    private String mTitle;
    private String mDuration;
    private String mRating;
    private String mRatingReason;
    private int mMovieId;
    /**
     * Starts empty; the JSON constructor appends to this list, while the metadata constructor
     * replaces it with the list MetadataV6 returns.
     */
    private ArrayList<Packshot> mPackshots = new ArrayList<>();
    /**
     * Starts as an empty Packshot so the JSON constructor has something to compare against before
     * any packshot is chosen; it stays this placeholder when the JSON holds no portrait packshot.
     */
    private Packshot mMainPackshot = new Packshot();
    private boolean mIsComingSoon;
    private ArrayList<Integer> mTransactionTypes = new ArrayList<>();
    /**
     * Neither constructor fills this, so getGenres returns an empty list.
     */
    private ArrayList<Integer> mGenres = new ArrayList<>();
    private int mNumberOfEpisodes;
    private int mNumberOfSeasons;
    private int mSeason;
    private int mEpisode;
    private int mSeasonId;
    private int mSeriesId;
    private int mAvailableEpisodes;
    private long mStreamProgress;
    /**
     * Not assigned by either constructor, so getYear returns 0.
     */
    private int mYear;
    private MetadataV6 mMetadata;


    /**
     * Copies the display fields from the metadata and takes the id from productId. The packshot
     * list is cast to ArrayList, so a MetadataV6 whose getPackShots returns another List type
     * throws ClassCastException. Coming-soon, genres, year and the series and episode numbers keep
     * their defaults.
     */
    public BaseItemV7(MetadataV6 data, int productId){
        setMetadata(data);
        mTitle = data.getTitle();
        mDuration = data.getDuration();
        mRating = data.getRating();
        mRatingReason = data.getRatingReason();
        mPackshots = (ArrayList<Packshot>) data.getPackShots();
        mMainPackshot = data.getMainPackshot();
        mMovieId = productId;
        // Copied into a new list, so later changes to this item's list do not reach the metadata's
        // collection.
        mTransactionTypes = new ArrayList<>(data.getTransactionTypes());
    }


    /**
     * parentProductId is the one required key, since getInt throws JSONException when it is
     * absent. The count keys fall back to 0 through optInt, and comingSoon falls back to false.
     * Duration, rating texts, metadata and transaction types are not read on this path.
     */
    public BaseItemV7(JSONObject jsonObject) throws JSONException {
        mIsComingSoon = jsonObject.optBoolean(COMING_SOON_KEY);
        JSONArray packshots = jsonObject.optJSONArray(PACKSHOTS_KEY);
        if (packshots != null){
            for(int i = 0; i < packshots.length(); i++){
                JSONObject packshot = packshots.optJSONObject(i);
                Packshot packshotObj = new Packshot(packshot);
                mPackshots.add(packshotObj);
                // Keeps the shortest portrait packshot as the main one. A packshot replaces the
                // current choice when the current one has no thumbnail URL or is taller, and a
                // landscape packshot is never chosen. For heights 300 portrait, 200 landscape and
                // 150 portrait, the result is the 150 one; on equal heights the earlier packshot
                // stays.
                if (mMainPackshot.getThumbnailUrl() == null || packshotObj.getHeight() < mMainPackshot.getHeight()){
                    if (!packshotObj.isLandscape()){
                        mMainPackshot = packshotObj;
                    }
                }
            }
        }

        mMovieId = jsonObject.getInt(PARENT_PRODUCT_ID_KEY);
        mTitle = NetworkHelper.optNullableString(jsonObject, TITLE_KEY);
        mNumberOfEpisodes = jsonObject.optInt(NUMBER_OF_EPISODES_KEY);
        mNumberOfSeasons = jsonObject.optInt(NUMBER_OF_SEASONS_KEY);
        mSeason = jsonObject.optInt(SEASON_KEY);
        mEpisode = jsonObject.optInt(EPISODE_KEY);
        mSeasonId = jsonObject.optInt(SEASON_ID_KEY);
        mSeriesId = jsonObject.optInt(SERIES_ID_KEY);
        mAvailableEpisodes = jsonObject.optInt(AVAILABLE_EPISODES_KEY);
        // Without the key, mStreamProgress keeps its default of 0.
        if (jsonObject.has(STREAM_PROGRESS_KEY)) {
            mStreamProgress = jsonObject.optLong(STREAM_PROGRESS_KEY);
        }
    }

    public int getMovieId() {
        return mMovieId;
    }

    public ArrayList<Packshot> getPackshots() {
        return mPackshots;
    }
    public Packshot getMainPackshot() {
        return mMainPackshot;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDuration() {
        return mDuration;
    }

    public String getRating() {
        return mRating;
    }

    public String getRatingReason() {
        return mRatingReason;
    }

    public boolean isComingSoon() {
        return mIsComingSoon;
    }

    public ArrayList<Integer> getTransactionTypes() {
        return mTransactionTypes;
    }

    public ArrayList<Integer> getGenres() {
        return mGenres;
    }

    public int getNumberOfEpisodes() {
        return mNumberOfEpisodes;
    }

    public int getNumberOfSeasons() {
        return mNumberOfSeasons;
    }

    public int getSeason() {
        return mSeason;
    }

    public int getEpisode() {
        return mEpisode;
    }

    public int getSeasonId() {
        return mSeasonId;
    }

    public int getSeriesId() {
        return mSeriesId;
    }

    public int getAvailableEpisodes() {
        return mAvailableEpisodes;
    }

    public long getStreamProgress() {
        return mStreamProgress;
    }

    public int getYear() {
        return mYear;
    }

    public void setMetadata(MetadataV6 mMetadata) {
        this.mMetadata = mMetadata;
    }

    public MetadataV6 getMetadata() {
        return mMetadata;
    }
}
