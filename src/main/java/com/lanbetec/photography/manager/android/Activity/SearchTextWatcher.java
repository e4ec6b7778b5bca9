package com.lanbetec.photography.manager.android.Activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.editor.TextEditorDialogFragment;
import app.ui2.AlbumAdapter;
import app.ui2.AlbumNameFilter;

import java.util.ArrayList;

/**
 * Mode 0 filters SearchActivity's albums in afterTextChanged. Any other mode mirrors the typed
 * text into TextEditorDialogFragment in onTextChanged. Each callback does nothing for the other
 * mode.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    public final Object activity;

   public SearchTextWatcher(Object activity, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
   }

   private void handleAfterChange(Editable editable) {
   }

   private void handleBeforeChange(int start, int before, int count, CharSequence text) {
   }

   private void handleChange(int start, int before, int count, CharSequence text) {
   }

   private void handleChangeEnd(int start, int before, int count, CharSequence text) {
   }


   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      switch (this.mode) {
         case 0:

            break;
         default:
            // Récupère la chaîne actuelle saisie dans l'éditeur
        TextEditorDialogFragment editorDialog = (TextEditorDialogFragment) activity; // Référence à la fenêtre d'édition

            String inputText = s.toString();
            editorDialog.previewText.setText(inputText); // Affiche le texte en temps réel dans la vue de prévisualisation
            editorDialog.textStyle.text = s.toString(); // Met à jour le texte défini
            break;
      }
   }


   @Override
   public void afterTextChanged(Editable s) {
      switch (this.mode) {
         case 0:
            AlbumAdapter adapter = ((SearchActivity) activity).adapter; // Récupère l'adaptateur associé
            if (adapter != null) { // Vérifie si l'adaptateur existe
               // Texte saisi par l'utilisateur
               String filter = s.toString();

                      ArrayList albums = adapter.albums;
                      if (albums != null) { // Si la liste des albums existe
                              // Sauvegarde la liste complète des albums si ce n'est pas déjà fait
                      if (adapter.displayList == null) {
                          // The shallow copy is taken on the first change only and is kept as the
                          // full list after that, so later changes to albums are not reflected in
                          // it.
                          adapter.displayList = (ArrayList) albums.clone(); // Copie l'intégralité de la liste d'origine
                      }

                      SearchActivity searchActivity = adapter.activity;

                      // Vérifie si le texte saisi est vide
                      if (TextUtils.isEmpty(filter)) {
                          // Si aucun texte n'est saisi, restaure la liste initiale des albums
                          adapter.albums = adapter.displayList;
                          // albums and displayList become the same list until the next non-empty
                          // filter replaces albums with a clone. true is passed here and when
                          // matches remain; false is passed only when filtering leaves nothing.
                          searchActivity.setEmptyStateVisible(true);
                      } else {
                          // Crée une nouvelle liste des albums avant filtrage
                          adapter.albums = (ArrayList) adapter.displayList.clone();

                          // Filtre uniquement si la liste n'est pas vide
                          if (!adapter.albums.isEmpty()) {
                              // The clone is filtered rather than displayList, so deleting
                              // characters widens the results again. When displayList is empty
                              // this block is skipped and the previous empty-state setting stays.
                              adapter.albums.removeIf(new AlbumNameFilter(filter));

                              // Indique si des albums correspondent au filtre
                              if (!adapter.albums.isEmpty()) {
                                  searchActivity.setEmptyStateVisible(true); // Liste contient des résultats
                              } else {
                                  searchActivity.setEmptyStateVisible(false); // Aucun résultat
                              }
                          }
                      }

                      // Notifie l'adaptateur des changements
                      adapter.notifyDataSetChanged();
                  }
              }
              return;
        default:
            return;
      }
   }
}
