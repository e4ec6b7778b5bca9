/*
 * Runs one of two jobs, chosen by mode, on whatever thread executes it. In any nonzero mode it
 * force-sends the Transport in target at the highest priority and then counts down the
 * CountDownLatch in payload. In mode zero it takes a HideControllerRunnable and a list of stories.
 * When d_2.u returns true for the controller's fragment, it turns that fragment's RecyclerView
 * into a horizontal list backed by a StoryAdapter over those stories. All three fields are set
 * once in the constructor and are cast without checks.
 */
package app.folder;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import app.ui2.StoryAdapter;
import app.view.HideControllerRunnable;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.ForcedSender;

public final class BackgroundTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;

    public BackgroundTask(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        if (mode != 0) {
            // Uploads what the transport holds at the highest priority, then releases the waiting
            // thread
            Transport transport = (Transport) target;
            // Failures from sendBlocking are swallowed, so the latch countdown after this block
            // still runs and the thread awaiting it is not left blocked.
            try {
                ForcedSender.sendBlocking(transport, Priority.HIGHEST);
            } catch (Exception ignored) {
            }
            ((CountDownLatch)payload).countDown();
            return;
        }

        // In mode zero, target must be a HideControllerRunnable whose fragment is a
        // FolderFragment, and payload must be an ArrayList. These casts sit outside the try, so a
        // mismatch throws ClassCastException to the caller.
        HideControllerRunnable controller = (HideControllerRunnable)target;
        ArrayList stories = (ArrayList)payload;
        FolderFragment fragment = (FolderFragment)controller.fragment;
        try {
            // Any exception during setup is swallowed and leaves the list as it was. This includes
            // requireContext or requireActivity on a fragment that is not attached.
            if (com.bumptech.glide.d_2.u(fragment)) {
                ((RecyclerView)fragment.binding.recyclerView).setHasFixedSize(true);
                RecyclerView recyclerView = (RecyclerView)fragment.binding.recyclerView;
                fragment.requireContext();
                // Orientation 0 is LinearLayoutManager.HORIZONTAL and reverseLayout is false, so
                // the stories lay out in one horizontal row.
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.requireContext(), 0, false);
                recyclerView.setLayoutManager(layoutManager);
                RecyclerView recyclerView2 = (RecyclerView)fragment.binding.recyclerView;
                FragmentActivity host = fragment.requireActivity();
                StoryAdapter adapter = new StoryAdapter();
                new ArrayList<>();
                // The adapter is configured through its fields before setAdapter. It gets the host
                // activity and the given stories list itself.
                adapter.loading = false;
                adapter.hostFragment = host;
                adapter.stories = stories;
                recyclerView2.setAdapter(adapter);
            }
        } catch (Exception ignored) {
        }
    }
}
