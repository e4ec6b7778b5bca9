package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Base adapter that supplies the pages shown by a {@link ViewPager}.
 *
 * <p>Subclasses must implement {@link #getCount()}, {@link #instantiateItem(ViewPager, int)}
 * and {@link #isViewFromObject(View, Object)}, and override
 * {@link #destroyItem(ViewGroup, Object)} when pages get removed.</p>
 */
public abstract class PagerAdapter {

    /**
     * Always notified by notifyDataSetChanged, after the single observer, so any number of
     * listeners can register here.
     */
    public final DataSetObservable observable = new DataSetObservable();
    /**
     * Single observer slot, notified before observable. notifyDataSetChanged reads it while
     * holding this adapter's lock, and a null value is skipped.
     */
    public DataSetObserver observer;


    /**
     * Return the number of views to instantiate in this adapter.
     *
     * @return The number of pages available in this adapter.
     */
    public abstract int getCount();

    /**
     * Called with the pager before its pages are changed. Does nothing by default.
     *
     * @param container The pager displaying this adapter's pages
     */
    public void startUpdate(ViewPager container) {
    }

    /**
     * Remove a given page from the container. Must be overridden by adapters whose
     * pages get destroyed; the default implementation throws.
     *
     * @param container The containing View
     * @param object    The object previously returned by {@link #instantiateItem(ViewPager, int)}
     */
    public void destroyItem(ViewGroup container, Object object) {
        // Throwing makes a missing override fail at the first removal instead of silently keeping
        // the page.
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /**
     * Removes the page at the given position by delegating to
     * {@link #destroyItem(ViewGroup, Object)}.
     *
     * @param container The containing pager
     * @param position  Page position to be removed; ignored by default
     * @param object    The object previously returned by {@link #instantiateItem(ViewPager, int)}
     */
    public void destroyItemAt(ViewPager container, int position, Object object) {
        // The position is dropped here, so subclasses that need it must override this method.
        destroyItem(container, object);
    }

    /**
     * Called when a change in the shown pages has been completed. Does nothing by default.
     */
    public void finishUpdate() {
    }

    /**
     * Called to inform the adapter of which item is currently the primary one.
     * Does nothing by default.
     *
     * @param object The object that was returned by {@link #instantiateItem(ViewPager, int)}
     */
    public void setPrimaryItem(Object object) {
    }

    /**
     * Returns the position of an item; the default implementation always returns -1.
     *
     * @return -1
     */
    public int getPosition() {
        return -1;
    }

    /**
     * Saves the adapter's state; nothing is saved by default.
     *
     * @return the saved state, or null
     */
    public Parcelable saveState() {
        return null;
    }

    /**
     * Restores state previously returned by {@link #saveState()}. Does nothing by default.
     *
     * @param state   the saved state
     * @param loader  the ClassLoader to use for restoring saved state
     */
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Notifies the registered observer and all observers of {@link #observable}
     * that the adapter's data changed.
     */
    public void notifyDataSetChanged() {
        // Copying the field into a local under the lock means a concurrent reassignment cannot
        // turn it null between the check and the call. onChanged runs while the lock is held.
        synchronized (this) {
            DataSetObserver observer = this.observer;
            if (observer != null) {
                observer.onChanged();
            }
        }
        // These observers are called only after the adapter lock is released.
        observable.notifyChanged();
    }

    /**
     * Create the page for the given position.
     *
     * @param pager    The pager in which the page will be shown.
     * @param position The page position to be instantiated.
     * @return Returns an Object representing the new page. This does not
     * need to be a View, but can be some other container of the page.
     */
    public abstract Object instantiateItem(ViewPager pager, int position);

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by {@link #instantiateItem(ViewPager, int)}.
     *
     * @param view   Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    public abstract boolean isViewFromObject(View view, Object object);

}
