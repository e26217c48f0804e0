/*
 * Static helpers that change one margin, padding, size or gravity value of a View and push it back
 * with setLayoutParams or setPadding. Each setter ignores a null view. Most compare against the
 * current values first, so an unchanged value causes no extra layout request. Margin setters cast
 * the view's params to MarginLayoutParams, so the view must sit in a parent whose params support
 * margins. The LinearLayout helpers instead check the params type and do nothing otherwise. No
 * state is kept between calls.
 */
package com.kwai.module.component.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import camera3.Preconditions;

public class LayoutParamsUtils {
    /**
     * Returns early when the params are missing or bottomMargin already equals the target, so
     * repeated calls with the same value never trigger a relayout.
     */
    public static void setMarginBottom(View v, int marginBottom) {
        if (v == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams
                = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        if (layoutParams == null || layoutParams.bottomMargin == marginBottom) {
            return;
        }
        layoutParams.bottomMargin = marginBottom;
        // Writing the field alone does not re-layout; setLayoutParams hands the same object back
        // to the view so the change takes effect.
        v.setLayoutParams(layoutParams);
    }

    /**
     * Unlike the setters there is no null-params handling here: the view must have
     * MarginLayoutParams attached, and the value is read straight from them.
     */
    public static int getMarginBottom(View v) {
        Preconditions.checkNotNull(v);
        ViewGroup.MarginLayoutParams layoutParams
                = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        return layoutParams.bottomMargin;
    }

    /**
     * Shifts bottomMargin by delta rather than replacing it; for example bottomMargin 10 with
     * delta 6 becomes 16, and delta -10 brings it to 0. Views whose params are not
     * MarginLayoutParams are left alone.
     */
    public static void setMarginBottomAdd(View v, int delta) {
        if (v == null) {
            return;
        }
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams
                    = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            if (layoutParams != null) {
                int marginBottom = delta + layoutParams.bottomMargin;
                // Only a delta of zero leaves the margin equal, and that case skips
                // setLayoutParams.
                if (layoutParams.bottomMargin != marginBottom) {
                    layoutParams.bottomMargin = marginBottom;
                    v.setLayoutParams(layoutParams);
                }
            }
        }
    }

    public static void setMarginTop(View v, int topMargin) {
        if (v == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v
                .getLayoutParams();
        if (layoutParams == null || layoutParams.topMargin == topMargin) {
            return;
        }
        layoutParams.topMargin = topMargin;
        v.setLayoutParams(layoutParams);
    }

    public static void setMarginLeft(View v, int leftMargin) {
        if (v == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v
                .getLayoutParams();
        if (layoutParams == null || layoutParams.leftMargin == leftMargin) {
            return;
        }
        layoutParams.leftMargin = leftMargin;
        v.setLayoutParams(layoutParams);
    }

    public static void setMarginRight(View v, int rightMargin) {
        if (v == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v
                .getLayoutParams();
        if (layoutParams == null || layoutParams.rightMargin == rightMargin) {
            return;
        }
        layoutParams.rightMargin = rightMargin;
        v.setLayoutParams(layoutParams);
    }

    /**
     * Both margins are checked together; if either differs, both are written and one layout
     * request covers them.
     */
    public static void setMarginLeftAndRight(View v, int leftMargin, int rightMargin) {
        if (v == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v
                .getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (layoutParams.leftMargin == leftMargin && layoutParams.rightMargin == rightMargin) {
            return;
        }
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;
        v.setLayoutParams(layoutParams);
    }

    public static void setMargin(View v, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        if (v == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v
                .getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (layoutParams.leftMargin == leftMargin
                && layoutParams.topMargin == topMargin
                && layoutParams.rightMargin == rightMargin
                && layoutParams.bottomMargin == bottomMargin) {
            return;
        }
        // setMargins writes all four sides at once, so any side that already matched is simply
        // rewritten with the same value.
        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        v.setLayoutParams(layoutParams);
    }

    /**
     * setPadding needs all four sides, so the other three are read back from the view and passed
     * through unchanged.
     */
    public static void setPaddingBottom(View v, int paddingBottom) {
        if (v == null) {
            return;
        }
        if (paddingBottom == v.getPaddingBottom()) {
            return;
        }
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), paddingBottom);
    }

    public static void setPaddingTop(View v, int paddingTop) {
        if (v == null) {
            return;
        }
        if (paddingTop == v.getPaddingTop()) {
            return;
        }
        v.setPadding(v.getPaddingLeft(), paddingTop, v.getPaddingRight(), v.getPaddingBottom());
    }

    public static void setPaddingLeft(View v, int paddingLeft) {
        if (v == null) {
            return;
        }
        if (paddingLeft == v.getPaddingLeft()) {
            return;
        }
        v.setPadding(paddingLeft, v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
    }

    public static void setPaddingRight(View v, int paddingRight) {
        if (v == null) {
            return;
        }
        if (paddingRight == v.getPaddingRight()) {
            return;
        }
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), paddingRight, v.getPaddingBottom());
    }

    /**
     * Top and bottom padding are carried over; nothing is applied when both left and right already
     * match.
     */
    public static void setPaddingLeftAndRight(View v, int paddingLeft, int paddingRight) {
        if (v == null) {
            return;
        }
        if (!(paddingLeft == v.getPaddingLeft() && paddingRight == v.getPaddingRight())) {
            v.setPadding(paddingLeft, v.getPaddingTop(), paddingRight, v.getPaddingBottom());
        }
    }

    /**
     * Applies one value to all four sides; the call is skipped only when every side already equals
     * it, so padding 8 on a view with 8,8,8,4 still rewrites all four.
     */
    public static void setPadding(View v, int padding) {
        if (v == null) {
            return;
        }
        if (padding == v.getPaddingLeft()
                && padding == v.getPaddingRight()
                && padding == v.getPaddingTop()
                && padding == v.getPaddingBottom()) {
            return;
        }
        v.setPadding(padding, padding, padding, padding);
    }

    /**
     * Works on plain ViewGroup.LayoutParams, so any params type is accepted; width and height may
     * be exact pixels or the MATCH_PARENT / WRAP_CONTENT constants.
     */
    public static void setLayoutParams(View v, int width, int height) {
        if (v == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (layoutParams.width == width && layoutParams.height == height) {
            return;
        }
        layoutParams.width = width;
        layoutParams.height = height;
        v.setLayoutParams(layoutParams);
    }

    /**
     * Only acts when the view's params are LinearLayout.LayoutParams; for any other params type,
     * including none, the call silently does nothing. Right and bottom margins keep their values.
     */
    public static void setLinearLayoutParams(View v, int width, int height, int topMargin, int leftMargin) {
        if (v == null) {
            return;
        }
        ViewGroup.LayoutParams l = v.getLayoutParams();
        if (l instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) l;
            if (layoutParams.width == width && layoutParams.height == height
                    && layoutParams.topMargin == topMargin && layoutParams.leftMargin == leftMargin) {
                return;
            }
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.topMargin = topMargin;
            layoutParams.leftMargin = leftMargin;
            v.setLayoutParams(layoutParams);
        }
    }


    /**
     * The instanceof test also rejects null params. setLayoutParams is reached for every
     * LinearLayout child, whether or not the gravity value changed.
     */
    public static void setLinearGravity(View v, int gravity) {
        if (v == null) {
            return;
        }
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (!(p instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) p;
        if (layoutParams == null) {
            return;
        }
        if (layoutParams.gravity != gravity) {
            layoutParams.gravity = gravity;
        }
        v.setLayoutParams(layoutParams);
    }

    /**
     * Returns a new instance on each call, so callers can modify it without affecting other views.
     */
    public static LinearLayout.LayoutParams createLinearMatchLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

}
