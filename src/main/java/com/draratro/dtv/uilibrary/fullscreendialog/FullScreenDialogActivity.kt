package com.draratro.dtv.uilibrary.fullscreendialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import com.draratro.dtv.uilibrary.fullscreendialog.ui.FullScreenDialogFragment
import com.draratro.dtv.uilibrary.utils.InactivityTimeoutConfiguration

/**
 * This FragmentActivity will handle showing a FullScreenDialogFragment to users
 * so they can choose an option from a list of options.
 */
internal class FullScreenDialogActivity : FragmentActivity() {
    /**
     * FullScreenViewModel that has the data.
     */
    private val viewModel by viewModels<FullScreenViewModel>()

    private fun cancel() {
        // When canceled, we'll return RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onBackPressed() {
        // Set as canceled when the back key is pushed.
        val currentFragment = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(supportFragmentManager)
        // Back cancels only on the root dialog fragment. Other guided steps fall through to super,
        // which handles normal back navigation.
        if (currentFragment is FullScreenDialogFragment) {
            cancel()
        }
        else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Remove the activity label by using a whitespace.
        title = " "

        // Set the Activity as unimportant for accessibility.
        window.decorView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        // Set result for when the user clicks on an action.
        viewModel.items.observe(this) { action ->
            // Based on if the action passed in was not null, we'll choose
            // to have this activity marked as canceled or not. If canceled, we'll return RESULT_CANCELED.
            // Otherwise, we'll return RESULT_OK.
            val result = Intent()
            // The key is written even when the action is null, so callers always find it and must
            // handle a null value.
            result.putExtras(bundleOf("com.draratro.dtv.uilibrary.const.result_data" to action))
            // If a result was found, we'll set that and set that we've processed this.
            setResult(if (action != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
            // setResult must run before finish for the result to reach the caller.
            finish()
        }
        // Set our inactivity timeout when required.
        val dialogData = intent.extras?.getParcelable<InactivityTimeoutConfiguration>("com.draratro.dtv.uilibrary.const.inactivity_timeout")
        // Set before the fragment is added so the view model holds the configuration from the
        // start. It is null when the intent has no such extra.
        viewModel.setConfiguration(dialogData)
        // Observe this so we can decide when to dismiss the dialog.
        viewModel.visible.observe(this) {
            // Every emission cancels; the emitted value is ignored.
            cancel()
        }
        // Add the Guidance fragment as root.
        GuidedStepSupportFragment.addAsRoot(this, FullScreenDialogFragment.newInstance(intent.extras), android.R.id.content)
    }

    /**
     * Used to update the InactivityTimer with user interactions.
     */
    override fun onUserInteraction() {
        // The user interacted with FullScreenDialogActivity, so we will update the timer.
        viewModel.configuration?.onUserInteraction()
    }
}
