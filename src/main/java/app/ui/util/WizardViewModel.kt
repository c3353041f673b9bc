package app.ui.util

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.obratia.oobe.bravialounge.BR

/**
 * Variables to update the data between the layout and viewmodel
 */
@Suppress("unused")
class WizardViewModel : BaseObservable() {
    /**
     * On click listener for buttons
     */
    var clickListener: View.OnClickListener = View.OnClickListener { noOpClick(it) }
    /**
     * QR code text URL
     */
    var qrUrl: String = ""
    /**
     * QR code image bitmap
     */
    var qrBitmap: Bitmap? = null
    /**
     * Whether the QR code is ready
     */
    var qrReady: Boolean = false
    /**
     * Whether moving to the next step is enabled
     */
    var nextEnabled: Boolean = false
    /**
     * Whether the credit title has been set
     */
    var creditShown: Boolean = false
    /**
     * Whether the subscription title has been set
     */
    var subscriptionShown: Boolean = false
    /**
     * Subscription title text
     */
    var subscriptionTitle: String = ""
    /**
     * Credit title text
     */
    var creditTitle: String = ""
    /**
     * Background image URL
     */
    var backgroundUrl: String = ""
    /**
     * Whether the background content is ready
     */
    var contentReady: Boolean = false
    /**
     * Busy flag
     */
    var busy: Boolean = false
    /**
     * Label text
     */
    var label: String = ""
    /**
     * Headline text
     */
    @get:Bindable
    var headline: String = ""
        set(value) {
            field = value
            // This setter notifies bindings itself. The plain fields above need the caller to call
            // notifyPropertyChanged.
            notifyPropertyChanged(BR.headline)
        }
    /**
     * Footnote text
     */
    @get:Bindable
    var footnote: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.footnote)
        }
    /**
     * Loading progress value between 0 and 1
     */
    @get:Bindable
    var progress: Float = 0f
    /**
     * Subtitle text
     */
    var subtitle: String = ""

    /**
     * Text formatted as a bullet list
     */
    var bulletText: String = ""

    /**
     * Marks the subscription title as shown
     */
    fun markSubscriptionShown() {
        subscriptionShown = true
    }

    /**
     * Marks the credit title as shown
     */
    fun markCreditShown() {
        creditShown = true
    }

    /**
     * Schedules the next progress increment
     */
    fun scheduleIncrement() {
        val h = Handler(Looper.getMainLooper())
        // Each call posts one callback on the main thread, so calling it twice runs two chains at
        // once.
        h.postDelayed({ incrementProgress() }, 100) // Interval for increasing progress
    }
    /**
     * Schedules the next progress decrement
     */
    fun scheduleDecrement() {
        val h = Handler(Looper.getMainLooper())
        h.postDelayed({ decrementProgress() }, 100) // Interval for decreasing progress
    }
    /**
     * Raises the progress and keeps going until it reaches 1
     */
    private fun incrementProgress() {
        progress += 0.1f
        // From 0, ten steps of 0.1 every 100 ms take about one second. The value is not clamped,
        // so float rounding can leave it slightly off 1.
        notifyPropertyChanged(BR.progress)

        // The check uses the new value, so a call at or above 1 still adds one more step.
        if (progress < 1) {
            scheduleIncrement()
        }
    }
    /**
     * Lowers the progress and keeps going until it reaches 0
     */
    private fun decrementProgress() {
        progress -= 0.1f
        notifyPropertyChanged(BR.progress)

        // The check uses the new value, so a call at or below 0 still subtracts one more step.
        if (progress > 0) {
            scheduleDecrement()
        }
    }

    /**
     * Sets up formatting for bullet points for the following format:
     *
     *  example1|example2 --->
     *     "• example1
     *      • example2"
     *
     * @param string Text displayed onscreen to the user
     * @param emit Whether the bullet formatting is applied
     *
     */
    fun setBulletText(string: String, emit: Boolean) {
        val prefix = "\u2022 " // bullet
        // if string is empty, ignore the rest irrespective of emit
        bulletText = if (string.isEmpty() || !emit) {
            string
        } else {
            // For example, "a|b" becomes "• a\n• b", and a trailing "|" leaves a lone bullet.
            prefix + string.replace("|", "\n" + prefix)
        }
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    companion object {
        /**
         * Default click handler that does nothing
         */
        fun noOpClick(v: View) {
            // NO-OP
        }
        /**
         * Shared instance of [WizardViewModel]
         */
        @JvmField
        var instance: WizardViewModel? = null
    }
}
