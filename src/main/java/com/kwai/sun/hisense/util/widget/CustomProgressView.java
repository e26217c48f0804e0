/*
 * Draws one drawable rotated in 30-degree steps around the view's center, with the step taken from
 * the time elapsed since construction. Each onDraw posts a CustomProgressViewInvalidator to run 50
 * ms later.
 */
package com.kwai.sun.hisense.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.sun.hisense.R;

public class CustomProgressView extends View {

  private Drawable drawable;
  private long startTime;

  public CustomProgressView(Context context) {
    super(context);
    drawable = getResources().getDrawable(R.drawable.custom_progress_icon);
    startTime = System.currentTimeMillis();
  }

  public CustomProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs,
        com.kwai.sun.hisense.R.styleable.CustomProgressView);
    // Index 0 of the styleable gives the drawable, falling back to the same default icon the
    // one-argument constructor uses.
    int resourceId = a.getResourceId(0, R.drawable.custom_progress_icon);
    a.recycle();
    drawable = getResources().getDrawable(resourceId);
    startTime = System.currentTimeMillis();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // steps through 12 positions of 30 degrees, one every 50 ms
    int index = (int) ((System.currentTimeMillis() - startTime) / 50) % 12;
    canvas.save();
    // After 700 ms the index is 700 / 50 = 14, and 14 % 12 = 2, so the canvas turns 60 degrees
    // about its center.
    canvas.rotate(index * 30f, getWidth() / 2, getHeight() / 2);
    if (drawable != null) {
      // The bounds center the drawable at its intrinsic size rather than scaling it to the view.
      drawable.setBounds(
          (getWidth() - drawable.getIntrinsicWidth()) / 2,
          (getHeight() - drawable.getIntrinsicHeight()) / 2,
          (getWidth() + drawable.getIntrinsicWidth()) / 2,
          (getHeight() + drawable.getIntrinsicHeight()) / 2);
      drawable.draw(canvas);
    }
    canvas.restore();
    postDelayed(new CustomProgressViewInvalidator(this), 50L);
  }
}
