/*
 * Row holder whose public DialogHelper field stays null until its creator assigns it.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogHelper;

public final class OptionHolder extends RecyclerView.ViewHolder {
    public DialogHelper binding;

    public OptionHolder(View view) {
        super(view);
    }
}
