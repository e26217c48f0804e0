/*
 * Plain holder that pairs a LyricZoomContainerView with a StickerTransform; both fields are
 * public, so the getters return whatever was last assigned.
 */
package com.kwai.sun.hisense.ui.new_editor.effect.view_sticker;

import com.kwai.sun.hisense.ui.new_editor.model.SubtitleTextEffectConfig;

public class LyricStickerHolder {
    public StickerTransform transform;
    public LyricZoomContainerView zoomContainer;

    public StickerTransform getTransform() {
        return transform;
    }

    public LyricZoomContainerView getZoomContainer() {
        return zoomContainer;
    }

    /**
     * Position, scale, rotation, selection and effect config of one sticker; each field starts at
     * Java's zero, false or null.
     */
    public static class StickerTransform {
        public float positionX;
        public float positionY;
        public float scale;
        public float rotation;
        public boolean selected;
        public SubtitleTextEffectConfig effectConfig;
    }
}
