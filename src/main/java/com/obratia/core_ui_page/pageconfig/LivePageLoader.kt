/*
 * Runs the loading chain for a live details page. refreshPage hands the base class a continuation
 * that does several things: it applies fetched title metadata, merges info box items into the
 * config's item list, asks the listener to load those items, and requests product availability.
 * Each step passes the next as a Runnable. The network callbacks run that Runnable on error as
 * well as on success, so one failed request does not stall the chain. Once isLocked is set, later
 * metadata steps skip straight to their continuation.
 */
package com.obratia.core_ui_page.pageconfig

import com.obratia.core.BaseSession
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.PageItems.PageItem
import com.obratia.core.utility.CoreUtils
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.utility.ProductDetailsLoader
import com.obratia.core_ui.utility.ProductInfo
import com.obratia.core_ui_page.data.PageConfig
import com.obratia.networking.Logger2

internal open class LivePageLoader(parentProductId: Int, liveConfig: LivePageConfig, listener: PageListener) : BasePageConfigPresenter(parentProductId, liveConfig, listener) {

    val liveConfig: LivePageConfig = liveConfig

    companion object {

        private val TAG = LivePageLoader::class.java.simpleName

        /**
         * Applies the metadata, then reloads page items and product availability.
         */
        private fun reloadPage(livePageLoader: LivePageLoader) {
            // Metadata is applied before the items chain starts, so the initial config reaches the
            // listener ahead of item loading when metadata is already present.
            livePageLoader.loadMetadataThen { reloadPageItems(livePageLoader) }
        }

        /**
         * Reloads page items, then requests product availability.
         */
        private fun reloadPageItems(livePageLoader: LivePageLoader) {
            livePageLoader.loadPage {
                requestPageItems(livePageLoader)
            }
            // Runs right after loadPage is started, not after it finishes, and with no
            // continuation; if metadata is still null, it only logs.
            livePageLoader.fetchProductAvailability(null)
        }

        /**
         * refresh page item data.
         */
        private fun requestPageItems(livePageLoader: LivePageLoader) {

            val refreshTask = LiveRefreshTask(livePageLoader)

            // Hands the config's whole item list to the listener; each item's result is reported
            // through a LiveBatchCallback bound to refreshTask.
            livePageLoader.listener.loadPageItems(livePageLoader.liveConfig.items, livePageLoader.createBatchCallback(refreshTask, livePageLoader.listener))
        }

        /**
         * Merges freshly loaded items into the live config and delivers the result.
         */
        private fun mergeItemsAndRun(livePageLoader: LivePageLoader, onComplete: Runnable?) {

            val items = livePageLoader.items

            // Items are appended, so entries already in the config list stay; a null list from the
            // loader adds nothing, and onComplete still runs.
            if (items != null) {
                livePageLoader.liveConfig.items.addAll(items)
            }

            onComplete?.run()
        }
    }

    override fun fetchItems(onComplete: Runnable?) {
        // The callback runs onComplete on success and on error alike, so the chain continues even
        // if the title fetch fails, just without new metadata.
        ServiceLocator.getInstance().appSession.fetchTitle(
            this.parentProductId,
            PageMetadataCallback(onComplete, this@LivePageLoader)
        )
    }

    protected fun loadMetadataThen(onComplete: Runnable?) {
        // Once locked, this loader does not apply metadata again, but the continuation still runs.
        if (isLocked) {
            onComplete?.run()
        } else {
            val metadata = this.metadata

            if (metadata != null) {
                config.detailState.setUpdateMode(PageConfig.UpdateMode.UPDATE_WITH_METADATA)
                config.detailState.setMetadata(metadata)
                // Locking happens only when metadata was present, so a call with null metadata
                // leaves the next call free to apply it.
                isLocked = true
                listener.showInitialConfig(config.detailState)
            }

            onComplete?.run()
        }
    }

    /**
     * Needs metadata; without it, the request is skipped and onComplete is never run.
     */
    protected fun fetchProductAvailability(onComplete: Runnable?) {
        val loader = ProductDetailsLoader()
        val metadata = this@LivePageLoader.metadata

        if (metadata != null) {
            loader.requestDetails(
                this@LivePageLoader.parentProductId,
                metadata,
                true,
                true,
                true,
                false,
                true,
                true,
                object : BaseSession.Callback<ProductInfo> {
                    override fun onSuccess(responseObject: ProductInfo?, requestType: BaseSession.RequestKind?) {
                        // Set on any successful response, even a null one; only a non-null
                        // ProductInfo is forwarded, together with the metadata current at that
                        // moment.
                        isRefreshing = true
                        responseObject?.let { listener.onProductAvailabilityInputsReceived(it, this@LivePageLoader.metadata) }
                        onComplete?.run()
                    }

                    override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                        Logger2.logError(LivePageLoader.TAG, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
                        onComplete?.run()
                    }
                }
            )
        } else {
            Logger2.logError(LivePageLoader.TAG, "getProductAvailabilityInputs() - Primary metadata is null")
        }
    }

    override fun loadPage(onComplete: Runnable?) {
        // The info box result is merged before onComplete runs, so the continuation sees the
        // merged item list.
        fetchInfoBox { mergeItemsAndRun(this@LivePageLoader, onComplete) }
    }

    /**
     * onComplete runs as soon as reloadPage returns, without waiting for callbacks it started that
     * are still pending.
     */
    override fun refreshPage(onComplete: Runnable?) { super.refreshPage { reloadPage(this@LivePageLoader); onComplete?.run() } }

    protected class LiveRefreshTask(private val loader: LivePageLoader) : BaseSession.CompletionGate() {
        override fun onComplete() {
            // When the item batch gate completes, the config is enabled and metadata is applied if
            // the loader is not yet locked.
            loader.liveConfig.isEnabled = true
            loader.loadMetadataThen(null)
        }
    }

    /**
     * Stores only non-null metadata, keeping any earlier value on a null response, and always runs
     * the continuation.
     */
    private class PageMetadataCallback(private val runnable: Runnable?, private val loader: LivePageLoader) : BaseSession.Callback<ContentDetails> {
        override fun onSuccess(responseObject: ContentDetails?, requestType: BaseSession.RequestKind?) {

            if (responseObject != null) {
                loader.metadata = responseObject
            }

            runnable?.run()
        }

        override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
            Logger2.logError(LivePageLoader.TAG, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
            runnable?.run()
        }
    }

    /**
     * Reports each item's outcome to the gate: true on success whatever the item, false on error;
     * a null gate is ignored.
     */
    protected class LiveBatchCallback(private val batchRequest: BaseSession.CompletionGate?) : BaseSession.Callback<PageItem> {

        override fun onSuccess(responseObject: PageItem?, requestType: BaseSession.RequestKind?) {

            Logger2.logDebug(LivePageLoader.TAG, "Success for " + responseObject?.type)

            if (batchRequest != null) {
                batchRequest.recordResult(true)
            }
        }

        override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
            Logger2.logError(LivePageLoader.TAG, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
            if (batchRequest != null) {
                batchRequest.recordResult(false)
            }
        }
    }

    /**
     * The listener argument is unused; the callback only needs the gate.
     */
    override fun createBatchCallback(batchRequest: BaseSession.CompletionGate, listener: PageListener): BaseSession.Callback<PageItem> { return LivePageLoader.LiveBatchCallback(batchRequest) }
}
