/*
 * Shows favorites by handing AlbumDetailFragment a locally built Album with the id "favoriteID",
 * type STAR and a name from a string resource, together with isFrom set to "Favorite"; replace
 * puts the fragment in the container and removes any fragment already there.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.lanbetec.photography.manager.android.Model.Album;
import app.folder.AlbumDetailFragment;
import app.layouts.ContainerLayoutBinding;
import app.model.ItemType;

public class FavoriteActivity extends BaseActivity {
    public AlbumDetailFragment favoriteFragment;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((RelativeLayout) ContainerLayoutBinding.inflate(getLayoutInflater()).root);
        getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 5));
        Bundle bundle2 = new Bundle();
        // The album is not loaded from storage; the fragment learns which album to show only
        // through these arguments.
        Album album = new Album();
        album.setId("favoriteID");
        album.setItemType(ItemType.STAR);
        album.setName(getString(2131886293));
        bundle2.putParcelable("extra_album", album);
        bundle2.putString("isFrom", "Favorite");
        AlbumDetailFragment albumDetailFragment = new AlbumDetailFragment(false);
        this.favoriteFragment = albumDetailFragment;
        albumDetailFragment.setArguments(bundle2);
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(2131362060, this.favoriteFragment, "");
        transaction.commit();
    }
}
