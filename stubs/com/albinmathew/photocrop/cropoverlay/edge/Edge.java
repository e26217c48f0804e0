/*
 * Stand-in for the PhotoCrop library's crop-window edge (com.albinmathew.photocrop), which no registry
 * here serves: only the members the app calls, written from its callers.
 */
package com.albinmathew.photocrop.cropoverlay.edge;

/** The four sides of the one crop window on screen, in view pixels; CropOverlayView sets them on layout. */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    private float coordinate;

    public float getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public static float getWidth() {
        return RIGHT.coordinate - LEFT.coordinate;
    }

    public static float getHeight() {
        return BOTTOM.coordinate - TOP.coordinate;
    }
}
