/*
 * A vertical drag handle that follows the finger between two edges, reports its centre in the
 * owning clip view's content coordinates while dragging, and moves with lyric scrolling unless
 * paused. ACTION_DOWN records the raw finger Y and the current translation, each move adds the
 * finger's travel to that start and clamps it, and UP or CANCEL applies one last move before
 * signalling the end of the drag. setClipView must be called before any drag, because the centre
 * sent to the listener reads the clip view's scroll offset.
 */
package com.zalmevik.features.produce.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwai.sun.hisense.R;

public class ProduceClipHandle extends RelativeLayout implements View.OnTouchListener {

    public View handle;
    public TextView handleText;
    public ProduceLyricClipView clipView;
    /**
     * Both are captured once per gesture, so every move is measured from the touch-down point
     * rather than summed step by step, and the handle cannot drift.
     */
    public float touchDownY, startTranslationY;
    /**
     * bottomEdge limits the handle's bottom, not its translation: the largest translation allowed
     * is bottomEdge minus the handle's height.
     */
    public int topEdge, bottomEdge;
    public boolean needScrollWithLyric = true;
    public OnDragHandleListener dragListener;

    public ProduceClipHandle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Returns v unchanged when the range is empty (min > max).
    public static float clamp(float v, float min, float max) {
        if (min > max) return v;
        return Math.max(min, Math.min(max, v));
    }

    public final void moveByTouch(MotionEvent event) {
        float y = event.getRawY();
        float diff = y - touchDownY;

        float ty = startTranslationY + diff;
        // With topEdge 10, bottomEdge 500, height 40, a start translation of 100 and a 450 px
        // drag, ty is 550 and is clamped to 460.
        setTranslationY(clamp(ty, topEdge, bottomEdge - getHeight()));

        if (dragListener != null) {
            dragListener.onDragTo(getCenterY());
        }
    }

    public void positionAt(float offset) {
        setTranslationY(offset);
    }

    public void shiftBy(float offset) {
        if (needScrollWithLyric) {
            // Subtracting the scroll delta keeps the handle over the same lyric content as the
            // list scrolls.
            setTranslationY(getTranslationY() - offset);
        }
    }

    public void setEdges(int topEdge, int bottomEdge) {
        this.topEdge = topEdge;
        this.bottomEdge = bottomEdge;
    }

    public void animateTo(float offset) {
        animate().translationY(offset).setInterpolator(new DecelerateInterpolator()).setDuration(200L);
    }

    public int getBottomEdge() {
        return bottomEdge;
    }

    public float getCenterY() {
        // Adding the scroll offset turns the on-screen position into a position in the scrolled
        // content; half the height uses integer division.
        return clipView.scrollOffset + getTranslationY() + getHeight() / 2;
    }

    public int getTopEdge() {
        return topEdge;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handle = findViewById(R.id.handle);
        handleText = (TextView) findViewById(R.id.handle_text);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Following is paused for the whole gesture so list scrolling does not pull the
                // handle away from the finger.
                needScrollWithLyric = false;
                touchDownY = event.getRawY();
                startTranslationY = getTranslationY();
                break;

            case MotionEvent.ACTION_MOVE:
                needScrollWithLyric = false;
                moveByTouch(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                needScrollWithLyric = true;
                moveByTouch(event);
                if (dragListener != null) {
                    dragListener.onDragFinish();
                }
                break;
        }
        // Consuming every action keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    public void setClipView(ProduceLyricClipView view) {
        clipView = view;
    }

    public void setHandlerText(String text) {
        if (handleText != null)
            handleText.setText(text);
    }

    public void setNeedScrollWithLyric(boolean needScrollWithLyric) {
        this.needScrollWithLyric = needScrollWithLyric;
    }

    public interface OnDragHandleListener {

        void onDragTo(float y);

        void onDragFinish();

    }

    public void setOnDragHandleListener(OnDragHandleListener onDragHandleListener) {
        this.dragListener = onDragHandleListener;
    }

}
