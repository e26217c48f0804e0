/*
 * Draws a horizontal row of brush-size dots and lets a tap pick one. onMeasure sets the vertical
 * centre and resets the cursor, and onDraw walks that cursor rightwards, drawing each dot plus a
 * ring around the selected one. On lift-off, findBrushIndex maps x to an index and stores it, then
 * the view redraws and tells the listener the chosen size level.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.chat.components.utils.DisplayUtils;
import com.kwai.sun.hisense.R;

import app.process2.ResourcesHelper;

/**
 * 画笔尺寸选着 自定义View
 * @see GraffitiPanelView
 */

public class GraffitiBrushView extends View {

  public static final int SPACING = DisplayUtils.dip2px(GlobalData.app(), 8);
  public static final int ITEM_SIZE = DisplayUtils.dip2px(GlobalData.app(),32);
  public static final int STROKE_WIDTH = DisplayUtils.dip2px(GlobalData.app(),1.5f);
  public static final int ITEM_RADIUS = ITEM_SIZE / 2;
  /**
   * Levels shown from left to right; index 0 holds level 1, so level 0 is never offered here.
   */
  public static int[] BRUSH_SIZES = new int[] {GraffitiBrushEnum.SIZE_LEVEL_1,GraffitiBrushEnum.SIZE_LEVEL_2,GraffitiBrushEnum.SIZE_LEVEL_3,GraffitiBrushEnum.SIZE_LEVEL_4};

  public Paint paint;

  /**
   * An index into BRUSH_SIZES, not a size level; the start value 0 selects the first entry, level
   * 1.
   */
  public int selectedIndex = GraffitiBrushEnum.SIZE_LEVEL_0;

  /**
   * Running x position used by onDraw. It must equal getStartX() when a draw begins, which
   * onMeasure and the end of onDraw ensure.
   */
  public float cursorX = 0;
  public float centerY = 0;

  public BrushSelectedListener brushListener;

  public GraffitiBrushView(Context context) {
    super(context);
    initPaint();
  }

  public GraffitiBrushView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  public GraffitiBrushView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint();
  }

  /**
   * Also stores the hit index in selectedIndex. Each item's zone is widened by half a spacing on
   * each side, so neighbouring zones touch. On a shared edge the lower index wins. Example with 32
   * dp items and 8 dp spacing: item 1 covers 44–84 dp.
   */
  public final int findBrushIndex(float touchX) {
    if (touchX < getStartX() || touchX > getEndX()) {
      return -1;
    }

    for (int i = 0; i < BRUSH_SIZES.length; i++) {
      float start = getStartX() + i * (ITEM_SIZE + SPACING) + SPACING / 2;
      // 将SPACING分到左右,保证在边界上点击也能处理
      if (touchX >= start && touchX <= start + ITEM_SIZE + SPACING) {
        selectedIndex = i;
        return i;
      }
    }

    return -1;
  }

  public final void initPaint() {

    paint = new Paint();
    paint.setDither(true);
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
  }

  public final float getEndX() {
    // Example with four items: 4 + 4×32 + 4×8 = 164 dp.
    return DisplayUtils.dip2px(getContext(), 4f) + BRUSH_SIZES.length * ITEM_SIZE + BRUSH_SIZES.length * SPACING;
  }

  public int getSelectedBrush() {
    return BRUSH_SIZES[selectedIndex];
  }

  public int getSelectedBrushIndex() {
    return selectedIndex;
  }

  public final float getStartX() {
    return 0 + DisplayUtils.dip2px(getContext(), 0f);
  }

  @Override
  public void onDraw(Canvas canvas) {
    for (int i = 0; i < BRUSH_SIZES.length; i++) {

      // With 8 dp spacing and 32 dp items, centres land at 24, 64, 104 and 144 dp. The first step
      // adds a spacing plus half an item, later steps a full 40 dp pitch.
      if (i == 0) {
        cursorX += SPACING + ITEM_SIZE / 2f;
      } else {
        cursorX += SPACING + ITEM_SIZE;
      }

      // The colour is set again for every dot because the selected ring below switches it.
      paint.setColor(ResourcesHelper.getColor(R.color.white));
      canvas.drawCircle(cursorX, centerY, GraffitiBrushEnum.getPaletteDotSize(BRUSH_SIZES[i]) / 2, paint);

      // draw selected stroke
      if (selectedIndex == i) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);

        paint.setColor(ResourcesHelper.getColor(R.color.color_FFE42C));

        canvas.drawCircle(cursorX, centerY, ITEM_RADIUS, paint);
        paint.setStyle(Paint.Style.FILL);
      }

    }

    // reset cursor
    cursorX = getStartX();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    int h = MeasureSpec.getSize(heightMeasureSpec);
    int w = MeasureSpec.getSize(widthMeasureSpec);

    // Takes the spec sizes as given, whatever the measure mode, then centres the dots vertically
    // at half that height.
    setMeasuredDimension(w, h);

    cursorX = getStartX();
    centerY = h / 2f;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only the lift-off point selects. A touch outside every zone, including the first 4 dp,
    // yields -1 and changes nothing.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      int selectedIndex = findBrushIndex(event.getX());
      if (-1 != selectedIndex) {
        invalidate();
        if (brushListener != null) {
          // The listener receives the size level (for example 3), not the index (2).
          brushListener.onBrushSelected(BRUSH_SIZES[selectedIndex]);
        }
      }
    }
    // Consuming every event, ACTION_DOWN included, is what makes the framework deliver the later
    // ACTION_UP.
    return true;
  }

  public void setBrushSelectListener(BrushSelectedListener listener) {
    this.brushListener = listener;
  }

  /**
   * Takes an index into BRUSH_SIZES and does not redraw by itself.
   */
  public void setSelectedBrushIndex(int index) {
    this.selectedIndex = index;
  }

  public interface BrushSelectedListener {
    void onBrushSelected(int size);
  }
}
