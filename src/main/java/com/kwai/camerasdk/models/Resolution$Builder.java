/*
 * Builder for Resolution in the same copy-on-write pattern: each setter or clear calls
 * copyOnWrite, writes through Resolution's package-private mutator, then returns this for
 * chaining.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

public final class Resolution$Builder extends GeneratedMessageLite.Builder<Resolution, Resolution$Builder> implements ResolutionOrBuilder {
    Resolution$Builder() {
        super(Resolution.DEFAULT_INSTANCE);
    }

    @Override
    public int getWidth() {
        return this.instance.getWidth();
    }

    public Resolution$Builder setWidth(int value) {
        copyOnWrite();
        ((Resolution) this.instance).setWidth(value);
        return this;
    }

    public Resolution$Builder clearWidth() {
        // Sets width to 0, which writeTo then skips.
        copyOnWrite();
        ((Resolution) this.instance).clearWidth();
        return this;
    }

    @Override
    public int getHeight() {
        return this.instance.getHeight();
    }

    public Resolution$Builder setHeight(int value) {
        // Negative heights are kept and written; only 0 is skipped.
        copyOnWrite();
        ((Resolution) this.instance).setHeight(value);
        return this;
    }

    public Resolution$Builder clearHeight() {
        copyOnWrite();
        ((Resolution) this.instance).clearHeight();
        return this;
    }
}
