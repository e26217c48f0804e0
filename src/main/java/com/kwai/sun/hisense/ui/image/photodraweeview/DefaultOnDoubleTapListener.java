/*
 * Handles single and double taps on a zoomable Drawee image by reading the view, display
 * rectangle, scale levels and tap listeners from a shared attacher. A confirmed single tap goes to
 * the photo-tap listener, as fractions of the image size, when it lands inside the displayed
 * image. Otherwise it goes to the view-tap listener with raw view coordinates. A double tap sets
 * the scale to the next level up (minimum, medium, then maximum), but only while mCloseDoubleClick
 * is false; it starts out true.
 */
package com.kwai.sun.hisense.ui.image.photodraweeview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

/**
 * Default on double tap listener
 */
public class DefaultOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {

    /**
     * May be null or be replaced later; while it is null, both tap callbacks return false.
     */
    protected PhotoDraweeViewAttacher mAttacher;
    /**
     * 是否关闭双击放大缩小
     */
    private boolean mCloseDoubleClick = true;

    public DefaultOnDoubleTapListener(PhotoDraweeViewAttacher attacher) {
        setPhotoDraweeViewAttacher(attacher);
    }

    /**
     * Allows to change attacher used by the listener
     *
     * @param newPhotoViewAttacher new attacher
     */
    public void setPhotoDraweeViewAttacher(PhotoDraweeViewAttacher newPhotoViewAttacher) {
        mAttacher = newPhotoViewAttacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
        if (mAttacher == null) {
            return false;
        }
        DraweeView<GenericDraweeHierarchy> imageView = mAttacher.getDraweeView();
        if (null != imageView) {
            if (null != mAttacher.getOnPhotoTapListener()) {
                final RectF displayRect = mAttacher.getDisplayRect();
                if (null != displayRect) {
                    final float x = ev.getX(), y = ev.getY();
                    // Check to see if the user tapped on the photo
                    if (displayRect.contains(x, y)) {
                        // Turns the tap into a fraction of the displayed image: with left 100,
                        // width 400 and x 300, xResult is (300 - 100) / 400 = 0.5.
                        float xResult = (x - displayRect.left) / displayRect.width();
                        float yResult = (y - displayRect.top) / displayRect.height();
                        mAttacher.getOnPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
                        return true;
                    }
                }
            }
            // Reached when there is no photo-tap listener, no display rectangle, or the tap fell
            // outside the image.
            if (null != mAttacher.getOnViewTapListener()) {
                mAttacher.getOnViewTapListener().onViewTap(imageView, ev.getX(), ev.getY());
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if (mAttacher == null || mCloseDoubleClick) {
            return false;
        }
        try {
            float scale = mAttacher.getScale();
            float x = ev.getX();
            float y = ev.getY();
            // With levels 1, 1.75 and 3, a scale of 0.8 goes to 1, 1.2 goes to 1.75, and 1.75 or
            // more goes to 3, so maximum is reapplied once reached.
            if (scale < mAttacher.getMinimumScale()) {
                mAttacher.setScale(mAttacher.getMinimumScale(), x, y, true);
            } else if (scale >= mAttacher.getMinimumScale()
                    && scale < mAttacher.getMediumScale()) {
                mAttacher.setScale(mAttacher.getMediumScale(), x, y, true);
            } else {
                mAttacher.setScale(mAttacher.getMaximumScale(), x, y, true);
            }
        } catch (Exception e) {
            // scaling failures are ignored
        }

        // Reports the double tap as consumed even if setScale threw.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Intermediate double-tap events are not consumed here.
        return false;
    }
}
