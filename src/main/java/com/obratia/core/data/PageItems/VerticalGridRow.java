/*
 * A single row of a vertical grid playlist that can page in the rows after it. loadChildren works
 * out the next row numbers from its own page size and the playlist's visibleRows. loadRows then
 * fetches them one at a time, starting each request only after the previous one succeeded with a
 * full row. The fetched rows are collected in one list and passed to the caller's onSuccess, and a
 * full last row is flagged loading so the same step can repeat from it.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.core.data.MediaTitle;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;

import java.util.ArrayList;

public class VerticalGridRow extends ItemListPageItem {

    private static final long serialVersionUID = -4280352431413878729L;
    /**
     * This stays null when the no-arg constructor is used, and loadChildren then throws
     * NullPointerException when it reads the playlist.
     */
    private VerticalGridPlaylist playlist;

    private boolean allLoaded = false;
    private boolean moreRowsAvailable = true;
    private boolean loading4 = false;

    private static final String logTag = "V";

    public VerticalGridRow() {
        super(PageItemType.VERTICAL_GRID_ROW);
        this.expanded = true;
    }

    public VerticalGridRow(VerticalGridPlaylist playlist) {
        super(PageItemType.VERTICAL_GRID_ROW);
        this.expanded = true;
        this.playlist = playlist;
    }

    public boolean isLoading4() {
        return loading4;
    }

    public boolean isAllLoaded() {
        return allLoaded;
    }

    public boolean isMoreRowsAvailable() {
        return moreRowsAvailable;
    }

    public void setLoading4(boolean loading4) {
        this.loading4 = loading4;
    }

    public void setAllLoaded(boolean allLoaded) {
        this.allLoaded = allLoaded;
    }

    public void setMoreRowsAvailable(boolean moreRowsAvailable) {
        this.moreRowsAvailable = moreRowsAvailable;
    }

    public static void loadRows(DataSource2 dataSource, ArrayList<PageItem> rows, VerticalGridPlaylist playlist,
            int start, int end, int offset, Runnable onCallback, Runnable onFinish) {
        // Without a link URL nothing is requested: onFinish runs at once and rows is left as it
        // was, possibly empty.
        if (NetworkHelper.isNullOrEmptyString(playlist.getLinkUrl())) {
            Logger2.logWarning(logTag, "Failed to request for next row: Playlist id is empty or null");
            onFinish.run();
            return;
        }
        VerticalGridRow temp = new VerticalGridRow(playlist);
        temp.setLinkUrl(playlist.getLinkUrl());
        temp.setOffset(offset);
        temp.setSpecial(playlist.isSpecial());
        // The row's number in the grid is stored as its page size, the same numbering
        // VerticalGridPlaylist.asList uses.
        temp.setPageSize(start);
        temp.setIndex(playlist.getIndex());
        temp.setId(playlist.getId());
        // The row is added before its request is made, so rows stay in order. A row whose request
        // fails stays in the list without items set by this call.
        rows.add(temp);

        // When the playlist has a parent playlist, the query is made against that parent, but the
        // link URL still comes from this playlist.
        ItemListPageItem parent = (playlist.getParentPlaylist() != null) ?
                playlist.getParentPlaylist() : playlist;

        dataSource.queryItemsPaged(parent, playlist.getLinkUrl(), offset, temp.getPageSize(),
                playlist.isSpecial(), new BaseSession.Callback<ArrayList<MediaTitle>>() {
                    @Override
                    public void onProgress(ArrayList<MediaTitle> data, BaseSession.RequestKind requestKind) {
                    }

                    @Override
                    public void onSuccess(ArrayList<MediaTitle> data, BaseSession.RequestKind requestKind) {
                        temp.setItems(data);
                        temp.setEnabled(true);
                        int size = data.size();

                        // The chain stops when a response holds fewer than offset titles, or when
                        // start has reached end. For example, offset 3, start 4 and end 8 with
                        // full responses load rows 4 through 8, five in all.
                        if (size < offset || start >= end) {
                            // Row is completed.
                            if(data.size() >= offset){
                                // A full final row is flagged loading so it can start the next
                                // loadChildren.
                                temp.setLoading(true);
                            }
                            onFinish.run();
                        } else {
                            // The next request starts only here, so rows are fetched one after
                            // another and never in parallel.
                            loadRows(dataSource, rows, playlist, start + 1,
                                    end, offset, onCallback, onFinish);
                        }
                    }

                    @Override
                    public void onError(BaseSession.ErrorType error, String message, int statusCode, Exception e,
                            BaseSession.RequestKind requestKind) {
                        // An error stops the whole chain, and the rows fetched so far are still
                        // passed on through onFinish.
                        temp.setEnabled(true);
                        onFinish.run();
                    }
                });
    }

    @Override
    public void loadChildren(DataSource2 dataSource, BaseSession.Callback<ArrayList<PageItem>> callback) {
        setLoading(false);
        ArrayList<PageItem> rows = new ArrayList<>();
        // For example, row 3 with visibleRows 5 requests rows 4 through 8. This row's offset
        // serves as both the query offset and the full-row threshold.
        int start = getPageSize() + 1;
        int maxLoaded = getPageSize() + playlist.getVisibleRows();
        // The second runnable ends the step by passing the filled rows list to the caller's
        // onSuccess. A null callback throws only when that runnable runs.
        loadRows(dataSource, rows, playlist, start, maxLoaded, getOffset(), () ->
                callback.onProgress(rows, BaseSession.RequestKind.OTHER),() ->
                callback.onSuccess(rows, BaseSession.RequestKind.OTHER));
    }

    @Override
    public void loadItems(@Nullable DataRepository repository, @Nullable DataSource2 dataSource,
            @Nullable BaseSession.Callback<PageItem> callback) {
        // No-op
    }
}
