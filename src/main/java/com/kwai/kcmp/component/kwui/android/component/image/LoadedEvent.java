/*
 * Holds the optional pixel width and height of a loaded image, written by Gson under the keys
 * width and height. Either value may be null, and the no-argument constructor leaves both null.
 */
package com.kwai.kcmp.component.kwui.android.component.image;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoadedEvent {

    @SerializedName("width")
    @Nullable
    public final Integer width;

    @SerializedName("height")
    @Nullable
    public final Integer height;

    public LoadedEvent(@Nullable Integer width, @Nullable Integer height) {
        this.width = width;
        this.height = height;
    }

    @Nullable
    public final Integer getHeight() {
        return this.height;
    }

    @Nullable
    public final Integer getWidth() {
        return this.width;
    }

    /**
     * Bit 1 of mask replaces width with null and bit 2 replaces height with null, so mask 2 keeps
     * width and drops height.
     */
    public LoadedEvent(Integer width, Integer height, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : width, (mask & 2) != 0 ? null : height);
    }

    public LoadedEvent() {
        // Mask 3 sets both bits, so both dimensions come out null.
        this(null, null, 3, null);
    }
}
