/*
 * Shows indeterminate progress with a fixed description, by default a resource string, that the
 * base class repeats at each announcement and on accessibility focus.
 */
package com.draratro.dtv.uilibrary

import android.view.View

class IndeterminateProgressGuidance @JvmOverloads constructor(
    rootView: View,
    progress: String? = rootView.resources.getString(R.string.progress_indeterminate_message),
    progressCompleted: String? = rootView.resources.getString(R.string.progress_completed_message),
    override var announceInitialDelay: Long = GuidanceTimings.ANNOUNCE_INITIAL_DELAY,
    override var announceFrequency: Long = GuidanceTimings.ANNOUNCE_FREQUENCY
) : GuidanceProgress(rootView) {
    override var description: String =
        progress ?: rootView.resources.getString(R.string.progress_indeterminate_message)

    override var completedMessage: String = progressCompleted
        ?: rootView.resources.getString(R.string.progress_completed_message)

    override fun show() {
        super.show();
        // Set after super.show(); the first announcement runs only after announceInitialDelay, by
        // which time the bar is indeterminate and the alternating space applies.
        progressBar.isIndeterminate = true
    }
}
