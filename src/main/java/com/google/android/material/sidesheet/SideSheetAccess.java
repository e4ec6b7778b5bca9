package com.google.android.material.sidesheet;

import app.sidesheet.EdgeSheetCallback;

import sheet.AlbumItemsLoader;

/**
 * The package-private side-sheet measures that the app's copied side-sheet code reads.
 */
public final class SideSheetAccess {
    public static int childWidth(SideSheetBehavior<?> behavior) {
        return behavior.getChildWidth();
    }

    public static int parentWidth(SideSheetBehavior<?> behavior) {
        return behavior.getParentWidth();
    }

    public static int parentInnerEdge(SideSheetBehavior<?> behavior) {
        return behavior.getParentInnerEdge();
    }

    public static int innerMargin(SideSheetBehavior<?> behavior) {
        return behavior.getInnerMargin();
    }

    /**
     * Geometry for the edge the behavior's sheet sits on: a left sheet hides below its expanded
     * offset, a right sheet at or above it.
     */
    public static AlbumItemsLoader sheetDelegate(SideSheetBehavior<?> behavior) {
        boolean left = behavior.getOuterEdgeOffsetForState(SideSheetBehavior.STATE_HIDDEN)
                < behavior.getOuterEdgeOffsetForState(SideSheetBehavior.STATE_EXPANDED);
        return new EdgeSheetCallback(behavior, left ? 0 : 1);
    }
}
