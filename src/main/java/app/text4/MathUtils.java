/*
 * Float helpers: linear interpolation, and a cube root estimate seeded from the input's bit
 * pattern and refined by two Newton steps. Neither keeps state.
 */
package app.text4;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import shared.SharedInstance;

/**
 * Math Utils
 *
 */
public final class MathUtils {
  /**
   * Percent 0 gives a and 1 gives b; a=2, b=6, percent=0.25 gives 0.75*2+0.25*6=3, and values
   * outside 0..1 extrapolate.
   */
  public static final float lerp(float a, float b, float percent) {
    return (1 - percent) * a + percent * b;
  }

  // fast cube root approximation
  public static final float cbrtApprox(float x) {
    // A PatchProxy result other than the PatchProxyResult.class marker replaces the computed
    // value.
    if (PatchProxy.isSupport(MathUtils.class)) {
      Object result = PatchProxy.applyOneRefs(x, null, MathUtils.class, "5");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
    }
    // initial guess from the float's bit pattern
    int i = (int) ((Float.floatToRawIntBits(x) & 0x1ffffffffL) / 3) + 709952852;
    SharedInstance instance = SharedInstance.INSTANCE;
    float y = Float.intBitsToFloat(i);
    // newton-raphson
    y = y - (1f / 3f) * (y - x / (y * y));
    y = y - (1f / 3f) * (y - x / (y * y));
    return y;
  }

}
