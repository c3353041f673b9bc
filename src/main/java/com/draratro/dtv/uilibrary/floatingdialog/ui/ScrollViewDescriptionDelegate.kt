package com.draratro.dtv.uilibrary.floatingdialog.ui

import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.draratro.dtv.uilibrary.widget.GradationControlledFadingNestedScrollView

/**
 * Used to restore the original content description of the scroll view.
 */
internal class ScrollViewDescriptionDelegate(val scrollView: GradationControlledFadingNestedScrollView,
                                             val originalDesc: CharSequence) : View.AccessibilityDelegate() {

    /**
     * Restores the original description of the [scrollView] and deletes the delegate.
     */
    fun restoreDescription() {
        scrollView.contentDescription = originalDesc
        // Clearing the delegate stops later focus-cleared or announcement events from reaching
        // this object.
        scrollView.attachAccessibilityDelegate(null)
    }

    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        // Either event means the temporary description has been read or abandoned, so the original
        // one returns.
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED || event.eventType == AccessibilityEvent.TYPE_ANNOUNCEMENT) {
            restoreDescription()
        }
        super.onInitializeAccessibilityEvent(host, event)
    }
}
