/*
 * Click handler for the three sort entries of the album detail popup. Each click closes the popup
 * and stores a sort type in the shared MediaLoaderFactory instance. It then shows the chosen
 * entry's check mark, hides the other two, and asks the fragment's adapter to reload the album
 * with the same type. The type is stored before the reload.
 */
package app.folder;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.config.MediaLoaderFactory;
import app.ui2.MediaAdapter;
import popup.GridItemHolder;

/**
 * Sort menu entries: mode 0 sorts with type 2, mode 1 with type 3, other modes with type 1.
 */
public final class ViewModeClickListener2 implements View.OnClickListener {

    /**
     * Only 0 and 1 are matched, so any other value selects type 1 with the oldest check.
     */
    public final int mode;
    public final AlbumDetailFragment owner;
    public final PopupWindow popupWindow;
    /**
     * This holds the popup's three check-mark views; each click leaves exactly one of them
     * visible.
     */
    public final GridItemHolder optionViews;

    public ViewModeClickListener2(AlbumDetailFragment owner, PopupWindow popupWindow, GridItemHolder optionViews, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.popupWindow = popupWindow;
        this.optionViews = optionViews;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AlbumDetailFragment owner = this.owner;
                this.popupWindow.dismiss();

                // Type 2 goes with the name check, 3 with latest and 1 with oldest. Each branch
                // passes the same number to setSortType and to loadMediaForAlbum, so the two calls
                // must stay in step.
                MediaLoaderFactory.instance.setSortType(2);
                ((ImageView) optionViews.nameCheck).setVisibility(View.VISIBLE);
                ((ImageView) optionViews.latestCheck).setVisibility(View.INVISIBLE);
                ((ImageView) optionViews.oldestCheck).setVisibility(View.INVISIBLE);

                MediaAdapter adapter = owner.adapter;
                // A null adapter skips the reload, but the stored sort type and the check marks
                // are still updated.
                if (adapter != null) {
                    adapter.loadMediaForAlbum(2);
                }
                break;
            }
            case 1: {
                AlbumDetailFragment owner = this.owner;
                this.popupWindow.dismiss();

                MediaLoaderFactory.instance.setSortType(3);
                ((ImageView) optionViews.nameCheck).setVisibility(View.INVISIBLE);
                ((ImageView) optionViews.latestCheck).setVisibility(View.VISIBLE);
                ((ImageView) optionViews.oldestCheck).setVisibility(View.INVISIBLE);

                MediaAdapter adapter = owner.adapter;
                if (adapter != null) {
                    adapter.loadMediaForAlbum(3);
                }
                break;
            }
            default: {
                AlbumDetailFragment owner = this.owner;
                this.popupWindow.dismiss();

                MediaLoaderFactory.instance.setSortType(1);
                ((ImageView) optionViews.nameCheck).setVisibility(View.INVISIBLE);
                ((ImageView) optionViews.latestCheck).setVisibility(View.INVISIBLE);
                ((ImageView) optionViews.oldestCheck).setVisibility(View.VISIBLE);

                MediaAdapter adapter = owner.adapter;
                if (adapter != null) {
                    adapter.loadMediaForAlbum(1);
                }
                break;
            }
        }
    }
}
