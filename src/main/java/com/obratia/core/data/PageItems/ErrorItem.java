/*
 * Models a page item that stands for an error: it loads nothing and always reports no content.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession.Callback;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;

public class ErrorItem extends PageItem {
    /**
     * serialVersionUID - Serial Version Id
     */
    private static final long serialVersionUID = -4827948443497734507L;

    public ErrorItem() {
        super(PageItemType.ERROR);
    }

    @Override
    public void loadItems(@Nullable DataRepository dbRepository, @Nullable DataSource2 dataSource, @Nullable Callback<PageItem> callback) {

    }

    /**
     * Always false, so content checks always treat this item as empty.
     */
    @Override
    public boolean hasContent() {
        return false;
    }
}
