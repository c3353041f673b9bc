package com.draratro.dtv.uilibrary.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.GuidanceStylist
import com.draratro.dtv.uilibrary.utils.UiLog
import resources.R

/**
 * BottomHalfScreenGuidanceStylist
 *
 * Provides an implementation for HalfScreen GuidancePanel.
 * Variations specific to the HalfScreen "bottom" side-panel
 * format are handled in this class. The rest of the layout
 * and behavior variations are provided in its super class.
 */
class BottomHalfScreenGuidanceStylist : GuidanceStylistBase() {
    /**
     * Read from the inflated description view; stays 0 when the layout has no such view.
     */
    private var descriptionMaxLines: Int = 0

    /**
     * Height in pixels of the root view plus its top and bottom margins, e.g. 120 measured + 16 +
     * 8 = 144; 0 while rootView is null.
     */
    override fun getLogoResId(): Int {
        var logoResId = 0
        // Exact current width with unspecified height gives the height the content needs at that
        // width.
        rootView?.let { view ->
            view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.UNSPECIFIED)
            logoResId = view.measuredHeight + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
            logoResId += (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        }
        return logoResId
    }

    /**
     * Update side-panel layout variations specific to BOTTOM guidance layout.
     */
    override fun updateIconState(hasIcon: Boolean) {
        // Does nothing while rootView is null.
        rootView?.let { v ->
            val imageMarginStart: Int
            if (hasIcon) {
                imageMarginStart = R.dimen.margin_start_with_icon
            } else {
                imageMarginStart = R.dimen.margin_start_without_icon
            }
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = v.resources.getDimension(imageMarginStart).toInt()
        }

    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              guidance: GuidanceStylist.Guidance): View {
        val v = super.onCreateView(inflater, container, guidance)
        UiLog.debug(TAG, "onCreateView")
        descriptionMaxLines = descriptionView?.maxLines ?: 0
        updateIconState(guidance.iconDrawable != null)
        onDetach()
        return v
    }

    override fun onProvideLayoutId(): Int {
        return R.layout.bottom_half_screen_guidance
    }

    override fun onDetach() {}

    companion object {
        private const val TAG = "BottomHalfScreenGuidanceStylist"
    }
}
