/*
 * Hands the window insets unchanged to every child. It does this by calling
 * dispatchApplyWindowInsets on each child in turn and then returning the insets as received. A
 * listener set in the constructor asks for insets again whenever a child is added.
 */
package com.valtalix.im.message.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnHierarchyChangeListener(new HierarchyChangeListener(this));
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // dispatchApplyWindowInsets exists only from API 20, so below that no child is given
        // insets here.
        if (Build.VERSION.SDK_INT >= 20) {
            for (int i = 0, count = getChildCount(); i < count; i++) {
                View child = getChildAt(i);
                child.dispatchApplyWindowInsets(insets);
            }
        }
        // The insets are passed back unmodified.
        return insets;
    }

    /** A child added later gets the insets too: the layout asks for them again. */
    static class HierarchyChangeListener implements OnHierarchyChangeListener {
        /**
         * The layout is held so the listener can request insets on it, whichever parent the
         * callback reports.
         */
        private final View layout;

        HierarchyChangeListener(View layout) {
            this.layout = layout;
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Requesting insets starts a new pass, which reaches the new child through
            // onApplyWindowInsets.
            layout.requestApplyInsets();
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }
    }
}
