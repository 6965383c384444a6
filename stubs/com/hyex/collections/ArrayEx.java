package com.hyex.collections;

/**
 * Stand-in for the in-house "safe collections" helpers (com.hyex, not served by any registry):
 * array access that gives a default instead of throwing.
 */
public final class ArrayEx {

    public static <T> T get(T[] array, int index, T defaultValue) {
        return array != null && index >= 0 && index < array.length ? array[index] : defaultValue;
    }
}
