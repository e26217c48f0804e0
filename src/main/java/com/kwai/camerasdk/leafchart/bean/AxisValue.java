package com.kwai.camerasdk.leafchart.bean;

/** One labelled step of an axis; the steps of an axis are spread evenly along it. */
public class AxisValue {
    private String label = "";

    public String getLabel() {
        return label;
    }

    public AxisValue setLabel(String label) {
        this.label = label;
        return this;
    }
}
