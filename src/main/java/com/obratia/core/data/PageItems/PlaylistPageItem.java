/*
 * Base for rows whose content is a list of titles. initialize picks the row's list id from the
 * category and decides whether the row carries a QuickLink, while the titles themselves arrive
 * later through setBaseItems. The page number, carousel limit and progress flag are plain state
 * for callers, starting at 1, 0 and false.
 */
package com.obratia.core.data.PageItems;

import com.obratia.core.data.BaseItem;
import com.obratia.core.data.QuickLink;
import com.obratia.networking.data.CategoryItem;

import java.util.ArrayList;

public abstract class PlaylistPageItem extends PageItem {
    private static final long serialVersionUID = -2918352062946263920L;
    protected boolean mIsConsumerPlaylist;

    protected String mPlaylistId;
    protected ArrayList<BaseItem> mBaseItems;
    protected int mCarouselLimit;
    protected QuickLink mQuickLink;
    protected int mPageNum = 1;
    private boolean mShowProgress;

    public PlaylistPageItem(PageItemType type) {
        super(type);
        mCarouselLimit = 0;
        mShowProgress = false;
    }

    public ArrayList<BaseItem> getBaseItems() {
        return mBaseItems;
    }

    public void setBaseItems(ArrayList<BaseItem> mBaseItems) {
        this.mBaseItems = mBaseItems;
    }

    public int getCarouselLimit() {
        return mCarouselLimit;
    }

    public void setCarouselLimit(int mCarouselLimit) {
        this.mCarouselLimit = mCarouselLimit;
    }

    public String getPlaylistId() {
        return mPlaylistId;
    }

    public void setPlaylistId(String mPlaylistId) {
        this.mPlaylistId = mPlaylistId;
    }

    public boolean isConsumerPlaylist() {
        return mIsConsumerPlaylist;
    }

    public void setConsumerPlaylist(boolean mIsConsumerPlaylist) {
        this.mIsConsumerPlaylist = mIsConsumerPlaylist;
    }

    public QuickLink getQuickLink() {
        return mQuickLink;
    }

    public void setQuickLink(QuickLink mQuickLink) {
        this.mQuickLink = mQuickLink;
    }

    @Override
    public boolean hasContent() {
        return mBaseItems != null && mBaseItems.size() > 0;
    }

    @Override
    public void initialize(CategoryItem categoryItem) {
        super.initialize(categoryItem);
        // Ids are tried in a fixed order (playlist, then consumer playlist, then custom list), and
        // the first non-null one wins. Only the consumer case sets mIsConsumerPlaylist. With none
        // of the three, mPlaylistId keeps its earlier value.
        if (categoryItem.getPlaylistId() != null) {
            mPlaylistId = categoryItem.getPlaylistId();
        } else if (categoryItem.getConsumerPlaylistId() != null) {
            mIsConsumerPlaylist = true;
            mPlaylistId = categoryItem.getConsumerPlaylistId();
        } else if (categoryItem.getCustomListId() != null) {
            mPlaylistId = categoryItem.getCustomListId();
        }

        // A QuickLink is built from this row only for the standard quick-link template and cleared
        // otherwise, so re-initializing a row with another template drops an old link.
        // QuickLinkCarouselPageItem later gathers these links from the page.
        if (categoryItem.getCategoryTemplateType().equals(CATEGORY_TEMPLATE_TYPE_STANDARD_QUICK_LINK)) {
            setQuickLink(new QuickLink(this));
        } else {
            setQuickLink(null);
        }
    }

    public int getPageNum() {
        return mPageNum;
    }

    public void setPageNum(int mPageNum) {
        this.mPageNum = mPageNum;
    }

    public boolean getShowProgress() {
        return mShowProgress;
    }

    public void setShowProgress(boolean mShowProgress) {
        this.mShowProgress = mShowProgress;
    }
}
