/*
 * Routes one click to one of three actions on a MediaViewerActivity, picked by the mode fixed at
 * construction, so a single listener class can serve several buttons.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.view.View;

/**
 * Mode 0 shows the controls, mode 1 copies lastIndex into retryCount, and any other value calls
 * owner.getOnBackPressedDispatcher().onBackPressed().
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final MediaViewerActivity owner;

   public ActionClickListener(MediaViewerActivity owner, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      switch (this.mode) {
         case 0:
            this.owner.showControls();
            break;
         case 1:
            // Only the field changes here; the copy has an effect only where the activity later
            // reads retryCount.
            this.owner.retryCount = this.owner.lastIndex;
            break;
         default:
            // Going through the dispatcher runs any enabled back callbacks first, instead of
            // finishing the activity directly.
            this.owner.getOnBackPressedDispatcher().onBackPressed();
            break;
      }
   }
}
