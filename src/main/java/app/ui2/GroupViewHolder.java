/*
 * Holds a duplicate-group row; SectionAdapter.onCreateViewHolder assigns binding right after
 * constructing it.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AdManager;

public final class GroupViewHolder
        extends RecyclerView.ViewHolder {
    public AdManager binding;

    public GroupViewHolder(View view) {
        super(view);
    }
}
