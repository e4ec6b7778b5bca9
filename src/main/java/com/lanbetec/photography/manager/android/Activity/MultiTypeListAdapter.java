/*
 * Drives three different RecyclerView lists from one class. The row layout and bind logic are
 * chosen by the viewType fixed at construction: 0 for language rows, 1 for duplicate-image rows
 * and any other value for color swatches. items is an untyped list whose elements must match the
 * mode (LanguageModel, ImageItem or color String). In the first two modes host must be the
 * matching activity, because both are cast when rows are bound. selectedPosition marks the
 * highlighted row, and clicks and checkbox changes go to ClickDispatcher and CheckedChangeListener
 * with the adapter, the position and an action code.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanbetec.photography.manager.android.FindDuplicate.ImageItem;
import com.lanbetec.photography.manager.android.Model.LanguageModel;
import com.lanbetec.photography.manager.android.R;

import java.util.ArrayList;

import app.ui2.CheckedChangeListener;
import app.ui2.InfoViewHolder;
import bindings.LanguageItemBinding;
import androidx.core.content.res.ResourcesCompat;
import loader.AlbumItemsLoader;
import app.thumbnail.ThumbnailManager;
import app.gallery.ui.PreviewViewHolder;
import app.binding.InfoBinding;

public final class MultiTypeListAdapter extends RecyclerView.Adapter {
    /**
     * Mode for every row of this adapter; the viewType that RecyclerView passes into
     * onCreateViewHolder is not consulted.
     */
    public final int viewType;
    /**
     * Must be set before the adapter is attached, since getItemCount reads its size without a null
     * check.
     */
    public ArrayList items;
    public Object host;
    /**
     * Index of the highlighted row; it starts at 0, which in swatch mode is the fixed first entry
     * that never shows the check icon.
     */
    public int selectedPosition;

    public MultiTypeListAdapter(int i) {
        this.viewType = i;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Switches on the field rather than the parameter, so one adapter instance only ever
        // creates one holder type.
        switch (this.viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(2131558537, parent, false);

                // id is set before each lookup, so if a required child is missing the exception
                // below names that child's resource.
                int id = R.id.iconSelect;
                ImageView iconSelect = (ImageView) com.bumptech.glide.d_2.l(R.id.iconSelect, view);
                if (iconSelect != null) {
                    id = R.id.title;
                    TextView title = (TextView) com.bumptech.glide.d_2.l(R.id.title, view);
                    if (title != null) {
                        id = R.id.title2;
                        TextView title2 = (TextView) com.bumptech.glide.d_2.l(R.id.title2, view);
                        if (title2 != null) {
                            LinearLayout rootView = (LinearLayout) view;
                            LanguageItemBinding binding = new LanguageItemBinding(rootView, iconSelect, title, title2);

                            LanguageViewHolder languageViewHolder = new LanguageViewHolder(rootView);
                            languageViewHolder.binding = binding;
                            return languageViewHolder;
                        }
                    }
                }

                // Reached only when one of the lookups returned null; the message uses the id
                // assigned last.
                String missingId = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(2131558531, parent, false);
                id = R.id.chkDelete;
                CheckBox checkBox = (CheckBox) com.bumptech.glide.d_2.l(R.id.chkDelete, view);
                if (checkBox != null) {
                    id = R.id.imagePath;
                    ImageView imagePath = (ImageView) com.bumptech.glide.d_2.l(R.id.imagePath, view);
                    if (imagePath != null) {
                        id = R.id.name_text;
                        TextView nameText = (TextView) com.bumptech.glide.d_2.l(R.id.name_text, view);
                        if (nameText != null) {
                            id = R.id.path_text;
                            // The path text view must exist in the layout but is not stored in the
                            // binding.
                            if ((TextView) com.bumptech.glide.d_2.l(R.id.path_text, view) != null) {
                                id = R.id.size_text;
                                TextView sizeText = (TextView) com.bumptech.glide.d_2.l(R.id.size_text, view);
                                if (sizeText != null) {
                                    LinearLayout rootView = (LinearLayout) view;
                                    InfoBinding binding = new InfoBinding(rootView, checkBox, imagePath, nameText, sizeText, 8);

                                    InfoViewHolder infoViewHolder = new InfoViewHolder(rootView);
                                    infoViewHolder.binding = binding;
                                    return infoViewHolder;
                                }
                            }
                        }
                    }
                }

                missingId = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));

            default:
                // Swatch rows do no null checks; the findViewById results are stored as returned.
                PreviewViewHolder holder = new PreviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558495, parent, false));
                holder.icon = (ImageView) holder.itemView.findViewById(R.id.iconCheck);
                holder.thumbnail = (ImageView) holder.itemView.findViewById(R.id.thumbnail);
                return holder;
        }
    }

    @Override
    public final int getItemCount() {
        // Every mode counts the same list, so items must hold exactly one entry per row.
        switch (this.viewType) {
            case 0:
                return this.items.size();

            case 1:
                return this.items.size();

            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
                languageViewHolder.binding.languageNameText.setText(((LanguageModel) this.items.get(position)).getLanguageName());
                languageViewHolder.binding.languageText.setText(((LanguageModel) this.items.get(position)).getLanguage());
                // Both branches set the icon visibility and the font because a recycled holder may
                // arrive in the other state. INVISIBLE keeps the icon's space, so selected and
                // unselected rows line up.
                if (this.selectedPosition == position) {
                    languageViewHolder.binding.selectedIcon.setVisibility(View.VISIBLE);
                    languageViewHolder.binding.languageNameText.setTypeface(ResourcesCompat.getFont((LanguageActivity) this.host, 2131296257));
                } else {
                    languageViewHolder.binding.selectedIcon.setVisibility(View.INVISIBLE);
                    languageViewHolder.binding.languageNameText.setTypeface(ResourcesCompat.getFont((LanguageActivity) this.host, 2131296258));
                }
                // The listener captures the position at bind time together with action code 1.
                languageViewHolder.itemView.setOnClickListener(new ClickDispatcher(this, position, 1));
                return;

            case 1:
                ScanDuplicateActivity activity = (ScanDuplicateActivity) this.host;
                InfoViewHolder infoHolder = (InfoViewHolder) holder;
                ((TextView) infoHolder.binding.nameText).setText(((ImageItem) this.items.get(position)).folderPath);
                ImageView imageView = (ImageView) infoHolder.binding.thumbnail;
                ((TextView) infoHolder.binding.sizeText).setText(com.bumptech.glide.d_2.n(((ImageItem) this.items.get(position)).size));
                CompoundButton checkBox = (CheckBox) infoHolder.binding.checkBox;
                // The old listener is detached before setChecked restores the item's selected flag
                // on a recycled row, so the previous row's listener does not fire. The new
                // listener is attached only after the image load.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(((ImageItem) this.items.get(position)).selected);
                try {
                    ((ThumbnailManager) Glide.with(activity)).load(((ImageItem) this.items.get(position)).name).apply(new com.bumptech.glide.request.RequestOptions().dontAnimate().fitCenter()).into(imageView);
                } catch (Exception e) {
                    // Retry with a reduced-size thumbnail
                    ((ThumbnailManager) Glide.with(activity)).load(((ImageItem) this.items.get(position)).name).thumbnail(Glide.with(activity).load(((ImageItem) this.items.get(position)).name).sizeMultiplier(0.5f)).apply(new com.bumptech.glide.request.RequestOptions().dontAnimate().fitCenter()).into(imageView);
                }
                checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position, 1));
                // A tap on the whole row goes through ClickDispatcher with code 3, separate from
                // checkbox changes, which use CheckedChangeListener with code 1.
                holder.itemView.setOnClickListener(new ClickDispatcher(this, position, 3));
                return;

            default:
                PreviewViewHolder previewHolder = (PreviewViewHolder) holder;
                // Each entry is a color string parsed by Color.parseColor, e.g. "#FF0000"; a
                // string it cannot parse makes it throw IllegalArgumentException.
                previewHolder.thumbnail.setBackgroundColor(Color.parseColor((String) this.items.get(position)));
                // The icon is hidden first so a recycled holder starts unselected; only the
                // selected swatch turns it back on below.
                previewHolder.icon.setVisibility(View.GONE);

                // Position 0 always gets a fixed image resource over its color and is never drawn
                // as selected.
                if (position == 0) {
                    previewHolder.thumbnail.setImageResource(2131230996);
                } else {
                    // Clearing the image resource matters for holders recycled from position 0,
                    // which would otherwise keep that image.
                    previewHolder.thumbnail.setImageResource(0);
                    if (this.selectedPosition == position && position > 0) {

                        // The fully transparent entry gets its own icon background and sets its
                        // click listener before returning.
                        if (((String) this.items.get(position)).equals("#00000000")) {
                            previewHolder.icon.setBackgroundResource(2131230944);
                            previewHolder.icon.setVisibility(View.VISIBLE);
                            previewHolder.thumbnail.setOnClickListener(new ClickDispatcher(this, position, 10));
                            return;
                        } else {
                            previewHolder.icon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        previewHolder.thumbnail.setBackgroundColor(Color.parseColor((String) this.items.get(position)));
                    }
                }
                // Every swatch path except the transparent selected one ends here with code 10;
                // that one sets the same listener before its early return.
                previewHolder.thumbnail.setOnClickListener(new ClickDispatcher(this, position, 10));
                return;
        }
    }
}
