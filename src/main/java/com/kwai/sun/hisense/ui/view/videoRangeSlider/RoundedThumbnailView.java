package com.kwai.sun.hisense.ui.view.videoRangeSlider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Thumbnail item drawn through a rounded-rectangle mask.
 */
public class RoundedThumbnailView extends ThumbnailItemView {

    private final RectF bounds = new RectF();
    private final Paint contentPaint = new Paint();
    private final Paint maskPaint = new Paint();

    /**
     * Given in dp and converted to pixels once in initPaints.
     */
    private float cornerRadius = 2;

    public RoundedThumbnailView(Context context, int width, int thumbnailWidth, int thumbnailHeight) {
        super(context,width,thumbnailWidth,thumbnailHeight);
        initPaints();
    }

    private void initPaints() {
        contentPaint.setAntiAlias(true);
        // SRC_IN keeps content only where the mask layer has already been drawn.
        contentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.WHITE);

        // Scales the field in place, so this must run only once per instance.
        cornerRadius = cornerRadius * getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        // When drawing the content of the view, we'll mask it with saveLayer
        int layerflags = Canvas.ALL_SAVE_FLAG;
        // First layer holds the white rounded rectangle that acts as the mask.
        int saveCount = canvas.saveLayer(bounds, maskPaint, layerflags);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, maskPaint);
        // Second layer composites with SRC_IN onto the mask when it is restored.
        canvas.saveLayer(bounds, contentPaint, layerflags);
        super.draw(canvas); // Draws the children, with the mask applied
        // This pops the content layer, which applies the mask to the drawn children, then the mask layer.
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final int width = getWidth();
        final int height = getHeight();
        // The mask follows the laid-out size; until the first layout, bounds is empty.
        bounds.set(0, 0, width, height);
    }
}
