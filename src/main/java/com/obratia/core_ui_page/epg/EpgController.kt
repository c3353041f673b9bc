/*
 * Keeps nullable references to EPG views and exposes small operations that change their layout,
 * visibility, focus and subtitle icon. Several of these operations end by calling runTransition.
 * runTransition reads only transitionAnimations. A view therefore animates for a transition only
 * when it has an entry in the inner map stored under that transition, so the map must be filled
 * before the transitions are called.
 */
package com.obratia.core_ui_page.epg

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obratia.core_ui_page.R

class EpgController(
        var epgView: EpgView? = null,
        var epgContainer: LinearLayout? = null,
        var epgLayoutParams: ConstraintLayout.LayoutParams? = null,
        var epgPageBackground: View? = null,
        var subtitleButton: RelativeLayout? = null,
        var subtitleImageView: ImageView? = null,
        var topDetailsView: View? = null,
        var inPeekView: Boolean = false,
        var subtitlesOn: Boolean = false,
        var allowBackPress: Boolean = true,
        var loadingSpinner: ProgressBar? = null,
) {
        /**
         * Each map is keyed by view, so a view holds at most one TransitionAnimation per map;
         * putting the same view again replaces its earlier entry.
         */
        var metadataAnimations: MutableMap<View?, TransitionAnimation> = hashMapOf()
        var fullPlayerAnimations: MutableMap<View?, TransitionAnimation> = hashMapOf()
        var fullEpgAnimations: MutableMap<View?, TransitionAnimation> = hashMapOf()
        var peekViewAnimations: MutableMap<View?, TransitionAnimation> = hashMapOf()
        var channelChangeAnimations: MutableMap<View?, TransitionAnimation> = hashMapOf()
        var playerAnimations: MutableMap<View?, TransitionAnimation> = hashMapOf()
        var epgAnimations: MutableMap<View?, TransitionAnimation> = hashMapOf()
        var detailsAnimations: MutableMap<View?, TransitionAnimation> = hashMapOf()
        /**
         * Maps each transition to the views and animations it plays; a transition with no entry
         * here does nothing.
         */
        var transitionAnimations: MutableMap<EpgTransition?, MutableMap<View?, TransitionAnimation>> = hashMapOf()

        fun setTopMargin(marginValue: Int?) {
                // A null margin becomes 0. Assigning the params back to the container makes it
                // pick up the changed margin.
                epgLayoutParams?.topMargin = marginValue ?: 0
                epgContainer?.layoutParams = epgLayoutParams
        }

        fun setLoadingSpinnerVisible(showSpinner: Boolean) {
                // Uses GONE rather than INVISIBLE, so a hidden spinner takes no layout space.
                loadingSpinner?.visibility = if (showSpinner) View.VISIBLE else View.GONE
        }

        fun transitionToMetadata() {
                runTransition(EpgTransition.FULL_EPG_TO_METADATA_VIDEO)
        }

        fun toggleSubtitles(context: Context) {
                // The icon shows the new state, chosen before the flag flips. For example, with
                // subtitlesOn true, the off icon is set and subtitlesOn becomes false.
                if (subtitlesOn) {
                        subtitleImageView?.setImageDrawable(
                                ContextCompat.getDrawable(context, R.drawable.subtitles_off_icon)
                        )
                } else {
                        subtitleImageView?.setImageDrawable(
                                ContextCompat.getDrawable(context, R.drawable.subtitles_on_icon)
                        )
                }
                subtitlesOn = !subtitlesOn
                runTransition(EpgTransition.PEEK_VIEW_TO_FULL_PLAYER)
        }

        fun hideEpg() {
                // Uses INVISIBLE rather than GONE, so the container keeps its space in the layout.
                epgContainer?.visibility = View.INVISIBLE
        }

        fun resetLayout() {
                epgContainer?.layoutParams = epgLayoutParams
                topDetailsView?.visibility = View.INVISIBLE
                subtitleButton?.requestFocus()
        }

        fun showPeekView() {
                // The button is made visible before requestFocus, because a view that is not
                // visible cannot take focus.
                subtitleButton?.visibility = View.VISIBLE
                runTransition(EpgTransition.FULL_PLAYER_TO_PEEK_VIEW)
                subtitleButton?.requestFocus()
        }

        // Restarts every animation registered for the given transition.
        fun runTransition(epgTransition: EpgTransition) {
                transitionAnimations[epgTransition]?.entries?.forEach { entry ->
                        val targetView = entry.key
                        val animationData = entry.value
                        // This skips any entry whose own transition differs from the key it was
                        // stored under.
                        if (animationData.transition == epgTransition) {
                                // Clearing first cancels any running animation, so the new one
                                // restarts from the beginning.
                                targetView?.clearAnimation()
                                targetView?.startAnimation(animationData.animation)
                        }
                }
        }

        /**
         * An inner class, so each instance can only be created through an EpgController and keeps
         * a reference to it.
         */
        inner class TransitionAnimation(
                var animation: Animation? = null,
                var transition: EpgTransition? = null,
        )

        enum class EpgTransition {
                FULL_EPG_TO_METADATA_VIDEO,
                METADATA_VIDEO_TO_FULL_PLAYER,
                METADATA_VIDEO_TO_FULL_EPG,
                FULL_PLAYER_TO_PEEK_VIEW,
                PEEK_VIEW_TO_FULL_EPG,
                CHANNEL_CHANGE,
                PEEK_VIEW_TO_FULL_PLAYER,
                FULL_EPG_TO_FULL_PLAYER,
        }
}
