package app.ui.util

import com.obratia.core.BaseSession
import com.obratia.core.BaseSession.ErrorType
import com.obratia.core.BaseSession.RequestKind
import com.obratia.core.data.Artwork
import com.obratia.networking.Logger2
import com.obratia.networking.NetworkHelper
import com.obratia.oobe.bravialounge.BR
import com.obratia.oobe.bravialounge.LoadingWizardActivity
import com.squareup.picasso.Picasso

/**
 * Handles the background artwork response
 * @param activity Instance of [LoadingWizardActivity] to pass into the method
 * @param contentId Expected artwork identifier
 */
class BackgroundLoadCallback(
    val activity: LoadingWizardActivity,
    val contentId: String
)
    : BaseSession.Callback<Any?> {

    override fun onSuccess(response: Any?, kind: RequestKind?) {
        // A non-Artwork response throws on this cast, while null is treated as a failed load.
        handleContent(response as Artwork?)
    }

    /**
     * Stores the background URL in the view model and preloads the image
     * @param artwork Artwork information from the response
     */
    fun handleContent(artwork: Artwork?) {
        var handled = false

        if (artwork != null) {
            // A response for a different content id counts as a failed load, not as one to ignore.
            if (contentId == artwork.imageUrl) {
                // resolve must return non-null here, or this throws.
                val contentUrl = artwork.resolve(activity.contentManager)!!

                activity.viewModel.apply {
                    backgroundUrl = contentUrl
                    // These fields are not bindable properties themselves, so each change is
                    // announced by hand.
                    notifyPropertyChanged(BR.backgroundUrl)
                    contentReady = true
                    notifyPropertyChanged(BR.contentReady)
                }

                // Ensures the shared holder exists
                if (SharedHolder.instance == null) SharedHolder.instance = SharedHolder()
                val info = if (NetworkHelper.isNullOrEmptyString(contentUrl)) {
                    ImageRequest()
                } else {
                    ImageRequest(contentUrl,
                        Picasso.get().load(contentUrl))
                }
                info.creator?.noFade()
                // Success is reported from this runnable, not directly from the response.
                info.creator?.fetch(RunnableCallback(Runnable {
                    enableNavigation(activity)
                }))
                if (info.creator == null) {
                    activity.taskTracker().recordResult(false)
                }
            } else {
                activity.taskTracker().recordResult(false)
            }
            handled = true
        }
        // handled stays false only for a null artwork, which also fails the task.
        if (!handled) {
            activity.taskTracker().recordResult(false)
        }
    }
    /**
     * Background load response. If it failed, log the error
     */
    override fun onError(errorType: ErrorType?,
                         requestUrl: String?,
                         requestType: Int,
                         exception: Exception?,
                         kind: RequestKind?) {
        activity.taskTracker().recordResult(false)
        Logger2.logError(LoadingWizardActivity.TAG, "Background loaded failed")
    }

    private companion object {
        /**
         * Reports the background load as successful
         * @param activity Instance of [LoadingWizardActivity] to pass into the method
         */
        fun enableNavigation(activity: LoadingWizardActivity) {
            activity.taskTracker().recordResult(true)
        }
    }
}
