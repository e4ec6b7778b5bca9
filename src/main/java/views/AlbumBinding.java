package views;

import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the album sort dialog: close and apply buttons, the direction group (ascending or
 * descending) and the criteria group (name, date or number of photos). SortDialogFragment looks
 * them up; kind names the layout and is not read.
 */
public final class AlbumBinding {
    public final RelativeLayout root;
    public final ImageView closeButton;
    public final TextView applyButton;
    public final RadioGroup directionGroup;
    public final RadioGroup criteriaGroup;

    public AlbumBinding(RelativeLayout root, ImageView closeButton, TextView applyButton,
            RadioGroup directionGroup, RadioGroup criteriaGroup, int kind) {
        this.root = root;
        this.closeButton = closeButton;
        this.applyButton = applyButton;
        this.directionGroup = directionGroup;
        this.criteriaGroup = criteriaGroup;
    }
}
