/*
 * Mutable builder for Rect. Getters read the wrapped instance directly. Each setter and clear
 * calls copyOnWrite, then forwards to Rect's package-private mutator and returns this for
 * chaining.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

public final class Rect$Builder extends GeneratedMessageLite.Builder<Rect, Rect$Builder> implements RectOrBuilder {
    Rect$Builder() {
        // Starts from the shared, frozen all-zero default. The copyOnWrite call in each setter
        // keeps that default from being changed.
        super(Rect.DEFAULT_INSTANCE);
    }

    @Override
    public float getLeft() {
        // Reads do not copy, so they see every change made so far through this builder.
        return this.instance.getLeft();
    }

    public Rect$Builder setLeft(float value) {
        // Must come before the write, so the change lands on the builder's own mutable instance
        // and not on the shared default.
        copyOnWrite();
        ((Rect) this.instance).setLeft(value);
        return this;
    }

    public Rect$Builder clearLeft() {
        // Clearing sets the side to 0, which Rect treats as unset, so writeTo then leaves the side
        // out.
        copyOnWrite();
        ((Rect) this.instance).clearLeft();
        return this;
    }

    @Override
    public float getTop() {
        return this.instance.getTop();
    }

    public Rect$Builder setTop(float value) {
        copyOnWrite();
        ((Rect) this.instance).setTop(value);
        return this;
    }

    public Rect$Builder clearTop() {
        copyOnWrite();
        ((Rect) this.instance).clearTop();
        return this;
    }

    @Override
    public float getRight() {
        return this.instance.getRight();
    }

    public Rect$Builder setRight(float value) {
        copyOnWrite();
        ((Rect) this.instance).setRight(value);
        return this;
    }

    public Rect$Builder clearRight() {
        copyOnWrite();
        ((Rect) this.instance).clearRight();
        return this;
    }

    @Override
    public float getBottom() {
        return this.instance.getBottom();
    }

    public Rect$Builder setBottom(float value) {
        copyOnWrite();
        ((Rect) this.instance).setBottom(value);
        return this;
    }

    public Rect$Builder clearBottom() {
        copyOnWrite();
        ((Rect) this.instance).clearBottom();
        return this;
    }
}
