/*
 * Stand-in for the Westeros engine's hint for the page (com.kwai.video.westeros.models.EffectHint), which no
 * registry serves: its kind and the cover image to show; the engine, not rebuilt, makes it.
 */
package com.kwai.video.westeros.models;

public final class EffectHint {
    private final EffectHintType type;
    private final String coverImage;

    private EffectHint(EffectHintType type, String coverImage) {
        this.type = type;
        this.coverImage = coverImage;
    }

    public EffectHintType getType() {
        return type;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public enum EffectHintType {
        kShowFaceNotDetected, kStopShowFaceNotDetected, kShowEffectCover, kStopShowEffectCover
    }
}
