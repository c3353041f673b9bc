/*
 * Animation listener that, when the animation ends, sets the view to GONE and then invokes the
 * finish action; start and repeat events are ignored.
 */
package app.ui.util;

import android.view.View;
import android.view.animation.Animation;

public final class HideAndRunAnimationEnd implements Animation.AnimationListener {

   public final View view;
   public final FinishActivityAction callback;

   public HideAndRunAnimationEnd(View view, FinishActivityAction callback) {
      this.view = view;
      this.callback = callback;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      // Hiding first means the view is already gone by the time the callback runs.
      view.setVisibility(View.GONE);
      callback.invoke();
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

}
