/*
 * Holds process-wide selection flags and entries as static fields shared by every caller, plus
 * string constants for media types and two tags.
 */
package app.dialog;

import java.util.LinkedHashMap;

public abstract class SelectionState {
    public static LinkedHashMap entries;
    public static boolean isSelectMode;
    public static boolean isAllSelected;
    public static boolean isLocked;
    public static final String TYPE_PHOTOS = "PHOTOS";
    public static final String TYPE_VIDEOS = "VIDEOS";
    public static final String TYPE_BOTH = "BOTH";
    public static final String PLACE_TAG = "Place";
    public static final String RECOVER_TAG = "Recover";
    public static boolean isEnabled = true;
    static {
        entries = new LinkedHashMap();
        isSelectMode = false;
        isAllSelected = false;
        isLocked = false;
    }
    /**
     * Restores the static initializer's start values with a fresh map; isEnabled is left
     * unchanged.
     */
    public static void clearState() {
        entries = new LinkedHashMap();
        isSelectMode = false;
        isAllSelected = false;
        isLocked = false;
    }
}
