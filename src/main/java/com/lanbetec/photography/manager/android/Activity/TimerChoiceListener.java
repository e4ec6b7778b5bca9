/*
 * Stores the choice from a radio group in a dialog under KEY_PREF_TIMER, using the checked
 * button's label as the value. Half a second later it posts a TaskRunnable with code 16.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.app.Dialog;
import android.os.Handler;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import bindings.DialogAction;
import app.pager.TaskRunnable;
import prefs.PrefsHelper;

public final class TimerChoiceListener implements RadioGroup.OnCheckedChangeListener {
   public final MediaViewerActivity activity;
   public final DialogAction dialogHolder;
   public final Dialog dialog;

   public TimerChoiceListener(MediaViewerActivity activity, DialogAction dialogHolder, Dialog dialog) {
      super();
      this.activity = activity;
      this.dialogHolder = dialogHolder;
      this.dialog = dialog;
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      // Vérifie si un bouton de la liste est sélectionné
      int selectedId = group.getCheckedRadioButtonId();
      // -1 means no button is checked. Nothing is saved then, but the delayed runnable is still
      // posted.
      if (selectedId != -1) {
         // Le premier caractère du libellé du bouton sélectionné donne la valeur enregistrée
         RadioButton button = (RadioButton) ((RadioGroup) dialogHolder.rootView).findViewById(selectedId);
   String firstChar = button.getText().toString().substring(0, 1);
   // A label "5 seconds" gives "5" and stores 5. Labels must start with a digit, or parseInt
   // throws NumberFormatException.
   int timerValue = Integer.parseInt(firstChar);
   PrefsHelper.putInt(this.activity, timerValue, "KEY_PREF_TIMER");

      }

   // new Handler() binds to the looper of the thread running this callback, which is the UI
   // thread, so TaskRunnable runs there after 500 ms.
   new Handler().postDelayed(new TaskRunnable(this, 16), 500L);

   }
}
