/*
 * Extends NestedScrollView with a callback fired on reaching the bottom, a callback for moving
 * right, and a delegate hook for accessibility events. The right callback is triggered both by the
 * D-pad right key and by the accessibility scroll-forward action. Scrollbars stay visible while
 * the view has focus.
 */
package com.draratro.dtv.uilibrary.widget

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import androidx.core.widget.NestedScrollView

open class ScrollListenerNestedScrollView : NestedScrollView {
    var scrollBottomListener: (() -> Unit)? = null
    var scrollRightListener: (() -> Unit)? = null
    private var attachedAccessibilityDelegate: View.AccessibilityDelegate? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Sets a delegate that is notified when an accessibility event of this view is initialized.
     */
    fun attachAccessibilityDelegate(accessibilityDelegate: View.AccessibilityDelegate?) {
        attachedAccessibilityDelegate = accessibilityDelegate
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) return super.dispatchKeyEvent(event)
        return when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val listener = scrollRightListener
                // While a child and a listener both exist, the down and up events of D-pad right
                // are consumed, but the listener runs only on ACTION_DOWN.
                if ((getChildAt(0) != null) && listener != null) {
                    if (event.action == KeyEvent.ACTION_DOWN) listener.invoke()
                    true
                } else super.dispatchKeyEvent(event)
            }

            else -> super.dispatchKeyEvent(event)
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Scrollbar fading is turned off while focused, so the scrollbars stay visible until focus
        // leaves.
        setScrollbarFadingEnabled(!gainFocus)
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        val delegate = attachedAccessibilityDelegate
        if (delegate != null) {
            // The delegate sees the event before the base class fills it in.
            delegate.onInitializeAccessibilityEvent(this, event)
        }

        super.onInitializeAccessibilityEvent(event)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val child = getChildAt(0)
        if (child != null) {
            val listener = scrollBottomListener
            // Fires on every scroll change while the visible bottom is at or past the child's end,
            // so it can run several times in a row. For example, t 600 plus height 400 reaches a
            // child of height 1000.
            if (listener != null &&
                (t + height >= child.height)
            ) {
                listener.invoke()
            }
        }
    }

    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
            val listener = scrollRightListener
            if (listener != null) {
                listener.invoke()
            }
            // Scroll-forward is always reported as handled and never reaches the base scroll, even
            // when no listener is set.
            return true
        }
        return super.performAccessibilityAction(action, arguments)
    }
}
