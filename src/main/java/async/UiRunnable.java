package async;

import android.graphics.Bitmap;
import android.view.View;

import com.lanbetec.photography.manager.android.Activity.BaseActivityCallback;
import com.lanbetec.photography.manager.android.Activity.WallpaperActivity;
import com.lanbetec.photography.manager.android.EditPhoto.Utils.CropImageView;

/**
 * Runs on the wallpaper screen's UI thread once its photo has loaded (kind 20, the only kind): the
 * photo goes into the crop view, the loading overlay hides and the crop starts at 9:16.
 */
public final class UiRunnable implements Runnable {
    public final BaseActivityCallback callback;
    public final Bitmap bitmap;
    public final int kind;

    public UiRunnable(BaseActivityCallback callback, Bitmap bitmap, int kind, boolean unused) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public final void run() {
        WallpaperActivity activity = (WallpaperActivity) callback.activity;
        ((CropImageView) activity.binding.cropView).setImageBitmap(bitmap);
        activity.binding.loadingContainer.setVisibility(View.GONE);
        activity.setAspectNineSixteen();
    }
}
