/*
 * Handler whose behaviour depends on which constructor built it, recorded in kind: the
 * VideoTrimmer constructor drives a progress polling loop, the no-argument one relays dialog
 * button and dismiss messages, and the CoroutineContext one turns session-update messages into
 * coroutines. The meaning of ref changes with kind: it must be a WeakReference to a VideoTrimmer
 * for kind 0, a WeakReference to a DialogInterface set before messages arrive for kind 1, and a
 * CoroutineContext for kind 2, or handleMessage fails on its cast.
 */
package trimmer;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;

import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.VideoView;

import com.lanbetec.photography.manager.android.VideoTrimmer.View.VideoTrimmer;

import java.lang.ref.WeakReference;

import l4.Y_2;

public final class TrimmerHandler extends Handler {
    // 0: trimmer progress updates, 1: dialog button clicks, 2: session updates
    public final int kind;

    public Object ref;

    public TrimmerHandler() {
        super();
        // Handler() binds to the current thread's Looper, so this constructor and the VideoTrimmer
        // one must run on a thread that has one; ref is left null here.
        this.kind = 1;
    }

    public TrimmerHandler(CoroutineContext backgroundDispatcher) {
        // Bound to the main looper, so session messages are handled there whichever thread builds
        // the handler.
        super(Looper.getMainLooper());
        this.kind = 2;
        this.ref = backgroundDispatcher;
    }

    @Override
    public final void handleMessage(Message message) {
        String str;
        int kind = this.kind;
        Object obj = this.ref;
        switch (kind) {
            case 0:
                // Because the trimmer is held weakly it can be collected; once it is gone or its
                // VideoView is missing, the loop stops because nothing is re-posted.
                VideoTrimmer videoTrimmer = (VideoTrimmer) ((WeakReference) obj).get();
                if (videoTrimmer != null && ((VideoView) videoTrimmer.findView(2131362798)) != null) {
                    videoTrimmer.notifyProgressListeners(true);
                    if (((VideoView) videoTrimmer.findView(2131362798)).isPlaying()) {
                        // Re-posts itself every 10 ms only while the video plays, so pausing ends
                        // polling after one last notification.
                        sendEmptyMessageDelayed(0, 10);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                int what = message.what;
                // -3, -2 and -1 are DialogInterface.BUTTON_NEUTRAL, BUTTON_NEGATIVE and
                // BUTTON_POSITIVE; the listener carried in obj receives the dialog held by ref.
                if (what == -3 || what == -2 || what == -1) {
                    ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) obj).get(), message.what);
                    return;
                } else if (what == 1) {
                    ((DialogInterface) message.obj).dismiss();
                    return;
                } else {
                    return;
                }
            default:
                if (message.what == 3) {
                    BaseBundle data = message.getData();
                    // A missing bundle or extra falls back to an empty string, so the coroutine
                    // always gets a non-null argument.
                    if (data == null || (str = data.getString("SessionUpdateExtra")) == null) {
                        str = "";
                    }
                    // Each what-3 message launches a separate coroutine in a fresh scope built
                    // from the stored context.
                    BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope((CoroutineContext) obj), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new Y_2(str, null));
                    return;
                }
                message.toString();
                // Codes other than 3 go to the default Handler.handleMessage.
                super.handleMessage(message);
                return;
        }
    }

    public TrimmerHandler(VideoTrimmer videoTrimmer) {
        super();
        this.kind = 0;
        this.ref = new WeakReference<>(videoTrimmer);
    }
}
