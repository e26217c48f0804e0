/*
 * Draws one marker with a single reused Paint. It draws a line from the point down to the canvas
 * line's bottom, then a white disk, a coloured ring and, for a non-transparent colour, a faint
 * outer ring. timeStamp is used as the x coordinate. Only initPaint creates the Paint, so it must
 * run before drawMarker.
 */
package app.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import app.canvas.CanvasLine;
import app.canvas.CanvasTouchEvent;
import com.kwai.sun.hisense.util.util.DisplayUtils;

/**
 * Marker 的绘制
 *
 * 1. 竖线（可为虚线）
 * 2. 白色的实心圈
 * 3. 彩色的圈（有颜色时外加一圈半透明描边）
 */
public class MarkerPainter extends BasePainter {

  public Paint paint;

  public MarkerPainter(Context context, View hostView) {
    super(context, hostView);
  }

  @Override
  public void initPaint() {
    super.initPaint();
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  public void drawMarker(Canvas canvas, CanvasLine canvasLine,
      CanvasTouchEvent event, float timeStamp, float canvasY) {
    // 设置画笔基本属性
    paint.setStrokeWidth(DisplayUtils.dp2px(context, 1.0F));
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(event.getLineColor());
    if (event.isDashed()) {
      float dashWidth = DisplayUtils.dp2px(context, 2.0F);
      // Gives 2 dp dashes separated by 2 dp gaps.
      paint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashWidth, dashWidth, dashWidth}, 0));
    }

    // 绘制竖线，需要时为虚线
    Path dashPath = new Path();
    dashPath.moveTo(timeStamp, canvasY);
    dashPath.lineTo(timeStamp, canvasLine.getBottomY());
    canvas.drawPath(dashPath, paint);

    // 画圈
    paint.setPathEffect(null);
    // 实心
    paint.setStyle(Paint.Style.FILL);
    // The path effect was cleared just above, so the circles are solid and the next call's line
    // starts undashed.
    paint.setColor(Color.WHITE);
    float radius = event.getRadius();
    canvas.drawCircle(timeStamp, canvasY, DisplayUtils.dp2px(context, radius), paint);

    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(DisplayUtils.dp2px(context, 2.0F));
    paint.setColor(event.getCircleColor());
    canvas.drawCircle(timeStamp, canvasY, DisplayUtils.dp2px(context, radius), paint);

    // 有颜色时再画一圈半透明外圈
    if (event.getCircleColor() != Color.TRANSPARENT) {
      // This runs after setColor, which resets alpha, so the change never carries into later
      // calls. Example: radius 4 gives rings at 4 dp and 6 dp, and the outer ring has alpha 100 of
      // 255.
      paint.setAlpha(100);
      canvas.drawCircle(timeStamp, canvasY, DisplayUtils.dp2px(context, radius + 2.0F), paint);
    }
  }

}
