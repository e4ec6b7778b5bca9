/*
 * Bundles several callbacks in one class around a single target object. Each callback casts target
 * to the one type it serves: a LockFragment, a NavigationView, an AlbumFragment or a
 * PickerResultListener. An instance therefore works only for the callback that matches the object
 * it was built with, and calling any other callback throws ClassCastException.
 */
package app.folder;

import app.callback.ConfirmListener;
import callback.LockCheckAction;
import androidx.core.graphics.Insets;
import prefs.PrefsHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanbetec.photography.manager.android.Activity.SecurityQuestionActivity;
import com.google.android.material.internal.ScrimInsetsAccess;
import com.google.android.material.navigation.NavigationView;

public final class ActionCallbacks
implements ConfirmListener, LockCheckAction, OnRefreshListener, OnApplyWindowInsetsListener
{
  public final Object target;
  /** The time source that DialogHelper.getCachedSettings reads cached settings with. */
  public Object stickerFactory;

  public ActionCallbacks(Object obj)
  {
    this.target = obj;
  }

  @Override
  public void execute() {
    // Opens SecurityQuestionActivity with the ForgotPassword extra through the fragment's
    // resultLauncher, so the result returns wherever that launcher was registered.
    LockFragment fragment = (LockFragment) target;

    Intent intent = new Intent(fragment.requireActivity(), SecurityQuestionActivity.class)
            .putExtra("ForgotPassword", true);

    fragment.resultLauncher.launch(intent);
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
    NavigationView navigationView = (NavigationView)this.target;

    // The navigation view's inset rect is overwritten in place with the current system window
    // insets.
    Rect rect = ScrimInsetsAccess.insets(navigationView);

    rect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
            insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());

    // The menu presenter pads the menu with the top inset while the header is empty, and with
    // the bottom inset always, and hands the insets on to the header
    ScrimInsetsAccess.onInsetsChanged(navigationView, insets);

    // Drawing is skipped when there are no insets or no inset foreground to paint. The insets are
    // consumed on return so they go no further.
    navigationView.setWillNotDraw(insets.getSystemWindowInsets().equals(Insets.NONE) || ScrimInsetsAccess.insetForeground(navigationView) == null);
    navigationView.postInvalidateOnAnimation();
    return insets.consumeSystemWindowInsets();
  }

  @Override
  public void onRefresh() {
    AlbumFragment fragment = (AlbumFragment) target;
    // The spinner is turned off right after loadMedia returns, not when any later work finishes.
    fragment.loadMedia();
    ((SwipeRefreshLayout) fragment.binding.swipeRefresh).setRefreshing(false);
  }

  @Override
  public void onDataChanged() {
    PickerResultListener pickerResultListener = (PickerResultListener) target;

    // Sets the folder refresh flag before reloading, so other screens reading it also know the
    // data changed.
    PrefsHelper.edit(pickerResultListener.fragment.requireContext())
            .putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true)
            .apply();

    pickerResultListener.fragment.reloadAlbums();
  }
}
