/*
 * Compares two media lists for DiffUtil, treating entries as the same item when their ids match.
 * An entry counts as unchanged only when it also sits at the same index and is equal. Both lists
 * are held by reference, so neither may change until the diff is computed, and every mode value
 * gives the same results.
 */
package app.ui2;

import androidx.recyclerview.widget.DiffUtil;

import com.lanbetec.photography.manager.android.Model.Media;

import java.util.ArrayList;
import java.util.Objects;

public final class MediaDiffCallback extends DiffUtil.Callback {
    public final ArrayList newList;
    public final ArrayList oldList;
    public final int mode;

    public MediaDiffCallback(ArrayList oldList, ArrayList newList, int mode) {
        super();
        this.mode = mode;
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        int currentMode = this.mode;
        ArrayList newItems = this.newList;
        ArrayList oldItems = this.oldList;
        switch (currentMode) {
            case 0:
                // The non-short-circuit & still calls equals for moved entries, and an item moved
                // from index 2 to 3 counts as changed, so DiffUtil reports a change as well as the
                // move.
                return oldPosition == newPosition & ((Media) oldItems.get(oldPosition)).equals(newItems.get(newPosition));
            default:
                return oldPosition == newPosition & ((Media) oldItems.get(oldPosition)).equals(newItems.get(newPosition));
        }
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        int currentMode = this.mode;
        ArrayList newItems = this.newList;
        ArrayList oldItems = this.oldList;
        switch (currentMode) {
            case 0:
                // Objects.equals treats two null ids as the same item.
                return Objects.equals(((Media) oldItems.get(oldPosition)).getId(), ((Media) newItems.get(newPosition)).getId());
            default:
                return Objects.equals(((Media) oldItems.get(oldPosition)).getId(), ((Media) newItems.get(newPosition)).getId());
        }
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getNewListSize() {
        switch (this.mode) {
            case 0:
                return this.newList.size();
            default:
                return this.newList.size();
        }
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getOldListSize() {
        switch (this.mode) {
            case 0:
                return this.oldList.size();
            default:
                return this.oldList.size();
        }
    }
}
