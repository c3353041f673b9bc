package app.ui.util

import com.obratia.networking.Logger2
import com.obratia.oobe.bravialounge.LoadingWizardActivity

/**
 * Custom class to pass method of another class with parameter accepted in a different class
 * @param activity Instance of [LoadingWizardActivity] to pass into the method
 */
class NoUuidAction(val activity: LoadingWizardActivity) : () -> Unit {
    /**
     * Custom call method for [NoUuidAction]
     */
    override fun invoke() {
        Logger2.logWarning(
            LoadingWizardActivity.TAG,
            "constructQrCodeUrl() - No UUID returned, QR Code will not display"
        )

        with (activity.viewModel) {
            // This only clears readiness. Unlike TerritoryNullAction it does not finish a tracked
            // task, so the caller must report that.
            qrReady = false
        }
    }
}
