/*
 * On a long press of an album row, sets the static SelectionState.isLocked flag. It then asks the
 * adapter's fragment, cast to FolderFragment, to toggle selection of the album at the stored
 * position. Both branches of the type switch run the same steps, so type does not change the
 * outcome.
 */
package app.ui2;

import android.view.View;

import app.dialog.SelectionState;
import app.folder.FolderFragment;
import app.gallery.ui.AlbumAdapter;

import com.lanbetec.photography.manager.android.Model.Album;

import java.util.ArrayList;

public final class LongClickListener
implements View.OnLongClickListener {
    public final int type;
    public final AlbumAdapter owner;
    public final int position;

    public LongClickListener(AlbumAdapter albumAdapter, int i,int type) {
        this.type=type;
        this.owner = albumAdapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (type) {
            case 0 ->
            {
            AlbumAdapter albumAdapter = this.owner;
            SelectionState.isLocked = true;
            ArrayList arrayList = albumAdapter.albums;
            int pos = this.position;
            Album album = (Album) arrayList.get(pos);
            ((FolderFragment) albumAdapter.fragment).toggleSelection(album, pos);
            // Returning true marks the long press as handled, so the view does not also report it
            // as a click.
            return true;

            }
            default ->
            { AlbumAdapter albumAdapter = this.owner;
            SelectionState.isLocked = true;
            ArrayList arrayList = albumAdapter.albums;
            int pos = this.position;
            Album album = (Album) arrayList.get(pos);
            ((FolderFragment) albumAdapter.fragment).toggleSelection(album, pos);
            return true;}

            }
        }




}
