/*
 * Animator callback that hides the fragment's cancel text the moment the animation starts; 8 is
 * the value of View.GONE, so the view also leaves the layout.
 */
package com.kwai.sun.hisense.ui.imp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideCancelAnimatorListener
        extends AnimatorListenerAdapter {
    final ImportNetMusicFragment fragment;

    HideCancelAnimatorListener(ImportNetMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.mCancelTv.setVisibility(8);
    }
}
