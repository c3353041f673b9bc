/*
 * Loads and assembles the data behind one product's page, filling fields of a shared
 * BasePageConfig from several service callbacks and pushing the results to a PageListener.
 * refreshPage is the entry point. It picks the primary MediaTitle, then fires rating,
 * watchlist-flag, title-art and audio-profile requests without waiting for them. A chained
 * sequence of ownership loading, the subclass's fetchItems and a trailer check alone decides when
 * the caller's onComplete runs. Every callback runs its continuation on both success and error, so
 * one failed request does not stall the chain. Subclasses supply fetchItems and the batch
 * callback, and can use fetchInfoBox to fill items.
 */
package com.obratia.core_ui_page.pageconfig

import com.obratia.core.BaseSession
import com.obratia.core.DataSource2
import com.obratia.core.ImageDownloader
import com.obratia.core.data.Artwork
import com.obratia.core.data.AudioProfile
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.MediaTitle
import com.obratia.core.data.PageItems.AdditionalInfoBoxItem
import com.obratia.core.data.PageItems.PageItem
import com.obratia.core.data.PageItems.PartnerExitItem
import com.obratia.core.data.StreamCandidate
import com.obratia.core.data.StudioInfo
import com.obratia.core.utility.CoreUtils
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.utility.StringResources
import com.obratia.core_ui.utility.Utility
import com.obratia.core_ui_page.PageRegistry
import com.obratia.core_ui_page.data.PageState
import com.obratia.networking.Logger2
import com.obratia.networking.data.RankingResponse

abstract class BasePageConfigPresenter(
    var parentProductId: Int,
    var config: BasePageConfig,
    var listener: PageListener,
) : PageLoader {
    var items: List<PageItem>? = null
    /**
     * Set at the start of each refreshPage; ensureTrailers reads it, so calling that before the
     * first refresh throws UninitializedPropertyAccessException.
     */
    lateinit var primaryBaseItem: MediaTitle
    /**
     * Reloaded from primaryBaseItem on each refresh; createDefaultBaseItem reuses whatever value
     * an earlier refresh left here.
     */
    var metadata: ContentDetails? = null
    var isRefreshing: Boolean = false
    var isLocked: Boolean = false

    /**
     * Called by refreshPage only after loadOwnerships finishes; if an implementation never runs
     * onComplete, the trailer check, badges and refreshPage's own onComplete never happen.
     */
    protected abstract fun fetchItems(onComplete: Runnable?)
    abstract fun createBatchCallback(batchRequest: BaseSession.CompletionGate, listener: PageListener): BaseSession.Callback<PageItem>

    /**
     * Stores the watchlist check result in config.isAutoPlay; a null result or an error keeps the
     * previous value and still runs onComplete.
     */
    protected fun fetchFlag(onComplete: Runnable?) {
        ServiceLocator.getInstance()
            .settingsStore
            .checkWatchlist(parentProductId, object : BaseSession.Callback<Boolean> {
                override fun onSuccess(any: Boolean?, requestType: BaseSession.RequestKind?) {
                    if (any != null) {
                        config.isAutoPlay = any
                    }
                    if (onComplete != null) {
                        onComplete.run()
                    }
                }

                override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                    if (onComplete != null) {
                        onComplete.run()
                    }
                }
            })
    }

    private fun fetchImageUrl(onComplete: Runnable?) {
        // On success the art is shown here and again by refreshPage's continuation; on error or
        // null only the continuation runs, showing whatever config.titleArt already held.
        ServiceLocator.getInstance().appSession.fetchImage("stt", parentProductId, DataSource2.SortOrder.SMALLEST, object : BaseSession.Callback<com.obratia.core.data.Artwork> {
            override fun onSuccess(artwork: Artwork?, requestType: BaseSession.RequestKind?) {
                if (artwork != null) {
                    config.titleArt = artwork.getImageUrl()
                    listener.showTitleArt(config.titleArt)
                }
                if (onComplete != null) {
                    onComplete.run()
                }
            }

            override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                if (onComplete != null) {
                    onComplete.run()
                }
            }
        })
    }

    private fun showBadges() {
        // Starts one badge image download per video profile; nothing happens when metadata or its
        // profile list is null.
        this.metadata?.getVideoProfiles()?.forEach {
            val url = CoreUtils.getVideoProfileBadgeUrl(it)
            ImageDownloader.downloadImage(null, url, it, ImageDownloader.CacheType.Badge)
        }
    }

    private fun loadOwnerships(onComplete: Runnable?) {
        // A hidden config skips the request and leaves columnCount unchanged.
        if(!config.isVisible) {
            onComplete?.run()
            return
        }
        ServiceLocator.getInstance().settingsStore.loadItems(parentProductId, object : BaseSession.Callback<ArrayList<StreamCandidate>> {
            override fun onSuccess(ownerships: ArrayList<StreamCandidate>?, requestType: BaseSession.RequestKind?) {
                if(ownerships != null && !ownerships.isEmpty()) {
                    // The first candidate after sorting sets the column count, e.g. two enabled
                    // candidates with equal sequence and heights 720 and 1080 sort as [720, 1080],
                    // so the 720 one's width is used.
                    val sorted = ownerships.sortedWith(Comparator{ c0, c1-> compareOwnership(c0, c1) })
                    config.columnCount = if(sorted.isNotEmpty()) sorted[0].getWidth() else PageRegistry.getSettings().standardColumns
                }
                else {
                    // A null or empty list falls back to the standard column count, while the
                    // error path below leaves columnCount untouched.
                    config.columnCount = (PageRegistry.getSettings().standardColumns)
                }
                if(onComplete != null) {
                    onComplete.run()
                }
            }

            override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                if(onComplete != null) {
                    onComplete.run()
                }
            }
        })
    }

    // Enabled ownerships sort after disabled ones; among enabled ones the sequence decides, then the height.
    protected fun compareOwnership(ownership1: StreamCandidate, ownership2: StreamCandidate): Int {
        if(ownership1.isEnabled && ownership2.isEnabled) {
            return if(ownership1.sequence == ownership2.sequence) {
                (when {
                    ownership1.getHeight() == ownership2.getHeight() -> 0
                    ownership1.getHeight() > ownership2.getHeight() -> 1
                    else -> -1
                })
            }
            else {
                // Different sequences are ordered by the shared transaction-type comparator, and
                // height is then ignored.
                CoreUtils.TRANSACTION_TYPE_COMPARATOR.compare(ownership1.sequence, ownership2.sequence);
            }
        }
        // With one side enabled it compares as greater; with neither enabled the result is 0, and
        // the stable sortedWith keeps their input order.
        return if(ownership1.isEnabled) {
            1
        } else if(ownership2.isEnabled) {
            -1
        } else {
            0
        }
    }

    override fun refreshPage(onComplete: Runnable?) {
        // Prefers config.pageInfo; otherwise builds a title from metadata left by a previous
        // refresh, or from parentProductId on the first call.
        primaryBaseItem = if(config.pageInfo == null) createDefaultBaseItem() else config.pageInfo!!
        metadata = primaryBaseItem.metadata
        val pageState = config.getPageType()
        if (pageState is PageState) {
            listener.showPage(pageState)
        }
        // These four requests are not awaited, so their listener updates may arrive before or
        // after onComplete.
        fetchRelatedItems()
        fetchExtraData {
            listener.showContentRanking(config.userRating)
        }
        fetchFlag {
            listener.setOnWatchlist(config.isAutoPlay)
        }
        fetchImageUrl {
            listener.showTitleArt(config.titleArt)
        }
        // Only this chain gates onComplete: column count first, then subclass items, then the
        // trailer check and badges.
        loadOwnerships {
            fetchItems {
                // Copies the presenter's current metadata onto the primary title so ensureTrailers
                // sees the same value.
                primaryBaseItem.metadata = metadata
                ensureTrailers {
                    showBadges()
                    if(onComplete != null) {
                        onComplete.run()
                    }
                }
            }
        }
    }

    /**
     * Replaces items with entries built from the show info and shows its QR code; a null response
     * or error leaves items as an empty list, and onComplete runs in every case.
     */
    protected fun fetchInfoBox(onComplete: Runnable?) {
        ServiceLocator.getInstance().appSession.fetchShowInfo(parentProductId, object : BaseSession.Callback<StudioInfo> {
            override fun onSuccess(responseObject: StudioInfo?, requestType: BaseSession.RequestKind?) {
                if (responseObject != null) {
                    listener.showQrCode(
                        responseObject.getInfoBoxText(StudioInfo.StudioInfoKey.INFO_BOX_QR_URL),
                        responseObject.getInfoBoxText(StudioInfo.StudioInfoKey.INFO_BOX_QR_HYPERLINK_TEXT))
                    // The partner-exit entry is added before the info box, so the list holds zero,
                    // one or two items in that order.
                    val newList: MutableList<PageItem> = ArrayList()
                    var item: PageItem?
                    if (responseObject.useDeeplink) {
                        item = PartnerExitItem()
                        item.pageData = responseObject
                        // A local copy allows a smart cast on the mutable field; without details
                        // the item carries only the product id.
                        val details = metadata
                        if (details != null) {
                            item.pageResponse = details
                        } else {
                            item.pageId = parentProductId
                        }
                        newList.add(item)
                    }
                    if (responseObject.useInfoBox) {
                        item = AdditionalInfoBoxItem()
                        item.setParentProductId(parentProductId)
                        item.isFeatured = true
                        item.setContent(responseObject)
                        item.isContentRequired = item.getStudioInfo() == null
                        newList.add(item)
                    }
                    items = newList
                } else {
                    // A null response yields an empty list rather than null, matching the error
                    // path.
                    items = java.util.ArrayList()
                }
                if (onComplete != null) {
                    onComplete.run()
                }
            }

            override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                items = ArrayList()
                Logger2.logError(TAG, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType));
                if (onComplete != null) {
                    onComplete.run()
                }
            }
        })
    }

    /**
     * Always ends by running onComplete exactly once; extras are requested only when both metadata
     * references are set and the trailer list is empty.
     */
    protected fun ensureTrailers(onComplete: Runnable) {
        if (this.primaryBaseItem.metadata == null) {
            Logger2.logError(TAG, "checkAndSetTrailers() - Failed due to being called when metadata is base item is null")
            onComplete.run()
            return
        }
        if (this.metadata != null) {
            if (this.metadata!!.getTrailers().isEmpty()) {
                ServiceLocator.getInstance()
                    .appSession
                    .fetchTitleExtras(metadata!!, object : BaseSession.Callback<ContentDetails.Warning> {
                        // The returned Warning is ignored; only the completion matters here.
                        override fun onSuccess(any: ContentDetails.Warning?, requestType: BaseSession.RequestKind?) {
                            onComplete.run()
                        }

                        override fun onError(errorType: BaseSession.ErrorType, failureMessage: String, responseCode: Int, exception: Exception, requestType: BaseSession.RequestKind) {
                            Logger2.logError(TAG, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
                            onComplete.run()
                        }
                    })
            } else {
                onComplete.run()
            }
        } else {
            onComplete.run()
        }
    }

    /**
     * Open for subclasses; refreshPage calls it only when config.pageInfo is null.
     */
    protected open fun createDefaultBaseItem(): MediaTitle {
        return if (metadata != null) {
            MediaTitle(this.metadata)
        } else {
            MediaTitle(this.parentProductId)
        }
    }

    /**
     * Loads audio profiles and their badges with no completion callback; errors are only logged.
     */
    protected fun fetchRelatedItems() {
        ServiceLocator.getInstance()
            .settingsStore
            .loadAudioProfiles(object : BaseSession.Callback<ArrayList<AudioProfile>> {
                override fun onSuccess(videoProfiles: ArrayList<AudioProfile>?, requestType: BaseSession.RequestKind?) {
                    // Merges the loaded profiles using the current activity, and badges load only
                    // if the merge returns a list.
                    val profiles = Utility.mergeAudioProfiles(ServiceLocator.getInstance().activity, videoProfiles)
                    if (profiles != null) {
                        AudioProfile.loadBadges(null, profiles, ServiceLocator.getInstance().settingsStore, null)
                    }
                }

                override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                    Logger2.logError(TAG, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
                }
            })
    }

    /**
     * The ranking is stored in config.userRating; a null response or an error leaves it unchanged and
     * still runs onComplete.
     */
    protected fun fetchExtraData(onComplete: Runnable?) {
        ServiceLocator.getInstance().settingsStore.loadRanking(parentProductId, object : BaseSession.Callback<RankingResponse> {
            override fun onSuccess(rankingResponse: RankingResponse?, requestType: BaseSession.RequestKind?) {
                if (rankingResponse != null) {
                    config.userRating = rankingResponse.ranking
                }
                onComplete?.run()
            }

            override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                onComplete?.run()
            }
        })
    }

    companion object {
        /**
         * Built from the base class, so every subclass logs under the same tag.
         */
        private val TAG = BasePageConfigPresenter::class.java.simpleName
    }
}
