/*
 * Checks the static helpers of d_2 through what the tests expect: view lookup by id below a root,
 * size strings in steps of 1024, dp to pixels, name sorts ascending and descending, a share
 * chooser started for result, a content URI for a path no provider covers, and whether a fragment
 * counts as usable. The fragment tests drive a real FragmentActivity through Robolectric's
 * ActivityController.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanbetec.photography.manager.android.Model.Item;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class d_2Test {
    // Library R classes that only library code reaches: named here so that jt, which compiles
    // what the test reaches, builds them for the fragment transaction.
    static final Class<?>[] LIBRARY_IDS = {androidx.fragment.R.id.class, androidx.lifecycle.runtime.R.id.class,
            androidx.lifecycle.viewmodel.R.id.class, androidx.savedstate.R.id.class, androidx.core.R.id.class};

    /**
     * A fragment that returns a plain view, so adding it gives it a view for the usable check.
     */
    public static class ShownFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new View(inflater.getContext());
        }
    }

    @Test
    public void viewLookupSearchesBelowTheRootInChildOrder() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        root.setId(5);
        FrameLayout first = new FrameLayout(context);
        TextView nested = new TextView(context);
        nested.setId(7);
        first.addView(nested);
        TextView later = new TextView(context);
        later.setId(7);
        root.addView(first);
        root.addView(later);

        // Both views have id 7; the nested one under the first child is expected, so the first
        // child's subtree is searched before the later sibling.
        assertSame(nested, d_2.l(7, root));
        // Id 5 belongs to the root itself, which is not matched.
        assertNull(d_2.l(5, root));
        // Searched from later, which has id 7 and no children, the result is null, so the start
        // view is excluded.
        assertNull(d_2.l(7, later));
    }

    @Test
    public void sizesUse1024StepsAndDpTruncates() {
        // Zero and negative sizes both give "0".
        assertEquals("0", d_2.n(0));
        assertEquals("0", d_2.n(-1));
        // 1023 is below 1024, so it stays in bytes, with a thousands separator.
        assertEquals("1,023 B", d_2.n(1023));
        // 1536 / 1024 = 1.5, shown with one decimal.
        assertEquals("1.5 kB", d_2.n(1536));
        // 2 * 1024 * 1024 bytes is exactly 2 MB and is shown without decimals.
        assertEquals("2 MB", d_2.n(2L * 1024 * 1024));

        Context context = RuntimeEnvironment.getApplication();
        context.getResources().getDisplayMetrics().density = 2.625f;
        // 10 * 2.625 = 26.25, and 26 is expected, so the fraction is dropped.
        assertEquals(26, d_2.k(context, 10));
    }

    @Test
    public void nameSortsDropNamelessItemsAndIgnoreCase() {
        Item b = item("beta"), a = item("Alpha"), c = item("charlie"), blank = item("");
        ArrayList<Item> list = new ArrayList<>(Arrays.asList(b, null, c, blank, a));
        // The list holds a null and a blank name; the expected result drops both in place and
        // sorts the rest ascending with case ignored, putting "Alpha" before "beta".
        d_2.B(list);
        assertEquals(Arrays.asList(a, b, c), list);

        list = new ArrayList<>(Arrays.asList(a, blank, c, null, b));
        // The same items sorted in descending order, with the null and blank ones dropped again.
        d_2.C(list);
        assertEquals(Arrays.asList(c, b, a), list);
    }

    @Test
    public void shareManyOpensChooserForResult() {
        // Try-with-resources closes the controller when the test ends.
        try (ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            FragmentActivity activity = controller.get();
            ArrayList<Uri> uris = new ArrayList<>(Arrays.asList(Uri.parse("content://a/1"), Uri.parse("content://a/2")));

            d_2.z(activity, uris);

            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            // The chooser is expected to be started for result with request code 108.
            assertEquals(108, started.requestCode);
            assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
            assertEquals(activity.getString(R.string.share_message), started.intent.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
            assertEquals("image/*", send.getType());
            assertEquals(uris, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class));
            // The inner send intent must carry the read grant so the receiving app can open the
            // content URIs.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
    }

    @Test
    public void contentUriIsNullWhenNoProviderPathCoversTheFile() {
        // The path lies under no root a provider covers, so null is expected instead of a URI.
        assertNull(d_2.j(RuntimeEnvironment.getApplication(), "/no-such-root/picture.jpg"));
    }

    @Test
    public void fragmentIsUsableOnlyWhenAddedWithView() {
        try (ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            ShownFragment fragment = new ShownFragment();
            // Before it is added the fragment is not usable; commitNow runs the add and the remove
            // at once, so each check below sees the new state.
            assertFalse(d_2.u(fragment));
            controller.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commitNow();
            assertTrue(d_2.u(fragment));
            controller.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            assertFalse(d_2.u(fragment));
        }
    }

    /**
     * The name doubles as the id, so each item gets its own id.
     */
    private static Item item(String name) {
        Item item = new Item();
        item.setName(name);
        item.setId(name);
        return item;
    }
}
