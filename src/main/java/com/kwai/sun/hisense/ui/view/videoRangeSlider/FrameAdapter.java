/*
 * Supplies a frame count and a bitmap for each frame position.
 */
package com.kwai.sun.hisense.ui.view.videoRangeSlider;

import android.graphics.Bitmap;

public interface FrameAdapter {

    int getFrameCount();

    Bitmap getFrame(int position);
}
