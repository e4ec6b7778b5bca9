/*
 * Wraps a decoded Drawable as a Glide Resource, so Glide can hand it out, weigh it for its memory
 * cache and recycle it. Both the size estimate and the recycle step depend on kind.
 */
package decoder;

import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * A decoded drawable. Kind 2 holds an animated image: its size counts two frames of its pixels,
 * and recycling stops the animation.
 */
public final class DrawableResource implements Resource<Drawable> {
    private final Drawable drawable;
    public final int kind;

    public DrawableResource(Drawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        return Drawable.class;
    }

    @NonNull
    @Override
    public Drawable get() {
        return drawable;
    }

    @Override
    public int getSize() {
        // Each side is clamped to at least 1 because a drawable with no intrinsic size reports -1;
        // a 100x50 image gives 5000 pixels.
        int pixels = Math.max(drawable.getIntrinsicWidth(), 1) * Math.max(drawable.getIntrinsicHeight(), 1);
        // Four bytes per pixel, so 5000 pixels weigh 20000 bytes, or 40000 for kind 2.
        return kind == 2 ? pixels * 4 * 2 : pixels * 4;
    }

    @Override
    public void recycle() {
        if (kind == 2) {
            ((AnimatedImageDrawable) drawable).stop();
            ((AnimatedImageDrawable) drawable).clearAnimationCallbacks();
        }
    }
}
