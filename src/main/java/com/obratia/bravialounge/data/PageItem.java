package com.obratia.bravialounge.data;

import com.obratia.core.data.BaseItem;
import com.obratia.networking.data.CategoryItem;
import com.obratia.networking.data.v6.VAMItem;

import java.util.ArrayList;

/**
 * One row of an app page: the category it comes from (none for a plain list of titles), its
 * titles, and where it stands once laid out. Utility.populatePageItemViewModel lays a vertical
 * grid out in rows (gridRows counts them) and getPageItemIndex gives each row on the page its
 * start and end position.
 */
public class PageItem {
    private CategoryItem categoryItem;
    private ArrayList<BaseItem> baseItems;
    private String bannerImageUrl;
    private boolean hasVerticalGridFlag;
    private boolean itemInPage;
    private boolean gridFullyLoaded;
    private int gridRows;
    private int startIndex;
    private int endIndex;

    public PageItem() {
    }

    public PageItem(CategoryItem categoryItem) {
        this.categoryItem = categoryItem;
    }

    public CategoryItem getCategoryItem() {
        return categoryItem;
    }

    public void setCategoryItem(CategoryItem categoryItem) {
        this.categoryItem = categoryItem;
    }

    public ArrayList<BaseItem> getBaseItems() {
        return baseItems;
    }

    public void setBaseItems(ArrayList<BaseItem> baseItems) {
        this.baseItems = baseItems;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public boolean getHasVerticalGridFlag() {
        return hasVerticalGridFlag;
    }

    public void setHasVerticalGridFlag(boolean hasVerticalGridFlag) {
        this.hasVerticalGridFlag = hasVerticalGridFlag;
    }

    public boolean getItemInPage() {
        return itemInPage;
    }

    public void setItemInPage(boolean itemInPage) {
        this.itemInPage = itemInPage;
    }

    public boolean getGridFullyLoaded() {
        return gridFullyLoaded;
    }

    public void setGridFullyLoaded(boolean gridFullyLoaded) {
        this.gridFullyLoaded = gridFullyLoaded;
    }

    public int getGridRows() {
        return gridRows;
    }

    public void setGridRows(int gridRows) {
        this.gridRows = gridRows;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    /** The row's hero features, for a category of feature types. */
    private ArrayList<com.obratia.networking.requests.v6.FeaturesRequest.FeaturesResponse.Feature> heroItems;
    /** The row's VAM items, for a custom list of type VAM. */
    private ArrayList<com.obratia.networking.data.v6.VAMItem> vamItems;

    public ArrayList<com.obratia.networking.requests.v6.FeaturesRequest.FeaturesResponse.Feature> getHeroItems() {
        return heroItems;
    }

    public void setHeroItems(ArrayList<com.obratia.networking.requests.v6.FeaturesRequest.FeaturesResponse.Feature> heroItems) {
        this.heroItems = heroItems;
    }

    public void setVAMItems(ArrayList<com.obratia.networking.data.v6.VAMItem> vamItems) {
        this.vamItems = vamItems;
    }

    public ArrayList<VAMItem> getVAMItems() {
        return vamItems;
    }

    /** The title a row of its VAM items stands for, and the row's title image. */
    private BaseItem baseItem;
    private String titleImageUrl;

    public BaseItem getBaseItem() {
        return baseItem;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }
}
