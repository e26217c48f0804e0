/*
 * Positions a DragTextView inside a FrameLayout, then makes it visible. Margins come from the
 * parent's current width and height, so this must run after the parent and view have been
 * measured.
 */
package com.kwai.sun.hisense.ui.view;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

class DragTextPositionTask implements Runnable  {

    final DragTextView dragView;
    DragTextPositionTask(DragTextView dragView) {
        this.dragView = dragView;
    }

    @Override
    public void run() {

        // For example, with a parent 1080 wide and a view 300 wide, the margin is (1080 - 300) / 2
        // = 390.
        int leftMargin = (((View) dragView.getParent()).getWidth() - dragView.getWidth()) / 2;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) dragView.getLayoutParams();
        //水平居中，置于父布局垂直中线下方
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.rightMargin = 0;
        lp.bottomMargin = 0;
        lp.leftMargin = leftMargin;
        lp.topMargin = ((View) dragView.getParent()).getHeight() / 2 + 15;
        dragView.setLayoutParams(lp);
        dragView.setVisibility(View.VISIBLE);
    }
}
