package runnable;

import android.graphics.Bitmap;
import android.view.View;

import com.lanbetec.photography.manager.android.Activity.BaseActivityCallback;
import com.lanbetec.photography.manager.android.Activity.EditImageActivity;
import com.lanbetec.photography.manager.android.Activity.EditImageBitmapCallback;

/**
 * Runs on the photo editor's UI thread once the photo to edit has loaded: kind 19 comes from the
 * editor's load target, kind 20 from its load listener. Either way the photo becomes the editor's
 * source, the editor shows, the loading indicator hides and the image is fitted to its frame.
 */
public final class ConsentRunner implements Runnable {
    public final int kind;
    public final Object callback;
    public final Bitmap bitmap;

    public ConsentRunner(int kind, Object callback, Bitmap bitmap) {
        this.kind = kind;
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        EditImageActivity activity = kind == 19 ? ((EditImageBitmapCallback) callback).activity
                : (EditImageActivity) ((BaseActivityCallback) callback).activity;
        activity.binding.photoEditorView.setImageSource(bitmap);
        activity.binding.photoEditorView.setVisibility(View.VISIBLE);
        activity.showLoading(false);
        activity.delayedInit();
    }
}
