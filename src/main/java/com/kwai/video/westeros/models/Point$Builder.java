/*
 * Builds Point messages by editing a held Point's two float fields through Point's package-private
 * setters; setters and clearers return the builder for chaining, and getters read the held
 * instance.
 */
package com.kwai.video.westeros.models;

import com.google.protobuf.GeneratedMessageLite;

public final class Point$Builder extends GeneratedMessageLite.Builder<Point, Point$Builder> implements PointOrBuilder {
    Point$Builder() {
        super(Point.DEFAULT_INSTANCE);
    }

    public float getX() {
        return ((Point) this.instance).getX();
    }

    public Point$Builder setX(float value) {
        // copyOnWrite first, so a Point already built from this builder is copied rather than
        // changed.
        copyOnWrite();
        ((Point) this.instance).setX(value);
        return this;
    }

    public Point$Builder clearX() {
        copyOnWrite();
        ((Point) this.instance).clearX();
        return this;
    }

    public float getY() {
        return ((Point) this.instance).getY();
    }

    public Point$Builder setY(float value) {
        copyOnWrite();
        ((Point) this.instance).setY(value);
        return this;
    }

    public Point$Builder clearY() {
        copyOnWrite();
        ((Point) this.instance).clearY();
        return this;
    }
}
