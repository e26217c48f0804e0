/*
 * Binds swipe callbacks to one view: it turns horizontal drag distance into a 0–1 ratio of the
 * window width, moves the view through SwipeTranslator as progress changes, and forwards start,
 * progress and finish to a LiveSquareSidebarSwipeListener. The view's translation is captured on
 * the first ratio request of a gesture and cleared in onSwipeFinish, so the direction rule picked
 * for a drag stays fixed until it ends. onSwipeStart makes the view visible before it moves, and a
 * finish at progress 1 hides it.
 */
package com.kwai.hisense.live.common.view.swipe.room;

import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.hisense.live.common.view.swipe.Direction;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import uiutil.DensityUtils;

import app.swipe.SwipeListener;
import app.swipe.SwipeTranslator;

public class LiveSquareSidebarSwipeInterceptor implements SwipeListener {
  public static final String TAG = "LiveSquareSidebarSwipeInterceptor";

  public LiveSquareSidebarSwipeListener listener;
  @NonNull
  public View targetView;
  /**
   * Null between gestures; holds the translation seen at the first computeSwipeRatio call of the
   * current gesture.
   */
  public Float startTranslationX;
  public int viewWidth = 0;
  /**
   * -1 until the first swipe finishes; afterwards the last finish progress, handed to onStartSwipe
   * as lastFinishProgress.
   */
  public float finishProgress = -1.0f;

  public LiveSquareSidebarSwipeInterceptor(
      @NonNull View targetView, @NonNull LiveSquareSidebarSwipeListener listener) {
    this.targetView = targetView;
    this.listener = listener;

    updateViewWidth();
  }

  @Override
  public float computeSwipeRatio(float distance) {
    // When PatchProxy returns anything other than the PatchProxyResult.class sentinel, that value
    // is used and the body below is skipped; the same pattern opens the other methods.
    if (PatchProxy.isSupport(LiveSquareSidebarSwipeInterceptor.class)) {
      Object result = PatchProxy.applyOneRefs(distance, this, LiveSquareSidebarSwipeInterceptor.class,
          "1");
      if (result != PatchProxyResult.class) return ((Number) result).floatValue();
    }
    if (startTranslationX == null) {
      startTranslationX = targetView.getTranslationX();
    }
    // At translation 0 only a positive distance counts, e.g. distance 540 with width 1080 gives
    // 0.5, and any negative distance gives 0.
    if (startTranslationX == 0) {
      return (distance < 0) ? 0 : Math.min(1, 1f * Math.abs(distance) / viewWidth);
    } else {
      // Otherwise a positive distance jumps straight to 1 and a negative one counts down from 1,
      // e.g. -270 with width 1080 gives 0.75.
      return (distance > 0) ? 1 : Math.max(0, 1 - 1f * Math.abs(distance) / viewWidth);
    }
  }

  @Override
  public void onSwipeMove(float distance) {
  }

  @Override
  public void onSwipeStart(float progress) {
    if (PatchProxy.isSupport(LiveSquareSidebarSwipeInterceptor.class)
        && PatchProxy.applyVoidOneRefs(progress, this,
        LiveSquareSidebarSwipeInterceptor.class, "4")) {
      return;
    }
    // Width is refreshed at each swipe start so a window size change since construction is picked
    // up before translating.
    updateViewWidth();
    listener.onStartSwipe(progress, finishProgress);
    targetView.setVisibility(View.VISIBLE);
  }

  public final void updateViewWidth() {
    if (PatchProxy.applyVoid(null, this, LiveSquareSidebarSwipeInterceptor.class, "2")) {
      return;
    }
    viewWidth = DensityUtils.getWindowWidth(DensityUtils.getActivity(targetView));
  }

  @Override
  public void onSwipeProgressChanged(float progress, @Direction int direction, boolean fromTouch) {
    if (PatchProxy.isSupport(LiveSquareSidebarSwipeInterceptor.class)
        && PatchProxy.applyVoidThreeRefs(progress, Integer.valueOf(direction),
        Boolean.valueOf(fromTouch), this, LiveSquareSidebarSwipeInterceptor.class, "3")) {
      return;
    }
    SwipeTranslator.translateView(targetView, progress, viewWidth);
    listener.onSwipeProgressChanged(progress, direction, fromTouch);
  }

  @Override
  public void onSwipeFinish(float progress) {
    if (PatchProxy.isSupport(LiveSquareSidebarSwipeInterceptor.class)
        && PatchProxy.applyVoidOneRefs(progress, this,
        LiveSquareSidebarSwipeInterceptor.class, "5")) {
      return;
    }
    finishProgress = progress;
    startTranslationX = null;
    // Progress 1 is the end where the view is taken out of layout; any other finish leaves it
    // visible.
    if (progress == 1f) {
      targetView.setVisibility(View.GONE);
    }
    listener.onSwipeFinish(progress);
  }

  public interface LiveSquareSidebarSwipeListener {
    void onStartSwipe(float progress, float lastFinishProgress);

    void onSwipeProgressChanged(float progress, @Direction int direction, boolean fromTouch);

    void onSwipeFinish(float progress);
  }
}
