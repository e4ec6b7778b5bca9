/*
 * Long-press handler whose kind picks the adapter type: 0 means MediaAdapter and any other value
 * MediaGridAdapter2, and the media at the stored position goes to that adapter's listener.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.SelectionState;
import app.folder.HideMediaListFragment;
import com.lanbetec.photography.manager.android.Model.Media;
import handler.MediaClickHandler;

public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public ItemLongClickListener2(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                int pos = this.position;
                try {
                    // The lock flag is set before the lookup, so it stays set even when the cast,
                    // lookup or callback throws; such errors are only printed.
                    SelectionState.isLocked = true;
                    MediaAdapter mediaAdapter = (MediaAdapter) this.adapter;
                    Media media = (Media) mediaAdapter.media.get(pos);
                    ((MediaClickHandler) mediaAdapter.clickListener).onMediaLongPress(media, pos);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            default:
                // Unlike kind 0, nothing is caught here, so a wrong adapter type or a stale
                // position throws out of onLongClick.
                SelectionState.isLocked = true;
                MediaGridAdapter2 mediaGridAdapter2 = (MediaGridAdapter2) this.adapter;
                ((HideMediaListFragment) mediaGridAdapter2.listener).onMediaLongPress((Media) mediaGridAdapter2.items.get(this.position), this.position);
                break;
        }
        // Returning true consumes the long press, so the view's click listener does not also fire.
        return true;
    }
}
