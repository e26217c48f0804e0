/*
 * Describes one item by index, non-null key, offset, size and optional content type.
 */
package app.lazy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LazyItemInfo {
    int getIndex();

    @NotNull
    Object getKey();

    int getOffset();

    int getSize();

    @Nullable
    Object getContentType();
}
