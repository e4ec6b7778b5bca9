package app.sidesheet;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanbetec.photography.manager.android.StartActivity;

import app.ads.AdsInitListener;
import app.editor.TextEditorDialogFragment;
import app.info.InfoBinding;
import app.ui.ClearTextEndIconDelegate;

/**
 * One runnable for several owners, chosen by kind:
 * 1 shows the clear-text icon of a ClearTextEndIconDelegate again;
 * 15 tells the duplicate finder's progress dialog (an InfoBinding) that every file is read: its
 * indicator spins without a value while the duplicates are grouped;
 * 18 starts the mobile ads SDK for StartActivity, and AdsInitListener records when it is ready;
 * 21 hands the finished text of a TextEditorDialogFragment, sized as its preview, to the
 * fragment's listener and closes the dialog.
 */
public final class ScanDoneRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public ScanDoneRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((ClearTextEndIconDelegate) owner).animateVisibility(true);
                return;
            case 15:
                ((CircularProgressIndicator) ((InfoBinding) owner).progress).setIndeterminate(true);
                return;
            case 18:
                MobileAds.initialize((StartActivity) owner, new AdsInitListener());
                return;
            default: {
                TextEditorDialogFragment fragment = (TextEditorDialogFragment) owner;
                fragment.textStyle.width = fragment.previewText.getMeasuredWidth();
                fragment.textStyle.height = fragment.previewText.getMeasuredHeight();
                fragment.listener.applyStyle(fragment.textStyle, true);
                fragment.dismiss();
            }
        }
    }
}
