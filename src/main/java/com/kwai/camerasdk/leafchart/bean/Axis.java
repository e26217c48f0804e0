package com.kwai.camerasdk.leafchart.bean;

import android.graphics.Color;

import java.util.List;

/** A chart axis: its labelled steps and how it is drawn. Setters return the axis for chaining. */
public class Axis {
    private final List<AxisValue> values;
    private int axisColor = Color.LTGRAY;
    private int textColor = Color.DKGRAY;
    private boolean hasLines;
    private boolean showText = true;

    public Axis(List<AxisValue> values) {
        this.values = values;
    }

    public List<AxisValue> getValues() {
        return values;
    }

    public int getAxisColor() {
        return axisColor;
    }

    public Axis setAxisColor(int axisColor) {
        this.axisColor = axisColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public Axis setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /** Whether a grid line is drawn across the chart at each step. */
    public boolean isHasLines() {
        return hasLines;
    }

    public Axis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public boolean isShowText() {
        return showText;
    }

    public Axis setShowText(boolean showText) {
        this.showText = showText;
        return this;
    }
}
