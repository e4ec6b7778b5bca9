/*
 * Base activity that shows an interstitial before navigation or actions for non-premium users,
 * keeps persistable access to a tree URI returned for request code 110, and locks portrait on
 * screens whose size class is neither large nor xlarge.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.lanbetec.photography.manager.android.MyApplication;

import callback.LockCheckAction;
import compat.ContextHolder;
import app.gallery.DispatchWrapper;
import loader.AlbumItemsLoader;

public class BaseActivity extends ContextHolder {
    /**
     * Premium users go straight to startActivity; others go through maybeShowInterstitial with a
     * DispatchWrapper that holds the intent.
     */
    public final void launchIntent(Intent retryIntent) {
        if (MyApplication.getInstance().isPremiumUser()) {
            startActivity(retryIntent);
        } else {
            MyApplication.getInstance().maybeShowInterstitial(this, new DispatchWrapper(this, retryIntent, 12, false));
        }
    }

    /**
     * Same gate as launchIntent, but for any LockCheckAction; premium users run it at once.
     */
    public final void runAction(LockCheckAction next) {
        if (MyApplication.getInstance().isPremiumUser()) {
            next.execute();
        } else {
            MyApplication.getInstance().maybeShowInterstitial(this, new androidx.core.app.n_2(next, 5));
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        AlbumItemsLoader.attach(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying a URI is handled; masking the flags with 3 keeps just
        // the read and write grant bits that takePersistableUriPermission accepts.
        if (requestCode == 110 && resultCode == -1 && data != null && data.getData() != null) {
            Uri treeUri = data.getData();
            grantUriPermission(getPackageName(), treeUri, 3);
            getContentResolver().takePersistableUriPermission(treeUri, data.getFlags() & 3);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Masking with 15 extracts the screen size class; 3 (large) and 4 (xlarge) keep free
        // rotation, while any other size gets portrait (1) when SDK_INT is 35 or lower.
        int screenLayoutSize = getResources().getConfiguration().screenLayout & 15;
        if (!(screenLayoutSize == 3 || screenLayoutSize == 4)) {
            if (Build.VERSION.SDK_INT <= 35) {
                setRequestedOrientation(1);
            }
        }
        // Cleared whenever any subclass is created.
        MyApplication.getInstance().firstStart = false;
    }
}
