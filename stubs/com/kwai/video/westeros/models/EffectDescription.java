/*
 * Stand-in for the Westeros engine's description of the effect that is on
 * (com.kwai.video.westeros.models.EffectDescription), which no registry serves: its lookup filter and the face
 * images it may swap in; the engine, not rebuilt, makes it.
 */
package com.kwai.video.westeros.models;

import java.util.List;

public final class EffectDescription {
    private final LookupConfig lookupConfig;
    private final boolean needSwapFace;
    private final List<String> swapFaceEmbededImages;

    private EffectDescription(LookupConfig lookupConfig, boolean needSwapFace, List<String> swapFaceEmbededImages) {
        this.lookupConfig = lookupConfig;
        this.needSwapFace = needSwapFace;
        this.swapFaceEmbededImages = swapFaceEmbededImages;
    }

    public LookupConfig getLookupConfig() {
        return lookupConfig;
    }

    public boolean getNeedSwapFace() {
        return needSwapFace;
    }

    public int getSwapFaceEmbededImagesCount() {
        return swapFaceEmbededImages.size();
    }

    public List<String> getSwapFaceEmbededImagesList() {
        return swapFaceEmbededImages;
    }

    /** The lookup filter an effect brings: its id and strength. */
    public static final class LookupConfig {
        private final int filterId;
        private final float intensity;

        private LookupConfig(int filterId, float intensity) {
            this.filterId = filterId;
            this.intensity = intensity;
        }

        public int getFilterId() {
            return filterId;
        }

        public float getIntensity() {
            return intensity;
        }
    }
}
