/*
 * Builds an FpsRange by changing a private copy of the message after copyOnWrite, returning this
 * for chaining. setMin and setMax accept any int, with no check on order or sign.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

public final class FpsRange$Builder extends GeneratedMessageLite.Builder<FpsRange, FpsRange$Builder> implements FpsRangeOrBuilder {
    FpsRange$Builder() {
        super(FpsRange.DEFAULT_INSTANCE);
    }

    @Override
    public int getMin() {
        return ((FpsRange)this.instance).getMin();
    }

    public FpsRange$Builder setMin(int value) {
        this.copyOnWrite();
        ((FpsRange)this.instance).setMin(value);
        return this;
    }

    public FpsRange$Builder clearMin() {
        // Clearing gives the same bytes as setting 0, because writeTo skips zero bounds.
        this.copyOnWrite();
        ((FpsRange)this.instance).clearMin();
        return this;
    }

    @Override
    public int getMax() {
        return ((FpsRange)this.instance).getMax();
    }

    public FpsRange$Builder setMax(int value) {
        this.copyOnWrite();
        ((FpsRange)this.instance).setMax(value);
        return this;
    }

    public FpsRange$Builder clearMax() {
        this.copyOnWrite();
        ((FpsRange)this.instance).clearMax();
        return this;
    }
}
