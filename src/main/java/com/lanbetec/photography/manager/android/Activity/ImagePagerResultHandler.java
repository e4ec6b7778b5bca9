/*
 * Callback for ImagePagerActivity with two roles: as an ActivityResultCallback it handles results
 * from screens the pager launched, with the branch chosen by type, and as a LockCheckAction it
 * sends the user to the password, security question or password setup screen through the pager's
 * pendingActionLauncher. Album results carry the "extra_album" and "extra_action_picker" extras
 * that AlbumPickerActivity returns for modes 1, 2, 7 and 8, and that mode decides whether the
 * current media item is copied or passed to MediaManager.startSingle.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;

import callback.LockCheckAction;
import app.dialog.MediaManager;
import prefs.PrefsHelper;
import app.fragment.FragmentUtils;

public final class ImagePagerResultHandler implements ActivityResultCallback, LockCheckAction {

    /**
     * Result branch: 0 takes a returned URI, 1 handles copy only, any other value handles copy and
     * both startSingle modes.
     */
    public final int type;
    public final ImagePagerActivity activity;

    public ImagePagerResultHandler(ImagePagerActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public void execute() {
        int unused = ImagePagerActivity.DEFAULT_ACTION;
        ImagePagerActivity activity = this.activity;
        activity.getClass();
        // Lock already set: ask for the password, with its type read from the "KEY_PREF_LOCK_TYPE"
        // string in "MyPref" ("" when absent) and converted through FragmentUtils.
        boolean isPasswordSet = PrefsHelper.getBoolean(activity, "KEY_PREF_LOCK_SET");
        ActivityResultLauncher launcher = activity.pendingActionLauncher;
        if (isPasswordSet) {
            Intent intent = new Intent(activity, PasswordActivity.class);
            intent.putExtra("extra_password_type", FragmentUtils.getEnumNameFromValue(FragmentUtils.parseEnumValue(activity.getSharedPreferences("MyPref", 0).getString("KEY_PREF_LOCK_TYPE", ""))));
            launcher.launch(intent);
        } else if (!PrefsHelper.getBoolean(activity, "key_pref_security_question_set")) {
            // No lock and no security question yet: the question is set up first.
            launcher.launch(new Intent(activity, SecurityQuestionActivity.class));
        } else if (!PrefsHelper.getBoolean(activity, "KEY_PREF_LOCK_SET")) {
            // Reached only with no lock set and the question already set. Every path here launches
            // through pendingActionLauncher, so that launcher's callback decides what follows.
            launcher.launch(new Intent(activity, SetupPassActivity.class));
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ImagePagerActivity activity = this.activity;
        int i = this.type;
        ActivityResult result = (ActivityResult) obj;
        switch (i) {
            case 0:
                int unused = ImagePagerActivity.DEFAULT_ACTION;
                activity.getClass();
                // Only RESULT_OK with a non-null data intent counts; the URI is stored in
                // pendingUri before addMediaFromUri receives it.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        activity.pendingUri = data.getData();
                        activity.addMediaFromUri(data.getData());
                        return;
                    }
                    return;
                }
                return;
            case 1:
                int unused2 = ImagePagerActivity.DEFAULT_ACTION;
                activity.getClass();
                if (result.getResultCode() != -1) {
                    return;
                }
                Intent data2 = result.getData();
                // Ignored unless an album came back and the pager holds media; only mode 8 with a
                // current item opens the copy dialog for that one item into the album's path, so
                // modes 1, 2 and 7 do nothing in this branch.
                if (data2 != null && data2.hasExtra("extra_album")) {
                    if (activity.mediaList.isEmpty()) {
                        return;
                    }
                    Album album = (Album) data2.getParcelableExtra("extra_album");
                    if (album != null) {
                        Media media = activity.getCurrentMedia();
                        if (media != null && data2.getIntExtra("extra_action_picker", 0) == 8) {
                            MediaManager instance = MediaManager.getInstance();
                            String path = album.getPath();
                            instance.getClass();
                            MediaManager.showCopyDialog(activity, MediaManager.singleMap(media), path, activity);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                int unused3 = ImagePagerActivity.DEFAULT_ACTION;
                activity.getClass();
                if (result.getResultCode() != -1) {
                    return;
                }
                Intent data3 = result.getData();
                if (data3 != null && data3.hasExtra("extra_album")) {
                    if (activity.mediaList.isEmpty()) {
                        return;
                    }
                    Album album2 = (Album) data3.getParcelableExtra("extra_album");
                    if (album2 != null) {
                        Media media2 = activity.getCurrentMedia();
                        if (media2 != null) {
                            // Mode 8 opens the same copy dialog; mode 2 calls startSingle with 1
                            // and a MultiTargetCallback built with 3; mode 1 calls startSingle
                            // with 2 and the activity as callback. Mode 7, which the picker also
                            // returns, does nothing, as does 0 when the extra is missing.
                            int intExtra = data3.getIntExtra("extra_action_picker", 0);
                            if (intExtra == 8) {
                                MediaManager instance2 = MediaManager.getInstance();
                                String path2 = album2.getPath();
                                instance2.getClass();
                                MediaManager.showCopyDialog(activity, MediaManager.singleMap(media2), path2, activity);
                                return;
                            } else if (intExtra == 2) {
                                MediaManager instance3 = MediaManager.getInstance();
                                String name = album2.getName();
                                String path3 = album2.getPath();
                                MultiTargetCallback multiTargetCallback = new MultiTargetCallback(activity, 3);
                                instance3.getClass();
                                MediaManager.startSingle(activity, 1, media2, name, path3, multiTargetCallback);
                                return;
                            } else if (intExtra == 1) {
                                MediaManager instance4 = MediaManager.getInstance();
                                String name3 = album2.getName();
                                String path4 = album2.getPath();
                                instance4.getClass();
                                MediaManager.startSingle(activity, 2, media2, name3, path4, activity);
                                return;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
