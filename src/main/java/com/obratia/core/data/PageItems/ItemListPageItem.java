/*
 * Keeps a page row made of a list of media titles, plus its link URL, its own pagination holder,
 * paging values, flags and list mode. applyResponse runs the base parsing first, then derives the
 * link URL, the quick-link image and the pagination from the same response. prepareItems later
 * starts progress fetches whose callbacks write playback stats into the titles' metadata objects
 * in place. getContent and indexOfItem read the list without a null check, so it must be set
 * first.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.data.ImageRecord;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.ScheduleEntry;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core.utility.MostRecentWatchInfo;
import com.obratia.networking.data.ContentDetails;
import com.obratia.networking.data.StringHolder;

import java.util.ArrayList;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public abstract class ItemListPageItem extends PageItem {


    private static final long serialVersionUID = -2918352062946263920L;

    @Nullable
    protected ArrayList<MediaTitle> items;
    protected String linkUrl;
    protected boolean special;
    /**
     * Separate from the base class's pagination field; getPagination is overridden to return this
     * one, so callers see only this copy.
     */
    protected StringHolder paginationData = new StringHolder();
    protected int offset = 0;
    protected int pageSize = 1;
    private boolean flagged = false;
    protected ListMode mode = ListMode.DEFAULT;
    protected ImageRecord quickLink;

    public ItemListPageItem(PageItemType value) {
        super(value);
    }

    /**
     * True when the title at position has a product id equal to index; position must lie inside
     * the list.
     */
    private boolean matchesIndex(int index, int position) {
        return index == getItems().get(position).getProductId();
    }

    /**
     * Starts one asynchronous fetchProgress per flagged parent and returns before any result arrives.
     * Each success writes playback stats into that parent, and errors are dropped. Items without a
     * parent are skipped, as is the whole loop when the list or repository is null.
     */
    @Override
    public void prepareItems(@Nullable DataRepository maybeData) {
        ArrayList<MediaTitle> items = getItems();
        if (items != null && maybeData != null) {
            for (MediaTitle carouselItem : items) {
                if (carouselItem.getMetadata()!=null) {
                    com.obratia.core.data.ContentDetails contentDetails = carouselItem.getMetadata();
                    // Only titles with local progress in the repository get a fetch; each callback
                    // captures its own title's metadata object, so a late success updates the
                    // right entry after the loop has moved on.
                    if (maybeData.hasLocalProgress(contentDetails.getProductId())) {
                        maybeData.fetchProgress(contentDetails.getProductId(), new BaseSession.Callback<ScheduleEntry>() {

                            @Override
                            public void onSuccess(ScheduleEntry data, BaseSession.RequestKind requestKind) {
                                contentDetails.setPlaybackStats(data);
                            }

                            @Override
                            public void onError(BaseSession.ErrorType errorType, String error, int code, Exception exception, BaseSession.RequestKind requestKind) {
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * All MediaTitles.
     */
    public ArrayList<MediaTitle> getItems() {
        return items;
    }

    public int getOffset() {
        return offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public ListMode getMode() {
        return mode;
    }

    public ImageRecord getQuickLink() {
        return quickLink;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isSpecial() {
        return special;
    }

    public boolean hasValidPagination() {
        // Needs a non-null holder whose value is non-null and not exactly "N/A"; a value of "n/a"
        // still counts as valid because equals is case-sensitive.
        return getPagination() != null && getPagination().getValue() != null && !getPagination().getValue().equals("N/A");
    }

    /**
     * Returns the first position whose getProductId equals index, otherwise -1 from the base class.
     * Throws if items is null.
     */
    @Override
    public int indexOfItem(int index) {
        // Scans positions 0 to size-1 in order; with product ids [7, 12, 7], indexOfItem(7) stops
        // at 0 and indexOfItem(5) falls through to the base.
        for (int i : IntStream.range(0, getItems().size()).toArray()) {
            boolean matchesIndex = matchesIndex(index, i);
            if (matchesIndex) return i;
        }
        return super.indexOfItem(index);
    }

    public void setPaginationData(StringHolder paginationData) {
        this.paginationData = paginationData;
    }

    @Override
    public StringHolder getPagination() {
        return paginationData;
    }

    public void setItems(ArrayList<MediaTitle> items) {
        this.items = items;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMode(ListMode mode) {
        this.mode = mode;
    }

    public void setQuickLink(ImageRecord imageRecord) {
        this.quickLink = imageRecord;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }


    @Override
    public MostRecentWatchInfo getContent() {
        // Each title is mapped to its metadata, which may be null, and the list is handed over in
        // item order.
        return CoreUtils.getNextEpisodeInfo(getItems().stream().map(MediaTitle::getMetadata).collect(Collectors.toList()));
    }

    @Override
    public boolean hasContent() {
        // A row has content with at least one loaded title or, failing that, with a page state
        // that reports items.
        return ((this.items != null && this.items.size() > 0) || (this.pageState != null && this.pageState.hasItems()));
    }

    @Override
    public void applyResponse(ContentDetails response, @Nullable BaseSession maybeSession) {
        super.applyResponse(response, maybeSession);

        // The link comes from the first non-null of name, description and subtitle; only the
        // description branch sets special, the others leave it as it was, and if all three are
        // null linkUrl keeps its old value.
        if (response.getName() != null) {
            this.linkUrl = response.getName();
        } else if (response.getDescription() != null) {
            this.special = true;
            this.linkUrl = response.getDescription();
        } else if (response.getSubtitle() != null) {
            this.linkUrl = response.getSubtitle();
        }
        // Exact, case-sensitive match against "std-quicklink"; any other note clears a quick link
        // left from an earlier response.
        if (response.getNote().equals(TemplateType.STANDARD_QUICK_LINK.getName())) {
            this.setQuickLink(new ImageRecord(this));
        } else {
            this.setQuickLink(null);
        }
        if (response.getItemType()!= null) {
            this.paginationData = response.getItemType();
        }
    }

    public enum ListMode {CONTINUE_WATCHING, WATCH_LIST, THINK_ANALYTICS, DEFAULT}
}
