/*
 * One click listener serves many screens: the constructor stores an untyped target and an int
 * kind, and onClick casts target to the class that kind expects before acting on it. Actions range
 * from clearing a text field, finishing an in-app update and pressing back, to saving a widget's
 * album choice and leaving selection mode. A target whose class does not match its kind makes the
 * cast throw ClassCastException on click.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbetec.photography.manager.android.Activity.AlbumPickerActivity;
import com.lanbetec.photography.manager.android.Activity.FolderDetailsPickerActivity;
import com.lanbetec.photography.manager.android.Activity.LanguageActivity;
import com.lanbetec.photography.manager.android.Activity.PasswordActivity;
import com.lanbetec.photography.manager.android.Activity.PlaceActivity;
import com.lanbetec.photography.manager.android.Activity.PremiumActivity;
import com.lanbetec.photography.manager.android.Activity.RecoverMediaActivity;
import com.lanbetec.photography.manager.android.Activity.SearchActivity;
import com.lanbetec.photography.manager.android.Activity.SecurityQuestionActivity;
import com.lanbetec.photography.manager.android.Activity.Setting2Activity;
import com.lanbetec.photography.manager.android.Activity.SettingActivity;
import com.lanbetec.photography.manager.android.Activity.SetupPassActivity;
import com.lanbetec.photography.manager.android.Activity.WallpaperActivity;
import com.lanbetec.photography.manager.android.Activity.WidgetConfigActivity;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.R;
import com.google.android.material.textfield.TextInputLayoutAccess;
import com.google.android.play.core.appupdate.AppUpdateManager;

import java.util.Map;

import org.json.JSONArray;

import app.manager.AdManager;
import app.folder.AlbumDetailFragment;
import app.folder.AlbumFragment;
import app.ui.ClearTextEndIconDelegate;
import app.ui2.StoryAdapter;
import app.wrapper.MultiTypeWrapper;
import prefs.PrefsHelper;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; each value from 0 to 20 has its own branch in onClick, and every
     * other value falls to the AlbumFragment branch.
     */
    public final int kind;
    /**
     * Held as Object so one field fits every kind; onClick casts it, so its runtime class must
     * match the kind.
     */
    public final Object target;

    /**
     * Fixes kind at 0, the branch that cancels the wrapper's tasks; the dialog argument is not
     * stored.
     */
    public MultiActionClickListener(MultiTypeWrapper target, Dialog dialog) {
        this.kind = 0;
        this.target = target;
    }

    /**
     * General form: the caller pairs any target with the kind whose branch expects that target's
     * class.
     */
    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                MultiTypeWrapper activity = (MultiTypeWrapper) target;
                activity.cancelTasks();
                break;
            }
            case 1: {
                // When updateClient is null the click does nothing.
                AdManager manager = (AdManager) target;
                AppUpdateManager updateManager = manager.updateClient;
                if (updateManager != null) {
                    // Completes a downloaded in-app update
                    updateManager.completeUpdate();
                }
                break;
            }
            case 2: {
                // Empties the field's text in place, then lets the delegate update its icon; with
                // no EditText attached neither step runs, and a null Editable still gets the
                // refresh.
                ClearTextEndIconDelegate clearTextEndIconDelegate = (ClearTextEndIconDelegate) target;
                EditText editText = clearTextEndIconDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextEndIconDelegate.refreshIconState();
                }
                break;
            }
            case 3: {
                // A dropdown menu's end icon shows or hides the list.
                TextInputLayoutAccess.clickEndIcon(target, v);
                break;
            }
            case 4: {
                // A password toggle shows the text plainly or masks it again, keeping the cursor.
                TextInputLayoutAccess.clickEndIcon(target, v);
                break;
            }
            // Kinds 5 to 16 each hand a back press to their activity's OnBackPressedDispatcher, so
            // registered back callbacks get the press first and otherwise the activity's default
            // back action runs.
            case 5: {
                FolderDetailsPickerActivity activity = (FolderDetailsPickerActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 6: {
                LanguageActivity activity = (LanguageActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 7: {
                PasswordActivity activity = (PasswordActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 8: {
                PlaceActivity activity = (PlaceActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 9: {
                PremiumActivity activity = (PremiumActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 10: {
                RecoverMediaActivity activity = (RecoverMediaActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 11: {
                SearchActivity activity = (SearchActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 12: {
                SecurityQuestionActivity activity = (SecurityQuestionActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 13: {
                Setting2Activity activity = (Setting2Activity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 14: {
                SettingActivity activity = (SettingActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 15: {
                SetupPassActivity activity = (SetupPassActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 16: {
                WallpaperActivity activity = (WallpaperActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 17: {
                WidgetConfigActivity activity = (WidgetConfigActivity) target;
                // The selection is read from a static map on AlbumPickerActivity, so it must be
                // filled before this click; a null or empty map shows a toast and keeps the screen
                // open.
                Map<?, ?> selectedAlbums = AlbumPickerActivity.selectedAlbums;
                if (selectedAlbums != null && !selectedAlbums.isEmpty()) {
                    JSONArray jsonArray = new JSONArray();
                    // Only keys are kept, in the map's iteration order: keys 3 and 7 give the
                    // string [3,7].
                    for (Map.Entry<?, ?> entry : selectedAlbums.entrySet()) {
                        jsonArray.put(entry.getKey());
                    }
                    String jsonString = jsonArray.toString();

                    // The key embeds the widget id, so each widget keeps its own list: widgetId 12
                    // saves under widgetId_12.
                    PrefsHelper.save(activity, "widgetId_" + activity.widgetId, jsonString);

                    Intent resultValue = new Intent();
                    // The result must carry the widget id together with RESULT_OK, or the widget
                    // host treats the configuration as cancelled.
                    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.widgetId);
                    activity.setResult(Activity.RESULT_OK, resultValue);

                    activity.finish();

                    // Ask the widget provider to refresh with the new selection
                    Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                    updateIntent.putExtra("extra_manual_update_widget", true);
                    // Since Android 8 an implicit broadcast reaches no receiver a manifest declares.
                    updateIntent.setPackage(activity.getPackageName());
                    activity.sendBroadcast(updateIntent);
                } else {
                    // Nothing is saved or finished on this path, so the user can pick albums and
                    // press again.
                    Toast.makeText(activity, activity.getString(R.string.str_generic_no_album_selected), Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 18: {
                com.google.android.material.datepicker.MaterialDatePicker activity = (com.google.android.material.datepicker.MaterialDatePicker) target;
                activity.getSelection();
                break;
            }
            case 19: {
                StoryAdapter activity = (StoryAdapter) target;
                // Passes the adapter's hostFragment to the application singleton's openChromeTab.
                MyApplication.getInstance().openChromeTab(activity.hostFragment);
                break;
            }
            case 20: {
                // The popup closes and both the fragment's selection mode and the shared
                // SelectionState flag change before the adapter refreshes, so the rows redraw with
                // the new state.
                AlbumDetailFragment fragment = (AlbumDetailFragment) target;
                fragment.popupWindow.dismiss();
                fragment.setSelectionMode(false);
                SelectionState.isSelectMode = true;
                fragment.adapter.refresh();
                break;
            }
            default:
                // Any kind outside 0 to 20 lands here and repeats kind 20's steps on an
                // AlbumFragment.
                AlbumFragment fragment = (AlbumFragment) target;
                fragment.popupWindow.dismiss();
                fragment.setSelectionMode(false);
                SelectionState.isSelectMode = true;
                fragment.adapter.refresh();
                break;
        }
    }
}
