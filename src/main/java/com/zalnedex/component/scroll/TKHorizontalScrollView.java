/*
 * Hosts a single content child in a horizontal scroller and turns its scrolling, dragging and
 * flinging into events sent through a ScrollDispatcher. Those events are scroll positions, reach
 * start and end, drag begin and end, momentum begin and end, content size changes and scroll
 * states 0, 1 and 2. Touch handling sets touching and state 1. Releases, flings and animations
 * move to state 2, and delayed checks repeat every 50–60 ms until touching, scrolling or
 * scrollSettled show the motion stopped, then report state 0. Paging snaps to multiples of the
 * view width, either inside fling or, under TKScrollView's new paging logic, in doPaging after the
 * finger lifts. setScrollLocked sets destroyed, which most posted runnables check before acting.
 */
package com.zalnedex.component.scroll;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnedex.component.common.ITKOnSizeChangedListener;
import com.zalnedex.component.common.ITKScrollListener;
import com.zalnedex.core.bridge.TKJSContext;

import app.util8.ThreadUtils2;

import app.view2.ViewVisibilityHelper;

import uu1.ScrollContainer;

import app.view2.Visibility2;

import zalnedex.scroll.ChangeThrottle;
import zalnedex.scroll.ScrollDispatcher;

public class TKHorizontalScrollView extends HorizontalScrollView implements ScrollContainer, ViewTreeObserver.OnGlobalLayoutListener, Visibility2 {

    public static final String TAG = "ScrollView";

    /**
     * True from drag begin (intercepted move or unclaimed down) until up or cancel; settleRunnable
     * keeps waiting while it is set.
     */
    public boolean touching;
    public final ChangeThrottle throttler;
    public final ScrollDispatcher dispatcher;

    public boolean pagingEnabled = false;
    public boolean touchEnabled = true;
    /**
     * Set on every onScrollChanged and cleared by settleRunnable, so idle is only reported after a
     * full 60 ms check passes with no scroll callback.
     */
    public boolean scrolling = false;
    /**
     * Gates only the time-throttled dispatch in onScrollChanged; the trailing 200 ms report from
     * throttledScrollRunnable ignores it. resetScroll turns it on.
     */
    public boolean scrollListenerEnabled = false;
    /**
     * Last state sent to the dispatcher: 1 while dragging, 2 during flings and programmatic
     * scrolls, 0 once a settle check finds the motion over.
     */
    public int scrollState = 0;
    // 初始默认间隔为 400ms
    public long throttleInterval = 400;
    /**
     * Starting at -1 lets the first throttled change pass, since the current time minus -1 exceeds
     * any interval.
     */
    public long lastThrottleTime = -1;
    /**
     * Volatile because setScrollLocked may set it on a different thread than the UI-thread
     * runnables that read it.
     */
    public volatile boolean destroyed = false;
    /**
     * Last child size seen by updateChildSize; passed along with reach, drag and momentum events.
     */
    public int contentWidth;
    public int contentHeight;
    /**
     * Created on the constructing thread's looper and used only for throttledScrollRunnable.
     */
    public Handler handler = new Handler();
    public boolean autoEnabled = true;
    public Rect tkClipBounds;
    /**
     * Null means not yet read from jsContext; shouldUseClipBounds resolves it once and then keeps
     * it.
     */
    public Boolean clipBoundsEnabled = null;

    /**
     * Latest offsets from onScrollChanged, read later by throttledScrollRunnable.
     */
    public int currentScrollX;
    public int currentScrollY;

    // 上一次的触摸点
    public float lastTouchX;
    public float lastTouchY;

    /**
     * Absolute movement summed per gesture since ACTION_DOWN, compared to reject moves that are
     * mostly vertical.
     */
    public float totalDeltaX;
    public float totalDeltaY;

    // 分页参数
    public int startScrollX = 0;

    @Nullable
    public TKJSContext jsContext;

    // 使用 debounce 的方式获取 scroll 结束事件
    public boolean scrollSettled;

    /**
     * The global layout listener makes updateChildSize run after each layout pass; release removes
     * it.
     */
    public TKHorizontalScrollView(Context context) {
        super(context);
        setClipToPadding(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        setVerticalScrollBarEnabled(false);
        throttler = new ChangeThrottle();
        dispatcher = new ScrollDispatcher();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * onScrollChanged reposts this 200 ms ahead on every scroll, so it fires once, 200 ms after
     * the last scroll, delivering the final position even when the time throttle skipped it.
     */
    public final Runnable throttledScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (destroyed) {
                return;
            }
            dispatcher.dispatchScroll(currentScrollX, currentScrollY);
        }
    };

    @Override
    public void setTKJSContext(@NonNull TKJSContext tkjsContext) {
        this.jsContext = tkjsContext;
    }

    /**
     * The old parent must drop the view first, because adding a view that still has a parent
     * throws; clearing existing children keeps the single child that HorizontalScrollView
     * requires.
     */
    @Override
    public void setContainerView(View containerView) {
        if (containerView.getParent() != null) {
            ((ViewGroup) containerView.getParent()).removeView(containerView);
        }
        removeAllViews();
        addView(containerView);
    }

    /**
     * Stores the flag into touchEnabled; when false, intercept returns false and onTouchEvent
     * reports the event unhandled.
     */
    @Override
    public void setPaused(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public void setNestedScrollEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public void setScrollState2(int state) {
        setOverScrollMode(state);
    }

    @Override
    public void setScrollable(boolean scrollable) {
        setHorizontalScrollBarEnabled(scrollable);
    }

    /**
     * Sets the minimum milliseconds between throttled scroll dispatches in onScrollChanged.
     */
    @Override
    public void setScrollDuration(long duration) {
        throttleInterval = duration;
    }

    @Override
    public void addScrollListener(@NonNull ITKScrollListener scrollListener) {
        dispatcher.setScrollListener(scrollListener);
    }

    @Override
    public void addOnSizeChangedListener(@NonNull ITKOnSizeChangedListener sizeChangedListener) {
        dispatcher.setSizeChangedListener(sizeChangedListener);
    }

    @Override
    public void setEnableAuto(boolean enableAuto) {
        autoEnabled = enableAuto;
    }

    @Override
    public boolean isVisible() {
        return autoEnabled;
    }


    @Override
    public void resetScroll() {
        scrollListenerEnabled = true;
    }

    /**
     * A positive duration animates only x from the current offset, calling scrollTo(newX, y) each
     * frame, and settles when the animation ends or is cancelled. For example, scrollX 0, x 300,
     * duration 200 steps from 0 to 300 over 200 ms. Zero jumps without any state change, and a
     * negative duration uses the platform smooth scroll followed by a settle check.
     */
    @Override
    public void smoothScrollTo2(int x, int y, long duration) {
        if (duration > 0) {
            // Already at x, so nothing animates and the state stays unchanged.
            if (x == getScrollX()) {
                return;
            }
            int end = x;
            ValueAnimator anim = ValueAnimator.ofInt(getScrollX(), end);
            anim.setDuration(duration);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    final int newX = (Integer) animator.getAnimatedValue();
                    TKHorizontalScrollView.this.scrollTo(newX, y);
                }
            });
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    if (destroyed) {
                        return;
                    }
                    postSettle();
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (destroyed) {
                        return;
                    }
                    postSettle();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }

                @Override
                public void onAnimationStart(Animator animator) {

                }
            });
            anim.start();
            setScrollState(2);
        } else if (duration == 0) {
            scrollTo(x, y);
        } else {
            setScrollState(2);
            smoothScrollTo(x, y);
            postSettle();
        }
    }

    /**
     * Each run either reports idle, when no finger is down and no scroll arrived since the last
     * run, or clears scrolling and checks again 60 ms later.
     */
    public Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            if (destroyed) {
                return;
            }
            if (!touching && !scrolling) {
                setScrollState(0);
            } else {
                scrolling = false;
                postOnAnimationDelayed(this, 60);
            }
        }
    };

    /**
     * Posts settleRunnable once: a pending check is dropped first, so only one chain runs.
     */
    private void postSettle() {
        // Dropping any queued check first keeps a single chain of settle checks alive.
        removeCallbacks(settleRunnable);
        postOnAnimationDelayed(settleRunnable, 60);
    }

    /**
     * With touchEnabled false, scrolling still counts as enabled unless the static TKJSContext
     * flag says otherwise.
     */
    public boolean isHorizontalScrollEnabled() {
        if (touchEnabled) {
            return true;
        } else {
            return !TKJSContext.isDisableScrollEnabled();
        }
    }

    /**
     * Parents and nested scrollers querying direction get false whenever scrolling is disabled,
     * regardless of content size.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return isHorizontalScrollEnabled() && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return isHorizontalScrollEnabled() && super.canScrollVertically(direction);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The clip must be applied before children draw, or they would paint outside it.
        clipCanvasIfNeeded(canvas);
        super.dispatchDraw(canvas);
    }

    /**
     * One Rect is reused so that drawing does not allocate.
     */
    public final Rect getTKClipBounds() {
        if (tkClipBounds == null) {
            tkClipBounds = new Rect();
        }
        return tkClipBounds;
    }

    public final void clipCanvasIfNeeded(Canvas canvas) {
        ViewParent parent = this.getParent();

        // Applies only when the parent is missing, is not a ViewGroup, or does not clip its
        // children; otherwise the parent's clip already limits drawing.
        if (shouldUseClipBounds()
                && (parent == null || !(parent instanceof ViewGroup) || !((ViewGroup) parent).getClipChildren())) {
            Rect tkClipBounds = getTKClipBounds();

            // getDrawingRect includes the scroll offset, so the clip follows the visible window.
            getDrawingRect(tkClipBounds);
            canvas.clipRect(tkClipBounds);
        }
    }

    public final boolean shouldUseClipBounds() {
        // Stays false until a jsContext is set; after the first read, the cached value is never
        // queried again.
        if (clipBoundsEnabled == null && jsContext != null) {
            clipBoundsEnabled = jsContext.isClipBoundsEnabled();
        }

        return clipBoundsEnabled != null && clipBoundsEnabled;
    }

    @Override
    public boolean getChildVisibleRect(View child, Rect r, Point offset) {
        ViewParent parent = this.getParent();

        // Unlike clipCanvasIfNeeded, a null parent falls through to the platform calculation.
        if (shouldUseClipBounds()
                && parent instanceof ViewGroup
                && !((ViewGroup) parent).getClipChildren()) {
            return ViewVisibilityHelper.computeChildVisibleRect(
                    child,
                    r,
                    offset,
                    this,
                    true);
        } else {
            return super.getChildVisibleRect(child, r, offset);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        currentScrollX = l;
        currentScrollY = t;
        // 发生滚动时重置 settle 状态
        scrollSettled = false;
        handler.removeCallbacks(throttledScrollRunnable);
        handler.postDelayed(throttledScrollRunnable, 200);
        View child = getChildAt(0);
        // Reach end holds when the scrolled right edge inside the padding meets the child's width;
        // for example, width 400, no padding and child 1200 reach the end at scrollX 800.
        if (getScrollX() == 0) {
            dispatcher.dispatchReachStart(this, contentWidth, contentHeight);
        } else if (child != null && getScrollX() + getWidth() - getPaddingLeft() - getPaddingRight() == child.getWidth()) {
            dispatcher.dispatchReachEnd(this, contentWidth, contentHeight);
        }
        scrolling = true;
        // Needs both a changed position from the throttler and enabled listening, then a time gap.
        // With interval 400, scrolls at 0, 300 and 450 ms dispatch at 0 and 450.
        if (throttler.hasChanged(l, t) && scrollListenerEnabled) {
            final long current = System.currentTimeMillis();
            if (current - lastThrottleTime >= throttleInterval) {
                lastThrottleTime = current;
                dispatcher.dispatchScroll(l, t);
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        updateChildSize();
    }

    public final void updateChildSize() {
        final View child = getChildAt(0);
        if (child == null) {
            return;
        }
        int width = child.getWidth();
        int height = child.getHeight();
        // Dispatches only on an actual change, so repeated layouts with the same child size stay
        // silent.
        if (width != contentWidth || height != contentHeight) {
            contentWidth = width;
            contentHeight = height;
            dispatcher.dispatchContentSizeChanged(width, height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            return false;
        }

        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = totalDeltaY = 0;
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                // Remembers where the drag began so doPaging can measure its distance.
                startScrollX = this.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                totalDeltaX += Math.abs(x - lastTouchX);
                totalDeltaY += Math.abs(y - lastTouchY);
                lastTouchX = x;
                lastTouchY = y;
                break;
        }

        boolean result = super.onInterceptTouchEvent(ev);
        if (result) {
            // A move with more vertical than horizontal travel is not claimed, leaving it to
            // children even though the platform would intercept.
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && totalDeltaX < totalDeltaY) {
                return false;
            }
            dispatcher.dispatchScrollBeginDrag(this, contentWidth, contentHeight);
            setScrollState(1);
            touching = true;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A down reaching here without a child claiming it starts the drag; intercepted drags
        // already set touching.
        if (!touching && action == MotionEvent.ACTION_DOWN) {
            touching = true;
            dispatcher.dispatchScrollBeginDrag(this, contentWidth, contentHeight);
            setScrollState(1);
        } else if (touching && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            touching = false;
            dispatcher.dispatchScrollEndDrag(this, contentWidth, contentHeight);
            postSettle();
            // 新分页逻辑在手指抬起后执行分页
            if (TKScrollView.isUseNewScrollViewPagingLogic() && pagingEnabled) {
                // Posted because super.onTouchEvent handles this up only after this block, so
                // paging runs once the platform has finished with it.
                post(getDoPagingRunnable());
            }
        }
        boolean handled = touchEnabled && super.onTouchEvent(ev);
        // An unconsumed down gets no later events, so the drag ends here.
        if (!handled && touching && action == MotionEvent.ACTION_DOWN) {
            touching = false;
            dispatcher.dispatchScrollEndDrag(this, contentWidth, contentHeight);
            postSettle();
        }
        return handled;
    }

    @Override
    public void fling(int velocityX) {
        // In the new logic, paging returns before any momentum events, leaving the snap to
        // doPaging.
        if (TKScrollView.isUseNewScrollViewPagingLogic()) {
            // 分页默认不支持 fling
            if (pagingEnabled) {
                return;
            } else {
                super.fling(velocityX);
            }
            dispatcher.dispatchMomentumScrollBegin(this, contentWidth, contentHeight);
            setScrollState(2);
            // 尝试确认滚动是否结束
            scheduleSnapCheck();
        } else {
            if (pagingEnabled) {
                // Uses the fling velocity directly as a pixel offset when picking the page.
                smoothScrollToPageOffset(velocityX);
            } else {
                super.fling(velocityX);
            }

            dispatcher.dispatchMomentumScrollBegin(this, contentWidth, contentHeight);
            setScrollState(2);
            // 尝试确认滚动是否结束
            postOnAnimationDelayed(new Runnable() {
                boolean snapped = false;
                @Override
                public void run() {
                    if (!scrollSettled) {
                        // 模拟一帧的时间，尝试确认滚动是否结束
                        scrollSettled = true;
                        TKHorizontalScrollView.this.postOnAnimationDelayed(this, 50);
                        return;
                    }
                    boolean success = true;
                    // 分页滚动结束，闭合当前分页
                    if (TKHorizontalScrollView.this.pagingEnabled && !snapped) {
                        success = false;
                        snapped = true;
                        smoothScrollToPageOffset(0);
                    }
                    if (success) {
                        dispatcher.dispatchMomentumScrollEnd(TKHorizontalScrollView.this, contentWidth, contentHeight);
                        setScrollState(0);
                    } else {
                        TKHorizontalScrollView.this.postOnAnimationDelayed(this, 50);
                    }
                }
            }, 50);
        }
    }

    // 按当前位置加偏移量吸附到最近的一页
    public final void smoothScrollToPageOffset(int offset) {
        // Example: width 400, scrollX 500 gives page 1. An offset of 0 targets 500, not past 600,
        // so it snaps to 400. An offset of 200 targets 700, so it snaps to 800. A zero width
        // always yields 0.
        int pageWidth = getWidth();
        int scrollX = getScrollX();
        int target = offset + scrollX;
        int page = 0;
        if (pageWidth != 0) {
            page = scrollX / pageWidth;
        }
        smoothScrollTo((target > page * pageWidth + pageWidth / 2.0F ? page + 1 : page) * pageWidth, getScrollX());
    }

    /**
     * Reports momentum end only after a full 50 ms with no onScrollChanged, since each scroll
     * resets scrollSettled.
     */
    public final void scheduleSnapCheck() {
        // 尝试确认滚动是否结束
        postOnAnimationDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (scrollSettled) {
                    dispatcher.dispatchMomentumScrollEnd(TKHorizontalScrollView.this, contentWidth, contentHeight);
                    setScrollState(0);
                } else {
                    // 模拟一帧的时间，尝试确认滚动是否结束
                    scrollSettled = true;
                    TKHorizontalScrollView.this.postOnAnimationDelayed(this, 50);
                }
            }
        }, 50);
    }

    public final void setScrollState(int state) {
        // Repeated states are dropped so listeners only see transitions.
        if (state == scrollState) {
            return;
        }
        scrollState = state;
        dispatcher.dispatchScrollStateChanged(state);
    }

    /**
     * Moves one page when the drag exceeds a fifth of the width. For example, width 400, child
     * 1600 and a start of 400: a drag to 500 (delta 100 > 80) goes to 800, and a drag to 460
     * returns to 400. On the last page, any rightward drag moves the page index past it; below
     * zero, it is clamped to 0.
     */
    public final void doPaging() {
        final int pageWidth = getWidth();
        if (pageWidth <= 0) {
            return;
        }
        final View child = TKHorizontalScrollView.this.getChildAt(0);
        if (child == null) {
            return;
        }
        final int currentX = TKHorizontalScrollView.this.getScrollX();
        // 滚动距离，>0 向右滑，<0 向左滑
        final int deltaScrollX = currentX - startScrollX;
        if (deltaScrollX == 0) {
            return;
        }

        int page = startScrollX / pageWidth;
        final int pageCount = child.getWidth() / pageWidth;

        // 如果大于分页屏幕的 1/5 才能滑到下一页
        if (page == pageCount - 1 && deltaScrollX > 0) {
            // 当前已经是最后一页，还在继续向右滑
            page++;
        } else if (Math.abs(deltaScrollX) > pageWidth / 5) {
            if (deltaScrollX <= 0) {
                page--;
            } else {
                page++;
            }
        }
        if (page < 0) {
            page = 0;
        }

        dispatcher.dispatchMomentumScrollBegin(TKHorizontalScrollView.this, contentWidth, contentHeight);
        smoothScrollTo(page * pageWidth, getScrollY());
        scheduleSnapCheck();
    }

    @Override
    public int getOffsetX() {
        return computeHorizontalScrollOffset();
    }

    @Override
    public int getOffsetY() {
        return computeVerticalScrollOffset();
    }

    /**
     * Scrolls relative to the current offset, not to an absolute position.
     */
    @Override
    public void setOffset(int x, int y) {
        smoothScrollBy(x, y);
    }

    @Override
    public void setScrollLocked(boolean locked) {
        // Marked before release so runnables already queued return early even while release waits
        // for the UI thread.
        destroyed = true;
        if (locked) {
            release();
        } else {
            ThreadUtils2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    release();
                }
            });
        }
    }

    /**
     * Settle and snap checks already posted are not removed here; those that check destroyed stop
     * on their next run.
     */
    public final void release() {
        if (jsContext != null) {
            jsContext = null;
        }
        handler.removeCallbacks(throttledScrollRunnable);
        if (doPagingRunnable != null) {
            removeCallbacks(doPagingRunnable);
        }
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        dispatcher.clearListeners();
    }

    @Override
    public int getScrollState() {
        return scrollState;
    }

    public Runnable doPagingRunnable;

    /**
     * One instance is kept so release can remove exactly the runnable that was posted.
     */
    public final Runnable getDoPagingRunnable() {
        if (doPagingRunnable == null) {
            doPagingRunnable = new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    doPaging();
                }
            };
        }
        return doPagingRunnable;
    }

    @Override
    public FrameLayout getView() {
        return this;
    }
}
