/*
 * Deletes a set of media items on a background thread, shows a counting progress dialog, then
 * reports which items were removed. doInBackground walks a snapshot of mediaMap's values and
 * publishes a 1-based counter before each item. It stops when the task or the shared MediaManager
 * cancel flag is set. Items that were actually deleted collect in removedMedia. onPostExecute
 * shows their count in a toast, passes them to the AlbumsChangedListener and closes the dialog.
 * The mode field picks the deletion strategy: the no-argument constructor sets 0, the
 * three-argument one sets 1.
 */
package app.dialog;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;

import app.callback.ActionCallback;
import app.listener.AlbumsChangedListener;
import app.config.MediaDatabase;
import app.options.CopyOptions;
import app.gesture.TypedWrapper;
import app.model.ItemType;
import types.MediaType;
import app.wrapper.MultiTypeWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class MediaDeleteTask extends AsyncTask<Void, Integer, Void> {

  /**
   * Set only by a constructor: 0 deletes plain files and recovery rows, any other value takes the
   * trash-aware default branch.
   */
  public final int mode;

  /**
   * Items whose deletion succeeded, in mediaMap order; its size picks the toast wording and it is
   * the list handed to resultCallback.
   */
  public ArrayList<Item> removedMedia;

  public Activity activity;
  public AlbumsChangedListener resultCallback;
  /**
   * Raw map whose values are cast to Media without a check, so any other value makes
   * doInBackground throw ClassCastException; its size is the progress denominator.
   */
  public LinkedHashMap mediaMap;

  /**
   * Becomes the dialog's settings source when more than one item is deleted, cast to TypedWrapper
   * in mode 0 and MultiTypeWrapper otherwise.
   */
  public ActionCallback progressListener;

  public MediaDeleteTask() {
    mode = 0;
  }

  @Override
  public final Void doInBackground(Void... params) {
    switch (mode) {
      case 0: {
        Media media;
        int i = 0;
        // Copies the values so the loop walks its own list rather than the caller's map.
        ArrayList<Item> items = new ArrayList<>(mediaMap.values());
        for (Iterator<Item> it = items.iterator(); it.hasNext(); ) {
          media = (Media) it.next();
          int i2 = i + 1;
          // Progress is published before the cancel check, so a cancelled run can show one more
          // count than items handled.
          publishProgress(new Integer[] { Integer.valueOf(i2) });
          if (!isCancelled() && !MediaManager.getInstance().cancelled) {
            // Only a successful File.delete adds the item; a failed delete is skipped and the loop
            // goes on.
            if (new File(media.getPath()).delete()) {
              removedMedia.add(media);
              // Recovery items also lose their recoverTb row by id, and only after the file is
              // gone.
              if (media.getItemType() == ItemType.RECOVER) {
                MediaDatabase.instance.database.delete("recoverTb", " _id =? ", new String[] { media.getId() });
              }
            }
            i = i2;
          } else {
            break;
          }
        }
        return null;
      }
      default: {
        int i = 0;
        ArrayList<Item> items = new ArrayList<>(mediaMap.values());
        for (Iterator<Item> it = items.iterator(); it.hasNext(); ) {
          Media media = (Media) it.next();
          // Assumed true unless the photo path below reports a failure.
          boolean deleted = true;
          i++;
          publishProgress(new Integer[] { Integer.valueOf(i) });
          if (isCancelled() || MediaManager.getInstance().cancelled) {
            break;
          }
          File file = new File(media.getPath());
          Context context = activity;
          // NORMAL items go through trash handling; every other item type is deleted outright
          // together with its thumbnails.
          if (media.getItemType() == ItemType.NORMAL) {
            if (media.getMediaType() == MediaType.PHOTO) {
              MediaManager.getInstance();
              // Copy the photo to the trash folder, then remove it from the media store or the disk.
              try {
                // Without a media store id there is no content URI to delete, so the item counts
                // as not deleted.
                if (!TextUtils.isEmpty(media.getId())) {
                  // The copy into the trash folder happens before any deletion; a null result only
                  // skips the trash record, the original is still deleted.
                  Uri trashUri = MediaManager.getInstance()
                      .copyFile(context, new File(media.getPath()), FileHelper.getTrashPath(), new CopyOptions(1));
                  Uri contentUri = media.getMediaType() == MediaType.VIDEO
                      ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                      : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                  // A non-zero row count means the media store removed the entry; otherwise the
                  // file is deleted directly and a scan is requested so the store catches up.
                  if (context.getContentResolver()
                      .delete(ContentUris.withAppendedId(contentUri, Long.parseLong(media.getId())), null, null) != 0) {
                    if (trashUri != null) {
                      MediaDatabase.instance.insertTrash(media, trashUri.getPath());
                    }
                  } else {
                    File original = new File(media.getPath());
                    deleted = FileHelper.deleteFile(context, original);
                    FileHelper.scanFile(context, Uri.fromFile(original));
                    if (deleted && trashUri != null) {
                      MediaDatabase.instance.insertTrash(media, trashUri.getPath());
                    }
                  }
                } else {
                  deleted = false;
                }
              } catch (Exception e) {
                deleted = false;
              }
              if (deleted) {
                removedMedia.add(media);
              }
            } else {
              // Non-photo NORMAL media is delegated to MediaManager.deleteMedia, whose result
              // decides inclusion.
              if (MediaManager.getInstance().deleteMedia(context, media)) {
                removedMedia.add(media);
              }
            }
          } else {
            if (FileHelper.deleteFile(context, file)) {
              removedMedia.add(media);
            }
            if (media.getMediaType() == MediaType.VIDEO) {
              File thumbnailFile = FileHelper.getVideoThumbnailFile(file.getAbsolutePath());
              File frameFile = FileHelper.getVideoFrameFile(file.getAbsolutePath());
              FileHelper.deleteFile(context, thumbnailFile);
              FileHelper.deleteFile(context, frameFile);
            }
            FileHelper.deleteFile(context, FileHelper.getThumbnailFile(file.getAbsolutePath()));
            // TRASH items drop their trash record by id whether or not the file delete succeeded.
            if (media.getItemType() == ItemType.TRASH) {
              MediaDatabase.instance.deleteTrash(media.getId());
            }
          }
          // Video cache files are removed for every item type, as the last step per item.
          if (media.getMediaType() == MediaType.VIDEO) {
            FileHelper.deleteFile(context, FileHelper.getVideoCacheFile(file.getAbsolutePath()));
          }
        }
        return null;
      }
    }
  }

  @Override public final void onPreExecute() {
    super.onPreExecute();
    // Clears the shared cancel flag so a cancel left over from an earlier run doesn't stop this
    // one at the first item.
    MediaManager.getInstance().cancelled = false;
    // A single item gets no progress dialog.
    if (mediaMap.size() > 1) {
      if (mode == 0) {
        DialogHelper.getInstance().settingsSource = (TypedWrapper) progressListener;
      } else {
        DialogHelper.getInstance().settingsSource = (MultiTypeWrapper) progressListener;
      }
      DialogHelper.getInstance().showProgressDialog(activity, activity.getString(2131886204, String.valueOf(mediaMap.size())));
    }
  }

  @Override public final void onProgressUpdate(Integer... values) {
    super.onProgressUpdate(values);
    int progress = values[0];
    // Example: the 3rd of 8 items gives 3/8*100 = 37.5, rounded to 38, shown as "38%" with
    // subtitle "3/8".
    int percentage = Math.round(((float) progress / mediaMap.size()) * 100);
    DialogHelper.getInstance().setProgress(Math.round(percentage));
    DialogHelper.getInstance().setSubtitle(progress + "/" + mediaMap.size());
    DialogHelper.getInstance().setMessage(percentage + "%");
  }

  @Override public final void onPostExecute(Void nothing) {
    super.onPostExecute(nothing);
    showResult();
    resultCallback.onAlbumsChanged(removedMedia);
    DialogHelper.getInstance().dismiss2();
  }

  public final void showResult() {
    // More than one removed item uses the counted message and a long toast; zero or one uses the
    // singular message and a short toast.
    if (removedMedia.size() > 1) {
      DialogHelper.getInstance()
          .showToast(activity, activity.getString(2131886676, String.valueOf(removedMedia.size()), activity.getString(2131886209)), Toast.LENGTH_LONG);
    } else {
      DialogHelper.getInstance()
          .showToast(activity, activity.getString(2131886677, activity.getString(2131886209)), Toast.LENGTH_SHORT);
    }
  }

  /**
   * Sets mode 1 and creates the result list plus a MultiTypeWrapper progress listener bound to
   * this task.
   */
  public MediaDeleteTask(Activity activity, LinkedHashMap mediaMap, AlbumsChangedListener callback) {
    mode = 1;
    removedMedia = new ArrayList<>();
    progressListener = new MultiTypeWrapper(this, 6);
    this.activity = activity;
    this.mediaMap = mediaMap;
    resultCallback = callback;
  }
}
