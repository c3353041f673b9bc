package app.ui.util

import com.obratia.networking.Logger2
import com.obratia.oobe.bravialounge.LoadingWizardActivity

/**
 * Custom class to pass method of another class with parameter accepted in a different class
 */
class WordingNullAction : () -> Unit {
    /**
     * Custom call method for [WordingNullAction]
     */
    override fun invoke() {
        // This only logs, so strings keep their previous values and loading carries on.
        Logger2.logError(LoadingWizardActivity.TAG, "App wording response null")
    }
}
