package com.hyex.collections;

import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the in-house "safe collections" helpers (com.hyex, not served by any registry):
 * list changes that ignore a null list or element instead of throwing.
 */
public final class ListEx {

    public static <T> boolean add(List<T> list, T element) {
        return list != null && element != null && list.add(element);
    }

    /** Adds every element of items; with allowNull false, null elements are left out. */
    public static <T> boolean addAll(List<? super T> list, Collection<? extends T> items, boolean allowNull) {
        if (list == null || items == null) {
            return false;
        }
        boolean changed = false;
        for (T item : items) {
            if (item != null || allowNull) {
                changed |= list.add(item);
            }
        }
        return changed;
    }
}
