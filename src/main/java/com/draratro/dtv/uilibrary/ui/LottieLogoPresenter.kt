/*
 * Extends LogoPresenter so it can replace the static guidance icon with a Lottie animation. With
 * lottieAnimationResId 0, the default, the view from the superclass is returned unchanged.
 * Otherwise the icon is hidden, and an animation view with a fresh id takes over the icon's layout
 * params inside the description container. The title is then anchored below the animation view.
 * lottieLoop chooses between looping without end and playing once.
 */
package com.draratro.dtv.uilibrary.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.leanback.widget.GuidanceStylist
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import resources.R

class LottieLogoPresenter(
    logoResId: Int,
    logoContentDescriptionResId: Int,
    private val lottieAnimationResId: Int = 0,
    private val lottieLoop: Boolean = true,
) : LogoPresenter(logoResId, logoContentDescriptionResId) {

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      guidance: GuidanceStylist.Guidance,
  ): View {
    val view = super.onCreateView(inflater, container, guidance)
    if (lottieAnimationResId != 0) {
      val logoContainer =
          view.findViewById<RelativeLayout>(R.id.guidance_description_container)
      val icon = view.findViewById<ImageView>(R.id.guidance_icon)
      // The icon is hidden rather than removed, so its layout params can still be handed to the
      // animation view.
      icon.visibility = View.GONE
      val animationView = LottieAnimationView(view.context)
      animationView.layoutParams =
          ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      // A generated id is needed so the title's BELOW rule can refer to this view.
      animationView.id = View.generateViewId()
      animationView.setAnimation(lottieAnimationResId)
      // A repeat count of 0 plays the animation once.
      animationView.repeatCount = if (lottieLoop) LottieDrawable.INFINITE else 0
      animationView.playAnimation()
      logoContainer.addView(animationView, icon.layoutParams)

      val titleView = view.findViewById<TextView>(R.id.guidance_title)
      // The cast assumes the title sits in a RelativeLayout; any other parent type makes it throw
      // ClassCastException.
      val titleViewLp = titleView.layoutParams as RelativeLayout.LayoutParams
      titleViewLp.addRule(RelativeLayout.BELOW, animationView.id)
      // The params are set again so the view picks up the new rule and requests layout.
      titleView.layoutParams = titleViewLp
    }
    return view
  }
}
