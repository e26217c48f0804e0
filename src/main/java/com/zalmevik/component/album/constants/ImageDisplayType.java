package com.zalmevik.component.album.constants;

import utils.DensityUtils;

/**
 * Sizes are converted from dp to pixels once, when the enum class is first loaded.
 */
public enum ImageDisplayType {
    Small(DensityUtils.dpToPx(80f)),
    Middle(DensityUtils.dpToPx(1200f)),
    Big(DensityUtils.dpToPx(200f));

    public final int size;

    ImageDisplayType(int size) {
        this.size = size;
    }

    public final int getSize() {
        return size;
    }
}
