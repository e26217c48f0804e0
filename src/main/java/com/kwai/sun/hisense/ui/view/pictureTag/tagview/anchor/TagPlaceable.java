/*
 * Contract for a tag view that a placement routine can position: it reports a direction and
 * measured size, accepts a layout box and exposes its resulting edges.
 */
package com.kwai.sun.hisense.ui.view.pictureTag.tagview.anchor;

import com.kwai.sun.hisense.ui.view.pictureTag.tagview.utils.DipConvertUtils$DIRECTION;

public interface TagPlaceable {

    DipConvertUtils$DIRECTION getDirection();

    void layout(int l, int t, int r, int b);

    int getMeasuredWidth();

    int getMeasuredHeight();

    int getLeft();

    int getTop();

    int getRight();

    int getBottom();
}
