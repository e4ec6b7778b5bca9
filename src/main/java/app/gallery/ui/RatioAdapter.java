/*
 * Lists nine aspect ratios from three arrays indexed by position: icon resource ids, labels and
 * IntPair ratios, so index 1 is starRes, "4:3" and the pair 4, 3. selectedIndex marks the
 * highlighted cell and selectedRatio its pair; RatioViewHolder updates both on click and calls the
 * listener. Only the no-argument constructor fills the arrays.
 */
package app.gallery.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.IntPair;

import java.util.Arrays;
import java.util.List;

public final class RatioAdapter extends RecyclerView.Adapter {
    public Integer[] iconResIds;
    public String[] labels;
    public DialogFragment listener;
    public List ratios;
    public int selectedIndex = 0;
    public IntPair selectedRatio;
    /**
     * Static, so every adapter shares it; binding reads it only for empty labels.
     */
    public static boolean showLabels = false;

    public RatioAdapter() {
        Integer noIcon = 0;
        Integer bannerRes = Integer.valueOf(2131230994);
        Integer starRes = Integer.valueOf(2131230999);
        iconResIds = new Integer[]{bannerRes, starRes, noIcon, noIcon, bannerRes, noIcon, noIcon, noIcon, noIcon};
        labels = new String[]{"1:1", "4:3", "3:4", "5:4", "4:5", "3:2", "2:3", "9:16", "16:9"};
        ratios = Arrays.asList(new IntPair(1, 1), new IntPair(4, 3), new IntPair(3, 4), new IntPair(5, 4), new IntPair(4, 5), new IntPair(3, 2), new IntPair(2, 3), new IntPair(9, 16), new IntPair(16, 9));
        selectedRatio = (IntPair) ratios.get(0);
    }

    /**
     * Leaves every array and the ratio list null.
     */
    public RatioAdapter(int mode) {
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RatioViewHolder vh = (RatioViewHolder) holder;
        // Views start hidden because holders are recycled; each branch below turns on only what
        // applies.
        vh.icon.setVisibility(8);
        vh.container.setVisibility(8);
        vh.label.setVisibility(8);
        Integer[] icons = iconResIds;
        String[] labelTexts = labels;

        // With the nine default labels this branch never runs; it applies only to label arrays
        // longer than ten, where position 0 shows its icon on the thumbnail.
        if (position == 0 && labelTexts.length > 10) {
            vh.thumbnail.setImageResource(icons[position].intValue());
        } else {
            if (position == selectedIndex) {
                vh.container.setBackgroundResource(2131230950);
            } else {
                vh.container.setBackgroundResource(2131230891);
            }
            vh.container.setVisibility(0);

            int iconResId = icons[position].intValue();
            // Zero marks no icon; of the defaults only positions 0, 1 and 4 have one.
            if (iconResId != 0) {
                vh.icon.setVisibility(0);
                vh.icon.setImageResource(icons[position].intValue());
            }

            if (!labelTexts[position].equalsIgnoreCase("")) {
                vh.label.setVisibility(0);
                vh.label.setText(labelTexts[position]);
            } else if (!showLabels) {
                vh.container.setBackgroundResource(2131230950);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558500, parent, false);
        RatioViewHolder viewHolder = new RatioViewHolder(this, view);
        return viewHolder;
    }
}
