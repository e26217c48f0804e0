package com.velbeno.utility;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/** View helpers: a small control's touch area grown beyond its bounds. */
public final class ViewUtil {
    private ViewUtil() {
    }

    /** Grows the view's touch area by the given pixels on each side, through its parent, once laid out. */
    public static void expandTouchArea(final View view, final int left, final int top, final int right,
            final int bottom) {
        final View parent = (View) view.getParent();
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.left -= left;
            rect.top -= top;
            rect.right += right;
            rect.bottom += bottom;
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }
}
