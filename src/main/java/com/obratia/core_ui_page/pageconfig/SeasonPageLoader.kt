/*
 * Runs the loading chain for a season details page. refreshPage hands the base class a
 * continuation that first asks for page config data. It then builds a page whose first item is an
 * episode carousel made from the loaded seasons, appends info box items, stores that list as the
 * config's items and has the listener load them. Season data comes either from
 * fetchSeasonWithEpisodes, which stores a single season with its episodes, or from carousel
 * progress updates, which fill the season list only while it is empty. Batch callbacks and the
 * refresh gate then ask for page config data again.
 */
package com.obratia.core_ui_page.pageconfig

import android.util.Pair
import com.obratia.core.BaseSession
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.MediaTitle
import com.obratia.core.data.PageItems.PageItem
import com.obratia.core.data.PageItems.SeriesPageItem
import com.obratia.core.utility.AppConstants
import com.obratia.core.utility.CoreUtils
import com.obratia.core_ui.ServiceLocator
import com.obratia.networking.Logger2
import com.obratia.networking.data.Product

internal class SeasonPageLoader constructor(parentProductId: Int, private val seasonConfig: SeasonPageConfig, listener: PageListener)
    : PageDataLoader(parentProductId, seasonConfig, listener) {

    companion object {

        private  val TAG = SeasonPageLoader::class.java.simpleName

        /**
         * Requests the page config data, then reloads the season page items.
         */
        private fun reloadSeason(seasonLoader: SeasonPageLoader) {

            // Requested with no items first, before the page list is rebuilt; the carousel itself
            // is loaded later by requestSeasonItems.
            seasonLoader.requestDataForPageConfig(null, null)

            seasonLoader.loadPage {
                requestSeasonItems(seasonLoader) }
        }

        /**
         * Requests the season's page items; the config is refreshed once the batch completes.
         */
        private fun requestSeasonItems(seasonLoader: SeasonPageLoader) {

            val refreshTask = SeasonRefreshTask(seasonLoader)

            // Each item result goes to a SeasonBatchCallback bound to refreshTask and to this
            // loader.
            seasonLoader.listener.loadPageItems(seasonLoader.seasonConfig.items, seasonLoader.createBatchCallback(refreshTask, seasonLoader.listener))
        }

        /**
         * Merges freshly loaded items into the season config and delivers the result.
         */
        private fun mergeSeasonItems(seasonLoader: SeasonPageLoader, pageItems: ArrayList<PageItem>, onComplete: Runnable?) {

            val items = seasonLoader.items

            // Info box items follow the carousel; for example, one carousel plus two info box
            // items gives three items, with the carousel at index 0.
            if (items != null) {
                pageItems.addAll(items)
            }

            // The list replaces the config's items rather than extending them, so a reload does
            // not stack old entries.
            seasonLoader.seasonConfig.items = pageItems
            onComplete?.run()
        }
    }

    override fun fetchItems(onComplete: Runnable?) {
        ServiceLocator.getInstance().appSession.fetchSeasonWithEpisodes(
                this.parentProductId,
                SeasonMetadataCallback(onComplete, this@SeasonPageLoader)
        )
    }

    /**
     * Builds the episode carousel from the loaded seasons, then appends the info box items.
     */
    override fun loadPage(onComplete: Runnable?) {

        val pageItems = ArrayList<PageItem>()

        val carousel = SeriesPageItem(PageItem.PageItemType.EPISODE_CAROUSEL)
        val episodeMetadata = ArrayList<ContentDetails>()
        val episodeAvailability = ArrayList<List<ContentDetails>>()

        // The config's rating value, when non-null, is sent to the listener as the top margin
        // before the carousel is built.
        val mediaSpacing = seasonConfig.rating

        mediaSpacing?.let { listener.setTopMargin(it) }

        // Each season pair splits into two parallel lists kept in the same order; for example,
        // seasons [(A, [a1, a2])] give metadata [A] and availability [[a1, a2]].
        for (season in this.seasons) {
            episodeMetadata.add(season.first)
            episodeAvailability.add(season.second)
        }

        carousel.setSeriesId(this.parentProductId)
        carousel.setEpisodeMetadata(episodeMetadata)
        carousel.setEpisodeAvailability(episodeAvailability)
        carousel.setSeasonsRequired(true)
        carousel.setReady(false)
        carousel.setNeedsMetadata(false)
        carousel.isExpanded = false
        carousel.setSortOrder(AppConstants.ExpirationType.EXPIRATION)
        carousel.isFeatured = false
        carousel.setCached(config.isRecommended)
        carousel.setFormattedTitle(config.genresText)
        carousel.subtitle = config.tagsText

        if(config.mediaInfo != null)
            carousel.setMetadata(config.mediaInfo)

        pageItems.add(carousel)

        // The carousel is added before info box loading, so it always comes ahead of the info box
        // items.
        fetchInfoBox { mergeSeasonItems(this@SeasonPageLoader, pageItems, onComplete) }
    }

    override fun refreshPage(onComplete: Runnable?) {
        super.refreshPage {
            reloadSeason(this@SeasonPageLoader)
            onComplete?.run()
        }
    }

    /**
     * Prefers the loaded metadata, then the first season's entry, then the base default; in every
     * branch the result's kind ends up as SEASON.
     */
    override fun createDefaultBaseItem(): MediaTitle {
        val defaultMetadata: MediaTitle

        val md = metadata
        if (md != null) {
            defaultMetadata = MediaTitle(md)

            val seasonMetadata = metadata
            if (seasonMetadata != null) {
                val productId = seasonMetadata.productId
                defaultMetadata.position = productId
            }

            defaultMetadata.kind = Product.ItemType.SEASON
        } else if (seasons.isNotEmpty()) {
            val firstEpisode = seasons[0].first
            defaultMetadata = MediaTitle(firstEpisode)
            // In this branch the episode number is taken from the first entry's product id.
            defaultMetadata.episodeNumber = firstEpisode.productId
        } else {
            defaultMetadata = super.createDefaultBaseItem()
        }

        // Force season type for this group
        defaultMetadata.kind = Product.ItemType.SEASON

        return defaultMetadata
    }

    protected class SeasonMetadataCallback internal constructor(private val runnable: Runnable?, private val loader: SeasonPageLoader)
        : BaseSession.Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> {

        override fun onSuccess(responseObject: Pair<ContentDetails, ArrayList<ContentDetails>>?, requestType: BaseSession.RequestKind?) {


            responseObject?.let{
                var  seasons : ArrayList<Pair<ContentDetails, ArrayList<ContentDetails>>> = arrayListOf()
                seasons.add(it)

                // The season list is replaced by a one-element list, so metadata is always that
                // pair's first element; a null response leaves both unchanged.
                loader.seasons = seasons
                loader.metadata = loader.seasons[0].first
                loader.metadata?.let{
                    loader.listener.showTitle(it.copyright)
                }

            }

            // Runs whether or not a response arrived, and onError runs it too, so the refresh
            // chain continues after a failed fetch.
            runnable?.run()
        }

        override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
            Logger2.logError(TAG, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
            runnable?.run()
        }
    }

    protected class SeasonRefreshTask(private val loader: SeasonPageLoader) : BaseSession.CompletionGate() {
        override fun onComplete() {
            // Runs when the item batch gate completes: it enables the config, clears its mediaInfo
            // and requests page config data for the full item list.
            loader.seasonConfig.isEnabled = true
            loader.seasonConfig.mediaInfo = null
            loader.requestDataForPageConfig(loader.seasonConfig.items, null)
        }
    }

    protected class SeasonBatchCallback(private val batchRequest: BaseSession.CompletionGate?, private val loader: SeasonPageLoader) : BaseSession.Callback<PageItem> {

        override fun onSuccess(responseObject: PageItem?, requestType: BaseSession.RequestKind?) {
            if (responseObject != null) {
                val type: PageItem.PageItemType? = responseObject.type
                // Only a filtered episode carousel whose first episode has metadata triggers a
                // page config request, and only for that one item.
                if (type === PageItem.PageItemType.EPISODE_CAROUSEL) {
                    val item: SeriesPageItem? = responseObject as? SeriesPageItem

                    if (item != null) {
                        if (item.isFiltered) {
                            if (item.episodes != null && item.episodes!!.size > 0 && item.episodes!![0]?.metadata != null) {
                                val pageItems = ArrayList<PageItem>()
                                pageItems.add(item)
                                loader.requestDataForPageConfig(pageItems, null)
                            }
                        }
                    }
                }
            }
            // Recorded as success for every response, including null or unhandled item types.
            batchRequest?.recordResult(true)
        }

    override fun onProgress(responseObject: PageItem?, requestType: BaseSession.RequestKind?) {
        // Locks on this callback instance; each createBatchCallback call makes a new one, so only
        // progress calls on the same callback are serialized.
        synchronized(this) {
            val type: PageItem.PageItemType? = responseObject?.type

            if (type === PageItem.PageItemType.EPISODE_CAROUSEL) {
                val item: SeriesPageItem? = responseObject as? SeriesPageItem

                if (item != null) {
                    if (item.isFiltered) {
                        // Seasons are filled from the carousel only when none are loaded yet,
                        // pairing the i-th metadata entry with the i-th availability list.
                        if (loader.seasons.isEmpty()) {
                            val episodeMetadata = item.episodeMetadata as ArrayList<ContentDetails>
                            val availability = item.episodeAvailability as ArrayList<MutableList<ContentDetails>>

                            for (i in episodeMetadata.indices) {
                                loader.seasons.add(Pair(episodeMetadata[i], availability[i] as ArrayList<ContentDetails>))
                            }
                        }

                        // Badges are loaded and page config data requested on every filtered
                        // carousel progress, even when seasons were already present.
                        loader.loadBadges()

                        loader.requestDataForPageConfig(loader.seasonConfig.items, null)
                    }
                }
            }
        }
    }

        override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
            Logger2.logError(TAG, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
            // A failure is recorded as false, and nothing is retried.
            batchRequest?.recordResult(false)
        }
    }

    /**
     * Exposes the season config that the loader writes into.
     */
    fun getSeasonConfig() = seasonConfig
    /**
     * Binds the callback to this loader; the listener argument is unused.
     */
    override fun createBatchCallback(batchRequest: BaseSession.CompletionGate, listener: PageListener): BaseSession.Callback<PageItem> { return SeasonPageLoader.SeasonBatchCallback(batchRequest, this) }
}
