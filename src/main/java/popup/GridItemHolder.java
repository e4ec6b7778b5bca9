package popup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * The media sort menu: by name (first row, sort type 2), newest first (second row, type 3) and
 * oldest first (third row, type 1), each with the check that marks the current sort. The album
 * screens read the checks under their own names as well.
 */
public final class GridItemHolder {
    public final RelativeLayout root;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final ImageView checkIconTwo;
    public final ImageView checkIconThree;
    public final ImageView checkIconDefault;
    public final ImageView nameCheck;
    public final ImageView latestCheck;
    public final ImageView oldestCheck;
    public final ImageView sortTwoCheck;
    public final ImageView sortThreeCheck;
    public final ImageView sortOneCheck;

    public GridItemHolder(RelativeLayout root, LinearLayout firstRow, LinearLayout secondRow,
            LinearLayout thirdRow, ImageView checkIconTwo, ImageView checkIconThree, ImageView checkIconDefault) {
        this.root = root;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.checkIconTwo = this.nameCheck = this.sortTwoCheck = checkIconTwo;
        this.checkIconThree = this.latestCheck = this.sortThreeCheck = checkIconThree;
        this.checkIconDefault = this.oldestCheck = this.sortOneCheck = checkIconDefault;
    }

    /**
     * Inflates the menu unattached, for a PopupWindow.
     */
    public static GridItemHolder inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_sort_media, null, false);
        return new GridItemHolder((RelativeLayout) view,
                (LinearLayout) requireView(R.id.sort_name, view),
                (LinearLayout) requireView(R.id.sort_latest, view),
                (LinearLayout) requireView(R.id.sort_oldest, view),
                (ImageView) requireView(R.id.sort_name_check, view),
                (ImageView) requireView(R.id.sort_latest_check, view),
                (ImageView) requireView(R.id.sort_oldest_check, view));
    }

    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
