/*
 * Applies a shadow to a shared Paint from a comma-separated command string and, when a clip path
 * is given, draws that shadow around the path on the canvas. The offsets and radius are passed
 * through DensityUtil.dpToPx, and the colour is parsed by ColorParser.
 */
package app.canvas.command;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util3.ColorParser;
import app.util3.DensityUtil;
import app.util3.NumberParser;
import com.kwai.robust.PatchProxy;
import zalnedex.log.ZalnedexLog;

public class ShadowStyle extends DrawCommand {

  public static final String TYPE_NAME = "a";

  public Paint paint;
  public Path clipPath;

  /**
   * Keeps the paint and clip path by reference, and puts the canvas in the field inherited from
   * DrawCommand.
   */
  public ShadowStyle(@NonNull String command, Canvas canvas, Paint paint, Path clipPath) {
    super(command);
    this.canvas = canvas;

    this.paint = paint;
    this.clipPath = clipPath;
  }

  @Override
  public void draw() {
    if (PatchProxy.applyVoid(null, this, ShadowStyle.class, "1")) {
      return;
    }

    // a<dx>,<dy>,<radius>,<color>
    String postfix = command.substring(1);
    if (!TextUtils.isEmpty(postfix)) {
      // With fewer than four fields, the index error comes before setShadowLayer, so the paint is
      // left as it was and only the warning is logged.
      String[] params = postfix.split(",");
      try {
        // Each value is cast to int before conversion, so 2.7 becomes 2.
        float dx = DensityUtil.dpToPx((int) NumberParser.parseFloat(params[0], 0f));
        float dy = DensityUtil.dpToPx((int) NumberParser.parseFloat(params[1], 0f));
        float radius = DensityUtil.dpToPx((int) NumberParser.parseFloat(params[2], 0f));
        int rgba;

        rgba = ColorParser.parseColor(params[3]);
        // The layer stays on paint after this method, so later draws with the same Paint carry it.
        // With no clipPath, nothing is drawn here.
        paint.setShadowLayer(radius, dx, dy, rgba);
        if (clipPath != null) {
          // Clipping out the path's inside and then drawing the path leaves only the shadow
          // outside the shape visible. Restoring in finally undoes the clip even if drawing
          // throws.
          canvas.save();
          try {
            if (Build.VERSION.SDK_INT >= 26) {
              canvas.clipOutPath(clipPath);
            } else {
              canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
            }
            canvas.drawPath(clipPath, paint);
          } finally {
            canvas.restore();
          }
        }
      } catch (Exception e) {
        ZalnedexLog.warn("Component", "Shadow", "");
      }
    }
  }

  @Override
  public String getPrefix() {
    return TYPE_NAME;
  }

}
