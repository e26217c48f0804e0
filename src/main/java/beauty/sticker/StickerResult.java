/*
 * Mutable holder pairing an optional MVEntity with an optional ResourceResult. The no-argument
 * constructor leaves both null, and only the MV entity has a getter.
 */
package beauty.sticker;

import com.caltetix.android.sticker.model.MVEntity;
import com.kwai.camera.model.nano.ResourceResult;

import org.jetbrains.annotations.Nullable;

public final class StickerResult {
    @Nullable
    public MVEntity mvEntity;

    @Nullable
    public ResourceResult resource;

    public StickerResult() {
    }

    @Nullable
    public final MVEntity getMvEntity() {
        return mvEntity;
    }

    public StickerResult(@Nullable MVEntity mvEntity, @Nullable ResourceResult resource) {
        this.mvEntity = mvEntity;
        this.resource = resource;
    }
}
