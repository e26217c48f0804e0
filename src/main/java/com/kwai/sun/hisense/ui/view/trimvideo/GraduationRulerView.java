/*
 * Draws a horizontal time ruler with a tick at each whole value from 0 to maxValue, spaced
 * unitWidth pixels apart; every fifth tick is long and labelled with a two-digit number. setRange
 * must be called first, because it sets the scale, resizes the view to contentWidth plus a
 * sliderWidth margin on each side, and sets the ratio that pixelToValue and valueToPixel share.
 * Drawing is shifted right by sliderWidth, so value 0 sits just past the left margin.
 */
package com.kwai.sun.hisense.ui.view.trimvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.hisense.R;
import com.velbeno.utility.DisplayUtils;

/**
 * TimeRuler View
 */
public class GraduationRulerView extends View {

  private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG
      | Paint.DITHER_FLAG);

  private final int longTickLength;
  private final int shortTickLength;
  private final int textBottomMargin;
  private final int textSize;
  private int unitWidth;  // Graduation interval
  private float maxValue; // maxValue
  private final int sliderWidth;

  private final int backgroundColor;
  private final int tickColor;
  private final int textColor;
  /**
   * Pixel width of the span from 0 to maxValue, not counting the side margins; only setRange sets
   * it.
   */
  private int contentWidth;

  public GraduationRulerView(Context context) {
    super(context);
    paint.setTextAlign(Paint.Align.CENTER);
    textBottomMargin = (int) getResources().getDimension(R.dimen.new_graduation_bottom_margin);
    textSize = (int) getResources().getDimension(R.dimen.text_size5);
    longTickLength = (int) getResources().getDimension(R.dimen.long_graduation_length);
    shortTickLength = (int) getResources().getDimension(R.dimen.short_graduation_length);
    paint.setTextSize(textSize);

    sliderWidth = getResources().getDimensionPixelSize(R.dimen.slider_width);

    backgroundColor = getContext().getResources().getColor(R.color.surface_color1_normal);
    tickColor = getContext().getResources().getColor(R.color.line_color5_normal);
    textColor = getContext().getResources().getColor(R.color.text_color15_normal);
  }

  public GraduationRulerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setTextAlign(Paint.Align.CENTER);
    textBottomMargin = (int) getResources().getDimension(R.dimen.new_graduation_bottom_margin);
    textSize = (int) getResources().getDimension(R.dimen.text_size5);
    longTickLength = (int) getResources().getDimension(R.dimen.long_graduation_length);
    shortTickLength = (int) getResources().getDimension(R.dimen.short_graduation_length);
    paint.setTextSize(textSize);
    sliderWidth = getResources().getDimensionPixelSize(R.dimen.slider_width);

    backgroundColor = getContext().getResources().getColor(R.color.surface_color1_normal);
    tickColor = getContext().getResources().getColor(R.color.line_color5_normal);
    textColor = getContext().getResources().getColor(R.color.text_color15_normal);
  }

  public GraduationRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint.setTextAlign(Paint.Align.CENTER);
    textBottomMargin = (int) getResources().getDimension(R.dimen.new_graduation_bottom_margin);
    textSize = (int) getResources().getDimension(R.dimen.text_size5);
    longTickLength = (int) getResources().getDimension(R.dimen.long_graduation_length);
    shortTickLength = (int) getResources().getDimension(R.dimen.short_graduation_length);
    paint.setTextSize(textSize);
    sliderWidth = getResources().getDimensionPixelSize(R.dimen.slider_width);

    backgroundColor = getContext().getResources().getColor(R.color.surface_color1_normal);
    tickColor = getContext().getResources().getColor(R.color.line_color5_normal);
    textColor = getContext().getResources().getColor(R.color.text_color15_normal);
  }

  /**
   * @param maxValue 最大值
   * @param width 宽度
   */
  public void setRange(float maxValue, int width) {
    this.maxValue = maxValue;
    this.contentWidth = width;

    // Integer truncation: e.g. width 1000 and maxValue 30 give 33, so the last tick lands at 990,
    // while pixelToValue and valueToPixel still use the exact ratio.
    unitWidth = (int) (contentWidth / this.maxValue);

    // Needs layout params to exist already; the total width adds a sliderWidth margin on each
    // side, matching the translate in draw.
    getLayoutParams().width = contentWidth + 2 * sliderWidth;
    requestLayout();
  }

  public float pixelToValue(int pixel) {
    // Uses the exact ratio; e.g. maxValue 30, contentWidth 1000 and pixel 500 give 15.0.
    return maxValue * pixel / contentWidth;
  }

  public int valueToPixel(float value) {
    // Truncates toward zero; with the same range, value 10 gives 333.
    return (int) (contentWidth * value / maxValue);
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);

    // save and restore stop the translation from affecting later drawing on this canvas.
    canvas.save();
    // 差一个滑动控件宽度
    canvas.translate(sliderWidth, 0);

    String value;
    // Runs for each whole value from 0 to floor(maxValue); a fractional remainder gets no tick.
    for (int i = 0; i <= maxValue; i++) {
      if (i % 5 == 0) {
        // Zero-padded to at least two digits, e.g. 5 becomes "05".
        value = String.valueOf(String.format("%02d", i));
        paint.setColor(textColor);
        canvas.drawText(value, i * unitWidth, getHeight() - textBottomMargin, paint);
        paint.setColor(tickColor);
        canvas.drawLine(i * unitWidth, getHeight() - longTickLength, i * unitWidth, getHeight(), paint);
        // The 1 dp wide rect gives the long tick visible thickness, reaching longTickLength up
        // from the bottom edge.
        canvas.drawRect(i * unitWidth, getHeight() - longTickLength, i * unitWidth + DisplayUtils.dpToPx(getContext(), 1.0F), getHeight(), paint);
      } else {
        paint.setColor(tickColor);
        canvas.drawRect(i * unitWidth, getHeight() - shortTickLength, i * unitWidth + DisplayUtils.dpToPx(getContext(), 1.0F), getHeight(),
            paint);
      }
    }

    canvas.restore();
  }
}
