/*
 * Shows a list of albums and acts on the one the user taps, with the behaviour set by the integer
 * extra "extra_action_picker" that onCreate stores in pickerAction. onCreate builds the view
 * binding, then setupTitle, showAlbumList and loadAlbums read that mode. AlbumScanner answers
 * through this activity's LoadListener methods, and onLoaded installs a MenuAdapter whose taps
 * reach onAlbumSelected. A tap either returns the album to the caller, opens
 * FolderDetailsPickerActivity (directly or through one of two result launchers), or, in mode 3,
 * toggles the album in the static selectedAlbums map. onResume reloads once whenever a shared
 * preference flag is set.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.R;

import app.action.DialogAction;
import app.ui2.MenuAdapter;
import app.ads.AdManager;
import app.album.AlbumScanner;
import callback.LoadListener;
import compat.ContextHolder;
import databinding.AlbumPickerBinding;
import app.dialog.DialogHelper;
import loader.AlbumItemsLoader;
import prefs.PrefsHelper;
import app.wrapper.MultiTypeWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AlbumPickerActivity extends ContextHolder implements LoadListener, View.OnClickListener {
    public AlbumPickerBinding binding;
    /**
     * Created anew by onLoaded for each non-empty album list, so it stays null until the first
     * such load; onAlbumSelected refreshes it after each multi-select toggle.
     */
    public MenuAdapter adapter;
    // Albums chosen in multi-select mode, keyed by album id
    public static LinkedHashMap selectedAlbums = new LinkedHashMap<>();

    /**
     * Mode from the launching intent, default 0. Values 1, 2, 7 and 8 return the tapped album as a
     * result; 5 and 6 open FolderDetailsPickerActivity and finish; 3 toggles selection; 4 and 9
     * open the details screen through hidePhotoLauncher; every other value, 0 included, goes
     * through pickImageLauncher.
     */
    public int pickerAction;

    /**
     * True only in mode 3; onLoaded copies it into the adapter's updating field, so it must be set
     * before a load completes.
     */
    public boolean multiSelect = false;
    /**
     * Registered in a field initializer so registration happens during construction, before the
     * activity reaches STARTED as the Activity Result API requires; used for modes 4 and 9.
     */
    public final ActivityResultLauncher hidePhotoLauncher = (ActivityResultLauncher) registerForActivityResult(new androidx.fragment.app.S_2(3), new androidx.core.app.n_2(this, 4));
    /**
     * Same registration timing; used by onAlbumSelected for any mode that no other branch handles.
     */
    public final ActivityResultLauncher pickImageLauncher = (ActivityResultLauncher) registerForActivityResult(new androidx.fragment.app.S_2(3), new MultiTypeWrapper(this, 29));

    /**
     * Every request is tagged with this class name and has this activity as listener; the only
     * argument that varies with the mode is the integer, 10 for mode 4, 11 for mode 9 and 0 for
     * all others.
     */
    public final void loadAlbums() {
        if (pickerAction == 4) {
            AlbumScanner.instance.requestLoad(AlbumPickerActivity.class.getName(), null, 10, this);
        } else if (pickerAction == 9) {
            AlbumScanner.instance.requestLoad(AlbumPickerActivity.class.getName(), null, 11, this);
        } else {
            AlbumScanner.instance.requestLoad(AlbumPickerActivity.class.getName(), null, 0, this);
        }
    }

    // Title text and the visibility of the done card depend on the picker action
    public void setupTitle() {
        // The subtitle comes straight from the "sub_title" extra in every mode.
        binding.subtitleText.setText(getIntent().getStringExtra("sub_title"));
        
        // Modes 3, 4, 5, 6 and 9 also hide the done card; a mode outside 0 to 9 changes neither
        // the title nor the card.
        if (pickerAction == 1 || pickerAction == 7 || pickerAction == 8) {
            ((TextView) binding.titleText).setText(2131886422);
        } else if (pickerAction == 2) {
            ((TextView) binding.titleText).setText(2131886191);
        } else if (pickerAction == 5 || pickerAction == 6) {
            ((TextView) binding.titleText).setText(2131886619);
            ((CardView) binding.doneCard).setVisibility(View.GONE);
        } else if (pickerAction == 0) {
            ((TextView) binding.titleText).setText(2131886616);
        } else if (pickerAction == 3) {
            ((TextView) binding.titleText).setText(2131886617);
            ((CardView) binding.doneCard).setVisibility(View.GONE);
        } else if (pickerAction == 4) {
            ((TextView) binding.titleText).setText(2131886619);
            ((CardView) binding.doneCard).setVisibility(View.GONE);
        } else if (pickerAction == 9) {
            ((TextView) binding.titleText).setText(2131886621);
            ((CardView) binding.doneCard).setVisibility(View.GONE);
        }
    }

    public void showAlbumList() {
        // Reset first so only mode 3 ends with multiSelect true; the list is then shown and the
        // empty layout hidden whatever the mode.
        multiSelect = false;
        if (pickerAction == 3) {
            multiSelect = true;
        }
        ((LinearLayout) binding.contentLayout).setVisibility(View.VISIBLE);
        ((LinearLayout) binding.emptyLayout).setVisibility(View.GONE);
    }

    public void registerBackCallback() {
        // Registered with this activity as lifecycle owner, so the callback follows its lifecycle
        // and is removed when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 1));
    }

    /**
     * Called for a tapped album; the branch depends only on pickerAction, and every branch except
     * mode 3 either finishes or starts another activity.
     */
    public void onAlbumSelected(Album album) {
        // Modes 5 and 6 pass the album and the caller's "extra_path_dst_album" extra on to
        // FolderDetailsPickerActivity and close this picker, so going back from there skips it.
        if (pickerAction == 6 || pickerAction == 5) {
            Intent intent = new Intent(this, FolderDetailsPickerActivity.class);
            intent.putExtra("extra_album", album);
            intent.putExtra("extra_path_dst_album", getIntent().getStringExtra("extra_path_dst_album"));
            startActivity(intent);
            finish();
        } else if (pickerAction == 1 || pickerAction == 2 || pickerAction == 7 || pickerAction == 8) {
            // Modes 1, 2, 7 and 8 send the mode back with the album; ImagePagerResultHandler acts
            // on 8, 2 and 1 when it is the receiving callback.
            Intent intent2 = new Intent();
            intent2.putExtra("extra_action_picker", pickerAction);
            intent2.putExtra("extra_album", album);
            // -1 is Activity.RESULT_OK.
            setResult(-1, intent2);
            finish();
        } else if (pickerAction == 3) {
            // Tapping an already selected album again removes it; LinkedHashMap keeps the
            // remaining picks in the order they were tapped.
            if (selectedAlbums.containsKey(album.getId())) {
                selectedAlbums.remove(album.getId());
            } else {
                selectedAlbums.put(album.getId(), album);
            }
            adapter.notifyDataSetChanged();
            // Title text by count: 0 formats the first string with "0", 1 formats it with "1", and
            // more than one switches to a second string, e.g. 3 picks format it with "3". The
            // action text uses one string while anything is selected and another when nothing is.
            String text = getString(2131886632, String.valueOf(0));
            
            int selectedCount = selectedAlbums.size();
            if (selectedCount > 0) {
                if (selectedAlbums.size() == 1) {
                    text = getString(2131886632, String.valueOf(1));
                } else if (selectedAlbums.size() > 1) {
                    text = getString(2131886495, String.valueOf(selectedCount));
                }
                binding.actionText.setText(getResources().getString(2131886112));
            } else {
                binding.actionText.setText(getResources().getString(2131886153));
            }
            ((TextView) binding.titleText).setText(text);

        } else if (pickerAction == 9 || pickerAction == 4) {
            // Modes 4 and 9 pass the mode number itself under "isShowOnlyImages", so the receiver
            // gets 4 or 9 as an int; this activity stays open to receive the result.
            Intent intent3 = new Intent(this, FolderDetailsPickerActivity.class);
            intent3.putExtra("extra_album", album);
            intent3.putExtra("isFromHidePhotoVideo", true);
            intent3.putExtra("isShowOnlyImages", pickerAction);
            this.hidePhotoLauncher.launch(intent3);
        } else {
            // Fallback, reached by mode 0 and any value not listed above.
            Intent intent5 = new Intent(this, FolderDetailsPickerActivity.class);
            intent5.putExtra("extra_album", album);
            intent5.putExtra("pick_image", true);
            this.pickImageLauncher.launch(intent5);
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Called after super, so it receives the activity once its base context is set.
        AlbumItemsLoader.attach(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131558430, null, false);
        // i holds the id of the view about to be checked; if any result is null the nested ifs
        // fall through and the exception at the end names that id.
        int i = R.id.btnBack;
        TextView btnBack = (TextView) com.bumptech.glide.d_2.l(R.id.btnBack, root);
        if (btnBack != null) {
            i = R.id.btnDone;
            CardView btnDone = (CardView) com.bumptech.glide.d_2.l(R.id.btnDone, root);
            if (btnDone != null) {
                i = R.id.done;
                TextView done = (TextView) com.bumptech.glide.d_2.l(R.id.done, root);
                if (done != null) {
                    i = R.id.includeAdLayoutBanner;
                    View includeAdLayoutBanner = com.bumptech.glide.d_2.l(R.id.includeAdLayoutBanner, root);
                    if (includeAdLayoutBanner != null) {
                        AdManager banner = AdManager.bind(includeAdLayoutBanner);
                        i = R.id.layoutContent;
                        LinearLayout layoutContent = (LinearLayout) com.bumptech.glide.d_2.l(R.id.layoutContent, root);
                        if (layoutContent != null) {
                            i = R.id.layoutEmpty;
                            LinearLayout layoutEmpty = (LinearLayout) com.bumptech.glide.d_2.l(R.id.layoutEmpty, root);
                            if (layoutEmpty != null) {
                                i = R.id.ln_title_layout;
                                RelativeLayout lnTitleLayout = (RelativeLayout) com.bumptech.glide.d_2.l(R.id.ln_title_layout, root);
                                if (lnTitleLayout != null) {
                                    i = R.id.rvListAlbum;
                                    RecyclerView rvListAlbum = (RecyclerView) com.bumptech.glide.d_2.l(R.id.rvListAlbum, root);
                                    if (rvListAlbum != null) {
                                        i = R.id.txtEmpty;
                                        TextView txtEmpty = (TextView) com.bumptech.glide.d_2.l(R.id.txtEmpty, root);
                                        if (txtEmpty != null) {
                                            i = R.id.txtEmptyDesc;
                                            TextView txtEmptyDesc = (TextView) com.bumptech.glide.d_2.l(R.id.txtEmptyDesc, root);
                                            if (txtEmptyDesc != null) {
                                                i = R.id.txtTitle;
                                                TextView txtTitle = (TextView) com.bumptech.glide.d_2.l(R.id.txtTitle, root);
                                                if (txtTitle != null) {
                                                    LinearLayout rootLayout = (LinearLayout) root;
                                                    this.binding = new AlbumPickerBinding(rootLayout, btnBack, btnDone, done, banner, layoutContent, layoutEmpty, lnTitleLayout, rvListAlbum, txtEmpty, txtEmptyDesc, txtTitle);
                                                    setContentView(rootLayout);
                                                    btnBack.setOnClickListener(this);
                                                    btnDone.setOnClickListener(this);
                                                    // -1 for both sizes is MATCH_PARENT, so the window
                                                    // fills the screen; the background drawable is
                                                    // removed and a touch outside does not finish the
                                                    // activity.
                                                    getWindow().setLayout(-1, -1);
                                                    getWindow().setBackgroundDrawable(null);
                                                    setFinishOnTouchOutside(false);
                                                    // pickerAction must be read before the calls below,
                                                    // which all branch on it. selectedAlbums is static
                                                    // and outlives the instance, so it is replaced here
                                                    // to drop picks left from an earlier picker.
                                                    this.pickerAction = getIntent().getIntExtra("extra_action_picker", 0);
                                                    AlbumPickerActivity.selectedAlbums = new LinkedHashMap<>();
                                                    registerBackCallback();
                                                    setupTitle();
                                                    // showAlbumList sets multiSelect before loadAlbums
                                                    // starts a load whose onLoaded copies that flag into
                                                    // the adapter.
                                                    showAlbumList();
                                                    loadAlbums();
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
        }
        // Reached only when one of the checks above found null; the name comes from the id last
        // stored in i.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one setting of it triggers a single reload
        // rather than one on every resume.
        if (PrefsHelper.getBoolean(this, "KEY_PREF_CHANGE_NEW_FOLDER_DATA")) {
            PrefsHelper.edit(this).putBoolean("KEY_PREF_CHANGE_NEW_FOLDER_DATA", false).apply();
            loadAlbums();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btnDone) {
            // Done shows a dialog with two strings and a DialogAction built with this activity and
            // 29.
            DialogHelper.getInstance().showStorageDialog(this, getString(2131886195), getString(2131886194), new DialogAction((Object) this, 29));
        } else if (id == R.id.btnBack) {
            // In mode 3, back finishes with RESULT_OK and an empty intent only if something is
            // selected, leaving the picks in the static selectedAlbums. With nothing selected, or
            // in any other mode, it runs the normal back dispatch, which includes the callback
            // from registerBackCallback.
            if (pickerAction == 3) {
                if (!selectedAlbums.isEmpty()) {
                    Intent intent = new Intent();
                    this.setResult(RESULT_OK, intent);
                    this.finish();
                } else {
                    getOnBackPressedDispatcher().onBackPressed();
                }
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }

    @Override
    public final void showLoading() {
        binding.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoaded(ArrayList arrayList) {
        // A null list is ignored, so the progress view keeps its state; an empty list shows the
        // empty state instead of installing an adapter.
        if (arrayList != null) {
            if (!arrayList.isEmpty()) {
                ((RecyclerView) binding.albumList).setLayoutManager(new LinearLayoutManager(this, 1, false));
                // The list uses a vertical, non-reversed layout manager; the adapter gets this
                // activity as both checkedItem and presenter, plus the multi-select flag as it
                // stands at this moment.
                MenuAdapter albumAdapter = new MenuAdapter();
                albumAdapter.items = arrayList;
                albumAdapter.checkedItem = this;
                albumAdapter.presenter = this;
                albumAdapter.updating = multiSelect;
                adapter = albumAdapter;
                ((RecyclerView) binding.albumList).setAdapter(albumAdapter);
                ((LinearLayout) ((AdManager) binding.emptyState).container).setVisibility(View.GONE);
            } else {
                ((LinearLayout) ((AdManager) binding.emptyState).container).setVisibility(View.VISIBLE);
                ((ImageView) ((AdManager) binding.emptyState).iconView).setImageResource(2131231170);
                ((TextView) ((AdManager) binding.emptyState).messageText).setText(getString(2131886663));
            }
            // Hidden for empty and non-empty lists alike.
            binding.progressView.setVisibility(View.GONE);
        }
    }
}
