/*
 * When a show animation started by DetailsViewModel2.showWithAnimation ends, sets its view to
 * VISIBLE and clears the animation.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;
import android.view.animation.Animation;

class ShowAfterAnimationListener implements Animation.AnimationListener {
    final DetailsViewModel2 owner;
    final View view;

    ShowAfterAnimationListener(DetailsViewModel2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
        // Drops the finished animation, so it no longer applies to the view.
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
