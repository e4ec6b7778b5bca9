/*
 * Forwards a click on an album row to AlbumAdapter.onItemClick, passing the position captured at
 * construction and the clicked view.
 */
package app.ui2;

import android.view.View;

import app.gallery.ui.AlbumAdapter;

public final class ClickListener
implements View.OnClickListener {
    public final int type;
    public final AlbumAdapter owner;
    public final int position;

    public ClickListener(AlbumAdapter albumAdapter, int i,int type) {
        this.type=type;
        this.owner = albumAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same call, so type does not change the outcome.
        switch (type) {
            case 0 ->
            {
                this.owner.onItemClick(this.position, view);
            }

            default -> {
                this.owner.onItemClick(this.position, view);

            }
        }


    }
}
