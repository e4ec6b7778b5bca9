/*
 * Deferred action, run through LockCheckAction.execute, that opens an editor for one Media item
 * from ImagePagerActivity. Type 0 starts EditImageActivity and any other type starts
 * EditVideoActivity; both pass the item as "extra_media" and launch through the pager's
 * imageEditLauncher, so either editor's result returns to the pager.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Intent;

import com.lanbetec.photography.manager.android.Model.Media;

import callback.LockCheckAction;

public final class EditLaunchCallback implements LockCheckAction {

    public final int type;
    public final ImagePagerActivity activity;
    public final Media media;

    /**
     * i picks the editor: 0 for image, any other value for video.
     */
    public EditLaunchCallback(ImagePagerActivity activity, Media media2, int i) {
        this.type = i;
        this.activity = activity;
        this.media = media2;
    }

    @Override
    public final void execute() {
        Media media = this.media;
        ImagePagerActivity activity = this.activity;
        switch (this.type) {
            case 0:
                int unused = ImagePagerActivity.DEFAULT_ACTION;
                activity.getClass();
                Intent intent = new Intent(activity, EditImageActivity.class);
                intent.putExtra("extra_media", media);
                activity.imageEditLauncher.launch(intent);
                return;
            default:
                int unused2 = ImagePagerActivity.DEFAULT_ACTION;
                activity.getClass();
                Intent intent2 = new Intent(activity, EditVideoActivity.class);
                intent2.putExtra("extra_media", media);
                activity.imageEditLauncher.launch(intent2);
                return;
        }
    }
}
