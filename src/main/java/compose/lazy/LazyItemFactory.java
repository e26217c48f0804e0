/*
 * Creates one item of a LazyItemInfo subtype from its index, count, size and a long axis value.
 */
package compose.lazy;

import org.jetbrains.annotations.NotNull;

public interface LazyItemFactory<T extends LazyItemInfo> {
    @NotNull
    T createItem(int index, int count, int size, long boundingAxis);
}
