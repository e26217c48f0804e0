/*
 * Translates integer codes and string names into Android Paint enums and PorterDuff modes, and
 * turns a map holding x, y, width and height into a Rect or RectF. The integer decoders fall back
 * to a default constant for unknown codes, except the blend mode decoder, which returns null.
 * fillRect, fillRectF and toAlign first offer the call to PatchProxy and skip their own logic when
 * it handles the call; the rect fillers then convert every edge through DensityUtil.toPx.
 */
package graphics.style;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util3.DensityUtil;

import java.util.Map;

public final class GraphicsConverter {

  /**
   * 1 gives ROUND and 2 gives SQUARE; 0, negatives and any other value fall back to BUTT.
   */
  public static Paint.Cap toCap(int cap) {
    switch (cap) {
      case 1:
        return Paint.Cap.ROUND;
      case 2:
        return Paint.Cap.SQUARE;
      default:
        return Paint.Cap.BUTT;
    }
  }

  /**
   * 1 gives BEVEL and 2 gives ROUND; every other value, 0 included, yields MITER.
   */
  public static Paint.Join toJoin(int join) {
    switch (join) {
      case 1:
        return Paint.Join.BEVEL;
      case 2:
        return Paint.Join.ROUND;
      default:
        return Paint.Join.MITER;
    }
  }

  /**
   * Only 1 selects STROKE; every other value yields FILL.
   */
  public static Paint.Style toStyle(int style) {
    switch (style) {
      case 1:
        return Paint.Style.STROKE;
      default:
        return Paint.Style.FILL;
    }
  }

  /**
   * Codes 12 and 13 and anything outside 0 to 17 return null, so callers must handle a missing
   * mode.
   */
  public static @Nullable
  PorterDuff.Mode toPorterDuffMode(int type) {
    switch (type) {
      case 0:
        return PorterDuff.Mode.CLEAR;
      case 1:
        return PorterDuff.Mode.SRC;
      case 2:
        return PorterDuff.Mode.DST;
      case 3:
        return PorterDuff.Mode.SRC_OVER;
      case 4:
        return PorterDuff.Mode.DST_OVER;
      case 5:
        return PorterDuff.Mode.SRC_IN;
      case 6:
        return PorterDuff.Mode.DST_IN;
      case 7:
        return PorterDuff.Mode.SRC_OUT;
      case 8:
        return PorterDuff.Mode.DST_OUT;
      case 9:
        return PorterDuff.Mode.SRC_ATOP;
      case 10:
        return PorterDuff.Mode.DST_ATOP;
      case 11:
        return PorterDuff.Mode.XOR;
      case 14:
        return PorterDuff.Mode.SCREEN;
      case 15:
        return PorterDuff.Mode.OVERLAY;
      case 16:
        return PorterDuff.Mode.DARKEN;
      case 17:
        return PorterDuff.Mode.LIGHTEN;
      default:
        return null;
    }
  }

  /**
   * Keeps modes 1 and 2, maps every other value to 0.
   */
  public static int normalizeMode(int mode) {
    switch (mode) {
      case 1:
        return 1;
      case 2:
        return 2;
      default:
        return 0;
    }
  }

  public static void fillRect(Rect result, Map src) {
    // When the patch hook reports that it handled the call, the rect is left as the hook set it
    // and nothing below runs.
    if (PatchProxy.applyVoidTwoRefs(result, src, null, GraphicsConverter.class, "2")) {
      return;
    }
    // Only an absent key defaults to 0; a key present with a null value throws
    // NullPointerException, and a non-Number value throws ClassCastException.
    float sx = src.containsKey("x") ? ((Number) src.get("x")).floatValue() : 0.0f;
    float sy = src.containsKey("y") ? ((Number) src.get("y")).floatValue() : 0.0f;
    // right/bottom fall back to 0 when width/height are absent
    float ex = src.containsKey("width") ? ((Number) src.get("width")).floatValue() + sx : 0.0f;
    float ey = src.containsKey("height") ? sy + ((Number) src.get("height")).floatValue() : 0.0f;

    // Right and bottom are absolute edges, each converted on its own: x 10 with width 30 gives
    // right 40 before DensityUtil.toPx is applied.
    result.left = DensityUtil.toPx(sx);
    result.top = DensityUtil.toPx(sy);
    result.right = DensityUtil.toPx(ex);
    result.bottom = DensityUtil.toPx(ey);
  }

  /**
   * Uses the same reading rules as fillRect but writes a RectF, and asks the patch hook under key
   * "1" instead of "2".
   */
  public static void fillRectF(RectF result, Map src) {
    if (PatchProxy.applyVoidTwoRefs(result, src, null, GraphicsConverter.class, "1")) {
      return;
    }
    float sx = src.containsKey("x") ? ((Number) src.get("x")).floatValue() : 0.0f;
    float sy = src.containsKey("y") ? ((Number) src.get("y")).floatValue() : 0.0f;
    // right/bottom fall back to 0 when width/height are absent
    float ex = src.containsKey("width") ? ((Number) src.get("width")).floatValue() + sx : 0.0f;
    float ey = src.containsKey("height") ? sy + ((Number) src.get("height")).floatValue() : 0.0f;

    result.left = DensityUtil.toPx(sx);
    result.top = DensityUtil.toPx(sy);
    result.right = DensityUtil.toPx(ex);
    result.bottom = DensityUtil.toPx(ey);
  }

  public static Paint.Align toAlign(String align) {
    // Any result other than the PatchProxyResult class sentinel means the hook supplied the
    // answer, which is returned as is.
    Object patched = PatchProxy.applyOneRefs(align, null, GraphicsConverter.class, "3");
    if (patched != PatchProxyResult.class) {
      return (Paint.Align) patched;
    }
    // This check must come first because a switch on a null String throws; null, empty, unknown or
    // differently cased names such as "Center" all end as LEFT.
    if (TextUtils.isEmpty(align)) {
      return Paint.Align.LEFT;
    }
    switch (align) {
      case "left":
        return Paint.Align.LEFT;
      case "center":
        return Paint.Align.CENTER;
      case "right":
        return Paint.Align.RIGHT;
      default:
        return Paint.Align.LEFT;
    }
  }
}
