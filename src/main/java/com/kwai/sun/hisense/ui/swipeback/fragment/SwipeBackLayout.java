/*
 * Forwards touch input to a ViewDragHelper while swiping is enabled and, during a drag, paints an
 * edge shadow and a dimming scrim beside mainView; drawChild reads the shadowAlpha that
 * computeScroll last derived from scrollOffset.
 */
package com.kwai.sun.hisense.ui.swipeback.fragment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ae;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private boolean swipeEnabled;    //边界拖动监听器是否可用
    private int edgeFlags;
    private float scrollOffset;    //界面偏移百分比
    private float shadowAlpha;    //阴影透明度
    private View mainView;
    private ViewDragHelper dragHelper;

    //左阴影
    private Drawable leftShadow;
    //右阴影
    private Drawable rightShadow;
    private Rect hitRect;

    /**
     * 边界拖动设置可划出档次
     */
    public enum EdgeLevel {
        /**
         * MIN's ordinal is 1, the bit that the drawing code tests in edgeFlags for the left side;
         * the right side is used only when that bit is clear.
         */
        MAX, MIN, MED
    }

    protected SwipeBackLayout() {
        super(null);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        final boolean isMainView = child == mainView;
        boolean drawChild = super.drawChild(canvas, child, drawingTime);
        // Only mainView gets the effects, only while shadowAlpha is positive and dragHelper.a()
        // differs from STATE_IDLE; they are painted after the child itself.
        if (isMainView && shadowAlpha > 0 && dragHelper.a() != ViewDragHelper.STATE_IDLE) {
            drawShadow(canvas, child);
            drawScrim(canvas, child);
        }
        return drawChild;
    }

    /**
     * 绘制边缘阴影
     */
    private void drawShadow(Canvas canvas, View child) {
        final Rect rect = hitRect;
        child.getHitRect(rect);
        if ((edgeFlags & EdgeLevel.MIN.ordinal()) != 0) {
            // The left shadow sits one intrinsic width outside the child's left edge; shadowAlpha
            // 0.75 gives alpha (int)(255 * 0.75) = 191.
            leftShadow.setBounds(rect.left - leftShadow.getIntrinsicWidth(),
                    rect.top,
                    rect.left,
                    rect.bottom);
            leftShadow.setAlpha((int) (0xff * shadowAlpha));
            leftShadow.draw(canvas);
        } else if ((edgeFlags & ViewDragHelper.EDGE_RIGHT) != 0) {
            rightShadow.setBounds(rect.right,
                    rect.top,
                    rect.right + rightShadow.getIntrinsicWidth(),
                    rect.bottom);
            rightShadow.setAlpha((int) (0xff * shadowAlpha));
            rightShadow.draw(canvas);
        }
    }

    /**
     * 绘制背景阴影
     */
    private void drawScrim(Canvas canvas, View child) {
        // For shadowAlpha 0.75, (int)(153 * 0.75) = 114 is shifted into the top byte, giving black
        // at alpha 114; the clip limits it to the strip beside the child that the drag has
        // uncovered.
        final int alpha = (int) (0x99 * shadowAlpha);
        final int color = alpha << 24;
        if ((edgeFlags & EdgeLevel.MIN.ordinal()) != 0) {
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
        } else if ((edgeFlags & ViewDragHelper.EDGE_RIGHT) != 0) {
            canvas.clipRect(child.getRight(), 0, getRight(), getHeight());
        }
        canvas.drawColor(color);
    }

    @Override
    public void computeScroll() {
        // An offset of 0.25 gives shadowAlpha 0.75, so the effects fade as the offset grows.
        shadowAlpha = 1.0F - scrollOffset;
        if (shadowAlpha >= 0 && dragHelper.continueSettling(true)) {
            ae.d(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled ? dragHelper.shouldInterceptTouchEvent(ev) : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeEnabled) {
            dragHelper.processTouchEvent(event);
            // Returning true claims the gesture so later move and up events also reach the drag
            // helper.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
