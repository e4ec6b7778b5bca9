/*
 * Loading row holder whose DialogHelper binding starts null and is assigned after construction.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogHelper;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {

    public DialogHelper binding;

    public LoadingViewHolder(View v) {
        super(v);

    }
}
