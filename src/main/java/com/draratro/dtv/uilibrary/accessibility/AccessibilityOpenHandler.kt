package com.draratro.dtv.uilibrary.accessibility

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityEvent.TYPE_ANNOUNCEMENT
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED
import androidx.core.view.children
import com.draratro.dtv.uilibrary.utils.UiLog

/**
 * Saved importance and descriptions persist across calls until FocusRestoreDelegate restores them
 * or clearSavedState() drops them.
 */
internal class AccessibilityOpenHandler {

    // NOTE: This Map associates local View-importantForAccessibility with their original value
    private val savedImportanceByView: HashMap<View, Int> = HashMap()
    // NOTE: This Map associates local View-contentDescription with their original text
    private val savedDescriptionByView: HashMap<View, CharSequence?> = HashMap()
    private var focusPending: Boolean = false

    /**
     * Post-order: children come first, then their parent. A leaf or an empty group returns just
     * itself. For a group G with children A and B, the result is [A, B, G].
     */
    private fun collectViewTree(v: View): List<View> {
        if (v !is ViewGroup || v.childCount == 0) return listOf(v)
        val result = mutableListOf<View>()
        v.children.toList().forEach { child -> result += collectViewTree(child) }
        result += v // Add Parents at the end...
        return result
    }

    /**
     * This forgets the saved values without restoring them, so views hidden earlier stay hidden.
     */
    fun clearSavedState() {
        savedImportanceByView.clear()
        savedDescriptionByView.clear()
    }

    fun setFocusPending(pending: Boolean) {
        focusPending = pending
    }

    /**
     * On first open, hides all other important views below rootView from accessibility (when
     * TalkBack is enabled), sets the announcement as the content description of viewToFocus and
     * installs delegates that restore the saved state once viewToFocus is acted on, focus moves
     * elsewhere, or the timeout passes.
     * @param rootView the root of the subtree that contains viewToFocus.
     * @param viewToFocus the desired view to transfer accessibility focus to.
     * @param announcement the content description to set for viewToFocus and the text to announce.
     */
    fun initialFocusAndAnnounce(
        rootView: View,
        viewToFocus: View,
        announcement: String,
    ) {

        // ########################################################################################
        // ########## Announce directly to non-TalkBack services if viewToFocus is not focusable
        // ########################################################################################

        if (!viewToFocus.isFocusable) {
            // The announcement goes straight to non-TalkBack services only when viewToFocus is not
            // focusable.
            val ctx = rootView.context
            if (AccessibilityHelper.isNonTalkBackServiceEnabled(ctx)) {
                AccessibilityHelper.announce(ctx, announcement)
            }
        }

        // ########################################################################################
        // ############################### All done if no A11y service is enabled
        // ########################################################################################

        val ctx = rootView.context
        // Whether or not viewToFocus is focusable, nothing below runs unless some service is
        // enabled.
        if (!AccessibilityHelper.isAnyAccessibilityEnabled(ctx)) return

        // ########################################################################################
        // ######## Bail if viewToFocus is not important for accessibility
        // ########################################################################################

        if (!viewToFocus.isImportantForAccessibility) {
            UiLog.error(
                tag,
                "initialFocusAndAnnounce: $viewToFocus is not important for accessibility",
            )
            return
        }

        // ########################################################################################
        // ########## Hide every other important view in this subtree, then install
        // ########## FocusRestoreDelegate on viewToFocus and AnnouncingParentDelegate on its parent.
        // ########## The posted Runnable is the fallback when viewToFocus gets no accessibility
        // ########## focus within the timeout.
        // ########################################################################################

        hideOtherViewsFromAccessibility(rootView, viewToFocus)
        // This fallback runs once, FOCUS_MOVE_TIMEOUT_MS (1000 ms) later, unless
        // performAccessibilityAction removes it first. It always clears focusPending.
        val sequenceAccessibilityCleanup = Runnable {
            setFocusPending(false)
            if (!viewToFocus.isFocusable && !viewToFocus.isAccessibilityFocused) {
                if (AccessibilityHelper.isTalkBackEnabled(rootView.context)) {
                    UiLog.warning(
                        tag,
                        "Accessibility focus has not been resolved after ${FOCUS_MOVE_TIMEOUT_MS} milliseconds. " +
                            "Forcing focus instead.",
                    )
                    // Forced only with TalkBack, and only when viewToFocus is neither focusable
                    // nor accessibility-focused.
                    viewToFocus.sendAccessibilityEvent(TYPE_VIEW_FOCUSED)
                }
            }
        }

        // Posted on viewToFocus so that removeCallbacks on the same view in FocusRestoreDelegate
        // can cancel it.
        viewToFocus.postDelayed(sequenceAccessibilityCleanup, FOCUS_MOVE_TIMEOUT_MS)

        // Kept before it is overwritten so AnnouncingParentDelegate can put it back.
        val originalContentDescription = viewToFocus.contentDescription
        viewToFocus.contentDescription = announcement
        // FocusRestoreDelegate wraps the current delegate as originalDelegate and reinstalls it
        // after the first action.
        viewToFocus.accessibilityDelegate = FocusRestoreDelegate(viewToFocus, sequenceAccessibilityCleanup)

        // Without a View parent, no AnnouncingParentDelegate is installed.
        val parent = viewToFocus.parent as? View
        if (parent != null) {
            parent.accessibilityDelegate =
                AnnouncingParentDelegate(parent, viewToFocus, originalContentDescription, announcement)
        }
    }

    fun hideOtherViewsFromAccessibility(view: View, viewToFocus: View?) {
        // ########################################################################################
        // ############### All done if talkBack service is not enabled
        // ########################################################################################

        if (!AccessibilityHelper.isTalkBackEnabled(view.context)) {
            return
        }

        // The result includes view itself, placed last. viewToFocus is excluded by identity, and a
        // null viewToFocus excludes nothing.
        val targetAccessibilityFocus = collectViewTree(view)
            .filter { it.isImportantForAccessibility && it != viewToFocus }

        for (hiddenView in targetAccessibilityFocus) {
            // Once set to NO, a view no longer reports isImportantForAccessibility, so a later
            // call skips it and its saved original is not overwritten.
            savedImportanceByView[hiddenView] = hiddenView.importantForAccessibility
            hiddenView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            savedDescriptionByView[hiddenView] = hiddenView.contentDescription
            hiddenView.contentDescription = ""
        }
    }

    /**
     * Installed on the parent of viewToFocus. Replaces the text of passing events with the
     * announcement and removes itself, restoring the original content description of viewToFocus,
     * when accessibility focus is cleared, an announcement is sent, or focus moves to another child.
     */
    inner class AnnouncingParentDelegate(
        private val parent: View,
        private val viewToFocus: View,
        private val originalContentDescription: CharSequence?,
        private val announcement: String,
    ) : DelegatingAccessibilityDelegate(parent.accessibilityDelegate) {

        /**
         * This stays false until the first event passes, so the first event never counts as a
         * focus change.
         */
        private var hasAnnounced = false

        override fun onRequestSendAccessibilityEvent(
            host: ViewGroup,
            child: View,
            event: AccessibilityEvent,
        ): Boolean {
            // True only when some other service is enabled and TalkBack is not.
            val shouldSpeak = AccessibilityHelper.isNonTalkBackServiceEnabled(child.context) &&
                !AccessibilityHelper.isTalkBackEnabled(child.context)
            val isChangedFocus = event.eventType == TYPE_VIEW_FOCUSED &&
                child != viewToFocus && hasAnnounced
            hasAnnounced = true
            //
            // If accessibility focus is cleared, an announcement is sent or focus moves to another
            // child in the meantime, then clean up this delegate.
            //
            if (event.eventType == TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED ||
                event.eventType == TYPE_ANNOUNCEMENT ||
                isChangedFocus
            ) {
                // removing the delegate also means this onRequestSendAccessibilityEvent()
                // will not be called again
                parent.accessibilityDelegate = originalDelegate
                // The delegate is removed only once. originalDelegate is whatever the parent had
                // when this delegate was built.
                viewToFocus.contentDescription = originalContentDescription
                if (isChangedFocus) {
                    // A focus change to another child is passed on unchanged, without the
                    // announcement text.
                    return super.onRequestSendAccessibilityEvent(host, child, event)
                }
            }

            // ################################################################################
            // Non-TalkBack services get the announcement spoken on focus
            // ################################################################################
            if (shouldSpeak) {
                if (event.eventType == TYPE_VIEW_FOCUSED) {
                    AccessibilityHelper.announce(child.context, announcement)
                }
            }

            // ################################################################################
            // Other events pass only while TalkBack has not yet focused viewToFocus
            // ################################################################################
            if (shouldSpeak ||
                (
                    event.eventType != TYPE_VIEW_ACCESSIBILITY_FOCUSED &&
                        event.eventType != TYPE_VIEW_FOCUSED
                    )
            ) {
                // Returning false drops the event. These events are dropped without TalkBack, or
                // once viewToFocus already holds accessibility focus.
                if (!AccessibilityHelper.isTalkBackEnabled(viewToFocus.context) ||
                    viewToFocus.isAccessibilityFocused
                ) {
                    return false
                }
            }

            // While focus is pending, only TYPE_VIEW_ACCESSIBILITY_FOCUSED events get through to
            // be rewritten.
            if (focusPending && event.eventType != TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                return false
            }

            // ################################################################################
            // Replace the event's text with the announcement
            // ################################################################################
            setFocusPending(false)
            // Clearing first makes the announcement replace the event's text rather than append to
            // it.
            event.text.clear()
            event.text.add(announcement)
            event.contentDescription = announcement
            return super.onRequestSendAccessibilityEvent(host, child, event)
        }
    }

    /**
     * Installed on viewToFocus. Drops events from non-focusable children and, once an accessibility
     * action is performed, cancels the timeout Runnable and restores the views hidden by
     * hideOtherViewsFromAccessibility().
     */
    inner class FocusRestoreDelegate(
        private val viewToFocus: View,
        private val focusRunnable: Runnable,
    ) : DelegatingAccessibilityDelegate(viewToFocus.accessibilityDelegate) {

        override fun onRequestSendAccessibilityEvent(
            host: ViewGroup,
            child: View,
            event: AccessibilityEvent,
        ): Boolean {
            // Returning false stops the event from propagating further up.
            if (!child.isFocusable) {
                return false // swallow events from non-focusable children
            }

            return super.onRequestSendAccessibilityEvent(host, child, event)
        }

        override fun performAccessibilityAction(
            host: View,
            action: Int,
            args: Bundle?,
        ): Boolean {
            // An action was performed on the target view, do clean up
            viewToFocus.removeCallbacks(focusRunnable)
            // The delegate removes itself on the first action, so later actions reach the original
            // delegate directly.
            viewToFocus.accessibilityDelegate = this.originalDelegate

            // This restores every view hidden since the last clear, not only those hidden for this
            // viewToFocus.
            for ((clearSavedStateView, clearSavedStateValue) in savedImportanceByView) {
                clearSavedStateView.importantForAccessibility = clearSavedStateValue
            }

            savedImportanceByView.clear()

            for ((clearSavedStateView, clearSavedDescriptionValue) in savedDescriptionByView) {
                clearSavedStateView.contentDescription = clearSavedDescriptionValue
            }

            savedDescriptionByView.clear()

            // The action itself is still performed after cleanup.
            return super.performAccessibilityAction(host, action, args)
        }
    }

    companion object {

        private const val tag = "AccessibilityOpenHandler"
        private const val FOCUS_MOVE_TIMEOUT_MS = 1000L // milliseconds
    }
}
