/*
 * Builds a FacePose by holding one instance and changing it through FacePose's package-private
 * setters. Each setter and clear first calls copyOnWrite and then returns this, so calls can be
 * chained.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

public final class FacePose$Builder extends GeneratedMessageLite.Builder<FacePose, FacePose$Builder> implements FacePoseOrBuilder {
    FacePose$Builder() {
        // Starts from the shared default, where all three angles are 0F.
        super(FacePose.DEFAULT_INSTANCE);
    }

    @Override
    public float getPitch() {
        return ((FacePose)this.instance).getPitch();
    }

    public FacePose$Builder setPitch(float value) {
        // copyOnWrite gives the builder its own copy before the change, so the shared default and
        // any message already built stay unchanged.
        this.copyOnWrite();
        ((FacePose)this.instance).setPitch(value);
        return this;
    }

    public FacePose$Builder clearPitch() {
        // Clearing sets 0F, which writeTo skips, so a cleared angle serializes the same as one
        // never set.
        this.copyOnWrite();
        ((FacePose)this.instance).clearPitch();
        return this;
    }

    @Override
    public float getYaw() {
        return ((FacePose)this.instance).getYaw();
    }

    public FacePose$Builder setYaw(float value) {
        this.copyOnWrite();
        ((FacePose)this.instance).setYaw(value);
        return this;
    }

    public FacePose$Builder clearYaw() {
        this.copyOnWrite();
        ((FacePose)this.instance).clearYaw();
        return this;
    }

    @Override
    public float getRoll() {
        return ((FacePose)this.instance).getRoll();
    }

    public FacePose$Builder setRoll(float value) {
        this.copyOnWrite();
        ((FacePose)this.instance).setRoll(value);
        return this;
    }

    public FacePose$Builder clearRoll() {
        this.copyOnWrite();
        ((FacePose)this.instance).clearRoll();
        return this;
    }
}
