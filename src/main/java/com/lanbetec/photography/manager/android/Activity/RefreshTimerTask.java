/*
 * Bridges a java.util.Timer thread to the activity's Handler: each timer tick posts the activity's
 * pageTimeoutListener, so that work runs on the handler's thread rather than the timer thread.
 */
package com.lanbetec.photography.manager.android.Activity;

import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {
   public final MediaViewerActivity owner;

   public RefreshTimerTask(MediaViewerActivity owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void run() {
      MediaViewerActivity activity = this.owner;

      // Poste le Runnable de l'activité sur son gestionnaire (Handler)
      activity.handler.post(activity.pageTimeoutListener);
   }
}
