/*
 * Compares floats within an absolute tolerance and treats two NaNs as equal.
 */
package app.util3;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Float比较
 */
public class FloatCompare {

  public static final float EPSILON = 0.00001f;

  public static boolean floatEquals(float a, float b) {
    if (PatchProxy.isSupport(FloatCompare.class)) {
      Object proxySupport = PatchProxy.applyTwoRefs(a, b, null, FloatCompare.class, "1");
      if (proxySupport != PatchProxyResult.class) {
        return (Boolean) proxySupport;
      }
    }
    if (Float.isNaN(a) || Float.isNaN(b)) {
      return Float.isNaN(a) && Float.isNaN(b);
    }
    // The tolerance is absolute: for 0.1f and 0.100005f, the gap of about 0.000005 passes, but
    // near 1e6, where adjacent floats are 0.0625 apart, only identical values pass.
    return Math.abs(b - a) < EPSILON;
  }
}
