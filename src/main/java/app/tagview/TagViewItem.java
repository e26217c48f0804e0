/*
 * Abstracts a tag view that is placed by its four edges, reports its measured size and current
 * bounds, and holds a direction that can be read and changed.
 */
package app.tagview;

import com.kwai.sun.hisense.ui.view.pictureTag.tagview.utils.DipConvertUtils$DIRECTION;

public interface TagViewItem {
    void layout(int l, int t, int r, int b);

    int getRight();

    int getMeasuredWidth();

    int getMeasuredHeight();

    int getBottom();

    DipConvertUtils$DIRECTION getDirection();

    void setDirection(DipConvertUtils$DIRECTION direction);

    int getLeft();

    int getTop();
}
