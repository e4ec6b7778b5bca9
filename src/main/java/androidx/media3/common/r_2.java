package androidx.media3.common;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The app's small merged callbacks, told apart by k. Kinds 15, 16 and 17 pick the value a version
 * entry reports (target SDK, minimum SDK, form factor; any other kind the installer). Kind 20 is
 * told that the in-app review flow has finished.
 */
public final class r_2 implements OnCompleteListener {
    public final int k;

    public r_2(int k) {
        this.k = k;
    }

    /**
     * The review flow reports no outcome (Play does not tell whether a review was left), so the
     * app goes on as before.
     */
    @Override
    public void onComplete(Task task) {
    }
}
