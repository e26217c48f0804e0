package com.caltetix.android.sticker.manager;

import androidx.annotation.Nullable;

import com.caltetix.android.sticker.model.StickerEntity;

/**
 * The sticker manager's callbacks (beauty.sticker.StickerOperatorImpl holds the listeners and posts them on the
 * main thread): the sticker panel, the record pages and the play-method view models implement the listener.
 */
public interface StickerService {

    interface OnStickerChangeListener {
        /** A sticker change starts (its download or apply begins); show is false when the sticker is taken off. */
        void onStickerChangeBegin(boolean show, @Nullable StickerEntity sticker);

        /** The sticker is applied (show true) or taken off (show false, sticker may be null); updateUI asks the panel to refresh. */
        void onStickerChanged(boolean show, @Nullable StickerEntity sticker, boolean updateUI);
    }
}
