/*
 * Models a navigation button page item holding a URL and a label. loadItems does nothing, and the
 * button counts as content only when its URL is non-empty, whatever the label.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession.Callback;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.core.utility.CoreUtils;

public class NavigationButtonItem extends PageItem {
    /**
     * serialVersionUID - Serial Version Id
     */
    private static final long serialVersionUID = -8862049002120382045L;
    protected String url;
    protected String label;

    public NavigationButtonItem() {
        super(PageItemType.NAVIGATION_BUTTON);
    }

    @Override
    public void loadItems(@Nullable DataRepository dbRepository, @Nullable DataSource2 dataSource, @Nullable Callback<PageItem> callback) {
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public void setLabel(String text) {
        label = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean hasContent() {
        // A null or empty URL makes the button count as empty even when a label is set.
        return !CoreUtils.isNullOrEmpty(url);
    }
}
