package app.util3;

import android.content.res.Resources;

/**
 * Script-side lengths (dp) to pixels on the system's display metrics, as the canvas commands draw them.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPxInt(float dp) {
        return Math.round(dpToPx(dp));
    }

    public static float toPixel(float dp) {
        return dpToPx(dp);
    }
}
