/*
 * Mutable builder for the VideoSourceSubLayout message. Getters read the wrapped instance
 * directly. Each setter or clear calls copyOnWrite, then the message's package-private setter, and
 * returns this for chaining. copyOnWrite gives the builder its own copy before anything changes,
 * so DEFAULT_INSTANCE and messages already built from this builder keep their values. Calls may
 * come in any order, and the last call on a field wins.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

public final class VideoSourceSubLayout$Builder extends GeneratedMessageLite.Builder<VideoSourceSubLayout, VideoSourceSubLayout$Builder> implements VideoSourceSubLayoutOrBuilder {
    /**
     * Package-private: callers get builders through VideoSourceSubLayout.newBuilder or toBuilder,
     * which start from the shared default.
     */
    VideoSourceSubLayout$Builder() {
        super(VideoSourceSubLayout.DEFAULT_INSTANCE);
    }

    public int getLayoutIndexValue() {
        return this.instance.getLayoutIndexValue();
    }

    /**
     * Stores the raw number unchecked, so a number the enum does not know makes getLayoutIndex
     * return UNRECOGNIZED while getLayoutIndexValue still returns it.
     */
    public VideoSourceSubLayout$Builder setLayoutIndexValue(int value) {
        copyOnWrite();
        ((VideoSourceSubLayout) this.instance).setLayoutIndexValue(value);
        return this;
    }

    public SubLayoutIndex getLayoutIndex() {
        return this.instance.getLayoutIndex();
    }

    /**
     * A null value throws NullPointerException inside the message setter after copyOnWrite has
     * run, and the field keeps its old value.
     */
    public VideoSourceSubLayout$Builder setLayoutIndex(SubLayoutIndex value) {
        copyOnWrite();
        ((VideoSourceSubLayout) this.instance).setLayoutIndex(value);
        return this;
    }

    /**
     * Resets to number 0, which writeTo then leaves out of the output.
     */
    public VideoSourceSubLayout$Builder clearLayoutIndex() {
        copyOnWrite();
        ((VideoSourceSubLayout) this.instance).clearLayoutIndex();
        return this;
    }

    public float getViewportX() {
        return this.instance.getViewportX();
    }

    /**
     * Values are stored unchecked, and writeTo leaves out both 0.0f and -0.0f, so setting either
     * one has the same effect as clearing.
     */
    public VideoSourceSubLayout$Builder setViewportX(float value) {
        copyOnWrite();
        ((VideoSourceSubLayout) this.instance).setViewportX(value);
        return this;
    }

    public VideoSourceSubLayout$Builder clearViewportX() {
        copyOnWrite();
        ((VideoSourceSubLayout) this.instance).clearViewportX();
        return this;
    }

    public float getViewportY() {
        return this.instance.getViewportY();
    }

    public VideoSourceSubLayout$Builder setViewportY(float value) {
        copyOnWrite();
        ((VideoSourceSubLayout) this.instance).setViewportY(value);
        return this;
    }

    public VideoSourceSubLayout$Builder clearViewportY() {
        copyOnWrite();
        ((VideoSourceSubLayout) this.instance).clearViewportY();
        return this;
    }

    public float getViewportWidth() {
        return this.instance.getViewportWidth();
    }

    public VideoSourceSubLayout$Builder setViewportWidth(float value) {
        copyOnWrite();
        ((VideoSourceSubLayout) this.instance).setViewportWidth(value);
        return this;
    }

    public VideoSourceSubLayout$Builder clearViewportWidth() {
        copyOnWrite();
        ((VideoSourceSubLayout) this.instance).clearViewportWidth();
        return this;
    }

    public float getViewportHeight() {
        return this.instance.getViewportHeight();
    }

    public VideoSourceSubLayout$Builder setViewportHeight(float value) {
        copyOnWrite();
        ((VideoSourceSubLayout) this.instance).setViewportHeight(value);
        return this;
    }

    public VideoSourceSubLayout$Builder clearViewportHeight() {
        copyOnWrite();
        ((VideoSourceSubLayout) this.instance).clearViewportHeight();
        return this;
    }

    public int getRotation() {
        return this.instance.getRotation();
    }

    public VideoSourceSubLayout$Builder setRotation(int value) {
        copyOnWrite();
        ((VideoSourceSubLayout) this.instance).setRotation(value);
        return this;
    }

    public VideoSourceSubLayout$Builder clearRotation() {
        copyOnWrite();
        ((VideoSourceSubLayout) this.instance).clearRotation();
        return this;
    }
}
