/*
 * Places a DragTextView horizontally centered in its parent, 15 px below the parent's vertical
 * middle, then makes it visible. It reads the laid-out widths and heights, so the result is only
 * centered once both views have sizes.
 */
package com.kwai.sun.hisense.ui.view;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

class DragTextViewPositioner implements Runnable {
  final DragTextView dragView;

  DragTextViewPositioner(DragTextView dragView) {
    this.dragView = dragView;
  }

  @Override public void run() {
    int parentWidth = ((View) dragView.getParent()).getWidth();
    // For example, a 1080 px parent and a 200 px view give a left margin of 440.
    final int xPos = (parentWidth - dragView.getWidth()) / 2;

    // The cast throws ClassCastException unless the view's layout params are
    // FrameLayout.LayoutParams.
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dragView.getLayoutParams();

    // clear all
    params.gravity = Gravity.LEFT | Gravity.TOP;
    // With left-top gravity and zeroed right and bottom margins, only the left and top margins set
    // the position.
    params.rightMargin = params.bottomMargin = 0;
    params.leftMargin = xPos;
    params.topMargin = ((View) dragView.getParent()).getHeight() / 2 + 15;

    dragView.setLayoutParams(params);
    dragView.setVisibility(View.VISIBLE);
  }
}
