package com.draratro.dtv.uilibrary.floatingdialog.ui

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

/**
 * Used to restore the original accessibility delegate of the view once it gets focus.
 * Also used to restore the content description of the scroll view.
 */
internal class FocusRestoringDelegate(val view: View, val otherDelegate: ScrollViewDescriptionDelegate) : View.AccessibilityDelegate() {
    /**
     * Captured at construction; create this before installing it on the view.
     */
    val originalDelegate = view.accessibilityDelegate

    /**
     * Restores the original content description and removes this as a delegate.
     */
    fun restoreAccessibility() {
        otherDelegate.restoreDescription()
        view.accessibilityDelegate = originalDelegate
    }

    override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
        // The first child focus event ends the override. The scroll view gets its description
        // back, and this delegate detaches itself.
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_FOCUSED) {
            restoreAccessibility()
        }
        return super.onRequestSendAccessibilityEvent(host, child, event)
    }
}
