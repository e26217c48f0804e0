/*
 * Callback receiving new left and right range bounds plus a pause flag.
 */
package com.kwai.sun.hisense.ui.view.videoRangeSlider;

public interface RangeChangeListener {
    void onChange(double left, double right, boolean isPause);
}
