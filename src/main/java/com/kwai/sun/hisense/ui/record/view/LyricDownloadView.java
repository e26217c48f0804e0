/*
 * Draws a pill-shaped background under a text view's text, filled according to a download state.
 * When idle the pill is filled in pendingColor; when failed or complete it is filled in
 * completeColor. While downloading, a left part sized by setProgress is drawn in completeColor and
 * the rest in pendingColor. setState resets progress on entering the downloading state and
 * rebuilds the paths, onSizeChanged fits the pill to the view, and onDraw paints the shape before
 * the superclass draws the text on top.
 */
package com.kwai.sun.hisense.ui.record.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class LyricDownloadView extends AppCompatTextView {

    public enum State {
        IDLE, // 正常状态
        DOWNLOADING, // 下载状态
        FAILED, // 下载失败状态
        COMPLETE // 下载完成状态
    }

    /**
     * Null until setState is first called; until then onDraw draws only the text.
     */
    public State state;
    public Paint paint;

    public RectF bounds;

    // 已下载填充色
    public int completeColor;

    // 未下载填充色
    public int pendingColor;

    // 圆角
    public int cornerRadius;

    // 进度
    public RectF progressRect;
    /**
     * Fraction of the width that is filled; setProgress multiplies it by the view width.
     */
    public float progress;
    /**
     * Shape drawn in completeColor: the whole pill, or while downloading the pill cut to
     * progressRect.
     */
    public Path fillPath;
    /**
     * Shape drawn in pendingColor: the whole pill when idle, or the pill minus progressRect while
     * downloading.
     */
    public Path emptyPath;
    public Path progressPath;

    public LyricDownloadView(Context context) {
        super(context);
        completeColor = Color.parseColor("#611CDC");
        pendingColor = Color.WHITE;
        bounds = new RectF();
        progressRect = new RectF();
        fillPath = new Path();
        emptyPath = new Path();
        progressPath = new Path();
        initPaint();
    }

    public LyricDownloadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        completeColor = Color.parseColor("#611CDC");
        pendingColor = Color.WHITE;
        bounds = new RectF();
        progressRect = new RectF();
        fillPath = new Path();
        emptyPath = new Path();
        progressPath = new Path();
        initPaint();
    }

    public LyricDownloadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        completeColor = Color.parseColor("#611CDC");
        pendingColor = Color.WHITE;
        bounds = new RectF();
        progressRect = new RectF();
        fillPath = new Path();
        emptyPath = new Path();
        progressPath = new Path();
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public State getState() {
        return state;
    }

    public void setPendingColor(int pendingColor) {
        this.pendingColor = pendingColor;
    }

    public void setCompleteColor(int completeColor) {
        this.completeColor = completeColor;
    }

    public void setState(State state) {
        // Setting the same state again does nothing, so repeated calls do not reset the download
        // progress.
        if (this.state != state) {
            this.state = state;
            onStateChanged();
            invalidate();
        }
    }

    public final void onStateChanged() {
        if (state == State.DOWNLOADING) {
            // Entering the downloading state empties the progress shape, so nothing is filled
            // until setProgress is called.
            progress = 0;
            progressPath.reset();
        }
        updatePaths();
    }

    public final void updatePaths() {
        if (state == State.IDLE) {
            emptyPath.reset();
            emptyPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            fillPath.reset();
        } else if (state == State.FAILED) {
            emptyPath.reset();
            fillPath.reset();
            fillPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        } else if (state == State.COMPLETE) {
            emptyPath.reset();
            fillPath.reset();
            fillPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        } else if (state == State.DOWNLOADING) {
            progress = 0;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (state == State.IDLE) {
            drawIdle(canvas);
        } else if (state == State.FAILED) {
            drawFailed(canvas);
        } else if (state == State.COMPLETE) {
            drawComplete(canvas);
        } else if (state == State.DOWNLOADING) {
            drawDownloading(canvas);
        }
        // Background shape first, then the superclass draws the text over it.
        super.onDraw(canvas);
    }

    public final void drawIdle(Canvas canvas) {
        paint.setColor(pendingColor);
        canvas.drawPath(emptyPath, paint);
    }

    public final void drawFailed(Canvas canvas) {
        paint.setColor(completeColor);
        canvas.drawPath(fillPath, paint);
    }

    public final void drawComplete(Canvas canvas) {
        paint.setColor(completeColor);
        canvas.drawPath(fillPath, paint);
    }

    /**
     * Rebuilds both shapes on every frame from bounds and progressPath, so a progress change only
     * needs an invalidate.
     */
    public final void drawDownloading(Canvas canvas) {
        // 填满部分
        fillPath.reset();
        fillPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        fillPath.op(progressPath, Path.Op.INTERSECT);

        // 画进度部分
        drawComplete(canvas);

        // 未填满部分
        emptyPath.reset();
        emptyPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        emptyPath.op(progressPath, Path.Op.DIFFERENCE);

        // 画未填满部分
        drawIdle(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            bounds.right = w;
            bounds.bottom = h;
            // Using half the height as the corner radius rounds both ends into semicircles; bounds
            // keeps left and top at 0, so the pill covers the whole view.
            cornerRadius = h / 2;
            progressRect.bottom = h;
            // Rebuilds the full-pill paths for the new size.
            updatePaths();
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        progressPath.reset();
        // progressRect runs from the left edge to width times progress: with width 200 and
        // progress 0.25 its right edge is 50. Its corners are square; intersecting it with the
        // pill in drawDownloading rounds the left end.
        progressRect.right = getWidth() * progress;
        progressPath.addRoundRect(progressRect, 0, 0, Path.Direction.CW);
        invalidate();
    }
}
