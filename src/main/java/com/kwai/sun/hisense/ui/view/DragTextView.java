/*
 * Lets a stroked text view be dragged by touch inside its parent by changing its translation, not
 * its layout position, and keeps it within the parent's bounds. Touch events move it and mark a
 * drag once the finger passes the touch slop. Text edits call keepInBounds because a new width can
 * push the view past an edge. clampX and clampY measure from initialLeft and initialTop, which
 * keepInBounds and ACTION_DOWN refresh before clamping. getBitmap draws the current view into a
 * bitmap.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.ui.editor.lyrics.view.StrokeTextView;
import com.velbeno.utility.ViewUtils;

public class DragTextView extends StrokeTextView implements TextWatcher {

  /**
   * Static, so every instance shares it, and init overwrites it with 6 dip converted to pixels on
   * each construction.
   */
  private static int dragMarginPx = 15;
  private String logTag = "DragTextView@lmn@test@0302";
  private boolean needsInitialPosition = true;
  float initialLeft = -1;
  float initialTop = -1;

  public float touchStartTranslationX = 0;
  public float touchStartTranslationY = 0;
  private float touchDownRawX = 0;
  private float touchDownRawY = 0;

  private boolean isDragging = false;
  private long lastUpdateTime = 0;

  public DragTextView(Context context) {
    super(context);
    init();
  }

  public DragTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    dragMarginPx = ViewUtils.dip2px(GlobalData.app(), 6);
    setIncludeFontPadding(false);
    addTextChangedListener(this);
    resetPosition();
  }

  private boolean hasValidSize() {
    return ((View) getParent()).getHeight() > 0
        && getHeight() > 0;
  }

  public void resetPosition() {
    final int visibility = getVisibility();
    setVisibility(INVISIBLE);
    post(new Runnable() {
      @Override
      public void run() {
        // Runs after layout, so the parent height is known. The text starts just below the
        // parent's vertical middle: a 1000 px parent and an 18 px margin give translationY 518.
        setTranslationY(((View) getParent()).getHeight() / 2 + dragMarginPx);
        setVisibility(visibility);
      }
    });
  }

  public void keepInBounds() {
    post(new Runnable() {
      @Override
      public void run() {
        // The first pass in which both the parent and this view have a height triggers a one-time
        // reset. resetPosition posts its own runnable, so that translation is applied after the
        // clamping below.
        if (hasValidSize() && needsInitialPosition) {
          needsInitialPosition = false;
          resetPosition();
        }
        initialLeft = getLeft();
        initialTop = getTop();
        float desiredTranslationX = clampX(getTranslationX());
        if (desiredTranslationX != getTranslationX()) {
          setTranslationX(desiredTranslationX);
        }
        float desiredTranslationY = clampY(getTranslationY());
        if (desiredTranslationY != getTranslationY()) {
          setTranslationY(desiredTranslationY);
        }
      }
    });

  }

  private float clampX(float x) {
    View parent = (View) getParent();
    if (x < 0) {
      // For example, parent width 1000, initialLeft 100 and width 200 give an allowed translation
      // range of -100 to 700. That keeps the left edge at or right of 0 and the right edge at or
      // left of 1000.
      return Math.max(-initialLeft, x);
    }
    return Math.min(parent.getWidth() - initialLeft - getWidth(), x);
  }

  private float clampY(float y) {
    View parent = (View) getParent();
    if (y < 0) {
      return Math.max(-initialTop, y);
    }
    return Math.min(parent.getHeight() - initialTop - getHeight(), y);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touchStartTranslationX = getTranslationX();
        touchStartTranslationY = getTranslationY();
        // Raw screen coordinates are used because coordinates relative to this view would shift as
        // the view itself is translated.
        touchDownRawX = event.getRawX();
        touchDownRawY = event.getRawY();
        // Refreshed here because the clamps measure from the current layout position.
        initialLeft = getLeft();
        initialTop = getTop();
        isDragging = false;
        break;
      case MotionEvent.ACTION_MOVE: {
        final float touchMoveRawX = event.getRawX();
        final float touchMoveRawY = event.getRawY();
        setTranslationX(clampX(touchStartTranslationX + (touchMoveRawX - touchDownRawX)));
        setTranslationY(clampY(touchStartTranslationY + (touchMoveRawY - touchDownRawY)));

        final float minimumDistance = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (Math.abs(touchMoveRawX - touchDownRawX) >= minimumDistance
            || Math.abs(touchMoveRawY - touchDownRawY) >= minimumDistance) {
          // Once this is set, the rest of the gesture is consumed here and not passed to the
          // superclass.
          isDragging = true;
        }
      }
      break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        if (isDragging) {
          // Consuming the UP of a drag keeps the superclass from treating it as a click, while
          // short taps fall through and behave normally.
          return true;
        }
        break;
      default:
        break;
    }
    return !isDragging ? super.onTouchEvent(event) : true;
  }

  public Bitmap getBitmap() {
    Log.e(logTag, " getWidth=" + getWidth() + " getHeight=" + getHeight());
    // Needs a laid-out view with nonzero width and height, because Bitmap.createBitmap rejects
    // zero sizes.
    Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.TRANSPARENT);
    Paint paint = new Paint();
    Typeface typeface = Typeface.create("宋体", Typeface.BOLD);
    paint.setColor(Color.RED);
    paint.setTypeface(typeface);   //设置样式 ： 加粗
    paint.setTextSize(22);
    draw(canvas);
    return bitmap;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // A text change can alter the width, so the position is re-clamped after the next layout.
    keepInBounds();
  }
}
