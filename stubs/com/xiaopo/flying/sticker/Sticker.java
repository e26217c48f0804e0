/*
 * Stand-in for the sticker library's base sticker (com.xiaopo.flying.sticker.Sticker; the library's
 * other parts are in src/main/java, this class is not, and no registry serves it). So far it has
 * what the layer manager uses: the level a sticker is drawn at (NORMAL unless a sticker type says
 * otherwise), the parent sticker it is nested in, and its own layer manager for child stickers.
 */
package com.xiaopo.flying.sticker;

import androidx.annotation.Nullable;

import com.xiaopo.flying.sticker.layer.LayerManager;
import com.xiaopo.flying.sticker.layer.Level;

public abstract class Sticker {

    protected Level level = Level.NORMAL;

    @Nullable
    private Sticker parentSticker;

    private final LayerManager layerManager = new LayerManager();

    public Level getLevel() {
        return level;
    }

    @Nullable
    public Sticker getParentSticker() {
        return parentSticker;
    }

    public void setParentSticker(@Nullable Sticker parentSticker) {
        this.parentSticker = parentSticker;
    }

    public LayerManager getLayerManager() {
        return layerManager;
    }
}
