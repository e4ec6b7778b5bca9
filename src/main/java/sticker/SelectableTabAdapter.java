package sticker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * The adapter of a tab strip that follows a pager: selectedPosition is the pager's page, which
 * the tab at that position shows as selected.
 */
public abstract class SelectableTabAdapter extends RecyclerView.Adapter {
    public ViewPager viewPager;
    public int selectedPosition;
}
