package app.ui.util

import androidx.activity.OnBackPressedCallback
import com.obratia.oobe.bravialounge.LoadingWizardActivity

/**
 * Custom class to pass method of another class with parameter accepted in a different class
 * @param activity Instance of [LoadingWizardActivity] to pass into the method
 */
class BackPressCallback(val activity: LoadingWizardActivity) :
    (OnBackPressedCallback) -> Unit {
    /**
     * Custom call method for [BackPressCallback]
     * @param callback Back-press callback that triggered this call
     */
    override fun invoke(callback: OnBackPressedCallback) {
        // The triggering callback is ignored, and every back press goes to the activity's own
        // handler.
        activity.handleBackPressed()
    }
}
