package com.obratia.core_ui.utility

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.obratia.core_ui.ServiceLocator

/**
 * A custom touch listener that detects long clicks and releases.
 * @param longClickDuration The duration in milliseconds to consider a press as a long click.
 * @param onLongClickRunnable The runnable to execute when a long click is detected.
 * @param onClickRunnable The runnable to execute when the touch is released or cancelled.
 */
class LongClickTouchListener(
    private var longClickDuration :Long =
        ServiceLocator.getInstance().touchConfig.longClickDuration,
    private val onLongClickRunnable: Runnable,
    private val onClickRunnable: Runnable? = null
) : View.OnTouchListener {

    /**
     * The main looper makes the long-click runnable run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Starts the countdown to see if the button is being held down.
                // Calls the onLongClickRunnable if the button is held down for
                // the specified duration
                handler.postDelayed(onLongClickRunnable, longClickDuration)
                // Returning true on DOWN keeps UP and CANCEL for this gesture coming to this
                // listener.
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Cancels the pending long click and runs the click runnable
                handler.removeCallbacks(onLongClickRunnable)
                // This runs on every UP or CANCEL, even after the long-click runnable has already
                // fired.
                onClickRunnable?.run()
                return false
            }
        }
        // Other actions, such as MOVE, are not consumed and leave the pending long click
        // scheduled.
        return false
    }
}
