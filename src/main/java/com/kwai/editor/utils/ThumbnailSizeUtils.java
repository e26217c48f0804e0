package com.kwai.editor.utils;

import android.util.Size;

public class ThumbnailSizeUtils {

    /**
     * changing the three parameters below can change the thumbnail size
     */
    private static int baseSize = 720;
    private static int ratioWidth = 3;
    private static int ratioHeight = 4;

    /**
     * Gives 3/4 = 0.75. The cast comes before the division so integer division does not yield 0.
     */
    public static float getAspectRatio() {
        return (float) ratioWidth / ratioHeight;
    }

    public static String getRatioString() {
        return String.format("h,%d:%d", ratioWidth, ratioHeight);
    }

    /**
     * if no specific resolution given, use this
     */
    public static Size getDefaultSize() {
        int width = baseSize;
        // Multiplying before dividing keeps precision: 720 * 4 / 3 = 960, giving 720x960.
        int height = width * ratioHeight / ratioWidth;
        return new Size(width, height);
    }

    /**
     * if a resolution given, scale according to base size
     * scaling will be done only on longer edge
     */
    public static Size getScaledSize(int width, int height) {
        if (width <=0 ) {
            return new Size(1080, 1080);
        }
        int scaledWidth;
        int scaledHeight;
        float aspectRatio = (float)width / height;
        if (aspectRatio >= 1.0f) {
            scaledWidth = (int) (baseSize * aspectRatio);
            scaledHeight = baseSize;
        }
        else {
            scaledWidth = baseSize;
            scaledHeight = (int)(baseSize / aspectRatio);
        }

        return new Size(scaledWidth, scaledHeight);
    }

}
