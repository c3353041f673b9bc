/*
 * A playlist laid out as a vertical grid. asList cuts its items into VerticalGridRow items of
 * itemsPerRow titles each and flags the last row as loading, so that row's loadChildren can page
 * in further rows. Each row carries this playlist's id, index and special flag, plus its 1-based
 * row number as its page size. copyFrom fills the grid from an existing playlist. A caller may
 * also supply prebuilt rows, which asList hands out once in place of built rows.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.core.data.MediaTitle;

import java.util.ArrayList;

public class VerticalGridPlaylist extends ItemListPageItem {

    private static final long serialVersionUID = -4513386292014575072L;

    private int itemsPerRow;
    /**
     * Both start at 5. getOffset multiplies by rowCount, while VerticalGridRow.loadChildren uses
     * visibleRows as the number of rows to fetch in one step.
     */
    private int rowCount = 5;
    private int visibleRows = 5;

    private boolean downloadable = false;

    ArrayList<PageItem> prebuiltRows = null;
    /**
     * When set, VerticalGridRow.loadRows queries against this playlist instead of the grid itself.
     */
    ItemListPageItem parentPlaylist = null;




    public VerticalGridPlaylist() {
        super(PageItemType.VERTICAL_GRID_PLAYLIST);
    }

    public VerticalGridPlaylist(ItemListPageItem playlist) {
        this();
        parentPlaylist = playlist;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    public int getItemsPerRow() {
        return itemsPerRow;
    }

    public ItemListPageItem getParentPlaylist() {
        return parentPlaylist;
    }

    public int getVisibleRows() {
        return visibleRows;
    }

    @Override
    public ArrayList<PageItem> asList() {
        // Prebuilt rows are handed out only once
        if (prebuiltRows != null) {
            ArrayList<PageItem> lst = prebuiltRows;
            // The field is cleared before returning, so the next call rebuilds rows from the
            // items.
            prebuiltRows = null;
            return lst;
        }
        ArrayList<PageItem> rows = new ArrayList<>();
        ArrayList<MediaTitle> items = getItems();
        ArrayList<MediaTitle> row = new ArrayList<>();
        if (items != null) {
            int page = 0;
            for (int i=0; i<items.size(); i++) {
                row.add(items.get(i));
                // A row closes when it reaches itemsPerRow or at the last item. For example, 7
                // items at 3 per row give rows of 3, 3 and 1 with page sizes 1, 2 and 3. With
                // itemsPerRow left at 0, no row ever reaches that size, so all items land in one
                // row.
                if (row.size() == getItemsPerRow() || i == items.size()-1) {
                    page++;
                    VerticalGridRow gridRow = new VerticalGridRow(this);
                    gridRow.setItems(row);
                    // Each row's offset is the row width. VerticalGridRow.loadRows later uses it
                    // both as the query offset and as the size a response must reach to count as a
                    // full row.
                    gridRow.setOffset(getItemsPerRow());
                    gridRow.setSpecial(special);
                    // The 1-based row number is stored as page size. VerticalGridRow.loadChildren
                    // continues from it.
                    gridRow.setPageSize(page);
                    gridRow.setIndex(index);
                    gridRow.setId(id);
                    gridRow.setEnabled(true);
                    rows.add(gridRow);

                    row = new ArrayList<>();
                }
            }
        }
        // With a null or empty item list no rows exist, so nothing is flagged.
        if (rows.size() > 0) {
            PageItem lastRow = rows.get(rows.size() - 1);

            // Only the last row is marked loading. VerticalGridRow.loadChildren clears this flag
            // when it runs.
            lastRow.setLoading(true);

        }
        return rows;
    }

    @Override
    public int getOffset() {
        // For example, 4 items per row and the default 5 rows give 20.
        return getItemsPerRow() * getRowCount();
    }

    public void copyFrom(ItemListPageItem playlist, int rp) {
        // References are copied, not contents: the items list and the attribute and value maps are
        // shared with the source playlist, so a change made through one is seen by the other.
        id = playlist.id;
        index = playlist.index;
        title = playlist.title;
        attributes = playlist.attributes;
        imageValues = playlist.imageValues;
        linkAttributes = playlist.linkAttributes;
        textValues = playlist.textValues;
        items = playlist.items;
        linkUrl = playlist.linkUrl;
        offset = playlist.offset;
        special = playlist.special;
        pageSize = playlist.pageSize;
        this.itemsPerRow = rp;
        paginationData = playlist.getPagination();
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public void setItemsPerRow(int itemsPerRow) {
        this.itemsPerRow = itemsPerRow;
    }

    public void setParentPlaylist(ItemListPageItem parentPlaylist) {
        this.parentPlaylist = parentPlaylist;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
        // The type switches to VERTICAL_GRID_PLAYLIST_DOWNLOADS for any value passed, including
        // false, and nothing in this class switches it back.
        this.setType(PageItemType.VERTICAL_GRID_PLAYLIST_DOWNLOADS);
    }

    public void setVisibleRows(int visibleRows) {
        this.visibleRows = visibleRows;
    }

    public int getRowCount() {
        return rowCount;
    }

    @Override
    public void loadItems(@Nullable DataRepository repository, @Nullable DataSource2 dataSource,
            @Nullable BaseSession.Callback<PageItem> callback) {
        // No-op
    }

    public void setPrebuiltRows(ArrayList<PageItem> prebuiltRows) {
        // Only the next asList call returns this list.
        this.prebuiltRows = prebuiltRows;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }
}
