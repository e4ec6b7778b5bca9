package com.lanbetec.photography.manager.android.Activity;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.lanbetec.photography.manager.android.FindDuplicate.ImageItem;
import com.lanbetec.photography.manager.android.FindDuplicate.IndividualGroup;
import com.lanbetec.photography.manager.android.FindDuplicate.MD5ChecksumWithImagePath;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import app.info.InfoBinding;
import loader.AlbumItemsLoader;
import app.pager.TaskRunnable;
import progress.ProgressRunnable;
import scan.ItemProgressRunnable;
import app.sidesheet.ScanDoneRunnable;

/**
 * Runnable whose work depends on taskType: 0 scans MediaStore images, hashes each file and builds
 * duplicate groups, and any other value runs the menu branch. The Object fields are cast
 * differently in each branch, so the caller must pass objects that match taskType.
 */
public final class DuplicateScanTask implements Runnable {
   public final int taskType;
   public final Object activity;
   public final Object callback;
   public final Object checksumList;
   public final Object pathList;

   public DuplicateScanTask(Object activity, Object callback, Object checksumList, Object pathList, int taskType) {
      super();
      this.taskType = taskType;
      this.activity = activity;
      this.callback = callback;
      this.checksumList = checksumList;
      this.pathList = pathList;
   }

   @Override
   public void run() {
      switch (this.taskType) {
        case 0:
          // Task exécutée en arrière-plan pour scanner les fichiers image
          InfoBinding infoBinding = (InfoBinding) callback;
          ScanDuplicateActivity activity = (ScanDuplicateActivity) this.activity;
          Dialog dialog = activity.progressDialog;
          try {
              // Requête pour récupérer les fichiers image depuis le stockage externe
              activity.cursor = activity.getContentResolver().query(
                      MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                      new String[] {
                              "_display_name",   // Nom du fichier
                              "date_added",      // Date d'ajout
                              "date_modified",   // Date de modification
                              "_data",           // Chemin du fichier
                              "mime_type",       // Type MIME
                              "title",           // Titre
                              "_size"            // Taille du fichier
                      },
                      null,        // Pas de filtre
                      null,        // Pas d'arguments de sélection
                      "date_modified DESC" // Tri par date de modification décroissante
              );

              // When the query returns null, no progress or scan-done runnable is posted. Only the
              // final TaskRunnable after the outer catch still reaches the handler, and it is
              // posted on every path.
              if (activity.cursor != null) {
                  // Total des fichiers à scanner
                  int totalFiles = activity.cursor.getCount();
                  activity.runOnUiThread(new ProgressRunnable(infoBinding, totalFiles, 3));

                  // Listes pour gérer les doublons
                  ArrayList<String> checksumList = (ArrayList) this.checksumList; // Liste des checksums
                  ArrayList<MD5ChecksumWithImagePath> pathList = (ArrayList) this.pathList; // Liste des chemins et métadonnées

                  int groupId = 0; // Identifiant des groupes

                  // Parcours de tous les fichiers
                  while (activity.cursor != null && !activity.cursor.isClosed() && activity.cursor.moveToNext() && !activity.isRunning) {
                      // The loop ends when rows run out, when activity.isRunning becomes true, or
                      // when the cursor is closed. The catch below closes it after any failing
                      // file, so one bad file ends the scan for all later rows.
                      try {
                          // Récupération du chemin absolu du fichier
                          String filePath = activity.cursor.getString(activity.cursor.getColumnIndexOrThrow("_data"));
                          String checksum = AlbumItemsLoader.getMd5Checksum(filePath); // Calcul du checksum
                          MD5ChecksumWithImagePath md5Image = new MD5ChecksumWithImagePath();
                          md5Image.setMd5Checksum(checksum); // Stockage du checksum
                          // The checksum is recorded before the bounds decode and the pathList
                          // add. An exception in those steps leaves a checksum with no pathList
                          // entry, so the two lists can differ in length.
                          checksumList.add(checksum);       // Ajout à la liste des checksums
                          md5Image.setFilePath(filePath);   // Stockage du chemin du fichier

                          // Lecture des informations de résolution
                          BitmapFactory.Options options = new BitmapFactory.Options();
                          // Only the image header is read, so no pixel memory is allocated. If
                          // decoding fails, outWidth and outHeight are -1 and the stored text is
                          // "-1 x -1".
                          options.inJustDecodeBounds = true; // Juste lire les dimensions
                          BitmapFactory.decodeFile(filePath, options);
                          md5Image.setImageResolution(options.outWidth + " x " + options.outHeight);
                          // File.lastModified returns 0 when the file does not exist.
                          md5Image.setDateAndTime(new File(filePath).lastModified()); // Date de dernière modification

                          pathList.add(md5Image); // Ajout à la liste des fichiers
                          // Only files that got through every step above without an exception are
                          // counted.
                          activity.scanProgress++; // Incrémentation de la progression

                          // Mise à jour de l'interface avec la progression
                          activity.runOnUiThread(new ItemProgressRunnable(activity, infoBinding, totalFiles, filePath, 1));
                      } catch (Exception e) {
                          // En cas d'erreur, le curseur est fermé, ce qui arrête le parcours
                          if (activity.cursor != null) {
                              activity.cursor.close();
                          }
                          e.printStackTrace();
                      }
                  }

                  // Fermeture du curseur
                  if (activity.cursor != null) {
                      activity.cursor.close();
                  }

                  // Notification de la fin du scan
                  activity.runOnUiThread(new ScanDoneRunnable(infoBinding, 15));

                  // Réinitialisation de la liste des groupes de doublons
                  ArrayList<IndividualGroup> duplicateGroups = activity.duplicateGroups;
                  // Old groups stay in place until this point, which comes after the scan and
                  // after the scan-done runnable has been posted.
                  duplicateGroups.clear();

                  try {
                      // Identification et groupement des doublons
                      HashSet<String> uniqueChecksums = new HashSet<>(checksumList);
                      for (String checksum : uniqueChecksums) {
                          if (Collections.frequency(checksumList, checksum) > 1) { // Fréquence > 1 = doublon
                              // L'identifiant n'avance que si le groupe est retenu ou en cas d'erreur
                              int nextGroupId = groupId + 1;
                              // Ids of kept groups run 1, 2, 3 with no gaps when groups are
                              // rejected. An exception from collectDuplicateItems uses up an id,
                              // so a throw followed by a kept group gives that group id 2.
                              try {
                                  // Collecte des fichiers doublons
                                  ArrayList<ImageItem> duplicateItems = ScanDuplicateActivity.collectDuplicateItems(nextGroupId, checksum, pathList);
                                  // The count above comes from checksumList, but the items come
                                  // from pathList. This second check keeps a group only when
                                  // pathList really yields at least two files.
                                  if (duplicateItems.size() > 1) {
                                      // Création d'un groupe de doublons
                                      IndividualGroup group = new IndividualGroup();
                                      group.checked = true;    // État sélectionné par défaut
                                      group.groupId = nextGroupId; // Identifiant du groupe
                                      group.items = duplicateItems; // Liste des doublons
                                      duplicateGroups.add(group); // Ajout au groupe global
                                      // allItems gets the same id as group.groupId, so the two
                                      // stay in step.
                                      activity.allItems.add(nextGroupId); // Mémorisation des groupes
                                      groupId = nextGroupId;
                                  }
                                  nextGroupId = groupId;
                              } catch (Exception e) {
                                  e.printStackTrace();
                              }
                              groupId = nextGroupId;
                          }
                      }
                  } catch (Exception e) {
                      // Gestion des erreurs
                      e.printStackTrace();
                  }
              }
          } catch (Exception e) {
              // Gestion globale des erreurs
              e.printStackTrace();
          }

          // Envoi d'un signal de fin pour mettre à jour l'interface
          activity.handler.post(new TaskRunnable(this, 25)); // Signale que la tâche est terminée
          break;


         default:
            // Ferme le menu suivant s'il existe
            l.e_2 menuInfo = (l.e_2) this.callback;
            if (menuInfo != null) {
               MultiTargetCallback wrapperCallback = (MultiTargetCallback) this.activity;

               // Active l'indicateur pendant la fermeture
               l.f_2 popup = (l.f_2) wrapperCallback.target;
               popup.J = true;

               // Fermer le menu courant
               menuInfo.b.close(false);

               // Réinitialiser l'indicateur
               popup.J = false;
            }

            // Afficher un sous-menu si l'élément actuel peut en avoir un
            androidx.appcompat.view.menu.MenuItemImpl menuItem = (androidx.appcompat.view.menu.MenuItemImpl) this.checksumList;
            // menuItem is used without a null check, so checksumList must not be null in this
            // branch.
            if (menuItem.isEnabled() && menuItem.hasSubMenu()) { // Si l'élément est actif et contient un sous-menu
               androidx.appcompat.view.menu.MenuBuilder menu = (androidx.appcompat.view.menu.MenuBuilder) this.pathList;
               menu.performItemAction(menuItem, null, 4); // Ouvre le sous-menu
            }
            break;
      }
   }
}
