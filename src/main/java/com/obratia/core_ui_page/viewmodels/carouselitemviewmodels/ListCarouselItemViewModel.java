/*
 * Carousel entry that holds one MediaTitle; opening it and submitting selection state both do
 * nothing, so its only behavior is exposing the first source's URL through getFirstItemTitle.
 */
package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels;

import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

public class ListCarouselItemViewModel extends PackshotViewModel {
    private final MediaTitle items;

    public ListCarouselItemViewModel(PackshotType type, Page page, MediaTitle item, int position) {
        super(type, page, position);
        this.items = item;
    }


    @Override
    public void openPage() {

    }

    /**
     * Focus changes are ignored here, so the callback is never invoked and the parent receives no
     * PageSettings from this item.
     */
    @Override
    public void submitItemState(boolean parentFocused, boolean isParentEnabled, PageItemViewModel.SelectionCallback callback) {

    }

    /**
     * Returns the URL of the first source, not a title. Returns "" when there
     * are no sources.
     */
    public String getFirstItemTitle() {
        // Checking emptiness first keeps get(0) from throwing IndexOutOfBoundsException on an
        // empty source list; a null source list would still throw.
        if (!items.getSources().isEmpty()) {
            return items.getSources().get(0).getUrl();
        }
        return "";
    }
}
