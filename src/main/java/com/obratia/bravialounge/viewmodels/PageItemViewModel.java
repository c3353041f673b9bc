/*
 * Describes one row of a page for data binding. The row takes a type at construction and holds a
 * title, header, description, icon, banner and title images, visibility flags, and lists of items,
 * episodes, hero features or VAM items that callers read back through getters. Setters differ in
 * how they notify: some refresh every binding with notifyChange, some notify a single property id,
 * and several only store the value. Derived getters turn flags into View visibility constants,
 * pick the title by the available credit count, parse the background colour with a fallback, and
 * map the parent page type to the menu icon that takes focus to the left.
 */
package com.obratia.bravialounge.viewmodels;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.requests.CustomListRequest;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Metadata;
import com.obratia.networking.requests.v6.FeaturesRequest;
import com.obratia.networking.data.v6.VAMItem;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PageItemViewModel extends BaseViewModel implements View.OnClickListener {

    private Utility.PageItemType mType;
    private ArrayList<BaseItem> mItems;
    private ArrayList<CustomListRequest.CustomListResponse.VideoItem> mComingSoonItems;
    private String mTitle;
    private String mDescription;
    private int mDescriptionColor;
    private Drawable mIconDrawable;
    private String mHeader;
    /**
     * Rows start visible, with the carousel title shown.
     */
    private boolean mVisible = true;
    private boolean mExpandedBottomGap;
    private boolean mCarouselTitleVisible = true;
    private String mBannerImageUrl;
    private String mTitleImageUrl;
    private boolean mIsTopBlank = false;
    private boolean mDescriptionVisible = false;
    private int mFirstPackshotId = Integer.MIN_VALUE;
    private String mBackgroundColor;
    private String mNoCreditsTitle;
    private ArrayList<Metadata> mEpisodeMetadataList;
    private BaseItem mItem;
    private boolean mShowProgress;
    private boolean mPageTitleFocused = true;
    /**
     * Defaults to Home, so getNextFocusLeft points at the home menu icon until setNextFocusLeft is
     * called.
     */
    private Utility.PageType mPagerentPageType = Utility.PageType.Home;
    private int mIndex = 0;
    private ArrayList<SeriesEpisodeViewModel> mEpisodeList;
    private ArrayList<FeaturesRequest.FeaturesResponse.Feature> mHeroItems;
    private List<VAMItem> mVAMItems;

    public PageItemViewModel(Utility.PageItemType type) {
        mType = type;
    }

    /**
     * Only this constructor sets mShowProgress; the other one leaves it false.
     */
    public PageItemViewModel(Utility.PageItemType type, boolean showProgress) {
        mType = type;
        mShowProgress = showProgress;
    }

    public void setItems(ArrayList<BaseItem> items) {
        mItems = items;
    }


    public BaseItem getBaseItem() { return mItem; }

    public ArrayList<Metadata> getEpisodeMetadataList() { return mEpisodeMetadataList; }

    public void setHeader(String header) {
        mHeader = header;
    }

    @Bindable
    public String getTitle() {
        // Falls back to mNoCreditsTitle only when BraviaAppManager reports zero or fewer credits
        // and that title is non-empty. For example, 0 credits with a no-credits title set yields
        // that title, while 3 credits yields mTitle.
        if (BraviaAppManager.getAvailableCredits() > 0 ||
                Utility.isEmptyOrNull(mNoCreditsTitle))
            return mTitle;
        return mNoCreditsTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
        // notifyChange refreshes every binding, including derived ones such as getTitle.
        notifyChange();
    }

    public void setDescription(String description) {
        mDescription = description;
        notifyPropertyChanged(102);
    }

    public void setDescriptionColor(int colorId) {
        // Stores the value without notifying, as the icon, banner image, title image and bottom
        // gap setters also do; bound views only pick the value up at the next notifyChange or
        // rebind.
        mDescriptionColor = colorId;
    }

    public void setIconDrawable(Drawable drawable) {
        mIconDrawable = drawable;
    }

    public Utility.PageItemType getType() {
        return mType;
    }

    public ArrayList<BaseItem> getItems() {
        return mItems;
    }

    public ArrayList<CustomListRequest.CustomListResponse.VideoItem> getComingSoonItems() {
        return mComingSoonItems;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        notifyPropertyChanged(589);
    }

    public void setCarouselTitleVisible(boolean titleVisible) {
        mCarouselTitleVisible = titleVisible;
        notifyPropertyChanged(60);
    }

    public void setBannerImageUrl(String url) {
        mBannerImageUrl = url;
    }


    @Bindable
    public String getHeader() {
        return mHeader;
    }

    @Bindable
    public String getDescription() {
        return mDescription;
    }

    @Bindable
    public int getDescriptionColor() {
        return mDescriptionColor;
    }

    @Bindable
    public Drawable getIconDrawable() {
        return mIconDrawable;
    }

    @Override
    public void onClick(View v) {

    }

    @Bindable
    public int getVisible() {
        // Uses INVISIBLE rather than GONE, so a hidden row keeps its layout space;
        // getDescriptionVisibility uses GONE instead.
        return mVisible ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public int getCarouselTitleVisible() {
        return mCarouselTitleVisible ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public boolean getIsTopBlank() {
        return mIsTopBlank;
    }

    /**
     * A top blank row holds the page's top details' height rather than a banner's.
     */
    public void setIsTopBlank(boolean isTopBlank) {
        mIsTopBlank = isTopBlank;
        notifyPropertyChanged(233);
    }

    @Bindable
    public String getBannerImageUrl() {
        return mBannerImageUrl;
    }

    @Bindable
    public String getTitleImageUrl() {
        return mTitleImageUrl;
    }

    public void setTitleImageUrl(String titleImageUrl) {
        mTitleImageUrl = titleImageUrl;
    }

    @Bindable
    public boolean getPageTitleFocused() {
        return mPageTitleFocused;
    }

    @Bindable
    public int getDescriptionVisibility() {
        return mDescriptionVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getNextFocusLeft() {
        // Any page type not matched by a case gets the settings menu icon.
        switch (mPagerentPageType) {
            case Home:
                return R.id.menu_icon_home;
            case Search:
                return R.id.menu_icon_search;
            case UnlimitedStreaming:
                return R.id.menu_icon_unlimited;
            case ContentToRedeem:
                return R.id.menu_icon_redeem;
            case IMAXTheater:
                return R.id.menu_icon_imax;
            case StudioAccess:
                return R.id.menu_icon_backstage;
            default:
                return R.id.menu_icon_settings;
        }
    }

    public void setFirstPackshotViewId(int id) {
        mFirstPackshotId = id;
    }

    public int getFirstPackshotViewId() {
        return mFirstPackshotId;
    }

    @Bindable
    public int getBackgroundColor() {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; with no
        // colour stored, the literal #262626 is parsed instead.
        if (mBackgroundColor != null)
            return Color.parseColor(mBackgroundColor);
        return Color.parseColor("#262626");
    }

    @Bindable
    public boolean getExpandedBottomGap() {
        return mExpandedBottomGap;
    }

    public void setExpandedBottomGap(boolean expanded) {
        mExpandedBottomGap = expanded;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setEpisodeList(ArrayList<SeriesEpisodeViewModel> episodeList) {
        mEpisodeList = episodeList;
    }

    public ArrayList<SeriesEpisodeViewModel> getEpisodeList() {
        return mEpisodeList;
    }

    public void setPageTitleFocused(boolean pageTitleFocused) {
        mPageTitleFocused = pageTitleFocused;
        // notifyChange is used so the bound getPageTitleFocused is re-read.
        notifyChange();
    }

    public void setVAMItems(List<VAMItem> vamItems) {
        mVAMItems = vamItems;
    }

    public void setHeroItems(ArrayList<FeaturesRequest.FeaturesResponse.Feature> heroItems) {
        mHeroItems = heroItems;
    }

    /**
     * The page the row stands on, whose menu icon takes the focus left of it (getNextFocusLeft).
     */
    public void setNextFocusLeft(Utility.PageType pageType) {
        mPagerentPageType = pageType;
    }

    public void setDescriptionVisible(boolean descriptionVisible) {
        mDescriptionVisible = descriptionVisible;
        // notifyChange is what makes the derived getDescriptionVisibility be re-read.
        notifyChange();
    }
}
