/*
 * Classifies and converts image resize modes between the two mode enums. FILL, PAD and FIXED form
 * the fill-like group, and each CDN mode converts to the Kimg mode of the same name. The name
 * check and the conversion first call PatchProxy and return its result whenever that result is not
 * the PatchProxyResult.class sentinel.
 */
package app.image.resize;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.cdn.CdnResizeMode;
import com.velbeno.image.cdn.KimgResizeMode;

public class ResizeModes {

  public static boolean isFillLike(CdnResizeMode cdnResizeMode) {
    return cdnResizeMode == CdnResizeMode.FILL
            || cdnResizeMode == CdnResizeMode.PAD
            || cdnResizeMode == CdnResizeMode.FIXED;
  }

  /**
   * Compares value with the string form of each fill-like Kimg mode. A null value throws
   * NullPointerException unless the proxy returns first.
   */
  public static boolean isFillLikeName(String value) {
    Object result = PatchProxy.applyOneRefs(value, null, ResizeModes.class, "2");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    return value.equals(KimgResizeMode.FILL.getValue())
            || value.equals(KimgResizeMode.PAD.getValue())
            || value.equals(KimgResizeMode.FIXED.getValue());
  }

  public static KimgResizeMode toKimgResizeMode(CdnResizeMode cdnResizeMode) {
    Object result = PatchProxy.applyOneRefs(cdnResizeMode, null, ResizeModes.class, "1");
    if (result != PatchProxyResult.class) {
      return (KimgResizeMode) result;
    }
    switch (cdnResizeMode) {
      case NONE:
        return KimgResizeMode.NONE;
      case LFIT:
        return KimgResizeMode.LFIT;
      case MFIT:
        return KimgResizeMode.MFIT;
      case FILL:
        return KimgResizeMode.FILL;
      case PAD:
        return KimgResizeMode.PAD;
      case FIXED:
        return KimgResizeMode.FIXED;
    }
    // Reached when the mode matches none of the six cases. A null cdnResizeMode throws
    // NullPointerException at the switch instead.
    return KimgResizeMode.NONE;
  }
}
