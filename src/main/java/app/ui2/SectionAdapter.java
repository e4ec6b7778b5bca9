/*
 * Feeds a RecyclerView in one of three layouts chosen by type. Type 0 shows duplicate groups: each
 * row has a title with the group id, a check box wired to CheckedChangeListener, and a nested
 * three-column grid whose MultiTypeListAdapter holds that group's images. Type 1 shows Info rows
 * for InfoActivity, and type 2, built by the two-activity constructor, shows a fixed list of four
 * tool entries. context is cast to the activity that matches the type. The int constructor leaves
 * items and context unset, so both must be assigned before the adapter is used.
 */
package app.ui2;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import compat.ContextHolder;
import app.binding.AdManager;
import app.binding.InfoBinding;
import compat.ContextCompatHelper;
import app.gallery.ui.SectionItem;
import app.gallery.ui.ToolViewHolder;

import com.lanbetec.photography.manager.android.Activity.ClickDispatcher;
import com.lanbetec.photography.manager.android.Activity.EditImageActivity;
import com.lanbetec.photography.manager.android.Activity.InfoActivity;
import com.lanbetec.photography.manager.android.Activity.MultiTypeListAdapter;
import com.lanbetec.photography.manager.android.Activity.ScanDuplicateActivity;
import com.lanbetec.photography.manager.android.FindDuplicate.IndividualGroup;
import com.lanbetec.photography.manager.android.Model.Info;
import com.lanbetec.photography.manager.android.R;

import java.util.ArrayList;

public final class SectionAdapter extends RecyclerView.Adapter {


    public final int type;
    public ArrayList items;
    public ContextHolder context;
    /**
     * Static, so all instances share it. CheckedChangeListener reads it, so it must hold the
     * activity before any check box is toggled.
     */
    public static ScanDuplicateActivity scanner;

    public SectionAdapter(int type) {
        super();
        this.type=type;
    }

    @Override
    public final int getItemCount() {

        // Every type returns the size of items.
        switch (type) {
            case 0 -> {
                return items.size();
            }
            case 1 -> {
                return items.size();
            }
            default -> {
                return items.size();
            }
        }

    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {


        switch (type) {
            case 0 -> {
                // Type 0 uses context as a ScanDuplicateActivity. The title is a string resource,
                // a space, and the group id.
                GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
                ((TextView) groupViewHolder.binding.titleView).setText(((ScanDuplicateActivity) context).getString(2131886317) + " " + ((IndividualGroup) items.get(i)).groupId);

                ArrayList arrayList = ((IndividualGroup) items.get(i)).items;
                int i2 = ((IndividualGroup) items.get(i)).groupId;
                // A new inner adapter is made on every bind. Its selectedPosition holds the group
                // id, not a position, and CheckedChangeListener type 1 matches it against groupId.
                MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(1);
                multiTypeListAdapter.host = (ScanDuplicateActivity) context;
                multiTypeListAdapter.items = arrayList;
                multiTypeListAdapter.selectedPosition = i2;
                AdManager binding = groupViewHolder.binding;
                ((RecyclerView) binding.listView).setLayoutManager(new GridLayoutManager((ScanDuplicateActivity) context, 3));
                ((RecyclerView) binding.listView).setAdapter(multiTypeListAdapter);
                // The saved checked state is applied before this row's listener is attached. A
                // listener left from an earlier bind still receives the change, but
                // CheckedChangeListener ignores changes made without a press.
                if (((IndividualGroup) items.get(i)).checked) {
                    ((CheckBox) binding.checkView).setChecked(true);
                } else {
                    ((CheckBox) binding.checkView).setChecked(false);
                }
                ((CheckBox) binding.checkView).setOnCheckedChangeListener(new CheckedChangeListener(this, i,0));
                return;
            }
            case 1 -> {
                InfoViewHolder infoRowHolder = (InfoViewHolder) viewHolder;
                ((TextView) infoRowHolder.binding.titleView).setText(((Info) items.get(i)).getTitle());
                ((TextView) infoRowHolder.binding.summaryView).setText(((Info) items.get(i)).getSummary());
                ((ImageView) infoRowHolder.binding.iconView).setImageResource(((Info) items.get(i)).getIcon());
                // Only the Info with id 1 shows a second icon and a selectable-item foreground
                // resolved from the theme. Every other row hides that icon and clears the
                // foreground, so a recycled holder does not keep them.
                if (((Info) items.get(i)).getId() == 1) {
                    ImageView secondIconView = (ImageView) infoRowHolder.binding.secondIconView;
                    secondIconView.setImageResource(((Info) items.get(i)).getIcon2());
                    secondIconView.setVisibility(View.VISIBLE);

                    TypedValue typedValue = new TypedValue();
                    ((InfoActivity) context).getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                    infoRowHolder.itemView.setForeground(ContextCompatHelper.getDrawable(((InfoActivity) context), typedValue.resourceId));
                } else {
                    ((ImageView) infoRowHolder.binding.secondIconView).setVisibility(View.GONE);
                    infoRowHolder.itemView.setForeground(null);
                }
                // The click dispatcher captures the position at bind time.
                infoRowHolder.itemView.setOnClickListener(new ClickDispatcher(this, i, 8));
                return;
            }

            // Type 2 tool rows show only a label and an icon resource.
            default -> {
                ((ToolViewHolder) viewHolder).title.setText(((SectionItem) items.get(i)).label);
                ((ToolViewHolder) viewHolder).icon.setImageResource(((SectionItem) items.get(i)).iconRes);

            }
        }
    }


    /**
     * viewType is ignored; the layout depends only on type.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (type) {
            case 0 -> {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558535, viewGroup, false);
                // i2 is set to each id before its lookup, so if a lookup returns null, the
                // exception names that view's resource.
                int i2 = R.id.checkBox;
                CheckBox checkBox = (CheckBox) com.bumptech.glide.d_2.l(R.id.checkBox, view);
                if (checkBox != null) {
                    i2 = R.id.images;
                    RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.d_2.l(R.id.images, view);
                    if (recyclerView != null) {
                        i2 = R.id.title;
                        TextView textView = (TextView) com.bumptech.glide.d_2.l(R.id.title, view);
                        if (textView != null) {
                            GroupViewHolder groupViewHolder = new GroupViewHolder((LinearLayout) view);
                            groupViewHolder.binding = new AdManager((LinearLayout) view, checkBox, recyclerView, textView, 11);
                            return groupViewHolder;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
            }
            case 1 -> {
                // Type 1 inflates with context cast to InfoActivity rather than with the parent's
                // context.
                View view = LayoutInflater.from(((InfoActivity) context)).inflate(2131558536, viewGroup, false);
                int i3 = R.id.icon;
                ImageView imageView = (ImageView) com.bumptech.glide.d_2.l(R.id.icon, view);
                if (imageView != null) {
                    i3 = R.id.icon2;
                    ImageView imageView2 = (ImageView) com.bumptech.glide.d_2.l(R.id.icon2, view);
                    if (imageView2 != null) {
                        i3 = 2131362736;
                        TextView textView = (TextView) com.bumptech.glide.d_2.l(2131362736, view);
                        if (textView != null) {
                            i3 = 2131362737;
                            TextView textView2 = (TextView) com.bumptech.glide.d_2.l(2131362737, view);
                            if (textView2 != null) {
                                // The type 1 holder gets an InfoBinding that holds the two images
                                // and two text views found above.
                                InfoViewHolder infoRowHolder = new InfoViewHolder((LinearLayout) view);
                                infoRowHolder.binding = new InfoBinding((LinearLayout) view, imageView, imageView2, textView, textView2, 9);
                                return infoRowHolder;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i3)));
            }
            default -> {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558503, viewGroup, false);


                // Type 2 holders receive this adapter along with the inflated view.
                return new ToolViewHolder(SectionAdapter.this, view);
            }
        }
    }










    /**
     * Type 2. Labels are read from aboutActivity, and context is set to infoActivity. items is
     * filled here with four entries in display order, each with a label, a drawable resource and a
     * number.
     */
    public SectionAdapter(EditImageActivity aboutActivity, EditImageActivity infoActivity) {
        super();
        type=2;
        items = new ArrayList();
        this.context = infoActivity;
        String string = aboutActivity.getString(2131886198);
        items.add(new SectionItem(string, 2131230981, 3));
        String string2 = aboutActivity.getString(2131886298);
        items.add(new SectionItem(string2, 2131230984, 5));
        String string3 = aboutActivity.getString(2131886644);
        items.add(new SectionItem(string3, 2131230986, 4));
        String string4 = aboutActivity.getString(2131886657);
        items.add(new SectionItem(string4, 2131230987, 2));
    }
}
