/*
 * Abstract base through which an app supplies page fragments, title items, and season and series
 * configurations; PageRegistry stores one through setProvider. Its constructor registers error
 * messages, so every subclass instance does this on creation. The other hooks have default bodies:
 * every item is shown, page resets and grid measurements do nothing, and the last channel position
 * is held until it is read.
 */
package com.obratia.core_ui_page;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.ViewState;
import com.obratia.core_ui.utility.ProductAvailabilityChecker;
import com.obratia.core_ui.utility.ProductInfo;
import com.obratia.core_ui_page.fragments.PageFragment;
import com.obratia.core_ui_page.pageconfig.SeasonPageConfig;
import com.obratia.core_ui_page.pageconfig.SeriesPageConfig;
import com.obratia.core_ui_page.utility.ErrorMessageRegistrar;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

import java.util.ArrayList;

public abstract class PageProvider {
    /**
     * Stays -1 until saveLastChannel is called.
     */
    int lastChannel = -1;


    /**
     * Returns a new checker on each call; none is cached.
     */
    public ProductAvailabilityChecker createHolder(@NonNull ProductInfo info) {
        return new ProductAvailabilityChecker(info);
    }

    public PageProvider() {
        // Runs for every subclass through its implicit or explicit super call.
        ErrorMessageRegistrar.registerErrorMessages();
    }

    public int getDefaultLayoutRes() {
        return R.layout.default_page;
    }

    public int getLastChannel() {
        return lastChannel;
    }

    // Page
    public abstract PageFragment.PageState createPageFragment(
            Page page,
            ArrayList<PageItemViewModel> pageItems
    );

    // Title
    public abstract ViewState createTitleItem(String title);

    public abstract SeasonPageConfig createPageConfig(
            @NonNull MediaTitle title
    );

    public abstract SeriesPageConfig createItemConfig(
            @NonNull MediaTitle title
    );

    public enum PageLayoutType {
        PACKSHOT,
        VAM,
    }

    /**
     * The default keeps every item.
     */
    public boolean shouldShowItem(PageItem item) {
        return true;
    }

    /**
     * Stores the position as given, with no range check.
     */
    public void saveLastChannel(int position) {
        this.lastChannel = position;
    }

    public void onPageReset() { }

    public void onGridMeasured(Context context, View gridView, float horizontalPadding) {
    }

    public void onGridWidthChanged(
            Context context,
            Integer gridWidth,
            float horizontalPadding
    ) {
    }
}
