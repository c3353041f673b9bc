/*
 * Models a carousel row of items, with display fields for title, subtitle, icon and target URL.
 * The constructor fixes the page size at one. applyResponse reads the response note to choose a
 * list mode and to set the landscape and featured-packshot layout flags. The type-taking
 * constructor lets subclasses reuse this setup under their own item type.
 */
package com.obratia.core.data.PageItems;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.Callback;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.networking.data.ContentDetails;

public class CarouselItem extends ItemListPageItem {
    /**
     * serialVersionUID - Serial Version Id
     */
    private static final long serialVersionUID = -8860416711678417994L;

    private String subtitle;
    private String title;
    private Drawable icon;
    private boolean landscape;
    private boolean packshotFeatured;

    private String targetUrl;

    public CarouselItem() {
        this(PageItemType.CAROUSEL);
    }

    public CarouselItem(PageItemType type) {
        super(type);

        // Overrides the inherited page size, so each carousel page holds a single item.
        pageSize = 1;
    }

    @Override
    public void loadItems(@Nullable DataRepository dbRepository, @Nullable DataSource2 dataSource, @Nullable Callback<PageItem> callback) {}

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public boolean isPackshotFeatured() {
        return packshotFeatured;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    @Override
    public void applyResponse(ContentDetails response, @Nullable BaseSession session) {
        super.applyResponse(response, session);

        // The mode changes only for the continue-watching and watch-list notes; any other note
        // keeps the mode already set.
        if (response.getNote().equals(TemplateType.CONTINUE_WATCHING.getName())) {
            mode = ItemListPageItem.ListMode.CONTINUE_WATCHING;
        } else if (response.getNote().equals(TemplateType.WATCH_LIST.getName())) {
            mode = ItemListPageItem.ListMode.WATCH_LIST;
        }

        // Both flags are recomputed on every call, so a later response with a different note
        // clears them. packshotFeatured has no setter and is set only here.
        landscape = response.getNote().equals(TemplateType.LANDSCAPE.getName());
        packshotFeatured = response.getNote().equals(TemplateType.PACKSHOT_FEATURED.getName());
    }
}
