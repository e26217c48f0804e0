package com.kwai.sun.hisense.ui.image.photodraweeview;

/**
 * Callbacks for drag, fling and scale gestures.
 */
public interface OnScaleDragGestureListener {

    /**
     * Callback for when the Drawable is being dragged
     *
     * @param dx the change in the X co-ordinate of the touch point
     * @param dy the change in the Y co-ordinate of the touch point
     */
    void onDrag(float dx, float dy);

    /**
     * Callback for when the user has performed a 'fling' gesture.
     *
     * @param startX co-ordinate where the 'fling' touch started
     * @param startY co-ordinate where the 'fling' touch started
     * @param velocityX the velocity (X axis) of the fling
     * @param velocityY the velocity (Y axis) of the fling
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * Callback for when the user is scaling the Drawable.
     *
     * @param scaleFactor current scale factor.
     * @param focusX focal point X position.
     * @param focusY focal point Y position.
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * Callback for when the scale gesture has ended.
     */
    void onScaleEnd();
}
