/*
 * Shows a list of albums as destinations for a media action and returns the chosen one to the
 * caller. onCreate locks small screens to portrait, checks and binds the layout, sets titles from
 * the action code in the intent, then calls AlbumScanner.requestLoad with this activity as
 * listener. onLoadingStarted shows the progress overlay, and onAlbumsLoaded fills the list,
 * falling back to a single album under the My Secure gallery path when nothing loads. The done
 * button returns the action code and selectedAlbum through setResult; the add-new button opens a
 * storage dialog.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Storage;
import com.lanbetec.photography.manager.android.R;

import java.io.File;
import java.util.ArrayList;

import app.album.AlbumScanner;
import app.ads.AdManager;
import compat.ContextHolder;
import app.crypto.media.EncryptedFileManager;
import app.dialog.DialogHelper;
import app.callback.AlbumsLoadListener;
import loader.AlbumItemsLoader;
import app.model.ItemType;
import app.popup.DialogBinding;
import app.ui2.AlbumAdapter2;

/**
 * Implements AlbumsLoadListener for the scanner callbacks and View.OnClickListener for the done,
 * add-new and cancel buttons.
 */
public class HideAlbumPickerActivity extends ContextHolder implements
        AlbumsLoadListener, View.OnClickListener
{

    /**
     * Built once in onCreate. Its fields are read back by position with casts: first as the done
     * button, second the ad holder, third the progress overlay, fourth the album list, fifth the
     * subtitle and sixth the title.
     */
    public DialogBinding binding;
    public AlbumAdapter2 adapter;
    /**
     * Action code from extra_action_picker, default 0. It selects the title and button text and is
     * sent back in the result.
     */
    public int actionPicker;
    /**
     * Null until onAlbumsLoaded runs, so a tap on done before loading finishes does nothing.
     */
    public Album selectedAlbum;

    /**
     * Shows the progress overlay; onAlbumsLoaded hides it again once the list is set up.
     */
    @Override
    public final void onLoadingStarted()
    {

        ((RelativeLayout) binding.third).setVisibility(View.VISIBLE);

    }

    /**
     * super runs first so the base context is in place before AlbumItemsLoader.attach receives
     * this activity.
     */
    @Override
    public final void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(newBase);
        AlbumItemsLoader.attach(this);
    }

    /**
     * Takes a raw list from the scanner. A null or empty list is replaced with a one-element list,
     * so get(0) below always has an entry.
     */
    @Override
    public final void onAlbumsLoaded(ArrayList albums)
    {
        if (albums == null || albums.isEmpty())
        {
            albums = new ArrayList<>();
            Album album2 = new Album();

            // With no selected storage, the path stays null and resolveGalleryPath receives null
            // as its second argument.
            String selPath = null;
            Storage selectedStorage =
                    DialogHelper.getInstance().getSelectedStorage();
            if (selectedStorage != null)
                selPath = selectedStorage.getPath();

            // The instance is used only for getClass(), so this line throws NullPointerException
            // if getInstance returns null and otherwise has no effect here.
            EncryptedFileManager.getInstance().getClass();
            String galleryPath =
                    EncryptedFileManager.resolveGalleryPath("My Secure", selPath);
            File CAMERA_IMAGE_BUCKET = new File(galleryPath);
            // The fallback album's name is the last segment of the resolved path, and its path is
            // the absolute form.
            album2.setName(CAMERA_IMAGE_BUCKET.getName());
            album2.setPath(CAMERA_IMAGE_BUCKET.getAbsolutePath());
            album2.setItemType(ItemType.PRIVACY);
            albums.add(0, album2);
        }
        // Defaults the selection to the first album, matching the adapter's selectedPosition of 0.
        // The cast throws ClassCastException if the list holds another type.
        selectedAlbum = (Album) albums.get(0);

        ((RecyclerView) binding.fourth).setLayoutManager(
                new LinearLayoutManager(this, 1, false));
        // The adapter's fields are filled directly after construction; host and context both refer
        // to this activity.
        AlbumAdapter2 adapter2 = new AlbumAdapter2(0);
        adapter2.selectedPosition = 0;
        adapter2.albums = albums;
        adapter2.host = this;
        adapter2.context = this;

        adapter = adapter2;
        ((RecyclerView) binding.fourth).setAdapter(adapter2);
        ((LinearLayout) ((AdManager) binding.second).placeholderLayout).setVisibility(View.GONE);
        ((RelativeLayout) binding.third).setVisibility(View.GONE);

    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Only the size bits of screenLayout are kept. Example: a normal-size phone on SDK 34 is
        // locked to portrait, while an xlarge tablet, or any device above SDK 35, keeps its
        // orientation free.
        int statusSize = getResources().getConfiguration().screenLayout;
        statusSize = statusSize & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (statusSize != Configuration.SCREENLAYOUT_SIZE_LARGE && statusSize != Configuration.SCREENLAYOUT_SIZE_XLARGE && Build.VERSION.SDK_INT <= 35)
        {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Inflated detached; the chain of null checks below must pass before setContentView runs.
        View root = getLayoutInflater().inflate(2131558431, null, false);
        // Bind the required views in order; the first missing one is reported by its resource name
        int missingId = R.id.tv_cancel;
        if ((TextView) com.bumptech.glide.d_2.l(R.id.tv_cancel, root) != null)
        {
            missingId = R.id.tv_add_new;
            if ((CardView) com.bumptech.glide.d_2.l(R.id.tv_add_new, root) != null)
            {
                missingId = 2131361951;
                if ((TextView) com.bumptech.glide.d_2.l(2131361951, root) != null)
                {
                    missingId = R.id.iv_done;
                    TextView doneButton = (TextView) com.bumptech.glide.d_2.l(R.id.iv_done, root);
                    if (doneButton != null)
                    {
                        missingId = 2131362329;
                        View placeholderView = com.bumptech.glide.d_2.l(2131362329, root);
                        if (placeholderView != null)
                        {
                            // The placeholder view is wrapped by AdManager.bind before the
                            // remaining lookups, so the wrapper is ready for the binding
                            // constructor.
                            AdManager adManager = AdManager.bind(placeholderView);
                            missingId = 2131362351;
                            if ((LinearLayout) com.bumptech.glide.d_2.l(2131362351, root) != null)
                            {
                                missingId = 2131362356;
                                if ((LinearLayout) com.bumptech.glide.d_2.l(2131362356, root) != null)
                                {
                                    missingId = 2131362506;
                                    RelativeLayout progressLayout = (RelativeLayout) com.bumptech.glide.d_2.l(2131362506, root);
                                    if (progressLayout != null)
                                    {
                                        missingId = 2131362535;
                                        RecyclerView albumList = (RecyclerView) com.bumptech.glide.d_2.l(2131362535, root);
                                        if (albumList != null)
                                        {
                                            missingId = 2131362771;
                                            TextView subtitleText = (TextView) com.bumptech.glide.d_2.l(2131362771, root);
                                            if (subtitleText != null)
                                            {
                                                missingId = 2131362774;
                                                TextView titleText = (TextView) com.bumptech.glide.d_2.l(2131362774, root);
                                                if (titleText != null)
                                                {
                                                    missingId = 2131362778;
                                                    if ((TextView) com.bumptech.glide.d_2.l(2131362778, root) != null)
                                                    {
                                                        // The layout root must be a LinearLayout or this
                                                        // cast throws.
                                                        LinearLayout rootLayout = (LinearLayout) root;
                                                        binding = new DialogBinding(rootLayout, doneButton, adManager,
                                                                progressLayout, albumList, subtitleText, titleText);
                                                        setContentView(rootLayout);
                                                        // -1 is MATCH_PARENT, so the window fills the screen
                                                        // in both directions. The window background is set
                                                        // to null, and setFinishOnTouchOutside(false) stops
                                                        // a touch outside the window from finishing the
                                                        // activity.
                                                        getWindow().setLayout(-1, -1);
                                                        getWindow().setBackgroundDrawable(null);
                                                        setFinishOnTouchOutside(false);

                                                        // Back presses go to this callback, which is bound
                                                        // to the activity's lifecycle; the cancel button
                                                        // reaches it through onBackPressed.
                                                        getOnBackPressedDispatcher()
                                                                .addCallback(
                                                                        this,
                                                                        new androidx.fragment.app.M_2(this, 9));
                                                        // Defaults to 0 when the extra is missing. Only the
                                                        // done button is wired to onClick here; the subtitle
                                                        // comes straight from the sub_title extra.
                                                        actionPicker = getIntent().getIntExtra("extra_action_picker", 0);
                                                        ((TextView) binding.first).setOnClickListener(this);
                                                        ((TextView) binding.fifth).setText(getIntent().getStringExtra("sub_title"));

                                                        // Codes 1, 7 and 8 share one title and button label,
                                                        // and code 2 has its own pair; any other code keeps
                                                        // the layout's own text and done-button visibility.
                                                        // Example: actionPicker 7 sets title 2131886422 and
                                                        // shows the done button with text 2131886416.
                                                        if (actionPicker == 1 || actionPicker == 7 || actionPicker == 8)
                                                        {
                                                            ((TextView) binding.sixth).setText(2131886422);
                                                            ((TextView) binding.first).setVisibility(View.VISIBLE);
                                                            ((TextView) binding.first).setText(getString(2131886416));

                                                        } else if (actionPicker == 2)
                                                        {
                                                            ((TextView) binding.sixth).setText(2131886191);
                                                            ((TextView) binding.first).setVisibility(View.VISIBLE);
                                                            ((TextView) binding.first).setText(getString(2131886187));

                                                        }


                                                        // Passes this activity as the listener, which is why
                                                        // it implements onLoadingStarted and onAlbumsLoaded.
                                                        AlbumScanner.instance.requestLoad(HideAlbumPickerActivity.class.getName(), null, 1, this);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }


    @Override
    public void onClick(View view)
    {
        // Checks the id in the order done, add new, cancel; any other id does nothing.
        int id = view.getId();
        if (id != R.id.iv_done)
        {
            if (id != R.id.tv_add_new)
            {
                if (id == R.id.tv_cancel)
                {
                    // Goes through the back dispatcher so that cancel is handled by the callback
                    // registered in onCreate, the same way as a back press.
                    getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                return;
            }
            // Opens the storage dialog with two string resources and a callback object created
            // with this activity and code 8.
            DialogHelper.getInstance()
                    .showStorageDialog(this,
                            getString(2131886195),
                            getString(2131886194),
                            new androidx.core.app.n_2(this, 8));
            return;
        }

        Album album = selectedAlbum;
        // With no selected album, the tap is ignored and the screen stays open.
        if (album != null)
        {
            Intent intent = new Intent();
            intent.putExtra("extra_action_picker", actionPicker);
            intent.putExtra("extra_album", album);
            // The caller receives the action code it sent and the chosen album under extra_album,
            // and then the activity finishes.
            setResult(RESULT_OK, intent);
            finish();

        }
    }

}
