package app.folder;

import app.callback.ConfirmListener;
import app.callback.LockCheckAction;
import app.graphics.Insets;
import app.navigation.MenuPresenter;
import app.prefs.PrefsHelper;
import app.refresh.OnRefreshListener;
import app.view.OnApplyWindowInsetsListener;
import app.view.ViewCompat;
import app.view.WindowInsetsCompat;
import app.view.WindowInsetsImpl;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanbetec.photography.manager.android.Activity.SecurityQuestionActivity;
import com.google.android.material.navigation.NavigationView;

public final class ActionCallbacks
implements ConfirmListener, LockCheckAction, OnRefreshListener, OnApplyWindowInsetsListener
{
  public final Object target;

  public ActionCallbacks(Object obj)
  {
    this.target = obj;
  }

  @Override
  public void showNoForgetPassDialog() {
    LockFragment fragment = (LockFragment) target;

    Intent intent = new Intent(fragment.requireActivity(), SecurityQuestionActivity.class)
            .putExtra("ForgotPassword", true);

    fragment.resultLauncher.launch(intent);
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
    NavigationView navigationView = (NavigationView)this.target;

    if (navigationView.l == null) {
      navigationView.l = new Rect();
    }

    navigationView.l.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
            insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());

    MenuPresenter presenter = navigationView.s;

    int top = insets.getSystemWindowInsetTop();

    if (presenter.topInset != top) {
      presenter.topInset = top;
      // The top inset is only applied while the header is empty
      int padding = presenter.headerLayout.getChildCount() > 0 || !presenter.padTopWhenEmpty ? 0 : presenter.topInset;

      View menuView = presenter.menuView;

      menuView.setPadding(0, padding, 0, menuView.getPaddingBottom());
    }

    View view = presenter.menuView;
    view.setPadding(0, view.getPaddingTop(), 0, insets.getSystemWindowInsetBottom());
    ViewCompat.dispatchApplyWindowInsets(presenter.headerLayout, insets);

    WindowInsetsImpl impl = insets.impl;
    navigationView.setWillNotDraw(impl.getSystemWindowInsets().equals(Insets.NONE) || navigationView.k == null);
    navigationView.postInvalidateOnAnimation();
    return impl.consumeSystemWindowInsets();
  }

  @Override
  public void onRefresh() {
    AlbumFragment fragment = (AlbumFragment) target;
    fragment.loadMedia();
    ((SwipeRefreshLayout) fragment.binding.swipeRefresh).setRefreshing(false);
  }

  @Override
  public void onDataChanged() {
    PickerResultListener pickerResultListener = (PickerResultListener) target;

    PrefsHelper.edit(pickerResultListener.fragment.requireContext())
            .putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true)
            .apply();

    pickerResultListener.fragment.reloadAlbums();
  }
}
