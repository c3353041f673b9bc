package com.obratia.core_ui_page.pageconfig

import com.obratia.core.BaseSession
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.Label
import com.obratia.core.data.PageItems.PageItem
import com.obratia.core_ui.utility.ProductInfo
import com.obratia.core_ui_page.data.PageConfig
import com.obratia.core_ui_page.data.PageState

/**
 * Callbacks from the page config presenters to the page that shows the result.
 */
interface PageListener {

    /**
     * PageDataLoader sends the badges of the first episode of the first season, either right away
     * or once its bundle request succeeds.
     */
    fun showBadges(badges: List<Label>)

    fun loadPageItems(pageItems: ArrayList<PageItem>,
                      contentResponse: BaseSession.Callback<PageItem>)
    /**
     * Callback utilized to display requested promo badges associated with a given season or episode.
     *
     * @param promoBadges The given collection of promo badges to display.
     * @param promoBadgeDisplayType The page determined layout type of the promo badges to display.
     * @param promoBadgeLayoutId The resource layout id of the promo badges to display.
     */
    fun showPromoBadges(
        promoBadges: ArrayList<Label>,
        promoBadgeDisplayType: SeriesPageConfig.LayoutType,
        promoBadgeLayoutId: Int
    )

    /**
     * Callback utilized to display the given series content ranking.
     *
     * @param contentRanking The series content ranking.
     */
    fun showContentRanking(contentRanking: Int)

    /**
     * Callback utilized to display the given series qr code.
     *
     * @param qrUrl The qr url.
     * @param qrHyperLinkText The url display text.
     */
    fun showQrCode(qrUrl: String, qrHyperLinkText: String)

    /**
     * Callback utilized to display the current series title art.
     *
     * @param titleArt The url string of the current page title art.
     */
    fun showTitleArt(titleArt: String)

    fun showPage(page: PageState)

    /**
     * metadata defaults to null, so callers may pass only the inputs.
     */
    fun onProductAvailabilityInputsReceived(inputs: ProductInfo, metadata: ContentDetails? = null)

    fun showTitle(title: String)

    /**
     * Callback used to set the watchlist state.
     *
     * @param onWatchlist Whether the content is on the watchlist.
     */
    fun setOnWatchlist(onWatchlist: Boolean)

    /**
     * Callback used to set the top margin given the presenters response.
     *
     * @param topMargin The top margin.
     */
    fun setTopMargin(topMargin: Int?)

    /**
     * Callback used to advise the page which state the parent container should be in for the given page.
     *
     * @param initialConfig The initial configuration of the page
     */
    fun showInitialConfig(initialConfig: PageConfig)

    /**
     * Callback used to display the packshot to the user.
     *
     * @param packshotUrl The packshot to display.
     */
    fun showPackshot(packshotUrl: String)
}
