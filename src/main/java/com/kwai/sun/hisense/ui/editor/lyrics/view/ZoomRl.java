/*
 * Lets the user move, scale and rotate this layout through its translation, scale and rotation
 * properties. onTouchEvent keeps a touchMode, and each ACTION_DOWN starts a clamped one-finger
 * drag. When the hitTest hook accepts the touch, it instead starts a one-finger zoom and rotate
 * about the center of the visible rectangle. Any move with two or more pointers applies the change
 * in finger span and angle since the previous event. Zoom moves switch on editMode, after which
 * every event is consumed; hitTest and onPlay are empty hooks here, so subclasses supply the hit
 * area and the reaction to dragging.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class ZoomRl extends RelativeLayout {
  protected String tag = this.getClass().getSimpleName() + "@" + this.hashCode();

  public ZoomRl(Context context) {
    super(context);
  }

  public ZoomRl(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ZoomRl(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private double startSpan;
  private PointF touchPoint;
  protected boolean editMode = false;



  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Raw screen coordinates, matching screenPivot from getGlobalVisibleRect, so the one-finger
    // zoom compares points in one space.
    touchPoint = new PointF(event.getRawX(), event.getRawY());

    int action = (event.getAction() & MotionEvent.ACTION_MASK);
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        // Every gesture starts as a drag; hitTest or a second pointer may switch it to zoom.
        touchMode = TOUCH_MODE_DRAG;
        mLastTranslationX = getTranslationX();
        mLastTranslationY = getTranslationY();
        downX = event.getRawX();
        downY = event.getRawY();
        startLeft = this.getLeft();
        startTop = this.getTop();
        hasMoved = false;
        //checkout custom area
        if (hitTest(event)) {
          touchMode = TOUCH_MODE_ZOOM;
          Rect r = new Rect();
          getGlobalVisibleRect(r);
          // screenPivot is the center of the view's visible rectangle on screen, and pivot is the
          // view's center in view coordinates. startSpan is the distance from screenPivot to a
          // corner, so one-finger scale = distance(screenPivot, point) / startSpan.
          screenPivot = midpoint(new PointF(r.left, r.top), new PointF(r.right, r.bottom));
          pivot.set(getWidth() / 2f, getHeight() / 2f);
          startSpan = distance(screenPivot, new PointF(r.right, r.bottom));
          startAngle = angleBetween(screenPivot, touchPoint);
        }
        break;

      case MotionEvent.ACTION_POINTER_DOWN:
        if (event.getPointerCount() >= 2) {
          touchMode = TOUCH_MODE_ZOOM;
          startSpan2 = pinchSpan(event);
          startAngle = pinchAngle(event);
          // The two-finger midpoint, in view coordinates, becomes the pivot that rotateTo applies.
          updateMidpoint(pivot, event);
        }
        break;

      case MotionEvent.ACTION_MOVE:
        float x = event.getRawX();
        float y = event.getRawY();

        // Two or more pointers pinch whatever touchMode holds.
        if (event.getPointerCount() >= 2) {
          if (!editMode) {
            setEditMode(true);
          }
          float rotateAngle = getRotation();
          // Adds the angle change since the previous event to the current rotation.
          float newRotateAngle = rotateAngle + (pinchAngle(event) - startAngle);
          // Storing the current angle makes each event add only its own change; for example angles
          // of 10 and then 25 degrees rotate the view by 15.
          startAngle = pinchAngle(event);
          float newSpan = pinchSpan(event);
          // The span growth since the previous event is divided by the view width and added to
          // the current scale. For example, width 500 and a 100 px growth add 0.2.
          zoom(getScaleX() + (newSpan - startSpan2) / getWidth());
          startSpan2 = newSpan;
          rotateTo(newRotateAngle);
        } else if (touchMode == TOUCH_MODE_DRAG) {
          float tx = mLastTranslationX + (x - downX);
          setTranslationX(clampX(tx));

          float ty = mLastTranslationY + (y - downY);
          setTranslationY(clampY(ty));
          final ViewConfiguration vc = ViewConfiguration.get(getContext());
          float deltaX = Math.abs(x - downX);
          float deltaY = Math.abs(y - downY);
          if (deltaX >= vc.getScaledTouchSlop() || deltaY >= vc.getScaledTouchSlop()) {
            hasMoved = true;
            onPlay(false);
          }
        } else if (touchMode == TOUCH_MODE_ZOOM) {
          // only one finger touching
          if (event.getPointerCount() == 1) {
            if (!editMode) {
              setEditMode(true);
            }

            PointF moveTo = touchPoint;
            // Distance from the touch-down point; the view only responds once the finger has gone
            // more than 10 px, so a small wobble does not snap the scale and angle.
            double span = distance(new PointF(downX, downY), moveTo);
            float moveAngle = angleBetween(screenPivot, moveTo);

            if (span > 10) {
              // Scale and rotation here are absolute, not incremental: with startSpan 100, a
              // finger 150 px from the center gives scale 1.5, and the rotation is the atan2 angle
              // in degrees of the vector from the finger to the center.
              zoom((float) (distance(screenPivot,moveTo) / startSpan));
              rotateTo(moveAngle);
            }
          }
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
        // The pointer count still includes the lifting finger, so 2 means one finger stays; mode
        // NONE stops that finger from dragging or zooming.
        if (event.getPointerCount() == 2) {
          touchMode = TOUCH_MODE_NONE;
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // release focus only when not moving
        if (!hasMoved && touchMode != TOUCH_MODE_ZOOM) {
          touchMode = TOUCH_MODE_NONE;
        } else {
          return true;
        }
        break;
    }
    return isEditMode() ? true : super.onTouchEvent(event);
  }

  public void setEditMode(boolean edit) {
    editMode = edit;
  }

  public boolean isEditMode() {
    return editMode;
  }

  public float mLastTranslationX = 0;
  public float mLastTranslationY = 0;
  private float downX = 0;
  private float downY = 0;
  private boolean hasMoved = false;
  private long lastTime = 0;

  float startLeft = -1;
  float startTop = -1;

  /**
   * Keeps the view inside the parent relative to startLeft from ACTION_DOWN: parent width 1000,
   * left 200 and width 300 allow translations from -200 to 500.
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

  //double finger
  PointF anchorPoint = new PointF();
  PointF pivot = new PointF();
  PointF screenPivot = new PointF();
  /**
   * Pinch span and angle from the previous event, updated on each two-finger move so changes are
   * applied incrementally.
   */
  protected float startSpan2 = 1.0f;
  protected float startAngle = 0;

  /**
   * Distance between the first two pointers in view coordinates; callers must make sure at least
   * two pointers exist.
   */
  private float pinchSpan(MotionEvent event) {
    float dx = event.getX(0) - event.getX(1);
    float dy = event.getY(0) - event.getY(1);
    return (float) Math.sqrt(dx * dx + dy * dy);

  }

  private PointF midpoint(PointF p1, PointF p2) {
    PointF pf = new PointF();
    pf.set((p1.x + p2.x) / 2, (p1.y + p2.y) / 2);
    return pf;
  }

  private void updateMidpoint(PointF midPoint, MotionEvent event) {
    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
  }

  private float pinchAngle(MotionEvent event) {
    double dx = event.getX(0) - event.getX(1);
    double dy = event.getY(0) - event.getY(1);
    double rad = Math.atan2(dy, dx);
    int pc = event.getPointerCount();
    return (float) Math.toDegrees(rad);
  }

  /**
   * Angle in degrees of the vector from b to a, in (-180, 180]; a point b straight to the right of
   * a gives 180.
   */
  private float angleBetween(PointF a, PointF b) {
    double dx = a.x - b.x;
    double dy = a.y - b.y;
    double rad = Math.atan2(dy, dx);
    return (float) Math.toDegrees(rad);
  }

  private double distance(PointF a, PointF b) {
    double dx = a.x - b.x;
    double dy = a.y - b.y;
    return Math.sqrt(dx * dx + dy * dy);
  }

  /**
   * The pivot set here is also the point that setScaleX and setScaleY scale around, so it affects
   * both rotation and zoom.
   */
  protected void rotateTo(float angle) {
    Log.w("Gesture", "rotate angle=" + angle);
    setPivotX(pivot.x);
    setPivotY(pivot.y);
    setRotation(angle);
  }

  public void zoom(float sc) {
    Log.w("Gesture", "zoom scale=" + sc);

    // Keeps scale between 0.5 and 5; for example a pinch that would reach 0.3 stays at 0.5.
    sc = Math.max(0.5f, Math.min(sc, 5.0f));
    setScaleX(sc);
    setScaleY(sc);

  }

  /**
   * Called with false once a drag passes the touch slop; empty here.
   */
  public void onPlay(boolean b) {
  }

  /**
   * Returns false here, so one-finger zoom never starts unless a subclass overrides this.
   */
  protected boolean hitTest(MotionEvent ev) {
    return false;
  }


  static final int TOUCH_MODE_NONE = 0;
  static final int TOUCH_MODE_DRAG = 1;
  static final int TOUCH_MODE_ZOOM = 2;

  /**
   * One of the TOUCH_MODE constants; set on ACTION_DOWN, ACTION_POINTER_DOWN, ACTION_POINTER_UP
   * and ACTION_UP.
   */
  int touchMode = TOUCH_MODE_NONE;


  private float slop = 0;
}
