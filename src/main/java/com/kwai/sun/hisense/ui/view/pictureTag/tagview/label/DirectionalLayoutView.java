/*
 * Interface for a view that reports a placement direction; its layout and measurement methods
 * match ones Android View already has, so a View subclass such as TagTextView inherits them.
 */
package com.kwai.sun.hisense.ui.view.pictureTag.tagview.label;

import com.kwai.sun.hisense.ui.view.pictureTag.tagview.utils.DipConvertUtils$DIRECTION;

/**
 * The DirectionalLayoutView specifies how to layout the view.
 */
public interface DirectionalLayoutView {

    /**
     * May return null, as TagTextView does while its direction field is unset.
     */
    DipConvertUtils$DIRECTION getDirection();

    public abstract void layout(int left, int top, int right, int bottom);

    public abstract int getMeasuredHeight();

    public abstract int getMeasuredWidth();

    public int getLeft();

    public int getTop();

    public int getBottom();

    public int getRight();

}
