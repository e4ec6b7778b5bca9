package com.lanbetec.photography.manager.android.Activity;

import android.content.Intent;

import callback.LockCheckAction;

import com.lanbetec.photography.manager.android.Model.Media;

/**
 * Deferred edit launch run as a LockCheckAction. It holds the activity, the item and the action
 * code until execute is called.
 */
public final class EditMediaCallback implements LockCheckAction {

    // Action type; 0 → Edit Image, otherwise → Edit Video
    public final int action;

    // Reference to the host activity (ImagePagerHideActivity)
    public final ImagePagerHideActivity activity;

    // Media object to be edited
    public final Media media;

    // Constructor with activity reference, media item and action type
    public EditMediaCallback(ImagePagerHideActivity activity, Media media, int action) {
        this.action = action;
        this.activity = activity;
        this.media = media;
    }

    // Launches the matching editor for the media item
    @Override
    public final void execute() {
        Media editMedia = this.media;
        ImagePagerHideActivity imagePagerHideActivity = this.activity;

        // Only 0 opens the image editor. Every other code, including unknown ones, opens the video
        // editor.
        if (action == 0) {
            Intent intent = new Intent(imagePagerHideActivity, EditImageActivity.class);
            intent.putExtra("extra_media", editMedia);
            // Both editors report back through the same editLauncher on the host activity.
            imagePagerHideActivity.mediaPickerLauncher.launch(intent);
            return; // exit after handling image case
        }

        // Video Editing
        Intent intent = new Intent(imagePagerHideActivity, EditVideoActivity.class);
        intent.putExtra("extra_media", editMedia);
        imagePagerHideActivity.mediaPickerLauncher.launch(intent);
    }
}
