/*
 * A draggable handle marks one edge of a duet clip range over a scrolling lyric list, and it moves
 * by changing its translationY. A touch drag sets its position from the finger's travel since
 * ACTION_DOWN, sending movement toward the inner side through lyricClipView.adjustDragDelta and
 * clamping it between the edges. Each move reports the handle's content-space center to the
 * listener, and release calls onDragFinish. Between drags, moveByDelta shifts the handle against
 * the list's scroll so it stays with the lyrics. setLyricClipView must be called before any touch
 * or getCenterY call, because both read lyricClipView.
 */
package com.kwai.hisense.features.record.common.view.lyric;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kwai.sun.hisense.R;

public class DuetClipHandle extends RelativeLayout implements View.OnTouchListener {
    public View handleView;
    public TextView handleText;
    /**
     * Cleared while a finger drags so that moveByDelta does not move the handle away from the
     * finger, and set again on up or cancel.
     */
    public boolean needScrollWithLyric = true;

    /**
     * Captured at ACTION_DOWN; each move computes the position from these values plus the total
     * finger travel, so rounding does not build up across moves.
     */
    public float startRawY;
    public float startTranslationY;

    public int topEdge;
    public int bottomEdge;

    public boolean inverted;
    public DuetLyricClipView lyricClipView;
    public OnDragHandleListener dragHandleListener;

    public DuetClipHandle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        handleView = findViewById(R.id.handle);
        handleText = findViewById(R.id.handle_text);

        setOnTouchListener(this);
    }

    public void setHandlerText(String text) {
        if (handleText != null) {
            handleText.setText(text);
        }
    }

    /**
     * An empty range (max < min, as when bottomEdge minus the height falls below topEdge) returns
     * v unchanged; clamp(150, 0, 100) gives 100.
     */
    public static float clamp(float v, float min, float max) {
        if (max < min) return v;

        return Math.max(min, Math.min(max, v));
    }

    public void setLyricClipView(DuetLyricClipView v, boolean inverted) {
        this.lyricClipView = v;
        this.inverted = inverted;
    }

    public void setEdges(int topEdge, int bottomEdge) {
        this.topEdge = topEdge;
        this.bottomEdge = bottomEdge;
    }

    public int getTopEdge() {
        return topEdge;
    }

    public int getBottomEdge() {
        return bottomEdge;
    }

    public void setOnDragHandleListener(OnDragHandleListener listener) {
        this.dragHandleListener = listener;
    }

    public float getCenterY() {
        // Integer division halves the height; with scrollOffset 300, translation 40 and height 51,
        // the center is 300 + 40 + 25 = 365.
        return lyricClipView.scrollOffset + getTranslationY() + (getHeight() / 2);
    }

    @Override
    public boolean onTouch(View v, MotionEvent m) {
        // Returning false while the list is still scrolling leaves the gesture unconsumed, so no
        // drag starts; up and cancel still pass so a drag in progress can finish.
        int action = m.getAction();
        if (!lyricClipView.isScrollIdle() && action != MotionEvent.ACTION_UP
                && action != MotionEvent.ACTION_CANCEL) {
            return false;
        }

        switch (m.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The working flag set here is cleared only when animateTranslationTo finishes its
                // animation, not on release.
                lyricClipView.setClipHandleWorking(true);
                needScrollWithLyric = false;

                startRawY = m.getRawY();
                startTranslationY = getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                needScrollWithLyric = false;

                handleDrag(m);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                needScrollWithLyric = true;

                handleDrag(m);
                if (dragHandleListener != null) {
                    dragHandleListener.onDragFinish();
                }
                break;
        }

        return true;
    }

    public final void handleDrag(MotionEvent m) {
        float rawDeltaY = m.getRawY() - startRawY;
        // When the listener reports the center at the scroll top or bottom, the handle stays put
        // and only its current center is reported again.
        boolean isOnBottomOrTop = dragHandleListener != null && dragHandleListener.isOnScrollBottomOrTop(getCenterY());
        if (isOnBottomOrTop) {
            if (dragHandleListener != null) {
                dragHandleListener.onDragTo(getCenterY(), inverted);
            }
            return;
        }

        float deltaY = rawDeltaY;
        // Only travel toward the inner side (upward for an inverted handle, downward otherwise) is
        // passed through adjustDragDelta; travel the other way is used raw.
        if ((inverted && rawDeltaY < 0) || (!inverted && rawDeltaY > 0)) {
            deltaY = lyricClipView.adjustDragDelta(inverted, rawDeltaY);
        }
        float dest = startTranslationY + deltaY;
        // Keeps the whole handle inside the edges; with topEdge 0, bottomEdge 600 and height 50
        // the translation stays within 0 to 550.
        setTranslationY(clamp(dest, topEdge, bottomEdge - getHeight()));

        if (dragHandleListener != null) {
            dragHandleListener.onDragTo(getCenterY(), inverted);
        }
    }

    public void setHandleY(float y) {
        setTranslationY(y);
    }

    public void moveByDelta(float delta) {
        if (needScrollWithLyric) {
            // Subtracting means a list scroll of +20 raises the handle by 20 pixels.
            setTranslationY(getTranslationY() - delta);
        }
    }

    public void animateTranslationTo(float dest) {
        // The end callback clears the working flag that ACTION_DOWN set; a cancelled animation
        // leaves it set.
        animate().translationY(dest).setInterpolator(new DecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                lyricClipView.setClipHandleWorking(false);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        }).setDuration(200);
    }

    public void setNeedScrollWithLyric(boolean needScrollWithLyric) {
        this.needScrollWithLyric = needScrollWithLyric;
    }

    public interface OnDragHandleListener {
        /**
         * The second argument receives the handle's inverted flag.
         */
        void onDragTo(float centerY, boolean isClipBottom);
        void onDragFinish();
        boolean isOnScrollBottomOrTop(float y);
    }
}
