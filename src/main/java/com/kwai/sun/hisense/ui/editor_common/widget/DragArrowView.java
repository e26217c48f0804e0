/*
 * Turns horizontal touch drags on this view into movement of a separate arrow TextView, kept
 * within bounds around the arrow's starting x. While dragging, the label and ruler selection show
 * the offset for the nearest step. On release, the arrow snaps to a whole number of steps from
 * where the gesture began, and that count goes to the DragListener. It expects setArrowView,
 * setRulerView, setStep and setLimit to have run before touches arrive, since the move and release
 * paths read arrowText, stepWidth and the bounds.
 */
package com.kwai.sun.hisense.ui.editor_common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.view.RulerView;

import java.util.Locale;

public class DragArrowView extends View {
  /**
   * Arrow x when the bounds were taken; live offsets are measured from it.
   */
  public float originX = 0;
  public float minX;
  public float maxX = 0;
  public float stepWidth;
  public float stepValue;
  public float lastTouchX = 0;
  public float lastTouchY = 0;
  public float startArrowX = 0;
  public TextView arrowText;
  public boolean dragging;
  /**
   * Null until the first move of a gesture decides its direction.
   */
  public Boolean horizontalDrag;
  public RulerView rulerView;

  public interface DragListener {
    void onMove(int stepCount);
  }

  public DragListener listener;

  public DragArrowView(Context context) {
    super(context);
  }

  public DragArrowView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public DragArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private void updateBounds(float limit) {
    originX = arrowText.getX();
    // E.g. an arrow at x 200 with limit 150 may move between 50 and 350.
    minX = originX - limit;
    maxX = originX + limit;
  }

  public final String formatOffsetText(long value) {
    if (PatchProxy.isSupport(DragArrowView.class)) {
      Object patchProxyResult = PatchProxy.applyOneRefs(value, this, DragArrowView.class, "4");
      if (patchProxyResult != PatchProxyResult.class) {
        return (String) patchProxyResult;
      }
    }
    // Negative and positive values take different direction words and print the absolute value in
    // ms; zero prints just "0".
    if (value != 0) {
      String desc = value < 0 ? "提前" : "延后";
      return String.format(Locale.CHINA, "人声%s %d ms", desc, Math.abs(value));
    }
    return String.valueOf(value);
  }

  public void displayValue(long value, String displayText) {
    if (PatchProxy.isSupport(DragArrowView.class) && PatchProxy.applyVoidTwoRefs(value, displayText, this, DragArrowView.class, "3")) {
      return;
    }
    // A non-empty displayText overrides the formatted offset; the ruler is moved to value either
    // way.
    String finalText = TextUtils.isEmpty(displayText) ? formatOffsetText(value) : displayText;
    arrowText.setText(finalText);
    rulerView.setSelectedPos(value);
  }

  public void setStep(float width, float value) {
    stepWidth = width;
    stepValue = value;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    Object patchProxyResult = PatchProxy.applyOneRefs(event, this, DragArrowView.class, "1");
    if (patchProxyResult != PatchProxyResult.class) {
      return (Boolean) patchProxyResult;
    }
    if (!isEnabled()) {
      return false;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastTouchX = event.getRawX();
        lastTouchY = event.getRawY();
        if (arrowText != null) {
          startArrowX = arrowText.getX();
        }
        horizontalDrag = null;
        // Stops ancestors from intercepting the gesture; a vertical start hands it back below.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
      case MotionEvent.ACTION_MOVE:
        float dx = event.getRawX() - lastTouchX;
        float dy = event.getRawY() - lastTouchY;
        if (horizontalDrag == null) {
          // Decided once per gesture, e.g. dx 6 with dy 2 is horizontal. Equal distances count as
          // vertical, and a vertical gesture is released to the parent.
          horizontalDrag = Math.abs(dx) > Math.abs(dy);
        }
        if (!horizontalDrag) {
          getParent().requestDisallowInterceptTouchEvent(false);
          return false;
        }
        // lastTouchX advances even when the new x is out of bounds, so motion past a limit is
        // dropped rather than stored up.
        if (Math.abs(dx) > 0 && arrowText != null) {
          float newX = arrowText.getX() + dx;
          if (newX >= minX && newX <= maxX) {
            arrowText.setX(newX);
            // E.g. 37 px right of originX, with 15 px steps worth 20, rounds 2.47 to 2 and shows
            // 40.
            long offset = (long) (Math.round((arrowText.getX() - originX) / stepWidth) * stepValue);
            setArrowText(offset);
          }
          lastTouchX = event.getRawX();
          dragging = true;
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          dragging = false;
          // snap the arrow to the nearest step
          int stepCount = Math.round((arrowText.getX() - startArrowX) / stepWidth);
          arrowText.setX(startArrowX + stepCount * stepWidth);
          if (listener != null && stepCount != 0) {
            listener.onMove(stepCount);
          }
        }
        return true;
      default:
        return true;
    }
  }

  public void setArrowText(long value) {
    if (PatchProxy.isSupport(DragArrowView.class) && PatchProxy.applyVoidOneRefs(value, this, DragArrowView.class, "2")) {
      return;
    }
    displayValue(value, null);
  }

  public void setArrowView(TextView textView) {
    arrowText = textView;
  }

  public void setLimit(float halfWidth) {
    if (PatchProxy.isSupport(DragArrowView.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(halfWidth), this, DragArrowView.class, "5")) {
      return;
    }
    // Posted so the arrow's x is read on a later pass of the message queue, after the current
    // work.
    post(() -> updateBounds(halfWidth));
  }

  public void setListener(DragListener dragListener) {
    listener = dragListener;
  }

  public void setRulerView(RulerView rulerView) {
    this.rulerView = rulerView;
  }
}
