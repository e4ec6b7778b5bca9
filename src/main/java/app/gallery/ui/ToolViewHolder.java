/*
 * Row holder for an editor tool that keeps the icon and title views and the owning SectionAdapter.
 * The click listener sits on the inner toolLayout, not the whole row, and gets this holder so it
 * can read the row's position at click time.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.SectionAdapter;

import com.lanbetec.photography.manager.android.R;

public final class ToolViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final SectionAdapter adapter;

    public ToolViewHolder(SectionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        ((LinearLayout) itemView.findViewById(R.id.toolLayout)).setOnClickListener(new ToolClickListener(this));
    }
}
