/*
 * Reacts to a check box the user toggles and updates the duplicate-scan or media selection it
 * belongs to. The type given at construction picks the branch and the adapter class that holder is
 * cast to: 0 for a duplicate group row in SectionAdapter, 1 for one image inside a group's
 * MultiTypeListAdapter, and any other value for a MediaGridAdapter cell. Branches 0 and 1 share
 * state through the activity in the static SectionAdapter.scanner, namely its duplicateGroups list
 * and its allItems list of checked group ids, and both end by calling refreshDuplicateList.
 */
package app.ui2;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.Activity.MultiTypeListAdapter;
import com.lanbetec.photography.manager.android.Activity.ScanDuplicateActivity;
import com.lanbetec.photography.manager.android.FindDuplicate.ImageItem;
import com.lanbetec.photography.manager.android.FindDuplicate.IndividualGroup;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.MyApplication;

import java.util.ArrayList;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {


    /**
     * Must match the adapter passed in, or the cast in the chosen branch throws
     * ClassCastException.
     */
    public final int type;
    public final RecyclerView.Adapter holder;
    /**
     * Adapter position captured when the listener was built, not looked up at click time.
     */
    public final int position;

    public CheckedChangeListener(RecyclerView.Adapter adapter, int i,int type) {
        this.type=type;
        this.holder = adapter;
        this.position = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {

        switch (type) {
            case 0 -> {

                // Only presses by the user count, so setChecked calls made while binding, which
                // also reach any attached listener, change nothing.
                if (compoundButton.isPressed()) {
                    ScanDuplicateActivity scanDuplicateActivity = SectionAdapter.scanner;
                    // The group is then found in duplicateGroups by this groupId rather than by
                    // the row position.
                    int i = ((IndividualGroup) ((SectionAdapter) holder).items.get(position)).groupId;
                    int i2 = 0;
                    while (true) {
                        ArrayList groups = scanDuplicateActivity.duplicateGroups;
                        if (i2 >= groups.size()) {
                            break;
                        }
                        IndividualGroup individualGroup = (IndividualGroup) groups.get(i2);
                        if (individualGroup.groupId != i) {
                            i2++;
                            continue;
                        }
                        ArrayList arrayList = individualGroup.items;
                        if (z) {
                            // allItems holds ids of checked groups. The contains test keeps an id
                            // from being added twice, and remove is given a boxed Integer so it
                            // removes by value, not by index.
                            if (!scanDuplicateActivity.allItems.contains(i))
                                scanDuplicateActivity.allItems.add(Integer.valueOf(i));
                        } else {
                            scanDuplicateActivity.allItems.remove(Integer.valueOf(i));
                        }
                        // With three images, checking gives selected values false, true, true, and
                        // unchecking clears all three.
                        individualGroup.checked = z;
                        // keep the first image of the group, select the rest
                        for (int i3 = 0; i3 < arrayList.size(); i3++) {
                            ((ImageItem) arrayList.get(i3)).selected = i3 != 0 && z;
                        }
                        break;
                    }
                    // Runs even when no group with this id was found.
                    scanDuplicateActivity.refreshDuplicateList();
                }
            }
            case 1-> {

                if (compoundButton.isPressed()) {
                    ScanDuplicateActivity scanDuplicateActivity = SectionAdapter.scanner;
                    MultiTypeListAdapter multiTypeListAdapter = (MultiTypeListAdapter) holder;
                    // SectionAdapter stores the group id in selectedPosition, so it is compared
                    // with groupId below.
                    ImageItem imageItem = (ImageItem) multiTypeListAdapter.items.get(position);
                    int i = multiTypeListAdapter.selectedPosition;
                    for (IndividualGroup individualGroup : (ArrayList<IndividualGroup>) scanDuplicateActivity.duplicateGroups) {
                        if (individualGroup.groupId != i) {
                            continue;
                        }
                        ArrayList arrayList = individualGroup.items;
                        // Only the size of this list of selected images is used.
                        ArrayList arrayList2 = new ArrayList();
                        for (ImageItem imageItem2 : (ArrayList<ImageItem>) arrayList) {
                            if (imageItem2 == imageItem) {
                                imageItem2.selected = z;
                            }
                            if (imageItem2.selected) {
                                arrayList2.add(imageItem2);
                            }
                        }
                        // the group counts as checked when all, or all but one, images are selected
                        individualGroup.checked = arrayList.size() == arrayList2.size() || arrayList.size() - 1 == arrayList2.size();
                        // Example: in a group of four images, three or four selected mark the
                        // group checked and add its id to allItems, while two or fewer uncheck it
                        // and remove the id.
                        if (individualGroup.checked) {
                            if (!scanDuplicateActivity.allItems.contains(i))
                                scanDuplicateActivity.allItems.add(Integer.valueOf(i));
                        } else {
                            scanDuplicateActivity.allItems.remove(Integer.valueOf(i));
                        }
                        break;
                    }
                    scanDuplicateActivity.refreshDuplicateList();
                }
            }
            default -> {
                // Presses by non-premium users are ignored; otherwise the host activity gets the
                // media at this position and the position itself.
                if (compoundButton.isPressed() && MyApplication.getInstance().isPremiumUser()) {
                    MediaGridAdapter mediaGridAdapter = (MediaGridAdapter) holder;
                    mediaGridAdapter.hostActivity.onSelectionChanged((Media) mediaGridAdapter.mediaList.get(position), position);
                }


            }
        }
    }
}
