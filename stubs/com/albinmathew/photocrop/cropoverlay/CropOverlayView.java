/*
 * Stand-in for the PhotoCrop library's crop overlay (com.albinmathew.photocrop), which no registry here
 * serves: only the members the app calls, written from its callers.
 */
package com.albinmathew.photocrop.cropoverlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.albinmathew.photocrop.cropoverlay.edge.Edge;

/**
 * A fixed crop window centred in the view, as wide as the view less marginSide on each side and
 * rectRatio (height over width) as tall; outside it the picture is dimmed. Crop mode 2 also outlines
 * an inner window of centerRectRatio. On each layout the window's sides are written to {@link Edge}.
 */
public class CropOverlayView extends View {
    private int marginSide;
    private float rectRatio = 1f;
    private int cropMode = 1;
    private float centerRectRatio = 1f;
    private boolean drawCircle;
    private final RectF window = new RectF();
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marginSide = (int) (20 * context.getResources().getDisplayMetrics().density);
        dimPaint.setColor(Color.argb(0x99, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateWindow();
    }

    private void updateWindow() {
        float width = Math.max(0, getWidth() - 2f * marginSide);
        float height = width * rectRatio;
        if (height > getHeight()) {
            height = getHeight();
            width = rectRatio == 0 ? 0 : height / rectRatio;
        }
        float left = (getWidth() - width) / 2f;
        float top = (getHeight() - height) / 2f;
        window.set(left, top, left + width, top + height);
        Edge.LEFT.setCoordinate(window.left);
        Edge.TOP.setCoordinate(window.top);
        Edge.RIGHT.setCoordinate(window.right);
        Edge.BOTTOM.setCoordinate(window.bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (drawCircle) {
            path.addOval(window, Path.Direction.CCW);
        } else {
            path.addRect(window, Path.Direction.CCW);
        }
        canvas.drawPath(path, dimPaint);
        if (drawCircle) {
            canvas.drawOval(window, borderPaint);
        } else {
            canvas.drawRect(window, borderPaint);
        }
        if (cropMode == 2) {
            float innerHeight = window.width() * centerRectRatio;
            float top = window.centerY() - innerHeight / 2f;
            canvas.drawRect(window.left, top, window.right, top + innerHeight, borderPaint);
        }
    }

    public void setMarginSide(int marginSide) {
        this.marginSide = marginSide;
        requestLayout();
    }

    public void setRectRatio(float rectRatio) {
        this.rectRatio = rectRatio;
        requestLayout();
    }

    public void setCropMode(int cropMode) {
        this.cropMode = cropMode;
        invalidate();
    }

    public void setCenterRectRatio(float centerRectRatio) {
        this.centerRectRatio = centerRectRatio;
        invalidate();
    }

    public void setDrawCircle(boolean drawCircle) {
        this.drawCircle = drawCircle;
        invalidate();
    }

    /** The crop window in view pixels. */
    public Rect getImageBounds() {
        return new Rect((int) window.left, (int) window.top, (int) window.right, (int) window.bottom);
    }
}
