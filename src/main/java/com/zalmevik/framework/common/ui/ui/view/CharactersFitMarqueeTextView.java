/*
 * Draws a single line of text itself and, when the text is wider than the space it is given,
 * scrolls it sideways in an endless loop with faded edges. setText measures the string and
 * requests layout. onMeasure compares that width with the available width, sets overflowing, and
 * starts or stops a ScrollTicker on the main looper depending on whether start() or pause() was
 * called last. Each tick advances scrollOffset and invalidates, and onDraw repeats the text at a
 * fixed gap behind that offset inside a clip rect built from the padding. While the text
 * overflows, a horizontal LinearGradient shader on the paint fades it near both padded edges.
 */
package com.zalmevik.framework.common.ui.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.kwai.robust.PatchProxy;

import display.ScreenUtils;

import ticker.ScrollTicker;

public class CharactersFitMarqueeTextView extends androidx.appcompat.widget.AppCompatTextView {
  /**
   * Interval handed to ScrollTicker between scroll steps, and also a factor in scrollSpeed, so
   * changing it alters both the step rate and the step size.
   */
  public static final int TICK_INTERVAL = 30;
  public static final int SPEED_FACTOR = 30;
  public static final int SPEED_DIVISOR = 1000;

  /**
   * Static, so one gap value is shared by every instance and rewritten by each init; it spaces the
   * repeated copies of the text and sets the wrap period textWidth + scrollGap.
   */
  public static int scrollGap;

  /**
   * Text drawn by onDraw, kept apart from the TextView's own text and set only through
   * setText(String).
   */
  public String     text;
  public int        fadeWidth;
  public int        gradientColor = Color.WHITE;
  public float      scrollSpeed = 0;
  public Rect       clipRect;
  public float      baselineY;
  public float      scrollOffset;
  /**
   * True between start() and pause(); onMeasure reads it to decide whether text that has just
   * started overflowing begins scrolling.
   */
  public boolean    started;
  public float      textWidth;
  /**
   * Set only in onMeasure: true when padding plus textWidth exceeds the available width.
   */
  public boolean    overflowing;
  public ScrollTicker ticker;

  public final void init(Context context) {
    if (PatchProxy.applyVoidOneRefs(context, this, CharactersFitMarqueeTextView.class, "1")) {
      return;
    }
    setMaxLines(1);
    scrollGap = ScreenUtils.dpToPx(20.0F);
    // Pixels moved per tick: density × 30 × 30 / 1000 in float arithmetic, so density 3.0 gives
    // 2.7 px each tick.
    scrollSpeed = context.getResources().getDisplayMetrics().density * SPEED_FACTOR * TICK_INTERVAL
        / SPEED_DIVISOR;
    clipRect = new Rect();
    fadeWidth = ScreenUtils.dpToPx(10.0F);
  }

  public CharactersFitMarqueeTextView(Context context) {
    super(context);
    init(context);
  }

  public CharactersFitMarqueeTextView(Context context, AttributeSet attr) {
    super(context, attr);
    init(context);
  }

  public CharactersFitMarqueeTextView(Context context, AttributeSet attr, int defStyleAttr) {
    super(context, attr, defStyleAttr);
    init(context);
  }

  public final void updateGradient() {
    if (PatchProxy.applyVoid(null, this, CharactersFitMarqueeTextView.class, "5")) {
      return;
    }
    if (overflowing) {
      // Create a horizontal gradient
      if (getWidth() > 0) {
        ColorStateList colorList = getTextColors();
        if (colorList != null) {
          // The shader replaces the paint color when drawing, so the gradient has to carry the
          // text color; the previous gradientColor, white at first, is the fallback.
          gradientColor = colorList.getColorForState(new int[] {0}, gradientColor);
        }

        float gradientStop0 = 0;
        // Stops are fractions of the padded width, so the fade length stays fadeWidth pixels:
        // width 300, padding 10 on each side and fadeWidth 30 give 30 / 280 ≈ 0.107 and 0.893,
        // fading from transparent to the text color and back.
        float gradientStop1 = (float) fadeWidth / (getWidth() - getPaddingLeft() - getPaddingRight());
        float gradientStop2 = 1 - gradientStop1;
        float gradientStop3 = 1;

        LinearGradient gradient = new LinearGradient(
            getPaddingLeft(), 0f, getWidth() - getPaddingRight(), 0f,
            new int[] {0, gradientColor, gradientColor, 0},
            new float[] {gradientStop0, gradientStop1, gradientStop2, gradientStop3},
            Shader.TileMode.CLAMP);

        getPaint().setShader(gradient);
      }
    } else {
      // Without overflow the text is drawn at rest, so the fade is removed and the plain paint
      // color applies again.
      getPaint().setShader(null);
    }
  }

  public final void startScroll() {
    if (PatchProxy.applyVoid(null, this, CharactersFitMarqueeTextView.class, "11")) {
      return;
    }
    updateGradient();

    if (ticker == null) {
      // Created once and reused by later starts until stopScroll drops it; each tick calls
      // advanceScroll.
      ticker = new ScrollTicker(Looper.getMainLooper(), TICK_INTERVAL, this::advanceScroll);
    }
    ticker.start();
  }

  // Start scrolling if necessary
  public void start() {
    if (PatchProxy.applyVoid(null, this, CharactersFitMarqueeTextView.class, "9")) {
      return;
    }
    started = true;
    if (overflowing) {
      startScroll();
    }
  }

  public final void stopScroll() {
    if (PatchProxy.applyVoid(null, this, CharactersFitMarqueeTextView.class, "12")) {
      return;
    }
    if (ticker != null) {
      ticker.stop();
      ticker = null;
    }
    if (scrollOffset != 0) {
      scrollOffset = 0;
      invalidate();
    }
  }

  public void pause() {
    if (PatchProxy.applyVoid(null, this, CharactersFitMarqueeTextView.class, "10")) {
      return;
    }
    started = false;
    if (overflowing) {
      stopScroll();
    }
  }

  @Override
  public void onDetachedFromWindow() {
    if (PatchProxy.applyVoid(null, this, CharactersFitMarqueeTextView.class, "13")) {
      return;
    }
    super.onDetachedFromWindow();
    // Stops the ticker and clears the offset, so no further ticks invalidate this view after it
    // leaves the window.
    stopScroll();
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (PatchProxy.applyVoidOneRefs(canvas, this, CharactersFitMarqueeTextView.class, "7")) {
      return;
    }
    super.onDraw(canvas);
    // Restricts drawing to the padded area computed in onMeasure, so copies that start left of the
    // padding or run past it are cut off.
    canvas.clipRect(clipRect);

    if (!TextUtils.isEmpty(text)) {
      if (overflowing && started) {
        // Copies sit one period of textWidth + scrollGap apart, starting at -scrollOffset and
        // continuing until they pass the width. With text 400, gap 60, width 300 and offset 380,
        // copies are drawn at -380 and 80, showing the tail of one copy and the head of the next.
        for (float drawX = -scrollOffset; drawX < getMeasuredWidth(); drawX += (textWidth + scrollGap)) {
          canvas.drawText(text, drawX, baselineY, getPaint());
        }
      } else {
        canvas.drawText(text, getPaddingLeft(), baselineY, getPaint());
      }
    }
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if (PatchProxy.isSupport(CharactersFitMarqueeTextView.class)
        && PatchProxy.applyVoid(new Object[] {changed, left, top, right, bottom}, this,
            CharactersFitMarqueeTextView.class, "6")) {
      return;
    }
    super.onLayout(changed, left, top, right, bottom);
    // Centers the text vertically, with ascent negative: height 60, ascent -28 and descent 8 give
    // 30 + 10 = 40, plus 1 gives 41. Here height / 2 is integer division.
    baselineY = (int) (getHeight() / 2 - (getPaint().descent() + getPaint().ascent()) / 2f) + 1;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (PatchProxy.isSupport(CharactersFitMarqueeTextView.class)
        && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this, CharactersFitMarqueeTextView.class, "2")) {
      return;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // 默认以文字宽度设置, 如果文字超过当前最大屏幕宽度, 则以最大屏幕宽度设置
    int measuredWidth = getPaddingLeft() + getPaddingRight() + (int) textWidth;
    // The spec size is used whatever its mode, capped by maxWidth when one is set.
    int width = MeasureSpec.getSize(widthMeasureSpec);
    if (getMaxWidth() > 0) {
      width = Math.min(getMaxWidth(), width);
    }

    if (width >= measuredWidth) {
      overflowing = false;
    } else {
      // Example: text 400 with padding 10 + 10 needs 420; with 360 available the view overflows
      // and takes 360.
      overflowing = true;
      measuredWidth = width;
    }

    if (started && overflowing) {
      startScroll();
    } else {
      stopScroll();
    }

    int height = MeasureSpec.getSize(heightMeasureSpec);
    // Height comes straight from the spec size; the clip rect uses the final width so it matches
    // what is drawn.
    clipRect.set(getPaddingLeft(), getPaddingTop(), measuredWidth - getPaddingRight(), height - getPaddingBottom());
    setMeasuredDimension(measuredWidth, height);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    if (PatchProxy.isSupport(CharactersFitMarqueeTextView.class)
        && PatchProxy.applyVoidFourRefs(w, h, oldw, oldh, this, CharactersFitMarqueeTextView.class, "3")) {
      return;
    }
    super.onSizeChanged(w, h, oldw, oldh);
    // Gradient stops depend on the width, so a size change rebuilds the shader.
    updateGradient();
  }

  @Override
  public void setPadding(int left, int top, int right, int bottom) {
    if (PatchProxy.isSupport(CharactersFitMarqueeTextView.class)
        && PatchProxy.applyVoidFourRefs(left, top, right, bottom, this, CharactersFitMarqueeTextView.class, "4")) {
      return;
    }
    super.setPadding(left, top, right, bottom);
    // Gradient stops depend on the padding too, so new padding rebuilds the shader.
    updateGradient();
  }

  private void advanceScroll() {
    scrollOffset += scrollSpeed;
    // Wraps by one period so the loop looks seamless: with period 460, an offset of 459 + 2.7
    // becomes 1.7.
    if (scrollOffset > textWidth + scrollGap) {
      scrollOffset -= textWidth + scrollGap;
    }
    invalidate();
  }

  public void setText(String text) {
    if (PatchProxy.applyVoidOneRefs(text, this, CharactersFitMarqueeTextView.class, "8")) {
      return;
    }
    if (TextUtils.isEmpty(text)) {
      this.text = text;
      // Empty or null text has zero width and nothing to draw, so the view is redrawn right away
      // as well as laid out again.
      textWidth = 0;
      requestLayout();
      invalidate();
      return;
    }
    this.text = text;
    // Measured once, with the paint as it is now. onMeasure relies on this width, so the layout
    // request lets it recompute overflow and start or stop scrolling.
    textWidth = getPaint().measureText(this.text);
    requestLayout();
  }
}
