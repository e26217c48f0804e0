/*
 * Draws one horizontal dashed line across the full width at the vertical middle of the view. The
 * paint and path are built once in initPaint, and onDraw rebuilds the path at the current size on
 * each draw.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class DashedLineView extends View {
  public Paint paint;
  public Path path;
  public PathEffect pathEffect;

  public DashedLineView(Context context) {
    super(context);
    initPaint();
  }

  public DashedLineView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    initPaint();
  }

  public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint();
  }

  public final void initPaint() {
    paint = new Paint();
    paint.setColor(Color.parseColor("#8965ff"));
    paint.setStyle(Paint.Style.STROKE);
    // One density-independent pixel, so the line looks the same thickness on any screen.
    paint.setStrokeWidth(1 * getResources().getDisplayMetrics().density);
    // Equal dash and gap lengths of 1dp each, starting with no phase offset.
    pathEffect = new DashPathEffect(new float[]{1 * getResources().getDisplayMetrics().density,
        1 * getResources().getDisplayMetrics().density}, 0);
    paint.setPathEffect(pathEffect);
    path = new Path();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Reset on each draw so earlier segments do not pile up after a size change.
    path.reset();
    // Integer division, so a height of 5 puts the line at y 2.
    path.moveTo(0, getHeight() / 2);
    path.lineTo(getWidth(), getHeight() / 2);
    canvas.drawPath(path, paint);
  }
}
