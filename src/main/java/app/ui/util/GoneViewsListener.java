/*
 * A transition listener that, when a transition ends, hides one view and makes a list of other
 * views visible. Pause, resume and cancel do nothing.
 */
package app.ui.util;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;

public final class GoneViewsListener implements Transition.TransitionListener {
   public final View view;
   public final ArrayList visibleViews;

   public GoneViewsListener(View view, ArrayList visibleViews) {
      this.view = view;
      this.visibleViews = visibleViews;
   }

   @Override
   public final void onTransitionPause(Transition transition) {
   }

   @Override
   public final void onTransitionStart(Transition transition) {
      transition.removeListener(this);
      // Removing before adding leaves exactly one registration of this listener, even if the
      // transition already held it.
      transition.addListener(this);
   }

   @Override
   public final void onTransitionEnd(Transition transition) {
      // Unregisters first so the hide-and-show runs once per transition.
      transition.removeListener(this);
      // 8 is View.GONE, and 0 below is View.VISIBLE.
      this.view.setVisibility(8);
      ArrayList views = this.visibleViews;
      int count = views.size();

      for(int i = 0; i < count; ++i) {
         View child = (View)views.get(i);
         child.setVisibility(0);
      }

   }

   @Override
   public final void onTransitionResume(Transition transition) {
   }

   @Override
   public final void onTransitionCancel(Transition transition) {
   }
}
