/*
 * `attach` creates an adjuster that is referenced only by the global layout listener it registers
 * on the first child of the activity's content frame. On the first layout pass the listener
 * records that child's height as `originalHeight`. On every pass it calls `onLayoutChanged`, which
 * resizes the child through its shared `FrameLayout.LayoutParams`. The listener reads and writes
 * the package-private fields directly.
 */
package com.kwai.sun.hisense.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shrinks the activity's content view while the soft keyboard covers more than a quarter
 * of the root view, and restores its original height afterwards.
 */
public class SoftInputAdjuster {

    View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int extraHeight;
    private int lastVisibleHeight;
    boolean firstLayout = true;
    int originalHeight;

    public static void attach(Activity activity) {
        new SoftInputAdjuster(activity);
    }

    private SoftInputAdjuster(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new SoftInputLayoutListener(this));
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * For example, with a root height of 1920 and a visible height of 1100, the covered part is
     * 820, which exceeds 480, so the height becomes 1100 (plus `extraHeight` on API 19+). A
     * visible height of 1850 leaves 70 covered, so `originalHeight` is restored. Passes with an
     * unchanged visible height are skipped, so the `requestLayout` here does not trigger endless
     * relayouts.
     */
    final void onLayoutChanged() {
        int height = getVisibleHeight();
        if (height != lastVisibleHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int softInputHeight = rootHeight - height;
            if (softInputHeight > rootHeight / 4) {
                if (Build.VERSION.SDK_INT >= 19) {
                    contentLayoutParams.height = rootHeight - softInputHeight + extraHeight;
                } else {
                    contentLayoutParams.height = rootHeight - softInputHeight;
                }
            } else {
                contentLayoutParams.height = originalHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = height;
        }
    }

    /**
     * The height of the window area not covered by system windows such as the keyboard.
     */
    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

}
