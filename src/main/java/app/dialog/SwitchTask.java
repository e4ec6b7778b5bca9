/*
 * Runs background size work for one of several screens and reports the result back. mode chooses
 * the screen and target holds it. compute adds up the sizes of the non-null media in that screen's
 * list and returns the total as a Long. That is the value onSizeChanged unpacks for the same mode,
 * storing it on the screen and showing it after the subtitle text. Mode 0 instead purges old trash
 * entries for a Context target, returns null and ignores size updates.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.Activity.FolderDetailsPickerActivity;
import com.lanbetec.photography.manager.android.Activity.HideFolderDetailsActivity;
import com.lanbetec.photography.manager.android.Activity.TrashActivity;
import com.lanbetec.photography.manager.android.Model.Media;

import app.config.MediaDatabase;
import app.folder.AlbumDetailFragment;
import app.folder.AlbumFragment;
import app.folder.HideMediaListFragment;
import types.MediaType;
import app.task.SwitchCallback;

import java.io.File;
import java.util.ArrayList;

public final class SwitchTask implements SwitchCallback {
    public final int mode;
    /**
     * The screen or context the mode refers to; its type must match mode, because every branch
     * casts it without checking.
     */
    public final Object target;

    public SwitchTask(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    private final void releaseFirst(Object obj) {
    }

    private final void releaseSecond() {
    }

    private final void releaseThird() {
    }

    private final void releaseFourth() {
    }

    private final void releaseFifth() {
    }

    private final void releaseSixth() {
    }

    private final void releaseSeventh() {
    }

    @Override
    public void prepare() {
        int i = this.mode;
    }

    @Override
    public void onSizeChanged(Object obj) {
        long longValue;
        switch (this.mode) {
            case 0:
                return;
            case 1:
                longValue = ((Long) obj).longValue();
                FolderDetailsPickerActivity folderDetailsPickerActivity = (FolderDetailsPickerActivity) this.target;
                // The stored total is shown after the title, formatted by d_2.n and separated by "
                // | ".
                folderDetailsPickerActivity.fileSize = longValue;
                ((TextView) folderDetailsPickerActivity.binding.subtitleText).setText(folderDetailsPickerActivity.title + " | " + d_2.n(folderDetailsPickerActivity.fileSize));
                return;
            case 2:
                longValue = ((Long) obj).longValue();
                TrashActivity trashActivity = (TrashActivity) this.target;
                trashActivity.totalSize = longValue;
                trashActivity.binding.subtitleText.setText(trashActivity.subtitle + " | " + d_2.n(trashActivity.totalSize));
                return;
            case 3:
                longValue = ((Long) obj).longValue();
                AlbumDetailFragment albumDetailFragment = (AlbumDetailFragment) this.target;
                albumDetailFragment.selectedSize = longValue;
                albumDetailFragment.binding.subtitleText.setText(albumDetailFragment.countText + " | " + d_2.n(albumDetailFragment.selectedSize));
                return;
            case 4:
                longValue = ((Long) obj).longValue();
                HideMediaListFragment hideMediaListFragment = (HideMediaListFragment) this.target;
                hideMediaListFragment.folderId = longValue;
                // When inHideRoot is set, only the field is updated. Otherwise the text goes to
                // the hosting activity's subtitle, and requireActivity throws if the fragment is
                // not attached.
                if (!hideMediaListFragment.inHideRoot) {
                    ((TextView) ((HideFolderDetailsActivity) hideMediaListFragment.requireActivity()).binding.subtitleText).setText(hideMediaListFragment.subtitle + " | " + d_2.n(hideMediaListFragment.folderId));
                    return;
                }
                return;
            default:
                longValue = ((Long) obj).longValue();
                AlbumFragment albumFragment = (AlbumFragment) this.target;
                albumFragment.pendingPosition = longValue;
                albumFragment.viewBinding.layout.statusText.setText(albumFragment.countText + " | " + d_2.n(albumFragment.pendingPosition));
                return;
        }
    }

    @Override
    public Object compute() {
        int i = 0;
        Object obj = null;
        switch (this.mode) {
            case 0:
                Context context = (Context) this.target;
                try {
                    // The trash list is walked from the last entry to the first. Any exception
                    // ends the purge quietly and keeps the remaining entries; the method still
                    // returns null.
                    ArrayList trash = MediaDatabase.instance.getTrash();
                    for (int size = trash.size() - 1; size >= 0; size--) {
                        Media media = (Media) trash.get(size);
                        // Only entries modified more than 1296000000 ms before now are purged. The
                        // file is deleted and its trash record removed by id. For videos, the
                        // thumbnail derived from the file's absolute path is deleted too.
                        if (System.currentTimeMillis() - media.getDateModified() > 1296000000) {
                            File file = new File(media.getPath());
                            FileUtils.deleteFile(context, file);
                            MediaDatabase.instance.removeFromTrash(media.getId());
                            if (media.getMediaType() == MediaType.VIDEO) {
                                FileUtils.deleteFile(context, FileUtils.getThumbnailFile(file.getAbsolutePath()));
                            }
                        }
                    }
                    break;
                } catch (Exception unused) {
                    break;
                }
            case 1:
                long j = 0;
                while (true) {
                    FolderDetailsPickerActivity folderDetailsPickerActivity = (FolderDetailsPickerActivity) this.target;
                    // Sums into a long and skips null entries: sizes 100, null and 250 give 350,
                    // and an empty list gives 0.
                    if (i >= folderDetailsPickerActivity.mediaList.size()) {
                        obj = Long.valueOf(j);
                        break;
                    }
                    if (folderDetailsPickerActivity.mediaList.get(i) != null) {
                        j += ((Media) folderDetailsPickerActivity.mediaList.get(i)).getSize();
                    }
                    i++;
                }
                break;
            case 2:
                long j2 = 0;
                while (true) {
                    TrashActivity trashActivity = (TrashActivity) this.target;
                    if (i >= trashActivity.mediaList.size()) {
                        obj = Long.valueOf(j2);
                        break;
                    }
                    if (trashActivity.mediaList.get(i) != null) {
                        j2 += ((Media) trashActivity.mediaList.get(i)).getSize();
                    }
                    i++;
                }
                break;
            case 3:
                long j3 = 0;
                while (true) {
                    AlbumDetailFragment albumDetailFragment = (AlbumDetailFragment) this.target;
                    if (i >= albumDetailFragment.items.size()) {
                        obj = Long.valueOf(j3);
                        break;
                    }
                    if (albumDetailFragment.items.get(i) != null) {
                        j3 += ((Media) albumDetailFragment.items.get(i)).getSize();
                    }
                    i++;
                }
                break;
            case 4:
                long j4 = 0;
                // Unlike the other modes, an exception while reading the list stops the loop, and
                // the partial sum gathered so far is returned.
                try {
                    for (i = 0; i < ((HideMediaListFragment) this.target).mediaList.size(); i++) {
                        Object obj2 = ((HideMediaListFragment) this.target).mediaList.get(i);
                        if (obj2 != null) {
                            j4 += ((Media) obj2).getSize();
                        }
                    }
                } catch (Exception unused) {
                }
                obj = Long.valueOf(j4);
                break;
            default:
                long j5 = 0;
                while (true) {
                    AlbumFragment albumFragment = (AlbumFragment) this.target;
                    if (i >= albumFragment.mediaList.size()) {
                        obj = Long.valueOf(j5);
                        break;
                    }
                    if (albumFragment.mediaList.get(i) != null) {
                        j5 += ((Media) albumFragment.mediaList.get(i)).getSize();
                    }
                    i++;
                }
        }
        return obj;
    }
}
