/*
 * Extends the horizontal scroll view to report a scroll state (idle, touch scroll or fling) and
 * scroll positions to one listener. Touch moves set STATE_TOUCH_SCROLL, and lifting or cancelling
 * the touch posts scrollChecker, which polls the scroll offset every 50 ms until it stops changing
 * and then reports STATE_IDLE. fling() reports STATE_FLING directly. scrollableEnable gates both
 * touch interception and touch handling, while scrollByUserTouch decides whether scroll changes
 * also count as user scrolls.
 */
package com.zalmevik.framework.common.ui.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;

import androidx.annotation.IntDef;

import com.kwai.common.reflect.Hack;
import com.kwai.common.reflect.ReflectUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A sub-class which make custom observation to the scrolling behavior of the internal layout
 */

public class HorizontalScrollViewTrack extends HorizontalScrollView {

    /**
     * When true, onScrollChanged also calls onUserScrollChange. onTouchEvent sets it back to true
     * on every event while scrolling is enabled, so clearing it before a programmatic scroll
     * suppresses that callback only until the next touch.
     */
    public boolean scrollByUserTouch = true;

    public static final int STATE_IDLE = 0;
    public static final int STATE_TOUCH_SCROLL = 1;
    public static final int STATE_FLING = 2;

    /**
     * Written through setScrollState, which notifies the listener even when the value does not
     * change.
     */
    public int scrollState = STATE_IDLE;

    /**
     * Read by reflection from the superclass's private mScroller field in the constructor; it
     * stays null if that lookup throws.
     */
    public OverScroller scroller;

    /**
     * Offset seen by the previous scrollChecker run. It is not reset when a touch starts, so after
     * a plain drag from 0 to 120 the first run sees 120 != 0 and reports STATE_FLING, and the run
     * 50 ms later sees no change and reports STATE_IDLE.
     */
    public int lastScrollX = 0;

    /**
     * Set before the scrollableEnable check, so it tracks touches even while scrolling is
     * disabled; any action other than down, pointer down or move clears it.
     */
    public boolean isTouching;

    /**
     * When false, both touch overrides return false without reaching the superclass, so this view
     * neither intercepts nor consumes touches.
     */
    public boolean scrollableEnable = true;

    public long timestamp;

    public interface OnScrollListener {
        void onScrollStateChanged(@ScrollState int scrollState);

        void onScroll(int l, int t, int oldl, int oldt);

        void onUserScrollChange(int l, int t, int oldl, int oldt);
    }

    public OnScrollListener scrollListener;

    /**
     * Polls until the offset stops moving; the Handler runs it on the looper of the thread that
     * built the view.
     */
    public Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            if (getScrollX() == lastScrollX) {
                setScrollState(STATE_IDLE);
                // Dropping any other pending copies ensures no later tick overrides the idle state
                // just reported.
                scrollHandler.removeCallbacks(this);
            } else {
                // Guarded because setScrollState dispatches on every call, and this branch repeats
                // every 50 ms.
                if (scrollState != STATE_FLING) {
                    setScrollState(STATE_FLING);
                }
                lastScrollX = getScrollX();
                scrollHandler.postDelayed(this, 50);
            }
        }
    };

    public Handler scrollHandler = new Handler();

    @IntDef({STATE_IDLE, STATE_TOUCH_SCROLL, STATE_FLING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScrollState {

    }

    public HorizontalScrollViewTrack(Context context) {
        this(context, null);
    }

    public HorizontalScrollViewTrack(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reflection failures are caught, so construction always completes even if scroller stays
     * null.
     */
    public HorizontalScrollViewTrack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            scroller = (OverScroller) ReflectUtils.forClass(HorizontalScrollView.class).field("mScroller").get(this);

        } catch (Hack.HackDeclaration.HackAssertionException e) {
            e.printStackTrace();
        } catch (Exception ignore) {

        }
    }

    public final void setScrollState(int scrollState) {
        if (PatchProxy.isSupport(HorizontalScrollViewTrack.class) && PatchProxy.applyVoidOneRefs(scrollState, this, HorizontalScrollViewTrack.class, "6")) {
            return;
        }
        this.scrollState = scrollState;
        dispatchScrollStateChanged(scrollState);
    }

    public final void dispatchScrollStateChanged(@ScrollState int scrollState) {
        if (PatchProxy.isSupport(HorizontalScrollViewTrack.class) && PatchProxy.applyVoidOneRefs(scrollState, this, HorizontalScrollViewTrack.class, "1")) {
            return;
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(scrollState);
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * No checker is posted here, so the later STATE_IDLE comes only from a checker posted on touch
     * up or cancel.
     */
    @Override
    public void fling(int velocityX) {
        if (PatchProxy.isSupport(HorizontalScrollViewTrack.class) && PatchProxy.applyVoidOneRefs(velocityX, this, HorizontalScrollViewTrack.class, "2")) {
            return;
        }
        super.fling(velocityX);
        setScrollState(STATE_FLING);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Object ret = PatchProxy.applyOneRefs(event, this, HorizontalScrollViewTrack.class, "4");
        if (ret != PatchProxyResult.class) {
            return ((boolean) ret);
        }
        return scrollableEnable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object ret = PatchProxy.applyOneRefs(event, this, HorizontalScrollViewTrack.class, "5");
        if (ret != PatchProxyResult.class) {
            return ((boolean) ret);
        }
        int action = event.getAction();
        // Masking strips the pointer index, so a second finger's down still matches
        // ACTION_POINTER_DOWN.
        int maskedAction = action & MotionEvent.ACTION_MASK;
        if (maskedAction == MotionEvent.ACTION_DOWN
                || maskedAction == MotionEvent.ACTION_POINTER_DOWN
                || maskedAction == MotionEvent.ACTION_MOVE) {
            isTouching = true;
        } else {
            isTouching = false;
        }
        if (scrollableEnable) {
            scrollByUserTouch = true;
            boolean handled = super.onTouchEvent(event);
            if (maskedAction == MotionEvent.ACTION_MOVE) {
                setScrollState(STATE_TOUCH_SCROLL);
                // Cancels a checker from an earlier lift so it cannot report idle or fling while
                // the finger is still dragging.
                scrollHandler.removeCallbacks(scrollChecker);
            } else if (maskedAction == MotionEvent.ACTION_UP || maskedAction == MotionEvent.ACTION_CANCEL) {
                // Posted without delay, so the first comparison runs on the next looper pass after
                // the superclass has handled the lift.
                scrollHandler.post(scrollChecker);
            }
            return handled;
        }
        return false;
    }

    public void setScrollableEnable(boolean scrollableEnable) {
        this.scrollableEnable = scrollableEnable;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.isSupport(HorizontalScrollViewTrack.class) && PatchProxy.applyVoidFourRefs(l, t, oldl, oldt, this, HorizontalScrollViewTrack.class, "9")) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // onScroll fires for every change, while onUserScrollChange fires only while
            // scrollByUserTouch is true.
            if (scrollByUserTouch) {
                scrollListener.onUserScrollChange(l, t, oldl, oldt);
            }
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public void setScrollByUserTouch(boolean scrollByUserTouch) {
        this.scrollByUserTouch = scrollByUserTouch;
    }
}
