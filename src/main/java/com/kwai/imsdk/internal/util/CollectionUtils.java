package com.kwai.imsdk.internal.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe collection checks and copies used across the IM SDK.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(long[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Keeps in the list only the items that the predicate accepts (in place; a null list is left).
     */
    public static <T> void filter(List<T> list, io.reactivex.functions.Predicate<T> keep) {
        if (list == null) {
            return;
        }
        try {
            for (Iterator<T> it = list.iterator(); it.hasNext();) {
                if (!keep.test(it.next())) {
                    it.remove();
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean mapIsEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static <T> int size(T[] array) {
        return array == null ? 0 : array.length;
    }

    /**
     * A new list holding the given elements; a null source gives an empty list.
     */
    public static <T> List<T> copyFrom(Collection<T> source) {
        return source == null ? new ArrayList<T>() : new ArrayList<T>(source);
    }

    /**
     * Splits the list into consecutive sublists of at most chunkSize elements each.
     */
    public static <T> List<List<T>> splitListToMultiList(List<T> list, int chunkSize) {
        List<List<T>> result = new ArrayList<>();
        if (isEmpty(list) || chunkSize <= 0) {
            return result;
        }
        for (int start = 0; start < list.size(); start += chunkSize) {
            result.add(new ArrayList<>(list.subList(start, Math.min(start + chunkSize, list.size()))));
        }
        return result;
    }
}
