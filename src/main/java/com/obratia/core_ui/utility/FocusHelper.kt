package com.obratia.core_ui.utility

import android.view.View
import android.view.ViewGroup

class FocusHelper {
    /**
     * Helper methods to manage focusability of views.
     */
    companion object {
        /**
         * Does a depth first search to find the first focusable view in a ViewGroup.
         * @param viewGroup The [ViewGroup] to search.
         * @return The first focusable [View] in the [ViewGroup], or null if there is none.
         */
        @JvmStatic
        fun findFirstFocusableView(viewGroup: ViewGroup) : View? {
            // The search runs depth-first in child index order. ViewGroups are only descended into
            // and are never returned themselves, even when focusable.
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                if (child is ViewGroup) {
                    val childFocusableView = findFirstFocusableView(child)
                    if (childFocusableView != null) {
                        return childFocusableView
                    }
                } else if (child.isFocusable && child.visibility == View.VISIBLE) {
                    return child
                }
            }
            return null
        }

        /**
         * Sets a root [ViewGroup] and its descendants to be focusable or not.
         * @param viewGroup The root [ViewGroup] to set focusable or not.
         * @param focusable Whether to set the view hierarchy to be focusable or not.
         */
        @JvmStatic
        fun setGroupFocusable(viewGroup: ViewGroup, focusable: Boolean) {
            if (focusable) {
                viewGroup.focusable = View.FOCUSABLE
                // With FOCUS_AFTER_DESCENDANTS, the group takes focus only when no descendant
                // wants it.
                viewGroup.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            } else {
                viewGroup.focusable = View.NOT_FOCUSABLE
                // FOCUS_BLOCK_DESCENDANTS keeps every descendant from taking focus without
                // changing the descendants' own focusable flags, so turning the group back on
                // restores them.
                viewGroup.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }
        }
    }
}
