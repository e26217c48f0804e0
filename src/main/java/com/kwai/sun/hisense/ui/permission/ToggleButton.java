/*
 * Draws an animated on/off switch: a rounded track, a halo, and a round knob that slides between
 * two end points. isOn holds the state. toggle, setOn and setOff change it and call animateTo,
 * which either hands a target of 0 or 1 to the spring, for ToggleSpringListener to report back, or
 * applies it directly. applyProgress turns a progress value into the knob position, halo size and
 * blended track color that draw reads. onLayout must run before these values are used, because it
 * computes the geometry they depend on.
 */
package com.kwai.sun.hisense.ui.permission;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.a.a.l;
import com.a.a.o;
import com.a.a.q;
import com.kwai.sun.hisense.R;

/**
 * <strong>Animated Toggle Button</strong>
 */

public class ToggleButton extends View {

  private o springSystem;

  private int onColor = Color.parseColor("#4CD964");
  private int offColor = Color.parseColor("#E5E5EA");
  private int haloColor = Color.parseColor("#FFFFFF");
  private int knobColor = Color.parseColor("#FFFFFF");
  private int trackColor = offColor;
  private Paint paint;
  private RectF rect = new RectF();

  private boolean isOn = false;

  private float radius;
  /**
   * knobMargin is in pixels; onLayout insets each knob end point by it and shrinks knobSize by
   * four times it.
   */
  private int knobMargin = 2;
  private int knobSize;
  private float knobMinX;
  private float knobMaxX;
  private float leftCenterX;
  private float rightCenterX;
  private float centerY;
  private float knobX;
  private float haloSize;
  private ToggleListener listener;

  private com.a.a.i spring;
  com.a.a.h springListener = new ToggleSpringListener(this);

  public ToggleButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs);
  }

  public ToggleButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  private ToggleButton(Context context) {
    super(context);
  }

  /**
   * onDetachedFromWindow passes springListener to spring.b and onAttachedToWindow passes it to
   * spring.a, tying the listener to the view's time in a window.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    spring.b(springListener);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    spring.a(springListener);
  }

  /**
   * Reads the ToggleButton styleable by index: 0 animateOnClick, 1 knobMargin, 2 off color, 3 halo
   * color, 4 on color, 5 knob color. These indices must match the attribute order in that
   * styleable.
   */
  public void init(AttributeSet attrs) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeCap(Paint.Cap.ROUND);
    springSystem = o.c();
    spring = springSystem.b();
    spring.a(l.a(50, 7));
    setOnClickListener(new ToggleClickListener(this));

    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ToggleButton);
    offColor = a.getColor(2, offColor);
    onColor = a.getColor(4, onColor);
    knobColor = a.getColor(5, knobColor);
    haloColor = a.getColor(3, haloColor);
    knobMargin = a.getDimensionPixelSize(1, knobMargin);
    animateOnClick = a.getBoolean(0, animateOnClick);
    a.recycle();

    // trackColor took the default offColor at field initialization, so it is refreshed here after
    // the attributes may have replaced offColor.
    trackColor = offColor;
  }

  /**
   * Only toggle notifies the listener; setOn, setOff, turnOn and turnOff change the state
   * silently.
   */
  public void toggle(boolean animate) {
    isOn = !isOn;
    animateTo(animate);
    if (listener != null) {
      listener.onToggled(isOn);
    }
  }

  /**
   * turnOn and turnOff always animate, the same as setOn(true) and setOff(true); the boolean on
   * setOn and setOff controls animation, not the state.
   */
  public void turnOn() {
    setOn(true);
  }

  public void setOn(boolean animate) {
    isOn = true;
    animateTo(animate);
  }

  public void turnOff() {
    setOff(true);
  }

  public void setOff(boolean animate) {
    isOn = false;
    animateTo(animate);
  }

  /**
   * With animate false, the value goes to spring.a and applyProgress also runs here, so the knob
   * and colors jump to the end state without waiting for a spring callback.
   */
  private void animateTo(boolean animate) {
    if (animate) {
      spring.b(isOn ? 1.0f : 0.0f);
    } else {
      spring.a(isOn ? 1.0f : 0.0f);
      applyProgress(isOn ? 1.0f : 0.0f);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    Resources resources = Resources.getSystem();

    // Any width or height not given EXACTLY becomes a 50dp by 30dp default computed from system
    // display metrics; at density 2.0 that is 100 by 60 pixels. The default replaces an AT_MOST
    // limit even when that limit is smaller.
    if (widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.AT_MOST) {
      widthSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
          resources.getDisplayMetrics());
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
    }
    if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
      heightSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
          resources.getDisplayMetrics());
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Example with w=100, h=60 and knobMargin=2: radius 30, leftCenterX 30, rightCenterX 70,
   * knobMinX 32, knobMaxX 68, knobSize 52. knobX snaps to the end that matches isOn and the halo
   * is cleared until the next applyProgress. centerY equals radius, so the track is vertically
   * centered only when h <= w.
   */
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    int w = getWidth();
    int h = getHeight();
    radius = Math.min(w, h) * 0.5f;
    centerY = radius;
    leftCenterX = radius;
    rightCenterX = w - radius;
    knobMinX = leftCenterX + knobMargin;
    knobMaxX = rightCenterX - knobMargin;
    knobSize = h - knobMargin * 4;
    knobX = isOn ? knobMaxX : knobMinX;
    haloSize = 0;
  }

  /**
   * clamp(300, 0, 255) gives 255 and clamp(-5, 0, 255) gives 0.
   */
  private int clamp(int value, int low, int high) {
    return Math.min(Math.max(value, low), high);
  }

  /**
   * Paints in order, reusing one Paint and RectF: the full track; the halo, only when haloSize is
   * above 0; a track-colored pill of the track radius around knobX, which covers the halo under
   * the knob; then the knob circle of diameter knobSize.
   */
  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    // draw background
    rect.set(0, 0, getWidth(), getHeight());
    paint.setColor(trackColor);
    canvas.drawRoundRect(rect, radius, radius, paint);
    // draw halo
    if (haloSize > 0) {
      float r = haloSize * 0.5f;
      rect.set(knobX - r, centerY - r, rightCenterX + r, centerY + r);
      paint.setColor(haloColor);
      canvas.drawRoundRect(rect, r, r, paint);
    }
    // draw background for knob
    rect.set((knobX - 1.0f) - radius, centerY - radius, 1.1f + knobX + radius, centerY + radius);
    paint.setColor(trackColor);
    canvas.drawRoundRect(rect, radius, radius, paint);
    // draw knob
    float kr = knobSize * 0.5f;
    rect.set(knobX - kr, centerY - kr, knobX + kr, centerY + kr);
    paint.setColor(knobColor);
    canvas.drawRoundRect(rect, kr, kr, paint);
  }

  /**
   * progress goes to q.a with the knob end points to set knobX. The halo size and each red, green
   * and blue channel instead use 1 - progress, with the onColor and offColor channels as q.a's
   * last two arguments. Each channel is clamped to 0..255 before Color.rgb, and postInvalidate
   * schedules the redraw; unlike invalidate, it may be called off the UI thread.
   */
  void applyProgress(double progress) {
    knobX = (float) q.a(progress, 0, 1, knobMinX, knobMaxX);
    haloSize = (float) q.a(1 - progress, 0, 1, 10, knobSize);

    int fb = Color.blue(onColor);
    int fr = Color.red(onColor);
    int fg = Color.green(onColor);
    int tb = Color.blue(offColor);
    int tr = Color.red(offColor);
    int tg = Color.green(offColor);

    int sr = (int) q.a(1 - progress, 0, 1, fr, tr);
    int sg = (int) q.a(1 - progress, 0, 1, fg, tg);
    int sb = (int) q.a(1 - progress, 0, 1, fb, tb);

    sr = clamp(sr, 0, 255);
    sg = clamp(sg, 0, 255);
    sb = clamp(sb, 0, 255);
    trackColor = Color.rgb(sr, sg, sb);

    postInvalidate();
  }

  /**
   * Package-visible so ToggleClickListener can read it; the true initializer runs before init,
   * which may overwrite it from attribute index 0.
   */
  boolean animateOnClick = true;

  public void setListener(ToggleListener listener) {
    this.listener = listener;
  }
}
