/*
 * Scales a value from a 750-unit design width to screen pixels, truncating the result: on a
 * 1080-px screen, 10 becomes 14.
 */
package app.util3;

import android.content.res.Resources;

public class DesignScale {

  public final static int screenWidth =
      Resources.getSystem().getDisplayMetrics().widthPixels;
  public final static float DESIGN_WIDTH = 750f;

  public static int dpToPx(float value) {
    return (int) (value * (screenWidth / DESIGN_WIDTH));
  }
}
