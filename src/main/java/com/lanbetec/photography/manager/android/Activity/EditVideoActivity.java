/*
 * Trims one video. onCreate binds a frame and two buttons, reads the Media extra, and for PRIVACY
 * items runs EditVideoTask through the shared StickerFactory instance; for other items it places a
 * VideoTrimFragment for the item into the frame. The trim button asks that fragment's trimmer to
 * cut the video while a loading dialog shows, and onDestroy deletes tempFile if it was set and
 * dismisses the dialog.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.VideoTrimmer.View.VideoTrimmer;
import app.dialog.DialogHelper;
import app.folder.VideoTrimFragment;
import app.model.ItemType;
import app.sticker.StickerFactory;
import app.viewbinding.LayoutBinding;

import java.io.File;

public class EditVideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Deleted in onDestroy when it is non-null.
     */
    public File tempFile;
    public Media media;
    /**
     * Set in onCreate only on the non-PRIVACY path; onClick reaches the trimmer through it.
     */
    public VideoTrimFragment trimmerFragment;
    public LayoutBinding binding;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != 2131362722) {
            // Runs only while the activity is neither finishing nor destroyed: a loading dialog is
            // shown and trimVideo starts. If anything in the try throws, including a null
            // trimmerFragment, the dialog is dismissed right away.
            if (id == 2131362733 && !isFinishing() && !isDestroyed()) {
                DialogHelper.getInstance().showLoadingDialog(this, getString(2131886546), null);
                VideoTrimFragment videoTrimFragment = this.trimmerFragment;
                try {
                    ((VideoTrimmer) videoTrimFragment.viewHolder.trimmer).trimVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogHelper.getInstance().dismiss2();
                }
            }
        } else {
            // The other button sends back through the dispatcher, so the callback registered in
            // onCreate handles it.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(2131558457, null, false);
        // i holds the id being checked, so the exception at the end names the missing view; the
        // inflated root itself serves as the RelativeLayout of the binding.
        int i = 2131362061;
        FrameLayout frameLayout = (FrameLayout) com.bumptech.glide.d_2.l(2131362061, inflate);
        if (frameLayout != null) {
            i = 2131362554;
            if (((LinearLayout) com.bumptech.glide.d_2.l(2131362554, inflate)) != null) {
                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                i = 2131362722;
                ImageView imageView = (ImageView) com.bumptech.glide.d_2.l(2131362722, inflate);
                if (imageView != null) {
                    i = 2131362733;
                    ImageView imageView2 = (ImageView) com.bumptech.glide.d_2.l(2131362733, inflate);
                    if (imageView2 != null) {
                        this.binding = new LayoutBinding(relativeLayout, frameLayout, imageView, imageView2, 9);
                        setContentView(relativeLayout);
                        getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 4));
                        Media media = (Media) getIntent().getParcelableExtra("extra_media");
                        this.media = media;
                        // With no media extra neither branch runs, but the button listeners below
                        // are still set.
                        if (media != null) {
                            // PRIVACY items are handed to EditVideoTask, run through the
                            // StickerFactory singleton, instead of building the fragment here.
                            if (media.getItemType() == ItemType.PRIVACY) {
                                StickerFactory sharedAction = StickerFactory.getInstance();
                                EditVideoTask editVideoTask = new EditVideoTask(this);
                                sharedAction.execute(editVideoTask);
                            } else {
                                Item item = this.media;
                                String path = item.getPath();
                                // The fragment receives the item and its path as arguments, and
                                // replace puts it in the frame looked up first above, removing any
                                // fragment already there.
                                VideoTrimFragment videoTrimFragment = new VideoTrimFragment();
                                Bundle bundle2 = new Bundle();
                                bundle2.putParcelable("arg_media", item);
                                bundle2.putString("arg_path", path);
                                videoTrimFragment.setArguments(bundle2);
                                this.trimmerFragment = videoTrimFragment;
                                androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
                                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.replace(2131362061, this.trimmerFragment, null);
                                transaction.commit();
                            }
                        }
                        ((ImageView) this.binding.primaryView).setOnClickListener(this);
                        ((ImageView) this.binding.secondaryView).setOnClickListener(this);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // Removes the temporary file if one was set, and closes any loading dialog before the
        // activity is torn down.
        File file = this.tempFile;
        if (file != null) {
            file.delete();
        }
        DialogHelper.getInstance().dismiss2();
        super.onDestroy();
    }
}
