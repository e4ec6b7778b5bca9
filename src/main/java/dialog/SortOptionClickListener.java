/*
 * Handles the sort dialog's close and apply buttons. Close just dismisses. Apply dismisses, then
 * reads the labels of the checked radio buttons and matches them against localized strings to
 * choose a sort code. It saves that code's name under KEY_PREF_SORT_TYPE, the key
 * SortDialogFragment restores from. Finally it tells the target screen to sort.
 */
package dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanbetec.photography.manager.android.Activity.HideActivity;
import com.lanbetec.photography.manager.android.Activity.MultiTargetCallback;

import app.folder.FolderFragment;
import app.folder.HideFolderFragment;
import app.gallery.ui.AlbumAdapter;

import app.fragment.FragmentUtils;

import prefs.PrefsHelper;

public final class SortOptionClickListener implements View.OnClickListener {
    // 0 closes the dialog, any other value applies the chosen sort
    public final int action;
    /**
     * Read directly for its dialog, binding, activity and target fields, so it must already have
     * finished onCreateDialog.
     */
    public final SortDialogFragment owner;

    public SortOptionClickListener(SortDialogFragment sortDialogFragment, int i) {
        this.action = i;
        this.owner = sortDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Closing saves nothing and leaves the current sort unchanged.
                this.owner.dialog.dismiss();
                return;
            default:
                SortDialogFragment sortDialogFragment = this.owner;
                // The dialog is dismissed first; the checked buttons are still read from the
                // binding afterwards.
                sortDialogFragment.dialog.dismiss();
                String str = "";
                int checkedRadioButtonId = ((RadioGroup) sortDialogFragment.binding.criteriaGroup).getCheckedRadioButtonId();
                // With nothing checked the label is empty, matches no compared string, and falls
                // to the last branch.
                String charSequence = checkedRadioButtonId != -1 ? ((RadioButton) ((RadioGroup) sortDialogFragment.binding.criteriaGroup).findViewById(checkedRadioButtonId)).getText().toString() : "";
                int checkedRadioButtonId2 = ((RadioGroup) sortDialogFragment.binding.directionGroup).getCheckedRadioButtonId();
                if (checkedRadioButtonId2 != -1) {
                    str = ((RadioButton) ((RadioGroup) sortDialogFragment.binding.directionGroup).findViewById(checkedRadioButtonId2)).getText().toString();
                }
                Context context = sortDialogFragment.activity;
                int i;
                // If the direction label equals string 2131886128, the result is 6, 2 or 1; any
                // other direction, including none, gives 7, 5 or 4. The criterion picks within
                // that set: 2131886508 gives 6 or 7, 2131886351 gives 2 or 5, and anything else
                // gives 1 or 4.
                if (str.equals(context.getString(2131886128))) {
                    if (charSequence.equals(context.getString(2131886508))) {
                        i = 6;
                    } else if (charSequence.equals(context.getString(2131886351))) {
                        i = 2;
                    } else {
                        i = 1;
                    }
                } else if (charSequence.equals(context.getString(2131886508))) {
                    i = 7;
                } else if (charSequence.equals(context.getString(2131886351))) {
                    i = 5;
                } else {
                    i = 4;
                }
                PrefsHelper.putString(context, "KEY_PREF_SORT_TYPE", FragmentUtils.getEnumName(i));
                MultiTargetCallback multiTargetCallback = sortDialogFragment.target;
                // Type 2 treats the target as a HideActivity, and every other type as a
                // FolderFragment; a target of another class throws ClassCastException.
                int i2 = multiTargetCallback.type;
                Object target = multiTargetCallback.target;
                switch (i2) {
                    case 2:
                        HideFolderFragment hideFolderFragment = ((HideActivity) target).folderFragment;
                        if (hideFolderFragment != null) {
                            // This path receives only the SORT action, not the code i just
                            // computed.
                            hideFolderFragment.onMenuAction("SORT");
                            return;
                        }
                        return;
                    default:
                        AlbumAdapter albumAdapter = ((FolderFragment) target).adapter;
                        // If the adapter is null, the preference is still saved but nothing is
                        // re-sorted now.
                        if (albumAdapter != null) {
                            albumAdapter.sortAlbums(i);
                            return;
                        }
                        return;
                }
        }
    }
}
