/*
 * Decides what a content tab sends back when one of its items is activated. It builds a
 * PageSettings that holds the position and a PageConfig, then attaches the title's metadata and
 * passes the settings to the SelectionCallback. If primaryBaseItem already has metadata, the
 * callback fires at once. Otherwise the metadata is fetched through the app session, with the
 * request chosen by the item's kind. The result is stored back on primaryBaseItem, so later
 * activations take the cached path. Failed or empty fetches are only logged, and the callback is
 * then never invoked.
 */
package com.obratia.core_ui_page.viewmodels.tabviewmodels

import android.app.Activity
import android.util.Pair
import com.obratia.core.BaseSession
import com.obratia.core.DataSource2
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.MediaTitle
import com.obratia.core.utility.CoreUtils
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui_page.data.PageConfig
import com.obratia.core_ui_page.data.PageConfig.UpdateMode.UPDATE_WITH_EPISODE_METADATA
import com.obratia.core_ui_page.data.PageConfig.UpdateMode.UPDATE_WITH_METADATA
import com.obratia.core_ui_page.data.PageSettings
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel.SelectionCallback
import com.obratia.networking.Logger2
import com.obratia.networking.data.Product.ItemType

class ContentTabViewModel(
        prefix: String,
        index: Int,
        val primaryBaseItem: MediaTitle
) : TabViewModel(prefix, index) {

    companion object {
        private val TAG = ContentTabViewModel::class.java.simpleName
    }

    override fun onItemActivated(position: Int, onFocusComplete: SelectionCallback) {
        val topDetailsConfig = PageConfig()
        val response = PageSettings().let {
            it.config = topDetailsConfig
            it.position = position
            it
        }
        // Only EPISODE items get UPDATE_WITH_EPISODE_METADATA; SERIES, SEASON and every other kind
        // use UPDATE_WITH_METADATA.
        topDetailsConfig.updateMode = if (primaryBaseItem.kind == ItemType.EPISODE) UPDATE_WITH_EPISODE_METADATA else UPDATE_WITH_METADATA

        // Cached metadata means no network call, and onSelected runs at once on the calling
        // thread.
        primaryBaseItem.metadata?.let {
            topDetailsConfig.metadata = it

            onFocusComplete.onSelected(response)
        }

        ?: run {
            // If getAppSession() returns null, nothing is loaded and onFocusComplete is never
            // called.
            ServiceLocator.getInstance().getAppSession()?.let {
                loadMetadata(it, topDetailsConfig, response, onFocusComplete)
            }
        }
    }

    @Override
    override fun onClick(activity: Activity?, position: Int, onFocusComplete: SelectionCallback?) {
        // The highlight check runs only after super.onClick has run. A null callback never leads
        // to activation.
        super.onClick(activity, position, onFocusComplete)

        // Clicked again while highlighted: activate the item
        if (isHighlighted && onFocusComplete != null) {
            onItemActivated(position, onFocusComplete)
        }
    }

    /**
     * SERIES and SEASON use the requests that also return episodes; every other kind uses a plain
     * title fetch.
     */
    private fun loadMetadata(contentManager: DataSource2, topDetailsConfig: PageConfig, response: PageSettings, onFocusComplete: SelectionCallback) {
        when (primaryBaseItem.kind) {
            ItemType.SERIES -> loadSeriesMetadata(contentManager, topDetailsConfig, response, onFocusComplete)
            ItemType.SEASON -> loadSeasonMetadata(contentManager, topDetailsConfig, response, onFocusComplete)
            else -> loadGenericMetadata(contentManager, topDetailsConfig, response, onFocusComplete)
        }
    }

    /**
     * A non-null response is cached on primaryBaseItem before it is copied into the config. A null
     * response is logged and no selection is reported.
     */
    private fun loadGenericMetadata(contentManager: DataSource2, topDetailsConfig: PageConfig, response: PageSettings, onFocusComplete: SelectionCallback) {
        contentManager.fetchTitle(primaryBaseItem.productId, object : BaseSession.Callback<ContentDetails> {
            override fun onSuccess(responseObject: ContentDetails?, requestType: BaseSession.RequestKind?) {
                responseObject?.let {
                    primaryBaseItem.metadata = it
                    topDetailsConfig.metadata = primaryBaseItem.metadata

                    onFocusComplete.onSelected(response)
                }
                ?: run {
                    Logger2.logError(TAG, "loadGenericMetadata() - Metadata requested but no response")
                }
            }

            // Errors are only logged; the caller's SelectionCallback is not notified.
            override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                Logger2.logError(TAG, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
            }
        })
    }

    /**
     * Only the series details (first) are kept; the episode list in second is ignored here.
     */
    private fun loadSeriesMetadata(contentManager: DataSource2, topDetailsConfig: PageConfig, response: PageSettings, onFocusComplete: SelectionCallback) {
        contentManager.fetchSeriesWithEpisodes(primaryBaseItem.productId, object : BaseSession.Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> {
            override fun onSuccess(responseObject: Pair<ContentDetails, ArrayList<ContentDetails>>?, requestType: BaseSession.RequestKind?) {
                responseObject?.let {
                    primaryBaseItem.metadata = it.first
                    topDetailsConfig.metadata = primaryBaseItem.metadata

                    onFocusComplete.onSelected(response)
                }
                ?: run {
                    Logger2.logError(TAG, "loadSeriesMetadata() - Metadata requested but no response")
                }
            }

            override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                Logger2.logError(TAG, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
            }
        })
    }

    /**
     * Same flow as the series case, but it goes through fetchSeasonWithEpisodes and keeps only the
     * season details from the pair.
     */
    private fun loadSeasonMetadata(contentManager: DataSource2, topDetailsConfig: PageConfig, response: PageSettings, onFocusComplete: SelectionCallback) {
        val callback = object : BaseSession.Callback<Pair<ContentDetails, ArrayList<ContentDetails>>> {
            override fun onSuccess(responseObject: Pair<ContentDetails, ArrayList<ContentDetails>>?, requestType: BaseSession.RequestKind?) {
                responseObject?.let {
                    primaryBaseItem.metadata = it.first
                    topDetailsConfig.metadata = primaryBaseItem.metadata

                    onFocusComplete.onSelected(response)
                }
                ?: run {
                    Logger2.logError(TAG, "loadSeasonMetadata() - Metadata requested but no response")
                }
            }

            override fun onError(errorType: BaseSession.ErrorType?, failureMessage: String?, responseCode: Int, exception: Exception?, requestType: BaseSession.RequestKind?) {
                Logger2.logError(TAG, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
            }
        }

        contentManager.fetchSeasonWithEpisodes(primaryBaseItem.productId, callback)

    }
}
