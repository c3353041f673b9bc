/*
 * Hosts a GuidanceDialogFragment and turns the view model's emissions into this activity's result.
 * The fragment gets the intent extras as its arguments. A value on items finishes with RESULT_OK
 * and that value, or RESULT_CANCELED when it is null. Any value on visible cancels and finishes.
 * The inactivity timeout from the extras goes to the view model, whose configuration is told of
 * each user interaction.
 */
package com.draratro.dtv.uilibrary.floatingdialog.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

class FloatingDialogActivity : FragmentActivity() {

    private val viewModel by viewModels<GuidanceViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = " "
        window.decorView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        //show the dialog
        if (savedInstanceState == null) GuidanceDialogFragment().also { fragment ->
            intent.extras?.let {
                fragment.arguments = it
            }

            // Shown only on first creation, because after recreation the fragment manager restores
            // the dialog and a second show would stack another.
            fragment.show(supportFragmentManager, "FloatingDialog")
        }

        viewModel.items.observe(this) { actionData ->
            setResult(
                if (actionData != null) {
                    RESULT_OK
                } else {
                    RESULT_CANCELED
                },
                Intent().apply {
                    // The result extra is written even when actionData is null.
                    putExtras(
                        bundleOf(
                            "com.draratro.dtv.uilibrary.const.result_data" to actionData,
                        ),
                    )
                },
            )
            finish()
        }

        viewModel.setConfiguration(
            intent.extras?.getParcelable(
                "com.draratro.dtv.uilibrary.const.inactivity_timeout",
            ),
        )

        // Whatever value is emitted, the activity cancels.
        viewModel.visible.observe(this) {
            cancelAndFinish()
        }
    }

    override fun onUserInteraction() {
        // Nothing happens while configuration is null.
        viewModel.configuration?.onUserInteraction()
    }

    private fun cancelAndFinish() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
