/*
 * Callback interface giving change notifications for each beauty setting, sticker loading, MV and
 * sticker application events, and release. loadSticker returns a boolean, and both it and
 * onStickerApplied may receive a StickerLoadCallback, possibly null, for the load outcome.
 */
package beauty.sticker;

import com.caltetix.android.sticker.model.MVEntity;
import com.caltetix.android.sticker.model.StickerEntity;
import com.kwai.camera.service.feature.beauty.BeautyID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BeautyListener {
    void onSmoothChanged(float smooth);
    void onWhitenChanged(float whiten);
    void onRuddyChanged(float ruddy);
    void onBeautyCurveChanged(@NotNull BeautyID beautyId, @NotNull int[] controlPoints, float alpha);
    void onSlimChanged(float level);
    void onBeautyLevelChanged(@NotNull BeautyID beautyId, float value);
    boolean loadSticker(@Nullable StickerEntity stickerEntity, @Nullable StickerLoadCallback stickerCallback);
    void onMvApplied(@Nullable MVEntity mvEntity);
    void onStickerApplied(@Nullable StickerEntity stickerEntity, @Nullable StickerLoadCallback stickerCallback);
    void release();
}
