/*
 * Tap handler for a story image. On a tap it sets the adapter-wide loading flag, shows the image
 * view in LOADING state, and posts delayed work one second later. While the flag is set, taps on
 * any row of the same adapter are ignored.
 */
package app.ui2;

import android.os.Handler;
import android.view.View;

import app.dialog.ButtonState;

import com.lanbetec.photography.manager.android.Utils.InsLoadingView;

public final class RetryClickListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final StoryViewHolder holder;
    public final int position;

    public RetryClickListener(StoryAdapter adapter, StoryViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        StoryAdapter adaptr = adapter;
        if (!adaptr.loading) {
            adaptr.loading = true;
            ((InsLoadingView) holder.binding.first).setStatus(ButtonState.LOADING);
            // The no-argument Handler posts to the looper of the thread that handles the click.
            new Handler().postDelayed(new androidx.activity.g_2(adaptr, position, 4, holder), 1000L);
        }
    }
}
