/*
 * Records one scroll sample: the content offset, the total content size and the velocity on each
 * axis, all as floats written by Gson under the same names. Values arrive through the six-argument
 * constructor. The masked constructor lets each argument fall back to 0, and the no-argument
 * constructor builds an event that is all zeros.
 */
package com.kwai.kcmp.component.kwui.android.component.scroller;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScrollEvent {
    @SerializedName("offsetX")
    public final float offsetX;
    @SerializedName("offsetY")
    public final float offsetY;
    @SerializedName("contentSizeWidth")
    public final float contentSizeWidth;
    @SerializedName("contentSizeHeight")
    public final float contentSizeHeight;
    @SerializedName("velocityX")
    public final float velocityX;
    @SerializedName("velocityY")
    public final float velocityY;

    public ScrollEvent(float offsetX, float offsetY, float contentSizeWidth, float contentSizeHeight, float velocityX, float velocityY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.contentSizeWidth = contentSizeWidth;
        this.contentSizeHeight = contentSizeHeight;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    public final float getContentSizeHeight() {
        return this.contentSizeHeight;
    }

    public final float getContentSizeWidth() {
        return this.contentSizeWidth;
    }

    public final float getOffsetX() {
        return this.offsetX;
    }

    public final float getOffsetY() {
        return this.offsetY;
    }

    public final float getVelocityX() {
        return this.velocityX;
    }

    public final float getVelocityY() {
        return this.velocityY;
    }

    /**
     * Each mask bit stands for one argument in order: 1 offsetX, 2 offsetY, 4 contentSizeWidth, 8
     * contentSizeHeight, 16 velocityX, 32 velocityY. A set bit replaces that argument with 0.0f.
     * For example, mask 48 zeroes both velocities and keeps the offsets and sizes.
     */
    public ScrollEvent(float offsetX, float offsetY, float contentSizeWidth, float contentSizeHeight, float velocityX, float velocityY, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0.0f : offsetX, (mask & 2) != 0 ? 0.0f : offsetY, (mask & 4) != 0 ? 0.0f : contentSizeWidth, (mask & 8) != 0 ? 0.0f : contentSizeHeight, (mask & 16) != 0 ? 0.0f : velocityX, (mask & 32) != 0 ? 0.0f : velocityY);
    }

    public ScrollEvent() {
        // 63 is 1+2+4+8+16+32, so every field is forced to 0.0f whatever the arguments.
        this(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 63, null);
    }
}
