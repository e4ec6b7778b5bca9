/*
 * Supplies the pages of a colour or texture picker pager, building a new ImageView for each
 * position and using that view itself as the page key. instantiateItem adds the view and returns
 * it, destroyItem removes that same object, and isViewFromObject compares by identity, so the
 * three must stay in step.
 */
package sticker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a CarouselPicker: a swatch for each ColorItem, the image for each TextureItem. Each
 * page takes a fifth of the picker's width, so several show at once.
 */
public final class CarouselAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList items;

    public CarouselAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page is 0.2 of the pager width, so five fit side by side.
        return 0.2f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        Object item = items.get(position);
        // Any item that is not a ColorItem is cast to TextureItem, so the list may hold only these
        // two kinds; parseColor throws on a string it cannot read.
        if (item instanceof ColorItem) {
            view.setBackgroundColor(Color.parseColor(((ColorItem) item).getColor()));
        } else {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageDrawable(((TextureItem) item).drawable);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
