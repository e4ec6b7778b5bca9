package task;

import android.net.Uri;

import com.lanbetec.photography.manager.android.Activity.EditImageTask;
import com.lanbetec.photography.manager.android.EditPhoto.Utils.PhotoEditorView;

import java.io.File;

import sticker.Sticker;

/**
 * Photo editor work run later on the main thread, chosen by kind: 16 ends the editor with the
 * file its save task wrote (value; null when the save failed), 22 adds a sticker (value) to the
 * editor view once the view is laid out.
 */
public final class DelayedCall implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;
    public final boolean flag;

    public DelayedCall(Object target, Object value, int kind, boolean flag) {
        this.target = target;
        this.value = value;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16:
                String path = (String) value;
                ((EditImageTask) target).activity.finishWithResult(path == null ? null : Uri.fromFile(new File(path)));
                return;
            default:
                ((PhotoEditorView) target).addSticker((Sticker) value);
                return;
        }
    }
}
