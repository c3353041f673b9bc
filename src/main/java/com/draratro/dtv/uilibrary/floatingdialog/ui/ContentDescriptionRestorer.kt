package com.draratro.dtv.uilibrary.floatingdialog.ui

import android.view.View
import android.view.accessibility.AccessibilityEvent

/**
 * Used to restore the content description of the root view down to the view's
 * normal behavior, amongst other things.
 */
internal class ContentDescriptionRestorer(val view: View) : View.AccessibilityDelegate() {
    /**
     * Both values are captured at construction, so create this before changing the view's
     * description or delegate; restoring brings back exactly these.
     */
    private val originalDescription = view.contentDescription
    private val originalDelegate = view.accessibilityDelegate

    /**
     * Restores the original content description and removes this as a delegate.
     */
    fun restoreAccessibility() {
        view.contentDescription = originalDescription
        view.accessibilityDelegate = originalDelegate
    }

    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        // Restore once accessibility focus is cleared or an announcement is made.
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED || event.eventType == AccessibilityEvent.TYPE_ANNOUNCEMENT) {
            // This swaps the delegate back, so later events no longer reach this object.
            restoreAccessibility()
        }
        super.onInitializeAccessibilityEvent(host, event)
    }
}
