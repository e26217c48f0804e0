/*
 * Draws a small progress indicator: a thin outlined ring with a filled pie wedge inside it, and
 * the wedge grows clockwise from the top as progress rises from 0 to 100. Sizes are fixed in dp at
 * construction, and colors come from two styled attributes. setProgress stores the value and
 * schedules a redraw, and onDraw turns that value into the wedge angle.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velbeno.utility.DensityUtil;

import com.kwai.sun.hisense.R;
import com.velbeno.utility.Log;

/**
 * 歌词轨环形进度条
 *
 */

public class CircleProgressBar extends View {

  private Paint paint;
  private int ringColor;
  private int progressColor;
  private int strokeWidth;
  private int circleSize;
  private int progress;
  private int measuredSize;

  public CircleProgressBar(Context context) {
    super(context);
    initAttributes(null, context);
  }

  public CircleProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs, context);
  }

  public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs, context);
    setWillNotDraw(false);
  }

  /**
   * Stroke width (1dp), ring diameter (12dp) and view side (14dp) are fixed here. Colors are read
   * from styleable indexes 0 and 1 only when attrs is given, so the one-argument constructor
   * leaves both at 0, which is fully transparent.
   */
  private void initAttributes(AttributeSet attrs, Context context) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    strokeWidth = DensityUtil.dpToPx(context, 1.0F);
    circleSize = DensityUtil.dpToPx(context, 12.0F);
    measuredSize = DensityUtil.dpToPx(context, 14.0F);

    if (attrs != null) {
      TypedArray typedArray = context
          .obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
      ringColor = typedArray
          .getColor(0,
              context.getResources().getColor(R.color.color_59FFA4));
      progressColor = typedArray
          .getColor(1,
              context.getResources().getColor(R.color.color_59FFA4));
      typedArray.recycle();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // measuredSize is already set from dp, so the spec sizes are used only when it comes out as
    // zero; then the larger one is kept for later passes.
    if (measuredSize == 0) {
      int w = MeasureSpec.getSize(widthMeasureSpec);
      int h = MeasureSpec.getSize(heightMeasureSpec);

      if (w != h) {
        measuredSize = Math.max(w, h);
      } else {
        measuredSize = w;
      }
    }
    setMeasuredDimension(measuredSize, measuredSize);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int viewWidth = getWidth();
    // The center is taken from the width alone, which relies on onMeasure having made the view
    // square.
    int circleCenter = viewWidth / 2;
    int circleRadius = circleSize / 2; //注:这里除以2

    paint.setColor(ringColor);
    paint.setStrokeWidth(strokeWidth);
    paint.setStyle(Paint.Style.STROKE);
    canvas.drawCircle(circleCenter, circleCenter, circleRadius, paint);

    paint.setColor(progressColor);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    RectF oval = new RectF(circleCenter - circleRadius, circleCenter - circleRadius,
        circleCenter + circleRadius, circleCenter + circleRadius);
    // progress is read as a percentage: 25 gives 0.25 * 360 = 90 degrees, a quarter wedge from
    // twelve to three o'clock, because the sweep starts at -90 degrees.
    float degrees = ((float) progress / 100) * 360;
    canvas.drawArc(oval, -90, degrees, true, paint);
    Log.d("lyric_font",
        " onDraw ~~~~~    " + degrees + "    " + circleRadius + "   " + circleSize);
  }

  public void setProgress(int progressRate) {
    this.progress = progressRate;
    // postInvalidate lets this be called from any thread.
    postInvalidate();
  }
}
