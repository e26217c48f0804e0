/*
 * Listens for the end of a HorizontalDivideEquallyLayout animation, then clears the layout's
 * animating flag and lays it out again.
 */
package com.kwai.sun.hisense.util.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DivideEqualLayoutAnimListener extends AnimatorListenerAdapter {
    final HorizontalDivideEquallyLayout layout;

    DivideEqualLayoutAnimListener(HorizontalDivideEquallyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The flag is cleared before relayout so the relayout runs with the layout no longer
        // flagged as animating.
        layout.animating = false;     // mark end of animation
        layout.relayout();
    }
}
