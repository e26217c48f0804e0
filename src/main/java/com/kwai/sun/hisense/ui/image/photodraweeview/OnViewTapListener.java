package com.kwai.sun.hisense.ui.image.photodraweeview;

import android.view.View;

/**
 * DefaultOnDoubleTapListener falls back to this when a tap is not reported as a photo tap.
 * Coordinates are in view pixels, not fractions.
 */
public interface OnViewTapListener {
    /**
     * A callback to receive where the user taps on a View.
     *
     * @param view - View the user tapped.
     * @param x    - where the user tapped from the left of the View.
     * @param y    - where the user tapped from the top of the View.
     */
    void onViewTap(View view, float x, float y);
}
