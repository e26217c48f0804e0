/*
 * Builds Transform values through copy-on-write: the builder starts on the shared default, and
 * each setter or clear calls copyOnWrite before delegating to Transform's package-private mutator,
 * so the default and any message already built stay unchanged. Getters read the current instance
 * directly, without copying. Every setter and clear returns this, so calls chain and fields can be
 * set in any order.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

public final class Transform$Builder extends GeneratedMessageLite.Builder<Transform, Transform$Builder> implements TransformOrBuilder {
    /**
     * Package-private, so instances come from Transform.newBuilder or the NEW_BUILDER case of
     * Transform.dynamicMethod. Starting from DEFAULT_INSTANCE means every field begins at 0, false
     * or 0.0f.
     */
    Transform$Builder() {
        super(Transform.DEFAULT_INSTANCE);
    }

    public int getRotation() {
        return ((Transform) this.instance).getRotation();
    }

    public Transform$Builder setRotation(int value) {
        // This must run before the write; without it the change would land on the shared default
        // instance or on a message already returned by build.
        copyOnWrite();
        ((Transform) this.instance).setRotation(value);
        return this;
    }

    /**
     * Clearing restores 0, which writeTo skips, so the field drops out of the serialized bytes;
     * setRotation(0) has exactly the same effect.
     */
    public Transform$Builder clearRotation() {
        copyOnWrite();
        ((Transform) this.instance).clearRotation();
        return this;
    }

    /**
     * Reads without copyOnWrite, so it sees the latest value set through this builder.
     */
    public boolean getMirror() {
        return ((Transform) this.instance).getMirror();
    }

    public Transform$Builder setMirror(boolean value) {
        copyOnWrite();
        ((Transform) this.instance).setMirror(value);
        return this;
    }

    public Transform$Builder clearMirror() {
        copyOnWrite();
        ((Transform) this.instance).clearMirror();
        return this;
    }

    public boolean getVerticalFlip() {
        return ((Transform) this.instance).getVerticalFlip();
    }

    public Transform$Builder setVerticalFlip(boolean value) {
        copyOnWrite();
        ((Transform) this.instance).setVerticalFlip(value);
        return this;
    }

    public Transform$Builder clearVerticalFlip() {
        copyOnWrite();
        ((Transform) this.instance).clearVerticalFlip();
        return this;
    }

    public int getScaledWidth() {
        return ((Transform) this.instance).getScaledWidth();
    }

    /**
     * The int is stored as given with no range check; Transform serializes width and height with
     * the unsigned varint calls, unlike rotation.
     */
    public Transform$Builder setScaledWidth(int value) {
        copyOnWrite();
        ((Transform) this.instance).setScaledWidth(value);
        return this;
    }

    public Transform$Builder clearScaledWidth() {
        copyOnWrite();
        ((Transform) this.instance).clearScaledWidth();
        return this;
    }

    public int getScaledHeight() {
        return ((Transform) this.instance).getScaledHeight();
    }

    public Transform$Builder setScaledHeight(int value) {
        copyOnWrite();
        ((Transform) this.instance).setScaledHeight(value);
        return this;
    }

    public Transform$Builder clearScaledHeight() {
        copyOnWrite();
        ((Transform) this.instance).clearScaledHeight();
        return this;
    }

    public float getCropWidthFrac() {
        return ((Transform) this.instance).getCropWidthFrac();
    }

    /**
     * No range check: a fraction outside 0 to 1, or NaN, is stored and serialized as is.
     */
    public Transform$Builder setCropWidthFrac(float value) {
        copyOnWrite();
        ((Transform) this.instance).setCropWidthFrac(value);
        return this;
    }

    public Transform$Builder clearCropWidthFrac() {
        copyOnWrite();
        ((Transform) this.instance).clearCropWidthFrac();
        return this;
    }

    public float getCropHeightFrac() {
        return ((Transform) this.instance).getCropHeightFrac();
    }

    public Transform$Builder setCropHeightFrac(float value) {
        copyOnWrite();
        ((Transform) this.instance).setCropHeightFrac(value);
        return this;
    }

    public Transform$Builder clearCropHeightFrac() {
        copyOnWrite();
        ((Transform) this.instance).clearCropHeightFrac();
        return this;
    }

    public float getCropXFrac() {
        return ((Transform) this.instance).getCropXFrac();
    }

    public Transform$Builder setCropXFrac(float value) {
        copyOnWrite();
        ((Transform) this.instance).setCropXFrac(value);
        return this;
    }

    public Transform$Builder clearCropXFrac() {
        copyOnWrite();
        ((Transform) this.instance).clearCropXFrac();
        return this;
    }

    public float getCropYFrac() {
        return ((Transform) this.instance).getCropYFrac();
    }

    public Transform$Builder setCropYFrac(float value) {
        copyOnWrite();
        ((Transform) this.instance).setCropYFrac(value);
        return this;
    }

    /**
     * Like every clear here, this resets the field to its default, which is 0.0f for all four crop
     * fractions.
     */
    public Transform$Builder clearCropYFrac() {
        copyOnWrite();
        ((Transform) this.instance).clearCropYFrac();
        return this;
    }
}
