/*
 * Listens to each text view fade started by animateAlpha. A fade-in makes the view visible as it
 * starts, and a fade-out leaves it invisible at its end. A fade-out of the subtitle view that ends
 * or is cancelled also clears the owner's subtitle, without notifying observers.
 */
package com.obratia.core_ui_page.viewmodels;

import android.animation.Animator;
import android.view.View;

import com.obratia.core_ui_page.R;

class FadeAnimatorListener implements Animator.AnimatorListener {
    final DetailsViewModel owner;
    final boolean show;
    final int viewId;
    final View view;

    FadeAnimatorListener(DetailsViewModel owner, boolean show, int viewId, View view) {
        this.owner = owner;
        this.show = show;
        this.viewId = viewId;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        animation.removeAllListeners();

        if (!show && viewId == R.id.details_subtitle) {
            DetailsViewModel.assignSubtitle(owner, "");
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) { }

    @Override
    public void onAnimationStart(Animator animation) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeAllListeners();

        if (!show) {
            // INVISIBLE rather than GONE, so the view keeps its space in the layout.
            view.setVisibility(View.INVISIBLE);

            if (viewId == R.id.details_subtitle) {
                DetailsViewModel.assignSubtitle(owner, "");
            }
        }
    }
}
