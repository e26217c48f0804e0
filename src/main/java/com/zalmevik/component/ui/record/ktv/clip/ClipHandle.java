/*
 * A draggable handle that marks one end of a lyric clip range: touches move it vertically between
 * set edges, and each move reports the handle's center in lyric-content coordinates to an
 * OnDragHandleListener. bindLyricView must run before the first touch, because onTouch, onDragMove
 * and getCenterY read lyricView. A drag starts on ACTION_DOWN and updates through onDragMove on
 * each ACTION_MOVE. It ends on ACTION_UP or ACTION_CANCEL with a final move and onDragFinish.
 * Outside a drag, moveBy keeps the handle over the same lyric while the list scrolls.
 * animateTranslationTo eases the handle into place and then clears the lyric view's handle-working
 * flag. Each PatchProxy check returns the patched result early when one is supplied.
 */
package com.zalmevik.component.ui.record.ktv.clip;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;
import app.flags2.FeatureFlags;

public class ClipHandle extends RelativeLayout implements View.OnTouchListener {
    public View handleView;
    /**
     * Raw screen Y of the finger at ACTION_DOWN; onDragMove measures drag distance from here, not
     * from the previous move.
     */
    public float touchDownY;
    /**
     * Translation at ACTION_DOWN; the new translation is this plus the drag distance, which may be
     * clamped.
     */
    public float startTranslationY;
    /**
     * True while no drag is running; moveBy shifts the handle only while this is set.
     */
    public boolean scrollWithLyric = true;
    public LyricClipView lyricView;
    /**
     * Bounds set by setEdges; a drag keeps the translation between topEdge and bottomEdge minus
     * the handle's height.
     */
    public int topEdge, bottomEdge;
    public TextView handleTextView;
    /**
     * Callbacks driven by a drag; selectRectCenter comes from getCenterY, and dragState uses the
     * same 0, 1 and 2 codes as the field below.
     */
    public interface OnDragHandleListener {
        boolean isOnScrollBottomOrTop(float selectRectCenter, int dragState);

        void onDragTo(float selectRectCenter, boolean isEnd, int dragState);

        void onDragFinish();

        boolean isOnScrollBottomWithoutSide(float selectRectCenter);
        boolean isOnScrollTopWithoutSide(float selectRectCenter);
    }

    /**
     * Period of the repeating autoScrollTask, in milliseconds.
     */
    public static final long DRAG_INTERVAL_MS = 30;

    public OnDragHandleListener dragListener;
    /**
     * Set by bindLyricView; picks which drag direction is limited by lyricView.clampDelta, and is
     * passed to onDragTo as isEnd.
     */
    public boolean upward;
    // 拖动方向：0 未确定，1 向上，2 向下
    public int dragState = 0;
    /**
     * Float.MAX_VALUE means no earlier move has been seen, so the first onDragMove leaves
     * dragState unchanged.
     */
    public float lastRawY = Float.MAX_VALUE;
    /**
     * Private copy of the latest DOWN or MOVE event, replayed by autoScrollTask.
     */
    public MotionEvent lastEvent;

    public ClipHandle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.applyVoid(null, this, ClipHandle.class, "1")) return;

        super.onFinishInflate();
        handleView = (View) findViewById(R.id.handle);
        handleTextView = (TextView) findViewById(R.id.handle_text);
        // The handle listens to touches on itself, so its whole area acts as the grip.
        setOnTouchListener(ClipHandle.this);
    }

    public void setHandlerText(String text) {
        if (PatchProxy.applyVoidOneRefs(text, this, ClipHandle.class, "2")) return;

        if (handleTextView != null) {
            handleTextView.setText(text);
        }
    }

    /**
     * Runs autoScrollTask on the main thread, where view methods may be called.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Replays the stored event every DRAG_INTERVAL_MS so a finger held still keeps calling
     * onDragMove, which lets the listener keep scrolling at a limit; it reposts itself until
     * removed on ACTION_UP, ACTION_CANCEL or detach.
     */
    public final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) return;

            if (lastEvent != null) {
                onDragMove(lastEvent);
            }
            mainHandler.postDelayed(this, DRAG_INTERVAL_MS);
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Object result = PatchProxy.applyTwoRefs(v, event, this, ClipHandle.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // Touches other than the end of a gesture are refused while the lyric list is still
        // scrolling, so a drag never starts against a running scroll.
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL
                && !lyricView.isScrollIdle()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Marks the lyric view as busy with a handle; in this class the flag is cleared
                // only when the animateTranslationTo animation ends.
                lyricView.setClipHandleWorking(true);
                scrollWithLyric = false;
                touchDownY = event.getRawY();
                startTranslationY = getTranslationY();
                keepLastEvent(event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Restoring scrollWithLyric lets moveBy track lyric scrolling again, and the final
                // onDragMove reports the lift position before the listener hears the drag has
                // ended.
                scrollWithLyric = true;
                onDragMove(event);
                if (dragListener != null) {
                    dragListener.onDragFinish();
                }
                mainHandler.removeCallbacks(autoScrollTask);
                break;

            case MotionEvent.ACTION_MOVE:
                scrollWithLyric = false;
                onDragMove(event);
                keepLastEvent(event);
                // The timed replay runs only under this flag, and each real move restarts its 30
                // ms wait.
                if (FeatureFlags.INSTANCE.isLevelTwo()) {
                    mainHandler.removeCallbacks(autoScrollTask);
                    mainHandler.postDelayed(autoScrollTask, DRAG_INTERVAL_MS);
                }
                break;
        }
        return true;
    }

    /**
     * MotionEvent.obtain makes a copy because the system may reuse the event passed to onTouch
     * after the call returns; the previous copy is recycled before it is replaced.
     */
    private void keepLastEvent(MotionEvent event) {
        if (lastEvent != null) {
            lastEvent.recycle();
        }
        lastEvent = MotionEvent.obtain(event);
    }

    /**
     * Moves the handle to follow the finger and reports its center. Distance is taken from the
     * down position, so replaying the same event gives the same target.
     */
    public final void onDragMove(MotionEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, ClipHandle.class, "4")) return;

        float touchMoveY = event.getRawY();
        float distance = touchMoveY - touchDownY;

        int[] position = new int[2];
        this.getLocationOnScreen(position);

        // Margin below the handle's top edge on screen that decides the drag direction.
        float threshold = ScreenUtils.dpToPx(20);

        // 根据上一次位置和当前位置，计算当前滑动方向
        if (lastRawY != Float.MAX_VALUE && lastRawY != event.getRawY()) {
            // 往上滑
            if (lastRawY - touchMoveY > 0) {
                // The state depends on where the finger is, not only on its motion: with the
                // handle top at 500 and a threshold of 60, a finger moving up at 600 still gives
                // 2, while one at 540 gives 1.
                if (touchMoveY > position[1] + threshold) {
                    dragState = 2;
                } else {
                    dragState = 1;
                }
            //往下滑
            } else {
                if (touchMoveY < position[1] + threshold) {
                    dragState = 1;
                } else {
                    dragState = 2;
                }
            }
        }

        lastRawY = touchMoveY;

        // Center before any move, used to ask whether the handle already sits at a scrolling
        // limit.
        float draggingPoint = getCenterY();

        // 是否在可拖拽的极限值
        boolean onScrollTopOrBottom = dragListener != null && dragListener.isOnScrollBottomOrTop(draggingPoint, dragState);

        // At a limit the handle stays put and the listener is left to scroll the lyrics.
        if (onScrollTopOrBottom) {
            if (dragListener != null) {
                dragListener.onDragTo(draggingPoint, upward, dragState);
            }
        } else {
            float delta = distance;
            // Only a drag outward in this handle's own direction is limited by
            // lyricView.clampDelta; a drag the other way uses the raw distance.
            if ((upward && distance < 0) || (!upward && distance > 0)) {
                delta = lyricView.clampDelta(upward, distance);
            }
            // Example: startTranslationY 100, delta -150, topEdge 0, bottomEdge 800 and height 40
            // give clamp(-50, 0, 760) = 0.
            float translateY = clamp(startTranslationY + delta, topEdge, bottomEdge - getHeight());
            setTranslationY(translateY);
            if (dragListener != null) {
                // Reports the center after the move, so the listener sees the new position.
                dragListener.onDragTo(getCenterY(), upward, dragState);
            }
        }
    }

    public int getTopEdge() {
        return topEdge;
    }

    public int getBottomEdge() {
        return bottomEdge;
    }

    /**
     * Both edges are in the handle's translation space; bottom is as far as the handle's lower
     * edge may reach.
     */
    public void setEdges(int top, int bottom) {
        this.topEdge = top;
        this.bottomEdge = bottom;
    }

    public float getCenterY() {
        Object result = PatchProxy.apply(null, this, ClipHandle.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        // Scroll offset plus translation plus half the height, halved in integers. Example: offset
        // 400, translation 120 and height 41 give 540.
        return lyricView.scrollOffset + getTranslationY() + getHeight() / 2;
    }

    public static float clamp(float value, float min, float max) {
        if (PatchProxy.isSupport(ClipHandle.class)) {
            Object result = PatchProxy.applyThreeRefs(Float.valueOf(value), Float.valueOf(min), Float.valueOf(max), null, ClipHandle.class, "11");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
        }
        // An inverted range returns the value unclamped, so clamp(50, 100, 0) is 50; otherwise
        // clamp(130, 0, 100) is 100.
        if (min > max) {
            return value;
        }
        return Math.max(min, Math.min(max, value));
    }

    public void moveBy(float delta) {
        if (PatchProxy.isSupport(ClipHandle.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(delta), this, ClipHandle.class, "7")) {
            return;
        }
        // Moves the handle against a lyric scroll of delta pixels so it stays over the same line,
        // and is ignored during a drag. Example: translation 200 and delta 30 give 170.
        if (scrollWithLyric) {
            setTranslationY(getTranslationY() - delta);
        }
    }

    public void setTranslation(float delta) {
        if (PatchProxy.isSupport(ClipHandle.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(delta), this, ClipHandle.class, "8")) {
            return;
        }
        // Sets the translation directly, whatever the value of scrollWithLyric.
        setTranslationY(delta);
    }

    public void setNeedScrollWithLyric(boolean scroll) {
        scrollWithLyric = scroll;
    }

    /**
     * Must be called before the view receives any touch.
     */
    public void bindLyricView(LyricClipView screenLyricView, boolean upward) {
        lyricView = screenLyricView;
        this.upward = upward;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, ClipHandle.class, "5")) return;

        super.onDetachedFromWindow();
        // Stops the self-reposting replay so it does not keep running after the view leaves the
        // window.
        mainHandler.removeCallbacks(autoScrollTask);
    }

    public void animateTranslationTo(float endTranslateY) {
        if (PatchProxy.isSupport(ClipHandle.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(endTranslateY), this, ClipHandle.class, "10")) {
            return;
        }
        // Eases the handle to endTranslateY over 200 ms with a decelerating curve.
        ViewPropertyAnimator animator = animate().translationY(endTranslateY)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new TranslateAnimatorListener());
        animator.setDuration(200L);
    }

    /**
     * 动画监听器
     */
    private class TranslateAnimatorListener implements Animator.AnimatorListener {
        public TranslateAnimatorListener() {
        }

        @Override
        public void onAnimationStart(@NonNull Animator animation) {

        }

        @Override
        public void onAnimationEnd(@NonNull Animator animation) {
            if (PatchProxy.applyVoidOneRefs(animation, this, TranslateAnimatorListener.class, "1")) return;

            // Clears the busy flag set on ACTION_DOWN only after the handle has settled.
            lyricView.setClipHandleWorking(false);
        }

        @Override
        public void onAnimationCancel(@NonNull Animator animation) {

        }

        @Override
        public void onAnimationRepeat(@NonNull Animator animation) {

        }
    }

    public void setOnDragHandleListener(OnDragHandleListener dragHandleListener){
        this.dragListener = dragHandleListener;
    }
}
