/*
 * Binds ResultCallback to sticker resources, with StickerResEntity as the entity and StickerEntity
 * as the item. It adds further notifications for removing a sticker, a loaded sticker, ready paths
 * and a ready zip file.
 */
package sticker.cache;

import com.caltetix.android.sticker.model.StickerEntity;
import com.caltetix.android.sticker.model.StickerResEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StickerResCallback implements ResultCallback<StickerResEntity, StickerEntity> {

    @Nullable
    @Override
    public StickerResEntity getCurrent() {
        throw null;
    }

    /**
     * The cached entity as the repository reads it from its store (getCurrent hands on to it).
     */
    @Nullable
    public StickerResEntity getCurrent2() {
        throw null;
    }

    public void removeSticker(@Nullable StickerResEntity entity, @NotNull StickerEntity item) {
        throw null;
    }

    /**
     * The paths arrive as a non-null List of strings, while the entity may be null.
     */
    public void onPathsReady(@Nullable StickerResEntity stickerResEntity, @NotNull List<String> list) {
        throw null;
    }

    @Override
    public void onRemoved(@NotNull StickerResEntity stickerResEntity) {
        throw null;
    }

    public void onStickerLoaded(@NotNull StickerEntity stickerEntity, @NotNull StickerResEntity stickerResEntity) {
        throw null;
    }

    @Override
    public void onStickerUpdated(@Nullable StickerResEntity stickerResEntity, @NotNull StickerEntity stickerEntity) {
        throw null;
    }

    @Override
    public void onFailed(@Nullable StickerResEntity entity, @NotNull String description) {
        throw null;
    }

    /**
     * Receives the zip key and path as non-null strings, alongside an entity that may be null.
     */
    public void onFileReady(@Nullable StickerResEntity entity, @NotNull String zipFileKey, @NotNull String zipFilePath) {
        throw null;
    }
}
