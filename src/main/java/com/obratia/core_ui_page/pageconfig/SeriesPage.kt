package com.obratia.core_ui_page.pageconfig

import android.util.Pair
import com.obratia.core.BaseSession
import com.obratia.core.data.Label
import com.obratia.core.data.MediaTitle
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.PageItems.AdditionalInfoBoxItem
import com.obratia.core.data.PageItems.PageItem
import com.obratia.core.data.PageItems.SeriesPageItem
import com.obratia.core.data.PageItems.TabCollection
import com.obratia.core.data.StudioInfo
import com.obratia.core.utility.AppConstants
import com.obratia.core.utility.CoreUtils
import com.obratia.core_ui.R
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.utility.StringResources
import com.obratia.networking.Logger2
import com.obratia.networking.data.Product
import com.obratia.networking.requests.ContentRequest

/**
 * Series page workflow.
 *
 * Builds one episode carousel per season of the series, loads the series title and
 * adds a "new episode" badge when the latest episode is marked as new.
 */
class SeriesPage(
    parentProductId: Int,
    val seriesConfig: SeriesPageConfig,
    listener: PageListener
) : PageDataLoader(parentProductId, seriesConfig, listener) {

    var isTitleReady: Boolean = false
    var infoBox: StudioInfo? = null

    // -- Episode Creation Helpers --

    /**
     * Builds a single `SeriesPageItem` for the episodes of one season.
     * Centralizes the configuration logic used by both single-season and collection views.
     */
    private fun createEpisodeItem(seasonParentProductId: Int, index: Int): SeriesPageItem = SeriesPageItem(PageItem.PageItemType.EPISODE_CAROUSEL).apply {
        primaryBaseItem = this@SeriesPage.primaryBaseItem
        // Only the first season's carousel requests metadata and starts ready. Later seasons are
        // loaded afterwards.
        setNeedsMetadata(index == 0)
        setSeasonsRequired(true)
        isExpanded = true
        setSortOrder(AppConstants.ExpirationType.NONE)
        isFeatured = false
        isCached = seriesConfig.isRecommended
        setFormattedTitle(seriesConfig.genresText)
        subtitle = seriesConfig.tagsText
        isReady = (index == 0)
        seriesId = seasonParentProductId

        // Keeps the item's own metadata when the config has no media info.
        config.mediaInfo?.let { metadata = it }

        // Season acts as the container for the playable episodes
        seriesItem = MediaTitle(seasonParentProductId).apply {
            kind = Product.ItemType.SEASON
            usage  = dataCache
        }

        parentProductIds = listOf(seasonParentProductId)
    }

    // -- Badging Logic --

    /**
     * Adds the "New Episode" promo badge to the series config.
     */
    private fun addNewEpisodeBadge(onComplete: Runnable?) {
        val badgeKey = if (ServiceLocator.getInstance().requestManager.isPremium) StringResources.StringKey.gen_vid_xperia_series_new_episode_badge
            else StringResources.StringKey.gen_vid_bravia_series_new_episode_badge

        val label = Label(ServiceLocator.getInstance().stringResources.get(badgeKey), Label.LabelType.Promo).apply {
            rank = R.drawable.live_sun_line
            limit = R.color.vividian_red
            score = R.color.silver_bar_badge
        }

        // Each call appends another label. Nothing in this class removes earlier badges.
        seriesConfig.promoBadges.add(label)
        onComplete?.run()
    }

    // -- Title Logic --

    /**
     * Loads the availability of the current series and stores its
     * season parent product ids as the page's item ids.
     */
    private fun fetchSeriesIdsThen(onComplete: Runnable?) {
        // Without series metadata, no request is made and itemIds keep their previous values.
        currentMetadata?.let { content ->
            ServiceLocator.getInstance().appSession.fetchSeriesPairs(
                content.productId,
                SeriesParentIdsCallback(onComplete, content, this)
            )
        } ?: onComplete?.run()
    }

    override fun fetchItems(onComplete: Runnable?) {
        // onComplete runs on success, on a null response and on error, so the load chain always
        // continues. The title is only set when a response arrives.
        ServiceLocator.getInstance().appSession.fetchSeriesWithEpisodes(parentProductId, object : BaseSession.Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> {

            override fun onSuccess(responseObject: Pair<ContentDetails, ArrayList<ContentDetails>>?, requestType: BaseSession.RequestKind?) {
                responseObject?.let {
                    currentMetadata = it.first
                    seriesConfig.title = it.first.title
                    listener.showTitle(seriesConfig.title)
                    isTitleReady = true
                }
                onComplete?.run()
            }

            override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                onComplete?.run()
            }
        })
    }

    /**
     * Reloads the page items and requests their data in one batch.
     */
    private fun loadSeriesData(page: SeriesPage) {
        // The items are rebuilt first. The batch request then runs against the new
        // seriesConfig.items.
        page.loadPage {
            val task = EpisodeRefreshTask(page)
            val callback = createBatchCallback(task, page.listener)
            page.listener.loadPageItems(page.seriesConfig.items, callback)
        }
    }

    // -- Lifecycle & Data Fetching --

    /**
     * Builds the episode items of all seasons, loads the info box and
     * then stores the items in the series config.
     */
    override fun loadPage(onComplete: Runnable?) {
        val items: ArrayList<PageItem> = arrayListOf()

        //  Populate the page contents for the season episodes
        if (seriesConfig.itemIds.size == 1) {
            //   Create a single episode item for the SeriesConfig page
            val item = createEpisodeItem(seriesConfig.itemIds[0].toInt(), 0)
            items.add(item)

            //  Apply the configured top margin
            seriesConfig.rating?.toInt()?.let { listener.setTopMargin(it) }

        } else {
            //  Create the group of episode items for the SeriesConfig page
            val episodes: ArrayList<PageItem> = ArrayList(seriesConfig.itemIds.mapIndexed { index, seasonParentProductId ->
                createEpisodeItem(seasonParentProductId.toInt(), index)
            })

            val col1 = TabCollection(episodes, seriesConfig.summaryText)
                .apply {
                    this@SeriesPage.config.mediaInfo?.let { metadata = it }
                    isLoaded = true
                    isSelectable = false
                }
            items.add(col1)

        }
        // The list is stored only after the info box request finishes. Episode items come first,
        // followed by any items already on the page.
        fetchInfoBox {
            items.appendItemsAndFinish(this@SeriesPage, onComplete)
        }
    }

    /**
     * Resets the page state and re-initializes the data pipeline.
     */
    override fun refreshPage(onComplete: Runnable?) = super.refreshPage {
        // Clears the shown items while the new season ids are loading.
        updatePageItems(null, null)

        // The season ids must be refreshed before loadSeriesData, because loadPage builds its
        // carousels from seriesConfig.itemIds.
        fetchSeriesIdsThen {
            loadSeriesData(this)
            onComplete?.run()
        }
    }

    /**
     * Overrides the base to use the high-level series metadata as the anchor.
     */
    override fun createDefaultBaseItem(): MediaTitle = currentMetadata?.let {
        // When no series metadata is loaded yet, the base class default is used.
        MediaTitle(it).apply {
            year = it.productId
        }
    } ?: super.createDefaultBaseItem()

    /**
     * Stores the page items; the listener is handed them when a batch callback comes with them.
     */
    private fun updatePageItems(pageItems: ArrayList<PageItem>?, callback: BaseSession.Callback<PageItem>?) {
        items = pageItems
        if (pageItems != null && callback != null) {
            listener.loadPageItems(pageItems, callback)
        }
    }

    override fun createBatchCallback(batchRequest: BaseSession.CompletionGate, listener: PageListener): BaseSession.Callback<PageItem> =
        EpisodeCallback(batchRequest, listener, this)

    /**
     * Runs once the batch request has completed.
     * Enables the series config and refreshes the page items.
     */
    private inner class EpisodeRefreshTask(page: SeriesPage) : BaseSession.CompletionGate() {

        private val page: SeriesPage

        init {
            this.page = page
        }

        // Clears the config metadata and pushes the completed items to the page only after all
        // batch results are recorded.
        override fun onComplete() {
            page.seriesConfig.isEnabled = true
            page.seriesConfig.mediaInfo = null
            page.updatePageItems(page.seriesConfig.items, null)
        }
    }

    /**
     * Handles the batch results of the page items.
     * Shows the info box QR code and collects the seasons of the episode carousel.
     */
    protected class EpisodeCallback(private val batchRequest: BaseSession.CompletionGate?, private val listener: PageListener, private val page: SeriesPage) : BaseSession.Callback<PageItem> {

        override fun onSuccess(responseObject: PageItem?, requestType: BaseSession.RequestKind?) {
            // Show the QR code of the additional info box.
            if (responseObject?.type == PageItem.PageItemType.ADDITIONAL_INFO_BOX) {
                (responseObject as? AdditionalInfoBoxItem)?.studioInfo?.let { box ->
                    val url: String = box.getInfoBoxText(StudioInfo.StudioInfoKey.INFO_BOX_QR_URL)
                    val heading: String = box.getInfoBoxText(StudioInfo.StudioInfoKey.INFO_BOX_QR_HYPERLINK_TEXT)
                    listener.showQrCode(url, heading)
                }
            }

            // Every success, not just the info box, counts as a successful result for the batch.
            batchRequest?.recordResult(true)
        }

        /**
         * Intercepts metadata updates for individual episodes as they arrive from the batch call.
         */
        override fun onProgress(responseObject: PageItem?, requestType: BaseSession.RequestKind?) {
            // Locks on this callback instance, so only progress calls routed to the same
            // EpisodeCallback are serialized. Together with the onWatchlist flag, this means only
            // the first matching carousel fills page.seasons.
            synchronized(this) {
                // First expanded series item with episode metadata - use this to build out the episode list.
                if (responseObject?.type == PageItem.PageItemType.EPISODE_CAROUSEL && responseObject is SeriesPageItem && !page.onWatchlist && responseObject.isFiltered) {
                    val contentDetails = responseObject.episodeMetadata!!
                    val availabilities = responseObject.episodeAvailability!!

                    // Expects availabilities to have at least as many entries as contentDetails.
                    // Entry i of each list describes the same season.
                    contentDetails.forEachIndexed { i, details ->
                        page.seasons.add(Pair(details, ArrayList(availabilities[i])))
                    }

                    // Set right after the seasons are filled, so later filtered carousels skip the
                    // block and do not append their seasons again.
                    page.onWatchlist = true

                    page.loadBadges()

                    page.updatePageItems(page.seriesConfig.items, null)

                    // Add the new episode badge when the latest episode is visible and marked as new.
                    page.seasons.lastOrNull()?.let { pair ->
                        val episode: ContentDetails? = pair.second.lastOrNull()
                        // The badge depends only on the last episode of the last season, which
                        // must be visible and carry the NEW tier. An empty final season adds no
                        // badge.
                        if (episode != null && episode.availability.isVisible && episode.availability.tiers.contains(ContentDetails.Availability2.AccessTier.NEW)) {
                            page.addNewEpisodeBadge {
                                listener.showPromoBadges(page.seriesConfig.promoBadges, page.seriesConfig.layoutType, page.seriesConfig.placeholderResId)
                            }
                        }
                    }
                }
            }
        }

        override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
            Logger2.logError(seriesPageTag, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
            // A failed item counts as a failed result, so the batch can still complete.
            batchRequest?.recordResult(false)
        }
    }

    companion object {
        private val seriesPageTag: String = SeriesPage::class.java.simpleName

        /**
         * A null page.items adds nothing. This list itself becomes seriesConfig.items and is not
         * copied.
         */
        private fun ArrayList<PageItem>.appendItemsAndFinish(page: SeriesPage, onComplete: Runnable?) {
            val itemsToAdd = page.items

            if (itemsToAdd != null) {
                addAll(itemsToAdd)
            }

            page.seriesConfig.items = this
            onComplete?.run()
        }

        /**
         * Stores the loaded availability on the series metadata and
         * uses its season parent product ids as the page's item ids.
         */
        private class SeriesParentIdsCallback(private val onComplete: Runnable?, private val contentDetails: ContentDetails, private val page: SeriesPage) : BaseSession.Callback<Pair<ContentDetails.Availability2, ArrayList<ContentDetails.Availability2>>> {

            /**
             * A null response leaves itemIds and the availability unchanged, but onComplete still
             * runs.
             */
            override fun onSuccess(responseObject: Pair<ContentDetails.Availability2, ArrayList<ContentDetails.Availability2>>?, requestType: BaseSession.RequestKind?) {
                // Set the actual product Ids
                responseObject?.let {
                    contentDetails.setAvailability(it.first)
                    page.seriesConfig.itemIds = ArrayList(it.second.map { season -> season.contentId })
                }
                onComplete?.run()
            }

            override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                onComplete?.run()
            }
        }
    }
}
