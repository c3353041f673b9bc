/*
 * Lets this RecyclerView take over a touch gesture only when the move is clearly vertical, and
 * only while playback settings enable swipe handling. ACTION_DOWN records the start point. Each
 * ACTION_MOVE measures the distance from the previous event and refuses to intercept unless the
 * vertical travel is at least SWIPE_RATIO times the horizontal travel. Every other case falls
 * through to the default RecyclerView interception.
 */
package com.obratia.core_ui_page.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.obratia.core_ui.ServiceLocator
import kotlin.math.abs

class PageRecyclerView(
        context: Context,
        attrs: AttributeSet? = null
): RecyclerView(context, attrs) {

    companion object {
        private const val SWIPE_RATIO = 5.0f
    }

    private var lastX = 0.0f
    private var lastY = 0.0f
    private var deltaX = 0.0f
    private var deltaY = 0.0f

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {

        val serviceLocator = ServiceLocator.getInstance()
        val playbackSettings = serviceLocator?.getPlaybackSettings()

        if (serviceLocator != null && playbackSettings != null && playbackSettings.isSwipeHandlingEnabled()) {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = motionEvent.x
                    lastY = motionEvent.y
                }
                MotionEvent.ACTION_MOVE -> {
                    val currentX = motionEvent.x
                    val currentY = motionEvent.y
                    deltaX = abs(currentX - lastX)
                    deltaY = abs(currentY - lastY)
                    lastX = currentX
                    lastY = currentY
                    // Example: 4 px sideways and 15 px down gives 20 > 15, so the move is left to
                    // the children. 2 px and 15 px gives 10 < 15, so RecyclerView may intercept.
                    // No movement gives 0 > 0, which is false.
                    if (abs(deltaX) * SWIPE_RATIO > abs(deltaY)) {
                        return false  // leave moves that are not clearly vertical to the children
                    }
                }
            }
        }

        // ACTION_DOWN also reaches this call, so RecyclerView still starts tracking the gesture.
        return super.onInterceptTouchEvent(motionEvent)
    }



}
