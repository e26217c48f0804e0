/*
 * Draws a horizontal ruler of rounded bars, one per step from the minimum to the maximum value
 * inclusive, whose heights rise evenly from left to right, with the selected bar in a highlight
 * color and an arrow bitmap centered at the top. setRange fixes the bar count and selection, then
 * defers spacing and height until the view is measured. onSizeChanged records the width that
 * onDraw uses to skip bars and center the arrow. setSelectorValue moves the highlight and redraws.
 */
package com.zalmevik.component.ui.record.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.sun.hisense.R;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import display.ScreenUtils;

public class AdjustInnerRulerView extends View {

  public Paint paint;
  public Bitmap arrowBitmap;
  public String logTag = "AdjustInnerRulerView@" + hashCode();

  public int viewWidth;
  public int viewHeight;

  // 操作项总条目数
  public int totalLine;
  // 选中的位置
  public int selectedIndex = -1;
  // 操作项最大值
  public float maxValue = 200;
  // 操作项最小值
  public float minValue = 100;
  // 操作项选中步长
  public float stepValue = 1;
  // 柱间距
  public float lineSpacing = 5.0F;
  // 柱子线宽
  public float lineWidth = DisplayUtils.dpToPx(2);
  // 柱子圆角
  public float lineRadius = lineWidth / 2;
  // 起始点Y
  public float baseY = 36.0F;

  // 柱最小高度
  public float minLineHeight = 17.0F;
  // 柱子颜色
  public int lineColor = Color.parseColor("#E2E6EC");
  // 选中柱子颜色
  public int selectLineColor = Color.parseColor("#8965FF");

  public AdjustInnerRulerView(Context context) {
    this(context, null);
  }

  public AdjustInnerRulerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AdjustInnerRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  public void initView(Context context, AttributeSet attrs) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(lineColor);
    arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_down);
  }

  public void setRange(float value, float min, float max, float step) {
    maxValue = max;
    minValue = min;
    stepValue = step;
    // 包含两端的值，这里要+1
    totalLine = (int) ((maxValue - minValue) / stepValue) + 1;
    updateSelectedIndex(value);

    new StringBuilder().append("0 width = ").append(getMeasuredWidth()).append(" height=")
        .append(getMeasuredHeight()).append(" screenWidth=").append(ScreenUtils.getScreenShortSide())
        .append(" mTotalLine=").append(totalLine);

    // 此时View的宽高可能还没有测量，放到post中计算
    post(new Runnable() {
      @Override public void run() {
        new StringBuilder().append("1 width = ").append(getMeasuredWidth()).append(" height=")
            .append(getMeasuredHeight()).append(" screenWidth=").append(ScreenUtils.getScreenShortSide())
            .append(" mTotalLine=").append(totalLine).append(" paddingLeft=").append(getPaddingLeft())
            .append(" paddingRight=").append(getPaddingRight());
        // With 13 bars of 2dp each, the width left after padding and 26dp of bars is split into 12
        // equal gaps.
        lineSpacing =
            (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - lineWidth * totalLine) / (totalLine - 1);
        // The measured height is both the shared bottom edge and the tallest bar's height; a
        // height of 0 falls back to 17dp.
        baseY = getMeasuredHeight() == 0 ? DisplayUtils.dpToPx(17) : getMeasuredHeight();
        minLineHeight = DisplayUtils.dpToPx(4);

        invalidate();
        setVisibility(VISIBLE);
      }
    });
  }

  public final void updateSelectedIndex(float value) {
    // Steps from the minimum, truncated: value 0 on -6..6 with step 1 gives 6, the middle of 13
    // bars. A whole value beyond either end gives an index no bar has, so nothing is highlighted.
    selectedIndex = (int) ((value - minValue) / stepValue);
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float startX = 0;
    for (int i = 0; i < totalLine; i++) {
      // Each bar starts one bar width plus one gap right of the previous one; bars starting past
      // the recorded width are skipped.
      startX = i * (lineSpacing + lineWidth);
      if (startX < 0 || startX > viewWidth) {
        continue;
      }

      // 每根柱子递增的高度
      float centerHeight = (baseY - minLineHeight) / (totalLine - 1);
      // 当前矩形的高度
      float curHeight = minLineHeight + centerHeight * i;
      // 选中位置高亮
      if (i == selectedIndex) {
        paint.setColor(selectLineColor);
      } else {
        paint.setColor(lineColor);
      }

      canvas.drawRoundRect(startX, baseY - curHeight, startX + lineWidth, baseY, lineRadius,
          lineRadius, paint);
    }
    // 绘制中心的箭头
    canvas.drawBitmap(arrowBitmap, viewWidth / 2 - arrowBitmap.getWidth() / 2, 0, paint);
  }

  @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Zero sizes are ignored so the last real size is kept.
    if (w > 0 && h > 0) {
      // 记录面板宽高
      viewWidth = w;
      viewHeight = h;
    }
  }

  public void setSelectorValue(float value) {
    new StringBuilder().append("setSelectorValue ").append(value);
    updateSelectedIndex(value);
    invalidate();
  }

  public void setArrowBitmap(Bitmap arrowBitmap) {
    this.arrowBitmap = arrowBitmap;
  }

  /**
   * Both color setters only store the value; onDraw reads it on each draw, so it shows from the
   * next redraw.
   */
  public void setLineColor(int lineColor) {
    this.lineColor = lineColor;
  }

  public void setSelectLineColor(int selectLineColor) {
    this.selectLineColor = selectLineColor;
  }
}
