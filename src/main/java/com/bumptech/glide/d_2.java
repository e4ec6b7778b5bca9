/*
 * Static helpers for an app's gallery and image screens: in-place list and file sorts, argument
 * checks, view and fragment lookups, share intents, a font metadata reader and a one-time
 * notification-proxy setup. Each sort method returns at once on null or empty input, drops items
 * its filter matches, then sorts what is left; any exception is caught, so the list may end up
 * filtered but not sorted. The class is abstract and implements SearchTextWatcher, leaving a
 * subclass to supply the zoom callback o.
 */
package com.bumptech.glide;

import callback.ValueCallback;

import crypto.CipherSetup;

import app.dialog.AlbumNumberExtractor;
import app.dialog.LongKeyExtractor;
import app.dialog.NameMapper;
import app.dialog.NullOrBlankItemFilter;

import app.fragment.FragmentUtils;

import future.DeferredFuture;
import future.FutureSetup;
import future.FutureState;

import kotlinx.coroutines.Deferred;

import loader.LoaderTask;
import loader.LoaderTaskAdapter;

import media.MediaUriResolver;

import messaging.ProxyNotificationRunnable;

import metadata.MetadataRecord;

import kotlin.ranges.IntRange;

import search.SearchTextWatcher;

import zoom.ZoomState;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Subclasses inherit empty a() and b() search callbacks and must implement o; every other method
 * is static and shares no state with the instance.
 */
public abstract class d_2 implements SearchTextWatcher {

    public static String[] a;

    /**
     * Sorts by key 0 of LongKeyExtractor, largest first, and does not filter items first.
     */
    public static void A(ArrayList list) {
        if (list == null || list.isEmpty()) return;
        try {
            list.sort(Comparator.comparingLong(new LongKeyExtractor(0)).reversed());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void B(ArrayList list) {
        if (list == null || list.isEmpty()) return;
        try {
            // Filtering happens before sorting, so the comparator never sees the items this filter
            // removes.
            list.removeIf(new NullOrBlankItemFilter(1));
            list.sort(Comparator.comparing(new NameMapper(0)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void C(ArrayList list) {
        if (list == null || list.isEmpty()) return;
        try {
            list.removeIf(new NullOrBlankItemFilter(3));
            // Names are compared without regard to case and then reversed, so the list runs from Z
            // down to A.
            list.sort(Comparator.comparing(
                    new NameMapper(1),
                    String.CASE_INSENSITIVE_ORDER
            ).reversed());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void D(ArrayList list) {
        if (list == null || list.isEmpty()) return;
        try {
            list.removeIf(new NullOrBlankItemFilter(0));
            // Ascending by album number; E applies the same filter with the order reversed.
            list.sort(Comparator.comparingInt(new AlbumNumberExtractor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void E(ArrayList list) {
        if (list == null || list.isEmpty()) return;
        try {
            list.removeIf(new NullOrBlankItemFilter(0));
            list.sort(
                    Comparator.comparingInt(new AlbumNumberExtractor()).reversed()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void F(ArrayList list) {
        if (list == null || list.isEmpty()) return;
        try {
            // Unlike the other sorts, a failure here is swallowed without printing a stack trace.
            list.sort(Comparator.comparingLong(new LongKeyExtractor(1)).reversed());
        } catch (Exception ignored) {}
    }
    public static void G(ArrayList list) {
        if (list == null || list.isEmpty()) return;
        try {
            list.removeIf(new NullOrBlankItemFilter(0));
            // Ascending by key 4 of LongKeyExtractor; H uses the same key descending.
            list.sort(Comparator.comparingLong(new LongKeyExtractor(4)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void H(ArrayList list) {
        if (list == null || list.isEmpty()) return;
        try {
            list.removeIf(new NullOrBlankItemFilter(0));
            list.sort(
                    Comparator.comparingLong(new LongKeyExtractor(4)).reversed()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void I(File[] files) {
        if (files == null || files.length <= 0) return;
        try {
            // Sorts the array in place, largest key 5 first; files are not filtered.
            Arrays.sort(files, Comparator.comparingLong(new LongKeyExtractor(5)).reversed());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void J(ArrayList list) {
        if (list == null || list.isEmpty()) return;
        try {
            list.removeIf(new NullOrBlankItemFilter(0));
            list.sort(
                    Comparator.comparingLong(new LongKeyExtractor(3)).reversed()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps a coroutine Deferred in a DeferredFuture whose completion is driven by a callback
     * registered on the Deferred.
     */
    public static DeferredFuture d(final Deferred bitmap) {
        FutureSetup setup = new FutureSetup();
        setup.state = new FutureState();
        DeferredFuture future = new DeferredFuture(setup);
        setup.future = future;
        // The tag holds a placeholder until the callback is registered and is then replaced by a
        // descriptive string.
        setup.tag = FragmentUtils.class;
        try {
            bitmap.invokeOnCompletion(false, true, new ValueCallback(2, setup, bitmap));
            setup.tag = "Deferred.asListenableFuture";
        } catch (Exception ex) {
            // If registration throws, the failure is reported through the returned future instead
            // of being thrown to the caller.
            future.state.setException(ex);
        }
        return future;
    }

    public static final LoaderTaskAdapter e(LoaderTask imageBitmap) {
        return new LoaderTaskAdapter(imageBitmap);
    }


    /**
     * Zero passes and only negatives throw, e.g. f("size", -1) fails with "size (-1) must be >=
     * 0".
     */
    public static void f(String name, long value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
        }
    }

    public static void g(int i) {
        // IntRange is inclusive at both ends, so 2 and 36 pass while 1 and 37 throw.
        IntRange range = new IntRange(2, 36);
        if (!range.contains(i)) {
            throw new IllegalArgumentException("radix " + i + " was not in valid range " + range);
        }
    }

    public static void h(float minimumZoom, float mediumZoom, float maximumZoom) {
        // The ordering must be strict: equal values are rejected, and the minimum/medium pair is
        // checked before medium/maximum.
        if (minimumZoom >= mediumZoom)
            throw new IllegalArgumentException(
                    "Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        else if (mediumZoom >= maximumZoom)
            throw new IllegalArgumentException(
                    "Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
    }

    /**
     * Null cursors are ignored; runtime exceptions from close propagate, while checked exceptions
     * are dropped.
     */
    public static void i(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (RuntimeException re) {
                throw re;
            } catch (Exception ignored) {
            }
        }
    }

    public static Uri j(Context activity, String imagePath) {
        try {
            // The authority is the package name plus ".provider"; any failure, such as a path that
            // the provider does not cover, yields null, so callers must check the result.
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(imagePath));
        } catch (Exception e) {
            return null;
        }
    }

    public static int k(final Context context, final int dp) {
        // The product is truncated toward zero, e.g. 10 dp at density 2.625 gives 26.25 and
        // returns 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static View l(int id, View root) {
        // Only the children of the root are searched, not the root itself
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0, n = group.getChildCount(); i < n; i++) {
            View child = group.getChildAt(i);
            // Each child's whole subtree is searched before the next child, so the first match in
            // child order wins.
            View hit = child.findViewById(id);
            if (hit != null) return hit;
        }
        return null;
    }


    /**
     * Returns the first non-null argument and throws only when both arguments are null.
     */
    public static Object m(Object a, Object b) {
        if (a != null) {
            return a;
        }
        if (b != null) {
            return b;
        }
        throw new NullPointerException("Both parameters are null");
    }

    public static String n(long bytes) {
        if (bytes <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // The unit index is the floor of log base 1024, e.g. 1536 gives about 1.057, so index 1,
        // 1536/1024 = 1.5 and the result "1.5 kB".
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Reads the result of a future that must already be complete, so get should not block for
     * long.
     */
    public static <V> V p(Future<V> future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException(MediaUriResolver.formatMessage("Future was expected to be done: %s", future));
        }
        boolean interrupted = false;
        try {
            // An interrupt does not abort the read; get is retried and the interrupt flag is
            // restored in finally so callers can still see it.
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }

        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }


    /**
     * Builds the performance console address from the project number and the app id.
     */
    public static String q(String projectNumber, String appId) {
        return FragmentUtils.concatFour(
                "https://console.firebase.google.com/project/",
                projectNumber,
                "/performance/app/android:",
                appId
        );
    }

    public static void r(Context context) {
        SharedPreferences prefs = CipherSetup.getPreferences(context);
        // The setup runs only while this preference is false or absent; the flag is read here but
        // not written.
        if (!prefs.getBoolean("proxy_notification_initialized", false)) {

            // Delegation defaults to on unless the manifest meta-data sets the key, and a missing
            // package also keeps it on.
            boolean enableNotificationProxy = true;

            try {
                Context ctx = context.getApplicationContext();
                PackageManager pm = ctx.getPackageManager();
                if (pm != null) {
                    ApplicationInfo ai =
                            pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                    if (ai != null && ai.metaData != null
                            && ai.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                        enableNotificationProxy =
                                ai.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                    }
                }
            } catch (
                    PackageManager.NameNotFoundException ignored) { /* keep default true */ }

            // Below Android 10 nothing further is done.
            if (!PlatformVersion.isAtLeastQ()) {
                Tasks.forResult(null);
                return;
            }

            TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();

            // run is called directly, so the runnable executes on the calling thread rather than
            // on a new one.
            new ProxyNotificationRunnable(context, enableNotificationProxy, taskCompletionSource).run();

            taskCompletionSource.getTask();
            return;

        }

    }

    public static boolean s() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R; // Android 11+
    }

    public static boolean t() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q; // Android 10+
    }

    /**
     * True only when the fragment is added, not removing or detached, and has both an activity and
     * a view, i.e. its UI can be touched.
     */
    public static boolean u(Fragment currentFragment) {
        return !currentFragment.isRemoving() && currentFragment.getActivity() != null
                && !currentFragment.isDetached() && currentFragment.isAdded() && currentFragment.getView() != null;
    }



    /**
     * Linear interpolation: t = 0 gives v0, t = 1 gives v1, and t = 0.25 between 10 and 20 gives
     * 12.5; t is not clamped, so values outside 0..1 extrapolate.
     */
    public static float v(float v0, float v1, float t) {
        return (1 - t) * v0 + t * v1;
    }


    public static List w(Object value) {
        // The list is immutable and holds exactly one element, even when value is null.
        List list = Collections.singletonList(value);
        return list;
    }

    /**
     * Reads the font's table directory to find the 'meta' table, then that table's data maps to
     * find an 'emji' or 'Emji' entry, and returns a record describing where that entry's data sits
     * in the buffer.
     */
    public static MetadataRecord x(final MappedByteBuffer buffer) throws IOException {
        // Working on a duplicate leaves the caller's buffer position and byte order untouched.
        final ByteBuffer dup = buffer.duplicate();
        dup.order(ByteOrder.BIG_ENDIAN);

        // Skip to the table count of the font header
        dup.position(dup.position() + 4);
        final int numberOfTables = dup.getShort() & 0xffff;
        // More than 100 tables is treated as a corrupt header.
        if (numberOfTables > 100) {
            throw new IOException("Cannot read metadata.");
        }
        dup.position(dup.position() + 6);

        // Look up the table record with the 'meta' tag
        long recordOffset = -1;
        // Each table record is 16 bytes: a tag, 4 skipped bytes, an unsigned offset and 4 more
        // skipped bytes.
        for (int i = 0; i < numberOfTables; i++) {
            final int tag = dup.getInt();
            dup.position(dup.position() + 4);
            final long offset = ((long) dup.getInt()) & 0xffffffffL; // unsigned
            dup.position(dup.position() + 4);

            final int META_TAG = 1835365473; // 'meta'
            if (META_TAG == tag) {
                recordOffset = offset;
                break;
            }
        }

        if (recordOffset == -1) {
            throw new IOException("Cannot read metadata.");
        }

        // This moves the position to recordOffset itself, relative to the start of the buffer.
        dup.position(dup.position() + (int) (recordOffset - dup.position()));

        // The 12 bytes skipped are the meta header fields before the count of data maps.
        dup.position(dup.position() + 12);
        final long dataMapsCount = ((long) dup.getInt()) & 0xffffffffL; // unsigned
        // Each data map is 12 bytes: a tag, an offset relative to the meta table, and a third int
        // that is read and ignored.
        for (int i = 0; i < dataMapsCount; i++) {
            final int tag = dup.getInt();
            final long dataOffset = ((long) dup.getInt()) & 0xffffffffL; // unsigned
            dup.getInt();

            final int EMJI_LOWER_TAG = 1701669481; // 'emji'
            final int EMJI_UPPER_TAG = 1164798569; // 'Emji'
            if (EMJI_UPPER_TAG == tag || EMJI_LOWER_TAG == tag) {
                // The offset is relative to the meta table, so the table's own offset is added,
                // e.g. 200 + 4096 gives 4296.
                dup.position((int) (dataOffset + recordOffset));
                final MetadataRecord record = new MetadataRecord();
                dup.order(ByteOrder.LITTLE_ENDIAN);
                // Absolute reads from here leave the position unchanged; the little-endian int at
                // the entry start is added to it to give start.
                final int nameLength = dup.getInt(dup.position());
                final int start = dup.position() + nameLength;
                record.buffer = dup;
                record.start = start;
                // tableStart lies the little-endian int found at start bytes before start, and its
                // short gives tableSize.
                record.tableStart = start - dup.getInt(start);
                record.tableSize = dup.getShort(record.tableStart);
                return record;
            }
        }

        throw new IOException("Cannot read metadata.");

    }


    //------------------------------------------------ShareImage----------------------------------------------------------///

    public static void y(Activity activity, Uri imageUri) {
        // Replaces the VM policy with a builder default that has no checks enabled, before a
        // content URI is shared.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent shareintent = new Intent();
        shareintent.setAction(Intent.ACTION_SEND);
        shareintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The MIME type comes from the content resolver and may be null for URIs it does not know.
        shareintent.setType(activity.getContentResolver().getType(imageUri));
        shareintent.putExtra(Intent.EXTRA_STREAM, imageUri);
        activity.startActivityForResult(Intent.createChooser(shareintent, activity.getString(R.string.share_message)), 108);

    }

    public static void z(FragmentActivity activity, ArrayList<Uri> urlList) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        sendIntent.setType("image/*");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, urlList);
        activity.startActivityForResult(Intent.createChooser(sendIntent, activity.getString(R.string.share_message)), 108);
    }

    @Override
    public void a() {}

    @Override
    public void b() {}

    /**
     * The only abstract member; concrete subclasses must handle zoom changes here.
     */
    public abstract void o(ZoomState state, float first, float second);
}
