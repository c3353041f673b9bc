/*
 * A single top page item with an image, subtitle, badge, description, highlight flag and item id.
 * It is enabled from construction, always reports content and loads nothing. getTitleNoCredits
 * answers with its item id.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;

public class TopItem extends PageItem {
    private static final long serialVersionUID = 1873098694896753816L;

    protected String imageUrl;
    protected String subtitle;
    protected String badgeText;
    protected String description;
    protected boolean highlighted;
    protected String itemId;

    public TopItem() {
        super(PageItemType.TOP);
        // No load ever runs for this item, since loadItems does nothing, so enabled is set to true
        // here.
        enabled = true;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public String getDescription() {
        return description;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public void loadItems(@Nullable DataRepository repository, @Nullable DataSource2 dataSource,
            @Nullable BaseSession.Callback<PageItem> callback) {
        // No-op
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getTitleNoCredits() {
        // Returns null until setItemId is called.
        return itemId;
    }
}
