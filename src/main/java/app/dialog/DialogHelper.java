/*
 * Builds and shows the app's custom dialogs (confirm, text input, storage picker, loading,
 * progress) and custom toasts. It keeps the current dialog and its live views in Object fields so
 * later calls can update or close it. Each show method creates a Dialog, fills its layout, shows
 * it only while the activity is alive, wires button listeners with kind codes and stores the views
 * it needs later. setProgress, showTitle, setSubtitle and setMessage then update those views, and
 * they do nothing once dismiss2 has cleared them. getInstance hands out one shared helper, while
 * create builds a separate one around an inflated layout.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentActivity;

import app.binding.DialogBinding;
import app.callback.ActionCallback;
import app.click.ClickAction;
import settings.SettingsDefault;
import app.folder.ActionCallbacks;
import app.options.CopyOptions;
import app.policy.LogPolicy;
import app.settings.SettingsData;
import app.sticker.StickerFactory;
import app.ui2.StorageSpinnerAdapter;
import app.wrapper.MultiTypeWrapper;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.Activity.ActivityActionHandler;
import com.lanbetec.photography.manager.android.AviIndicator.AVLoadingIndicatorView;
import com.lanbetec.photography.manager.android.Model.Storage;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class DialogHelper {

    /**
     * Shared helper returned by getInstance; create and plain construction make separate instances
     * that are not stored here.
     */
    public static DialogHelper instance;

    /**
     * Every field is an Object that each method casts to the type it expects, so what a field
     * holds depends on the method that wrote it last. For example, progressBar is a ProgressBar
     * after showProgressDialog, but getCachedSettings reads it as an ActivityActionHandler.
     * Likewise subtitleView is a TextView there, but getCachedValue reads it as an
     * AtomicReference.
     */
    public Object dialog;
    public Object spinner;
    public Object settingsSource;
    public Object inputField;
    public Object progressBar;
    public Object storages;

    /**
     * Creates the helper on the first call and returns that same object on every later call.
     */
    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    public Object titleView;

    public Object subtitleView;

    public Object messageView;

    /**
     * Inflates the layout into viewGroup without attaching it, then looks up eight views in a
     * fixed order. Each lookup must return non-null or the chain stops, with id left at the id of
     * the view that was not found.
     */
    public static DialogHelper create(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(2131558530, viewGroup, false);
        int id = 2131362248;
        ImageView actionFindFolder = (ImageView) d_2.l(id, root);
        if (actionFindFolder != null) {
            id = 2131362262;
            ImageView actionAdd = (ImageView) d_2.l(id, root);
            if (actionAdd != null) {
                id = 2131362272;
                ImageView actionSearch = (ImageView) d_2.l(id, root);
                if (actionSearch != null) {
                    id = 2131362274;
                    ImageView actionRemove = (ImageView) d_2.l(id, root);
                    if (actionRemove != null) {
                        id = 2131362344;
                        LinearLayout actions = (LinearLayout) d_2.l(id, root);
                        if (actions != null) {
                            id = 2131362750;
                            TextView title = (TextView) d_2.l(id, root);
                            if (title != null) {
                                id = 2131362774;
                                TextView subtitle = (TextView) d_2.l(id, root);
                                if (subtitle != null) {
                                    id = 2131362781;
                                    TextView textWatermark = (TextView) d_2.l(id, root);
                                    if (textWatermark != null) {
                                        // The inflated root must be a LinearLayout; anything else
                                        // makes this cast throw.
                                        LinearLayout rootView = (LinearLayout) root;
                                        DialogHelper dialogHelper = new DialogHelper();

                                        // Here the fields act as plain slots. dialog holds the
                                        // root layout; spinner, settingsSource, inputField and
                                        // progressBar hold the four image views in lookup order;
                                        // storages holds the action row; and the three text fields
                                        // hold the title, subtitle and watermark TextViews.
                                        dialogHelper.dialog = rootView;
                                        dialogHelper.spinner = actionFindFolder;
                                        dialogHelper.settingsSource = actionAdd;
                                        dialogHelper.inputField = actionSearch;
                                        dialogHelper.progressBar = actionRemove;
                                        dialogHelper.storages = actions;
                                        dialogHelper.titleView = title;
                                        dialogHelper.subtitleView = subtitle;
                                        dialogHelper.messageView = textWatermark;


                                        return dialogHelper;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns the id still held in id
        // into its resource name, so the message says which view the layout lacks.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Shows a toast whose view is inflated from a layout rather than the platform default;
     * toastLength goes straight to setDuration.
     */
    public static void showToast(Activity activity, String message, int toastLength) {
        Toast toast = new Toast(activity);
        toast.setDuration(toastLength);
        toast.setGravity(87, 0, 0);
        toast.setMargin(activity.getResources().getDimensionPixelSize(2131166040), 0.0f);
        int resId = 2131558547;
        View view = activity.getLayoutInflater().inflate(resId, null);
        int id = 2131362738;
        // The inflated layout must contain this text view, otherwise setText throws on null.
        TextView textView = view.findViewById(id);
        textView.setText(message);
        toast.setView(view);
        toast.show();
    }

    /**
     * Formats one string resource with another string resource as its argument, then shows the
     * result through showToast with length 1.
     */
    public static void showDefaultToast(FragmentActivity activity) {
        String myApp = activity.getString(2131886333);
        String message = activity.getString(2131886413, myApp);
        int toastLength = 1;
        showToast(activity, message, toastLength);
    }


    /**
     * Dismisses the stored dialog only if it is showing, and swallows any exception, including a
     * failed cast to Dialog.
     */
    public void dismiss2() {
        try {
            Dialog current = (Dialog) this.dialog;
            if (current != null && current.isShowing()) {
                current.dismiss();
            }
        } catch (Exception ignored) {
        } finally {
            // The finally block always clears the dialog, settingsSource and the four progress
            // views. spinner, inputField and storages are kept, so getInputText and
            // getSelectedStorage still read the last input or storage dialog after it closes.
            this.dialog = null;
            this.settingsSource = null;
            this.progressBar = null;
            this.titleView = null;
            this.subtitleView = null;
            this.messageView = null;
        }
    }


    // 读取缓存的设置，跳过缓存、无缓存、已过期或出错时返回 null
    public SettingsData getCachedSettings(int behavior) {
        // result stays null on every early exit, so any failure below yields null rather than an
        // exception.
        SettingsData result = null;
        SettingsData settings;

        try {
            // Policy code 2 is checked before any reading; when LogPolicy reports true for this
            // behavior, nothing is read at all.
            if (LogPolicy.shouldLog(2, behavior)) {
                return result;
            }
            // The JSON is read through whatever progressBar holds, cast to ActivityActionHandler.
            // If it holds another type, the cast throws and the catch returns null.
            JSONObject json = ((ActivityActionHandler) this.progressBar).readSettingsJson();
            if (json == null) {
                Log.isLoggable("FirebaseCrashlytics", 3);
                return result;
            }
            ActionCallbacks source = (ActionCallbacks) this.settingsSource;
            // Version 3 is parsed by SettingsDefault(28), and any other version, for example 2, by
            // CopyOptions(27). A missing settings_version key throws JSONException, which the
            // catch turns into null.
            settings = (json.getInt("settings_version") != 3 ? new CopyOptions(27) : new SettingsDefault(28))
                    .parseSettings((StickerFactory) source.stickerFactory, json);
            json.toString();
            Log.isLoggable("FirebaseCrashlytics", 3);
            long now = System.currentTimeMillis();
            // Expiry is strict: with expiresAt 1000, now 1001 gives null while now 1000 keeps the
            // settings. When policy code 3 applies, the expiry check is skipped and stale settings
            // are returned.
            if (!LogPolicy.shouldLog(3, behavior) && settings.expiresAt < now) {
                Log.isLoggable("FirebaseCrashlytics", 2);
                return result;
            }
        } catch (Exception e) {
            return result;
        }
        try {
            Log.isLoggable("FirebaseCrashlytics", 2);
        } catch (Exception e) {
        }
        // Every failure path above returns early, so settings is always assigned when execution
        // reaches this point.
        result = settings;
        return result;
    }


    //取值
    public String getInputText() {
        // Needs a prior showInputDialog or showStorageDialog to have put an EditText in
        // inputField. dismiss2 keeps that field, so the text can still be read after the dialog
        // closes.
        return ((EditText)this.inputField).getText().toString();
    }


    public SettingsData getCachedValue() {
        // Returns whatever the AtomicReference in subtitleView holds, possibly null. While
        // subtitleView holds the TextView set by showProgressDialog, this cast throws
        // ClassCastException.
        return (SettingsData)((AtomicReference)this.subtitleView).get();
    }

    //获取选中的存储
    public Storage getSelectedStorage() {
        ArrayList<Storage> storageList = (ArrayList) this.storages;
        // storages is null when the last storage dialog found zero or one path, so callers must
        // handle a null Storage.
        if (storageList == null) {
            return null;
        } else {
            // Positions line up with the list because the spinner's adapter was given this same
            // list instance.
            int position = ((AppCompatSpinner)this.spinner).getSelectedItemPosition();
            return storageList.get(position);
        }
    }

    //显示标题
    public void showTitle(String title) {
        TextView titleText = (TextView)this.titleView;
        if (titleText != null) {
            // The view is made visible before its text is set, so the title shows even if it was
            // hidden. After dismiss2 clears titleView, the null check turns the whole call into a
            // no-op.
            titleText.setVisibility(View.VISIBLE);
            titleText = (TextView)this.titleView;
            titleText.setText(title);
        }

    }

    //显示副标题
    public void setSubtitle(String subtitle) {
        TextView subtitleText = (TextView)this.subtitleView;
        // A null view after dismiss2 makes this a no-op, so late progress updates after closing
        // are simply dropped.
        if (subtitleText != null) {
            subtitleText.setText(subtitle);
        }

    }

    //显示信息
    public void setMessage(String message) {
        TextView messageText = (TextView)this.messageView;
        // Same null guard as setSubtitle: late updates after dismiss2 are ignored.
        if (messageText != null) {
            messageText.setText(message);
        }

    }
    //确认弹窗
    public void showConfirmDialog(Activity activity, String title, String message, String cancelText, String confirmText,ActionCallback callback) {
        Dialog dialog = new Dialog(activity);
        if (dialog.getWindow() != null) {
            // Feature requests must precede setContentView, which Window enforces by throwing. The
            // ColorDrawable(0) replaces the default window background with a fully transparent
            // one.
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View root = layoutInflater.inflate(2131558481, null, false);
        // viewId is set before each lookup, so when a view is missing, the exception at the end
        // names exactly that view.
        int viewId = 2131361940;
        TextView cancelButton = (TextView) d_2.l(viewId, root);
        if (cancelButton != null) {
            viewId = 2131361941;
            ImageView closeButton = (ImageView) d_2.l(viewId, root);
            if (closeButton != null) {
                viewId = 2131362010;
                TextView confirmButton = (TextView) d_2.l(viewId, root);
                if (confirmButton != null) {
                    viewId = 2131362771;
                    TextView messageText = (TextView) d_2.l(viewId, root);
                    if (messageText != null) {
                        viewId = 2131362774;
                        TextView titleText = (TextView) d_2.l(viewId, root);
                        if (titleText != null) {
                            RelativeLayout container = (RelativeLayout) root;
                            dialog.setContentView(container);
                            if (dialog.getWindow() != null) {
                                int matchParent = -1;
                                int wrapContent = -2;
                                // Full width, with height wrapping the content.
                                dialog.getWindow().setLayout(matchParent, wrapContent);
                            }
                            // Back presses and outside touches do not close the dialog; it ends
                            // through its buttons or dismiss2.
                            dialog.setCancelable(false);
                            boolean isFinishing = activity.isFinishing();
                            boolean isDestroyed = activity.isDestroyed();
                            // Showing is skipped for a finishing or destroyed activity, where
                            // attaching the window would fail. The texts, listeners and
                            // this.dialog are still set, and dismiss2 later sees the dialog as not
                            // showing.
                            if (!isFinishing && !isDestroyed) {
                                dialog.show();
                            }

                            titleText.setText(title);
                            messageText.setText(message);
                            confirmButton.setText(confirmText);
                            cancelButton.setText(cancelText);

                            // The close button only dismisses. Confirm and cancel both receive the
                            // same callback and differ only in kind, 1 and 2.
                            closeButton.setOnClickListener(new DismissClickListener(dialog, 0));
                            confirmButton.setOnClickListener(new ButtonClickListener(dialog, callback, 1));
                            cancelButton.setOnClickListener(new ButtonClickListener(dialog, callback, 2));

                            // Overwrites any earlier dialog reference without dismissing it, so a
                            // later dismiss2 reaches only this dialog.
                            this.dialog = dialog;
                            return;
                        }
                    }
                }
            }
        }
        String fullId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(fullId));
    }



    public void showDefaultConfirmDialog(Activity activity, String title, String message, String confirmText,boolean z,ActionCallback callback) {
        // Only the cancel label is supplied here, from a string resource; everything else passes
        // straight to showConfirmDialog.
        String cancelText = activity.getResources().getString(2131886503);
        showConfirmDialog(activity, title, message, cancelText, confirmText, callback);
    }

    //输入弹窗

    public void showInputDialog(FragmentActivity activity, String title, String inputInitialValue, String confirmText,ActionCallback callback) {
        Dialog dialog = new Dialog(activity);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        DialogBinding binding = DialogBinding.bind(layoutInflater);
        dialog.setContentView((RelativeLayout) binding.root);


        Window window = dialog.getWindow();
        if (window != null) {
            int MATCH_PARENT = -1;
            int WRAP_CONTENT = -2;
            window.setLayout(MATCH_PARENT, WRAP_CONTENT);
            // The soft keyboard is asked to appear with the window, which together with
            // requestFocus below opens it on the input field.
            int inputParam = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
            window.setSoftInputMode(inputParam);
        }

        dialog.setCancelable(false);

        boolean isFinishing = activity.isFinishing();
        boolean isDestroyed = activity.isDestroyed();
        if (!isFinishing && !isDestroyed) {
            dialog.show();
        }


        TextView titleText = (TextView) binding.titleText;
        titleText.setText(title);

        TextView confirmButton = (TextView) binding.confirmButton;
        confirmButton.setText(confirmText);
        // Confirm uses kind 3 with the callback, so it can be told apart from the confirm-dialog
        // kinds 1 and 2.
        confirmButton.setOnClickListener(new ButtonClickListener(dialog, callback, 3));


        // Close goes through an ActionClickListener holding this helper with kind 1, not straight
        // to the dialog.
        ActionClickListener closeListener = new ActionClickListener(this, 1);
        ImageView closeButton = (ImageView) binding.closeButton;
        closeButton.setOnClickListener(closeListener);

        EditText inputView = (EditText) binding.inputView;
        // Stored so getInputText can read what the user typed.
        this.inputField = inputView;
        inputView.setText(inputInitialValue);
        ((EditText)this.inputField).requestFocus();
        ((EditText)this.inputField).setInputType(16385);
        EditText inputField = (EditText) this.inputField;
        Editable text = inputField.getText();
        // Places the cursor after the initial text: for "Photos" the length is 6, so typing
        // appends at the end.
        int length = text.length();
        inputField.setSelection(length);

        this.dialog = dialog;
    }

    public void showStorageDialog(FragmentActivity activity, String title, String confirmText, ActionCallback callback) {
        Dialog dialog = new Dialog(activity);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        DialogBinding binding = DialogBinding.bind(layoutInflater);
        dialog.setContentView((RelativeLayout) binding.root);

        Window window = dialog.getWindow();
        if (window != null) {
            int MATCH_PARENT = -1;
            int WRAP_CONTENT = -2;
            window.setLayout(MATCH_PARENT, WRAP_CONTENT);
            int inputParam = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
            window.setSoftInputMode(inputParam);
        }

        dialog.setCancelable(false);

        boolean isFinishing = activity.isFinishing();
        boolean isDestroyed = activity.isDestroyed();
        if (!isFinishing && !isDestroyed) {
            dialog.show();
        }

        TextView titleText = (TextView) binding.titleText;
        titleText.setText(title);


        String hint = activity.getString(2131886227);
        EditText inputView = (EditText) binding.inputView;
        // Only a hint is set here, where showInputDialog sets initial text.
        inputView.setHint(hint);

        TextView confirmButton = (TextView) binding.confirmButton;
        confirmButton.setText(confirmText);
        // Confirm uses kind 0 and close uses an ActionClickListener of kind 0, the storage
        // counterparts of kinds 3 and 1 in showInputDialog.
        confirmButton.setOnClickListener(new ButtonClickListener(dialog, callback, 0));

        ActionClickListener closeListener = new ActionClickListener(this, 0);
        ImageView closeButton = (ImageView) binding.closeButton;
        closeButton.setOnClickListener(closeListener);

        // The storage list and spinner are set up only when there is more than one path. With one
        // path, the spinner stays as the layout left it and storages is cleared.
        this.storages = null;
        // With zero paths, the loop below is also skipped and storages stays null.
        String[] paths = FileUtils.getStoragePaths(activity);
        int length = paths.length;
        boolean hasMultipleStorage = length > 1;
        if (hasMultipleStorage) {
            ArrayList<Storage> storages = new ArrayList<Storage>();
            this.storages = storages;
            int index = 0;
            int count = length;

            while(index < count) {
                Storage storage = new Storage();
                // The first path gets one title string and every later path shares a second one;
                // with three paths the titles read A, B, B.
                if (index == 0) {
                    storage.setTitle(activity.getString(2131886333));
                } else {
                    storage.setTitle(activity.getString(2131886604));
                }

                String path = paths[index];
                storage.setPath(path);
                storages.add(storage);
                ++index;
            }

            // this.spinner is reassigned only in this branch, so with a single path it may still
            // point to an earlier spinner. getSelectedStorage never reads it then, because
            // storages is null.
            this.spinner = binding.spinnerView;
            int visible = View.VISIBLE;
            ((AppCompatSpinner)this.spinner).setVisibility(visible);
            AppCompatSpinner spinner = (AppCompatSpinner) this.spinner;
            ArrayList<Storage> storage = (ArrayList<Storage>) this.storages;
            StorageSpinnerAdapter storageSpinnerAdapter = new StorageSpinnerAdapter(activity, 2131558539);
            // The adapter receives the very list stored in this.storages, keeping spinner
            // positions and getSelectedStorage indexes in step.
            storageSpinnerAdapter.activity = activity;
            storageSpinnerAdapter.storages = storage;
            spinner.setAdapter(storageSpinnerAdapter);
        }

        inputView = (EditText) binding.inputView;

        this.inputField = inputView;
        inputView.requestFocus();
        ((EditText)this.inputField).setInputType(16385);

        this.dialog = dialog;
    }




    //加载loading弹窗
    public void showLoadingDialog(Activity activity, String message,MultiTypeWrapper callback) {
        // This dialog is the only one built with an explicit theme resource; the others use the
        // activity's default.
        Dialog dialog = new Dialog(activity, 2131951931);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View root = layoutInflater.inflate(2131558484, null, false);
        int viewId = 2131361898;
        AVLoadingIndicatorView aviLoading = (AVLoadingIndicatorView) d_2.l(viewId, root);
        if (aviLoading != null) {
            viewId = 2131362002;
            TextView cancelButton = (TextView) d_2.l(viewId, root);
            if (cancelButton != null) {
                viewId = 2131362728;
                TextView messageText = (TextView) d_2.l(viewId, root);
                if (messageText != null) {
                    viewId = 2131362800;
                    LinearLayout loaderPanel = (LinearLayout) d_2.l(viewId, root);
                    if (loaderPanel != null) {
                        RelativeLayout container = (RelativeLayout) root;
                        dialog.setContentView(container);

                        if (dialog.getWindow() != null) {
                            int MATCH_PARENT = -1;
                            // Both dimensions match the parent, so the loading layout covers the
                            // whole window.
                            dialog.getWindow().setLayout( MATCH_PARENT, MATCH_PARENT);
                        }
                        dialog.setCancelable(false);

                        boolean isFinishing = activity.isFinishing();
                        boolean isDestroyed = activity.isDestroyed();
                        if (!isFinishing && !isDestroyed) {
                            dialog.show();
                        }
                        messageText.setText(message);
                        // Without a callback, the cancel button is hidden. With one, tapping it
                        // goes to a MultiActionClickListener that receives both the callback and
                        // the dialog.
                        if (callback == null) {
                            cancelButton.setVisibility(8);
                        } else {
                            cancelButton.setVisibility(0);
                            cancelButton.setOnClickListener(new MultiActionClickListener(callback, dialog));
                        }
                        this.dialog = dialog;
                        return;

                    }
                }
            }
        }
        String fullId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(fullId));

    }

    //创建progress弹窗
    public void showProgressDialog(Activity activity, String message) {
        Dialog dialog = new Dialog(activity);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View root = layoutInflater.inflate(2131558490, null, false);

        int viewId = 2131361940;
        TextView cancelButton = (TextView) d_2.l(viewId, root);
        if (cancelButton != null) {
            viewId = 2131362506;
            ProgressBar progressBar = (ProgressBar) d_2.l(viewId, root);
            if (progressBar != null) {
                viewId = 2131362728;
                TextView titleText = (TextView) d_2.l(viewId, root);
                if (titleText != null) {
                    viewId = 2131362730;
                    TextView subtitleText = (TextView) d_2.l(viewId, root);
                    if (subtitleText != null) {
                        viewId = 2131362732;
                        TextView progressText = (TextView) d_2.l(viewId, root);
                        if (progressText != null) {
                            viewId = 2131362774;
                            TextView ioProgressText = (TextView) d_2.l(viewId, root);
                            if (ioProgressText != null) {
                                RelativeLayout container = (RelativeLayout) root;
                                dialog.setContentView(container);

                                if (dialog.getWindow() != null) {
                                    // Fills both dimensions and sets the window gravity before
                                    // showing.
                                    dialog.getWindow().setLayout(-1, -1);
                                    int gravity = 17;
                                    dialog.getWindow().setGravity(gravity);
                                }

                                dialog.setCancelable(false);

                                boolean isFinishing = activity.isFinishing();
                                boolean isDestroyed = activity.isDestroyed();
                                if (!isFinishing && !isDestroyed) {
                                    dialog.show();
                                }

                                // message must be non-null; an empty string hides the extra text
                                // line, and any other value shows it.
                                if (message.isEmpty()) {
                                    ioProgressText.setVisibility(8);
                                } else {
                                    ioProgressText.setVisibility(0);
                                    ioProgressText.setText(message);
                                }
                                // These four views are the ones setProgress, showTitle,
                                // setSubtitle and setMessage update. titleView is the view at the
                                // first text id, and messageView is the progress text view.
                                this.progressBar = progressBar;
                                this.subtitleView = subtitleText;
                                this.messageView = progressText;
                                this.titleView = titleText;
                                // The cancel button appears only if settingsSource already holds a
                                // callback before this call. Its ClickAction, kind 1, gets this
                                // helper and the dialog.
                                ActionCallback tempCallback = (ActionCallback)this.settingsSource;
                                if (tempCallback != null) {
                                    cancelButton.setVisibility(View.VISIBLE);
                                    cancelButton.setText(2131886645);
                                    cancelButton.setOnClickListener(new ClickAction(1, this, dialog));
                                } else {
                                    cancelButton.setVisibility(View.GONE);
                                }
                                this.dialog = dialog;
                                return;

                            }
                        }
                    }
                }
            }
        }
        String fullId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(fullId));

    }

    //处理进度

    public void setProgress(int progress) {
        // A no-op once dismiss2 has cleared the field. The true flag asks the bar to animate to
        // the new value instead of jumping.
        ProgressBar progressBar = (ProgressBar)this.progressBar;
        if (progressBar != null) {
            boolean isAnimated = true;
            progressBar.setProgress(progress, isAnimated);
        }

    }


}
