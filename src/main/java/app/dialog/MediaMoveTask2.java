/*
 * Moves (mode 0) or exports (any other mode) a set of media items to a target folder on a
 * background thread, with a dialog showing byte percentage, item count and current file name.
 * doInBackground first checks that the target and every source are writable while summing sizes
 * into totalBytes. It then reserves a margin from the target's free space and transfers items one
 * by one until space runs out or the task or MediaManager cancel flag is set. onProgressUpdate
 * tells progress kinds apart by the value's runtime type. onPostExecute shows the error or reports
 * selected to the callback with a summary, then zeroes the byte counters.
 */
package app.dialog;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanbetec.photography.manager.android.Model.Media;

import app.action.DialogAction;
import app.files.AlbumFiles;
import app.callback.ActionCallback;
import app.listener.AlbumsChangedListener;
import app.listener.CopyProgressListener;
import app.crypto.media.EncryptedFileManager;
import app.gesture.TypedWrapper;
import app.wrapper.MultiTypeWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class MediaMoveTask2 extends AsyncTask<Void, Object, Void> {

  public AlbumsChangedListener callback;
  /**
   * Byte-progress sink passed to MediaManager, cast to TypedWrapper for moves and DialogAction for
   * exports; onPreExecute creates one when it is still null.
   */
  public CopyProgressListener listener;
  public ActionCallback dialogListener;
  public Activity activity;
  public String path;
  /**
   * totalBytes is the sum of source sizes, bytesDone accumulates Long progress values, and
   * spaceLeft is the target's free space minus the reserve, reduced after each successful
   * transfer.
   */
  public long totalBytes, bytesDone, spaceLeft;
  /**
   * Receives each item that transferred successfully; the constructor does not create it, so it
   * must be assigned before execute.
   */
  public ArrayList<Media> selected;
  public LinkedHashMap items;
  /**
   * Set when an item is bigger than the remaining space, which ends the loop and adds a note to
   * the summary.
   */
  public boolean outOfSpace;
  /**
   * Holds the message from the latest writability check; a non-empty value makes onPostExecute
   * show it instead of a summary.
   */
  public String errorMessage;
  public final int mode;

  public MediaMoveTask2(int mode) {
    this.mode = mode;
  }

  // Lets other classes publish progress for this task.
  public static void publishMoveProgress(MediaMoveTask2 task, Object[] values) {
    task.publishProgress(values);
  }

  /**
   * Same as publishMoveProgress; both forward to the protected publishProgress.
   */
  public static void publishExportProgress(MediaMoveTask2 task, Object[] values) {
    task.publishProgress(values);
  }

  @Override
  public final Void doInBackground(Void... params) {
    switch (mode) {
      case 0:
        String string = path;
        // An empty result means the target is writable; otherwise the message stays in
        // errorMessage and nothing is transferred.
        if (TextUtils.isEmpty(errorMessage = MediaManager.checkPathWritable(activity, string))) {
          ArrayList<Media> sources = new ArrayList<>(items.values());
          Iterator media = sources.iterator();
          while (true) {
            if (!media.hasNext()) {
              break;
            }
            Media item = (Media) media.next();
            // First pass sums sizes for the percentage and stops at the first unwritable source,
            // keeping its message for onPostExecute.
            if (!isCancelled() && !MediaManager.getInstance().cancelled) {
              totalBytes += item.getSize();
              if (!TextUtils.isEmpty(errorMessage = MediaManager.checkPathWritable(activity, item.getPath()))) {
                return null;
              }
            } else {
              return null;
            }
          }
          // keep 10 MB free on the target
          spaceLeft = FileHelper.getAvailableSpace(string) - 10485760L;
          int i = 0;
          Iterator<Media> iterator = sources.iterator();
          while (iterator.hasNext()) {
            Media media1 = (Media) iterator.next();
            if (!isCancelled() && !MediaManager.getInstance().cancelled) {
              // Publishes the 1-based index and then the file name; autoboxing makes them Integer
              // and String, which onProgressUpdate routes to subtitle and title.
              publishProgress(i++ + 1);
              publishProgress(new File(media1.getPath()).getName());
              // The budget is checked before each transfer: 500 MB free gives about 490 MB, and a
              // 30 MB move leaves about 460 MB. A failed move leaves it unchanged.
              if (media1.getSize() <= spaceLeft) {
                if (MediaManager.getInstance().moveMedia(activity, media1, string, (TypedWrapper) listener)) {
                  spaceLeft -= media1.getSize();
                  selected.add(media1);
                }
              } else {
                // The first item that doesn't fit ends the run, even if later smaller items would
                // fit.
                outOfSpace = true;
                break;
              }
            } else {
              return null;
            }
          }
        }
        break;
      default:
        // Same two passes as the move branch, but each item goes through exportMedia with the
        // listener cast to DialogAction.
        String str = path;
        if (TextUtils.isEmpty(errorMessage = MediaManager.checkPathWritable(activity, str))) {
          ArrayList<Media> sources = new ArrayList<>(items.values());
          Iterator media = sources.iterator();
          while (true) {
            if (!media.hasNext()) {
              break;
            }
            Media item = (Media) media.next();
            if (!isCancelled() && !MediaManager.getInstance().cancelled) {
              totalBytes += item.getSize();
              if (!TextUtils.isEmpty(errorMessage = MediaManager.checkPathWritable(activity, item.getPath()))) {
                return null;
              }
            } else {
              return null;
            }
          }
          // keep 10 MB free on the target
          spaceLeft = FileHelper.getAvailableSpace(str) - 10485760L;
          int i = 0;
          Iterator<Media> iterator = sources.iterator();
          while (iterator.hasNext()) {
            Media media2 = (Media) iterator.next();
            if (!isCancelled() && !MediaManager.getInstance().cancelled) {
              publishProgress(i++ + 1);
              publishProgress(new File(media2.getPath()).getName());
              if (media2.getSize() <= spaceLeft) {
                if (MediaManager.getInstance().exportMedia(activity, media2, str, (DialogAction) listener)) {
                  spaceLeft -= media2.getSize();
                  selected.add(media2);
                }
              } else {
                outOfSpace = true;
                break;
              }
            } else {
              return null;
            }
          }
        }
        break;
    }
    return null;
  }

  @Override
  public final void onPreExecute() {
    String subtitle;
    switch (mode) {
      case 0:
        super.onPreExecute();
        MediaManager.getInstance().cancelled = false;
        DialogHelper.getInstance().settingsSource = (DialogAction) dialogListener;
        // One string is used for one item or none and another for several, both given the count.
        subtitle = items.size() <= 1 ? activity.getString(2131886554, String.valueOf(items.size())) : activity.getString(2131886553, String.valueOf(items.size()));
        DialogHelper.getInstance().showProgressDialog(activity, subtitle);
        // A listener supplied before execute is kept; one bound to this task is created only when
        // none is set.
        if ((TypedWrapper) listener == null) {
          listener = new TypedWrapper(this, 6);
        }
        break;
      default:
        super.onPreExecute();
        MediaManager.getInstance().cancelled = false;
        DialogHelper.getInstance().settingsSource = (MultiTypeWrapper) dialogListener;
        subtitle = items.size() <= 1 ? activity.getString(2131886556, String.valueOf(items.size())) : activity.getString(2131886555, String.valueOf(items.size()));
        DialogHelper.getInstance().showProgressDialog(activity, subtitle);
        if ((DialogAction) listener == null) {
          listener = new DialogAction(this, 10);
        }
        break;
    }
  }

  @Override
  public final void onProgressUpdate(Object... values) {
    Object value;
    switch (mode) {
      case 0:
        super.onProgressUpdate(values);
        value = values[0];
        if (value instanceof Long) {
          Long bytes = (long) value;
          // Example: with totalBytes 200000 and bytesDone 50000, a Long of 25000 brings bytesDone
          // to 75000 and shows 38%.
          int percentage = Math.round(((bytesDone += bytes) / (float) totalBytes) * 100);
          DialogHelper.getInstance().setMessage(percentage + "%");
          DialogHelper.getInstance().setProgress(Math.round(percentage));
        } else if (value instanceof Integer) {
          Integer integer = (int) value;
          // Integer values are item indexes, shown against the total as "index/total".
          DialogHelper.getInstance().setSubtitle(integer + "/" + items.size());
        } else if (value instanceof String) {
          String value1 = (String) value;
          // String values are file names, wrapped in quotes and shown as the dialog title.
          DialogHelper.getInstance().showTitle(activity.getString(2131886223, "\"" + value1 + "\""));
        }
        break;
      default:
        super.onProgressUpdate(values);
        value = values[0];
        if (value instanceof Long) {
          Long bytes = (long) value;
          int percentage = Math.round(((bytesDone += bytes) / (float) totalBytes) * 100);
          DialogHelper.getInstance().setMessage(percentage + "%");
          DialogHelper.getInstance().setProgress(Math.round(percentage));
        } else if (value instanceof Integer) {
          Integer integer = (int) value;
          DialogHelper.getInstance().setSubtitle(integer + "/" + items.size());
        } else if (value instanceof String) {
          String value1 = (String) value;
          DialogHelper.getInstance().showTitle(activity.getString(2131886200, "\"" + value1 + "\""));
        }
        break;
    }
  }

  @Override
  public final void onPostExecute(Void result) {
    switch (mode) {
      case 0:
        super.onPostExecute(result);
        if (!TextUtils.isEmpty(errorMessage)) {
          AlbumFiles.showError(activity, errorMessage);
        } else {
          EncryptedFileManager.getInstance().cancelled = false;
          ArrayList<Media> mediaList = selected;
          // The callback gets only the items actually moved, so a run cut short by space or cancel
          // reports a partial list.
          callback.onAlbumsChanged(mediaList);
          showSummary();
        }
        DialogHelper.getInstance().dismiss2();
        // Byte counters return to zero whether the run ended in an error or a summary.
        totalBytes = 0;
        bytesDone = 0;
        break;
      default:
        super.onPostExecute(result);
        if (!TextUtils.isEmpty(errorMessage)) {
          AlbumFiles.showError(activity, errorMessage);
        } else {
          // The export branch shows the summary before notifying the callback, the reverse of the
          // move branch.
          showSummary();
          EncryptedFileManager.getInstance().cancelled = false;
          ArrayList<Media> mediaList = selected;
          callback.onAlbumsChanged(mediaList);
        }
        DialogHelper.getInstance().dismiss2();
        totalBytes = 0;
        bytesDone = 0;
        break;
    }
  }

  public final void showSummary() {
    // Stays empty when nothing transferred and space did not run out, in which case no toast is
    // shown.
    String actionText = "";
    switch (mode) {
      case 0:
        if (selected.size() == 1) {
          actionText = activity.getString(2131886677, activity.getString(2131886426));
        } else if (selected.size() > 1) {
          // A bare count when every item transferred, "done/total" otherwise; 3 of 5 items gives
          // "3/5".
          String numberOfSelectedMedia = selected.size() >= items.size() ? String.valueOf(selected.size()) : selected.size() + "/" + items.size();
          actionText = activity.getString(2131886676, numberOfSelectedMedia, activity.getString(2131886426));
        }
        // The out-of-space note is appended after ". " or stands alone when nothing transferred,
        // and makes the toast long.
        if (outOfSpace) {
          if (TextUtils.isEmpty(actionText)) {
            actionText = activity.getString(2131886413, activity.getString(2131886333));
          } else {
            actionText = actionText + ". " + activity.getString(2131886413, activity.getString(2131886333));
          }
        }
        if (!TextUtils.isEmpty(actionText)) {
          DialogHelper.getInstance().showToast(activity, actionText, outOfSpace ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        }
        break;
      default:
        // Uses the same string resources as the move branch.
        if (selected.size() == 1) {
          actionText = activity.getString(2131886677, activity.getString(2131886426));
        } else if (selected.size() > 1) {
          String numberOfSelectedMedia = selected.size() >= items.size() ? String.valueOf(selected.size()) : selected.size() + "/" + items.size();
          actionText = activity.getString(2131886676, numberOfSelectedMedia, activity.getString(2131886426));
        }
        if (outOfSpace) {
          if (TextUtils.isEmpty(actionText)) {
            actionText = activity.getString(2131886413, activity.getString(2131886333));
          } else {
            actionText = actionText + ". " + activity.getString(2131886413, activity.getString(2131886333));
          }
        }
        if (!TextUtils.isEmpty(actionText)) {
          DialogHelper.getInstance().showToast(activity, actionText, outOfSpace ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        }
        break;
    }
  }
}
