/*
 * Steps a thumbnail grid between fixed column counts in response to pinch gestures, for one of
 * seven screens chosen by an integer mode. Each callback switches on mode, casts target to the
 * matching screen type and works on that screen's current grid layout manager. onScaleBegin turns
 * off the screen's refresh and clears the scrollEnabled flag of its current manager. onScale swaps
 * in the next prepared manager, one column per accepted event, and writes the new count to
 * preferences, and onScaleEnd turns refresh and the scroll flag back on. The mode given to the
 * constructor must match the type of target, or the first cast in any callback throws
 * ClassCastException.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.view.ScaleGestureDetector;

import androidx.recyclerview.widget.RecyclerView;

import app.folder.AlbumDetailFragment;
import app.folder.AlbumFragment;
import app.folder.FolderFragment;
import app.folder.HideFolderFragment;
import app.folder.HideMediaListFragment;
import prefs.PrefsHelper;
import com.lanbetec.photography.manager.android.Utils.CustomGridLayoutManager;

public final class GridZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    /**
     * Selects the screen: 0 PlaceActivity, 1 TrashActivity, 2 AlbumDetailFragment, 3
     * FolderFragment, 4 HideFolderFragment, 5 HideMediaListFragment. Any other value falls to the
     * default branch of every switch and is treated as AlbumFragment.
     */
    public final int mode;
    /**
     * Screen whose grid is changed, held as Object and cast to the type that mode selects at the
     * start of each branch of each callback.
     */
    public final Object target;

    /**
     * Both values are final, so one instance serves the begin, scale and end callbacks of every
     * gesture on its screen.
     */
    public GridZoomListener(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    /**
     * Returns true only when a column change was made. With ScaleGestureDetector a false return
     * keeps the previous event as the baseline, so getPreviousSpan and getTimeDelta keep growing
     * across events until a step is taken, and a true return resets them. Together with the 200 ms
     * gate this allows at most one column step per 200 ms of pinching, however fast the fingers
     * move.
     */
    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        switch (this.mode) {
            case 0:
                // The step is allowed only when the fingers are more than 200 px apart and more
                // than 200 ms have passed since the last handled event. Example: a span of 380 px
                // reached only 120 ms after the last step returns false, and the time keeps adding
                // up until it passes 200 ms.
                if (detector.getCurrentSpan() > 200 && detector.getTimeDelta() > 200) {
                    PlaceActivity placeActivity = (PlaceActivity) this.target;
                    // A negative delta means the fingers moved together. Example: previous span
                    // 400, current 380 gives -20, so the pinch-in branch runs. A delta between -1
                    // and 1 matches neither branch and returns false.
                    float spanDelta = detector.getCurrentSpan() - detector.getPreviousSpan();

                    // Pinch in: more columns
                    if (spanDelta < -1) {
                        // Managers are compared by identity with the screen's prepared instances,
                        // so only those exact objects are stepped. A manager that is none of them
                        // leaves the grid as it is and returns false.
                        CustomGridLayoutManager current = placeActivity.currentLayoutManager;
                        // Pinch in adds a column: 2 becomes 3, and 3 becomes 4. At 4 no branch
                        // matches and control falls through to return false.
                        if (current == placeActivity.twoColumnLayoutManager) {
                            placeActivity.currentLayoutManager = placeActivity.threeColumnLayoutManager;
                            // The field is updated before setGridLayoutManager is called, so the
                            // screen, and the later onScaleEnd that reads this field, both see the
                            // new manager.
                            placeActivity.setGridLayoutManager(placeActivity.currentLayoutManager);
                            // Writes the same key as mode 3, so this screen and the folder
                            // fragment share one stored column count.
                            PrefsHelper.putInt(placeActivity, 3, "KEY_PREF_FOLDER_THUMBNAIL_COLUMN");
                            return true;
                        } else if (current == placeActivity.threeColumnLayoutManager) {
                            placeActivity.currentLayoutManager = placeActivity.fourColumnLayoutManager;
                            placeActivity.setGridLayoutManager(placeActivity.currentLayoutManager);
                            PrefsHelper.putInt(placeActivity, 4, "KEY_PREF_FOLDER_THUMBNAIL_COLUMN");
                            // Returning true resets the detector's baseline, so a further step
                            // needs another 200 ms and another span change beyond 1 px.
                            return true;
                        }
                    }

                    // Pinch out: fewer columns
                    else if (detector.getCurrentSpan() - detector.getPreviousSpan() > 1) {
                        CustomGridLayoutManager current = placeActivity.currentLayoutManager;
                        if (current == placeActivity.fourColumnLayoutManager) {
                            placeActivity.currentLayoutManager = placeActivity.threeColumnLayoutManager;
                            placeActivity.setGridLayoutManager(placeActivity.currentLayoutManager);
                            PrefsHelper.putInt(placeActivity, 3, "KEY_PREF_FOLDER_THUMBNAIL_COLUMN");
                            return true;
                        } else if (current == placeActivity.threeColumnLayoutManager) {
                            placeActivity.currentLayoutManager = placeActivity.twoColumnLayoutManager;
                            placeActivity.setGridLayoutManager(placeActivity.currentLayoutManager);
                            PrefsHelper.putInt(placeActivity, 2, "KEY_PREF_FOLDER_THUMBNAIL_COLUMN");
                            return true;
                        }
                    }
                }
                // Reached when the gate fails, when the delta is within 1 px either way, or when
                // the grid is already at its limit in the pinch direction. The baseline then keeps
                // accumulating.
                return false;
            // Trash screen: the grid steps between 3 and 5 columns, and the count is stored under
            // the list key that modes 2, 5 and the default also write.
            case 1:
                if (detector.getCurrentSpan() > 200 && detector.getTimeDelta() > 200) {
                    TrashActivity trash = (TrashActivity) this.target;
                    float diff = detector.getCurrentSpan() - detector.getPreviousSpan();
                    if (diff < -1) {
                        CustomGridLayoutManager current = trash.currentLayoutManager;
                        // Pinch in from 3 gives 4, and from 4 gives 5. At 5 the method returns
                        // false.
                        if (current == trash.gridLayout3) {
                            trash.currentLayoutManager = trash.gridLayout4;
                            // Sets the manager directly on the bound RecyclerView rather than
                            // through a screen method as modes 0 and 3 do.
                            trash.binding.recyclerView.setLayoutManager(trash.currentLayoutManager);
                            PrefsHelper.putInt(trash, 4, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                            return true;
                        } else if (current == trash.gridLayout4) {
                            trash.currentLayoutManager = trash.gridLayout5;
                            trash.binding.recyclerView.setLayoutManager(trash.currentLayoutManager);
                            PrefsHelper.putInt(trash, 5, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                            return true;
                        }
                    } else if (detector.getCurrentSpan() - detector.getPreviousSpan() > 1) {
                        CustomGridLayoutManager current = trash.currentLayoutManager;
                        // Pinch out from 5 gives 4, and from 4 gives 3. At 3 the method returns
                        // false.
                        if (current == trash.gridLayout5) {
                            trash.currentLayoutManager = trash.gridLayout4;
                            trash.binding.recyclerView.setLayoutManager(trash.currentLayoutManager);
                            PrefsHelper.putInt(trash, 4, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                            return true;
                        } else if (current == trash.gridLayout4) {
                            trash.currentLayoutManager = trash.gridLayout3;
                            trash.binding.recyclerView.setLayoutManager(trash.currentLayoutManager);
                            PrefsHelper.putInt(trash, 3, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                            return true;
                        }
                    }
                }
                return false;
            // Album detail: same 3 to 5 range and key as mode 1. The context comes from
            // getContext(), while modes 3, 4 and the default use requireContext(), which throws
            // IllegalStateException when the fragment is not attached.
            case 2:
                if (detector.getCurrentSpan() > 200 && detector.getTimeDelta() > 200) {
                    AlbumDetailFragment albumDetail = (AlbumDetailFragment) this.target;
                    float diff = detector.getCurrentSpan() - detector.getPreviousSpan();
                    if (diff < -1) {
                        CustomGridLayoutManager current = albumDetail.currentLayoutManager;
                        // Identity checks against this fragment's three prepared managers decide
                        // the step; 3 becomes 4 and 4 becomes 5.
                        if (current == albumDetail.gridLayoutManager3) {
                            albumDetail.currentLayoutManager = albumDetail.gridLayoutManager4;
                            albumDetail.binding.recyclerView.setLayoutManager(albumDetail.currentLayoutManager);
                            PrefsHelper.putInt(albumDetail.getContext(), 4, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                            return true;
                        } else if (current == albumDetail.gridLayoutManager4) {
                            albumDetail.currentLayoutManager = albumDetail.gridLayoutManager5;
                            albumDetail.binding.recyclerView.setLayoutManager(albumDetail.currentLayoutManager);
                            PrefsHelper.putInt(albumDetail.getContext(), 5, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                            return true;
                        }
                    } else if (detector.getCurrentSpan() - detector.getPreviousSpan() > 1) {
                        CustomGridLayoutManager current = albumDetail.currentLayoutManager;
                        // Pinch out from 5 goes to 4, and from 4 goes to 3.
                        if (current == albumDetail.gridLayoutManager5) {
                            albumDetail.currentLayoutManager = albumDetail.gridLayoutManager4;
                            albumDetail.binding.recyclerView.setLayoutManager(albumDetail.currentLayoutManager);
                            PrefsHelper.putInt(albumDetail.getContext(), 4, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                            return true;
                        } else if (current == albumDetail.gridLayoutManager4) {
                            albumDetail.currentLayoutManager = albumDetail.gridLayoutManager3;
                            albumDetail.binding.recyclerView.setLayoutManager(albumDetail.currentLayoutManager);
                            PrefsHelper.putInt(albumDetail.getContext(), 3, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                            return true;
                        }
                    }
                }
                return false;
            // Folder list: same 2 to 4 range and key as mode 0. This fragment keeps its current
            // manager in currentLayout and installs the new one through applyLayoutManager.
            case 3:
                if (detector.getCurrentSpan() > 200 && detector.getTimeDelta() > 200) {
                    FolderFragment folder = (FolderFragment) this.target;
                    float diff = detector.getCurrentSpan() - detector.getPreviousSpan();
                    if (diff < -1) {
                        CustomGridLayoutManager current = folder.currentLayout;
                        if (current == folder.twoColumnLayout) {
                            folder.currentLayout = folder.threeColumnLayout;
                            folder.applyLayoutManager(folder.currentLayout);
                            // requireContext() throws IllegalStateException if a scale event
                            // arrives after the fragment has been detached.
                            PrefsHelper.putInt(folder.requireContext(), 3, "KEY_PREF_FOLDER_THUMBNAIL_COLUMN");
                            return true;
                        } else if (current == folder.threeColumnLayout) {
                            folder.currentLayout = folder.fourColumnLayout;
                            folder.applyLayoutManager(folder.currentLayout);
                            PrefsHelper.putInt(folder.requireContext(), 4, "KEY_PREF_FOLDER_THUMBNAIL_COLUMN");
                            return true;
                        }
                    } else if (detector.getCurrentSpan() - detector.getPreviousSpan() > 1) {
                        CustomGridLayoutManager current = folder.currentLayout;
                        if (current == folder.fourColumnLayout) {
                            folder.currentLayout = folder.threeColumnLayout;
                            folder.applyLayoutManager(folder.currentLayout);
                            PrefsHelper.putInt(folder.requireContext(), 3, "KEY_PREF_FOLDER_THUMBNAIL_COLUMN");
                            return true;
                        } else if (current == folder.threeColumnLayout) {
                            folder.currentLayout = folder.twoColumnLayout;
                            folder.applyLayoutManager(folder.currentLayout);
                            PrefsHelper.putInt(folder.requireContext(), 2, "KEY_PREF_FOLDER_THUMBNAIL_COLUMN");
                            return true;
                        }
                    }
                }
                return false;
            // Hidden folders: 2 to 4 columns under a key of their own, so this count is stored
            // apart from the one that modes 0 and 3 write.
            case 4:
                if (detector.getCurrentSpan() > 200 && detector.getTimeDelta() > 200) {
                    HideFolderFragment hideFolder = (HideFolderFragment) this.target;
                    float diff = detector.getCurrentSpan() - detector.getPreviousSpan();
                    if (diff < -1) {
                        // This fragment's current manager lives in gridLayoutManager, which is
                        // both compared and reassigned here.
                        CustomGridLayoutManager current = hideFolder.gridLayoutManager;
                        if (current == hideFolder.twoColumnLayoutManager) {
                            hideFolder.gridLayoutManager = hideFolder.threeColumnLayoutManager;
                            hideFolder.binding.recyclerView.setLayoutManager(hideFolder.gridLayoutManager);
                            PrefsHelper.putInt(hideFolder.requireContext(), 3, "KEY_PREF_HIDE_FOLDER_THUMBNAIL_COLUMN");
                            return true;
                        } else if (current == hideFolder.threeColumnLayoutManager) {
                            hideFolder.gridLayoutManager = hideFolder.fourColumnLayoutManager;
                            hideFolder.binding.recyclerView.setLayoutManager(hideFolder.gridLayoutManager);
                            PrefsHelper.putInt(hideFolder.requireContext(), 4, "KEY_PREF_HIDE_FOLDER_THUMBNAIL_COLUMN");
                            return true;
                        }
                    } else if (detector.getCurrentSpan() - detector.getPreviousSpan() > 1) {
                        CustomGridLayoutManager current = hideFolder.gridLayoutManager;
                        if (current == hideFolder.fourColumnLayoutManager) {
                            hideFolder.gridLayoutManager = hideFolder.threeColumnLayoutManager;
                            hideFolder.binding.recyclerView.setLayoutManager(hideFolder.gridLayoutManager);
                            PrefsHelper.putInt(hideFolder.requireContext(), 3, "KEY_PREF_HIDE_FOLDER_THUMBNAIL_COLUMN");
                            return true;
                        } else if (current == hideFolder.threeColumnLayoutManager) {
                            hideFolder.gridLayoutManager = hideFolder.twoColumnLayoutManager;
                            hideFolder.binding.recyclerView.setLayoutManager(hideFolder.gridLayoutManager);
                            PrefsHelper.putInt(hideFolder.requireContext(), 2, "KEY_PREF_HIDE_FOLDER_THUMBNAIL_COLUMN");
                            return true;
                        }
                    }
                }
                return false;
            case 5:
                // Hidden media list: 3 to 5 columns, written under the same list key as modes 1, 2
                // and the default.
                if (detector.getCurrentSpan() > 200 && detector.getTimeDelta() > 200) {
                    HideMediaListFragment hideMediaList = (HideMediaListFragment) this.target;
                    float diff = detector.getCurrentSpan() - detector.getPreviousSpan();
                    if (diff < -1) {
                        CustomGridLayoutManager current = hideMediaList.gridLayoutManager;
                        // Pinch in from 3 gives 4, and from 4 gives 5. The current manager is read
                        // from and written back to gridLayoutManager.
                        if (current == hideMediaList.threeColumnLayoutManager) {
                            hideMediaList.gridLayoutManager = hideMediaList.fourColumnLayoutManager;
                            hideMediaList.binding.recyclerView.setLayoutManager(hideMediaList.gridLayoutManager);
                            PrefsHelper.putInt(hideMediaList.getContext(), 4, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                            return true;
                        } else if (current == hideMediaList.fourColumnLayoutManager) {
                            hideMediaList.gridLayoutManager = hideMediaList.fiveColumnLayoutManager;
                            hideMediaList.binding.recyclerView.setLayoutManager(hideMediaList.gridLayoutManager);
                            PrefsHelper.putInt(hideMediaList.getContext(), 5, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                            return true;
                        }
                    } else if (detector.getCurrentSpan() - detector.getPreviousSpan() > 1) {
                        CustomGridLayoutManager current = hideMediaList.gridLayoutManager;
                        // Pinch out from 5 gives 4, and from 4 gives 3.
                        if (current == hideMediaList.fiveColumnLayoutManager) {
                            hideMediaList.gridLayoutManager = hideMediaList.fourColumnLayoutManager;
                            hideMediaList.binding.recyclerView.setLayoutManager(hideMediaList.gridLayoutManager);
                            PrefsHelper.putInt(hideMediaList.getContext(), 4, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                            return true;
                        } else if (current == hideMediaList.fourColumnLayoutManager) {
                            hideMediaList.gridLayoutManager = hideMediaList.threeColumnLayoutManager;
                            hideMediaList.binding.recyclerView.setLayoutManager(hideMediaList.gridLayoutManager);
                            PrefsHelper.putInt(hideMediaList.getContext(), 3, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                            return true;
                        }
                    }
                }
                return false;
            // Any mode outside 0 to 5 lands here and treats target as AlbumFragment, stepping
            // between 3 and 5 columns under the list key.
            default:
                if (detector.getCurrentSpan() > 200 && detector.getTimeDelta() > 200) {
                    AlbumFragment album = (AlbumFragment) this.target;
                    float diff = detector.getCurrentSpan() - detector.getPreviousSpan();
                    if (diff < -1) {
                        CustomGridLayoutManager current = album.currentLayout;
                        // Pinch in from 3 gives 4, and from 4 gives 5. binding.recyclerView is
                        // cast to RecyclerView before the manager is set on it.
                        if (current == album.column3Layout) {
                            album.currentLayout = album.column4Layout;
                            ((RecyclerView) album.binding.recyclerView).setLayoutManager(album.currentLayout);
                            PrefsHelper.putInt(album.requireContext(), 4, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                            return true;
                        } else if (current == album.column4Layout) {
                            album.currentLayout = album.column5Layout;
                            ((RecyclerView) album.binding.recyclerView).setLayoutManager(album.currentLayout);
                            PrefsHelper.putInt(album.requireContext(), 5, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                            return true;
                        }
                    } else if (detector.getCurrentSpan() - detector.getPreviousSpan() > 1) {
                        CustomGridLayoutManager current = album.currentLayout;
                        // Pinch out from 5 gives 4, and from 4 gives 3.
                        if (current == album.column5Layout) {
                            album.currentLayout = album.column4Layout;
                            ((RecyclerView) album.binding.recyclerView).setLayoutManager(album.currentLayout);
                            PrefsHelper.putInt(album.requireContext(), 4, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                            return true;
                        } else if (current == album.column4Layout) {
                            album.currentLayout = album.column3Layout;
                            ((RecyclerView) album.binding.recyclerView).setLayoutManager(album.currentLayout);
                            PrefsHelper.putInt(album.requireContext(), 3, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN");
                            return true;
                        }
                    }
                }
                // Same fall-through as the other modes: the gate failed, the delta was small, or
                // the grid is already at its limit.
                return false;
        }
    }

    /**
     * Runs once when a pinch starts. It turns off the screen's refresh and clears scrollEnabled on
     * the manager that is current at that moment. The super call returns true, which lets the
     * detector go on to deliver onScale events; a false return would end the gesture here.
     */
    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        switch (this.mode) {
            case 0:
                PlaceActivity placeActivity = (PlaceActivity) this.target;
                int i = PlaceActivity.DEFAULT_INT;
                // Refresh is turned off before the scroll flag is cleared. Both are undone in
                // onScaleEnd, so these two lines and that method must stay paired.
                placeActivity.setRefreshEnabled(false);
                placeActivity.currentLayoutManager.scrollEnabled = false;
                return super.onScaleBegin(detector);
            case 1:
                TrashActivity trash = (TrashActivity) this.target;
                int i2 = TrashActivity.DEFAULT_MODE;
                trash.setRefreshEnabled(false);
                trash.currentLayoutManager.scrollEnabled = false;
                return super.onScaleBegin(detector);
            case 2:
                AlbumDetailFragment albumDetail = (AlbumDetailFragment) this.target;
                // This screen calls setRefreshing with false, and onScaleEnd passes true to the
                // same method.
                albumDetail.setRefreshing(false);
                albumDetail.currentLayoutManager.scrollEnabled = false;
                return super.onScaleBegin(detector);
            case 3:
                FolderFragment folder = (FolderFragment) this.target;
                // The scroll flag is cleared on currentLayout, the same field that onScale
                // compares and replaces for this mode.
                folder.setRefreshEnabled(false);
                folder.currentLayout.scrollEnabled = false;
                return super.onScaleBegin(detector);
            case 4:
                HideFolderFragment hideFolder = (HideFolderFragment) this.target;
                hideFolder.setRefreshEnabled(false);
                hideFolder.gridLayoutManager.scrollEnabled = false;
                return super.onScaleBegin(detector);
            case 5:
                HideMediaListFragment hideMediaList = (HideMediaListFragment) this.target;
                hideMediaList.setRefreshEnabled(false);
                hideMediaList.gridLayoutManager.scrollEnabled = false;
                return super.onScaleBegin(detector);
            default:
                // The default branch casts to AlbumFragment for any unmatched mode, the same rule
                // onScale and onScaleEnd follow.
                AlbumFragment album = (AlbumFragment) this.target;
                album.setRefreshEnabled(false);
                album.currentLayout.scrollEnabled = false;
                return super.onScaleBegin(detector);
        }
    }

    /**
     * Undoes onScaleBegin for the same mode. It re-enables refresh and sets scrollEnabled to true
     * on the manager that is current when the gesture ends, which after a column step is the one
     * onScale installed.
     */
    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        switch (this.mode) {
            case 0:
                // super runs first here, while onScaleBegin calls super last. The base end handler
                // of SimpleOnScaleGestureListener does nothing, so this order has no effect.
                super.onScaleEnd(detector);
                PlaceActivity placeActivity = (PlaceActivity) this.target;
                int i = PlaceActivity.DEFAULT_INT;
                placeActivity.setRefreshEnabled(true);
                // Reads currentLayoutManager again rather than a saved reference, so it picks up
                // any swap that onScale made during the gesture.
                placeActivity.currentLayoutManager.scrollEnabled = true;
                return;
            case 1:
                super.onScaleEnd(detector);
                TrashActivity trash = (TrashActivity) this.target;
                int i2 = TrashActivity.DEFAULT_MODE;
                trash.setRefreshEnabled(true);
                trash.currentLayoutManager.scrollEnabled = true;
                return;
            case 2:
                super.onScaleEnd(detector);
                AlbumDetailFragment albumDetail = (AlbumDetailFragment) this.target;
                albumDetail.setRefreshing(true);
                albumDetail.currentLayoutManager.scrollEnabled = true;
                return;
            case 3:
                super.onScaleEnd(detector);
                FolderFragment folder = (FolderFragment) this.target;
                folder.setRefreshEnabled(true);
                folder.currentLayout.scrollEnabled = true;
                return;
            case 4:
                super.onScaleEnd(detector);
                HideFolderFragment hideFolder = (HideFolderFragment) this.target;
                // Refresh is re-enabled before the flag is set on gridLayoutManager, the field
                // onScale replaces for this mode.
                hideFolder.setRefreshEnabled(true);
                hideFolder.gridLayoutManager.scrollEnabled = true;
                return;
            case 5:
                super.onScaleEnd(detector);
                HideMediaListFragment hideMediaList = (HideMediaListFragment) this.target;
                hideMediaList.setRefreshEnabled(true);
                hideMediaList.gridLayoutManager.scrollEnabled = true;
                return;
            default:
                super.onScaleEnd(detector);
                AlbumFragment album = (AlbumFragment) this.target;
                // The default branch restores refresh and sets the flag on currentLayout,
                // mirroring its begin branch.
                album.setRefreshEnabled(true);
                album.currentLayout.scrollEnabled = true;
                return;
        }
    }
}
