/*
 * Describes a playlist shown as a vertical grid and splits its items into VERTICAL_GRID_ROW items.
 * initializePlaylistItem copies a plain playlist item's fields and fixes the column count.
 * parsePageItem then cuts the items into rows of that width. Each row keeps a reference back to
 * this grid, and VerticalGridRowPageItem reads getLoadingRows from it when fetching more rows. The
 * grid reports no content itself; its rows carry the items.
 */
package com.obratia.core.data.PageItems;

import com.obratia.core.data.BaseItem;

import java.util.ArrayList;

public class VerticalGridPlaylistPageItem extends PlaylistPageItem
{
    private static final long serialVersionUID = -4513386292014575072L;
    
    /**
     * Both row counts default to 5. mLoadingRows is the number of further pages one extra-items
     * request asks for.
     */
    private int mStartingRows = 5;
    private int mLoadingRows = 5;
    /**
     * This defaults to 0 until it is set. With 0, the size check in parsePageItem never matches,
     * so all items land in a single final row.
     */
    private int mColumnCount;
    private boolean mIsDownloadsGrid = false;

    public VerticalGridPlaylistPageItem()
    {
        super(PageItemType.VERTICAL_GRID_PLAYLIST);
    }
    
    public void setStartingRows(int mStartingRows)
    {
        this.mStartingRows = mStartingRows;
    }
    
    public int getStartingRows()
    {
        return mStartingRows;
    }
    
    public void setLoadingRows(int mLoadingRows)
    {
        this.mLoadingRows = mLoadingRows;
    }
    
    public int getLoadingRows()
    {
        return mLoadingRows;
    }
    
    public int getColumnCount()
    {
        return mColumnCount;
    }
    
    public void setColumnCount(int mColumnCount)
    {
        this.mColumnCount = mColumnCount;
    }

    public boolean isDownloadsGrid()
    {
        return mIsDownloadsGrid;
    }

    public void setIsDownloadsGrid(boolean mIsDownloadsGrid)
    {
        this.mIsDownloadsGrid = mIsDownloadsGrid;
        // Setting the flag also switches the page item type to the downloads variant.
        setPageItemType(PageItemType.VERTICAL_GRID_PLAYLIST_DOWNLOADS);
    }

    /**
     * Object fields are shared with the source item rather than copied, so later changes to its
     * item list are seen here too. The column count is taken from the argument, not from the
     * source.
     */
    public void initializePlaylistItem(PlaylistPageItem playlistPageItem, int columnCount)
    {
        mName = playlistPageItem.mName;
        mId = playlistPageItem.mId;
        mTitle = playlistPageItem.mTitle;
        mTranslations = playlistPageItem.mTranslations;
        mImages = playlistPageItem.mImages;
        mOthers = playlistPageItem.mOthers;
        mColors = playlistPageItem.mColors;
        mBaseItems = playlistPageItem.mBaseItems;
        mPlaylistId = playlistPageItem.mPlaylistId;
        mCarouselLimit = playlistPageItem.mCarouselLimit;
        mIsConsumerPlaylist = playlistPageItem.mIsConsumerPlaylist;
        mPageNum = playlistPageItem.mPageNum;
        mColumnCount = columnCount;
    }
    
    @Override
    public ArrayList<PageItem> parsePageItem()
    {
        ArrayList<PageItem> items = new ArrayList<>();
        
        ArrayList<BaseItem> baseItems = getBaseItems();
        ArrayList<BaseItem> tempItems = new ArrayList<>();
        if (baseItems != null) {
            for (int i = 0; i < baseItems.size(); i++) {
                tempItems.add(baseItems.get(i));
                // A row closes when it reaches the column width or at the last item. For example,
                // 7 items with 3 columns close rows at i = 2, 5 and 6, giving rows of 3, 3 and 1
                // items.
                if (tempItems.size() == getColumnCount() || i == baseItems.size() - 1) {
                    VerticalGridRowPageItem rowPageItem = new VerticalGridRowPageItem(this);
                    rowPageItem.setBaseItems(tempItems);
                    // A row later uses its carousel limit as the column count when it requests
                    // more pages.
                    rowPageItem.setCarouselLimit(mCarouselLimit);
                    rowPageItem.setConsumerPlaylist(mIsConsumerPlaylist);
                    // The page number is the index of the last item in the row, not the row's
                    // position. In the 7-item example the rows get 2, 5 and 6.
                    rowPageItem.setPageNum(i);
                    rowPageItem.setId(mId);
                    rowPageItem.setName(mName);
                    // These rows already hold their items, so they are marked as loaded right
                    // away.
                    rowPageItem.setFinishedLoading(true);

                    items.add(rowPageItem);
                    tempItems = new ArrayList<>();
                }
            }
        }
        
        return items;
    }

    @Override
    public boolean hasContent()
    {
        return false;
    }
}
