/*
 * Routes one checkbox or switch change to a handler chosen by kind, casting target to the screen
 * that handler expects. Each branch acts only when buttonView.isPressed(), so checked-state
 * changes made from code rather than by touch are ignored. The handlers select or clear all items
 * in hidden-media lists, force full window brightness, switch night mode, select duplicate images
 * and store a pattern-visibility preference. The trash and album handlers fill or clear the static
 * SelectionState map shared between screens.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import app.dialog.SelectionState;
import app.folder.AlbumDetailFragment;
import app.folder.AlbumFragment;
import app.folder.HideMediaListFragment;

import prefs.PrefsHelper;

import com.lanbetec.photography.manager.android.FindDuplicate.ImageItem;
import com.lanbetec.photography.manager.android.FindDuplicate.IndividualGroup;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.MyApplication;

import java.util.ArrayList;
import java.util.Iterator;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {


	/**
	 * Values 0 to 8 each have their own branch, and any other value falls to the AlbumFragment
	 * branch. target must be an instance of the class that branch casts to, or a
	 * ClassCastException is thrown.
	 */
	public final int kind;
	public final Object target;

	public CheckedChangeListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (kind) {
			case 0: {
				if (buttonView.isPressed()) {
					HideActivity act = (HideActivity) target;
					HideMediaListFragment mediaFragment = act.mediaFragment;
					// Unlike kind 1, this also requires HideActivity.isFragmentActive to accept
					// the fragment before selecting or clearing everything.
					if (mediaFragment != null && HideActivity.isFragmentActive(mediaFragment)) {
						act.mediaFragment.setAllSelected(isChecked);
					}
				}
				break;
			}
			case 1: {
				if (buttonView.isPressed()) {
					HideMediaListFragment mediaFragment = ((HideFolderDetailsActivity) target).mediaFragment;
					if (mediaFragment != null) {
						mediaFragment.setAllSelected(isChecked);
					}
				}
				break;
			}
			case 2: {
				if (buttonView.isPressed()) {
					ImagePagerActivity act = (ImagePagerActivity) target;
					if (isChecked) {
						act.checked = true;
						// The window attributes are read, changed and written back because a
						// LayoutParams change only takes effect through setAttributes. act.checked
						// records the toggle for the activity.
						WindowManager.LayoutParams layout = act.getWindow().getAttributes();
						layout.screenBrightness = 1F;
						act.getWindow().setAttributes(layout);
					} else {
						act.checked = false;
						WindowManager.LayoutParams layout = act.getWindow().getAttributes();
						layout.screenBrightness = layout.buttonBrightness / 255f;
						act.getWindow().setAttributes(layout);
					}
				}
				break;
			}
			case 3: {
				if (buttonView.isPressed()) {
					ImagePagerHideActivity act = (ImagePagerHideActivity) target;
					// Same brightness toggle as kind 2, but any exception from the window calls is
					// caught and printed instead of leaving the listener.
					try {
						if (isChecked) {
							act.checked = true;
							WindowManager.LayoutParams layout = act.getWindow().getAttributes();
							layout.screenBrightness = 1F;
							act.getWindow().setAttributes(layout);
						} else {
							act.checked = false;
							WindowManager.LayoutParams layout = act.getWindow().getAttributes();
							layout.screenBrightness = layout.buttonBrightness / 255f;
							act.getWindow().setAttributes(layout);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
			case 4: {
				if (buttonView.isPressed()) {
					// For UiModeManager, 2 turns night mode on and 1 turns it off; older versions
					// pass the same values to AppCompatDelegate. The choice is saved before it is
					// applied.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
						// On Android 12 and later the mode is set for the application through the
						// system UiModeManager. Earlier versions set AppCompatDelegate's
						// process-wide default.
						UiModeManager uiManager = (UiModeManager) ((MainActivity) target).getSystemService(Context.UI_MODE_SERVICE);
						int setTheme;
						if (isChecked) {
							setTheme = 2;
						} else {
							setTheme = 1;
						}
						MyApplication.getInstance().context.getSharedPreferences("Gallery", Context.MODE_PRIVATE).edit().putBoolean("DarkTheme", isChecked).apply();
						uiManager.setApplicationNightMode(setTheme);

					} else {
						int setTheme;
						if (isChecked) {
							setTheme = 2;
						} else {
							setTheme = 1;
						}
						MyApplication.getInstance().context.getSharedPreferences("Gallery", Context.MODE_PRIVATE).edit().putBoolean("DarkTheme", isChecked).apply();
						AppCompatDelegate.setDefaultNightMode(setTheme);
					}
				}
				break;
			}
			case 5: {
				if (buttonView.isPressed()) {
					ScanDuplicateActivity act = (ScanDuplicateActivity) target;
					// allItems is rebuilt from empty on every toggle. When checked it ends with
					// each group id; when unchecked the removals find nothing, so it stays empty.
					act.allItems = new ArrayList<>();
					ArrayList<IndividualGroup> groups = (ArrayList<IndividualGroup>) act.duplicateGroups;
					// The first image of each group stays unselected
					int keepIndex = 0;
					for (IndividualGroup entry : groups) {
						ArrayList images = entry.items;
						int groupId = entry.groupId;
						if (isChecked) {
							// The contains check keeps each id at most once even if two groups
							// share an id.
							if (!act.allItems.contains(groupId)) {
								act.allItems.add(groupId);
							}
						} else {
							act.allItems.remove((Integer) groupId);
						}
						entry.checked = isChecked;
						// Example with a group of three images: checking gives selected = false,
						// true, true, and unchecking gives false, false, false.
						for (int i = 0; i < images.size(); i++) {
							if (!isChecked){
								((ImageItem) images.get(i)).selected = false;
							}else {
							if (i == keepIndex){
								((ImageItem) images.get(i)).selected = false;
							}else {
								((ImageItem) images.get(i)).selected = true;
							}
							}
						}
					}
					act.refreshDuplicateList();

				}
				break;
			}
			case 6: {
				if (buttonView.isPressed()) {
					Setting2Activity act = (Setting2Activity) target;
					if (isChecked) {
						PrefsHelper.edit(act).putBoolean("KEY_PREF_PATTERN_IS_VISIBLE", true).apply();
					} else {
						PrefsHelper.edit(act).putBoolean("KEY_PREF_PATTERN_IS_VISIBLE", false).apply();
					}
				}
				break;
			}
			case 7: {
				if (buttonView.isPressed()) {
					TrashActivity act = (TrashActivity) target;
					// SelectionState is static, so select-all replaces any selection another
					// screen left there. Entries are keyed by id, so for a repeated id only the
					// last item is kept.
					if (isChecked) {
						// Select all items
						SelectionState.isAllSelected = true;
						SelectionState.entries.clear();
						Iterator iterator = act.mediaList.iterator();
						while (iterator.hasNext()) {
							Item item = (Media) iterator.next();
							SelectionState.entries.put(item.getId(), item);
						}
						act.updateSelectionUi();

					} else {
						// Clear the selection
						SelectionState.isAllSelected = false;
						SelectionState.entries.clear();
						act.updateSelectionUi();

					}
					int u = TrashActivity.DEFAULT_MODE;
					// The adapter can still be null here, so it is notified only when present.
					if (act.adapter != null) {
						act.adapter.notifyDataSetChanged();
					}
				}
				break;
			}
			case 8: {
				if (buttonView.isPressed()) {
					// Same select-all logic as kind 7, but taken from the fragment's items list.
					AlbumDetailFragment act = (AlbumDetailFragment) target;
					if (isChecked) {
						// Select all items
						SelectionState.isAllSelected = true;
						SelectionState.entries.clear();
						Iterator iterator = act.items.iterator();
						while (iterator.hasNext()) {
							Item item = (Media) iterator.next();
							SelectionState.entries.put(item.getId(), item);
						}
						act.updateSelectionUi();


					} else {
						// Clear the selection
						SelectionState.isAllSelected = false;
						SelectionState.entries.clear();
						act.updateSelectionUi();


					}
					if (act.adapter != null) {
						act.adapter.notifyDataSetChanged();
					}
				}
				break;
			}
			default: {
				if (buttonView.isPressed()) {
					// Reached by any kind outside 0 to 8, and repeats the select-all logic using
					// AlbumFragment.mediaList.
					AlbumFragment act = (AlbumFragment) target;
					if (isChecked) {
						// Select all items
						SelectionState.isAllSelected = true;
						SelectionState.entries.clear();
						Iterator iterator = act.mediaList.iterator();
						while (iterator.hasNext()) {
							Item item = (Media) iterator.next();
							SelectionState.entries.put(item.getId(), item);
						}
						act.updateSelectionUi();


					} else {
						// Clear the selection
						SelectionState.isAllSelected = false;
						SelectionState.entries.clear();
						act.updateSelectionUi();

					}
					if (act.adapter != null) {
						act.adapter.notifyDataSetChanged();
					}
				}
				break;
			}
		}
	}
}
