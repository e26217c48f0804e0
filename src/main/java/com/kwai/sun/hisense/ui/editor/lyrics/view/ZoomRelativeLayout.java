/*
 * Lets the user drag this layout with one finger and pinch-scale it with two, by changing its
 * translation and scale rather than its layout position. onTouchEvent sends every multi-pointer
 * event to a ScaleGestureDetector, whose listener multiplies a running zoom factor and applies it
 * to both axes. Single-pointer events drive the drag instead. The drag is measured in raw screen
 * coordinates from a stored origin, and clampX and clampY keep it inside the parent using the
 * layout position taken at ACTION_DOWN. It restarts from a fresh origin after any multi-pointer
 * event, and within 300 ms of a scale ending.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class ZoomRelativeLayout extends RelativeLayout {
  protected String tag = this.getClass().getSimpleName() + "@" + this.hashCode();
  protected ScaleGestureDetector scaleDetector;
  private float zoomScale = 1;
  private long lastScaleTime = 0;

  public ZoomRelativeLayout(Context context) {
    super(context);
    initScaleDetector();
  }

  public ZoomRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initScaleDetector();
  }

  public ZoomRelativeLayout(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initScaleDetector();
  }

  protected void initScaleDetector() {
    scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
      @Override
      public boolean onScale(ScaleGestureDetector detector) {

        Log.i("Gesture", detector.getCurrentSpan() + "---" + detector.getPreviousSpan());

        Log.i("Gesture", detector.getScaleFactor() + " scaleX=" + getScaleX() + " scaleY=" + getScaleY());
        zoomScale *= detector.getScaleFactor();
        // Keeps the cumulative zoom between 0.1 and 5; for example 4.0 times a factor of 1.5 gives
        // 6.0, which is stored as 5.0.
        zoomScale = Math.max(0.1f, Math.min(zoomScale, 5.0f));
        applyZoom(zoomScale);
        return true;
      }

      @Override
      public boolean onScaleBegin(ScaleGestureDetector detector) {
        Log.i("Gesture", "onScaleBegin");
        return true;
      }

      @Override
      public void onScaleEnd(ScaleGestureDetector detector) {
        Log.i("Gesture", "onScaleEnd");
        // Timestamp read by ACTION_MOVE, which ignores drag movement for 300 ms after a pinch so
        // the fingers lifting do not jerk the view.
        lastScaleTime = System.currentTimeMillis();
      }
    });
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    Log.i("Gesture",
        "onTouchEvent"
            + " pointers=" + event.getPointerCount()
            + " action=" + event.getAction()
            + " ptrID1=" + pointerId1
            + " ptrID2=" + pointerId2
            + " event.getActionIndex()=" + event.getActionIndex()
    );

    // Events with two or more pointers go only to the scale detector. The moved flag is left as
    // it was; the drag start is taken again at the next single-pointer move.
    if (event.getPointerCount() > 1) {
      // Forces the next single-pointer ACTION_MOVE to take a new origin instead of jumping by the
      // distance the fingers travelled during the pinch.
      needsRebase = true;
      return scaleDetector.onTouchEvent(event);
    }


    // Masking strips the pointer index so ACTION_POINTER_DOWN and ACTION_POINTER_UP match for any
    // pointer.
    int action = (event.getAction() & MotionEvent.ACTION_MASK);
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        pointerId1 = event.getPointerId(event.getActionIndex());
        // The translation and raw screen point at touch-down form the drag origin; raw coordinates
        // are used because local ones would shift as the view itself moves.
        mLastTranslationX = getTranslationX();
        mLastTranslationY = getTranslationY();
        touchDownX = event.getRawX();
        touchDownY = event.getRawY();
        startLeft = this.getLeft();
        startTop = this.getTop();
        moved = false;
        needsRebase = false;
        break;

      case MotionEvent.ACTION_POINTER_DOWN:
        break;

      case MotionEvent.ACTION_MOVE:
        float x = event.getRawX();
        float y = event.getRawY();

        if (!needsRebase && System.currentTimeMillis() - lastScaleTime > 300) { // On scaling end, delay sometime to ignore move.
          // New translation is the origin translation plus the finger's raw offset; for example an
          // origin of 50 and a move of +30 px give 80 before clamping.
          float tx = mLastTranslationX + (x - touchDownX);
          setTranslationX(clampX(tx));

          float ty = mLastTranslationY + (y - touchDownY);
          setTranslationY(clampY(ty));
          final ViewConfiguration vc = ViewConfiguration.get(getContext());
          float deltaX = Math.abs(x - touchDownX);
          float deltaY = Math.abs(y - touchDownY);
          if (deltaX >= vc.getScaledTouchSlop() || deltaY >= vc.getScaledTouchSlop()) {
            moved = true;
          }
        } else {
          // Rebase branch: nothing moves, the origin is just reset to the current translation and
          // finger point.
          needsRebase = false;
          mLastTranslationX = getTranslationX();
          mLastTranslationY = getTranslationY();
          touchDownX = x;
          touchDownY = y;
        }
        // Until the finger passes the touch slop the event still reaches RelativeLayout, so a tap
        // can act as a click; after that it is consumed.
        return !moved ? super.onTouchEvent(event) : true;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        pointerId1 = -1;
        pointerId2 = -1;
        // release focus only if not moved
        return moved ? true : super.onTouchEvent(event);

      case MotionEvent.ACTION_POINTER_UP:
        pointerId2 = -1;
        break;
    }

    return !moved ? super.onTouchEvent(event) : true;
  }

  public float mLastTranslationX = 0;
  public float mLastTranslationY = 0;
  private float touchDownX = 0;
  private float touchDownY = 0;
  private boolean moved = false;
  private boolean needsRebase = false;
  private long lastTime = 0;

  float startLeft = -1;
  float startTop = -1;

  /**
   * Limits translation so the view, laid out at startLeft, stays within the parent: with parent
   * width 1000, left 200 and width 300 the result lies in [-200, 500]. It reads startLeft from the
   * last ACTION_DOWN and needs a View parent.
   */
  protected float clampX(float tx) {
    View parentView = (View) getParent();
    if (tx < 0) {
      return Math.max(-startLeft, tx);
    } else {
      return Math.min(parentView.getWidth() - startLeft - this.getWidth(), tx);
    }
  }

  protected float clampY(float ty) {
    View parentView = (View) getParent();
    if (ty < 0) {
      return Math.max(-startTop, ty);
    } else {
      return Math.min(parentView.getHeight() - startTop - this.getHeight(), ty);
    }
  }

  private int pointerId1 = -1;
  private int pointerId2 = -1;

  /**
   * Sets the same factor on both axes, around the view's current pivot.
   */
  private void applyZoom(float sc) {
    Log.w("Gesture", "zoom scale=" + sc);
    zoomScale = sc;
    zoomScale = zoomScale < 0.1f ? 0.1f : zoomScale;

    setScaleX(sc);
    setScaleY(sc);
  }


}
