/*
 * A handle view that the user drags vertically by changing its translationY within the bounds set
 * by setEdges. Each drag step reports the handle's centre to an OnDragHandleListener. A touch down
 * records the raw pointer y and the current translation. Each move, and the final up or cancel,
 * sets the translation to that start plus the pointer delta, clamped, and reports the centre in
 * the clip view's content coordinates. When no drag is in progress, scrollHandleBy shifts the
 * handle against the content scroll. Most methods first let PatchProxy supply a replacement
 * result.
 */
package com.zalmevik.features.produce.workshop.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

public class ProduceClipHandle extends RelativeLayout implements View.OnTouchListener {
    public View handleView;
    public TextView handleText;

    /**
     * Translation bounds for the handle's top: it may range from topEdge to bottomEdge minus the
     * view height.
     */
    public int topEdge, bottomEdge;
    public float touchStartY;
    public float startTranslationY;
    /**
     * Cleared on down and move and set again on up or cancel, so scrollHandleBy takes effect only
     * between drags.
     */
    public boolean needScrollWithLyric = true;
    public OnDragHandleListener dragHandleListener;
    /**
     * This must be set before any drag or getCenterY call, because getCenterY reads its
     * scrollOffset.
     */
    public ProduceLyricClipView clipView;

    public interface OnDragHandleListener {
        void onDragTo(float centerY);

        void onDragFinish();
    }

    public ProduceClipHandle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.applyVoid(null, this, ProduceClipHandle.class, "1")) {
            return;
        }
        super.onFinishInflate();
        handleView = findViewById(R.id.handle);
        handleText = (TextView) findViewById(R.id.handle_text);

        setOnTouchListener(this);
    }


    public void setHandlerText(String text) {
        if (PatchProxy.applyVoidOneRefs(text, this, ProduceClipHandle.class, "2")) {
            return;
        }
        if (handleText != null) {
            handleText.setText(text);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Object result = PatchProxy.applyTwoRefs(v, event, this, ProduceClipHandle.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is recorded so that moves are relative to it; without it, the
                // first move would jump.
                needScrollWithLyric = false;
                touchStartY = event.getRawY();
                startTranslationY = getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                needScrollWithLyric = false;
                moveHandle(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                needScrollWithLyric = true;
                // The final position is applied before onDragFinish, so the listener receives the
                // last onDragTo first.
                moveHandle(event);

                if (dragHandleListener != null) {
                    dragHandleListener.onDragFinish();
                }
                break;
        }
        // Consuming every event, including the down, keeps the later move and up events coming to
        // this view.
        return true;
    }

    public final void moveHandle(MotionEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, ProduceClipHandle.class, "4")) {
            return;
        }
        // For example, a start translation of 100 and a pointer moving from 500 to 530 gives 130.
        // With edges 0 and 400 and a height of 60, the result is clamped to the range 0..340.
        float tys = event.getRawY() - touchStartY + startTranslationY;
        setTranslationY(clamp(tys, topEdge, bottomEdge - getHeight()));
        if (dragHandleListener != null) {
            dragHandleListener.onDragTo(getCenterY());
        }
    }

    public float getCenterY() {
        Object result = PatchProxy.apply(null, this, ProduceClipHandle.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        // For example, a scroll offset of 200, a translation of 130 and a height of 60 give 360.
        // The height is halved with integer division, so an odd height rounds down.
        return clipView.scrollOffset + getTranslationY() + getHeight() / 2;
    }

    public void scrollHandleBy(float offset) {
        if (PatchProxy.isSupport(ProduceClipHandle.class)
                && PatchProxy.applyVoidOneRefs(offset, this, ProduceClipHandle.class, "6")) {
            return;
        }
        // Content scrolled by offset moves the handle up by the same amount. No clamping is
        // applied here.
        if (needScrollWithLyric) {
            setTranslationY(getTranslationY() - offset);
        }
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

    public void setHandlePosition(float y) {
        if (PatchProxy.isSupport(ProduceClipHandle.class)
                && PatchProxy.applyVoidOneRefs(y, this, ProduceClipHandle.class, "7")) {
            return;
        }
        setTranslationY(y);
    }

    public void animateTo(float y) {
        if (PatchProxy.isSupport(ProduceClipHandle.class)
                && PatchProxy.applyVoidOneRefs(y, this, ProduceClipHandle.class, "8")) {
            return;
        }
        // Animates the handle to y over 200 ms with deceleration, without clamping and without
        // calling the listener.
        animate()
                .translationY(y)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(200);
    }

    public static float clamp(float x, float mi, float ma) {
        if (PatchProxy.isSupport(ProduceClipHandle.class)) {
            Object result = PatchProxy.applyThreeRefs(x, mi, ma, null, ProduceClipHandle.class, "9");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
        }
        // If the range is inverted, for example when the view is taller than the span between the
        // edges, x is returned unchanged.
        if (mi > ma) {
            return x;
        }
        return Math.max(mi, Math.min(ma, x));
    }


    public void setOnDragHandleListener(OnDragHandleListener dragHandleListener) {
        this.dragHandleListener = dragHandleListener;
    }

    public void setClipView(ProduceLyricClipView produceLyricClipView) {
        this.clipView = produceLyricClipView;
    }

    public void setNeedScrollWithLyric(boolean needScrollWithLyric) {
        this.needScrollWithLyric = needScrollWithLyric;
    }
}
