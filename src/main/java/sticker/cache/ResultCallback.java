/*
 * Generic listener for a cached entity T and an item D, told of removal, update and failure.
 * getCurrent may return null, and update and failure may receive a null entity.
 */
package sticker.cache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResultCallback<T, D> {
    @Nullable
    T getCurrent();

    void onRemoved(T entity);

    void onStickerUpdated(@Nullable T entity, D sticker);

    void onFailed(@Nullable T entity, @NotNull String description);
}
