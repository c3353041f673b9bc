/*
 * Drives a bindable trailer tile on a series page. It exposes focus and subtitle state to data
 * binding and starts the trailer's download handling when the tile is opened. When the top details
 * config asks for metadata updates and has no audio or subtitle data yet, focus also starts a
 * two-step fetch. That fetch gets a bundle from the app session, then loads audio profiles through
 * SubDataCallback, and publishes the shared config a second time when it ends. trailerLoaded
 * records that the fetch has finished, so later focus events skip it.
 */
package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.Bindable
import androidx.databinding.ViewDataBinding
import com.obratia.core.BaseSession
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.DelimitedFilter
import com.obratia.core.data.MediaItem2
import com.obratia.core.data.Pages.Page
import com.obratia.core.utility.CoreUtils
import com.obratia.core_ui.BindingIds
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.utility.Utility
import com.obratia.core_ui.viewmodels.ViewBindingAdapters
import com.obratia.core_ui_page.PageRegistry
import com.obratia.core_ui_page.PageResourceIds
import com.obratia.core_ui_page.data.PageConfig
import com.obratia.core_ui_page.data.PageSettings
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel
import com.obratia.networking.Logger2

// View model for the trailer item of a series page. While focused it hands the
// shared details config, filled from topDetailsConfig, to the focus callback.
@StabilityInferred(parameters = 0)
class SeriesTrailerViewModel(
    page: Page?,
    position: Int,
    val parentProductId: Int,
    val trailerId: Int,
    val topDetailsConfig: PageConfig,
    val trailerUrl: String

) : PackshotViewModel(PackshotViewModel.PackshotType.SERIES_TRAILER, page, position)
{
    /**
     * Set true when the bundle fetch fails or the audio profile load succeeds; once it is true,
     * focus no longer starts a fetch.
     */
    var trailerLoaded: Boolean = false

    /**
     * The backing field is written before notifyPropertyChanged, so bound views reread the new
     * value.
     */
    @Bindable
    var focused: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.focused)
        }

    /**
     * Log tag, used when the bundle fetch fails.
     */
    var tag = SeriesTrailerViewModel::class.java.simpleName

    @Bindable
    var trailerSubtitle: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.trailerSubtitle)
        }

    override fun openPage() {
        // Wraps trailerUrl in a MediaItem2 and hands it over with the parent product id and the
        // trailer id.
        ServiceLocator.getInstance().handleDownloadStatus(
            MediaItem2(trailerUrl), parentProductId, trailerId
        )
    }

    // Each new trailer item points the shared details config at its own config.
    init {
        sharedDetailsConfig.setConfig(topDetailsConfig)
    }

    private fun loadTrailerMetadata(
        trailerMetadata: ContentDetails,
        onTrailerLoaded: Runnable?
    ) {
        val productId = trailerMetadata.getProductId()
        val resolution = Utility.getMaxResolution(trailerMetadata)
        val episode = trailerMetadata.getEpisode()
        // First transaction type, or 4 when the list is null or empty.
        val conversionTypePriority = trailerMetadata.getTransactionTypes()?.getOrNull(0) ?: 4
        val initFallback: Int = Int.MIN_VALUE
        ServiceLocator.getInstance().appSession.fetchBundle(
            productId,
            resolution,
            episode,
            conversionTypePriority,
            PageRegistry.getCore().requestManager.statusCode,
            initFallback,
            object : BaseSession.Callback<DelimitedFilter> {
                // Progress updates are ignored; only success or error moves the load forward.
                override fun onProgress(
                    responseObject: DelimitedFilter?,
                    requestType: BaseSession.RequestKind?
                ) {}
                override  fun onSuccess(
                    audioSubData: DelimitedFilter?,
                    requestType: BaseSession.RequestKind?
                ) {
                    // The bundle is not stored yet: it travels inside SubDataCallback and is
                    // written to the metadata only after the audio profiles load.
                    PageRegistry.getCore().settingsStore.loadAudioProfiles(
                        SubDataCallback(this@SeriesTrailerViewModel, audioSubData, onTrailerLoaded)
                    )
                }

                override fun onError(
                    errorType: BaseSession.ErrorType?,
                    failureMessage: String?,
                    responseCode: Int,
                    exception: Exception?,
                    requestType: BaseSession.RequestKind?
                ) {
                    Logger2.logError(tag, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
                    // Marking the trailer loaded on error stops every later focus from retrying,
                    // while running onTrailerLoaded still republishes the config.
                    trailerLoaded = true
                    onTrailerLoaded?.run()
                }
            }
        )
    }

    override fun submitItemState(
        hasFocus: Boolean,
        positionOverridden: Boolean,
        onFocusComplete: PageItemViewModel.SelectionCallback?
    ) {
        if (hasFocus) {
            // Set again on each focus because every trailer item shares this object, and each
            // item's init and focus overwrite it with that item's own config.
            sharedDetailsConfig.setConfig(topDetailsConfig)
            onFocusComplete?.onSelected(sharedDetailsConfig)

            // Example: the first focus with UPDATE_WITH_METADATA and audioSubtitles null calls
            // onSelected now and again after loading; a later focus finds trailerLoaded true and
            // calls it once.
            if (topDetailsConfig.updateMode === PageConfig.UpdateMode.UPDATE_WITH_METADATA &&
                !trailerLoaded &&
                topDetailsConfig.metadata.audioSubtitles == null) {
                    loadTrailerMetadata(
                        topDetailsConfig.metadata
                    )
                    {
                        // Another item may have claimed the shared config while loading ran, so it
                        // is set back before the second onSelected.
                        sharedDetailsConfig.setConfig(topDetailsConfig)
                        onFocusComplete?.onSelected(sharedDetailsConfig)
                    }
            }
        }

        // Updated after the callbacks, on both focus gain and focus loss.
        focused = hasFocus
    }

    class SeriesTrailerViewHolder(binding: ViewDataBinding) :
        PageItemViewModel.BindingViewHolder(binding.root) {
        val viewBinding: ViewDataBinding = binding

        override fun bind(viewModel: ViewBindingAdapters?) {
            if (viewModel is SeriesTrailerViewModel) {
                viewBinding.setVariable(PageResourceIds.viewModel, viewModel)
                // executePendingBindings applies the new variable at once instead of waiting for
                // the next frame.
                viewBinding.executePendingBindings()
            } else {
                // For a null model, the logged class name is an empty string.
                logInvalidModel(
                    SeriesTrailerViewHolder::class.simpleName,
                    viewModel?.let { it::class.simpleName } ?: ""
                )
            }
        }
    }

    companion object {
        // Details configuration shared by all trailer items; it is refreshed from the
        // focused item's config and handed to the focus callback.
        val sharedDetailsConfig: PageSettings = PageSettings()
    }
}
