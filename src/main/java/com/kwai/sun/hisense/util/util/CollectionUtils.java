/*
 * Treats a null list and an empty list alike as empty.
 */
package com.kwai.sun.hisense.util.util;

import java.util.List;

public class CollectionUtils {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
