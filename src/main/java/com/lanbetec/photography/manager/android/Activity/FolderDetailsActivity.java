/*
 * Shows one album's detail screen by hosting an AlbumDetailFragment inside a container layout.
 * onCreate sets the layout, registers a back callback and starts an in-app review request whose
 * failures are only printed. It then reads the "isFrom" source, clears AlbumCache unless the
 * source is the place tag, and hands the album and source to the fragment as arguments before
 * swapping it into the container.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.lanbetec.photography.manager.android.Model.Album;

import app.layouts.ContainerLayoutBinding;
import cache.AlbumCache;
import app.dialog.SelectionState;
import app.folder.AlbumDetailFragment;
import com.google.android.play.core.review.ReviewManagerFactory;
import app.ui.util.Dispatcher;

public class FolderDetailsActivity extends BaseActivity {

    public String fromSource = "";
    public static final int NONE = 0;
    public AlbumDetailFragment folderFragment;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ContainerLayoutBinding inflated = ContainerLayoutBinding.inflate(getLayoutInflater());
        setContentView((RelativeLayout) inflated.root);
        // The callback is tied to this activity's lifecycle, so the dispatcher drops it when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 6));
        try {
            Context applicationContext = getApplicationContext();
            // Falls back to the activity itself when no application context is available.
            if (applicationContext == null) {
                applicationContext = this;
            }
            com.google.android.play.core.review.ReviewManager reviewManager =
                    ReviewManagerFactory.create(applicationContext);
            reviewManager.requestReviewFlow().addOnCompleteListener(new Dispatcher(17, this, reviewManager));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.fromSource = getIntent().getStringExtra("isFrom");
        // A missing source skips the reset, and the null check must come first because equals is
        // called on fromSource.
        if (this.fromSource != null && !this.fromSource.equals(SelectionState.PLACE_TAG)) {
            AlbumCache.getInstance().reset();
        }
        Bundle args = new Bundle();
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        args.putParcelable("extra_album", (Album) getIntent().getExtras().getParcelable("extra_album"));
        args.putString("isFrom", this.fromSource);
        this.folderFragment = new AlbumDetailFragment(true);
        this.folderFragment.setArguments(args);
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(2131362060, this.folderFragment, "");
        transaction.commit();
    }


}
