/*
 * Interface for controlling beauty adjustments and stickers. It covers scalar beauty settings,
 * per-BeautyID levels and control-point curves, sticker and MV application, listener registration,
 * and pause, resume, start, stop, reset and release calls.
 */
package beauty.sticker;

import com.caltetix.android.sticker.model.MVEntity;
import com.caltetix.android.sticker.model.StickerEntity;
import com.kwai.camera.service.feature.beauty.BeautyID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BeautyController {

    void setSmooth(float smooth);

    void setWhiten(float whiten);

    void setRuddy(float ruddy);

    /**
     * controlPoints and beautyId are annotated non-null, while alpha is a plain float with no
     * range stated here.
     */
    void setBeautyCurve(@NotNull BeautyID beautyId, @NotNull int[] controlPoints, float alpha);

    void setSlim(float adjust);

    void setBeautyLevel(@NotNull BeautyID beautyId, float level);

    @Nullable
    StickerEntity getCurrentSticker();

    void setBeautyListener(@Nullable BeautyListener listener);

    void addBeautyListener(@Nullable BeautyListener listener);

    void applySticker(@NotNull StickerEntity entity);

    /**
     * Unlike applySticker, which requires an entity, setSticker accepts null per its annotation.
     */
    void setSticker(@Nullable StickerEntity entity);

    void clearSticker();

    void setMvResultListener(@Nullable StickerResult listener);

    void pauseSticker();

    void resumeSticker();

    @Nullable
    String resolveResourcePath(@NotNull String relativePath);

    void setStickerListener(@Nullable StickerSelection stickerSelection);

    boolean isStickerReady();

    void resetAll();

    void release();

    void preloadSticker(@Nullable StickerEntity stickerEntity);

    @Nullable
    String getStickerId(@Nullable StickerEntity stickerEntity);

    void disableSticker();

    void enableSticker(@Nullable StickerEntity stickerEntity);

    void applyMv(@Nullable MVEntity mvEntity);

    void startSticker();

    void removeStickerListener(@Nullable StickerSelection stickerSelection);

    void stopSticker();
}
