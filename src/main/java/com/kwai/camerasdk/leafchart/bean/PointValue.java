package com.kwai.camerasdk.leafchart.bean;

/** A point of a line, x and y as fractions (0..1) of the axes' spans. */
public class PointValue {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public PointValue setX(float x) {
        this.x = x;
        return this;
    }

    public float getY() {
        return y;
    }

    public PointValue setY(float y) {
        this.y = y;
        return this;
    }
}
