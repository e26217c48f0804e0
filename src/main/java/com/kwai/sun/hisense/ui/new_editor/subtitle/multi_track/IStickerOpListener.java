/*
 * Declares the sticker operations the subtitle editor can request. Most take a TimelineClip, while
 * a few take only a string id, such as setStickerEditable and bringStickerToFront. Flags such as
 * cloneMode, callFromHistory and isUseStickerThumb let the implementation vary one operation.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track;

import app.editor.segment.TimelineClip;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public interface IStickerOpListener {

    void updateStickerWithChangeType(@NotNull TimelineClip timelineClip);

    void fetchStickerTransform(@NonNull TimelineClip sticker);

    void setStickerCanTouchOutSide(boolean canTouchOutSide);

    void setStickerEditable(String id, boolean editable, boolean drawIcon);

    void recoverSticker(TimelineClip trackClip);

    void deleteStickerById(TimelineClip track, boolean isUseStickerThumb);

    void onlyRefreshSdk(TimelineClip trackData);

    void deleteSubtitleForSDK(TimelineClip trackClip);

    void addSticker(@NotNull TimelineClip timelineClip, boolean cloneMode);

    void updateSticker(@NotNull TimelineClip timelineClip, boolean callFromHistory);

    void bringStickerToFront(String id);

    void deleteAllSticker();
}
