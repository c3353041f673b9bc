/*
 * A carousel of quick links gathered from the other rows of the same page. postProcess receives
 * the page's rows, collects the QuickLink of each playlist row that has one, and registers each
 * row, playlist or not, as a dependency. Until postProcess runs, the list is null and the row
 * reports no content.
 */
package com.obratia.core.data.PageItems;

import com.obratia.core.data.QuickLink;

import java.util.ArrayList;

public class QuickLinkCarouselPageItem extends PageItem {
    private static final long serialVersionUID = 5637324761657739958L;
    private String mCarouselTitle;
    private ArrayList<QuickLink> mQuickLinks;

    public QuickLinkCarouselPageItem() {
        super(PageItemType.QUICKLINK_CAROUSEL);
        mCarouselTitle = "";
    }

    public ArrayList<QuickLink> getQuickLinks() {
        return mQuickLinks;
    }

    public void setQuickLinks(ArrayList<QuickLink> mQuickLinks) {
        this.mQuickLinks = mQuickLinks;
    }

    public String getCarouselTitle() {
        return mCarouselTitle;
    }

    public void setCarouselTitle(String mCarouselTitle) {
        this.mCarouselTitle = mCarouselTitle;
    }

    @Override
    public boolean hasContent() {
        return mQuickLinks != null && mQuickLinks.size() > 0;
    }

    @Override
    public void postProcess(ArrayList<PageItem> pageItems) {
        // A new list is made on each call, so running postProcess again does not duplicate links.
        // Links keep the order of the page's rows.
        mQuickLinks = new ArrayList<>();

        for (PageItem item : pageItems) {
            if (item instanceof PlaylistPageItem) {
                PlaylistPageItem playlistPageItem = (PlaylistPageItem) item;

                if (playlistPageItem.getQuickLink() != null) {
                    mQuickLinks.add(playlistPageItem.getQuickLink());
                }
            }

            addDependency(item);
        }
    }
}
