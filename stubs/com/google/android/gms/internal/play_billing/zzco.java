package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for Play Billing's internal immutable list (the library is not served): zzk copies a
 * collection into a list that cannot be changed afterwards.
 */
public final class zzco extends AbstractList<Object> {
    private final Object[] elements;

    private zzco(Object[] elements) {
        this.elements = elements;
    }

    public static zzco zzk(Collection collection) {
        return new zzco(new ArrayList<Object>(collection).toArray());
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
