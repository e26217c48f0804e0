/*
 * Response model carrying a nullable list of sticker entries under the field name magicFaces.
 */
package com.kwai.hisense.features.playmethod.musicgame.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.caltetix.android.sticker.model.StickerInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class PlayingMethodStickerResponse extends BaseItem {

    @Nullable
    public List<? extends StickerInfo> magicFaces;

    @Nullable
    public final List<StickerInfo> getMagicFaces() {
        // The unchecked cast returns the stored list object itself rather than a copy, and returns
        // null when nothing was set.
        return (List<StickerInfo>) this.magicFaces;
    }

    public final void setMagicFaces(@Nullable List<? extends StickerInfo> magicFaces) {
        this.magicFaces = magicFaces;
    }

}
