/*
 * Turns handle drag positions into selection updates for a lyric clip view, and auto-scrolls the
 * lyrics when the handle enters a band near the top or bottom edge. onDragTo either reports the
 * position directly or schedules a repeating scroll task. Each task scrolls by 10 dp, reports the
 * threshold position shifted by that step to the abstract onDragChanged, refreshes the selected
 * range and reposts itself every 400 ms. The loop stops when the handle moves back inside the band
 * or onDragFinish clears the handler.
 */
package com.kwai.sun.hisense.ui.record.ktv.clip;

import android.os.Handler;
import android.os.Looper;

import com.kwai.sun.hisense.util.CommonUtil;

public abstract class LyricDragHelper implements ClipHandle.OnDragHandleListener {

  private LyricClipView clipView;
  private ClipHandle clipHandle;

  private Handler handler = new Handler(Looper.myLooper());
  // Keeps scrolling the lyrics up while the handle is held at the top edge.
  private Runnable topScrollTask = new Runnable() {
    @Override
    public void run() {
      // Removes any duplicate copies posted by repeated onDragTo calls, so only one scroll loop
      // keeps running.
      handler.removeCallbacksAndMessages(null);
      int topScrollPadding = CommonUtil.dpToPx(-10);
      clipView.scrollLyricBy(topScrollPadding);
      onDragChanged(getTopThreshold() + topScrollPadding);
      clipView.updateSelectRange();
      handler.postDelayed(topScrollTask, 400);
    }
  };
  // Keeps scrolling the lyrics down while the handle is held at the bottom edge.
  private Runnable bottomScrollTask = new Runnable() {
    @Override
    public void run() {
      handler.removeCallbacksAndMessages(null);
      int bottomScrollPadding = CommonUtil.dpToPx(10);
      clipView.scrollLyricBy(bottomScrollPadding);
      onDragChanged(getBottomThreshold() + bottomScrollPadding);
      clipView.updateSelectRange();
      handler.postDelayed(bottomScrollTask, 400);
    }
  };

  public LyricDragHelper(LyricClipView clipView, ClipHandle clipHandle) {
    this.clipView = clipView;
    this.clipHandle = clipHandle;
  }

  @Override
  public void onDragTo(float y) {
    if (y <= getTopThreshold() && !clipView.isScrollOnTop()) {
      handler.postDelayed(topScrollTask, 100);
    } else if (y >= getBottomThreshold() && !clipView.isScrollOnBottom()) {
      handler.postDelayed(bottomScrollTask, 100);
    } else {
      // Moving out of the edge band cancels any pending or repeating scroll task before the plain
      // position is reported.
      handler.removeCallbacksAndMessages(null);
      onDragChanged(y);
      clipView.updateSelectRange();
    }
  }

  @Override
  public void onDragFinish() {
    handler.removeCallbacksAndMessages(null);
  }

  public abstract void onDragChanged(float y);

  private float getTopThreshold() {
    // The threshold lies half the handle height plus one pixel inside the top edge, measured in
    // scrolled coordinates.
    return clipView.scrollOffset + clipHandle.getTopEdge() + clipHandle.getHeight() / 2 + 1;
  }

  private float getBottomThreshold() {
    return clipView.scrollOffset + clipHandle.getBottomEdge() - clipHandle.getHeight() / 2 - 1;
  }
}
