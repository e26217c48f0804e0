/*
 * Once the RulerView has been measured, derives its tick geometry from the content width and the
 * value range, sets the scroll offset for the current value, then redraws and shows the ruler.
 */
package com.kwai.sun.hisense.ui.view;

import android.util.Log;
import android.view.View;

import com.kwai.sun.hisense.util.util.ScreenUtils;

class RulerLayoutRunnable implements Runnable {
  final RulerView view;
  final float scale;

  RulerLayoutRunnable(RulerView view, float scale) {
    this.view = view;
    this.scale = scale;
  }

  @Override public void run() {
    Log.w(view.logTag,
            "1 width = " + view.getMeasuredWidth() + " height=" + view.getMeasuredHeight() + " screenWidth=" + ScreenUtils.getScreenWidth(view.getContext()));

    int lineSpaceWidth = view.getMeasuredWidth() - view.getPaddingLeft() - view.getPaddingRight();
    // The content width is split into (range / scale) * 2 + 1 equal units. For example, values 0
    // to 10 with scale 1 give 21 units, so a 420 px content width gives lineWidth 20 and
    // tickSpacing 40.
    float denominator = (view.maxValue - view.minValue) / scale * 2f + 1f;
    view.lineWidth = lineSpaceWidth / denominator;
    view.tickSpacing = view.lineWidth * 2f;

    view.maxTickHeight = RulerView.dpToPx(view.getContext(), 12f);
    view.bigTickHeight = RulerView.dpToPx(view.getContext(), 8f);
    view.smallTickHeight = RulerView.dpToPx(view.getContext(), 1.5f);
    view.textHeight = RulerView.roundToPx(40f);

    // Offset at which the last tick sits at the center
    view.minOffset = (int) (-(view.tickCount - 1) * view.tickSpacing);
    // Offset of the current value
    view.offset = (view.minValue - view.currentValue) / view.step * view.tickSpacing;
    // Make sure ruler is redrawn to new position
    view.invalidate();
    view.setVisibility(View.VISIBLE);
  }
}
