package com.lanbetec.photography.manager.android.Activity;

import android.view.View;
import android.widget.AdapterView;

import m.o0_2;
import m.y0_2;

/**
 * Mode 0 stores the selected question text in SecurityQuestionActivity. Any other mode acts on the
 * y0_2 wrapper.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Object wrapper;

   public SpinnerSelectionListener(Object wrapper, int mode) {
      super();
      this.mode = mode;
      this.wrapper = wrapper;
   }

   private void handleSelection(AdapterView parent) {
   }

   private void handleDeselection(AdapterView parent) {
   }


   @Override
   public void onNothingSelected(AdapterView parent) {
   }

   @Override
   public void onItemSelected(AdapterView parent, View view, int position, long id) {
      switch (this.mode) {
         // toString is called on the item, so the adapter must not hold null items.
         case 0:
            // Récupère le texte de la question sélectionnée
            String question = parent.getItemAtPosition(position).toString();

            // Stocke la question sélectionnée
            ((SecurityQuestionActivity) this.wrapper).selectedQuestion = question;
            break;
         // -1 is AdapterView.INVALID_POSITION. For that value nothing is changed.
         default:
            // Vérifie si une position valide est sélectionnée
            if (position != -1) {
               // Récupère la liste déroulante du popup
               o0_2 popup = ((y0_2) wrapper).m_3;

               // Vérifie que la liste n'est pas null avant d'appeler setListSelectionHidden
               if (popup != null) {
                  popup.setListSelectionHidden(false);
               }
            }
            break;
      }
   }


}
