/*
 * Turns touches into vertical drags of this view by changing its translation, clamped between a
 * top and a bottom edge, and reports its center to a listener. Between drags, scrollBy shifts it
 * against the lyric scroll, and a drag pauses that until the finger lifts. setClipView must be
 * called before a drag or getCenterY, because the center adds that view's scroll offset.
 */
package com.kwai.sun.hisense.ui.record.ktv.clip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.sun.hisense.R;

public class ClipHandle extends RelativeLayout implements View.OnTouchListener {
  @BindView(R.id.handle) View mHandle;
  private OnDragHandleListener dragHandleListener;

  private float touchStartRawY;
  private float startTranslationY;

  private int topEdge;
  private int bottomEdge;

  private LyricClipView lyricClipView;
  private boolean needScrollWithLyric = true;

  public ClipHandle(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    this.setOnTouchListener(this);
  }

  public void setClipView(LyricClipView view) {
    this.lyricClipView = view;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // While a finger is down the drag owns the position, so lyric scrolling must not move the
        // handle.
        needScrollWithLyric = false;
        this.touchStartRawY = event.getRawY();
        this.startTranslationY = this.getTranslationY();
        break;
      case MotionEvent.ACTION_MOVE:
        needScrollWithLyric = false;
        handleDrag(event);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        needScrollWithLyric = true;
        // Applies and reports the final position once more before onDragFinish.
        handleDrag(event);
        if (dragHandleListener != null) {
          dragHandleListener.onDragFinish();
        }
        break;
    }
    return true;
  }

  private void handleDrag(MotionEvent event) {
    // The offset is measured from the touch-down point, not the last move, so clamping never
    // builds up drift.
    float deltaY = event.getRawY() - touchStartRawY;
    float newTranslationY = startTranslationY + deltaY;
    // The bottom bound subtracts the height to keep the whole view inside. For example, edges 0
    // and 500 with height 40 keep the translation within 0..460.
    setTranslationY(
        constrain(newTranslationY, topEdge, bottomEdge - getHeight()));
    if (dragHandleListener != null) {
      dragHandleListener.onDragTo(getCenterY());
    }
  }



  public float getCenterY() {
    // Adding the clip view's scroll offset gives a content position, not a screen one. The
    // height/2 uses integer division.
    return lyricClipView.scrollOffset + getTranslationY() + getHeight() / 2;
  }

  public void scrollBy(float scrollOffset) {
    if (!needScrollWithLyric) {
      return;
    }
    // Moving against the scroll keeps the handle over the same lyric content.
    setTranslationY(getTranslationY() - scrollOffset);
  }

  public void setNeedScrollWithLyric(boolean needScrollWithLyric) {
    this.needScrollWithLyric = needScrollWithLyric;
  }

  public void moveTo(float y) {
    setTranslationY(y);
  }

  public  void setEdge(int start, int end) {
    topEdge = start;
    bottomEdge = end;
  }

  public int getTopEdge() {
    return topEdge;
  }

  public int getBottomEdge() {
    return bottomEdge;
  }

  public interface OnDragHandleListener {
    void onDragTo(float centerY);
    void onDragFinish();
  }


  public void setOnDragHandleListener(OnDragHandleListener listener) {
    dragHandleListener = listener;
  }

  public void snapTo(float to) {
    // No start() is called, so the animation begins by itself on the next frame.
    animate()
        .translationY(to)
        .setInterpolator(new DecelerateInterpolator() )
        .setDuration(200L);
  }

  public static float constrain(float value, float min, float max) {
    // If the bounds are inverted, for example a view taller than the edge span, the value passes
    // through unclamped.
    if (min > max) {
      return value;
    }
    return Math.max(min, Math.min(max, value));
  }
}
