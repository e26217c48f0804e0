/*
 * Defines three thumbnail sizes, each converted once from density-independent pixels to pixels
 * when the enum is first used.
 */
package com.zalmevik.component.album.constants;

import com.kwai.sun.hisense.util.util.DisplayUtils;

public enum ImageDisplayType {
    Small(DisplayUtils.dpToPx(80f)),
    Middle(DisplayUtils.dpToPx(120f)),
    Big(DisplayUtils.dpToPx(200f));

    public final int size;

    ImageDisplayType(int size) {
        this.size = size;
    }

    public final int getSize() {
        return size;
    }
}
