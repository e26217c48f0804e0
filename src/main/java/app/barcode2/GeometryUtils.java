/*
 * Static arithmetic helpers used by the barcode detector: the total of an int array (0 when
 * empty), straight-line distance for float or int coordinates, and rounding.
 */
package app.barcode2;

public final class GeometryUtils {
  public static int sum(int[] starts) {
    int sum = 0;
    int[] values = starts;
    int length = starts.length;

    for(int index = 0; index < length; ++index) {
      int start = values[index];
      sum += start;
    }

    return sum;
  }

  public static float distance(float x1, float y1, float x2, float y2) {
    float x = x1 - x2;
    float y = y1 - y2;
    return (float)Math.sqrt((double)(x * x + y * y));
  }

  public static float distanceInt(int x1, int y1, int x2, int y2) {
    int x = x1 - x2;
    int y = y1 - y2;
    return (float)Math.sqrt((double)(x * x + y * y));
  }

  /**
   * Rounds half away from zero; the cast truncates toward zero, so 2.5 gives 3, -2.5 gives -3, and
   * -2.4 gives -2.
   */
  public static int round(float d) {
    return (int)(d + (float)(d < 0.0F ? -0.5 : 0.5));
  }
}
