package com.kwai.sun.hisense.ui.image.photodraweeview;

/**
 * Focus coordinates give the point the reported scale is centred on.
 */
public interface OnScaleChangeListener {

    /**
     * Callback for when the scale changes
     * 
     * @param scaleFactor the scale factor
     * @param focusX focal point X position
     * @param focusY focal point Y position
     *
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
