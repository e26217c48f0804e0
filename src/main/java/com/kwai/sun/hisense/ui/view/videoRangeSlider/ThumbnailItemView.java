/*
 * Draws a thumbnail view clipped to a rounded rectangle. A white round rect is drawn into an
 * offscreen layer, then the parent's content is drawn in a second layer composited with SRC_IN, so
 * only pixels inside the rounded shape survive. The clip rectangle is reset on each layout to
 * cover the whole view.
 */
package com.kwai.sun.hisense.ui.view.videoRangeSlider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class ThumbnailItemView extends ThumbnailView {
    private final RectF clipRect = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint fillPaint = new Paint();
    /**
     * Corner radius in dp, converted once to pixels in initMask; for example 2 at density 3
     * becomes 6 px.
     */
    private float cornerRadius = 2f;

    public ThumbnailItemView(Context context, int viewWidth, int actualWidth, int actualHeight) {
        super(context, viewWidth, actualWidth, actualHeight);
        initMask();
    }

    private void initMask() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
        cornerRadius = cornerRadius * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        clipRect.set(0, 0, viewWidth, viewHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(clipRect, fillPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(
                clipRect,
                cornerRadius,
                cornerRadius,
                fillPaint
        );

        // Draw the view's content masked to the rounded rect.
        canvas.saveLayer(clipRect, maskPaint, Canvas.ALL_SAVE_FLAG);

        super.draw(canvas);

        // The two restores pop the mask layer and then the shape layer, compositing the masked
        // content onto the canvas.
        canvas.restore();
        canvas.restore();
    }
}
