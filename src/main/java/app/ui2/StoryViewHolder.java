/*
 * Story row holder whose AdManager binding starts null and is assigned after construction.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class StoryViewHolder extends RecyclerView.ViewHolder {
    public app.ads.AdManager binding;

    public StoryViewHolder(View v) {
        super(v);
    }
}
