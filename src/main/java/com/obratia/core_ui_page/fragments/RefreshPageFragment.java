/*
 * Refetches all pages for the current page key with the configured column count and page size,
 * sends the results to the inherited page-load callback, then runs the base refresh.
 */
package com.obratia.core_ui_page.fragments;

import com.obratia.core_ui_page.PageRegistry;

public class RefreshPageFragment extends PageFragment {
    @Override
    public void onRefresh() {
        PageRegistry.getCore().getAppSession().
                fetchAllPages(pageViewModel.getPageData().getPageKey(),
                        PageRegistry.getSettings().getStandardColumns(),
                        PageRegistry.getSettings().getPageSize(),
                        pageLoadCallback);
        super.onRefresh();
    }
}
