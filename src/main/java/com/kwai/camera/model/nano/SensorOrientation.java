/*
 * Int codes for four orientations: portrait 0, the two landscapes 1 and 2, reverse portrait 3.
 */
package com.kwai.camera.model.nano;

public interface SensorOrientation {
    public static final int LANDSCAPE_LEFT = 1;
    public static final int LANDSCAPE_RIGHT = 2;
    public static final int PORTRAIT = 0;
    public static final int PORTRAIT_REVERSE = 3;
}
