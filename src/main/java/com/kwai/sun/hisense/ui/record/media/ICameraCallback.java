/*
 * Supplies a sticker effect controller to camera code; the result may be null.
 */
package com.kwai.sun.hisense.ui.record.media;

import com.caltetix.android.sticker.StickerController;

import org.jetbrains.annotations.Nullable;

public interface ICameraCallback {
    @Nullable
    StickerController getEffectController();

}
