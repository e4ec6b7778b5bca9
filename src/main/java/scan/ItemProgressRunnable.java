package scan;

import com.lanbetec.photography.manager.android.Activity.ScanDuplicateActivity;

import app.info.InfoBinding;

/**
 * Posted to the main thread after each file a duplicate scan reads (kind 1): the dialog shows how
 * many of the total are read and the path of the last one.
 */
public final class ItemProgressRunnable implements Runnable {
    public final ScanDuplicateActivity activity;
    public final InfoBinding binding;
    public final int total;
    public final String path;
    public final int kind;

    public ItemProgressRunnable(ScanDuplicateActivity activity, InfoBinding binding, int total, String path, int kind) {
        this.activity = activity;
        this.binding = binding;
        this.total = total;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public final void run() {
        int done = activity.scanProgress;
        binding.progress.setProgress(done);
        binding.countText.setText(done + "/" + total);
        binding.fileText.setText(path);
    }
}
