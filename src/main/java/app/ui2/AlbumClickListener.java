/*
 * Handles a tap on a mode 1 album row of AlbumAdapter2, in either layout. While the fragment is in
 * selection mode the tap toggles that album's selection; otherwise it opens the album's details.
 */
package app.ui2;

import android.view.View;

import app.folder.HideFolderFragment;

import com.lanbetec.photography.manager.android.Model.Album;

public final class AlbumClickListener implements View.OnClickListener {
    public final int mode;
    public final AlbumAdapter2 adapter;
    /**
     * Position captured when the row was bound, not looked up at click time.
     */
    public final int position;
    public AlbumClickListener(AlbumAdapter2 adapter, int i,int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = i;
    }
    @Override
    public final void onClick(View view) {
        // The selection flag is read from adapter.host while the action goes to adapter.context,
        // each cast to HideFolderFragment. Variants 0 and 1 behave the same.
        switch (mode) {

            case 0:
                try {
                    if (((HideFolderFragment)
                            adapter.host).selectionMode) {
                        ((HideFolderFragment)
                                adapter.context).
                                toggleAlbumSelection((Album) adapter.albums.get(position), position);
                    } else {
                        ((HideFolderFragment)
                                adapter.context).
                                openAlbumDetails((Album) adapter.albums.get(position), position);
                    }
                } catch (Exception e) {
                    // Any failure, such as a failed cast or a position past the list's end, is
                    // printed and the tap is dropped.
                    e.printStackTrace();
                }
                break;

            default:

                try {
                    if (((HideFolderFragment)
                            adapter.host).selectionMode) {
                        ((HideFolderFragment)
                                adapter.context).
                                toggleAlbumSelection((Album) adapter.albums.get(position), position);
                    } else {
                        ((HideFolderFragment)
                                adapter.context).
                                openAlbumDetails((Album) adapter.albums.get(position), position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


        }
    }
}
