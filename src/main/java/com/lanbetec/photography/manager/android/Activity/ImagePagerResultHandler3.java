/*
 * Receives activity results for the image pager and branches on the mode fixed at construction.
 * Every branch acts only on RESULT_OK (-1) with a non-null result intent. Each branch wraps its
 * work in a catch that only prints the stack trace, so a bad extra or an index error never reaches
 * the caller. Mode 0 either adds the returned file to the pager directly or, for a current video,
 * starts HideMediaTask; the other branches read the picked Album and an "extra_action_picker" code
 * and hand the current media to MediaManager.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;

import app.dialog.MediaManager;
import app.sticker.StickerFactory;
import types.MediaType;

import java.io.File;
import java.util.LinkedHashMap;

// Mode 0: edited media returned, 1: move to album, other: copy or move into a picked album
public final class ImagePagerResultHandler3 implements ActivityResultCallback {
    /**
     * Set by whoever registers this callback; any value other than 0 or 1 takes the last branch.
     */
    public final int mode;
    public final ImagePagerHideActivity activity;

    public ImagePagerResultHandler3(ImagePagerHideActivity host, int mode) {
        this.mode = mode;
        this.activity = host;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ImagePagerHideActivity host = this.activity;
        int mode = this.mode;
        ActivityResult activityResult = (ActivityResult) obj;
         if (mode == 0) {
            int defaultAction = ImagePagerHideActivity.DEFAULT_ACTION;
            host.getClass();
            if (activityResult.getResultCode() == -1) {
                Intent intent = activityResult.getData();
                if (intent != null && intent.getData() != null) {
                    try {
                        if (intent.getData().getPath() != null) {
                            Media mediaModel = host.getCurrentMedia();
                            // A null current media is treated like a non-video item, and the
                            // returned file is added as is. Only videos go through encryption.
                            if (mediaModel == null || mediaModel.getMediaType() != MediaType.VIDEO) {
                                host.addMediaFile(new File(intent.getData().getPath()));
                            } else {
                                StickerFactory factory = StickerFactory.getInstance();
                                HideMediaTask hideMediaTask = new HideMediaTask(host, activityResult, mediaModel);
                                factory.getClass();
                                // The task shows and dismisses its own loading dialog and adds the
                                // hidden file to the pager when it finishes.
                                StickerFactory.execute(hideMediaTask);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (mode == 1) {
             int defaultAction = ImagePagerHideActivity.DEFAULT_ACTION;
             host.getClass();
             if (activityResult.getResultCode() == -1) {
                 Intent intent2 = activityResult.getData();
                 if (intent2 != null) {
                     try {
                         // A missing album extra gives null, and the branch then does nothing.
                         Album album = (Album) intent2.getParcelableExtra("extra_album");
                         if (album != null) {
                             int intExtra = intent2.getIntExtra("extra_action_picker", 0);
                             // Takes the media by the pager's current index rather than through
                             // getCurrentMedia. An empty list throws here, and the catch swallows
                             // it.
                             Media media2 = (Media) host.mediaList.get(host.binding.viewPager.getCurrentItem());
                             // Only picker code 7 acts; a missing extra defaults to 0 and does
                             // nothing.
                             if (intExtra == 7) {
                                 MediaManager instance2 = MediaManager.getInstance();
                                 LinkedHashMap singleMap = MediaManager.singleMap(media2);
                                 String str = album.getPath();
                                 instance2.getClass();
                                 // The map holds only the current media, so the move dialog works
                                 // on this single item with the album's path as destination.
                                 MediaManager.showMoveDialog(activity, singleMap, str, activity);
                             }
                         }
                     } catch (Exception exception) {
                         exception.printStackTrace();
                     }
                 }
             }
         }else {
            ImagePagerHideActivity pagerActivity = this.activity;
            int defaultAction = ImagePagerHideActivity.DEFAULT_ACTION;
            pagerActivity.getClass();
            if (activityResult.getResultCode() == -1) {
                Intent intent = activityResult.getData();
                if (intent != null) {
                    try {
                        // Unlike mode 1, this branch checks for an empty media list up front, so
                        // no lookup is attempted.
                        if (intent.hasExtra("extra_album") && !pagerActivity.mediaList.isEmpty()) {
                            Album albumModel = (Album) intent.getParcelableExtra("extra_album");
                            if (albumModel != null) {
                                Media media = pagerActivity.getCurrentMedia();
                                int intExtra = intent.getIntExtra("extra_action_picker", 0);
                                // Codes 2 and 1 both call startSingle, with operation values 1 and
                                // 2 respectively. Code 2 passes an ActivityActionHandler as
                                // listener, while code 1 passes the activity itself. Other codes
                                // are ignored.
                                if (intExtra == 2) {
                                    MediaManager n = MediaManager.getInstance();
                                    String name = albumModel.getName();
                                    String path = albumModel.getPath();
                                    ActivityActionHandler confirmDeleteListener = new ActivityActionHandler(pagerActivity, 1);
                                    n.getClass();
                                    MediaManager.startSingle(pagerActivity, 1, media, name, path, confirmDeleteListener);
                                } else if (intExtra == 1) {
                                    MediaManager n2 = MediaManager.getInstance();
                                    String name2 = albumModel.getName();
                                    String path2 = albumModel.getPath();
                                    n2.getClass();
                                    MediaManager.startSingle(pagerActivity, 2, media, name2, path2, pagerActivity);
                                }
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }
    }
}
