package app.ui.util

import com.obratia.core.BaseSession
import com.obratia.core.BaseSession.ErrorType
import com.obratia.core.BaseSession.RequestKind
import com.obratia.core.data.LocaleConfig
import com.obratia.networking.Logger2
import com.obratia.oobe.bravialounge.LoadingWizardActivity

/**
 * Updates app strings and checks response. If successful, continue to fetch license/QR
 * @param activity Instance of [LoadingWizardActivity] to pass into the method
 */
class WordingResponseCallback(val activity: LoadingWizardActivity)
    : BaseSession.Callback<Any?> {

    override fun onSuccess(response: Any?, kind: RequestKind?) {
        Logger2.logDebug(LoadingWizardActivity.TAG, "App wording response successful")
        // A null response falls back to WordingNullAction, and the rest of this sequence still
        // runs.
        with (response as LocaleConfig?) {
            // Update strings with response data
            this?.let { activity.setResourceStrings(it.overrides) } ?: WordingNullAction().invoke()
        }

        activity.fillStrings()
        // Each expectOne runs before its fetch, so that fetch's recordResult always has a registered
        // task to close.
        activity.taskTracker().expectOne()

        activity.fetchQrCode()

        activity.taskTracker().expectOne()

        activity.observeUserData()
        // This is called only after both tasks are registered.
        activity.taskTracker().markDone()

        activity.bindButtonStrings()
    }
    /**
     * If there is an error, log it, set QR to invalid and report the failure
     */
    override fun onError(errorType: ErrorType?,
                         requestUrl: String?,
                         requestType: Int,
                         exception: Exception?,
                         kind: RequestKind?) {
        // A failure finishes the task and skips the QR code and user-data fetches entirely.
        activity.taskTracker().recordResult(false)

        Logger2.logError(LoadingWizardActivity.TAG, "App wording failure")

        with (activity.viewModel) {
            qrReady = false
        }
    }
}
