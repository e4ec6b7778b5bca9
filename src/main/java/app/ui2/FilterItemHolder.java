/*
 * Holder carrying an AlbumBinding, which stays null after construction until its creator assigns
 * it.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.AlbumBinding;

public final class FilterItemHolder extends RecyclerView.ViewHolder {
    public AlbumBinding binding;

    public FilterItemHolder(View view) {
        super(view);
    }
}
