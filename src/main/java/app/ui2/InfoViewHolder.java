/*
 * Holds an info row for SectionAdapter type 1; onCreateViewHolder assigns binding after
 * construction.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.InfoBinding;

public final class InfoViewHolder
        extends RecyclerView.ViewHolder {
    public InfoBinding binding;

    public InfoViewHolder(View view) {
        super(view);
    }
}
