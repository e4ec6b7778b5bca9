/*
 * Builds the detail screen for one hidden album: the layout is inflated and each required view is
 * looked up and checked by hand, and a missing one aborts creation with a NullPointerException
 * naming that view. The album comes from the "extra_album" intent extra and is passed under the
 * same key to a HideMediaListFragment placed in the fragment container. The select icon clears the
 * static SelectionState and then asks that fragment to redraw. The more icon opens a popup whose
 * five entries go to HideFolderActionListener with codes 0 to 4, and the back icon uses code 5.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.DialogBinding;
import app.dialog.SelectionState;
import app.folder.HideFolderDetailsBinding;
import app.folder.HideMediaListFragment;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.R;

/*
  Activity class for displaying the contents of a hidden album.
  Hosts the media list fragment, a "select all" checkbox and an options popup.  */
public class HideFolderDetailsActivity extends BaseActivity implements View.OnClickListener {

    public static final int MODE_DEFAULT = 0;

    // The album this activity is displaying
    public Album album;

    // UI binding for this activity's views
    public HideFolderDetailsBinding binding;

    // Popup window reference (options menu)
    public PopupWindow popupWindow;

    // Fragment responsible for displaying media (images/videos) inside this album
    public HideMediaListFragment mediaFragment;

   /*
    Called when the activity is first created.
    Initializes UI, sets listeners, and configures the fragment with hidden media.
    */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Activity subclasses must call super.onCreate, otherwise the framework throws once
        // onCreate returns.
        super.onCreate(savedInstanceState);

        // Inflate the layout and bind its views; fails if a required view is missing
        View rootView = getLayoutInflater().inflate(2131558439, null, false);
        // missingId is set to the id about to be looked up before each lookup, so when any lookup
        // returns null the nested ifs fall through to the throw carrying that id; for example, a
        // null subtitle lookup leaves missingId at 2131362771.
        int missingId = 2131361934;
        ImageView ivBack = (ImageView) com.bumptech.glide.d_2.l(2131361934, rootView);
        if (ivBack != null) {
            missingId = 2131361942;
            ImageView ivSelect = (ImageView) com.bumptech.glide.d_2.l(2131361942, rootView);
            if (ivSelect != null) {
                missingId = 2131361967;
                ImageView ivMore = (ImageView) com.bumptech.glide.d_2.l(2131361967, rootView);
                if (ivMore != null) {
                    missingId = 2131362032;
                    CheckBox cbSelectAll = (CheckBox) com.bumptech.glide.d_2.l(2131362032, rootView);
                    if (cbSelectAll != null) {
                        missingId = 2131362060;
                        FrameLayout fragmentContainer = (FrameLayout) com.bumptech.glide.d_2.l(2131362060, rootView);
                        if (fragmentContainer != null) {
                            missingId = 2131362351;
                            LinearLayout llTop = (LinearLayout) com.bumptech.glide.d_2.l(2131362351, rootView);
                            if (llTop != null) {
                                missingId = 2131362354;
                                LinearLayout llBottom = (LinearLayout) com.bumptech.glide.d_2.l(2131362354, rootView);
                                if (llBottom != null) {
                                    missingId = 2131362771;
                                    TextView tvSubtitle = (TextView) com.bumptech.glide.d_2.l(2131362771, rootView);
                                    if (tvSubtitle != null) {
                                        missingId = 2131362774;
                                        TextView tvTitle = (TextView) com.bumptech.glide.d_2.l(2131362774, rootView);
                                        if (tvTitle != null) {
                                            missingId = 2131362776;
                                            TextView tvEmpty = (TextView) com.bumptech.glide.d_2.l(2131362776, rootView);
                                            if (tvEmpty != null) {
                                                // The inflated root is cast to RelativeLayout, so
                                                // the layout's root must be one; the ten views
                                                // checked above are then copied into a fresh
                                                // binding.
                                                RelativeLayout root = (RelativeLayout) rootView;
                                                HideFolderDetailsBinding newBinding = new HideFolderDetailsBinding();
                                                newBinding.ivBack = ivBack;
                                                newBinding.ivSelect = ivSelect;
                                                newBinding.ivMore = ivMore;
                                                newBinding.selectAllCheckBox = cbSelectAll;
                                                newBinding.fragmentContainer = fragmentContainer;
                                                newBinding.toolbarLayout = llTop;
                                                newBinding.selectionLayout = llBottom;
                                                newBinding.subtitleText = tvSubtitle;
                                                newBinding.tvTitle = tvTitle;
                                                newBinding.selectedCountText = tvEmpty;
                                                binding = newBinding;
                                                // binding is stored before setContentView and before
                                                // any listener is attached, because every statement
                                                // below reaches the views through this field.
                                                setContentView(root);

                                                // Register back-press handling
                                                getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 10));

                                                // Back button click listener
                                                ((ImageView) binding.ivBack).setOnClickListener(new HideFolderActionListener(this, 5));

                                                // Extract album data from intent extras
                                                if (getIntent().getExtras() != null) {
                                                    // Everything from here to the select-all listener
                                                    // runs only when the intent carries extras; without
                                                    // them no fragment is added and the select, more and
                                                    // checkbox controls get no listeners, which leaves
                                                    // only back handling.
                                                    album = (Album) getIntent().getExtras().getParcelable("extra_album");

                                                    // Set click listeners for UI controls
                                                    ((ImageView) binding.ivSelect).setOnClickListener(this);
                                                    ((ImageView) binding.ivMore).setOnClickListener(this);

                                                    // Display album name
                                                    ((TextView) binding.tvTitle).setText(album.getName());

                                                    // Create and attach media list fragment for hidden album
                                                    String mediaType = SelectionState.TYPE_BOTH;
                                                    // The same album object goes into the fragment's
                                                    // arguments under the same "extra_album" key that
                                                    // the intent used, so the fragment reads it the same
                                                    // way this activity did.
                                                    Album currentAlbum = album;
                                                    Bundle arguments = new Bundle();
                                                    arguments.putParcelable("extra_album", currentAlbum);
                                                    mediaFragment = new HideMediaListFragment(mediaType, false);
                                                    mediaFragment.setArguments(arguments);
                                                    androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
                                                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                                                    // replace removes any fragment already in that
                                                    // container before adding this one; commit only
                                                    // schedules the transaction, so the fragment is not
                                                    // yet attached when onCreate returns.
                                                    transaction.replace(R.id.hide_lFragment, mediaFragment, "");
                                                    transaction.commit();

                                                    // Listener for "select all" checkbox
                                                    ((CheckBox) binding.selectAllCheckBox).setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
                                                }
                                                // The successful path ends here, so the throw below
                                                // is reached only when a lookup returned null.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name, so the exception message
        // identifies the view that is missing.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /*
    Handles button clicks for various UI actions:
     - Clear selection
     - Open overflow menu (more options)
    */
    @Override
    public void onClick(View v) {
        // Clear current selection if select button clicked
        if (v.getId() == R.id.select) {
            // mediaFragment is still null when the activity was created without extras, and in
            // that case the click does nothing.
            if (mediaFragment != null) {
                // SelectionState is static and shared, so it is cleared first and the fragment
                // then redraws from the emptied state; the reverse order would redraw the old
                // selection.
                SelectionState.clearState();
                mediaFragment.updateSelectionUi();
            }
        }

        // Show popup menu when "more" button clicked
        else if (v.getId() == R.id.btn_options) {
            ImageView more = (ImageView) binding.ivMore;

            // Dismiss any existing popup
            if (popupWindow != null && popupWindow.isShowing()) {
                // A popup that is still showing is dismissed before its reference is replaced, so
                // at most one options popup is on screen and the old one is not left open with no
                // reference.
                popupWindow.dismiss();
            }

            // Inflate popup layout
            DialogBinding popupView = DialogBinding.inflatePopup(LayoutInflater.from(this));

            // Create popup window
            popupWindow = new PopupWindow((RelativeLayout) popupView.root, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
            // These flags are set before showAsDropDown because changes to a popup that is already
            // showing only take effect after update(); focusable together with outside-touchable
            // lets a tap outside the popup or the back key close it.
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(more);  // Show below "more" button

            // Attach listeners to popup menu items
            ((TextView) popupView.title).setOnClickListener(new HideFolderActionListener(this, 0));
            ((TextView) popupView.message).setOnClickListener(new HideFolderActionListener(this, 1));
            ((TextView) popupView.cancel).setOnClickListener(new HideFolderActionListener(this, 2));
            ((TextView) popupView.option).setOnClickListener(new HideFolderActionListener(this, 3));
            ((TextView) popupView.confirm).setOnClickListener(new HideFolderActionListener(this, 4));
        }
    }
}
