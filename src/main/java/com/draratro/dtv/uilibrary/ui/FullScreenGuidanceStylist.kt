/*
 * Builds a full-screen guidance view that shows or hides a logo, then pushes the guidance content
 * down with a computed top margin and makes the description focusable only when it can scroll.
 * onCreateView inflates through the base class, configures the logo from two resource ids (0
 * meaning none), then calls doOnLayout. doOnLayout acts at once if the root is already laid out,
 * or else waits for a single layout change. adjustTopMargin measures the content and hands the
 * free space to computeTopMargin, which combines the subclass's computeWantedMargin, hasIcon and
 * fixed dimensions.
 */
package com.draratro.dtv.uilibrary.ui

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.leanback.widget.GuidanceStylist
import com.draratro.dtv.uilibrary.utils.UiLog
import com.draratro.dtv.uilibrary.widget.GradationControlledFadingNestedScrollView
import res.R

abstract class FullScreenGuidanceStylist(
    @DrawableRes private val logoResId: Int,
    @StringRes private val logoContentDescriptionResId: Int,
) : GuidanceStylistBase2() {
    /**
     * Only hasIcon reads this, and nothing here assigns it, so hasIcon returns false unless a
     * subclass overrides it.
     */
    private var iconVisible = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        guidance: GuidanceStylist.Guidance,
    ): View = super.onCreateView(inflater, container, guidance).also {
        // If rootView is null the logo setup is skipped, but doOnLayout still runs.
        rootView?.run {
            val logo = findViewById<ImageView>(R.id.guidance_logo)
            if (logoResId != 0) {
                logo.setImageResource(logoResId)
                logo.visibility = View.VISIBLE
            } else {
                logo.visibility = View.GONE
            }
            // Set apart from the image: with 0 the logo has no description and is excluded from
            // accessibility even if it is visible.
            if (logoContentDescriptionResId != 0) {
                logo.contentDescription = context.getString(logoContentDescriptionResId)
                logo.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
                logo.contentDescription = null
                logo.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }
        UiLog.debug(TAG, "onCreateView")
        // The margin and focus work needs real dimensions, so it is deferred until the root is
        // laid out.
        doOnLayout()
    }

    override fun onProvideLayoutId(): Int {
        return R.layout.base_fullscreen_guidance_stylist
    }

    /**
     * Example: container 1080, measured content 600, bottom margin 80 gives wanted 400; the
     * granted margin is applied only if it differs from the current top margin. Returns wanted
     * minus granted.
     */
    private fun adjustTopMargin(container: View): Int {
        val containerHeight = container.height
        container.findViewById<RelativeLayout>(R.id.guidance_content).run {
            val parentHeightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
            // Width is capped at the current width and the height spec 0 is UNSPECIFIED, so
            // measuredHeight is the content's natural height.
            measure(parentHeightMeasureSpec, 0)
            val contentHeight = measuredHeight
            val bottomMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            val wantedTopMargin = containerHeight - contentHeight - bottomMargin
            val grantedTopMargin = computeTopMargin(wantedTopMargin, resources = resources)
            // An unchanged margin, or layout params that are not MarginLayoutParams, leads to no
            // requestLayout and no extra layout pass.
            if (grantedTopMargin != ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)) {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    UiLog.debug(TAG, "adjusted top margin")
                    params.setMargins(
                        params.leftMargin,
                        grantedTopMargin,
                        params.rightMargin,
                        params.bottomMargin
                    )
                    requestLayout()
                }
            }
            UiLog.debug(
                TAG,
                "adjustTopMargin:\n" +
                        "  parentHeight:      $containerHeight\n" +
                        "  contentHeight:     $contentHeight\n" +
                        "  bottomMargin:      ${(layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0}\n" +
                        "  topMargin:         ${(layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0}\n" +
                        "  wantedMargin:      $wantedTopMargin\n" +
                        "  grantedMargin:     $grantedTopMargin\n"
            )
            return wantedTopMargin - grantedTopMargin
        }
    }

    /**
     * With no logo and no icon the subclass result is used; with no logo but an icon it uses
     * margin_icon. With a logo it asks the subclass about wanted plus icon_height plus
     * logo_margin_top (e.g. 400+48+24=472). It then picks top_margin_logo_only when that result is
     * not margin_icon and there is no icon, otherwise top_margin_logo_icon.
     */
    private fun computeTopMargin(
        wantedMargin: Int,
        resources: Resources,
    ): Int {
        return if (logoResId == 0) {
            if (!hasIcon()) {
                computeWantedMargin(
                    requestedMargin = wantedMargin,
                    resources = resources
                )
            } else resources.getDimension(R.dimen.margin_icon).toInt()
        } else {
            val iconLogoMargin = resources.getDimension(R.dimen.icon_height)
                .toInt() + resources.getDimension(R.dimen.logo_margin_top)
                .toInt()
            val effectiveIconMargin = computeWantedMargin(
                requestedMargin = wantedMargin + iconLogoMargin,
                resources = resources
            )
            // In the logo branch the subclass result only selects between the two fixed dimensions
            // and is never returned itself.
            if (effectiveIconMargin != resources.getDimension(R.dimen.margin_icon)
                    .toInt() && !hasIcon()
            ) resources.getDimension(R.dimen.top_margin_logo_only)
            else resources.getDimension(
                R.dimen.top_margin_logo_icon
            )
        }.toInt()
    }

    /**
     * Uses canScroll so that focus can land on the description only when there is content to
     * scroll to.
     */
    private fun updateScrollFocusableState(container: View) {
        UiLog.debug(TAG, "updateScrollFocusableState")
        val scrollView = container.findViewById<GradationControlledFadingNestedScrollView>(R.id.guidance_description_container)
        if (scrollView.canScroll()) {
            UiLog.debug(TAG, "Focusable")
            scrollView.focusable = View.FOCUSABLE
        } else {
            UiLog.debug(TAG, "Not Focusable")
            scrollView.focusable = View.NOT_FOCUSABLE
        }
    }

    /**
     * Maps a requested margin to the one to grant.
     */
    abstract fun computeWantedMargin(
        requestedMargin: Int,
        resources: Resources,
    ): Int

    open fun hasIcon(): Boolean {
        return this.iconVisible
    }

    /**
     * Returns at once if there is no rootView; otherwise it lifts the line limit and runs the
     * margin and focus steps now or after the next layout change.
     */
    fun doOnLayout() {
        val container: View = rootView ?: return
        // With no line cap, the measurement sees the full description height.
        descriptionView?.maxLines = Int.MAX_VALUE
        if (ViewCompat.isLaidOut(container) && !container.isLayoutRequested) {
            UiLog.debug(TAG, "doOnLayout")
            adjustTopMargin(container)
            updateScrollFocusableState(container)
        } else {
            container.addOnLayoutChangeListener(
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
                        oldBottom: Int,
                    ) {
                        // Removed first so it fires only once; the requestLayout in
                        // adjustTopMargin could otherwise trigger it again.
                        view.removeOnLayoutChangeListener(this)
                        UiLog.debug(TAG, "doOnLayout")
                        adjustTopMargin(container)
                        // Here view is the container, because the listener was added to it.
                        updateScrollFocusableState(view)
                    }
                }
            )
        }
    }

    companion object {
        private const val TAG = "BaseFullScreenGuidanceStylist"
    }
}
