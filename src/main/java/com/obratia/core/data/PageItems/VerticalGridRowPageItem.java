/*
 * Represents one row of a vertical grid playlist and loads further rows page by page.
 * requestExtraPageItems works out a page range from this row's page number and the parent grid's
 * loading row count. It then hands off to requestNextRow, which chains requests: each call adds an
 * empty row to a shared list, asks ContentManager for that page, and on success fills the row. It
 * then either moves on to the next page or runs the completion callback. The last row fetched
 * while still full is flagged so that it can trigger the next round of loading.
 */
package com.obratia.core.data.PageItems;

import com.obratia.core.ContentManager;
import com.obratia.core.SessionManager;
import com.obratia.core.data.BaseItem;

import java.util.ArrayList;

public class VerticalGridRowPageItem extends PlaylistPageItem
{
    private static final long serialVersionUID = -4280352431413878729L;

    /**
     * This is set only by the one-argument constructor, and requestExtraPageItems needs it to read
     * the loading row count.
     */
    private VerticalGridPlaylistPageItem mPlaylistPageItem;

    private boolean mGridTitleVisible = false;
    private boolean mIsDownloadsGrid = false;
    private boolean mIsInOnlineMode = true;

    public VerticalGridRowPageItem()
    {
        super(PageItemType.VERTICAL_GRID_ROW);
    }

    public VerticalGridRowPageItem(VerticalGridPlaylistPageItem playlistPageItem)
    {
        super(PageItemType.VERTICAL_GRID_ROW);
        mPlaylistPageItem = playlistPageItem;

    }

    public boolean getGridTitleVisible()
    {
        return mGridTitleVisible;
    }

    public void setGridTitleVisible(boolean mGridTitleVisible)
    {
        this.mGridTitleVisible = mGridTitleVisible;
    }

    public boolean isDownloadsGrid()
    {
        return mIsDownloadsGrid;
    }

    public void setIsDownloadsGrid(boolean mIsDownloadsGrid)
    {
        this.mIsDownloadsGrid = mIsDownloadsGrid;
    }

    public boolean isInOnlineMode()
    {
        return mIsInOnlineMode;
    }

    public void setIsInOnlineMode(boolean mIsInOnlineMode)
    {
        this.mIsInOnlineMode = mIsInOnlineMode;
    }

    @Override
    public void requestExtraPageItems(ContentManager contentManager, final SessionManager.ContentResponse<ArrayList<PageItem>> response)
    {
        // The trigger is cleared first so this row asks for extra items only once. The last full
        // row of the new batch may set it again.
        setTriggerExtraPageItems(false);

        final ArrayList<PageItem> newItems = new ArrayList<>();

        // Example: a row on page 4 whose grid loads 5 rows at a time requests pages 5 to 9.
        int pageMin = getPageNum() + 1;
        int pageMax = getPageNum() + mPlaylistPageItem.getLoadingRows();

        // The carousel limit serves as the column count, so each page request asks for that many
        // items.
        requestNextRow(contentManager, newItems, mPlaylistPageItem, pageMin, pageMax, getCarouselLimit(), new Runnable()
        {
            @Override
            public void run() {
                response.onUpdate(newItems, SessionManager.RequestType.OTHER);
            }
        }, new Runnable()
        {
            @Override
            public void run() {
                // The list handed to onSuccess holds every row created in the chain, in page
                // order.
                response.onSuccess(newItems, SessionManager.RequestType.OTHER);
            }
        });
    }

    // Loads rows one after another until a row comes back short or pageMax is reached
    public static void requestNextRow(final ContentManager contentManager, final ArrayList<PageItem> newItems, final VerticalGridPlaylistPageItem playlistPageItem, final int pageMin, final int pageMax, final int columnCount, final Runnable updateRunnable, final Runnable completeRunnable)
    {
        // The row is created and added before its request is sent, so rows stay in page order in
        // newItems even though they are filled later.
        final VerticalGridRowPageItem rowItem = new VerticalGridRowPageItem(playlistPageItem);
        rowItem.setPlaylistId(playlistPageItem.getPlaylistId());
        rowItem.setCarouselLimit(columnCount);
        rowItem.setConsumerPlaylist(playlistPageItem.isConsumerPlaylist());
        rowItem.setPageNum(pageMin);
        rowItem.setId(playlistPageItem.getId());
        rowItem.setName(playlistPageItem.getName());
        newItems.add(rowItem);

        contentManager.requestPlaylistContent(playlistPageItem, playlistPageItem.getPlaylistId(), columnCount, rowItem.getPageNum(), false, new SessionManager.ContentResponse<ArrayList<BaseItem>>()
        {
            @Override
            public void onSuccess(ArrayList<BaseItem> value, SessionManager.RequestType type) {

                rowItem.setBaseItems(value);
                rowItem.setFinishedLoading(true);

                // The chain continues only while each page comes back full and the range is not
                // used up. For example, with 3 columns and pages 5 to 9, if page 7 returns 2
                // items, loading stops after page 7.
                if (value.size() >= columnCount && pageMin < pageMax)
                {
                    requestNextRow(contentManager, newItems, playlistPageItem, pageMin + 1, pageMax, columnCount, updateRunnable, completeRunnable);
                }
                else
                {
                    // A full row at pageMax means more items may exist, so this row is flagged to
                    // start the next extra-items request.
                    if(value.size() >= columnCount)
                    {
                        rowItem.setTriggerExtraPageItems(true);
                    }
                    completeRunnable.run();
                }
            }

            @Override
            public void onUpdate(ArrayList<BaseItem> value, SessionManager.RequestType type) {

            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String message, int responseCode, Exception e, SessionManager.RequestType type) {
                // A failure ends the chain. The row for the failed page stays in newItems with no
                // items and is not marked as loaded.
                completeRunnable.run();
            }
        });
    }
}
