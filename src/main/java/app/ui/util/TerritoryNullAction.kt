package app.ui.util

import com.obratia.networking.Logger2
import com.obratia.oobe.bravialounge.LoadingWizardActivity

/**
 * Custom class to pass method of another class with parameter accepted in a different class
 * @param activity Instance of [LoadingWizardActivity] to pass into the method
 */
class TerritoryNullAction(val activity: LoadingWizardActivity) : () -> Unit {
    /**
     * Custom call method for [TerritoryNullAction]
     */
    override fun invoke() {
        Logger2.logWarning(
            LoadingWizardActivity.TAG,
            "constructQrCodeUrl() - Territory code is null and cannot be set for the QR Code URL."
        )
        // This ends the tracked task as failed, while NoUuidAction leaves finishing the task to
        // its caller.
        activity.taskTracker().recordResult(false)
    }
}
