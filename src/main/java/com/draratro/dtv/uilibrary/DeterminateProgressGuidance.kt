/*
 * Shows determinate progress in a guidance view. show() sets the ProgressBar's mode and range
 * before the base class shows it and starts announcements. updateProgress() moves the bar and
 * refreshes the optional percentage text. The spoken description is rebuilt on each read from the
 * visible subtext and the current percentage.
 */
package com.draratro.dtv.uilibrary

import android.view.View
import android.widget.ProgressBar
import com.draratro.dtv.uilibrary.accessibility.AccessibilityHelper
import java.text.NumberFormat

class DeterminateProgressGuidance @JvmOverloads constructor(
    rootView: View,
    private val min: Int,
    private val max: Int,
    progressCompleted: String? = rootView.resources.getString(R.string.progress_completed_message),
    override var announceInitialDelay: Long = GuidanceTimings.ANNOUNCE_INITIAL_DELAY,
    override var announceFrequency: Long = GuidanceTimings.ANNOUNCE_FREQUENCY
) : GuidanceProgress(rootView) {
    override var completedMessage: String = progressCompleted
        ?: rootView.resources.getString(R.string.progress_completed_message)

    /**
     * Maps progress to 0..1 within the bar's own range and formats it with the default locale's
     * percent format; for min 0, max 200 and progress 50 the fraction is 0.25, shown as 25% in
     * English locales.
     */
    private fun formatPercent(progressBar: ProgressBar): String {
        val fraction =
            (progressBar.progress - progressBar.min).toFloat() / (progressBar.max - progressBar.min)

        return NumberFormat.getPercentInstance().format(fraction)
    }

    override fun show() {
        // The bar is configured before super.show(), which reads its range for the initial
        // content description and posts the announcement runnables.
        progressBar.isIndeterminate = false
        progressBar.max = this.max
        progressBar.min = this.min
        progressBar.max = this.max
        super.show()
    }

    override fun updateProgress(progress: Int) {
        super.updateProgress(progress)
        // The percentage is read back from the bar after the base call sets it, not taken from the
        // argument.
        progressText?.text = formatPercent(progressBar)
    }

    fun setGuidanceVisible(isVisible: Boolean) {
        progressText?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSubtext(subtext: String) {
        subtextView?.text = subtext
    }

    fun setSubtextVisible(isVisible: Boolean) {
        subtextView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override var description: String
        get() {
            // Subtext counts only when that view exists and is VISIBLE, so
            // setSubtextVisible(false) also drops it from the spoken description.
            var subtext: CharSequence = ""
            val msg = subtextView
            if (msg != null && msg.visibility == View.VISIBLE) {
                subtext = msg.text
            }

            return with(AccessibilityHelper) { subtext.joinNonBlank(formatPercent(progressBar)) }
        }
        set(value) {
            // Ignore: the description is built from the current progress.
        }
}
