/*
 * Turns touch gestures into a transform for a picture drawn fit-centre. The host passes each touch
 * to onTouchEvent, which feeds a pinch detector and a drag-and-tap detector. Pinches go through
 * scaleBy, which clamps the scale between minScale and MAX_SCALE, and drags post a translation;
 * both then call keepBoundsCovered and redraw. getDrawMatrix hands out the single shared matrix,
 * and setImageSize and reset rebuild it. reset reads the bounds provider and autoSetMinScale, so
 * set them before setImageSize; the view must also already have a size, or minScale stays 1.
 */
package com.selnovel.image.photodraweeview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.kwai.sun.hisense.ui.image.photodraweeview.OnViewTapListener;

/**
 * Pinch-zoom and drag for a picture shown fit-centre in a view. The picture's displayed rectangle is
 * the fitted rectangle mapped through a matrix that the gestures change. With a BoundsProvider the
 * picture is kept covering those bounds, and with autoSetMinScale the smallest scale is the one that
 * just covers them.
 */
public class ZoomController {

    /** The area the picture must keep covering, in view pixels. */
    public interface BoundsProvider {
        RectF getBounds();
    }

    /**
     * This is relative to the fitted rectangle: a scale of 5 shows the picture five times its
     * fit-centre size.
     */
    public static final float MAX_SCALE = 5f;

    private final View view;
    /**
     * Maps the base rectangle to the displayed one; getDrawMatrix returns this same object, so
     * later gestures change what callers already hold.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;
    private int imageWidth;
    private int imageHeight;
    private BoundsProvider boundsProvider;
    private boolean autoSetMinScale;
    /**
     * This is the lower clamp in scaleBy; it is 1 unless reset computed a covering scale.
     */
    private float minScale = 1f;
    private OnViewTapListener tapListener;

    public ZoomController(View view) {
        this.view = view;
        scaleDetector = new ScaleGestureDetector(view.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        dragDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture, so the detector goes on to deliver scroll and
                // tap callbacks for it.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onViewTap(view, e.getX(), e.getY());
                }
                return tapListener != null;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning is skipped during a pinch, so two-finger movement only scales about its
                // focus.
                if (!scaleDetector.isInProgress()) {
                    // The distances are the previous position minus the current one, so negating
                    // them moves the picture with the finger.
                    matrix.postTranslate(-distanceX, -distanceY);
                    keepBoundsCovered();
                    view.invalidate();
                }
                return true;
            }
        });
    }

    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        reset();
    }

    public void setBoundsProvider(BoundsProvider provider) {
        boundsProvider = provider;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    public void setAutoSetMinScale(boolean auto) {
        autoSetMinScale = auto;
    }

    public Matrix getDrawMatrix() {
        return matrix;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and true keeps the event stream coming to this view.
        scaleDetector.onTouchEvent(event);
        dragDetector.onTouchEvent(event);
        return true;
    }

    /** The picture fitted in the view, before any zoom; null until its size is known. */
    public RectF getBaseRect() {
        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return null;
        }
        // For example, a 1000x500 content area and a 2000x2000 image give fit 0.25, a 500x500
        // rectangle, and left = padding + 250.
        float fit = Math.min(viewWidth * 1f / imageWidth, viewHeight * 1f / imageHeight);
        float width = imageWidth * fit;
        float height = imageHeight * fit;
        float left = view.getPaddingLeft() + (viewWidth - width) / 2f;
        float top = view.getPaddingTop() + (viewHeight - height) / 2f;
        return new RectF(left, top, left + width, top + height);
    }

    /** Where the picture is shown now, in view pixels; null until its size is known. */
    public RectF getDisplayRect() {
        RectF rect = getBaseRect();
        if (rect != null) {
            // mapRect rewrites the freshly built rectangle in place, so the matrix is applied
            // exactly once.
            matrix.mapRect(rect);
        }
        return rect;
    }

    /** Back to the smallest scale, centred on the bounds (or the view). */
    public void reset() {
        matrix.reset();
        RectF base = getBaseRect();
        minScale = 1f;
        if (base != null && boundsProvider != null && autoSetMinScale) {
            RectF bounds = boundsProvider.getBounds();
            if (bounds.width() > 0 && bounds.height() > 0) {
                // For example, a 500x500 base with 800x400 bounds gives max(1.6, 0.8) = 1.6, and
                // an 800x800 picture covers both sides.
                minScale = Math.max(bounds.width() / base.width(), bounds.height() / base.height());
                matrix.postScale(minScale, minScale, base.centerX(), base.centerY());
                // Scaling about the base centre keeps that centre fixed, so this shift moves it
                // onto the bounds centre.
                matrix.postTranslate(bounds.centerX() - base.centerX(), bounds.centerY() - base.centerY());
            }
        }
        view.invalidate();
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only the x scale is read, because every scale posted here is uniform.
        return values[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        // For example, a current scale of 4 and a factor of 1.5 gives 6, which is clamped to 5, so
        // the applied factor is 1.25.
        float target = Math.max(minScale, Math.min(MAX_SCALE, currentScale() * factor));
        float applied = target / currentScale();
        matrix.postScale(applied, applied, focusX, focusY);
        keepBoundsCovered();
        view.invalidate();
    }

    private void keepBoundsCovered() {
        RectF shown = getDisplayRect();
        if (shown == null || boundsProvider == null) {
            return;
        }
        RectF bounds = boundsProvider.getBounds();
        float dx = 0;
        float dy = 0;
        // A picture at least as wide as the bounds gets an edge pulled back to close a gap; for
        // example, bounds 0..800 with the shown left at 50 give dx = -50. A narrower picture is
        // centred instead.
        if (shown.width() >= bounds.width()) {
            if (shown.left > bounds.left) {
                dx = bounds.left - shown.left;
            } else if (shown.right < bounds.right) {
                dx = bounds.right - shown.right;
            }
        } else {
            dx = bounds.centerX() - shown.centerX();
        }
        if (shown.height() >= bounds.height()) {
            if (shown.top > bounds.top) {
                dy = bounds.top - shown.top;
            } else if (shown.bottom < bounds.bottom) {
                dy = bounds.bottom - shown.bottom;
            }
        } else {
            dy = bounds.centerY() - shown.centerY();
        }
        // Both axes are corrected with one translation, after the gesture's own change.
        matrix.postTranslate(dx, dy);
    }
}
