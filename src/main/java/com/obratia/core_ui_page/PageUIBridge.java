/*
 * Lets a host supply a PageConfig for a page, given the current page count.
 */
package com.obratia.core_ui_page;

import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui_page.data.PageConfig;

public interface PageUIBridge {
    PageConfig getPageConfig(Page page, int currentPageCount);
}
