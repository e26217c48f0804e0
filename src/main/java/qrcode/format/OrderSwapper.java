/*
 * When enabled and given at least three points, swaps the first and third entries of the array in
 * place; otherwise leaves it unchanged.
 */
package qrcode.format;

import com.google.zxing.ResultPoint;

public final class OrderSwapper {
  public final boolean enabled;

  public OrderSwapper(boolean enabled) {
    this.enabled = enabled;
  }

  public void swapFirstAndThird(ResultPoint[] points) {
    if (this.enabled && points != null && points.length >= 3) {
      ResultPoint temp = points[0];
      points[0] = points[2];
      points[2] = temp;
    }

  }
}
