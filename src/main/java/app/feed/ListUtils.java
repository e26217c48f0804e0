/*
 * Copies an array into a fresh read-only list, so later writes to the array don't show through;
 * any null element throws NullPointerException instead.
 */
package app.feed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ListUtils {

    /**
     * 将数组复制为不可修改的列表，元素不允许为 null。
     */
    public static List toUnmodifiableList(Object[] array) {
        ArrayList<Object> result = new ArrayList<>(array.length);
        for (Object o : array) {
            result.add(Objects.requireNonNull(o));
        }
        return Collections.unmodifiableList(result);
    }
}
