/*
 * Two-step loading contract; each step takes an optional completion callback.
 */
package com.obratia.core_ui_page.pageconfig

interface PageLoader {
    fun loadPage(onComplete: Runnable?)
    fun refreshPage(onComplete: Runnable?)
}
