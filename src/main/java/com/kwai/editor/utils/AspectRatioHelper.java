/*
 * Keeps a fixed width of 720 and a 3:4 ratio, and derives from them a float ratio, an "h,W:H"
 * string and a pixel size.
 */
package com.kwai.editor.utils;

import android.util.Size;

public class AspectRatioHelper {

    private static int width = 720;

    private static int ratioWidth = 3;
    private static int ratioHeight = 4;

    public static float getAspectRatio() {
        return (float) ratioWidth / ratioHeight;
    }

    public static String getRatioString() {
        return String.format("h,%d:%d", ratioWidth, ratioHeight);
    }

    public static Size getSize() {
        // Height is width * ratioHeight / ratioWidth in integer math, so 720 * 4 / 3 gives a Size
        // of 720 by 960.
        return new Size(width, width * ratioHeight / ratioWidth);
    }
}
