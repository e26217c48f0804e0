package com.kwai.camerasdk.leafchart.bean;

import android.graphics.Color;

import java.util.List;

/** A polyline through its points, and how it is drawn. Setters return the line for chaining. */
public class Line {
    private final List<PointValue> values;
    private int lineColor = Color.BLUE;
    private float lineWidthDp = 1;
    private int pointColor = Color.BLUE;
    private float pointRadiusDp;
    private boolean cubic;
    private boolean fill;
    private int fillColor = Color.BLUE;
    private boolean hasLabels;
    private int labelColor = Color.BLUE;

    public Line(List<PointValue> values) {
        this.values = values;
    }

    public List<PointValue> getValues() {
        return values;
    }

    public int getLineColor() {
        return lineColor;
    }

    public Line setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public float getLineWidth() {
        return lineWidthDp;
    }

    public Line setLineWidth(float lineWidthDp) {
        this.lineWidthDp = lineWidthDp;
        return this;
    }

    public int getPointColor() {
        return pointColor;
    }

    public Line setPointColor(int pointColor) {
        this.pointColor = pointColor;
        return this;
    }

    public float getPointRadius() {
        return pointRadiusDp;
    }

    public Line setPointRadius(float pointRadiusDp) {
        this.pointRadiusDp = pointRadiusDp;
        return this;
    }

    /** Whether the points are joined by smooth curves rather than straight segments. */
    public boolean isCubic() {
        return cubic;
    }

    public Line setCubic(boolean cubic) {
        this.cubic = cubic;
        return this;
    }

    /** Whether the area under the line is filled (with fillColor, a quarter opaque). */
    public boolean isFill() {
        return fill;
    }

    public Line setFill(boolean fill) {
        this.fill = fill;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public Line setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public boolean isHasLabels() {
        return hasLabels;
    }

    public Line setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
        return this;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public Line setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        return this;
    }
}
