package com.draratro.dtv.uilibrary.accessibility

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.MainThread
import com.draratro.dtv.uilibrary.utils.UiLog

@Deprecated(message = "This handler is no longer necessary and will be removed in a future release.")
class AccessibilityFocusMoveHandler {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each instance counts its own attempts, and every call posts a fresh one, so counting always
     * starts at zero.
     */
    private inner class FocusRetryRunnable(
        val view: View,
        private val resultCallback: ((Boolean) -> Unit)?,
    ) : Runnable {
        private var retryCount = 0

        override fun run() {
            // With maxRetries 12 and retryDelayMs 200, focus is checked at most 12 times, about
            // 2400 ms in all, and the 13th run reports false.
            if (retryCount < maxRetries) {
                retryCount++
                if (view.isAccessibilityFocused) {
                    UiLog.debug(tag, "try #${retryCount} - success")
                    resultCallback?.invoke(true)
                } else {
                    UiLog.debug(tag, "try #${retryCount}")
                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    // The runnable reposts itself, so the chain runs until success, failure or
                    // clearPendingFocus().
                    handler.postDelayed(this, retryDelayMs)
                }
            } else {
                UiLog.debug(tag, "FAILED")
                resultCallback?.invoke(false)
            }
        }
    }

    /** Stop any pending accessibility focus moves. */
    @MainThread
    fun clearPendingFocus() {
        UiLog.debug(tag, "clearMoveAccessibilityFocus()")
        // A null token removes every callback and message on this handler, which stops any running
        // FocusRetryRunnable.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Move the accessibility focus to the desired view. Does nothing if TalkBack is not enabled.
     * Notes:
     * - Retries every 200 ms, up to 12 times.
     * - The next call to this function will cancel any previously running attempt.
     * @param view View to focus.
     * @param moveFocusResult Receives whether the view got accessibility focus.
     */
    @MainThread
    fun moveFocusWithRetry(view: View, moveFocusResult: ((Boolean) -> Unit)? = null) {
        if (!AccessibilityHelper.isTalkBackEnabled(view.context)) {
            // do nothing if TalkBack is not enabled
            return
        }

        UiLog.debug(tag, "moveAccessibilityFocusWithRetry()")
        // The previous attempt is cancelled before posting, so only one retry chain runs per
        // instance.
        clearPendingFocus()
        handler.post(FocusRetryRunnable(view, moveFocusResult))
    }

    companion object {
        private const val tag = "AccessibilityFocusMoveHandler"
        private const val maxRetries = 12
        private const val retryDelayMs = 200L // 12 x 200 ms ≃ 2400 ms limit
    }
}
