package androidx.core.app;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.Purchase;
import com.lanbetec.photography.manager.android.Activity.AlbumPickerActivity;
import com.lanbetec.photography.manager.android.Activity.FolderDetailsPickerActivity;
import com.lanbetec.photography.manager.android.Activity.HideAlbumPickerActivity;
import com.lanbetec.photography.manager.android.Activity.ImagePagerHideActivity;
import com.lanbetec.photography.manager.android.Activity.MainActivity;
import com.lanbetec.photography.manager.android.Activity.PasswordActivity;
import com.lanbetec.photography.manager.android.Activity.PlaceActivity;
import com.lanbetec.photography.manager.android.Activity.PremiumActivity;
import com.lanbetec.photography.manager.android.Activity.Setting2Activity;
import com.lanbetec.photography.manager.android.Activity.TrashActivity;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Storage;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.StartActivity;
import com.lanbetec.photography.manager.android.Utils.Password.PassCodeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.ads.AdDismissCallback;
import app.ads.StartResultCallback;
import app.album.AlbumScanner;
import app.callback.ActionCallback;
import app.crypto.media.EncryptedFileManager;
import app.dialog.DialogHelper;
import app.dialog.SelectionState;
import app.folder.AlbumDetailFragment;
import app.gallery.DispatchWrapper;
import app.listener.AlbumsChangedListener;
import app.listener.ConfirmListener;
import app.model.ItemType;
import app.pager.TaskRunnable;
import app.passcode.PassCodeKeys;
import app.task.MessageTask;
import callback.LockCheckAction;
import prefs.PrefsHelper;

/**
 * The screens' small callbacks under one class; kind picks the role and l holds what it works on.
 * Activity results: 4 returns the media picker's result from the album picker, 14 confirms a new
 * vault password in the lock settings, 29 opens the vault album picker once the lock check passed
 * in an album. 5 runs the step an interstitial waited for. 6 is the one-bitmap slot the editor's
 * crop fills (ActivityActionHandler.cropToContent). 7 ends the picker once media were copied into
 * a new album. 8 creates the vault album typed in the storage dialog, 24 answers the notification
 * permission dialog of the start screen. 9 shares a decrypted vault copy. 10 and 13 are billing
 * listeners of the home and premium screens. 11 checks or sets up the PIN. 12 and 15 refresh the
 * places and trash screens.
 */
public final class n_2 implements ActivityResultCallback, AdDismissCallback, AlbumsChangedListener, ActionCallback,
        ConfirmListener, O0.l_2, O0.k_2, PassCodeKeys, SwipeRefreshLayout.OnRefreshListener {
    public final Object l;
    public final int kind;

    public n_2(Object l, int kind) {
        this.l = l;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Every kind acts on RESULT_OK only; a cancelled screen leaves the caller as it was.
        if (activityResult.getResultCode() != -1) {
            return;
        }
        switch (kind) {
            case 4: {
                AlbumPickerActivity picker = (AlbumPickerActivity) l;
                picker.setResult(-1, activityResult.getData());
                picker.finish();
                return;
            }
            case 14: {
                Setting2Activity activity = (Setting2Activity) l;
                Toast.makeText(activity, activity.getString(R.string.password_success_msg), Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                AlbumDetailFragment fragment = (AlbumDetailFragment) l;
                Intent intent = new Intent(fragment.requireActivity(), HideAlbumPickerActivity.class);
                intent.putExtra("extra_action_picker", 8);
                intent.putExtra("sub_title", SelectionState.entries.size() + " " + fragment.getString(2131886295));
                fragment.launcherThird.launch(intent);
            }
        }
    }

    @Override
    public void onDismiss() {
        ((LockCheckAction) l).execute();
    }

    @Override
    public void onAlbumsChanged(ArrayList items) {
        FolderDetailsPickerActivity activity = (FolderDetailsPickerActivity) l;
        FolderDetailsPickerActivity.onFolderChanged(activity);
        activity.finish();
    }

    @Override
    public void onPositive() {
        switch (kind) {
            case 8: {
                HideAlbumPickerActivity activity = (HideAlbumPickerActivity) l;
                String name = DialogHelper.getInstance().getInputText().trim();
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                Storage storage = DialogHelper.getInstance().getSelectedStorage();
                File folder = new File(EncryptedFileManager.resolveGalleryPath(name, storage == null ? null : storage.getPath()));
                folder.mkdirs();
                EncryptedFileManager.getInstance().createNoMediaFile(folder.getPath());
                Album album = new Album();
                album.setName(folder.getName());
                album.setPath(folder.getAbsolutePath());
                album.setItemType(ItemType.PRIVACY);
                // The new album is returned as if it had been picked and confirmed.
                activity.selectedAlbum = album;
                activity.onClick((TextView) activity.binding.first);
                return;
            }
            default: {
                StartActivity activity = ((StartResultCallback) l).activity;
                // The settings screen is opened through the launcher whose result loads the ads.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.requestLauncher.launch(intent);
            }
        }
    }

    @Override
    public void onNegative() {
        if (kind == 24) {
            ((StartResultCallback) l).activity.loadAds();
        }
    }

    @Override
    public void onConfirmed(ArrayList files) {
        if (files.isEmpty()) {
            return;
        }
        ImagePagerHideActivity activity = (ImagePagerHideActivity) l;
        File copy = (File) files.get(0);
        com.bumptech.glide.d_2.y(activity, com.bumptech.glide.d_2.j(activity, copy.getAbsolutePath()));
    }

    @Override
    public void m(O0.g_2 billingResult, List purchases) {
        MainActivity activity = (MainActivity) l;
        // 0 is the Play Billing success code and 7 the already-owned code.
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                JSONObject json = purchase.c;
                if (!json.optBoolean("acknowledged", true)) {
                    O0.a_2 params = new O0.a_2();
                    params.k = json.optString("token", json.optString("purchaseToken"));
                    activity.billingClient.acknowledgePurchase(params, new DispatchWrapper(activity, purchase, 13, false));
                }
            }
        } else if (billingResult.a == 7) {
            activity.runOnUiThread(new MessageTask(activity, activity.getString(R.string.msg_your_payment_acknowledged), 17, false));
        }
    }

    @Override
    public void n(ArrayList productDetails) {
        if (productDetails.isEmpty()) {
            return;
        }
        PremiumActivity activity = (PremiumActivity) l;
        activity.pendingPurchase = (O0.j_2) productDetails.get(0);
        // TaskRunnable 20 shows the product's price.
        activity.runOnUiThread(new TaskRunnable(this, 20));
    }

    @Override
    public void onPasswordEntered(String password) {
        PasswordActivity activity = (PasswordActivity) l;
        PassCodeView passCodeView = (PassCodeView) activity.binding.contentView;
        if (!activity.isSetupMode) {
            if (PrefsHelper.getString(activity, "KEY_PREF_LOCK_PASS").equals(password)) {
                activity.setResult(-1, new Intent());
                activity.finish();
            } else {
                passCodeView.setError(true);
                activity.binding.txtMessage.setText(R.string.text_password_not_match);
            }
        } else if (TextUtils.isEmpty(activity.password)) {
            // The first entry is kept and the same PIN is asked for again.
            activity.password = password;
            ((TextView) activity.binding.statusView).setText(activity.getString(2131886229, String.valueOf(activity.passwordLevel)));
            passCodeView.reset();
        } else if (activity.password.equals(password)) {
            PrefsHelper.putString(activity, "KEY_PREF_LOCK_PASS", password);
            PrefsHelper.edit(activity).putBoolean("KEY_PREF_LOCK_SET", true).apply();
            activity.savePasswordSettings();
        } else {
            activity.password = null;
            passCodeView.setError(true);
            activity.binding.txtMessage.setText(R.string.text_password_not_match);
        }
    }

    @Override
    public void onRefresh() {
        if (kind == 12) {
            PlaceActivity activity = (PlaceActivity) l;
            AlbumScanner.instance.requestLoad(PlaceActivity.class.getName(), null, 8, activity);
            ((SwipeRefreshLayout) activity.binding.actionView).setRefreshing(false);
        } else {
            TrashActivity activity = (TrashActivity) l;
            AlbumScanner.instance.requestLoad(activity.album.getId(), activity.album, 4, activity);
            activity.binding.swipeRefresh.setRefreshing(false);
        }
    }
}
