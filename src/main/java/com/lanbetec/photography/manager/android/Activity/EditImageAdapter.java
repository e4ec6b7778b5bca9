/*
 * Supplies a RecyclerView with 13 thumbnail rows, each showing one fixed drawable chosen by its
 * position. onCreateViewHolder inflates a row and caches its image and container views in a
 * ThumbnailViewHolder. onBindViewHolder fills the image, marks the row whose position equals the
 * inherited selectedPosition, and attaches a ClickDispatcher built from this adapter and the
 * position. The constructor stores the ViewPager into a field inherited from SelectableTabAdapter.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanbetec.photography.manager.android.R;

import sticker.SelectableTabAdapter;

public final class EditImageAdapter extends SelectableTabAdapter {
    public final Context context;
    public final EditImageActivity activity;

    /**
     * The context is what onBindViewHolder loads every thumbnail drawable from.
     */
    public EditImageAdapter(EditImageActivity activity, ViewPager viewPager, Context context) {
        super();
        this.activity = activity;
        this.viewPager = viewPager;
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder in this adapter only creates
        // ThumbnailViewHolder instances.
        ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
        // Positions 0 to 12 each map to one drawable resource id. The default branch leaves
        // whatever image a recycled holder already had, but getItemCount keeps positions within 0
        // to 12.
        switch (i) {
            case 0:
                holder.imageView.setImageDrawable(context.getDrawable(2131230947));
                break;
            case 1:
                holder.imageView.setImageDrawable(context.getDrawable(2131230949));
                break;
            case 2:
                holder.imageView.setImageDrawable(context.getDrawable(2131230958));
                break;
            case 3:
                holder.imageView.setImageDrawable(context.getDrawable(2131230959));
                break;
            case 4:
                holder.imageView.setImageDrawable(context.getDrawable(2131230960));
                break;
            case 5:
                holder.imageView.setImageDrawable(context.getDrawable(2131230961));
                break;
            case 6:
                holder.imageView.setImageDrawable(context.getDrawable(2131230962));
                break;
            case 7:
                holder.imageView.setImageDrawable(context.getDrawable(2131230978));
                break;
            case 8:
                holder.imageView.setImageDrawable(context.getDrawable(2131230995));
                break;
            case 9:
                holder.imageView.setImageDrawable(context.getDrawable(2131230998));
                break;
            case 10:
                holder.imageView.setImageDrawable(context.getDrawable(2131231007));
                break;
            case 11:
                holder.imageView.setImageDrawable(context.getDrawable(2131231008));
                break;
            case 12:
                holder.imageView.setImageDrawable(context.getDrawable(2131231009));
                break;
            default:
                break;
        }
        // Selection is set true or false on every bind, so a recycled view that was selected at an
        // old position is cleared when it is rebound elsewhere.
        boolean isSelectedPosition = (i == selectedPosition);
        holder.imageView.setSelected(isSelectedPosition);
        // A new listener is made on each bind so it carries the position this row now shows, not
        // the one it was first bound to.
        ClickDispatcher dispatcher = new ClickDispatcher(this, i, 0) ;
        holder.layout.setOnClickListener(dispatcher);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558506, viewGroup, false);
        ThumbnailViewHolder viewHolder = new ThumbnailViewHolder(inflate);
        viewHolder.imageView = (ImageView) inflate.findViewById(R.id.thumbnail);
        viewHolder.layout = (LinearLayout) inflate.findViewById(R.id.effect_layout);
        return viewHolder;
    }

    @Override
    public final int getItemCount() {
        // This count must agree with the 13 cases in onBindViewHolder; a larger count would reach
        // the default branch.
        return 13;
    }
}
