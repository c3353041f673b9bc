package com.obratia.core_ui_page.pageconfig

import android.util.Pair
import com.obratia.core.BaseSession
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.DelimitedFilter
import com.obratia.core.data.PageItems.PageItem
import com.obratia.core.data.PageItems.SeriesPageItem
import com.obratia.core.utility.AppConstants
import com.obratia.core.utility.CoreUtils
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui_page.PageRegistry
import com.obratia.core_ui_page.data.PageConfig
import com.obratia.networking.Logger2
import com.obratia.networking.data.StringHolder
import com.obratia.networking.data.catalog.Packshot
import kotlin.jvm.optionals.getOrNull

/**
 * Base presenter which loads the data a page needs for its initial configuration.
 */
abstract class PageDataLoader(
    parentProductId: Int,
    config: BasePageConfig,
    listener: PageListener
) : BasePageConfigPresenter(
    parentProductId, config, listener
) {

    companion object {
        /** Tag, for logging. */
        private val TAG = PageDataLoader::class.java.simpleName
    }

    /** The user's watchlist state. */
    var onWatchlist = false

    /** The height to width ratio preferred when selecting images. */
    val aspectRatio = 1.5f

    var dataCache = StringHolder()

    /** Pairs of season metadata and the episodes of that season. */
    var seasons = ArrayList<Pair<ContentDetails, ArrayList<ContentDetails>>>()

    /** The current [ContentDetails] metadata. */
    var currentMetadata: ContentDetails? = null

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Helpers                                                                                    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Loads and shows the badges of the first episode of the first season.
     */
    protected fun loadBadges() {
        // Does nothing unless the page is expanded and the first season has at least one episode;
        // only that episode's badges are ever shown.
        if (config.isExpanded) {
            if (seasons.isNotEmpty()) {
                if (seasons[0].second.isNotEmpty()) {
                    val e = seasons[0].second[0]
                    // Without audio and subtitle data the bundle has to be fetched before the
                    // badges can be shown.
                    if (e.audioSubtitles == null) {
                        // The fourth argument is the first transaction type, or 4 when
                        // transactionTypes is null or empty.
                        ServiceLocator.getInstance().appSession.fetchBundle(
                            e.productId,
                            resolveMaxResolution(e),
                            null,
                            e.transactionTypes?.let { if (it.size > 0) it[0] else 4 } ?: 4,
                            ServiceLocator.getInstance().requestManager.statusCode,
                            Int.MIN_VALUE,
                            BadgeResponseListener(e, this)
                        )
                    } else {
                        // Subscription data is already present, so the badges are shown without a
                        // request.
                        listener.showBadges(
                            CoreUtils.buildBadgeItems(seasons[0].second[0])
                        )
                    }
                }
            }
        }
    }

    /**
     * Helper used to load data required to render the requested page state.
     *
     * @param pageItems The page items to search for the episode carousel.
     * @param onComplete Optional callback run once the request has been handled.
     */
    protected fun requestDataForPageConfig(pageItems: List<PageItem>?, onComplete: Runnable?) {
        // Once isLocked is set, later calls only run onComplete, so the initial config is shown at
        // most once per lock.
        if (!isLocked) {
            when (config.seasonType) {
                BasePageConfig.SeasonType.SERIES -> {
                    if (currentMetadata != null) {
                        // A packshot url already held in config.directorName wins over one picked
                        // from metadata.
                        var packshotUrl = config.directorName
                        if (packshotUrl.isBlank()) {
                            packshotUrl = pickBestPackshotUrl(currentMetadata!!.packshots)
                        }
                        // Falls back to the first season's packshots when the current metadata has
                        // none usable.
                        if (packshotUrl.isBlank() && seasons.isNotEmpty()) {
                            packshotUrl = pickBestPackshotUrl(seasons[0].first.packshots)
                        }
                        // Saved content can't be shown without a packshot.
                        if (config.isSaved) {
                            if (packshotUrl.isBlank()) {
                                // Returns before locking and before onComplete, so a later call
                                // can try again.
                                return
                            } else {
                                config.directorName = packshotUrl
                                listener.showPackshot(config.directorName)
                            }
                        }
                        // The lock is set here, after the packshot check, so a saved page with no
                        // packshot stays unlocked.
                        config.detailState.updateMode = PageConfig.UpdateMode.UPDATE_WITH_METADATA
                        config.detailState.metadata = currentMetadata
                        isLocked = true
                        // SERIES and FIRST_SEASON select parentProductId, while
                        // FIRST_EPISODE_OF_FIRST_SEASON selects the first season's year.
                        config.detailState.selectedIndex = parentProductId
                        listener.showInitialConfig(config.detailState)
                    }
                }
                BasePageConfig.SeasonType.FIRST_SEASON -> {
                    if (seasons.isNotEmpty()) {
                        var packshotUrl = config.directorName
                        if (packshotUrl.isBlank()) {
                            packshotUrl = pickBestPackshotUrl(ArrayList(seasons[0].first.packshots))
                        }
                        // Saved content can't be shown without a packshot.
                        if (config.isSaved) {
                            if (packshotUrl.isBlank()) {
                                return
                            } else {
                                config.directorName = packshotUrl
                                listener.showPackshot(config.directorName)
                            }
                        }
                        config.detailState.updateMode = PageConfig.UpdateMode.UPDATE_WITH_METADATA
                        config.detailState.metadata = seasons[0].first
                        config.detailState.selectedIndex = parentProductId
                        isLocked = true
                        listener.showInitialConfig(config.detailState)
                    }
                }
                BasePageConfig.SeasonType.FIRST_EPISODE_OF_FIRST_SEASON -> {
                    if (seasons.isNotEmpty()) {
                        // Start by setting up the packshot
                        var packshotUrl = config.directorName
                        if (packshotUrl.isBlank()) {
                            packshotUrl = pickBestPackshotUrl(ArrayList(seasons[0].first.packshots))
                        }
                        // Saved content can't be shown without a packshot.
                        if (config.isSaved) {
                            if (packshotUrl.isBlank()) {
                                return
                            } else {
                                config.directorName = packshotUrl
                                listener.showPackshot(config.directorName)
                            }
                        }
                        // The metadata shown is that of the first episode of the first episode
                        // carousel, if there is one.
                        val episodeCarouselFilter: (PageItem) -> Boolean = { item ->
                            item.type == PageItem.PageItemType.EPISODE_CAROUSEL
                        }
                        // Null pageItems, no EPISODE_CAROUSEL item, or a first match that is not a
                        // SeriesPageItem all give null.
                        val carousel: SeriesPageItem? =
                            pageItems?.stream()
                                ?.filter(episodeCarouselFilter)
                                ?.findFirst()
                                ?.getOrNull() as? SeriesPageItem
                        val metadata: ContentDetails? =
                            if (carousel != null && !carousel.episodes.isNullOrEmpty()) {
                                carousel.episodes?.getOrNull(0)?.metadata
                            } else {
                                null
                            }
                        // Without episode metadata nothing is locked or shown, so a call with
                        // later page items can still set the config.
                        if (metadata != null) {
                            config.detailState.metadata = metadata
                            config.detailState.updateMode =
                                PageConfig.UpdateMode.UPDATE_WITH_EPISODE_METADATA
                            config.detailState.selectedIndex =
                                seasons.getOrNull(0)?.first?.productId ?: Int.MIN_VALUE
                            // Locked before the bundle request, so a second call while it is in
                            // flight doesn't start another.
                            isLocked = true

                            // Every path below calls showInitialConfig exactly once: on success,
                            // on error, or right away when the subscription is known.
                            if (metadata.audioSubtitles == null) {
                                // Fetch the bundle, defaulting the transaction type to FVOD
                                val transactionType = CoreUtils.getTransactionTypeOr(
                                    metadata.transactionTypes,
                                    AppConstants.TransactionType.FVOD
                                ).value
                                // The transaction type defaults to FVOD here rather than to the
                                // fixed fallback used in loadBadges.
                                ServiceLocator.getInstance().appSession.fetchBundle(
                                    metadata.productId,
                                    CoreUtils.getVideoResolution(metadata),
                                    null,
                                    transactionType,
                                    PageRegistry.getCore().requestManager.statusCode,
                                    Int.MIN_VALUE,
                                    object : BaseSession.Callback<DelimitedFilter> {
                                        override fun onSuccess(
                                            responseObject: DelimitedFilter?,
                                            requestType: BaseSession.RequestKind?
                                        ) {
                                            // A null response leaves any existing subscription in
                                            // place.
                                            if (responseObject != null) {
                                                metadata.audioSubtitles = responseObject
                                            }
                                            listener.showInitialConfig(config.detailState)
                                        }

                                        override fun onError(
                                            errorType: BaseSession.ErrorType?,
                                            failureMessage: String?,
                                            responseCode: Int,
                                            exception: Exception?,
                                            requestType: BaseSession.RequestKind?
                                        ) {
                                            // An error here isn't treated as fatal, the initial
                                            // config is shown without subscription data.
                                            listener.showInitialConfig(config.detailState)
                                        }
                                    }
                                )
                            } else {
                                listener.showInitialConfig(config.detailState)
                            }
                        }
                    }
                }
                else -> {
                    // onComplete still runs after this, with nothing locked or shown.
                    Logger2.logError(
                        TAG, "requestDataForPageConfig() - Unhandled initial config " +
                                "type of: ${config.seasonType.name}"
                    )
                }
            }
            // Return by triggering the completion handler.
            onComplete?.run()
        } else {
            // End function scope and trigger completion handler.
            onComplete?.run()
        }
    }

    /**
     * Helper used to select the most appropriate packshot from a list of packshots.
     *
     * @param packshots The packshots to search though.
     * @return The url of the selected packshot, or an empty string if none was found.
     */
    private fun pickBestPackshotUrl(packshots: List<Packshot>): String {
        // Blank urls are skipped entirely, so tallestImage, when set, always has a non-blank url.
        var url = ""
        var maxCount = 0
        var tallestImage: Packshot? = null
        for (p: Packshot in packshots) {
            val pUrl: String? = p.url
            if (!pUrl.isNullOrBlank()) {
                // Exact float comparison: 1000x1500 gives 1.5 and matches, while 667x1000 gives
                // about 1.4993 and doesn't. A zero width gives Infinity or NaN, which never
                // matches.
                val ratio = p.height.toFloat() / p.width

                // If this image is in the 3/2 aspect ratio then we will pick the tallest of them
                if (ratio == aspectRatio && p.height > maxCount) {
                    maxCount = p.height
                    url = pUrl
                } else {
                    // Otherwise remember the tallest image as a fallback
                    tallestImage?.apply {
                        // Ties keep the earlier image. A 1.5 image that loses to a taller one can
                        // still become the fallback, but is then never used.
                        if (p.height > this.height) {
                            tallestImage = p
                        }
                    } ?: run {
                        tallestImage = p
                    }
                }
            }
        }

        // Without an image in the preferred aspect ratio, fall back to the tallest image.
        if (url.isBlank() && tallestImage?.url != null) {
            url = tallestImage!!.url!!
        }

        // Empty when the list is empty or every url is null or blank.
        return url
    }

    /**
     * Helper used to resolve the maximum resolution to fetch for the formats of the given
     * metadata.
     *
     * @return The desired resolution to fetch upto.
     */
    protected fun resolveMaxResolution(metadata: ContentDetails?): Int {
        // Null metadata gives 1080.
        var resolution: Int = 1080
        metadata?.let {
            // Checked in order and the first match wins, so metadata with both "imax" and "hdr"
            // gets 3000.
            resolution = when {
                it.hasVideoProfile("imax") -> 3000
                it.hasVideoProfile("hdr") || it.hasVideoProfile("sdr") -> 2160
                it.hasVideoProfile("h264") -> 1080
                else -> 1080
            }
        }
        return resolution
    }

    /**
     * Helper which listens to badge requests.
     *
     * @param content The content to provide the subscription of.
     * @param loader The page data loader to notify.
     */
    private class BadgeResponseListener(
        private val content: ContentDetails,
        private val loader: PageDataLoader
    ) : BaseSession.Callback<DelimitedFilter> {
        /**
         * Failures are only logged; badges are not shown and the request is not retried.
         */
        override fun onError(
            errorType: BaseSession.ErrorType?,
            failureMessage: String?,
            responseCode: Int,
            exception: java.lang.Exception?,
            requestType: BaseSession.RequestKind?
        ) {
            Logger2.logError(
                TAG, CoreUtils.formatFailureMessage(
                    errorType, failureMessage, responseCode, exception, requestType
                )
            )
        }

        /**
         * seasons must still hold a first season with an episode when this runs, or the indexing
         * throws. The badges are read from that entry rather than from content.
         */
        override fun onSuccess(
            responseObject: DelimitedFilter?,
            requestType: BaseSession.RequestKind?
        ) {
            // Setup the subscription data
            content.audioSubtitles = responseObject
            // Show the badges
            loader.listener.showBadges(
                CoreUtils.buildBadgeItems(loader.seasons[0].second[0])
            )
        }
    }
}
