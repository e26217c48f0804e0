/*
 * Holds the corner radii and the paths that clip a view's content to a rounded rectangle.
 * loadAttributes fills the radii, and setSize computes the padded content rectangle and rebuilds
 * both paths. draw then blends one path over content already on the canvas. Below Android P it
 * draws the rounded path in DST_IN mode. From P on it draws only the corner pieces in DST_OUT
 * mode, which removes layer pixels under them.
 */
package com.kwai.sun.hisense.ui.view.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.sun.hisense.R;

/**
 * A helper class for drawing round corner.
 */
public class RoundCornerHelper {
  public RectF bounds;
  public RectF contentRect;
  /**
   * 四个顶点的半径。
   */
  public float[] cornerRadii = new float[8];
  /**
   * 是否生效。
   */
  public boolean enabled = false;
  /**
   * 产生效果的path。
   */
  public Path clipPath;
  public Path outlinePath;
  public Paint paint;
  private Xfermode xfermode;

  public RoundCornerHelper() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    } else {
      xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }
    clipPath = new Path();
    paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setAntiAlias(true);
    paint.setXfermode(xfermode);
    bounds = new RectF();
    contentRect = new RectF();
    outlinePath = new Path();
  }

  public void loadAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.bA);
    int rd = a.getDimensionPixelSize(0, 0);
    int topLeft = a.getDimensionPixelSize(3, rd);
    int topRight = a.getDimensionPixelSize(4, rd);
    int bottomLeft = a.getDimensionPixelSize(1, rd);
    int bottomRight = a.getDimensionPixelSize(2, rd);
    a.recycle();
    // Index 0 is a shared radius and the default for each corner. Each corner fills an x,y pair in
    // the order Path.addRoundRect expects: top-left, top-right, bottom-right, bottom-left.
    float[] rds = cornerRadii;
    rds[1] = topLeft;
    rds[0] = rds[1];

    rds[3] = topRight;
    rds[2] = rds[3];

    rds[5] = bottomRight;
    rds[4] = rds[5];

    rds[7] = bottomLeft;
    rds[6] = rds[7];
  }

  /**
   * 更新。
   */
  public void setSize(View view, int width, int height) {
    bounds.set(0, 0, width, height);
    updateContentRect(view);
  }

  /**
   * Padding shrinks the rounded area. For example, 100x80 with 10px padding on every side gives
   * (10,10)-(90,70).
   */
  private void updateContentRect(View view) {
    int width = (int) bounds.width();
    int height = (int) bounds.height();
    contentRect.left = view.getPaddingLeft();
    contentRect.top = view.getPaddingTop();
    contentRect.right = width - view.getPaddingRight();
    contentRect.bottom = height - view.getPaddingBottom();
    updatePath();
  }

  private void updatePath() {
    clipPath.reset();
    clipPath.addRoundRect(contentRect, cornerRadii, Path.Direction.CW);
    outlinePath.reset();
    outlinePath.addRect(contentRect, Path.Direction.CW);
    // Subtracting the rounded shape from the plain rectangle leaves just the four corner pieces.
    outlinePath.op(clipPath, Path.Op.DIFFERENCE);
  }

  /**
   * Until setSize has run, both paths are empty and nothing is drawn.
   */
  public void draw(Canvas canvas) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      canvas.drawPath(clipPath, paint);
    } else {
      canvas.drawPath(outlinePath, paint);
    }
  }
}
