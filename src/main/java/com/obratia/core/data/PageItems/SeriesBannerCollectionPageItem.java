/*
 * Groups series with their episode lists and turns each pair into its own SERIES_BANNER item.
 * Pairs come in through addSeries, which wraps raw Metadata in BaseItem objects, or through
 * addBaseItemPair, which takes items that are already built. parsePageItem then walks the map and
 * makes one SeriesBannerPageItem per series. The collection reports no content of its own, so only
 * the banners it produces carry content.
 */
package com.obratia.core.data.PageItems;

import android.util.Pair;

import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class SeriesBannerCollectionPageItem extends CarouselPageItem
{
    private static final long serialVersionUID = 4442268193642931366L;
    
    /**
     * The LinkedHashMap keeps insertion order, so banners come out in the order the series were
     * added. Adding a series equal to one already present replaces that series' episode list.
     */
    HashMap<BaseItem, ArrayList<BaseItem>> mSeriesEpisodeMap = new LinkedHashMap<>();
    
    public SeriesBannerCollectionPageItem()
    {
        super(PageItemType.SERIES_BANNER_COLLECTION);
    }
    
    public void addSeries(Pair<Metadata, ArrayList<Metadata>> item)
    {
        BaseItem seriesItem = new BaseItem(item.first);
        ArrayList<BaseItem> episodes = new ArrayList<>();
        for (Metadata meta : item.second)
        {
            episodes.add(new BaseItem(meta));
        }
        mSeriesEpisodeMap.put(seriesItem, episodes);
    }
    
    public void addBaseItemPair(BaseItem seriesItem, ArrayList<BaseItem> episodes)
    {
        mSeriesEpisodeMap.put(seriesItem, episodes);
    }
    
    @Override
    public boolean hasContent()
    {
        return false;
    }
    
    @Override
    public ArrayList<PageItem> parsePageItem()
    {
        ArrayList<PageItem> items = new ArrayList<>();
        
        for (BaseItem series : mSeriesEpisodeMap.keySet())
        {
            SeriesBannerPageItem item = new SeriesBannerPageItem();
            item.setSeriesItem(series);
            // The banner gets the same list object that is stored in the map, not a copy.
            item.setEpisodeItems(mSeriesEpisodeMap.get(series));
            items.add(item);
        }
        
        return items;
    }
}
