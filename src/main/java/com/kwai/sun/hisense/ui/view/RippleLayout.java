/*
 * Clips this LinearLayout to a circle whose radius scales with a progress fraction. setStartPoint
 * stores the circle centre, setProgress stores the fraction and schedules a redraw, and draw calls
 * updatePath to rebuild the circular Path before clipping to it.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.kwai.sun.hisense.util.util.DisplayUtils;

public class RippleLayout extends LinearLayout {

    public int width;
    public int height;
    public int centerX;
    public int centerY;
    public int cornerRadius;
    public Path path;

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleLayout(Context context) {
        super(context);
        init();
    }

    public float progress = 1;

    public float lastProgress;

    public int startX, startY;

    /**
     * Rebuilds the clip only when progress or the view size changed, so size and start point are
     * re-read only then.
     */
    public final void updatePath() {
        if (progress == lastProgress && width == getWidth() && height == getHeight()) {
            return;
        }
        lastProgress = progress;
        width = getWidth();
        height = getHeight();
        setCenter(startX, startY);
        // The diagonal is truncated to an int before scaling, e.g. a 300x400 view gives 500, so
        // progress 0.5 yields radius 250 and progress 1 reaches the far corner from any point
        // inside the view.
        cornerRadius = (int) ((int) Math.hypot(width, height) * progress);
        // Reset is needed because addCircle appends; without it old circles would stay in the
        // clip.
        path.reset();
        path.addCircle(centerX, centerY, cornerRadius, Path.Direction.CW);
    }

    public final void init() {
        if (getBackground() == null) {
            setBackgroundColor(Color.TRANSPARENT);
        }
        path = new Path();
        // With a single circle, even-odd filling still clips to the circle's interior.
        path.setFillType(Path.FillType.EVEN_ODD);
        setCornerRadius(DisplayUtils.dpToPx(4));
    }

    public void setStartPoint(int x, int y) {
        startX = x;
        startY = y;
    }

    public void setCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring around the clip keeps the circle from limiting whatever the parent
        // draws after this view.
        int canvasSaveLevel = canvas.save();
        updatePath();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(canvasSaveLevel);
    }

    public void setCornerRadius(int r) {
        cornerRadius = r;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // postInvalidate may be called from any thread; the resulting draw sees the new progress,
        // differing from lastProgress, so the path is rebuilt.
        postInvalidate();
    }
}
