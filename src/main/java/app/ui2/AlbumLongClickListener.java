/*
 * Starts selection on a long press of a mode 1 album row. It sets selectionMode on the adapter's
 * host, then calls toggleAlbum on the adapter's context, both cast to HideFolderFragment, for the
 * album at the bound position.
 */
package app.ui2;

import android.view.View;

import app.folder.HideFolderFragment;

import com.lanbetec.photography.manager.android.Model.Album;

public final class AlbumLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final AlbumAdapter2 adapter;
    public final int position;
    public AlbumLongClickListener(AlbumAdapter2 adapter, int i, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = i;
    }
    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {

            case 0:
                // The flag is set before toggleAlbum, so the fragment is already in selection mode
                // when it handles the album. Variant 1 does exactly the same.
                int i = position;
                try {
                    ((HideFolderFragment)
                            adapter.host).selectionMode = true;
                    ((HideFolderFragment)
                            adapter.context).
                            toggleAlbum((Album) adapter.albums.get(i), i);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true consumes the long press, so the view does not also fire its click
                // listener, even when the toggle failed and was only printed.
                return true;

            default:
                int i2 = position;
                try {
                    ((HideFolderFragment)
                            adapter.host).selectionMode = true;
                    ((HideFolderFragment)
                            adapter.context).
                            toggleAlbum((Album) adapter.albums.get(i2), i2);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
        }
    }
}
