package com.kwai.sun.hisense.ui.view.trimvideo;

import android.graphics.Bitmap;

/**
 * Supplies the trimmer's thumbnail strip: one frame every getFrameInterval() ms, each
 * getWidth() x getHeight() px (the crop page's VideoFrameAdapter implements it).
 */
public interface FrameAdapter {
    int getWidth();

    int getHeight();

    long getFrameInterval();

    int getCount();

    int getOriginCount();

    Bitmap getFrame(int index);
}
