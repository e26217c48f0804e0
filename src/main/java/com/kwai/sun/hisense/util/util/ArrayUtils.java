/*
 * Returns a new SubAsset array one slot longer, with an item placed at a given index. Appending is
 * insertion at the current length, and a null array counts as empty.
 */
package com.kwai.sun.hisense.util.util;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2.SubAsset;

public class ArrayUtils {

    private static volatile boolean initialized = false;

    public static SubAsset[] appendAsset(SubAsset[] array, SubAsset item) {
        return insertAsset(array, item, array == null ? 0 : array.length);
    }

    public static SubAsset[] insertAsset(SubAsset[] array, SubAsset item, int index) {
        if (array == null) {
            array = new SubAsset[0];
        }
        SubAsset[] result = new SubAsset[array.length + 1];
        return insertElement(array, result, item, index);
    }

    private static <T> T[] insertElement(final T[] array, final T[] result, T item,
                                         int index) {
        // An index outside 0..length leaves the input unchanged: inserting at 3 into a two-element
        // array returns that same array, not a longer one.
        if (index > array.length || index < 0) {
            return array;
        }
        // Example: inserting X at 1 into [A, B] sets result[1]=X, then result[0]=A, then
        // result[2]=B, giving [A, X, B].
        result[index] = item;
        for (int i = 0; i < index; i++) {
            if (i >= result.length) {
                break;
            }
            if (i >= array.length) {
                break;
            }
            result[i] = array[i];
        }
        for (int i = index; i < array.length; i++) {
            if (i + 1 >= result.length) {
                break;
            }
            result[i + 1] = array[i];
        }
        return result;
    }

}
