/*
 * Models a hero page item whose content is an ItemGroup held as its page state. loadItems does
 * nothing, so whoever fills the group decides whether the hero has content.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession.Callback;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;

public class HeroItem extends PageItem {
    /**
     * serialVersionUID - Serial Version Id
     */
    private static final long serialVersionUID = -7505342178965986673L;

    public HeroItem() {
        super(PageItemType.HERO);

        // Starts with an empty group, so hasContent is false until the group is given items.
        pageState = new ItemGroup();
    }

    @Override
    public void loadItems(@Nullable DataRepository dbRepository, @Nullable DataSource2 dataSource, @Nullable Callback<PageItem> callback) {
    }

    @Override
    public boolean hasContent() {
        // A null page state, which can happen if it is replaced later, counts as no content.
        if (getPageState() != null) {
            return getPageState().hasItems();
        }
        return false;
    }
}
