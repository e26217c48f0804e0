/*
 * A RefreshLayout2 subclass that overrides two factory methods to supply CommonRefreshView as the
 * refresh view and DefaultRefreshStyle as the refresh style. The two constructors just pass
 * through to the base class.
 */
package com.kwai.sun.hisense.ui.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CustomRefreshLayout extends RefreshLayout2 {

    public CustomRefreshLayout(Context context) {
        super(context);
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshView() {
        // Builds the view from context only, so it gets no XML attributes and uses defStyleAttr 0;
        // each call creates a new instance.
        return new CommonRefreshView(getContext());
    }

    @Override
    protected RefreshStyle createRefreshStyle() {
        return new DefaultRefreshStyle();
    }
}
