/*
 * Declares what a tag view must expose to be laid out: its placement, direction, current edges and
 * measured size.
 */
package com.kwai.sun.hisense.ui.view.pictureTag.tagview.views;

import com.kwai.sun.hisense.ui.view.pictureTag.tagview.utils.DipConvertUtils$DIRECTION;

public interface TagLayoutable {
    /**
     * Edges are passed in left, top, right, bottom order.
     */
    void layout(int l, int t, int r, int b);
    DipConvertUtils$DIRECTION getDirection();
    int getLeft();
    int getTop();
    int getRight();
    int getBottom();
    int getMeasuredWidth();
    int getMeasuredHeight();
}
