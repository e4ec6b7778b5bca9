package progress;

import android.view.View;

import app.info.InfoBinding;

/**
 * Posted to the main thread when a duplicate scan knows how many files it will read (kind 3):
 * the dialog's indicator counts up to that total from 0.
 */
public final class ProgressRunnable implements Runnable {
    public final InfoBinding binding;
    public final int total;
    public final int kind;

    public ProgressRunnable(InfoBinding binding, int total, int kind) {
        this.binding = binding;
        this.total = total;
        this.kind = kind;
    }

    @Override
    public final void run() {
        binding.progress.setIndeterminate(false);
        binding.progress.setMax(Math.max(total, 1));
        binding.progress.setProgress(0);
        binding.countText.setText("0/" + total);
        binding.countText.setVisibility(View.VISIBLE);
    }
}
