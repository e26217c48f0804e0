/*
 * Stand-in for the sticker library's list helpers (com.xiaopo.flying.sticker; not in src/main/java,
 * no registry serves it). The list StickerView hands in is its layer manager's flattened list, which
 * the manager rebuilds: each change goes through the view's LayerManager.
 */
package com.xiaopo.flying.sticker;

import com.xiaopo.flying.sticker.layer.LayerManager;

import java.util.ArrayList;
import java.util.List;

public final class StickerUtils {

    private StickerUtils() {
    }

    public static void addSticker(List<Sticker> stickers, Sticker sticker, StickerView view) {
        view.getLayerManager().attachSticker(sticker, null);
    }

    /** Puts the sticker last in its level (or in its parent), so it is drawn over the others. */
    public static void bringToFront(List<Sticker> stickers, Sticker sticker, StickerView view) {
        if (sticker != null) {
            view.getLayerManager().bringToFront(sticker, null);
        }
    }

    /** Called once StickerView took the sticker off the list: it leaves the layers too. */
    public static void onStickerRemoved(List<Sticker> stickers, Sticker sticker, StickerView view) {
        view.getLayerManager().detachSticker(sticker);
    }

    public static void removeAll(List<Sticker> stickers, StickerView view) {
        LayerManager layerManager = view.getLayerManager();
        for (Sticker sticker : new ArrayList<>(stickers)) {
            if (sticker != null) {
                sticker.release();
            }
        }
        layerManager.clear();
    }
}
