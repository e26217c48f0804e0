/*
 * FrameLayout that fills its parent, hosts a single LyricItemView sized to its content, and draws
 * that child through a replaceable Matrix. setMatrix swaps the matrix and schedules a redraw, and
 * dispatchDraw applies the matrix to the canvas before drawing the children. Moving, scaling or
 * rotating the lyric is therefore done by changing the matrix, not the child's layout. setText
 * passes the text on to the hosted item.
 */
package com.kwai.sun.hisense.ui.new_editor.effect.view_sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kwai.robust.PatchProxy;

public class LyricZoomContainerView extends FrameLayout {

    public LyricItemView lyricItemView;

    public LyricZoomContainerView(Context context) {
        this(context, null, 0);
    }

    public LyricZoomContainerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public LyricZoomContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLyricItemView();
        // The view sets its own MATCH_PARENT params, so it covers its parent even when it is added
        // without explicit params.
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /**
     * Creates the item with its one-argument constructor, which puts it in edit mode. The item is
     * added with WRAP_CONTENT, so it measures to its text.
     */
    public final void initLyricItemView() {
        if (PatchProxy.applyVoid(null, LyricZoomContainerView.this, LyricZoomContainerView.class,
                "2")) {
            return;
        }
        lyricItemView = new LyricItemView(getContext());
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(lyricItemView, layoutParams);
    }


    public Rect bounds = new Rect();
    public PointF startPoint = new PointF();
    public PointF downPoint = new PointF();
    public PointF lastPoint = new PointF();
    public PointF movePoint = new PointF();
    public boolean inGesture = false;

    public Matrix transformMatrix = new Matrix();


    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, LyricZoomContainerView.this, LyricZoomContainerView.class,
                "4")) {
            return;
        }
        // With a null matrix the children are not drawn at all. The save and restore pair keeps
        // the concatenated matrix from affecting anything drawn after these children.
        if (transformMatrix != null) {
            canvas.save();
            canvas.concat(transformMatrix);
            super.dispatchDraw(canvas);
            canvas.restore();
            new StringBuilder().append("onDraw~~~~").append(transformMatrix.toString());
        }
    }


    public LyricItemView getLyricItemView() {
        return lyricItemView;
    }

    @Override
    public Matrix getMatrix() {
        return transformMatrix;
    }

    public void setMatrix(Matrix matrix) {
        if (PatchProxy.applyVoidOneRefs(matrix, LyricZoomContainerView.this, LyricZoomContainerView.class,
                "3")) {
            return;
        }
        // The reference is stored, not copied, and postInvalidate can be called from any thread.
        this.transformMatrix = matrix;
        postInvalidate();
    }

    public void setText(String text) {
        if (PatchProxy.applyVoidOneRefs(text, LyricZoomContainerView.this, LyricZoomContainerView.class,
                "1")) {
            return;
        }
        if (lyricItemView != null) {
            lyricItemView.setText(text);
        }
    }
}
