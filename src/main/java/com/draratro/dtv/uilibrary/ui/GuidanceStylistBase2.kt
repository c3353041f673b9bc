/*
 * Extends the leanback guidance stylist so one panel can show a second description and a caution
 * row next to the standard title, description, breadcrumb and icon. onCreateView lets the parent
 * inflate and fill the standard views, looks up the extra views by id, copies an
 * ExtendedGuidance's texts and accessibility descriptions onto all of them, then hides every view
 * that has nothing to show. The root view is kept from the end of onCreateView until
 * onDestroyView, so subclasses can only read it between those calls.
 */
package com.draratro.dtv.uilibrary.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.GuidanceStylist
import resources.R

/**
 * Base guidance stylist that binds the texts, content descriptions and caution
 * views of an [ExtendedGuidance] and hides the views that have nothing to show.
 */

abstract class GuidanceStylistBase2 : GuidanceStylist() {
    /**
     * Null before onCreateView finishes and after onDestroyView; subclasses may read it but only
     * this class assigns it.
     */
    protected var rootView: View? = null
        private set

    /**
     * The parent receives String copies, which drop any text spans, and its fields drive the
     * visibility checks in onCreateView; bindGuidance later puts the original CharSequence values
     * back on the views.
     */
    class ExtendedGuidance @JvmOverloads constructor(
        val titleText: CharSequence? = null,
        val titleContentDescription: CharSequence? = null,
        val descriptionText: CharSequence? = null,
        val descriptionContentDescription: CharSequence? = null,
        val subtextText: CharSequence? = null,
        val subtextContentDescription: CharSequence? = null,
        val image: Drawable? = null,
        val imageContentDescription: CharSequence? = null,
        val description2Text: CharSequence? = null,
        val description2ContentDescription: CharSequence? = null,
        val cautionText: CharSequence? = null,
        val cautionIcon: Drawable? = null,
        val cautionContentDescription: CharSequence? = null
    ) : GuidanceStylist.Guidance(
        titleText?.toString(),
        descriptionText?.toString(),
        subtextText?.toString(),
        image
    )

    /**
     * findViewById returns null when the layout lacks an id, so each view is nullable and a
     * missing one is simply skipped.
     */
    private fun bindGuidance(
        guidance: ExtendedGuidance,
        description2View: TextView?,
        cautionContainerView: View?,
        cautionView: TextView?,
        cautionIconView: TextView?
    ) {
        titleView?.apply {
            text = guidance.titleText
            contentDescription = guidance.titleContentDescription
        }
        descriptionView?.apply {
            text = guidance.descriptionText
            contentDescription = guidance.descriptionContentDescription
        }
        breadcrumbView?.apply {
            text = guidance.subtextText
            contentDescription = guidance.subtextContentDescription
        }
        iconView?.apply {
            contentDescription = guidance.imageContentDescription
        }
        description2View?.apply {
            text = guidance.description2Text
            contentDescription = guidance.description2ContentDescription
        }
        cautionContainerView?.apply {
            // Falls back to the caution text, so screen readers still read something when no
            // separate description is given.
            contentDescription = guidance.cautionContentDescription ?: guidance.cautionText
        }
        cautionView?.apply {
            text = guidance.cautionText
        }
        cautionIconView?.apply {
            if (guidance.cautionIcon != null) {
                // A layer with a gravity keeps the icon at its own size, centred, instead of
                // stretched over the whole background; with no caution icon the background is left
                // as it was.
                val layerDrawable = LayerDrawable(arrayOf(guidance.cautionIcon))
                layerDrawable.setLayerGravity(0, Gravity.CENTER);
                background = layerDrawable
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        guidance: GuidanceStylist.Guidance
    ): View {
        val view = super.onCreateView(inflater, container, guidance)
        val description2View = view.findViewById<TextView>(R.id.description2)
        val cautionContainerView = view.findViewById<View>(R.id.caution_container)
        val cautionView = view.findViewById<TextView>(R.id.caution)
        val cautionIconView = view.findViewById<TextView>(R.id.caution_icon)
        // A plain Guidance keeps only what the parent bound; the extra views stay unfilled.
        if (guidance is ExtendedGuidance) {
            bindGuidance(guidance, description2View, cautionContainerView, cautionView, cautionIconView)
        }
        // Views are only ever hidden here, never shown, so the layout's own visibility applies
        // otherwise; for example, an empty description string hides the description view.
        if (guidance?.description.isNullOrEmpty()) {
            descriptionView?.visibility = View.GONE
        }
        if (guidance?.iconDrawable == null) {
            iconView?.visibility = View.GONE
        }
        // For a plain Guidance the safe cast yields null, which counts as empty, so the second
        // description and the caution row are hidden.
        if ((guidance as? ExtendedGuidance)?.description2Text.isNullOrEmpty()) {
            description2View?.visibility = View.GONE
        }
        if (guidance?.breadcrumb.isNullOrEmpty()) {
            breadcrumbView?.visibility = View.GONE
        }
        if ((guidance as? ExtendedGuidance)?.cautionText.isNullOrEmpty()) {
            cautionContainerView?.visibility = View.GONE
        }
        rootView = view
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
    }
}
