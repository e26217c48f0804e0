/*
 * Builds Rect messages by editing a held Rect's four float edges (left, top, right and bottom)
 * through Rect's package-private setters; each setter and clearer calls copyOnWrite before the
 * edit and returns the builder, while getters read the held instance without copying.
 */
package com.kwai.video.westeros.models;

import com.google.protobuf.GeneratedMessageLite;

public final class Rect$Builder extends GeneratedMessageLite.Builder<Rect, Rect$Builder> implements RectOrBuilder {
    Rect$Builder() {
        // Starts from the shared default Rect, so every edge reads 0.0F until set.
        super(Rect.DEFAULT_INSTANCE);
    }

    public float getLeft() {
        return ((Rect) this.instance).getLeft();
    }

    public Rect$Builder setLeft(float value) {
        copyOnWrite();
        ((Rect) this.instance).setLeft(value);
        return this;
    }

    public Rect$Builder clearLeft() {
        // Clearing sets the edge to 0.0F, which Rect.writeTo skips, so a cleared edge and one set
        // to 0.0F both serialize to nothing.
        copyOnWrite();
        ((Rect) this.instance).clearLeft();
        return this;
    }

    public float getTop() {
        return ((Rect) this.instance).getTop();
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

    public float getRight() {
        return ((Rect) this.instance).getRight();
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

    public float getBottom() {
        return ((Rect) this.instance).getBottom();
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
