/*
 * Base fragment for wizard guidance screens that supplies a LogoPresenter stylist, picks the theme
 * layout through UxTileLayoutResolver, and sets up initial focus on either the image_top scroll
 * view or the actions list. onViewCreated runs the focus setup immediately if the view is already
 * laid out, or otherwise from a one-shot layout-change listener. The setup differs depending on
 * whether TalkBack is on. Subclasses supply widths by overriding contentWidth and actionsWidth,
 * and turn actions off by overriding hasActions.
 */
package com.draratro.dtv.uilibrary.wizard.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.VerticalGridView

import app.evsavex.UxTileLayoutResolver

import com.draratro.dtv.uilibrary.accessibility.AccessibilityHelper
import com.draratro.dtv.uilibrary.ui.ActionsViewFragment
import com.draratro.dtv.uilibrary.ui.GuidanceStylistBase2
import com.draratro.dtv.uilibrary.ui.LogoPresenter
import com.draratro.dtv.uilibrary.widget.GradationControlledFadingNestedScrollView

import res.R

/**
 * Base guidance fragment for wizard screens.
 */
abstract class WizardGuidanceFragment : ActionsViewFragment() {
    /**
     * Never reassigned, so hasActions returns true unless a subclass overrides it.
     */
    private val actionsEnabled = true
    /**
     * Both default widths stay 0 here, so LogoPresenter receives 0 widths unless contentWidth or
     * actionsWidth is overridden.
     */
    private var defaultContentWidth = 0
    private var defaultActionsWidth = 0

    override fun createGuidanceStylist(): GuidanceStylistBase2 {
        // Reached through onCreateGuidanceStylist, so the widths are read at that moment;
        // overriding this method replaces the stylist.
        return LogoPresenter(contentWidth, actionsWidth)
    }

    open val actionsWidth: Int
        get() = defaultActionsWidth
    open val contentWidth: Int
        get() = defaultContentWidth

    override fun hasActions(): Boolean {
        return actionsEnabled
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return createGuidanceStylist()
    }

    override fun onProvideTheme(): Int {
        // The theme resource is whatever the resolver picks from the context, whether actions are
        // shown, and isActionsListStyle.
        return UxTileLayoutResolver.layoutResId(
            requireContext(),
            hasActions(),
            isActionsListStyle
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only screens without actions get the extra start margin on the content container.
        if (!this.hasActions()) {
            this.adjustContentMarginStart(view)
        }

        // The focus setup reads canScroll, which depends on the content being laid out, so before
        // the first layout it waits for a layout change. Otherwise it runs at once, and both
        // branches take the same steps.
        if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the setup runs once, on the first layout change only.
                    v.removeOnLayoutChangeListener(this)
                    val verticalGridView = view.findViewById<VerticalGridView>(actionsListId)
                    val imageTop = view.findViewById<GradationControlledFadingNestedScrollView>(R.id.image_top)

                    val context = requireContext()
                    if (AccessibilityHelper.isTalkBackEnabled(context)) {
                        if (hasActions()) {
                            // With actions, TalkBack focus and both focus announcements go to the
                            // actions list, posted to run after this callback returns.
                            verticalGridView.post {
                                verticalGridView.requestFocus()
                                verticalGridView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                verticalGridView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                            }
                        } else {
                            imageTop.isFocusable = true
                            imageTop.isFocusableInTouchMode = true
                            // Without actions, image_top itself becomes the focus target and its
                            // children cannot take focus.
                            imageTop.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                            val window = requireActivity().window
                            val focusedView = window?.decorView?.findFocus()
                            // Any other focused view is hidden so it cannot keep focus; a focused
                            // view whose simple class name is
                            // GradationControlledFadingNestedScrollView is left visible.
                            if (focusedView != null && focusedView.javaClass.simpleName != "GradationControlledFadingNestedScrollView") {
                                focusedView.visibility = View.GONE
                            }
                            imageTop.viewTreeObserver.addOnGlobalLayoutListener(object :
                                ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    imageTop.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    // On the next global layout the listener removes itself,
                                    // clears window focus, and then posts the focus announcements
                                    // for image_top.
                                    requireActivity().window.decorView.clearFocus()

                                    imageTop.post {
                                        imageTop.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                        imageTop.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                                    }
                                }
                            })
                        }
                    } else {
                        // Without TalkBack, image_top takes focus now only if its content can
                        // scroll and the first action is selected. Otherwise the request waits
                        // until image_top sees a content height change while it is focusable.
                        if (imageTop.canScroll() && this@WizardGuidanceFragment.getSelectedActionPosition() == 0) {
                            imageTop.requestFocus()
                        } else {
                            imageTop.requestFocusOnNextLayout()
                        }
                    }
                }
            })
        } else {
            // Same steps as the deferred branch, run immediately because layout has already
            // happened.
            val verticalGridView = view.findViewById<VerticalGridView>(actionsListId)
            val imageTop = view.findViewById<GradationControlledFadingNestedScrollView>(R.id.image_top)

            val context = requireContext()
            if (AccessibilityHelper.isTalkBackEnabled(context)) {
                if (hasActions()) {
                    verticalGridView.post {
                        verticalGridView.requestFocus()
                        verticalGridView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        verticalGridView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                    }
                } else {
                    imageTop.isFocusable = true
                    imageTop.isFocusableInTouchMode = true
                    imageTop.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    val window = requireActivity().window
                    val focusedView = window?.decorView?.findFocus()
                    if (focusedView != null && focusedView.javaClass.simpleName != "GradationControlledFadingNestedScrollView") {
                        focusedView.visibility = View.GONE
                    }
                    imageTop.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            imageTop.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            requireActivity().window.decorView.clearFocus()

                            imageTop.post {
                                imageTop.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                imageTop.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                            }
                        }
                    })
                }
            } else {
                if (imageTop.canScroll() && this@WizardGuidanceFragment.getSelectedActionPosition() == 0) {
                    imageTop.requestFocus()
                } else {
                    imageTop.requestFocusOnNextLayout()
                }
            }
        }
    }

    private fun adjustContentMarginStart(view: View) {
        val contentContainer = view.findViewById<RelativeLayout>(R.id.guidance_content_container)
        // The cast throws if the container's layout params do not carry margins.
        val params = contentContainer.layoutParams as ViewGroup.MarginLayoutParams
        // Without actions, the content gets the start margin from
        // R.dimen.guidance_content_margin_start.
        params.marginStart = resources.getDimension(R.dimen.guidance_content_margin_start).toInt()
        contentContainer.layoutParams = params
    }
    companion object {
        private const val TAG = "GradationControlledFadingNestedScrollView"
    }
}
