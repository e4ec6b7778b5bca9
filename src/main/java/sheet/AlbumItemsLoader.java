package sheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Side-sheet geometry for one edge of the parent: offsets, drag bounds, the release rules and the
 * margin of the coplanar sibling view.
 */
public abstract class AlbumItemsLoader {
    /** Smallest left a dragged sheet may take. */
    public abstract int minPosition();

    /** Position of the sheet's outer edge, margin included. */
    public abstract int outerEdge(View child);

    /** The parent's edge on the sheet's inner side. */
    public abstract int parentEdge(CoordinatorLayout parent);

    /** 1 for a sheet on the left edge, 0 for the right. */
    public abstract int sheetEdge();

    public abstract boolean isMovingOutward(float velocityX);

    public abstract boolean isCloseToInnerEdge(View view);

    public abstract boolean isSwipeSignificant(float xVelocity, float yVelocity);

    public abstract boolean shouldHide(View child, float newLeft);

    public abstract int siblingMargin(ViewGroup.MarginLayoutParams params);

    public abstract void setSiblingMargin(ViewGroup.MarginLayoutParams params, int value);

    /** 0 when hidden, 1 when expanded. */
    public abstract float slideOffset(int viewRight);

    public abstract void updateSiblingMargin(ViewGroup.MarginLayoutParams params, int left, int value);

    public abstract int innerMargin(ViewGroup.MarginLayoutParams params);

    public abstract int expandedOffset();

    public abstract int hiddenOffset();

    /** Largest left a dragged sheet may take. */
    public abstract int maxPosition();
}
