/*
 * Wraps a deferred action over one object and an int. As a view command it moves a
 * SideSheetBehavior to the stored state; as a listener event it notifies Player listeners of a
 * media-item transition for kind 1 or a timeline change for other kinds.
 */
package app.sidesheet;

import command.ViewCommand;

import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayerAccess;
import androidx.media3.common.util.ListenerSet;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class ListenerAction implements ViewCommand, ListenerSet.Event {
    /**
     * Selects which listener call invoke makes; perform does not read it.
     */
    public final int kind;
    public final Object source;
    /**
     * The state that perform sets, or the int passed to the listener call in invoke.
     */
    public final int value;

    public ListenerAction(Object current, int flag, int type) {
        this.kind = type;
        this.source = current;
        this.value = flag;
    }

    @Override // command.ViewCommand
    public boolean perform(View view) {
        SideSheetBehavior behavior = (SideSheetBehavior) this.source;
        // Returns true after setting the state.
        behavior.setState(this.value);
        return true;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                Player.Listener listener = (Player.Listener) obj;
                listener.onMediaItemTransition((MediaItem) this.source, this.value);
                return;
            default:
                Player.Listener listener2 = (Player.Listener) obj;
                SimpleBasePlayerAccess.onTimelineChanged(this.source, this.value, listener2);
                return;
        }
    }
}
