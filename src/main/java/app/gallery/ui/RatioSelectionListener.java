/*
 * Callback that receives the IntPair ratio picked in the ratio list.
 */
package app.gallery.ui;

import app.dialog.IntPair;

public interface RatioSelectionListener {
    void onRatioSelected(IntPair ratio);
}
