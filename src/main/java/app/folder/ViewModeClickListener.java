/*
 * Applies a sort choice from a popup. Each click dismisses the popup and stores a sort type in the
 * MediaLoaderFactory singleton. It then shows one of the three check marks in the holder and hides
 * the other two, and asks the fragment's adapter to reload with the same sort type.
 */
package app.folder;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.config.MediaLoaderFactory;
import app.ui2.MediaAdapter;
import popup.GridItemHolder;

public final class ViewModeClickListener implements View.OnClickListener {
    public final AlbumFragment fragment;
    public final PopupWindow popupWindow;
    public final GridItemHolder holder;
    /**
     * Maps to a sort type: 0 gives 3, 1 gives 1, and any other value gives 2; the visible check
     * mark follows that type, with sortOneCheck for 1, sortTwoCheck for 2 and sortThreeCheck for
     * 3.
     */
    public final int mode;

    public ViewModeClickListener(AlbumFragment albumFragment, PopupWindow window,
            GridItemHolder gridItemHolder, int i) {
        this.mode = i;
        this.fragment = albumFragment;
        this.popupWindow = window;
        this.holder = gridItemHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AlbumFragment albumFragment = this.fragment;
                albumFragment.getClass();
                this.popupWindow.dismiss();
                // The sort type is stored before the adapter check, so the setting changes even
                // when no adapter exists.
                MediaLoaderFactory.instance.setSortType(3);
                // Visibility 4 is View.INVISIBLE and 0 is View.VISIBLE, so the hidden marks keep
                // their layout space.
                GridItemHolder gridItemHolder = this.holder;
                ((ImageView) gridItemHolder.sortTwoCheck).setVisibility(4);
                ((ImageView) gridItemHolder.sortThreeCheck).setVisibility(0);
                ((ImageView) gridItemHolder.sortOneCheck).setVisibility(4);
                MediaAdapter mediaAdapter = albumFragment.adapter;
                // When the adapter is null, only the stored sort type and the check marks change.
                if (mediaAdapter != null) {
                    mediaAdapter.loadMediaForAlbum(3);
                    return;
                }
                return;
            case 1:
                AlbumFragment albumFragment2 = this.fragment;
                albumFragment2.getClass();
                this.popupWindow.dismiss();
                MediaLoaderFactory.instance.setSortType(1);
                GridItemHolder gridItemHolder2 = this.holder;
                ((ImageView) gridItemHolder2.sortTwoCheck).setVisibility(4);
                ((ImageView) gridItemHolder2.sortThreeCheck).setVisibility(4);
                ((ImageView) gridItemHolder2.sortOneCheck).setVisibility(0);
                MediaAdapter mediaAdapter2 = albumFragment2.adapter;
                if (mediaAdapter2 != null) {
                    mediaAdapter2.loadMediaForAlbum(1);
                    return;
                }
                return;
            default:
                AlbumFragment albumFragment3 = this.fragment;
                albumFragment3.getClass();
                this.popupWindow.dismiss();
                MediaLoaderFactory.instance.setSortType(2);
                GridItemHolder gridItemHolder3 = this.holder;
                ((ImageView) gridItemHolder3.sortTwoCheck).setVisibility(0);
                ((ImageView) gridItemHolder3.sortThreeCheck).setVisibility(4);
                ((ImageView) gridItemHolder3.sortOneCheck).setVisibility(4);
                MediaAdapter mediaAdapter3 = albumFragment3.adapter;
                if (mediaAdapter3 != null) {
                    mediaAdapter3.loadMediaForAlbum(2);
                    return;
                }
                return;
        }
    }
}
