/*
 * Base class for full-screen leanback guided screens; it picks the theme from whether actions
 * exist, builds the guidance stylist from two widths, and decides where focus starts once the view
 * is laid out. onViewCreated runs the focus logic at once if layout has already finished, and
 * otherwise runs an identical copy from a one-shot layout listener. With TalkBack on, focus goes
 * to the actions list when there are actions; otherwise the guidance scroll view is made
 * focusable, the focused view is hidden, and the scroll view announces itself after the next
 * global layout. Screens without actions also get a start margin and their own description line
 * limit.
 */
package com.draratro.dtv.uilibrary.fullscreendialog.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.VerticalGridView
import com.draratro.dtv.uilibrary.accessibility.AccessibilityHelper
import com.draratro.dtv.uilibrary.ui.ActionsViewFragment
import com.draratro.dtv.uilibrary.ui.GuidanceStylistBase2
import com.draratro.dtv.uilibrary.ui.ResponsiveLogoPresenter
import com.draratro.dtv.uilibrary.widget.GradationControlledFadingNestedScrollView
import uilibrary.R
import app.evsavex.UxItemLayoutResolver

abstract class FullScreenGuidanceFragment : ActionsViewFragment() {

    companion object {
        /**
         * Compared with the focused view's simple class name, so the guidance scroll view is never
         * hidden; renaming that class would break the match.
         */
        private const val TAG2: String = "GradationControlledFadingNestedScrollView"
    }

    /**
     * Nothing in this class assigns either width, so both stay 0 unless a subclass overrides the
     * getters that createGuidanceStylist reads.
     */
    private var guidanceWidth: Int = 0
    private var actionsWidth: Int = 0

    /**
     * Creates the GuidanceStylist instance.
     *
     * @return GuidanceStylistBase2
     */
    override fun createGuidanceStylist(): GuidanceStylistBase2 {
        // The widths are read once, when the stylist is created, as plain Int values; later
        // changes do not reach an existing presenter.
        return ResponsiveLogoPresenter(getGuidanceWidth(), getActionsWidth())
    }

    /**
     * Getting actions width of the fragment.
     */
    open fun getActionsWidth(): Int {
        return actionsWidth
    }

    /**
     * Getting guidance width of the fragment.
     */
    open fun getGuidanceWidth(): Int {
        return guidanceWidth
    }

    /**
     * Creating guidance stylist.
     *
     * @return GuidanceStylist
     */
    override fun onCreateGuidanceStylist(): GuidanceStylist {
        // The leanback hook delegates here, so subclasses override a single factory that returns
        // the narrower GuidanceStylistBase2 type.
        return createGuidanceStylist()
    }

    /**
     * Getting theme id.
     *
     * @return Int
     */
    override fun onProvideTheme(): Int {
        // The resolver gets both hasActions() and isActionsListStyle, so screens with and without
        // actions can resolve to different resources.
        return UxItemLayoutResolver.layoutResId(requireContext(), hasActions(), isActionsListStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without actions, the guidance content gets its own start margin from
        // full_screen_layout_margin_start.
        if (!hasActions()) {
            applyGuidanceMargin(view)
        }

        // In case layout completed previously
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            // The chosen layout must contain actionsListId; the non-null declared type makes a
            // missing view throw here, even when there are no actions.
            val actionsView: VerticalGridView = view.findViewById(actionsListId)
            val guidanceScrollView =
                    view.findViewById<GradationControlledFadingNestedScrollView>(R.id.guidance_scroll_view)

            if (AccessibilityHelper.isTalkBackEnabled(requireContext())) {
                // talk back enabled
                if (hasActions()) {
                    // request focus and send accessibility focus to the actions view
                    actionsView.post(
                            object : Runnable {
                                override fun run() {
                                    // Runs after the current main-thread work; both event types
                                    // are sent so accessibility services see input focus and
                                    // accessibility focus land on the list.
                                    actionsView.requestFocus()
                                    actionsView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                    actionsView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                                }
                            })
                } else {
                    // Set intermittent focus to guidanceScrollView which can handle touch mode
                    guidanceScrollView.isFocusable = true // make sure guidanceScrollView can be focused first
                    // Focusable in touch mode as well, so it can hold focus while touch
                    // exploration keeps the device in touch mode; blocking descendants keeps focus
                    // on the scroll view and not on any child.
                    guidanceScrollView.isFocusableInTouchMode = true
                    guidanceScrollView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

                    // Remove focus from UXI buttons
                    val rootView: View? = requireActivity().window?.decorView
                    // The check is only against the class simple name TAG2, so whatever other view
                    // holds window focus is hidden, not only buttons.
                    rootView?.findFocus()?.let { view ->
                        if (view.javaClass.simpleName != TAG2) {
                            view.visibility = View.GONE // this will make button non-focusable
                        }
                    }

                    // Wait until layout is completed
                    guidanceScrollView.viewTreeObserver.addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // Removed first so the announcement happens once, even though
                                    // global layout fires on every pass.
                                    guidanceScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                                    // Clear focus from the window
                                    requireActivity().window.decorView.clearFocus()

                                    // Posted so the announcement runs after this layout callback
                                    // returns and after focus has been cleared from the window.
                                    guidanceScrollView.post(
                                            object : Runnable {
                                                override fun run() {
                                                    // Announce guidanceScrollView content to accessibility services
                                                    guidanceScrollView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                                    guidanceScrollView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                                                }
                                            })
                                }
                            })
                }
            } else {
                // Focus goes to the guidance text at once only when canScroll is true and the
                // selected action position is 0; with position 2 selected, for example,
                // requestFocusOnNextLayout is called instead.
                if (guidanceScrollView.canScroll() && getSelectedActionPosition() == 0) {
                    guidanceScrollView.requestFocus()
                } else {
                    guidanceScrollView.requestFocusOnNextLayout()
                }
            }

            if (!hasActions()) {
                // Nullable lookup, so a layout without a description view just skips the line
                // limit.
                val textView: TextView? = view.findViewById(R.id.description)
                if (textView != null) {
                    // The no-action limit comes from
                    // uxi_fullscreen_description_max_lines_no_action and replaces whatever
                    // maxLines the layout set.
                    textView.maxLines =
                            textView.resources.getInteger(R.integer.uxi_fullscreen_description_max_lines_no_action)
                }
            }
            // Wait until layout is completed.
        } else {

            // Not laid out yet, or a layout is pending: the same focus and description logic waits
            // for the next layout change.
            view.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                        ) {
                            // Removed first so the logic runs on the first layout change only, not
                            // on every later relayout.
                            view.removeOnLayoutChangeListener(this)
                            val actionsView: VerticalGridView = view.findViewById(actionsListId)
                            val guidanceScrollView =
                                    view.findViewById<GradationControlledFadingNestedScrollView>(R.id.guidance_scroll_view)

                            // TalkBack is checked when the layout happens, not when the listener
                            // was added.
                            if (AccessibilityHelper.isTalkBackEnabled(requireContext())) { // talk back enabled
                                if (hasActions()) {
                                    // request focus and send accessibility focus to the actions view
                                    actionsView.post(
                                            object : Runnable {
                                                override fun run() {
                                                    actionsView.requestFocus()
                                                    actionsView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                                    actionsView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                                                }
                                            })
                                } else {
                                    // Set intermittent focus to guidanceScrollView which can handle touch mode
                                    guidanceScrollView.isFocusable = true // make sure guidanceScrollView can be focused first
                                    guidanceScrollView.isFocusableInTouchMode = true
                                    guidanceScrollView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

                                    // Remove focus from UXI buttons
                                    val rootView: View? = requireActivity().window?.decorView
                                    rootView?.findFocus()?.let { view ->
                                        if (view.javaClass.simpleName != TAG2) {
                                            view.visibility = View.GONE // this will make button non-focusable
                                        }
                                    }

                                    // Wait until layout is completed
                                    guidanceScrollView.viewTreeObserver.addOnGlobalLayoutListener(
                                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                                override fun onGlobalLayout() {
                                                    guidanceScrollView
                                                            .viewTreeObserver
                                                            .removeOnGlobalLayoutListener(this)

                                                    // Clear focus from the window
                                                    requireActivity().window.decorView.clearFocus()

                                                    guidanceScrollView.post(
                                                            object : Runnable {
                                                                override fun run() {
                                                                    // Announce guidanceScrollView content to accessibility services
                                                                    guidanceScrollView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                                                    guidanceScrollView.sendAccessibilityEvent(
                                                                            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                                                                }
                                                            })
                                                }
                                            })
                                }
                            } else {
                                // Same rule as the immediate branch: immediate focus only when the
                                // text can scroll and position 0 is selected.
                                if (guidanceScrollView.canScroll() && getSelectedActionPosition() == 0) {
                                    guidanceScrollView.requestFocus()
                                } else {
                                    guidanceScrollView.requestFocusOnNextLayout()
                                }
                            }

                            if (!hasActions()) {
                                val textView: TextView? = view.findViewById(R.id.description)
                                if (textView != null) {
                                    textView.maxLines =
                                            textView.resources.getInteger(
                                                    R.integer.uxi_fullscreen_description_max_lines_no_action)
                                }
                            }
                        }
                    })
        }
    }

    private fun applyGuidanceMargin(view: View) {
        // The container must exist and carry MarginLayoutParams; any other params type makes the
        // cast throw ClassCastException.
        val guidanceContainer: RelativeLayout = view.findViewById(R.id.guidance_content_container)
        val params: ViewGroup.MarginLayoutParams =
                guidanceContainer.layoutParams as ViewGroup.MarginLayoutParams
        // getDimension returns pixels as a float, and toInt truncates, so 48.75 becomes 48.
        params.marginStart = resources.getDimension(R.dimen.full_screen_layout_margin_start).toInt()
        // Assigning the params back is what makes the container request a new layout with the
        // margin applied.
        guidanceContainer.layoutParams = params
    }
}
