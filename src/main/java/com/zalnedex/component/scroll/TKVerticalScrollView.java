/*
 * A vertical ScrollView that reports drag, momentum, reach-edge, content-size and state events
 * through a ScrollDispatcher, and can snap to multiples of its own height. onInterceptTouchEvent
 * and onTouchEvent set touching and move scrollState to 1. fling and smoothScrollTo2 move it to 2.
 * Runnables posted on animation frames poll the scrolled and scrollFinished flags, which
 * onScrollChanged keeps resetting, and they bring the state back to 0 or end momentum once
 * movement stops. A global layout listener tracks the child's size, the destroyed flag stops
 * runnables that are still pending, and release detaches listeners and callbacks.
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
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.component.common.ITKOnSizeChangedListener;
import com.zalnedex.component.common.ITKScrollListener;
import com.zalnedex.core.bridge.TKJSContext;

import app.util8.ThreadUtils2;

import app.view2.ViewVisibilityHelper;

import app.view2.Visibility2;

import uu1.ScrollContainer;

import zalnedex.scroll.ChangeThrottle;
import zalnedex.scroll.ScrollDispatcher;

public class TKVerticalScrollView extends ScrollView
        implements ViewTreeObserver.OnGlobalLayoutListener, Visibility2, ScrollContainer {
    public static final String TAG = "ScrollView";
    /**
     * True from a drag start (intercepted move or an unintercepted down) until up or cancel; while
     * set, settleRunnable keeps waiting.
     */
    public boolean touching;
    /**
     * totalDeltaX and totalDeltaY add up the absolute finger travel per axis since the last down;
     * for example, moves of (+5,-2) then (-4,+1) give X=9 and Y=3, which counts as a horizontal
     * gesture.
     */
    public float totalDeltaX;
    public float totalDeltaY;
    public float lastTouchX;
    public float lastTouchY;
    @Nullable
    public TKJSContext jsContext;
    /**
     * Set through setNestedScrollEnabled; it chooses the page-snapping branches in fling and
     * onTouchEvent.
     */
    public boolean pagingEnabled = false;
    public Rect tkClipBounds;
    public boolean touchEnabled = true;
    /**
     * Written in setScrollLocked, which may run where release has to be handed to the UI thread,
     * and read by every posted runnable before it does any work.
     */
    public volatile boolean destroyed = false;
    /**
     * childWidth and childHeight hold the last size seen for the first child, kept by
     * updateChildSize and passed along with most dispatcher events.
     */
    public int childWidth;
    public int childHeight;
    public boolean autoEnabled = true;
    public final ScrollDispatcher scrollDispatcher;
    /**
     * Stays null until a jsContext exists; after the first read it is never refreshed, even when
     * release clears jsContext.
     */
    public Boolean cachedClipFlag = null;
    /**
     * Scroll offset captured on ACTION_DOWN; pageToNearest measures the drag against it to choose
     * the target page.
     */
    public int touchDownScrollY = 0;
    public Runnable doPagingRunnable;
    /**
     * onScrollChanged clears this and the 50 ms checkers set it, so a checker that still finds it
     * true on its next run knows no scroll change happened in between.
     */
    public boolean scrollFinished;

    /**
     * handler reposts this 200 ms after every scroll change, so it only fires after 200 ms of
     * quiet and sends one final unthrottled scroll event with the last position.
     */
    public final Runnable scrollCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // When PatchProxy.applyVoid returns true the body is skipped; many methods here open
            // with such a check, and value-returning ones return any result other than
            // PatchProxyResult.class instead of running their body.
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            if (destroyed) {
                return;
            }
            scrollDispatcher.dispatchScroll(currentScrollX, currentScrollY);
        }
    };

    /**
     * Set by every onScrollChanged and cleared by settleRunnable, so it means "moved since the
     * last settle check".
     */
    public boolean scrolled = false;

    /**
     * Checks again every 60 ms and sets state 0 only after a full interval passes with no touch
     * and no scroll change.
     */
    public Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            if (destroyed) {
                return;
            }
            // Keep waiting while the finger is down or the view is still moving
            if (touching || scrolled) {
                // Cleared here so the next run sees only changes made after this check.
                scrolled = false;
                TKVerticalScrollView.this.postOnAnimationDelayed(this, 60L);
            } else {
                setScrollState(0);
            }
        }
    };

    /**
     * Posts settleRunnable once: a pending check is dropped first, so only one chain runs.
     */
    private void postSettle() {
        removeCallbacks(settleRunnable);
        postOnAnimationDelayed(settleRunnable, 60L);
    }

    /**
     * Padding is not clipped, so content draws into it; the layout listener registered here is the
     * one release removes.
     */
    public TKVerticalScrollView(@NonNull Context context) {
        super(context);

        setClipToPadding(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        setVerticalScrollBarEnabled(false);

        // Both helpers are built here because the final fields are declared without initializers.
        scrollChangeFilter = new ChangeThrottle();
        scrollDispatcher = new ScrollDispatcher();

        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Called from onGlobalLayout; it dispatches only when the size really differs, so repeated
     * layouts at the same size stay silent, and nothing happens while there is no child.
     */
    public final void updateChildSize() {
        if (PatchProxy.applyVoid(null, this, TKVerticalScrollView.class, "29")) {
            return;
        }
        View childView = getChildAt(0);
        if (childView == null) {
            return;
        }

        int newWidth = childView.getWidth();
        int newHeight = childView.getHeight();
        if (newWidth != childWidth || newHeight != childHeight) {
            childWidth = newWidth;
            childHeight = newHeight;
            scrollDispatcher.dispatchContentSizeChanged(newWidth, newHeight);
        }
    }

    /**
     * setScrollLocked sets destroyed before calling this, which is what stops settle, fling and
     * finish checkers that are still posted; only the scroll check and the paging runnable are
     * removed here.
     */
    public final void release() {
        if (PatchProxy.applyVoid(null, this, TKVerticalScrollView.class, "25")) {
            return;
        }
        if (jsContext != null) {
            jsContext = null;
        }
        handler.removeCallbacks(scrollCheckRunnable);
        if (doPagingRunnable != null) {
            removeCallbacks(doPagingRunnable);
        }
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        scrollDispatcher.clearListeners();
    }

    /**
     * getDrawingRect gives the visible area in scrolled coordinates, so the clip follows the
     * scroll offset; for example, a 400x800 view at scrollY 1200 clips to (0,1200)-(400,2000).
     */
    public final void clipToBounds(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, TKVerticalScrollView.class, "8")) {
            return;
        }
        ViewParent parent = getParent();
        // Clip manually when the parent does not clip its children
        if (shouldClipChildren() && (!(parent instanceof ViewGroup) || !((ViewGroup) parent).getClipChildren())) {
            Rect clipRect = getTKClipBounds();
            getDrawingRect(clipRect);
            canvas.clipRect(clipRect);
        }
    }

    /**
     * Touch-enabled views can always scroll; otherwise the static TKJSContext flag decides.
     */
    public boolean isScrollAllowed() {
        Object result = PatchProxy.apply(null, this, TKVerticalScrollView.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this.touchEnabled) {
            return true;
        }
        return !TKJSContext.isScrollBlockedWhenTouchDisabled();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (PatchProxy.isSupport(TKVerticalScrollView.class)) {
            Object result = PatchProxy.applyOneRefs(direction, this, TKVerticalScrollView.class, "3");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // Reporting false when scrolling is disallowed makes this view look unscrollable to
        // parents and nested scroll logic.
        return this.isScrollAllowed() && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (PatchProxy.isSupport(TKVerticalScrollView.class)) {
            Object result = PatchProxy.applyOneRefs(direction, this, TKVerticalScrollView.class, "4");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        return this.isScrollAllowed() && super.canScrollVertically(direction);
    }

    /**
     * Reads the flag from jsContext once and caches it, and returns false while no context has
     * been set.
     */
    public final boolean shouldClipChildren() {
        Object result = PatchProxy.apply(null, this, TKVerticalScrollView.class, "9");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this.cachedClipFlag == null && this.jsContext != null) {
            this.cachedClipFlag = this.jsContext.isClipContentEnabled();
        }

        return this.cachedClipFlag != null && this.cachedClipFlag;
    }

    /**
     * The first run, 50 ms later, sets scrollFinished; if onScrollChanged clears it before the
     * next run the check repeats, so momentum end and state 0 come after one full 50 ms interval
     * without movement.
     */
    public final void waitForScrollFinish() {
        if (PatchProxy.applyVoid(null, this, TKVerticalScrollView.class, "12")) {
            return;
        }
        postOnAnimationDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                if (destroyed) {
                    return;
                }
                // Finished once no scroll change arrived since the last check
                if (scrollFinished) {
                    scrollDispatcher.dispatchMomentumScrollEnd(TKVerticalScrollView.this, childWidth, childHeight);
                    setScrollState(0);
                } else {
                    scrollFinished = true;
                    TKVerticalScrollView.this.postOnAnimationDelayed(this, 50L);
                }
            }
        }, 50L);
    }

    /**
     * Example with height 1000, content 5000 (5 pages) and touchDownScrollY 2000 (page 2): scrollY
     * 2250 gives delta 250 > 200, page 3, target 3000; scrollY 2150 gives delta 150, page 2, back
     * to 2000.
     */
    public final void pageToNearest() {
        if (PatchProxy.applyVoid(null, this, TKVerticalScrollView.class, "27")) {
            return;
        }
        int pageHeight = getHeight();
        if (pageHeight <= 0) {
            return;
        }
        View contentView = getChildAt(0);
        if (contentView == null) {
            return;
        }

        int scrollY = getScrollY();
        int delta = scrollY - touchDownScrollY;
        // No movement since the down means there is nothing to snap.
        if (delta == 0) {
            return;
        }

        int contentPages = contentView.getHeight() / pageHeight;
        int currentPage = touchDownScrollY / pageHeight;

        // Change page when dragged past a fifth of the page height
        if (currentPage == contentPages - 1 && delta > 0) {
            currentPage++;
        } else if (Math.abs(delta) > pageHeight / 5) {
            if (delta > 0) {
                currentPage++;
            } else {
                currentPage--;
            }
        }

        // Goes negative only when dragging up from page 0 by more than a fifth of the page.
        if (currentPage < 0) {
            currentPage = 0;
        }

        int finalHeight = currentPage * pageHeight;
        // Momentum begin is sent before the animation starts, and waitForScrollFinish later sends
        // the matching momentum end.
        scrollDispatcher.dispatchMomentumScrollBegin(this, childWidth, childHeight);
        smoothScrollTo(getScrollX(), finalHeight);
        waitForScrollFinish();
    }

    /**
     * Treats the velocity as a pixel distance to predict where the fling stops. With height 1000,
     * scrollY 1200 (page 1) and velocity 400, the prediction 1600 passes 1500 and the target is
     * 2000; velocity 0 gives 1200, which snaps back to 1000.
     */
    public final void flingToPage(int velocityY) {
        if (PatchProxy.isSupport(TKVerticalScrollView.class) && PatchProxy.applyVoidOneRefs(velocityY, this, TKVerticalScrollView.class, "26")) {
            return;
        }
        int pageHeight = getHeight();
        int scrollY = getScrollY();
        int predictedY = scrollY + velocityY;

        // Zero height guards the division, and the target then becomes 0.
        int currentPage = pageHeight == 0 ? 0 : scrollY / pageHeight;
        if (predictedY > currentPage * pageHeight + pageHeight / 2.0f) {
            currentPage++;
        }

        // Negative velocity never goes below the page the view is on, because only an increment is
        // possible.
        smoothScrollTo(getScrollX(), currentPage * pageHeight);
    }

    @Override
    public boolean isVisible() {
        return autoEnabled;
    }

    @Override
    public void setScrollable(boolean scrollable) {
        if (PatchProxy.isSupport(TKVerticalScrollView.class) && PatchProxy.applyVoidOneRefs(scrollable, this, TKVerticalScrollView.class, "18")) {
            return;
        }
        setVerticalScrollBarEnabled(scrollable);
    }

    /**
     * Records the position, restarts the 200 ms final-scroll timer, reports reaching an edge, and
     * sends throttled scroll events.
     */
    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        if (PatchProxy.isSupport(TKVerticalScrollView.class) && PatchProxy.applyVoidFourRefs(x, y, oldX, oldY, this, TKVerticalScrollView.class, "13")) {
            return;
        }
        super.onScrollChanged(x, y, oldX, oldY);
        currentScrollX = x;
        currentScrollY = y;
        scrollFinished = false;
        // Removing first keeps a single pending check, so the timer restarts on every change.
        handler.removeCallbacks(scrollCheckRunnable);
        handler.postDelayed(scrollCheckRunnable, 200L);

        View child = getChildAt(0);
        // The end test needs exact equality; with height 800, no padding and a 3000 px child,
        // reach-end fires only at scrollY 2200.
        if (getScrollY() == 0) {
            scrollDispatcher.dispatchReachStart(this, childWidth, childHeight);
        } else if (child != null && getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == child.getHeight()) {
            scrollDispatcher.dispatchReachEnd(this, childWidth, childHeight);
        }

        // Keeps a pending settleRunnable waiting for another interval.
        scrolled = true;
        // Throttle scroll events to the configured interval
        if (scrollChangeFilter.hasChanged(x, y) && scrollListenerEnabled) {
            long now = System.currentTimeMillis();
            if (now - lastNotifyTime >= throttleInterval) {
                lastNotifyTime = now;
                scrollDispatcher.dispatchScroll(x, y);
            }
        }
    }

    @Override
    public void addScrollListener(@NonNull ITKScrollListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, TKVerticalScrollView.class, "16")) {
            return;
        }
        scrollDispatcher.setScrollListener(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Object result = PatchProxy.applyOneRefs(event, this, TKVerticalScrollView.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // With touch disabled this never intercepts, so children get every event.
        if (!touchEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            // Each down resets the travel totals and records the baseline for pageToNearest.
            case MotionEvent.ACTION_DOWN:
                totalDeltaY = 0;
                totalDeltaX = 0;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                touchDownScrollY = getScrollY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();
                totalDeltaX += Math.abs(x - lastTouchX);
                totalDeltaY += Math.abs(y - lastTouchY);
                lastTouchX = x;
                lastTouchY = y;
                break;
            }
        }

        // super decides whether the vertical drag threshold is crossed; only then is the direction
        // checked.
        if (super.onInterceptTouchEvent(event)) {
            // Leave mostly horizontal moves to the parent
            if ((event.getActionMasked() == MotionEvent.ACTION_MOVE) && (totalDeltaX > totalDeltaY)) {
                return false;
            }
            // Starting the drag here sets touching, so onTouchEvent does not start it a second
            // time.
            scrollDispatcher.dispatchScrollBeginDrag(this, childWidth, childHeight);
            setScrollState(1);
            touching = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object result = PatchProxy.applyOneRefs(event, this, TKVerticalScrollView.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        int action = event.getActionMasked();
        // A down that reaches this method without interception, because no child took it, starts
        // the drag here instead.
        if (!touching && action == MotionEvent.ACTION_DOWN) {
            touching = true;
            scrollDispatcher.dispatchScrollBeginDrag(this, childWidth, childHeight);
            setScrollState(1);
        } else if (touching && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            touching = false;
            scrollDispatcher.dispatchScrollEndDrag(this, childWidth, childHeight);
            postSettle();
            if (TKScrollView.isUseNewScrollViewPagingLogic() && pagingEnabled) {
                // post defers the snap until super.onTouchEvent below has handled this up, so
                // pageToNearest reads the final drag position.
                post(getDoPagingRunnable());
            }
        }

        // With touch disabled nothing is consumed and super never sees the event.
        boolean handled = touchEnabled && super.onTouchEvent(event);
        // An unconsumed down gets no later events, so the drag ends here.
        if (!handled && touching && action == MotionEvent.ACTION_DOWN) {
            touching = false;
            scrollDispatcher.dispatchScrollEndDrag(this, childWidth, childHeight);
            postSettle();
        }
        return handled;
    }

    /**
     * A positive duration animates with a ValueAnimator, zero jumps at once without any state
     * change, and a negative duration uses ScrollView's own smooth scroll; the moving modes set
     * state 2 and later settle.
     */
    @Override
    public void smoothScrollTo2(final int offsetX, int offsetY, long duration) {
        if (PatchProxy.isSupport(TKVerticalScrollView.class) && PatchProxy.applyVoidThreeRefs(offsetX, offsetY, duration, this, TKVerticalScrollView.class, "20")) {
            return;
        }
        if (duration > 0) {
            // Returns when Y already matches, even if offsetX differs.
            if (offsetY == getScrollY()) {
                return;
            }
            // For example, 0 to 600 over 300 ms yields integer Y values each frame, each applied
            // through scrollTo.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(getScrollY(), offsetY);
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                        return;
                    }
                    int scrollValue = (Integer) animation.getAnimatedValue();
                    // X stays at offsetX on every frame; only Y is interpolated.
                    TKVerticalScrollView.this.scrollTo(offsetX, scrollValue);
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                        return;
                    }
                    if (destroyed) {
                        return;
                    }
                    // Settling waits while the final frames still mark scrolled, then sets state
                    // 0.
                    TKVerticalScrollView.this.postSettle();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                        return;
                    }
                    if (destroyed) {
                        return;
                    }
                    TKVerticalScrollView.this.postSettle();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            valueAnimator.start();
            setScrollState(2);
        } else if (duration == 0) {
            scrollTo(offsetX, offsetY);
        } else {
            setScrollState(2);
            smoothScrollTo(offsetX, offsetY);
            postSettle();
        }
    }

    @Override
    public void addOnSizeChangedListener(@NonNull ITKOnSizeChangedListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, TKVerticalScrollView.class, "17")) {
            return;
        }
        scrollDispatcher.setSizeChangedListener(listener);
    }

    @Override
    public void onGlobalLayout() {
        if (PatchProxy.applyVoid(null, this, TKVerticalScrollView.class, "14")) {
            return;
        }
        updateChildSize();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, TKVerticalScrollView.class, "7")) {
            return;
        }
        clipToBounds(canvas);
        super.dispatchDraw(canvas);
    }

    /**
     * A view can have only one parent, so contentView is detached first; removeAllViews then
     * leaves it as the single child that ScrollView allows.
     */
    @Override
    public void setContainerView(View contentView) {
        if (PatchProxy.applyVoidOneRefs(contentView, this, TKVerticalScrollView.class, "15")) {
            return;
        }
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        removeAllViews();
        addView(contentView);
    }

    @Override
    public void setEnableAuto(boolean enable) {
        autoEnabled = enable;
    }

    /**
     * Passes the value straight to setOverScrollMode and leaves scrollState unchanged.
     */
    @Override
    public void setScrollState2(int state) {
        if (PatchProxy.isSupport(TKVerticalScrollView.class) && PatchProxy.applyVoidOneRefs(state, this, TKVerticalScrollView.class, "19")) {
            return;
        }
        setOverScrollMode(state);
    }

    /**
     * Sets destroyed whatever the argument is; true releases on the calling thread, while false
     * hands release to ThreadUtils2.runOnUiThread.
     */
    @Override
    public void setScrollLocked(boolean locked) {
        if (PatchProxy.isSupport(TKVerticalScrollView.class) && PatchProxy.applyVoidOneRefs(locked, this, TKVerticalScrollView.class, "24")) {
            return;
        }
        destroyed = true;
        if (locked) {
            release();
        } else {
            ThreadUtils2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    release();
                }
            });
        }
    }

    @Override
    public void setPaused(boolean paused) {
        touchEnabled = paused;
    }

    @Override
    public int getOffsetX() {
        Object result = PatchProxy.apply(null, this, TKVerticalScrollView.class, "22");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return computeHorizontalScrollOffset();
    }

    @Override
    public int getOffsetY() {
        Object result = PatchProxy.apply(null, this, TKVerticalScrollView.class, "23");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return computeVerticalScrollOffset();
    }

    /**
     * x and y are deltas from the current position, applied as a smooth scroll.
     */
    @Override
    public void setOffset(int x, int y) {
        if (PatchProxy.isSupport(TKVerticalScrollView.class) && PatchProxy.applyVoidTwoRefs(x, y, this, TKVerticalScrollView.class, "21")) {
            return;
        }
        smoothScrollBy(x, y);
    }

    /**
     * Turns on the scroll events sent from onScrollChanged, which are off until this is called.
     */
    @Override
    public void resetScroll() {
        scrollListenerEnabled = true;
    }

    /**
     * Sets the minimum gap in milliseconds between throttled scroll events.
     */
    @Override
    public void setScrollDuration(long duration) {
        throttleInterval = duration;
    }

    @Override
    public FrameLayout getView() {
        return this;
    }

    /**
     * The static TKScrollView switch selects the paging path. The newer path ignores flings while
     * paging, because the up handler's posted pageToNearest does the snapping; the older path
     * flings or jumps to a page, then polls every 50 ms.
     */
    @Override
    public void fling(int velocityY) {
        if (PatchProxy.isSupport(TKVerticalScrollView.class) && PatchProxy.applyVoidOneRefs(velocityY, this, TKVerticalScrollView.class, "11")) {
            return;
        }
        if (TKScrollView.isUseNewScrollViewPagingLogic()) {
            if (pagingEnabled) {
                return;
            }
            super.fling(velocityY);
            scrollDispatcher.dispatchMomentumScrollBegin(this, childWidth, childHeight);
            setScrollState(2);
            waitForScrollFinish();
        } else {
            if (pagingEnabled) {
                flingToPage(velocityY);
            } else {
                super.fling(velocityY);
            }
            scrollDispatcher.dispatchMomentumScrollBegin(this, childWidth, childHeight);
            setScrollState(2);

            postOnAnimationDelayed(new Runnable() {
                // Kept per runnable, so each fling snaps to a page at most once.
                public boolean paged = false;

                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    boolean finished = TKVerticalScrollView.this.scrollFinished;
                    if (!finished) {
                        scrollFinished = true;
                        TKVerticalScrollView.this.postOnAnimationDelayed(this, 50L);
                        return;
                    }
                    // Snap once to the nearest page before reporting the end
                    if (pagingEnabled && !paged) {
                        paged = true;
                        flingToPage(0);
                        // Forcing another poll lets the snap's own motion finish before momentum
                        // end is sent; if the snap does not move, the next run ends at once.
                        finished = false;
                    }

                    if (finished) {
                        scrollDispatcher.dispatchMomentumScrollEnd(TKVerticalScrollView.this, childWidth, childHeight);
                        setScrollState(0);
                    } else {
                        TKVerticalScrollView.this.postOnAnimationDelayed(this, 50L);
                    }
                }
            }, 50L);
        }
    }

    @Override
    public void setNestedScrollEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    /**
     * When clipping is done here because the parent does not clip, visible rects come from
     * ViewVisibilityHelper so they match what clipToBounds draws.
     */
    @Override
    public boolean getChildVisibleRect(View child, Rect r, Point offset) {
        Object result = PatchProxy.applyThreeRefs(child, r, offset, this, TKVerticalScrollView.class, "10");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        ViewParent parent = getParent();
        if (shouldClipChildren() && parent instanceof ViewGroup && !((ViewGroup) parent).getClipChildren()) {
            return ViewVisibilityHelper.computeChildVisibleRect(child, r, offset, this, true);
        }
        return super.getChildVisibleRect(child, r, offset);
    }

    /**
     * 0 is set after settling, 1 on a drag and 2 during a fling or programmatic scroll; a repeated
     * value is dropped, so listeners see each change once.
     */
    public final void setScrollState(int state) {
        if (PatchProxy.isSupport(TKVerticalScrollView.class) && PatchProxy.applyVoidOneRefs(state, this, TKVerticalScrollView.class, "28")) {
            return;
        }
        if (state == scrollState) {
            return;
        }
        scrollState = state;
        scrollDispatcher.dispatchScrollStateChanged(state);
    }

    @Override
    public void setTKJSContext(@NonNull TKJSContext jsContext) {
        this.jsContext = jsContext;
    }

    @Override
    public int getScrollState() {
        return scrollState;
    }

    /**
     * One Rect is created lazily and reused; callers such as clipToBounds overwrite its contents.
     */
    public final Rect getTKClipBounds() {
        Object result = PatchProxy.apply(null, this, TKVerticalScrollView.class, "6");
        if (result != PatchProxyResult.class) {
            return (Rect) result;
        }
        if (tkClipBounds == null) {
            tkClipBounds = new Rect();
        }
        return tkClipBounds;
    }

    /**
     * A single instance is kept so release can remove the same object that onTouchEvent posted.
     */
    public final Runnable getDoPagingRunnable() {
        Object result = PatchProxy.apply(null, this, TKVerticalScrollView.class, "30");
        if (result != PatchProxyResult.class) {
            return (Runnable) result;
        }
        if (doPagingRunnable == null) {
            doPagingRunnable = new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    if (destroyed) {
                        return;
                    }
                    pageToNearest();
                }
            };
        }
        return doPagingRunnable;
    }

    /**
     * currentScrollX and currentScrollY hold the last position from onScrollChanged, read by
     * scrollCheckRunnable.
     */
    public int currentScrollX;

    public int currentScrollY;

    public boolean scrollListenerEnabled = false;

    public int scrollState = 0;

    /**
     * Default throttle gap in milliseconds between scroll events.
     */
    private static final long DEFAULT_SCROLL_INTERVAL = 400;

    public long throttleInterval = DEFAULT_SCROLL_INTERVAL;

    /**
     * Starting at -1 lets the first throttled event through, since now minus -1 exceeds any usual
     * interval.
     */
    public long lastNotifyTime = -1;

    /**
     * Bound to the looper of the thread that builds the view; it is used only for
     * scrollCheckRunnable.
     */
    public Handler handler = new Handler();

    /**
     * Its hasChanged(x, y) result gates the throttled scroll dispatch in onScrollChanged.
     */
    public final ChangeThrottle scrollChangeFilter;
}
