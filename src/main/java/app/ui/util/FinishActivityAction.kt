package app.ui.util

import com.obratia.oobe.bravialounge.LoadingWizardActivity

/**
 * Custom class to pass method of another class with parameter accepted in a different class
 * @param activity Instance of [LoadingWizardActivity] to pass into the method
 */
class FinishActivityAction(val activity: LoadingWizardActivity) : () -> Unit {
    /**
     * Custom call method for [FinishActivityAction]
     */
    override fun invoke() {
        with(activity) {
            // Passing 0 for both animations disables the transition for this finish.
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
            finish()
        }
    }
}
