package com.zalmevik.framework.common.ui.ui.record.ktv.lyric;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A frame that scrolls its content vertically under the finger (no fling). It tells its listener
 * of every scroll change and of the drag state: 1 while the user drags, 0 when the drag ends.
 * Scrolling by touch is off until setEnableCustomScroll(true), and can then be paused with
 * setScrollEnabled; scrollTo and setScrollY always move it.
 */
public class SimpleScrollLayout extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    public interface OnScrollListener {
        void onScroll(int x, int y);

        void onScrollStateChanged(int oldState, int newState);
    }

    /** Told the content's new vertical scroll offset on every scroll change (the clip view moves its handles with it). */
    public interface OnScrollViewListener {
        void onScrolled(int scroll);
    }

    private OnScrollListener onScrollListener;
    private OnScrollViewListener scrollViewListener;
    private ValueAnimator smoothScroll;
    private boolean scrollEnabled = true;
    private boolean customScroll;
    private int scrollState = SCROLL_STATE_IDLE;
    private final int touchSlop;
    private float downY;
    private float lastY;

    public SimpleScrollLayout(Context context) {
        this(context, null);
    }

    public SimpleScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setVerticalFadingEdgeEnabled(true);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setScrollViewListener(OnScrollViewListener listener) {
        scrollViewListener = listener;
    }

    /** Scrolls the content by (dx, dy) over a short animation, within the scroll range. */
    public void smoothScrollBy(int dx, int dy) {
        if (smoothScroll != null) {
            smoothScroll.cancel();
        }
        final int startX = getScrollX();
        final int startY = getScrollY();
        final int endY = Math.max(0, Math.min(startY + dy, getScrollRange()));
        smoothScroll = ValueAnimator.ofFloat(0f, 1f).setDuration(250);
        smoothScroll.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            scrollTo(startX + Math.round(dx * f), startY + Math.round((endY - startY) * f));
        });
        smoothScroll.start();
    }

    /** Turns on scrolling by touch (the layout takes drags from its children). */
    public void setEnableCustomScroll(boolean enable) {
        customScroll = enable;
        if (!enable) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
        if (!enabled) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public int getScrollState() {
        return scrollState;
    }

    /** How far the content can scroll: its height beyond the visible area, at least 0. */
    public int getScrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        int visible = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, child.getHeight() - visible);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {
        // The content is as tall as it wants to be, as in a scroll view.
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int childWidthSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!customScroll || !scrollEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    lastY = ev.getY();
                    setScrollState(SCROLL_STATE_DRAGGING);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!customScroll || !scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(ev.getY() - downY) > touchSlop) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    int dy = (int) (lastY - ev.getY());
                    int target = Math.max(0, Math.min(getScrollY() + dy, getScrollRange()));
                    scrollTo(getScrollX(), target);
                }
                lastY = ev.getY();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t);
        }
        if (scrollViewListener != null) {
            scrollViewListener.onScrolled(t);
        }
    }

    private void setScrollState(int state) {
        if (state == scrollState) {
            return;
        }
        int old = scrollState;
        scrollState = state;
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(old, state);
        }
    }
}
