/*
 * A ViewPager adapter that creates one fragment per Media item, in the manner of a state-saving
 * fragment pager. Each fragment gets the album and its media as arguments: a VideoPlayerFragment
 * for videos, a PhotoFragment for GIFs, and a HideImageFragment for everything else.
 * instantiateItem, destroyItem and setPrimaryItem all append to a single pending transaction,
 * opened on first need, which finishUpdate commits synchronously. This relies on the ViewPager
 * calling startUpdate, then the item methods, then finishUpdate. destroyItem saves each released
 * page's state by position, and instantiateItem reapplies it when that position returns. saveState
 * and restoreState carry those states and the live fragments across recreation.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import app.dialog.MediaManager;
import app.folder.HideImageFragment;
import app.folder.PhotoFragment;
import app.folder.VideoPlayerFragment;
import types.MediaType;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;

import java.util.ArrayList;

public final class MediaPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public final FragmentManager fragmentManager;
    /**
     * The pending transaction shared by every method. It is null when nothing is queued.
     */
    public androidx.fragment.app.FragmentTransaction transaction = null;
    /**
     * Indexed by page position, with null where no state was saved. It is padded with nulls
     * whenever a higher position is written.
     */
    public final ArrayList savedStates;
    /**
     * Indexed by page position, with null for positions never created or already released.
     */
    public final ArrayList fragments;
    public Fragment currentFragment = null;
    /**
     * The constructor always sets 1, so the max-lifecycle branches run. The user-visible-hint
     * branches apply only to 0.
     */
    public final int behavior;
    /**
     * Guards against a nested finishUpdate during a commit. The nested call skips committing but
     * still clears the transaction.
     */
    public boolean committing;

    /**
     * Holds the fragment for each position handed out by instantiateItem. The entry is removed
     * when destroyItem releases that position.
     */
    public final SparseArray<Fragment> registeredFragments;
    public final Album album;
    public final ArrayList<Media> media;
    public MediaPagerAdapter(FragmentManager fragmentManager, Album album, ArrayList<Media> mediaList) {
        this.savedStates = new ArrayList();
        this.fragments = new ArrayList();
        this.fragmentManager = fragmentManager;
        this.behavior = 1;
        this.registeredFragments = new SparseArray();
        this.media = mediaList;
        this.album = album;
    }

    @Override
    public void destroyItem(android.view.ViewGroup viewPager, int i, Object obj) {
        this.registeredFragments.remove(i);
        Fragment fragment = (Fragment) obj;
        if (this.transaction == null) {
            FragmentManager fragmentManager = this.fragmentManager;
            this.transaction = fragmentManager.beginTransaction();
        }
        // Pads savedStates so that index i exists. For example, with size 2 and i = 4, three nulls
        // are added, giving size 5.
        while (true) {
            ArrayList arrayList = this.savedStates;
            if (arrayList.size() > i) {
                break;
            }
            arrayList.add(null);
        }
        // Only an added fragment has its state saved. Otherwise null is stored, and a page
        // recreated at i starts fresh.
        this.savedStates.set(i, fragment.isAdded() ? this.fragmentManager.saveFragmentInstanceState(fragment) : null);
        this.fragments.set(i, null);
        this.transaction.remove(fragment);
        // Forgetting the released current fragment makes the next setPrimaryItem call treat its argument as a
        // new page.
        if (fragment.equals(this.currentFragment)) {
            this.currentFragment = null;
        }
    }

    @Override
    public void finishUpdate(android.view.ViewGroup container) {
        androidx.fragment.app.FragmentTransaction pending = this.transaction;
        if (pending != null) {
            if (!this.committing) {
                try {
                    this.committing = true;
                    // Runs the queued adds, removes and lifecycle caps immediately, and does not
                    // throw if the host's state has already been saved.
                    pending.commitNowAllowingStateLoss();
                } finally {
                    this.committing = false;
                }
            }
            this.transaction = null;
        }
    }

    @Override
    public int getCount() {
        ArrayList arrayList = this.media;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE. After notifyDataSetChanged, every page is treated as
        // gone, so the ViewPager destroys and recreates all of them.
        return -2;
    }

    @Override
    public Object instantiateItem(android.view.ViewGroup viewPager, int i) {
        Fragment fragment;
        // A fragment already held for this position is reused without touching the transaction.
        if (this.fragments.size() > i && (fragment = (Fragment) this.fragments.get(i)) != null) {
            this.registeredFragments.put(i, fragment);
            return fragment;
        }
        if (this.transaction == null) {
            FragmentManager fragmentManager = this.fragmentManager;
            this.transaction = fragmentManager.beginTransaction();
        }

        // getCount returns 0 for a null list, so the ViewPager never asks for a position in that
        // case.
        Media mediaDetail = media.get(i);


        if (mediaDetail.getMediaType() == MediaType.VIDEO) {
            fragment = new VideoPlayerFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("arg_album", this.album);
            bundle.putParcelable("arg_media", mediaDetail);
            fragment.setArguments(bundle);
        }else if (MediaManager.getInstance().isGif(mediaDetail)) {
            fragment = new PhotoFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("arg_album", this.album);
            bundle.putParcelable("arg_media", mediaDetail);
            fragment.setArguments(bundle);
        } else {
            fragment = new HideImageFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("arg_album", this.album);
            bundle.putParcelable("arg_media", mediaDetail);
            fragment.setArguments(bundle);
        }

        // Reapplies the state saved by destroyItem, or by restoreState, for this position before
        // the fragment is added.
        if (this.savedStates.size() > i) {
            Fragment.SavedState savedState = (Fragment.SavedState) this.savedStates.get(i);
            if (savedState != null) {
                fragment.setInitialSavedState(savedState);
            }
        }
        // Pads fragments so that set(i, ...) below and destroyItem's later set(i, null) stay in
        // range.
        while (this.fragments.size() <= i) {
            this.fragments.add(null);
        }
        // New pages start with their menu hidden. Only the page passed to setPrimaryItem turns it on.
        fragment.setMenuVisibility(false);
        if (this.behavior == 0) {
            fragment.setUserVisibleHint(false);
        }
        this.fragments.set(i, fragment);
        // The fragment is added into the pager by its view id, which startUpdate has checked is
        // set.
        this.transaction.add(viewPager.getId(), fragment);
        if (this.behavior == 1) {
            // New pages are capped at STARTED, and only setPrimaryItem lets the visible one reach
            // RESUMED.
            this.transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }

        registeredFragments.put(i, fragment);
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Pages are fragments, so a view belongs to a page exactly when it is that fragment's root
        // view.
        return ((Fragment) obj).getView() == view;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        // Both lists are rebuilt from scratch. Each key "f" followed by a number restores that
        // position. For example, "f3" puts the fragment at index 3 after padding fragments to size
        // 4. Restored fragments enter registeredFragments only when instantiateItem is next
        // called.
        if (parcelable != null) {
            Bundle bundle = (Bundle) parcelable;
            bundle.setClassLoader(classLoader);
            Parcelable[] parcelableArray = bundle.getParcelableArray("states");
            this.savedStates.clear();
            this.fragments.clear();
            if (parcelableArray != null) {
                for (int i = 0; i < parcelableArray.length; i++) {
                    this.savedStates.add((Fragment.SavedState) parcelableArray[i]);
                }
            }
            for (String str : bundle.keySet()) {
                if (str.startsWith("f")) {
                    int i2 = Integer.parseInt(str.substring(1));

                    Fragment fragment = this.fragmentManager.getFragment(bundle, str);
                    if (fragment != null) {
                        while (this.fragments.size() <= i2) {
                            this.fragments.add(null);
                        }
                        fragment.setMenuVisibility(false);
                        this.fragments.set(i2, fragment);
                    }
                }
            }
        }
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle;
        // When there are no saved states and no added fragments, the method returns null.
        if (this.savedStates.size() > 0) {
            bundle = new Bundle();
            Fragment.SavedState[] savedStateArr = new Fragment.SavedState[this.savedStates.size()];
            this.savedStates.toArray(savedStateArr);
            bundle.putParcelableArray("states", savedStateArr);
        } else {
            bundle = null;
        }
        int i = 0;
        while (true) {
            ArrayList arrayList = this.fragments;
            if (i >= arrayList.size()) {
                return bundle;
            }
            Fragment fragment = (Fragment) arrayList.get(i);
            if (fragment != null && fragment.isAdded()) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // The key is built from position i and "f". restoreState reads keys starting with
                // "f" and parses the rest as the position, so the two must stay matched.
                this.fragmentManager.putFragment(bundle, androidx.media3.common.b_2.g(i, "f"), fragment);
            }
            i++;
        }
    }

    @Override
    public void setPrimaryItem(android.view.ViewGroup container, int position, Object obj) {
        Fragment fragment = (Fragment) obj;
        Fragment fragment2 = this.currentFragment;
        // Nothing changes when the same fragment is passed again.
        if (fragment != fragment2) {
            if (fragment2 != null) {
                fragment2.setMenuVisibility(false);
                if (this.behavior == 1) {
                    if (this.transaction == null) {
                        FragmentManager fragmentManager = this.fragmentManager;
                        this.transaction = fragmentManager.beginTransaction();
                    }
                    // The outgoing page is lowered to STARTED in the same pending transaction, so
                    // it pauses when finishUpdate commits.
                    this.transaction.setMaxLifecycle(this.currentFragment, Lifecycle.State.STARTED);
                } else {
                    this.currentFragment.setUserVisibleHint(false);
                }
            }
            fragment.setMenuVisibility(true);
            if (this.behavior == 1) {
                if (this.transaction == null) {
                    FragmentManager fragmentManager2 = this.fragmentManager;
                    this.transaction = fragmentManager2.beginTransaction();
                }
                // Only the primary page is allowed to reach RESUMED.
                this.transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.setUserVisibleHint(true);
            }
            this.currentFragment = fragment;
        }
    }

    @Override
    public void startUpdate(android.view.ViewGroup viewPager) {
        // -1 is View.NO_ID. instantiateItem adds fragments by the container's id, so a pager
        // without one cannot host pages.
        if (viewPager.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
