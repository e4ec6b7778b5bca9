package m;

import android.content.Context;
import android.widget.ListView;

/**
 * The list of a drop-down popup, in the app's copy of appcompat's list popup. While the selection
 * is hidden, the list draws no highlight; v is the pending state change drawableStateChanged
 * applies.
 */
public class o0_2 extends ListView {
    public Object v;
    public boolean listSelectionHidden;

    public o0_2(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
