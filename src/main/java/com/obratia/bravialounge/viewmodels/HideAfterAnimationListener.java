/*
 * When a hide animation started by DetailsViewModel2.hideWithAnimation ends, sets its view to GONE
 * and clears the animation.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;
import android.view.animation.Animation;

class HideAfterAnimationListener implements Animation.AnimationListener {
    final DetailsViewModel2 owner;
    final View view;

    HideAfterAnimationListener(DetailsViewModel2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is removed only after the animation has played on it while still visible.
        view.setVisibility(View.GONE);
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
