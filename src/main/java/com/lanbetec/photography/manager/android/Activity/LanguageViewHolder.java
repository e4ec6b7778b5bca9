/*
 * Row holder for language entries; the constructor leaves binding null, and the adapter assigns it
 * right after creating the holder.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bindings.LanguageItemBinding;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {

    public LanguageItemBinding binding;

    public LanguageViewHolder(@NonNull View itemView) {
        super(itemView);
    }

}
