// Stand-in for the Azeroth middleware's array helper (outside code, not served): only what the app calls.
package com.kwai.middleware.azeroth.utils;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** True for a null or zero-length array. */
    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }
}
