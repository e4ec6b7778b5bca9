package compat;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Holder of a per-view map, the way AndroidX's ViewCompat keeps its view animators. The button
 * helper reads the map before it changes padding and stores nothing in it.
 */
public final class ViewSupport {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();
}
