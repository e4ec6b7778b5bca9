package app.wrapper;

import android.text.format.DateFormat;
import android.view.ContentInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import android.os.AsyncTask;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lanbetec.photography.manager.android.Activity.AlbumPickerActivity;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import app.callback.ActionCallback;
import app.crypto.media.EncryptedFileManager;
import app.dialog.MediaDeleteTask;
import app.dialog.MediaManager;
import app.dialog.MediaMoveTask2;
import app.dialog.MediaTransferTask;
import app.dialog.MediaTransferTask2;
import app.gesture.TypedWrapper;
import app.listener.CopyProgressListener;

/**
 * One class serves several unrelated roles; kind picks the behaviour. Kinds 4 to 9 follow the
 * progress of a running task (target), 22 and 29 are factories and callbacks for their target;
 * the other constructors make the start screen's binding, the shared date formatter and a
 * wrapper of a ContentInfo.
 */
public final class MultiTypeWrapper implements ActionCallback, CopyProgressListener, ModelLoaderFactory, ActivityResultCallback {
    public static final int START_BINDING = 1;
    public static final int DATE_FORMATTER = 2;
    public static final int CONTENT_INFO = 3;
    public static final int PRODUCT_QUERY = 10;

    public static MultiTypeWrapper dateFormatter;

    public final int kind;
    public final Object target;
    /** The start screen's root layout. */
    public Object root;
    /** The start screen's message text, or the date formatter's SimpleDateFormat. */
    public Object value;

    public MultiTypeWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** The start screen's views: its root layout and its message text. */
    public MultiTypeWrapper(RelativeLayout root, TextView value) {
        this.kind = START_BINDING;
        this.target = null;
        this.root = root;
        this.value = value;
    }

    /** The parameters of a product details query: target is the builder holding the products. */
    public MultiTypeWrapper(TypedWrapper params) {
        this.kind = PRODUCT_QUERY;
        this.target = params;
    }

    public MultiTypeWrapper(ContentInfo contentInfo) {
        this.kind = CONTENT_INFO;
        this.target = contentInfo;
    }

    /**
     * The shared formatter of media dates: value formats the day in the device's zone and
     * formatClockTime the time of day.
     */
    public static synchronized MultiTypeWrapper getDateFormatter() {
        if (dateFormatter == null) {
            Locale locale = Locale.getDefault();
            SimpleDateFormat dayFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "EEE, MMM d yyyy"), locale);
            dayFormat.setTimeZone(TimeZone.getDefault());
            MultiTypeWrapper formatter = new MultiTypeWrapper(null, DATE_FORMATTER);
            formatter.value = dayFormat;
            dateFormatter = formatter;
        }
        return dateFormatter;
    }

    /** The time of day of millis, as the device's locale writes hours and minutes. */
    public String formatClockTime(long millis) {
        Locale locale = Locale.getDefault();
        SimpleDateFormat timeFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "jmm"), locale);
        timeFormat.setTimeZone(TimeZone.getDefault());
        return timeFormat.format(millis);
    }

    /**
     * A media duration in milliseconds as minutes and seconds, with hours in front from one hour
     * on: 75000 gives "01:15" and 3725000 "1:02:05".
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000L;
        long hours = seconds / 3600L;
        long minutes = seconds % 3600L / 60L;
        long rest = seconds % 60L;
        if (hours > 0L) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, rest);
    }

    /**
     * Byte progress of a running copy: kind 4 goes to a MediaTransferTask2, kind 8 to a
     * MediaTransferTask.
     */
    @Override
    public void onProgress(long bytes) {
        Object[] values = {bytes};
        if (kind == 4) {
            MediaTransferTask2.dispatchProgress((MediaTransferTask2) target, values);
        } else if (kind == 8) {
            MediaTransferTask.reportProgress((MediaTransferTask) target, values);
        }
    }

    @Override
    public void onPositive() {
    }

    /**
     * The progress dialog's cancel: kind 6 stops a MediaDeleteTask and kind 9 a MediaMoveTask2,
     * each reporting what was done so far.
     */
    @Override
    public void onNegative() {
        cancelTasks();
        if (kind == 6) {
            MediaDeleteTask task = (MediaDeleteTask) target;
            task.showResult();
            task.resultCallback.onAlbumsChanged(task.removedMedia);
        } else if (kind == 9) {
            MediaMoveTask2 task = (MediaMoveTask2) target;
            task.showSummary();
            task.callback.onAlbumsChanged(new java.util.ArrayList(task.selected));
        }
    }

    /**
     * Raises the shared cancel flags, which the running copy reads between blocks, and cancels
     * target when it is a task.
     */
    public void cancelTasks() {
        MediaManager.getInstance().cancelled = true;
        EncryptedFileManager.getInstance().cancelled = true;
        if (target instanceof AsyncTask) {
            ((AsyncTask) target).cancel(true);
        }
    }

    /**
     * Kind 22 hands Glide its target, a model loader.
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return (ModelLoader) target;
    }

    @Override
    public void teardown() {
    }

    /**
     * Kind 29: the album picker's pick of one image; the picked image's uri becomes the picker's
     * own result.
     */
    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        if (result.getResultCode() == -1 && result.getData() != null) {
            AlbumPickerActivity picker = (AlbumPickerActivity) target;
            picker.setResult(-1, result.getData());
            picker.finish();
        }
    }
}
