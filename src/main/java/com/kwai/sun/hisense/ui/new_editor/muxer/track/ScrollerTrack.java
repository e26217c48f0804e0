/*
 * Vertical `LinearLayout` that can measure wider than its parent allows once `minContentWidth` is
 * large enough. Its `EDGE_PADDING` constant also sizes the side padding of `TimeRulerTrack`.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.track;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.kwai.robust.PatchProxy;

import display.ScreenUtils;

public class ScrollerTrack extends LinearLayout {
    public static final int EDGE_PADDING = ScreenUtils.dpToPx(20.0F);
    public boolean drawEnabled = false;
    /**
     * 最小的视频区域的宽度
     */
    public int minContentWidth = 0;
    public static final int MAX_LARGE_VALUE = 1073741823;

    public ScrollerTrack(Context context) {
        this(context, null);
    }

    public ScrollerTrack(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollerTrack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // `LinearLayout` skips its own drawing by default; clearing this flag lets drawing run for
        // this layout.
        setWillNotDraw(false);
        setOrientation(VERTICAL);
        initViews(context);
    }

    public final void initViews(Context context) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(ScrollerTrack.class) && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this, ScrollerTrack.class, "2")) {
            return;
        }
        // Once `minContentWidth` reaches the screen's short side, the parent's width spec is
        // replaced by an AT_MOST spec of `minContentWidth`, so the layout can be wider than the
        // screen. Below that threshold the parent's spec is used unchanged.
        if (minContentWidth >= ScreenUtils.getScreenShortSide()) {
            int measureSpecTotalWidth = MeasureSpec.makeMeasureSpec(minContentWidth, MeasureSpec.AT_MOST);
            super.onMeasure(measureSpecTotalWidth, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
