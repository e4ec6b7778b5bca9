/*
 * Holder for one ratio cell where only the thumbnail view is clickable. A click on a different
 * cell updates the adapter's selected index and ratio, tells the adapter's listener, then rebinds
 * all rows so the highlight moves.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.IntPair;

public final class RatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final RatioAdapter owner;
    public final ImageView thumbnail;
    public final ImageView icon;
    public final TextView label;
    public final LinearLayout container;

    public RatioViewHolder(RatioAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        thumbnail = itemView.findViewById(2131361892);
        icon = itemView.findViewById(2131362281);
        label = itemView.findViewById(2131362786);
        container = itemView.findViewById(2131362373);
        thumbnail.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        RatioAdapter adapter = owner;
        try {
            // Tapping the cell that is already selected changes nothing and fires no callback.
            if (adapter.selectedIndex != getAdapterPosition()) {
                adapter.selectedIndex = getAdapterPosition();
                adapter.selectedRatio = (IntPair) adapter.ratios.get(getAdapterPosition());
                adapter.selectedIndex = getAdapterPosition();
                DialogFragment listener = adapter.listener;
                if (listener != null) {
                    ((RatioSelectionListener) listener).onRatioSelected(adapter.selectedRatio);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Exceptions are printed and dropped; a listener that is not a RatioSelectionListener
            // throws before the rebind, so the highlight does not move.
            e.printStackTrace();
        }
    }
}
