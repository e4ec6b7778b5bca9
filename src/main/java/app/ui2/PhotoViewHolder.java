/*
 * Info row holder whose InfoBinding binding starts null and is assigned after construction.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {

    public app.binding.InfoBinding binding;

    public PhotoViewHolder(View v) {
        super(v);

    }
}
