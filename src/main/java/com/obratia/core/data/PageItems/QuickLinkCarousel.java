/*
 * A carousel of quick-link images whose list is rebuilt from its children. setChildren collects
 * the quick link of each ItemListPageItem child that has one while still registering every child.
 * hasContent reports whether that list is non-empty.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.core.data.ImageRecord;

import java.util.ArrayList;

public class QuickLinkCarousel extends PageItem {
    private static final long serialVersionUID = 5637324761657739958L;
    /**
     * Starts as an empty string rather than null.
     */
    private String title3 = "";
    private ArrayList<ImageRecord> items;

    public QuickLinkCarousel() {
        super(PageItemType.QUICKLINK_CAROUSEL);
    }

    @Override
    public boolean hasContent() {
        return items != null && items.size() > 0;
    }

    public String getTitle3() {
        return title3;
    }

    public ArrayList<ImageRecord> getItems() {
        return items;
    }

    public void setTitle2(String title) {
        this.title3 = title;
    }

    public void setItems(ArrayList<ImageRecord> quickLinks) {
        items = quickLinks;
    }

    /**
     * Nothing is fetched; items arrive only through setItems or setChildren.
     */
    @Override
    public void loadItems(@Nullable DataRepository repository, @Nullable DataSource2 dataSource,
            @Nullable BaseSession.Callback<PageItem> callback) {
        // No-op
    }

    @Override
    public void setChildren(ArrayList<PageItem> children) {
        // The list is replaced rather than appended to, so quick links from an earlier setChildren
        // call are dropped. A null children list throws at the loop.
        items = new ArrayList<>();
        for (PageItem child : children) {
            if (child instanceof ItemListPageItem) {
                ItemListPageItem ilpi = (ItemListPageItem)child;
                if (ilpi.getQuickLink() != null) {
                    items.add(ilpi.getQuickLink());
                }
            }
            addChild(child);
        }
    }

}
