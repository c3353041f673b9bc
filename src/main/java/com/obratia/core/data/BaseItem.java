/*
 * Serializable item model built from one of three sources: a core Metadata, a v6 item, or a v7
 * item. Each constructor copies what its source offers and then picks a main packshot from the
 * list. Fields a source lacks keep their defaults. Only the Metadata constructor keeps a Metadata
 * reference and sets the episode count to -1, and only the v7 constructor fills the series id,
 * season id, season count and available episodes.
 */
package com.obratia.core.data;

import com.obratia.networking.data.v6.BaseItemV6;
import com.obratia.networking.data.v6.Packshot;
import com.obratia.networking.data.v7.BaseItemV7;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseItem implements Serializable
{
    private static final long serialVersionUID = 8591065271072210085L;
    /**
     * This field is public, static and not final, so changing it alters the main packshot choice
     * for every item built afterwards.
     */
    public static float PACKSHOT_IMAGE_RATIO = 1.5f;

    private String mTitle;
    private ArrayList<Packshot> mPackshots;
    private Packshot mMainPackshot;
    private int mParentProductId;
    private int mSeason;
    private int mNumberOfEpisodes;
    private long mProgress = 0;
    private Metadata mMetadata;
    private int mSeriesId;
    private int mSeasonId;
    private int mNumberOfSeasons;
    private int mAvailableEpisodes;

    public BaseItem(Metadata metadata)
    {
        mMetadata = metadata;
        mTitle = metadata.getTitle();
        // The Metadata constructor copies into a new list, whereas the v6 and v7 constructors keep
        // the list object their source returns.
        mPackshots = new ArrayList<>(metadata.getPackShots());
        mParentProductId = metadata.getParentProductId();
        mSeason = metadata.getSeason();
        mNumberOfEpisodes = -1;
        initMainPackshot();
    }

    public BaseItem(BaseItemV6 baseItem)
    {
        mTitle = baseItem.getTitle();
        mPackshots = baseItem.getPackshots();
        mParentProductId = baseItem.getMovieId();
        mSeason = baseItem.getSeason();
        mNumberOfEpisodes = baseItem.getNumberOfEpisodes();
        mProgress = baseItem.getStreamProgress();
        initMainPackshot();
    }

    public BaseItem(BaseItemV7 baseItem)
    {
        mTitle = baseItem.getTitle();
        mPackshots = baseItem.getPackshots();
        mParentProductId = baseItem.getMovieId();
        mSeason = baseItem.getSeason();
        mSeriesId = baseItem.getSeriesId();
        mSeasonId = baseItem.getSeasonId();
        mNumberOfSeasons = baseItem.getNumberOfSeasons();
        mAvailableEpisodes = baseItem.getAvailableEpisodes();
        mNumberOfEpisodes = baseItem.getNumberOfEpisodes();
        mProgress = baseItem.getStreamProgress();
        initMainPackshot();
    }

    /**
     * Only portrait packshots are candidates. One whose height-to-width ratio is exactly
     * PACKSHOT_IMAGE_RATIO becomes main, and among those the shortest wins. The others feed the
     * fallback, which also keeps the shortest. Once a main with a thumbnail URL is set, only
     * packshots shorter than it are examined at all. Example: 200x300 becomes main; a later
     * 100x120 is shorter, so it becomes the fallback only.
     */
    private void initMainPackshot()
    {
        Packshot yLargestPackshot = null;
        // The list must be non-null; an empty list leaves the main packshot null.
        for (Packshot packshot : mPackshots)
        {
            if ((mMainPackshot == null || mMainPackshot.getThumbnailUrl() == null || packshot.getHeight() < mMainPackshot.getHeight()) && !packshot.isLandscape())
            {
                // The comparison is exact in float: 200x300 gives 1.5 and matches, while 200x301
                // gives 1.505 and goes to the fallback.
                if (1.0f * packshot.getHeight() / packshot.getWidth() == PACKSHOT_IMAGE_RATIO)
                {
                    mMainPackshot = packshot;
                }
                else if (yLargestPackshot == null || yLargestPackshot.getThumbnailUrl() == null || packshot.getHeight() < yLargestPackshot.getHeight())
                {
                    yLargestPackshot = packshot;
                }
            }
        }

        // The fallback is used only when no exact-ratio packshot was found. With no portrait
        // packshot at all, the main packshot stays null.
        if (mMainPackshot == null)
        {
            mMainPackshot = yLargestPackshot;
        }
    }

    public String getTitle()
    {
        return mTitle;
    }

    public ArrayList<Packshot> getPackshots()
    {
        return mPackshots;
    }

    public int getParentProductId()
    {
        return mParentProductId;
    }

    public int getMovieId()
    {
        return getParentProductId();
    }

    public int getSeason()
    {
        return mSeason;
    }

    /**
     * Returns -1 when the item was built from Metadata.
     */
    public int getNumberofEpisodes()
    {
        return mNumberOfEpisodes;
    }

    public Packshot getMainPackshot()
    {
        return mMainPackshot;
    }

    public void setMetadata(Metadata metadata)
    {
        mMetadata = metadata;
    }

    public Metadata getMetadata()
    {
        return mMetadata;
    }

    public long getStreamProgress()
    {
        return mProgress;
    }

    public int getSeriesId() {
        return mSeriesId;
    }

    public void setSeriesId(int id) {
        this.mSeriesId = id;
    }

    public int getSeasonId() {
        return mSeasonId;
    }

    public void setSeasonId(int id) {
        this.mSeasonId = id;
    }

    public int getNumberOfSeasons() {
        return mNumberOfSeasons;
    }

    public void setNumberOfSeasons(int number) {
        this.mNumberOfSeasons = number;
    }

    public int getAvailableEpisodes() {
        return mAvailableEpisodes;
    }

    public void setAvailableEpisodes(int i) {
        this.mAvailableEpisodes = i;
    }

    /**
     * Example: metadata with season 2 gives true; a v7 item with series id 5 and no metadata gives
     * true; no metadata and series id 0 gives false.
     */
    public boolean isSeries() {
        return (this.mMetadata != null && this.mMetadata.getSeason() > 0) || mSeriesId > 0;
    }
}
