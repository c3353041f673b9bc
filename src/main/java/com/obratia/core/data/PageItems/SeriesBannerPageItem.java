/*
 * Holds one series and its episode items as a single banner entry.
 * SeriesBannerCollectionPageItem.parsePageItem fills it through the two setters.
 */
package com.obratia.core.data.PageItems;

import com.obratia.core.data.BaseItem;

import java.util.ArrayList;

public class SeriesBannerPageItem extends PageItem
{
    private static final long serialVersionUID = -7170435399818370127L;
    
    BaseItem mSeriesItem;
    ArrayList<BaseItem> mEpisodeItems;
    
    public SeriesBannerPageItem()
    {
        super(PageItemType.SERIES_BANNER);
    }
    
    public BaseItem getSeriesItem()
    {
        return mSeriesItem;
    }
    
    public void setSeriesItem(BaseItem mSeriesItem)
    {
        this.mSeriesItem = mSeriesItem;
    }
    
    public ArrayList<BaseItem> getEpisodeItems()
    {
        return mEpisodeItems;
    }
    
    public void setEpisodeItems(ArrayList<BaseItem> mEpisodeItems)
    {
        this.mEpisodeItems = mEpisodeItems;
    }
    
    @Override
    public boolean hasContent()
    {
        // Returns true even when the series or episodes were never set, so a content check does
        // not drop an empty banner.
        return true;
    }
}
