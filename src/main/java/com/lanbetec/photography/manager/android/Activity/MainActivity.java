/*
 * Runs the app's main screen: a drawer layout whose content area swaps between a folder list, an
 * album view and a lock view, plus a side menu that opens other screens. onCreate inflates the
 * layout, checks each required view, builds the two binding objects, sets the content view and
 * creates the update helper. When AlbumFiles.hasAccess allows, it then calls setupViews, which
 * starts billing and attaches this activity as the click listener. onClick dispatches every tab
 * and menu tap by view id, and the show methods replace the fragment in the shared container while
 * showPanel and selectTab keep the headers and tab highlighting in step. onResume and onDestroy
 * work with the update client, and onResume posts a delayed task while access exists but
 * billingReady is still false.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import billing.BillingClient;
import billing.BillingClientBuilder;
import billing.ProductQueryBuilder;
import intents.IntentBundlePair;
import cache.AlbumCache;
import app.gesture.TypedWrapper;
import androidx.core.content.ContextCompat;
import settings.SettingsDefault;
import app.config.MediaDatabase;
import databinding.ContentBinding;
import databinding.ContentLayoutBinding;
import dialog.InfoDialogFragment;
import app.sticker.StickerFactory;
import app.folder.AlbumFragment;
import app.folder.AlbumPickerResultHandler;
import app.folder.FolderFragment;
import app.folder.LockFragment;
import app.files.AlbumFiles;
import prefs.PrefsHelper;
import app.pager.TaskRunnable;
import tabs.CustomTabsBuilder;
import app.dialog.SelectionState;
import app.dialog.SuccessListener;
import app.dialog.SwitchTask;
import app.task.MessageTask;
import app.manager.AdManager;
import app.wrapper.MultiTypeWrapper;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.Utils.View.SquareImageView_Vertical;

import java.util.ArrayList;

/**
 * Acts as the single click listener for every tab and drawer entry, so onClick must tell them
 * apart by view id alone; a view wired to this listener with no matching case falls to default and
 * does nothing.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_MODE = 0;
    /**
     * These three hold the latest fragment instances created by the show methods and by the lock
     * branch of onClick. Each show creates a new instance and overwrites the field, so after back
     * navigation a field can point at an instance that is no longer on screen; showPanel checks
     * isFragmentActive before using folderFragment.
     */
    public AlbumFragment albumFragment;
    public FolderFragment folderFragment;
    public LockFragment hideFragment;

    /**
     * Assigned in onCreate only after every required view was found; all other methods read it
     * without null checks, so they rely on onCreate having finished normally.
     */
    public ContentBinding binding;
    /**
     * Registered in a field initializer so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires; the lock branch of
     * onClick launches the security question and password setup screens through it, so their
     * results reach the callback given here.
     */
    public final ActivityResultLauncher securityLauncher = registerForActivityResult(new androidx.fragment.app.S_2(3), new PurchaseFlowCallback(this));
    /**
     * Created in onCreate; onResume, onDestroy and onActivityResult read its updateClient and
     * listener directly, so they depend on onCreate having set it.
     */
    public AdManager updateManager;
    /**
     * Built and connected only in setupViews; purchaseLifetime calls it without its own check, so
     * purchases depend on setupViews having run.
     */
    public BillingClient billingClient;
    /**
     * Set to true in setupViews right after the billing connection is started; onResume reads it
     * to decide whether to post its delayed task.
     */
    public boolean billingReady = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // OR-ing the new flags onto the current visibility keeps whatever flags the decor view
            // already has; an exception here is printed and layout setup continues.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Inflated with no parent and without attaching; the root is later cast to RelativeLayout
        // for the binding and passed to setContentView.
        View inflate = getLayoutInflater().inflate(2131558443, null, false);
        // Required views are looked up one by one; the id of the first missing one is reported.
        int missingId = 2131362105;
        // missingId is reassigned before each lookup, so when a result is null it already holds
        // the id of the view that failed. A null exits the nested ifs, and failures among the
        // outer views fall through to the throw at the end of the method. Example: if the lookup
        // for 2131362339 returns null, missingId holds 2131362339 and the exception names that
        // resource.
        DrawerLayout drawerLayout = (DrawerLayout) com.bumptech.glide.d_2.l(2131362105, inflate);
        // Labeled so that a failure among the root-level views checked after the content binding
        // is built can break straight to the final throw, skipping the throw that reports
        // drawer-content children.
        rootViews: {
            if (drawerLayout != null) {
                missingId = 2131362246;
                // Checked for presence only; this view is neither stored nor passed to either
                // binding, but its absence still aborts onCreate.
                if ((ImageView) com.bumptech.glide.d_2.l(2131362246, inflate) != null) {
                    missingId = 2131362309;
                    LinearLayout menuDocViewer = (LinearLayout) com.bumptech.glide.d_2.l(2131362309, inflate);
                    if (menuDocViewer != null) {
                        missingId = 2131362317;
                        LinearLayout menuRecoverMedia = (LinearLayout) com.bumptech.glide.d_2.l(2131362317, inflate);
                        if (menuRecoverMedia != null) {
                            missingId = 2131362318;
                            LinearLayout menuFavoriteMedia = (LinearLayout) com.bumptech.glide.d_2.l(2131362318, inflate);
                            if (menuFavoriteMedia != null) {
                                missingId = 2131362319;
                                LinearLayout menuScanDuplicate = (LinearLayout) com.bumptech.glide.d_2.l(2131362319, inflate);
                                if (menuScanDuplicate != null) {
                                    missingId = 2131362322;
                                    LinearLayout menuFeedback = (LinearLayout) com.bumptech.glide.d_2.l(2131362322, inflate);
                                    if (menuFeedback != null) {
                                        missingId = 2131362323;
                                        LinearLayout menuHideMedia = (LinearLayout) com.bumptech.glide.d_2.l(2131362323, inflate);
                                        if (menuHideMedia != null) {
                                            missingId = 2131362327;
                                            // Children from here on are looked up inside
                                            // drawerContent, not inflate, and their ids go into
                                            // missingChildId, so a failure among them is reported
                                            // through drawerContent's resources by the inner
                                            // throw.
                                            View drawerContent = com.bumptech.glide.d_2.l(2131362327, inflate);
                                            if (drawerContent != null) {
                                                int missingChildId = 2131361934;
                                                ImageView image1934 = (ImageView) com.bumptech.glide.d_2.l(2131361934, drawerContent);
                                                if (image1934 != null) {
                                                missingChildId = 2131361935;
                                                ImageView image1935 = (ImageView) com.bumptech.glide.d_2.l(2131361935, drawerContent);
                                                if (image1935 != null) {
                                                missingChildId = 2131361942;
                                                ImageView image1942 = (ImageView) com.bumptech.glide.d_2.l(2131361942, drawerContent);
                                                if (image1942 != null) {
                                                missingChildId = 2131361943;
                                                ImageView image1943 = (ImageView) com.bumptech.glide.d_2.l(2131361943, drawerContent);
                                                if (image1943 != null) {
                                                missingChildId = 2131361956;
                                                LinearLayout btnHome = (LinearLayout) com.bumptech.glide.d_2.l(2131361956, drawerContent);
                                                if (btnHome != null) {
                                                missingChildId = 2131361959;
                                                LinearLayout btnLock = (LinearLayout) com.bumptech.glide.d_2.l(2131361959, drawerContent);
                                                if (btnLock != null) {
                                                missingChildId = 2131361965;
                                                ImageView image1965 = (ImageView) com.bumptech.glide.d_2.l(2131361965, drawerContent);
                                                if (image1965 != null) {
                                                missingChildId = 2131361966;
                                                ImageView image1966 = (ImageView) com.bumptech.glide.d_2.l(2131361966, drawerContent);
                                                if (image1966 != null) {
                                                missingChildId = 2131361967;
                                                ImageView image1967 = (ImageView) com.bumptech.glide.d_2.l(2131361967, drawerContent);
                                                if (image1967 != null) {
                                                missingChildId = 2131361968;
                                                ImageView image1968 = (ImageView) com.bumptech.glide.d_2.l(2131361968, drawerContent);
                                                if (image1968 != null) {
                                                missingChildId = 2131361978;
                                                ImageView image1978 = (ImageView) com.bumptech.glide.d_2.l(2131361978, drawerContent);
                                                if (image1978 != null) {
                                                missingChildId = 2131361979;
                                                ImageView image1979 = (ImageView) com.bumptech.glide.d_2.l(2131361979, drawerContent);
                                                if (image1979 != null) {
                                                missingChildId = 2131361980;
                                                ImageView image1980 = (ImageView) com.bumptech.glide.d_2.l(2131361980, drawerContent);
                                                if (image1980 != null) {
                                                missingChildId = 2131361983;
                                                LinearLayout btnPhotos = (LinearLayout) com.bumptech.glide.d_2.l(2131361983, drawerContent);
                                                if (btnPhotos != null) {
                                                missingChildId = 2131361984;
                                                ImageView image1984 = (ImageView) com.bumptech.glide.d_2.l(2131361984, drawerContent);
                                                if (image1984 != null) {
                                                missingChildId = 2131361986;
                                                ImageView imgPro = (ImageView) com.bumptech.glide.d_2.l(2131361986, drawerContent);
                                                if (imgPro != null) {
                                                missingChildId = 2131361994;
                                                ImageView image1994 = (ImageView) com.bumptech.glide.d_2.l(2131361994, drawerContent);
                                                if (image1994 != null) {
                                                missingChildId = 2131362007;
                                                ImageView image2007 = (ImageView) com.bumptech.glide.d_2.l(2131362007, drawerContent);
                                                if (image2007 != null) {
                                                missingChildId = 2131362009;
                                                LinearLayout btnVideos = (LinearLayout) com.bumptech.glide.d_2.l(2131362009, drawerContent);
                                                if (btnVideos != null) {
                                                missingChildId = 2131362033;
                                                CheckBox checkBox = (CheckBox) com.bumptech.glide.d_2.l(2131362033, drawerContent);
                                                if (checkBox != null) {
                                                missingChildId = 2131362060;
                                                FrameLayout fragmentContainer = (FrameLayout) com.bumptech.glide.d_2.l(2131362060, drawerContent);
                                                if (fragmentContainer != null) {
                                                missingChildId = 2131362255;
                                                SquareImageView_Vertical tabHome = (SquareImageView_Vertical) com.bumptech.glide.d_2.l(2131362255, drawerContent);
                                                if (tabHome != null) {
                                                missingChildId = 2131362257;
                                                SquareImageView_Vertical tabLock = (SquareImageView_Vertical) com.bumptech.glide.d_2.l(2131362257, drawerContent);
                                                if (tabLock != null) {
                                                missingChildId = 2131362267;
                                                SquareImageView_Vertical tabPhotos = (SquareImageView_Vertical) com.bumptech.glide.d_2.l(2131362267, drawerContent);
                                                if (tabPhotos != null) {
                                                missingChildId = 2131362276;
                                                SquareImageView_Vertical tabVideos = (SquareImageView_Vertical) com.bumptech.glide.d_2.l(2131362276, drawerContent);
                                                if (tabVideos != null) {
                                                missingChildId = 2131362312;
                                                LinearLayout placeholderLayout = (LinearLayout) com.bumptech.glide.d_2.l(2131362312, drawerContent);
                                                if (placeholderLayout != null) {
                                                LinearLayout contentRoot = (LinearLayout) drawerContent;
                                                missingChildId = 2131362352;
                                                LinearLayout layout2352 = (LinearLayout) com.bumptech.glide.d_2.l(2131362352, drawerContent);
                                                if (layout2352 != null) {
                                                missingChildId = 2131362353;
                                                LinearLayout layout2353 = (LinearLayout) com.bumptech.glide.d_2.l(2131362353, drawerContent);
                                                if (layout2353 != null) {
                                                missingChildId = 2131362354;
                                                LinearLayout layout2354 = (LinearLayout) com.bumptech.glide.d_2.l(2131362354, drawerContent);
                                                if (layout2354 != null) {
                                                missingChildId = 2131362355;
                                                LinearLayout layout2355 = (LinearLayout) com.bumptech.glide.d_2.l(2131362355, drawerContent);
                                                if (layout2355 != null) {
                                                missingChildId = 2131362371;
                                                View bannerView = com.bumptech.glide.d_2.l(2131362371, drawerContent);
                                                if (bannerView != null) {
                                                // The banner view is cast to LinearLayout and
                                                // wrapped; onCreate later reaches it again through
                                                // bannerHolder.target to test its visibility and
                                                // hand it to showBanner.
                                                LinearLayout bannerLayout = (LinearLayout) bannerView;
                                                TypedWrapper bannerHolder = new TypedWrapper(bannerLayout, 19);
                                                missingChildId = 2131362704;
                                                RelativeLayout headerFolders = (RelativeLayout) com.bumptech.glide.d_2.l(2131362704, drawerContent);
                                                if (headerFolders != null) {
                                                missingChildId = 2131362705;
                                                RelativeLayout headerLock = (RelativeLayout) com.bumptech.glide.d_2.l(2131362705, drawerContent);
                                                if (headerLock != null) {
                                                missingChildId = 2131362706;
                                                RelativeLayout headerAlbum = (RelativeLayout) com.bumptech.glide.d_2.l(2131362706, drawerContent);
                                                if (headerAlbum != null) {
                                                missingChildId = 2131362751;
                                                TextView txtHome = (TextView) com.bumptech.glide.d_2.l(2131362751, drawerContent);
                                                if (txtHome != null) {
                                                missingChildId = 2131362753;
                                                TextView txtLock = (TextView) com.bumptech.glide.d_2.l(2131362753, drawerContent);
                                                if (txtLock != null) {
                                                missingChildId = 2131362763;
                                                TextView txtPhotos = (TextView) com.bumptech.glide.d_2.l(2131362763, drawerContent);
                                                if (txtPhotos != null) {
                                                missingChildId = 2131362771;
                                                TextView text2771 = (TextView) com.bumptech.glide.d_2.l(2131362771, drawerContent);
                                                if (text2771 != null) {
                                                missingChildId = 2131362772;
                                                TextView text2772 = (TextView) com.bumptech.glide.d_2.l(2131362772, drawerContent);
                                                if (text2772 != null) {
                                                missingChildId = 2131362775;
                                                TextView text2775 = (TextView) com.bumptech.glide.d_2.l(2131362775, drawerContent);
                                                if (text2775 != null) {
                                                missingChildId = 2131362776;
                                                TextView text2776 = (TextView) com.bumptech.glide.d_2.l(2131362776, drawerContent);
                                                if (text2776 != null) {
                                                missingChildId = 2131362777;
                                                TextView text2777 = (TextView) com.bumptech.glide.d_2.l(2131362777, drawerContent);
                                                if (text2777 != null) {
                                                missingChildId = 2131362780;
                                                // Presence check only, like the earlier unstored
                                                // lookups; the view is not kept.
                                                if ((TextView) com.bumptech.glide.d_2.l(2131362780, drawerContent) != null) {
                                                missingChildId = 2131362783;
                                                TextView txtVideos = (TextView) com.bumptech.glide.d_2.l(2131362783, drawerContent);
                                                if (txtVideos != null) {
                                                    // Every child found above goes into the content
                                                    // binding in this exact argument order, so any
                                                    // change to the ContentLayoutBinding constructor has
                                                    // to be matched here argument by argument.
                                                    ContentLayoutBinding content = new ContentLayoutBinding(image1934, image1935, image1942,
                                                            image1943, btnHome, btnLock, image1965, image1966,
                                                            image1967, image1968, image1978, image1979, image1980,
                                                            btnPhotos, image1984, imgPro, image1994, image2007,
                                                            btnVideos, checkBox, fragmentContainer, tabHome,
                                                            tabLock, tabPhotos, tabVideos,
                                                            placeholderLayout, layout2352, layout2353, layout2354,
                                                            layout2355, bannerHolder, headerFolders, headerLock,
                                                            headerAlbum, txtHome, txtLock, txtPhotos,
                                                            text2771, text2772, text2775, text2776, text2777,
                                                            txtVideos);
                                                    // Back at the root level: the remaining menu and
                                                    // text views are looked up in inflate again, and
                                                    // failures from here on are tracked in missingId
                                                    // rather than missingChildId.
                                                    missingId = 2131362336;
                                                    LinearLayout menuPlaces = (LinearLayout) com.bumptech.glide.d_2.l(2131362336, inflate);
                                                    if (menuPlaces != null) {
                                                    missingId = 2131362338;
                                                    LinearLayout menuWebsite = (LinearLayout) com.bumptech.glide.d_2.l(2131362338, inflate);
                                                    if (menuWebsite != null) {
                                                    missingId = 2131362339;
                                                    LinearLayout menuRate = (LinearLayout) com.bumptech.glide.d_2.l(2131362339, inflate);
                                                    if (menuRate != null) {
                                                    missingId = 2131362340;
                                                    LinearLayout menuPurchase = (LinearLayout) com.bumptech.glide.d_2.l(2131362340, inflate);
                                                    if (menuPurchase != null) {
                                                    missingId = 2131362343;
                                                    LinearLayout menuChangeLanguage = (LinearLayout) com.bumptech.glide.d_2.l(2131362343, inflate);
                                                    if (menuChangeLanguage != null) {
                                                    missingId = 2131362345;
                                                    LinearLayout menuSettings = (LinearLayout) com.bumptech.glide.d_2.l(2131362345, inflate);
                                                    if (menuSettings != null) {
                                                    missingId = 2131362346;
                                                    LinearLayout menuShare = (LinearLayout) com.bumptech.glide.d_2.l(2131362346, inflate);
                                                    if (menuShare != null) {
                                                    missingId = 2131362350;
                                                    // Presence check only; the view is not stored in the
                                                    // binding.
                                                    if ((LinearLayout) com.bumptech.glide.d_2.l(2131362350, inflate) != null) {
                                                    missingId = 2131362357;
                                                    LinearLayout menuRecycleBin = (LinearLayout) com.bumptech.glide.d_2.l(2131362357, inflate);
                                                    if (menuRecycleBin != null) {
                                                    missingId = 2131362359;
                                                    LinearLayout layoutPro = (LinearLayout) com.bumptech.glide.d_2.l(2131362359, inflate);
                                                    if (layoutPro != null) {
                                                    // The inflated root becomes binding.root through
                                                    // this cast; a root of any other type would throw
                                                    // ClassCastException here instead of the
                                                    // missing-view exception.
                                                    RelativeLayout rootLayout = (RelativeLayout) inflate;
                                                    missingId = 2131362652;
                                                    Switch switchDarkTheme = (Switch) com.bumptech.glide.d_2.l(2131362652, inflate);
                                                    if (switchDarkTheme != null) {
                                                    missingId = 2131362745;
                                                    if ((TextView) com.bumptech.glide.d_2.l(2131362745, inflate) != null) {
                                                    missingId = 2131362747;
                                                    if ((TextView) com.bumptech.glide.d_2.l(2131362747, inflate) != null) {
                                                    missingId = 2131362752;
                                                    TextView text2752 = (TextView) com.bumptech.glide.d_2.l(2131362752, inflate);
                                                    if (text2752 != null) {
                                                    missingId = 2131362764;
                                                    TextView txtFolderCount = (TextView) com.bumptech.glide.d_2.l(2131362764, inflate);
                                                    if (txtFolderCount != null) {
                                                    missingId = 2131362784;
                                                    TextView txtAlbumCount = (TextView) com.bumptech.glide.d_2.l(2131362784, inflate);
                                                    if (txtAlbumCount != null) {
                                                        // Only reached when every lookup above succeeded;
                                                        // the binding is assigned before setContentView and
                                                        // before anything else in the class reads it.
                                                        binding = new ContentBinding(rootLayout, drawerLayout, menuDocViewer,
                                                                menuRecoverMedia, menuFavoriteMedia, menuScanDuplicate, menuFeedback,
                                                                menuHideMedia, content, menuPlaces, menuWebsite,
                                                                menuRate, menuPurchase, menuChangeLanguage, menuSettings,
                                                                menuShare, menuRecycleBin, layoutPro, switchDarkTheme, text2752,
                                                                txtFolderCount, txtAlbumCount);
                                                        setContentView(binding.root);
                                                        // The update helper is created after the content
                                                        // view is set and immediately asked to check for an
                                                        // update; onResume and onDestroy later use the same
                                                        // instance.
                                                        updateManager = new AdManager(this);
                                                        updateManager.checkUpdate();
                                                        // The banner is requested only while its holder is
                                                        // not already VISIBLE, so a holder that is already
                                                        // showing is left as it is.
                                                        if (((LinearLayout) binding.content.bannerHolder.target).getVisibility() != View.VISIBLE) {
                                                            MyApplication.getInstance().showBanner(this, (LinearLayout) binding.content.bannerHolder.target);
                                                        }
                                                        // Without access, setupViews is skipped: no
                                                        // listeners are attached, billingClient stays null
                                                        // and billingReady stays false, and onResume shows
                                                        // the info dialog instead.
                                                        if (AlbumFiles.hasAccess(this)) {
                                                            setupViews();
                                                        }
                                                        // Registers a back-press callback tied to this
                                                        // activity's lifecycle; the return that follows
                                                        // keeps a fully built screen from reaching either
                                                        // throw below.
                                                        getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 13));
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
                                                    }
                                                    }
                                                    }
                                                    }
                                                    }
                                                    // Reached when a root-level view checked after the
                                                    // content binding is missing; leaving the labeled
                                                    // block sends control to the final throw, which
                                                    // reports missingId, not missingChildId.
                                                    break rootViews;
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
                                                // Reached when a drawer-content child is missing;
                                                // getResourceName turns the stored id into its
                                                // resource name for the exception message.
                                                throw new NullPointerException("Missing required view with ID: ".concat(drawerContent.getResources().getResourceName(missingChildId)));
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
        // Reached when a root-level view is missing; if drawerLayout itself was null, missingId
        // still holds the first id assigned, 2131362105.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Returns true only when every check passes: the fragment is non-null, has an activity, is
     * added, is neither detached nor being removed, has a created view and is visible. A fragment
     * replaced in the container and kept only on the back stack is no longer added, so it returns
     * false.
     */
    public static boolean isFragmentActive(Fragment fragment) {
        return fragment != null &&
                fragment.getActivity() != null &&
                fragment.isAdded() &&
                !fragment.isDetached() &&
                !fragment.isRemoving() &&
                fragment.getView() != null &&
                fragment.isVisible();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Asks the update client for update info on every resume and hands a successful result to
        // a SuccessListener bound to the update helper; skipped when the helper has no client.
        AdManager appUpdateManager = updateManager;
        AppUpdateManager appUpdateManager2 = appUpdateManager.updateClient;
        if (appUpdateManager2 != null)
        {
            appUpdateManager2.getAppUpdateInfo().addOnSuccessListener(new SuccessListener(appUpdateManager, 1));
        }
        if (AlbumFiles.hasAccess(this)) {
         // With access but billing not yet started, posts a task 500 ms later on a Handler for the
         // current thread's looper. setupViews sets billingReady, so once it has run, later
         // resumes stop posting.
         if (!billingReady)
          {
              new Handler().postDelayed(new TaskRunnable(this, 17), 500L);
          }
        } else if (!isFinishing() && !isDestroyed()) {
            // Without access, a new non-cancelable info dialog is shown on every resume, but only
            // while the activity is neither finishing nor destroyed, so no dialog is attached to
            // an activity being torn down.
            androidx.fragment.app.DialogFragment notificationDialog = new InfoDialogFragment(this);
            notificationDialog.setCancelable(false);
            notificationDialog.show(getSupportFragmentManager(), "");
        }

        // The recycle bin entry's visibility is re-read from the preference on every resume, so a
        // change made on another screen takes effect when the user comes back.
        if (PrefsHelper.isRecycleBinVisible(this)) {
            binding.menuRecycleBin.setVisibility(View.VISIBLE);
        } else {
            binding.menuRecycleBin.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        // The listener is unregistered before super.onDestroy().
        AdManager appUpdateManager = updateManager;
        // Unregistering the install-state listener stops the update client from calling into this
        // activity after it is gone; like onResume, this is skipped when the helper has no client.
        AppUpdateManager appUpdateManager2 = appUpdateManager.updateClient;
        if (appUpdateManager2 != null) {
            InstallStateUpdatedListener stateListener = appUpdateManager.listener;
            appUpdateManager2.unregisterListener(stateListener);
        }
        super.onDestroy();
    }

    public final void setupViews() {
        // The builder receives its settings and purchase listener before build(); the client then
        // connects with a handler bound to this activity.
        BillingClientBuilder builder = new BillingClientBuilder(this);
        builder.settings = new SettingsDefault(3);
        builder.listener = new androidx.core.app.n_2(this, 10);
        billingClient = builder.build();
        ActivityActionHandler activityActionHandler = new ActivityActionHandler(this, 2);
        billingClient.startConnection(activityActionHandler);
        // The flag is set as soon as startConnection returns, not when the connection completes,
        // so it means setup has run rather than that billing is connected.
        billingReady = true;
        // Runs a SwitchTask bound to this activity through the StickerFactory singleton each time
        // setupViews is called.
        StickerFactory.getInstance().executeTask(new SwitchTask(this, 0));
        if (MyApplication.getInstance().isPremiumUser()) {
            // Already purchased: hide the upgrade entries
            binding.content.imgPro.setVisibility(View.GONE);
            // All three upgrade entries are hidden together, so premium users see none of them.
            binding.menuPurchase.setVisibility(View.GONE);
            binding.layoutPro.setVisibility(View.GONE);
        } else {
            // Non-premium: the upgrade image is loaded through Glide with the application context,
            // so the request is not tied to this activity's lifecycle; then all three upgrade
            // entries are shown.
            com.bumptech.glide.Glide.with(getApplicationContext()).load(2131231289).into(binding.content.imgPro);
            binding.content.imgPro.setVisibility(View.VISIBLE);
            binding.menuPurchase.setVisibility(View.VISIBLE);
            binding.layoutPro.setVisibility(View.VISIBLE);
        }
        // Every tab and drawer entry uses this activity as its listener; onClick tells them apart
        // by view id.
        binding.content.btnHome.setOnClickListener(this);
        binding.content.btnPhotos.setOnClickListener(this);
        binding.content.btnVideos.setOnClickListener(this);
        binding.content.btnLock.setOnClickListener(this);
        binding.content.imgPro.setOnClickListener(this);
        // The start state is the home tab highlighted with a new folder fragment in the container,
        // the same result as tapping the home tab.
        selectTab(binding.content.tabHome, binding.content.txtHome);
        showFolderFragment();

        binding.menuPurchase.setOnClickListener(this);
        binding.menuHideMedia.setOnClickListener(this);
        binding.menuScanDuplicate.setOnClickListener(this);
        binding.menuPlaces.setOnClickListener(this);
        binding.menuFavoriteMedia.setOnClickListener(this);
        binding.menuChangeLanguage.setOnClickListener(this);
        binding.menuFeedback.setOnClickListener(this);
        binding.menuRate.setOnClickListener(this);
        binding.menuShare.setOnClickListener(this);
        binding.menuSettings.setOnClickListener(this);
        binding.menuRecycleBin.setOnClickListener(this);
        binding.menuDocViewer.setOnClickListener(this);
        binding.menuRecoverMedia.setOnClickListener(this);
        // The website entry is made visible here, while the other entries keep the visibility they
        // already have.
        binding.menuWebsite.setVisibility(View.VISIBLE);
        binding.menuWebsite.setOnClickListener(this);
        // The switch starts from the DarkTheme flag in the Gallery preferences, false when the key
        // is absent; the listener is attached after setChecked, so setting the initial state does
        // not trigger it.
        binding.switchDarkTheme.setChecked(MyApplication.getInstance().context.getSharedPreferences("Gallery", MODE_PRIVATE).getBoolean("DarkTheme", false));
        binding.switchDarkTheme.setOnCheckedChangeListener(new CheckedChangeListener(this, 4));
    }

    /**
     * Builds a one-product query for the lifetime in-app item, wraps the list through TypedWrapper
     * and hands it to billingClient.queryProductDetails with a PurchaseFlowCallback bound to this
     * activity; billingClient is assigned only in setupViews.
     */
    public final void purchaseLifetime() {
        ArrayList productList = new ArrayList<>();
        ProductQueryBuilder productQueryBuilder = new ProductQueryBuilder();
        productQueryBuilder.productId = "gallery_lifetime";
        productQueryBuilder.productType = "inapp";
        productList.add(productQueryBuilder.build());
        TypedWrapper typedWrapper = new TypedWrapper(14, false);
        typedWrapper.setProductList(productList);
        MultiTypeWrapper queryProductDetailsParams = typedWrapper.build();
        billingClient.queryProductDetails(queryProductDetailsParams, new PurchaseFlowCallback(this));
    }

    public final void closeDrawerIfOpen() {
        // Closes the drawers only when the drawer at this gravity is open, so calling it with the
        // drawer shut does nothing; most menu cases in onClick call it first.
        if (binding.drawerLayout.isDrawerOpen(8388611)) {
           binding.drawerLayout.closeDrawers();
        }
    }

    /**
     * Clears the selected state of all four tab images and hides all four labels, then selects the
     * given image and shows the given label. Example: selectTab(tabVideos, txtVideos) leaves only
     * the video tab selected and only its label visible.
     */
    public final void selectTab(SquareImageView_Vertical imageView2, TextView textView) {
        binding.content.tabHome.setSelected(false);
        binding.content.tabPhotos.setSelected(false);
        binding.content.tabVideos.setSelected(false);
        binding.content.tabLock.setSelected(false);

        binding.content.txtHome.setVisibility(View.GONE);
        binding.content.txtPhotos.setVisibility(View.GONE);
        binding.content.txtVideos.setVisibility(View.GONE);
        binding.content.txtLock.setVisibility(View.GONE);

        imageView2.setSelected(true);
        textView.setVisibility(View.VISIBLE);
    }

    public final void closeDrawer() {
        DrawerLayout drawerLayout = binding.drawerLayout;
        drawerLayout.openDrawer(8388611);
    }

    /**
     * The Boolean is unboxed in the test, so a null argument throws NullPointerException; false
     * uses GONE, so the placeholder also takes no layout space.
     */
    public final void setPlaceholderVisible(Boolean isShow) {
        if (isShow) {
            binding.content.placeholderLayout.setVisibility(View.VISIBLE);
        } else {
            binding.content.placeholderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each call switches the header to the folder panel, builds a new FolderFragment with isFrom
     * set to Home, writes the refresh flag and swaps the fragment into the shared container under
     * FOLDER_FRAGMENT. Each call also adds a back-stack entry, so repeated home taps stack
     * entries.
     */
    public final void showFolderFragment() {
        showPanel(0);
        Bundle bundle = new Bundle();
        bundle.putString("isFrom", "Home");
        folderFragment = new FolderFragment(binding);
        folderFragment.setArguments(bundle);
        // The refresh flag is written before the transaction is committed, so it is already stored
        // when the new fragment is added.
        PrefsHelper.getPrefs(this).edit().putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(2131362060, folderFragment, "FOLDER_FRAGMENT");
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets this run even after the activity's state was saved, where
        // plain commit would throw IllegalStateException; a change made at that point can be lost
        // if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    public final void setFolderCount(long j) {
        // Concatenating with an empty string turns the long into its decimal text, so 42 is shown
        // as 42 and a negative count keeps its minus sign.
        binding.txtFolderCount.setText("" + j);
    }

    /**
     * Shows the album header, then resets the selection state and the album cache singleton before
     * the new fragment exists, so it starts with no selection or cached data from an earlier
     * album. The Album travels as a Parcelable under extra_album, and fragmentTag lets onClick use
     * PHOTO_FRAGMENT and VIDEO_FRAGMENT for the same fragment class.
     */
    public final void showAlbumFragment(Album album, String fragmentTag) {
        showPanel(1);
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_album", album);
        bundle.putString("isFrom", "Home");
        SelectionState.clearState();
        AlbumCache.getInstance().reset();

        ContentBinding contentBinding = binding;
        AlbumFragment fragment = new AlbumFragment(0);
        fragment.mediaList = new ArrayList<>();
        fragment.pendingPosition = -1L;
        // The three result launchers are registered on the fragment before it is added, which
        // meets the Activity Result API's rule that registration happens before the fragment is
        // created.
        fragment.exitRateLauncher = fragment.registerForActivityResult(new androidx.fragment.app.S_2(3), new ActivityActionHandler(fragment, 18));
        fragment.pickMediaLauncher = fragment.registerForActivityResult(new androidx.fragment.app.S_2(3), new AlbumPickerResultHandler(fragment, 0));
        fragment.trimLauncher = fragment.registerForActivityResult(new androidx.fragment.app.S_2(3), new AlbumPickerResultHandler(fragment, 1));
        fragment.viewBinding = contentBinding;
        albumFragment = fragment;

        albumFragment.setArguments(bundle);
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(2131362060, albumFragment, fragmentTag);
        transaction.addToBackStack(null);
        // Uses plain commit, unlike showFolderFragment, so calling this after the activity's state
        // was saved throws IllegalStateException.
        transaction.commit();
    }

    public final void setAlbumCount(long j) {
        binding.txtAlbumCount.setText("" + j);
    }

    /**
     * Hides all three headers, then shows one: 0 for folders, 1 for album, and any other value for
     * lock, so showPanel(2) and showPanel(7) both show the lock header. Leaving the folder panel
     * clears the folder fragment's selection, but only while that fragment is still active.
     */
    public final void showPanel(int index) {
        // Hide all panels
        binding.content.headerFolders.setVisibility(View.GONE);
        binding.content.headerAlbum.setVisibility(View.GONE);
        binding.content.headerLock.setVisibility(View.GONE);

        // Show selected panel
        if (index == 0) {
            binding.content.headerFolders.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            if (folderFragment != null && isFragmentActive(folderFragment)) {
                folderFragment.clearSelection();
            }
            binding.content.headerAlbum.setVisibility(View.VISIBLE);
        } else {
            if (folderFragment != null && isFragmentActive(folderFragment)) {
                folderFragment.clearSelection();
            }
            binding.content.headerLock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdManager appUpdateManager = updateManager;
        // Only request code 500 is handled here: a cancel is printed, RESULT_OK does nothing, and
        // any other result code runs checkUpdate again.
        if (requestCode == 500) {
            if (resultCode == RESULT_CANCELED) {
                System.out.println("Update canceled by user");
            } else if (resultCode != RESULT_OK) {
                appUpdateManager.checkUpdate();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each case matches a view id wired to this listener in setupViews; ids without a case
        // reach default and do nothing.
        switch (view.getId())
        {
            case 2131361956:
                selectTab(binding.content.tabHome, binding.content.txtHome);
                showFolderFragment();
                break;
            // Lock tab: when the lock fragment is already visible the tap only closes the drawer.
            // Otherwise, with a lock already set, the lock panel and tab are shown and a new
            // LockFragment replaces the container; without one, the security question screen comes
            // first, then password setup.
            case 2131361959: {
                // In this class only LockFragment instances are added under HIDE_FRAGMENT, so the
                // cast holds for fragments placed by this activity.
                Fragment fragmentVal = (LockFragment) getSupportFragmentManager().findFragmentByTag("HIDE_FRAGMENT");
                if (fragmentVal != null && fragmentVal.isVisible()) {
                    closeDrawerIfOpen();
                    break;
                }
                if (PrefsHelper.getBoolean(this, "KEY_PREF_LOCK_SET")) {
                    showPanel(2);
                    selectTab(binding.content.tabLock, binding.content.txtLock);
                    ContentBinding contentBinding = binding;
                    LockFragment lockFragment = new LockFragment(0);
                    lockFragment.lockLength = -1;
                    // The launcher is registered before the fragment is added, and the main
                    // binding is handed to the fragment directly.
                    lockFragment.resultLauncher = lockFragment.registerForActivityResult(new androidx.fragment.app.S_2(3), new ActivityActionHandler(lockFragment, 17));
                    lockFragment.mainBinding = contentBinding;
                    hideFragment = lockFragment;
                    androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(2131362060, hideFragment, "HIDE_FRAGMENT");
                    transaction.addToBackStack(null);
                    transaction.commit();
                    break;
                }
                // Reached only while KEY_PREF_LOCK_SET read false; both setup screens start
                // through securityLauncher, so their results go to the callback registered with
                // it.
                final boolean settedSecurityQuestion = PrefsHelper.getBoolean(this, "key_pref_security_question_set");
                if (!settedSecurityQuestion) {
                    securityLauncher.launch(new Intent(this, SecurityQuestionActivity.class));
                    break;
                }
                final boolean passwordSetupFinished = PrefsHelper.getBoolean(this, "KEY_PREF_LOCK_SET");
                if (!passwordSetupFinished) {
                    securityLauncher.launch(new Intent(this, SetupPassActivity.class));
                }
                break;
            }
            case 2131361983: {
                selectTab(binding.content.tabPhotos, binding.content.txtPhotos);
                // Builds an in-memory Album with id albumPictureID and a localized name;
                // showAlbumFragment receives it under the PHOTO_FRAGMENT tag.
                final Album second = new Album();
                second.setId("albumPictureID");
                second.setName(getString(2131886331));
                showAlbumFragment(second, "PHOTO_FRAGMENT");
                break;
            }
            // The pro image and the purchase menu entry share this branch. Offline shows a toast;
            // online premium users get a message run on the UI thread; everyone else goes to
            // purchaseLifetime, and any exception it throws is printed instead of leaving the
            // click handler.
            case 2131361986:
            case 2131362340:
                closeDrawerIfOpen();
                if (MyApplication.isOnline(this)) {
                    if (MyApplication.getInstance().isPremiumUser())
                    {
                        String message = getString(2131886559);
                        runOnUiThread(new MessageTask(this, message, 17, false));
                        break;
                    }
                    try { purchaseLifetime();}
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                    }
                    break;
                }
                Toast.makeText(this, getString(2131886637), Toast.LENGTH_SHORT).show();
                break;
            case 2131362009: {
                selectTab(binding.content.tabVideos, binding.content.txtVideos);
                // Same as the photos case but with id videoID and the VIDEO_FRAGMENT tag.
                final Album third = new Album();
                third.setId("videoID");
                third.setName(getString(2131886717));
                showAlbumFragment(third, "VIDEO_FRAGMENT");
                break;
            }
            // Opens a store listing with a VIEW intent; the catch takes any exception, not just a
            // missing handler, and drops it silently.
            case 2131362309:
                closeDrawerIfOpen();
                try
                {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.wordoffice.docxviewer.documenteditor");
                    Intent gotodocviewer = new Intent("android.intent.action.VIEW", uri);
                    startActivity(gotodocviewer);
                }
                catch (Exception e)
                {
                    // No app available to open the store page.
                }
                break;
            case 2131362317:
                closeDrawerIfOpen();
                // launchIntent is inherited from the base class; the drawer is closed before the
                // new screen starts.
                launchIntent(new Intent(this, RecoverMediaActivity.class));
                break;
            case 2131362318:
                closeDrawerIfOpen();
                // Both branches open FavoriteActivity: a non-empty favorites list goes through
                // launchIntent, while an empty one is started directly with startActivity.
                if (!MediaDatabase.instance.getFavorites().isEmpty()) {
                    launchIntent(new Intent(this, FavoriteActivity.class));
                } else {
                    Intent in = new Intent(this, FavoriteActivity.class);
                    startActivity(in);
                }
                break;
            case 2131362319: {
                closeDrawerIfOpen();
                Context context = getApplicationContext();
                // The intent's component is built from the application context rather than from
                // this activity before it is passed to launchIntent.
                launchIntent(new Intent(context, ScanDuplicateActivity.class));
                break;
            }
            case 2131362322:
                closeDrawerIfOpen();
                // Feedback is delegated to MyApplication.openChromeTab with this activity after
                // the drawer closes.
                MyApplication.getInstance().openChromeTab(this);
                break;
            case 2131362323:
                closeDrawerIfOpen();
                // Hide media reuses the lock tab path by clicking btnLock, so it follows exactly
                // the lock rules above, including the setup screens when no lock exists.
                binding.content.btnLock.performClick();
                break;
            case 2131362336:
                closeDrawerIfOpen();
                // Writes the same folder refresh flag that showFolderFragment writes, before
                // PlaceActivity opens.
                PrefsHelper.getPrefs(this).edit().putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();
                launchIntent(new Intent(this, PlaceActivity.class));
                break;
            case 2131362338: {
                closeDrawerIfOpen();
                MyApplication.getInstance();
                // The custom tab intent is pinned to a single browser package, started as a new
                // task with the builder's bundle as start options; any exception falls back to a
                // plain VIEW intent in the BROWSABLE category.
                IntentBundlePair customTabIntent = new CustomTabsBuilder().build();
                Uri uri = Uri.parse("https://www.developer.example/home");
                Intent tabLaunchIntent = customTabIntent.intent;
                try {
                    tabLaunchIntent.setPackage("com.android.chrome").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    tabLaunchIntent.setData(uri);
                    ContextCompat.startActivity(this, tabLaunchIntent, customTabIntent.bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Chrome not available: fall back to any browser.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        if (Build.VERSION.SDK_INT >= 30) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        startActivity(intent);
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            }
            case 2131362339:
                closeDrawerIfOpen();
                try {
                    // Tries the web store URL for this app's own package first; only
                    // ActivityNotFoundException triggers the market-scheme retry, and a failure of
                    // that retry is ignored.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
                    startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (ActivityNotFoundException exception) {
                    try {
                        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                        startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (Exception e) {
                        // No app available to open the store page.
                    }
                }
                break;
            case 2131362343:
                closeDrawerIfOpen();
                // isFromHome is passed as true so LanguageActivity can tell it was opened from
                // this screen's drawer.
                launchIntent(new Intent(this, LanguageActivity.class).putExtra("isFromHome", true));
                break;
            case 2131362345:
                closeDrawerIfOpen();
                launchIntent(new Intent(this, SettingActivity.class));
                break;
            case 2131362346:
                closeDrawerIfOpen();
                try {
                    // Sends a plain-text subject and recommendation text through a chooser, so the
                    // user picks the target app each time; any exception is printed.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, (this).getResources().getString(2131886121));
                    intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.lanbetec.photography.manager.android\n\n");
                    startActivity(Intent.createChooser(intent, "choose one"));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 2131362357:
                closeDrawerIfOpen();
                // Same pattern as favorites: a non-empty trash list goes through launchIntent, an
                // empty one starts TrashActivity directly with startActivity.
                if (!MediaDatabase.instance.getTrash().isEmpty()) {
                    launchIntent(new Intent(this, TrashActivity.class));
                } else {
                    Intent in = new Intent(this, TrashActivity.class);
                    startActivity(in);
                }
                break;
            default:
                break;
        }
    }
}
