/*
 * Fills a strip of the edit background colour across the bottom of this container. The strip
 * height comes from pendingBottomInset, which callers set; onDraw paints nothing while it is zero
 * or less.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.sun.hisense.R;

public class EditorContainer extends FrameLayout {

  public int pendingBottomInset;
  public Paint backgroundPaint;

  public EditorContainer(@NonNull Context context) {
    super(context);
    initPaint();
  }

  public EditorContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  public EditorContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initPaint();
  }


  public final void initPaint() {
    backgroundPaint = new Paint();
    backgroundPaint.setColor(getContext().getResources()
        .getColor(R.color.edit_fragment_background));
    backgroundPaint.setStyle(Paint.Style.FILL);
    // FrameLayout skips onDraw by default, so without this the strip would never be drawn.
    setWillNotDraw(false);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (pendingBottomInset > 0) {
      // With a height of 1000 and an inset of 300, the filled area runs from y 700 to 1000 over
      // the full width.
      canvas.drawRect(0f,
          getHeight() - pendingBottomInset,
          getWidth(),
          getHeight(), backgroundPaint);
    }
  }

}
