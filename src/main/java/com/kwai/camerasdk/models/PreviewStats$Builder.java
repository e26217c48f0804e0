/*
 * Builds PreviewStats messages by changing a message instance held by the protobuf-lite builder
 * base class, starting from DEFAULT_INSTANCE. Getters read that instance directly. Every setter
 * and clearer first calls copyOnWrite, then calls the message's package-private setter or clearer,
 * and returns this so calls can be chained. Because of copyOnWrite, changes never reach the shared
 * default or a message already returned by build.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

public final class PreviewStats$Builder extends GeneratedMessageLite.Builder<PreviewStats, PreviewStats$Builder> implements PreviewStatsOrBuilder {
    PreviewStats$Builder() {
        // The builder starts from the shared default, so every field reads as zero until it is
        // set.
        super(PreviewStats.DEFAULT_INSTANCE);
    }

    @Override
    public float getAvgFps() {
        return this.instance.getAvgFps();
    }

    public PreviewStats$Builder setAvgFps(float value) {
        // copyOnWrite must come before the change. Without it, the write could land in an instance
        // other code already holds.
        copyOnWrite();
        ((PreviewStats) this.instance).setAvgFps(value);
        return this;
    }

    /**
     * Clearing sets the field to zero, so writeTo and getSerializedSize leave it out.
     */
    public PreviewStats$Builder clearAvgFps() {
        copyOnWrite();
        ((PreviewStats) this.instance).clearAvgFps();
        return this;
    }

    @Override
    public float getMinFps() {
        return this.instance.getMinFps();
    }

    public PreviewStats$Builder setMinFps(float value) {
        copyOnWrite();
        ((PreviewStats) this.instance).setMinFps(value);
        return this;
    }

    public PreviewStats$Builder clearMinFps() {
        copyOnWrite();
        ((PreviewStats) this.instance).clearMinFps();
        return this;
    }

    @Override
    public float getMaxFps() {
        return this.instance.getMaxFps();
    }

    public PreviewStats$Builder setMaxFps(float value) {
        copyOnWrite();
        ((PreviewStats) this.instance).setMaxFps(value);
        return this;
    }

    public PreviewStats$Builder clearMaxFps() {
        copyOnWrite();
        ((PreviewStats) this.instance).clearMaxFps();
        return this;
    }

    @Override
    public int getWidth() {
        return this.instance.getWidth();
    }

    public PreviewStats$Builder setWidth(int value) {
        copyOnWrite();
        ((PreviewStats) this.instance).setWidth(value);
        return this;
    }

    public PreviewStats$Builder clearWidth() {
        copyOnWrite();
        ((PreviewStats) this.instance).clearWidth();
        return this;
    }

    @Override
    public int getHeight() {
        return this.instance.getHeight();
    }

    public PreviewStats$Builder setHeight(int value) {
        copyOnWrite();
        ((PreviewStats) this.instance).setHeight(value);
        return this;
    }

    public PreviewStats$Builder clearHeight() {
        copyOnWrite();
        ((PreviewStats) this.instance).clearHeight();
        return this;
    }
}
