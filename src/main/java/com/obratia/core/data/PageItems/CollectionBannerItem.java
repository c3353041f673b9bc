/*
 * Models a collection banner: a list of items with a capacity limit plus banner copy, background
 * images and a description. applyResponse pulls those display values from the base class's
 * attribute, text and image maps after the base has handled the response. getItemCount and isFull
 * read the inherited items list and treat a null list as empty.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.Callback;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.networking.data.ContentDetails;

public class CollectionBannerItem extends ItemListPageItem {
    /**
     * serialVersionUID - Serial Version Id
     */
    private static final long serialVersionUID = 8872263641220882908L;

    // The maximum number of items this collection can hold
    private int maxItems;

    private String copy;

    private String backgroundUrl;
    private String themeBackground;
    private String description;


    /**
     * Leaves maxItems at 0, so isFull is true as soon as an items list exists, even an empty one.
     */
    public CollectionBannerItem() {
        super(PageItemType.COLLECTION_BANNER);
    }

    /**
     * Creates a collection banner limited to the given number of items
     *
     * @param maxItems the maximum number of items
     */
    public CollectionBannerItem(int maxItems) {
        super(PageItemType.COLLECTION_BANNER);

        this.maxItems = maxItems;
    }


    @Override
    public void loadItems(@Nullable DataRepository dbRepository, @Nullable DataSource2 dataSource, @Nullable Callback<PageItem> callback) {

    }


    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getThemeBackground() {
        return themeBackground;
    }

    public String getCopy() {
        return copy;
    }

    /**
     * A null list counts as zero items, not an error.
     */
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public int getMaxItems() {
        return maxItems;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Compares with >=, so a list longer than the limit also counts as full. For example, with
     * maxItems 3, a list of 3 or 4 is full, and a null list is never full.
     */
    public boolean isFull() {
        return items != null && items.size() >= maxItems;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setThemeBackground(String themeBackground) {
        this.themeBackground = themeBackground;
    }

    public void setCopy(String copy) {
        this.copy = copy;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    @Override
    public void applyResponse(ContentDetails response, @Nullable BaseSession session) {
        super.applyResponse(response, session);

        setCopy(getAttribute("banner-copy"));
        // The same "background" key is read from two maps: the text value becomes the background
        // URL and the image value becomes the theme background. Keys that are absent leave null.
        setBackgroundUrl(textValues.get("background"));
        setDescription(textValues.get("description"));
        setThemeBackground(imageValues.get("background"));
    }
}
