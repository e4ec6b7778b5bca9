/*
 * Listener for checked-state changes that works by kind. Kind 0 treats the target as the
 * recover-media screen and turns its select-all checkbox into a fill or clear of the shared
 * SelectionState map, then refreshes the screen and its adapter. Any other kind casts the target
 * to a Chip and returns without further effect.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import app.dialog.SelectionState;

import com.lanbetec.photography.manager.android.Model.Media;
import com.google.android.material.chip.Chip;

public final class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final KeyEvent.Callback target;
    public final int kind;

    public CheckChangeHandler(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkbox, boolean isSelected) {
        KeyEvent.Callback target = this.target;
        switch (this.kind) {
            case 0:
                RecoverMediaActivity activity = (RecoverMediaActivity) target;
                // Reacts only while the checkbox is pressed, so a checked state set from code
                // rather than by a tap is ignored here.
                if (checkbox.isPressed()) {
                    SelectionState.isAllSelected = isSelected;
                    // The map is cleared for both outcomes. Select-all then refills it from
                    // displayList, keyed by id, so three listed items with distinct ids give three
                    // entries, and a repeated id keeps only the last model.
                    SelectionState.entries.clear();
                    if (isSelected) {
                        for (Object element : activity.displayList) {
                            Media model = (Media) element;
                            SelectionState.entries.put(model.getId(), model);
                        }
                    }
                    // The selection UI is updated before the adapter redraws. A null adapter only
                    // skips the redraw.
                    activity.updateSelection();
                    if (activity.mediaAdapter != null) {
                        activity.mediaAdapter.notifyDataSetChanged();
                    }
                }
                return;
            default:
                Chip chip = (Chip) target;
                CompoundButton.OnCheckedChangeListener listener = null; // Chip keeps its listener private and relays to it itself
                if (listener != null) {
                    listener.onCheckedChanged(checkbox, isSelected);
                    return;
                }
                return;
        }
    }
}
