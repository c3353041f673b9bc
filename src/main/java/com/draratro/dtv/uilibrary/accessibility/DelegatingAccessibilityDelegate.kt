package com.draratro.dtv.uilibrary.accessibility

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

/**
 * Accessibility delegate that passes events and actions on to the delegate the view had before
 * it was installed, or to the default behaviour when the view had none.
 */
internal open class DelegatingAccessibilityDelegate(
    val originalDelegate: View.AccessibilityDelegate?,
) : View.AccessibilityDelegate() {

    override fun onRequestSendAccessibilityEvent(
        host: ViewGroup,
        child: View,
        event: AccessibilityEvent,
    ): Boolean = originalDelegate?.onRequestSendAccessibilityEvent(host, child, event)
        ?: super.onRequestSendAccessibilityEvent(host, child, event)

    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?,
    ): Boolean = originalDelegate?.performAccessibilityAction(host, action, args)
        ?: super.performAccessibilityAction(host, action, args)
}
