/*
 * When the layout's animation ends, this clears the layout's attached flag and then lays its
 * children out again in that order.
 */
package com.kwai.sun.hisense.util.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HorizontalDivideAnimatorListener extends AnimatorListenerAdapter {
    final HorizontalDivideEquallyLayout layout;

    HorizontalDivideAnimatorListener(HorizontalDivideEquallyLayout layout) {
        this.layout = layout;
    }

    public void onAnimationEnd(Animator animation) {
        this.layout.attached = false;
        this.layout.layoutChildren();
    }
}
