package com.kwai.sun.hisense.ui.image.photodraweeview;

import android.view.View;

/**
 * DefaultOnDoubleTapListener calls this only for taps inside the display rect, so x and y fall
 * within [0, 1).
 */
public interface OnPhotoTapListener {
    /**
     * A callback to receive where the user taps on a photo.
     *
     * @param view the View the photo is hosted in.
     * @param x    where the user tapped from the left of the Drawable, as a fraction of the
     *             Drawable width.
     * @param y    where the user tapped from the top of the Drawable, as a fraction of the
     *             Drawable height.
     */
    void onPhotoTap(View view, float x, float y);
}
