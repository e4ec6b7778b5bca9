package com.lanbetec.photography.manager.android.Activity;

import android.view.View;

/**
 * Mode 0 only finishes this activity. Any other mode removes the task and ends the process with
 * System.exit(0), which does not return, so nothing after it in that branch runs.
 */
public final class ExitClickListener implements View.OnClickListener {
   public final int mode;
   public final ActivityExitThankYou activity;

   public ExitClickListener(ActivityExitThankYou activity, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      switch (this.mode) {
         case 0:
            activity.finish(); // Ferme l'activité actuelle
            break;

         default:
            // Ferme l'activité actuelle
            activity.finish();

            // Termine les activités de la même affinité
            activity.finishAffinity();

            // Supprime la tâche actuelle de la liste des tâches récentes
            activity.finishAndRemoveTask();

            // Demande au garbage collector de récupérer la mémoire inutilisée
            System.gc();

            // Termine le processus de l'application
            System.exit(0);
            break;
      }
   }
}
