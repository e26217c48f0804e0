package com.kwai.sun.hisense.ui.view.pictureTag.tagview.utils;

/**
 * Placement choices. Declaration order fixes each ordinal, so reordering values changes ordinal()
 * and compareTo results.
 */
public enum DipConvertUtils$DIRECTION {
    /**
     * Place item center the left.
     */
    LEFT_CENTER,

    /**
     * Place item center the right.
     */
    RIGHT_CENTER,

    /**
     * Place item top the left.
     */
    LEFT_TOP,

    LEFT_TOP_STRAIGHT,
    /**
     * Place item bottom the left.
     */
    LEFT_BOTTOM,

    LEFT_BOTTOM_STRAIGHT,

    /**
     * Place item top the right.
     */
    RIGHT_TOP,

    RIGHT_TOP_STRAIGHT,

    /**
     * Place item bottom the right.
     */
    RIGHT_BOTTOM,

    RIGHT_BOTTOM_STRAIGHT,

    /** on the center of parent. **/
    CENTER;
}
