/*
 * Holds one row view for a RecyclerView, with image and layout fields that the constructor leaves
 * null for the adapter to fill.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public LinearLayout layout;

    public ThumbnailViewHolder(View itemView) {
        super(itemView);
    }
}
