/*
 * Groups series titles with their season or episode titles and expands each group into one series
 * banner page item. putGroup and addGroupFromPair add groups to a LinkedHashMap, which keeps them
 * in insertion order. asList walks that map to build SeriesPageItem entries of the current
 * bannerType.
 */
package com.obratia.core.data.PageItems;

import android.util.Pair;

import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SeriesBannerCollection extends CarouselItem {
    private static final long serialVersionUID = 4442268193642931366L;
    HashMap<MediaTitle, ArrayList<MediaTitle>> groupedItems = new LinkedHashMap<>();
    private final int maxItemsPerGroup = 3;
    private PageItemType bannerType = PageItemType.SERIES_BANNER;

    public SeriesBannerCollection() {
        super(PageItemType.SERIES_BANNER_COLLECTION);
    }

    @Override
    public boolean hasContent() {
        // Always false, whatever the groups hold.
        return false;
    }

    @Override
    public ArrayList<PageItem> asList() {
        ArrayList<PageItem> list = new ArrayList<>();
        for (MediaTitle title : groupedItems.keySet()) {
            SeriesPageItem seriesBanner = new SeriesPageItem(bannerType);
            seriesBanner.setSeriesItem(title);
            List<MediaTitle> seasons = groupedItems.get(title);
            // A group whose list is null produces no banner. A longer list is cut into a copy, so
            // the stored list stays whole: a group of five seasons gives a banner holding the
            // first three.
            if (seasons != null) {
                if (seasons.size() > 3) {
                    seasons = new ArrayList<>(seasons.subList(0, 3));
                }
                seriesBanner.setEpisodes(seasons);
                list.add(seriesBanner);
            }
        }
        return list;
    }

    public void putGroup(MediaTitle seriesItem, ArrayList<MediaTitle> seasons) {
        // A key equal to an existing one replaces that group's list, and the group keeps its place
        // in the order.
        groupedItems.put(seriesItem, seasons);
    }

    /**
     * Each ContentDetails is wrapped in a new MediaTitle. A null second list throws.
     */
    public void addGroupFromPair(Pair<ContentDetails, ArrayList<ContentDetails>> val) {
        MediaTitle seriesItem = new MediaTitle(val.first);
        ArrayList<MediaTitle> seasons = new ArrayList<>();
        for (ContentDetails episode : val.second) {
            seasons.add(new MediaTitle(episode));
        }
        groupedItems.put(seriesItem, seasons);
    }

    public PageItemType getBannerType() {
        return bannerType;
    }

    public void setBannerType(PageItemType bannerType) {
        this.bannerType = bannerType;
    }
}
