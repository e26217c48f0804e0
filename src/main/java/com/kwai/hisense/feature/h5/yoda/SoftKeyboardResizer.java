/*
 * Hooks a view into every global layout pass and sets its height from the window's visible frame.
 * attach builds an instance, which reuses or replaces the view's layout params with FrameLayout
 * params and registers a layout listener. Each pass runs adjustHeight, which uses either the root
 * view height or, with the keyboard open, the visible height plus the status bar. It writes the
 * height only when it changes. The listener is removed when the view detaches.
 */
package com.kwai.hisense.feature.h5.yoda;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Resizes a view to the visible window area while the soft keyboard is shown.
 */
public class SoftKeyboardResizer {
    public FrameLayout.LayoutParams contentLayoutParams;
    /**
     * -1 means no layout pass has been measured yet; the first adjustHeight call records it.
     */
    public int initialVisibleHeight = -1;
    /**
     * Last height written, used to skip repeat writes; starts at 0, so the first pass always
     * writes.
     */
    public int lastHeight;
    public View targetView;

    public static void attach(@NonNull View targetView) {
        if (PatchProxy.applyVoidOneRefs(targetView, null, SoftKeyboardResizer.class, "1")) {
            return;
        }
        new SoftKeyboardResizer(targetView);
    }

    public SoftKeyboardResizer(View targetView) {
        this.targetView = targetView;
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            this.contentLayoutParams = (FrameLayout.LayoutParams) params;
        } else {
            // Other param types are copied into FrameLayout params so adjustHeight has a height
            // field to set, and the view is given the copy.
            this.contentLayoutParams = new FrameLayout.LayoutParams(params);
            this.targetView.setLayoutParams(this.contentLayoutParams);
        }
        addListeners();
    }

    public final int getStatusBarHeight() {
        int statusBarHeight;
        Object apply = PatchProxy.apply(null, this, SoftKeyboardResizer.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        try {
            // First choice is the platform's status_bar_height dimension; a failed lookup falls
            // through to the estimate below.
            int resourceId = this.targetView.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return this.targetView.getContext().getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // 24dp in pixels: at 480 dpi, 480 * 24 / 160 = 72 px. Older releases get 0.
            statusBarHeight = (this.targetView.getContext().getResources().getDisplayMetrics().densityDpi * 24) / 160;
        } else {
            statusBarHeight = 0;
        }
        return statusBarHeight;
    }

    public final void addListeners() {
        if (PatchProxy.applyVoid(null, this, SoftKeyboardResizer.class, "2")) {
            return;
        }
        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public final void onGlobalLayout() {
                SoftKeyboardResizer.this.adjustHeight();
            }
        };
        this.targetView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        this.targetView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(@NonNull View view) {
            }

            public void onViewDetachedFromWindow(@NonNull View view) {
                if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
                    return;
                }
                try {
                    // Stops layout callbacks once the view leaves its window; errors during
                    // removal are ignored.
                    SoftKeyboardResizer.this.targetView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                } catch (Exception e) {
                }
            }
        });
    }

    public final void adjustHeight() {
        if (!PatchProxy.applyVoid(null, this, SoftKeyboardResizer.class, "3")) {
            Rect visibleDisplayFrame = new Rect();
            this.targetView.getWindowVisibleDisplayFrame(visibleDisplayFrame);
            int visibleHeight = visibleDisplayFrame.height();
            if (this.initialVisibleHeight == -1) {
                this.initialVisibleHeight = visibleHeight;
            }
            int height = this.targetView.getRootView().getHeight();
            // More than 100px hidden below the visible frame means the keyboard is open
            if (Math.max(0, height - visibleDisplayFrame.bottom) > 100) {
                // For example, a 1200 px visible frame with a 72 px status bar gives 1272;
                // otherwise the root view height is kept.
                height = visibleDisplayFrame.height() + getStatusBarHeight();
            }
            // requestLayout starts another layout pass and another adjustHeight call, so writing
            // only on change lets the passes settle.
            if (height != this.lastHeight) {
                this.contentLayoutParams.height = height;
                this.targetView.requestLayout();
                this.lastHeight = height;
            }
        }
    }
}
