/*
 * Animation listener that sets the view to GONE once the animation ends, ignoring start and repeat
 * events.
 */
package app.ui.util;

import android.view.View;
import android.view.animation.Animation;

public final class HideOnAnimationEnd implements Animation.AnimationListener {

   public final View view;

   public HideOnAnimationEnd(View view) {
      this.view = view;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      // GONE, unlike INVISIBLE, also frees the view's space in layout.
      view.setVisibility(View.GONE);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

}
