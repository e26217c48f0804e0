/*
 * Extends `HorizontalScrollView` to report a three-value scroll state (idle, touch scroll, fling)
 * and scroll offsets to one `OnScrollListener`, and lets callers switch touch scrolling off. Touch
 * moves set touch scroll. On release or cancel, `settleRunnable` checks `getScrollX` through the
 * view's `Handler`, reporting fling while the offset changes and idle once two reads match.
 * `fling()` reports fling directly. `scrollByUserTouch`, reset to true by handled touches, decides
 * whether offset changes also go out as user scrolls.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.track;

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

import app.editor.track.ScrollOffsetProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HorizontalScrollViewTrack extends HorizontalScrollView implements ScrollOffsetProvider {

    @IntDef({SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScrollState {
    }

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;

    /**
     * Holds a single listener: setting a new one replaces the old, and null stops all callbacks.
     */
    public OnScrollListener scrollListener;
    /**
     * When false, `onScrollChanged` skips `onUserScrollChange` but still calls `onScroll`. The
     * next touch handled while scrolling is enabled sets it back to true.
     */
    public boolean scrollByUserTouch = true;
    public @ScrollState
    int scrollState = SCROLL_STATE_IDLE;
    /**
     * Holds the offset seen by the previous settle check. It starts at 0 and is updated only while
     * the offset keeps changing.
     */
    public int settleX = 0;
    public boolean scrollableEnabled = true;
    /**
     * Set by `onTouchEvent`: true for down, pointer-down and move, and false for every other
     * action, including a pointer-up while another finger stays down.
     */
    public boolean isTouching;
    public long lastTime;
    /**
     * This is the parent's private `OverScroller`, read by reflection in the constructor; it stays
     * null if that lookup throws.
     */
    public OverScroller scroller;
    // Polls the scroll position until it stops changing, then reports the idle state.
    public Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            // Example: a release at offset 400 with `settleX` still at 0 makes the first run
            // report fling and store 400. If the view has stopped, the run 50 ms later sees 400
            // again and reports idle. A stale `settleX` can therefore cause a brief fling report
            // even without movement.
            if (getScrollX() == settleX) {
                setScrollState(SCROLL_STATE_IDLE);
                // Removes any queued copy so the checks stop once idle is reported.
                handler.removeCallbacks(this);
            } else {
                // Keeps fling from being re-sent on every 50 ms check; other callers of
                // `setScrollState` still dispatch on every call.
                if (scrollState != SCROLL_STATE_FLING) {
                    setScrollState(SCROLL_STATE_FLING);
                }
                settleX = getScrollX();
                handler.postDelayed(this, 50);
            }
        }
    };
    public Handler handler = new Handler();


    public HorizontalScrollViewTrack(Context context) {
        this(context, null);
    }

    public HorizontalScrollViewTrack(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollViewTrack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            scroller = (OverScroller) ReflectUtils.of(HorizontalScrollView.class).field("mScroller").get(this);
        } catch (Hack.HackDeclaration.HackAssertionException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    /**
     * Stores the state and always notifies the listener, even when the value is unchanged, so a
     * drag sends touch scroll once per move event.
     */
    public final void setScrollState(int scrollState) {
        if (PatchProxy.isSupport(HorizontalScrollViewTrack.class) && PatchProxy.applyVoidOneRefs(scrollState, this, HorizontalScrollViewTrack.class, "6")) {
            return;
        }
        this.scrollState = scrollState;
        dispatchScrollState(this.scrollState);
    }

    public final void dispatchScrollState(@ScrollState int scrollState) {
        if (PatchProxy.isSupport(HorizontalScrollViewTrack.class) && PatchProxy.applyVoidOneRefs(scrollState, this, HorizontalScrollViewTrack.class, "1")) {
            return;
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(scrollState);
        }
    }

    @Override
    public void fling(final int velocityX) {
        if (PatchProxy.isSupport(HorizontalScrollViewTrack.class) && PatchProxy.applyVoidOneRefs(velocityX, this, HorizontalScrollViewTrack.class, "2")) {
            return;
        }
        super.fling(velocityX);
        // Reported after `super.fling` starts the fling; the settle checks started on release
        // later turn it into idle.
        setScrollState(SCROLL_STATE_FLING);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        final Object result = PatchProxy.applyOneRefs(ev, this, HorizontalScrollViewTrack.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // With scrolling disabled the view never intercepts, so child views keep receiving the
        // whole gesture.
        if (!scrollableEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        if (PatchProxy.isSupport(HorizontalScrollViewTrack.class) && PatchProxy.applyVoidFourRefs(l, t, oldl, oldt, this, HorizontalScrollViewTrack.class, "9")) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // `onUserScrollChange` fires only while `scrollByUserTouch` is true; `onScroll` fires
            // for every offset change.
            if (scrollByUserTouch) {
                scrollListener.onUserScrollChange(l, t, oldl, oldt);
            }
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        final Object result = PatchProxy.applyOneRefs(ev, this, HorizontalScrollViewTrack.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_MOVE) {
            isTouching = true;
        } else {
            isTouching = false;
        }
        if (scrollableEnabled) {
            // Any touch handled while enabled marks the following offset changes as user-driven,
            // until `setScrollByUserTouch(false)` is called.
            scrollByUserTouch = true;
            boolean result1 = super.onTouchEvent(ev);
            if (action == MotionEvent.ACTION_MOVE) {
                setScrollState(SCROLL_STATE_TOUCH_SCROLL);
                // A moving finger cancels checks queued by an earlier release, so idle cannot be
                // reported in the middle of a drag.
                handler.removeCallbacks(settleRunnable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Starts the settle checks on release or cancel; the first check runs on the next
                // handler turn, not after 50 ms.
                handler.post(settleRunnable);
            }
            return result1;
        }
        // With scrolling disabled, touches are not consumed and the gesture does not move the
        // scroll position.
        return false;
    }

    public void setOnScrollListener(final OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setScrollByUserTouch(boolean scrollByUserTouch) {
        this.scrollByUserTouch = scrollByUserTouch;
    }

    public void setScrollableEnable(final boolean scrollableEnable) {
        this.scrollableEnabled = scrollableEnable;
    }

    public interface OnScrollListener {
        void onScrollStateChanged(@ScrollState int scrollState);

        void onUserScrollChange(final int l, final int t, final int oldl, final int oldt);

        void onScroll(final int l, final int t, final int oldl, final int oldt);
    }
}
