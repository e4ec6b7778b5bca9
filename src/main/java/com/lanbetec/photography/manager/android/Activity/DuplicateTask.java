package com.lanbetec.photography.manager.android.Activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lanbetec.photography.manager.android.FindDuplicate.ImageItem;
import com.lanbetec.photography.manager.android.FindDuplicate.IndividualGroup;
import com.lanbetec.photography.manager.android.R;

import java.io.File;
import java.util.ArrayList;

import cache.AlbumCache;
import app.dialog.DialogHelper;
import app.dialog.FileUtils;
import app.dialog.MediaManager;
import app.editor.CropDialogFragment;
import app.editor.EditImageCallback;
import app.editor.ImageEditorFragment;
import prefs.PrefsHelper;

/**
 * One raw AsyncTask with three behaviours chosen by type. 0 deletes
 * ScanDuplicateActivity.selectedFiles and prunes duplicateGroups. 1 crops for a
 * CropDialogFragment. Any other value copies a bitmap for an ImageEditorFragment. target must
 * match type.
 */
public final class DuplicateTask extends AsyncTask {
    public final int type;
    public final Object target;

    public DuplicateTask(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

   @Override
   public void onPreExecute() {
       switch (type) {
           case 0:
               {
                   // Initialisation de la tâche de suppression des fichiers
                   super.onPreExecute();
                   // The flag is cleared before every delete run, so an earlier cancellation does
                   // not carry over.
                   MediaManager.getInstance().cancelled = false; // Réinitialise le statut d'annulation

                   ScanDuplicateActivity activity = (ScanDuplicateActivity) target;

                   // Affiche le dialogue de progression
                   DialogHelper.getInstance().showProgressDialog(
                       activity,
                       activity.getString(
                           R.string.str_delete_msg_progress,
                           String.valueOf(activity.selectedFiles.size())
                       )
                   );

                   // Affiche le titre du dialogue
                   DialogHelper.getInstance().showTitle(activity.getString(R.string.checking, ""));
                   return;
               }
           case 1:
               // Affiche un indicateur de chargement
               ((CropDialogFragment) target).setLoadingVisible(true);
               return;
           default:
               // Affiche un indicateur de chargement principal
               ((ImageEditorFragment) target).setLoadingVisible(true);
               return;
       }
   }

   @Override
   public void onProgressUpdate(Object... values) {
       switch (type) {
           case 0:
               {
                   // Mise à jour de la progression de suppression
                   super.onProgressUpdate(values);
                   Object value = values[0];
                   ScanDuplicateActivity activity = (ScanDuplicateActivity) target;

                   if (value instanceof Integer) {
                       // Mise à jour de la barre de progression
                       int index = (Integer) value;
                       // index is the one-based position of a file that was deleted. With 4
                       // selected files, the last one gives 4 / 4 × 100 = 100, shown as "4/4" and
                       // "100%". The divisor is never zero because progress is only published
                       // inside the loop.
                       int percent = Math.round((float) index / activity.selectedFiles.size() * 100.0F);

                       // percent is already an int, so this round returns the same value.
                       DialogHelper.getInstance().setProgress(Math.round(percent));
                       DialogHelper.getInstance().setSubtitle(index + "/" + activity.selectedFiles.size());
                       DialogHelper.getInstance().setMessage(percent + "%");
                   } else if (value instanceof String) {
                       // Mise à jour du titre avec le nom du fichier traité
                       DialogHelper.getInstance().showTitle(
                           activity.getString(R.string.checking, "\"" + value + "\"")
                       );
                   }
                   return;
               }
           default:
               // Appelle la mise à jour par défaut de la progression
               super.onProgressUpdate(values);
               return;
       }
   }

   @Override
   public Object doInBackground(Object[] params) {
       switch (type) {
           case 0:
               {
                   ScanDuplicateActivity activity = (ScanDuplicateActivity) target;
                   // Collecte des fichiers sélectionnés effectivement supprimés
                   try {
                       // A new list for each run. It holds only files for which deleteFile
                       // returned true, and the group pruning below relies on it.
                       activity.pendingItems = new ArrayList<>();

                       for (int i = 0; i < activity.selectedFiles.size(); i++) {
                           if (FileUtils.deleteFile(activity, (File) activity.selectedFiles.get(i))) {
                               // Met à jour la progression
                               publishProgress(i + 1);
                               // A separate publish is needed because onProgressUpdate reads only
                               // values[0]. The Integer drives the bar and this String drives the
                               // title.
                               publishProgress(((File) activity.selectedFiles.get(i)).getName());
                               activity.pendingItems.add((File) activity.selectedFiles.get(i));
                           }
                       }

                       // Si aucun fichier n'a été collecté, annule l'opération
                       if (activity.pendingItems.isEmpty()) {
                           // Returning null here leaves the groups untouched, but onPostExecute
                           // still runs and refreshes the list.
                           return null;
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                       return null;
                   }

                   // Mise à jour de la liste des groupes après suppression
                   ArrayList<IndividualGroup> groups = activity.duplicateGroups;
                   try {
                       // Both loops run backwards so that removing by index does not shift entries
                       // that have not been visited yet.
                       for (int i = groups.size() - 1; i >= 0; i--) {
                           ArrayList items = groups.get(i).items;

                           // Supprime les fichiers traités des groupes
                           for (int j = items.size() - 1; j >= 0; j--) {
                               ImageItem item = (ImageItem) items.get(j);
                               // contains relies on File.equals, which compares path names, so
                               // item.file must carry the same path as the deleted file.
                               if (activity.pendingItems.contains(item.file)) {
                                   items.remove(j);
                               }
                           }

                           // Supprime les groupes vides
                           if (items.isEmpty()) {
                               groups.remove(i);
                           }
                       }

                       // Crée une liste temporaire pour retirer les groupes sans doublon
                       ArrayList<IndividualGroup> toRemove = new ArrayList<>();
                       // A group left with one file is no longer a duplicate and is dropped. For
                       // example, a group of 3 with 2 deleted leaves 1 and is removed. Every group
                       // that remains is also unchecked.
                       for (IndividualGroup group : groups) {
                           group.checked = false; // Décoche le groupe

                           // Ajoute les groupes ayant moins de 2 éléments à supprimer
                           if (group.items.size() <= 1) {
                               toRemove.add(group);
                           }
                       }
                       groups.removeAll(toRemove);
                   } catch (Exception e) {
                       e.printStackTrace();
                   }

                   return null;
               }
           // Runs off the main thread. The result goes to onPostExecute, where null is treated as
           // no crop.
           case 1:
               // Traitement en arrière-plan pour le rognage
               return ((CropDialogFragment) target).cropView.getCroppedBitmap(); // Retourne le bitmap rogné
           default:
               {
                   Bitmap[] bitmaps = (Bitmap[]) params;
                   Bitmap bitmap = null;
                   try {
                       // Copie le bitmap existant et le recycle
                       Bitmap source = bitmaps[0];
                       // Makes a mutable copy, then recycles the source, so only the copy is kept.
                       // If the source is null or the copy throws, the catch leaves bitmap null
                       // and the source is not recycled.
                       Bitmap copy = source.copy(source.getConfig(), true);
                       if (bitmaps[0] != null && !bitmaps[0].isRecycled()) {
                           bitmaps[0].recycle();
                           bitmaps[0] = null;
                       }
                       bitmap = copy;
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   return bitmap;
               }
       }
   }

   @Override
   public void onPostExecute(Object result) {
       switch (type) {
           case 0:
               {
                   // Mise à jour de la liste des doublons après la suppression
                   super.onPostExecute(result);

                   // Replaces the ids gathered during the scan with an empty list.
                   ArrayList<Integer> allItems = new ArrayList<>();
                   ScanDuplicateActivity activity = (ScanDuplicateActivity) target;
                   activity.allItems = allItems;

                   // Signale que la liste des dossiers doit être rafraîchie
                   PrefsHelper.getEditor(activity).putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();
                   PrefsHelper.getEditor(activity).putBoolean("KEY_PREF_REFRESH_FOLDER_SUB_DATA", true).apply();

                   // Because type 0 always returns null, the refresh flags and this invalidation
                   // also run when nothing was deleted.
                   AlbumCache.getInstance().invalidate();

                   // Rafraîchit la liste des doublons
                   activity.refreshDuplicateList();

                   // Ferme le dialogue de progression
                   DialogHelper.getInstance().dismiss2();
                   return;
               }
           case 1:
               {
                   // Gère l'affichage après la fin du rognage
                   Bitmap bitmap = (Bitmap) result;
                   CropDialogFragment cropDialog = (CropDialogFragment) target;
                   try {
                       cropDialog.setLoadingVisible(false);
                       // A null bitmap leaves the editor unchanged. The dialog is still dismissed
                       // below.
                       if (bitmap != null) {
                           EditImageActivity editActivity = cropDialog.activity;
                           if (editActivity != null) {
                               editActivity.binding.stickerView.setImageSource(bitmap);
                               editActivity.editMode = 1;
                               editActivity.delayedInit();
                           }
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   // Ferme le dialogue
                   cropDialog.dismiss();
                   return;
               }
           default:
               {
                   // Gère l'affichage après la fin du traitement
                   Bitmap bitmap = (Bitmap) result;
                   ImageEditorFragment editorFragment = (ImageEditorFragment) target;
                   try {
                       editorFragment.setLoadingVisible(false);
                       if (bitmap != null) {
                           EditImageCallback adapter = editorFragment.adapter;
                           // The new image is applied only when both adapter and cropFrame exist,
                           // and adapter must be an EditImageActivity. dismiss runs in every case.
                           if (adapter != null && editorFragment.cropFrame != null) {
                               EditImageActivity editActivity = (EditImageActivity) adapter;
                               try {
                                   // Existing stickers are cleared before the new image source is
                                   // set.
                                   editActivity.binding.stickerView.getStickers().clear();
                                   editActivity.binding.stickerView.setImageSource(bitmap);
                                   editActivity.editMode = 1;
                                   editActivity.delayedInit();
                               } catch (Exception e) {
                                   // Gère les erreurs silencieusement
                               }
                               // Nettoie le cache de la vue
                               editorFragment.cropFrame.destroyDrawingCache();
                           }
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   // Ferme le dialogue
                   editorFragment.dismiss();
                   return;
               }
       }
   }
}
