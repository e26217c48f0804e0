/*
 * Undoes the hand-picked swap once an animation ends: the info panel becomes visible and the
 * hand-picked video panel invisible.
 */
package com.kwai.sun.hisense.ui.mine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowInfoAnimatorListener extends AnimatorListenerAdapter {
    final MineFragment fragment;

    ShowInfoAnimatorListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Switching only at the end leaves the hand-picked panel on screen for the whole animation.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        this.fragment.handpickedVideoCl.setVisibility(4);
        this.fragment.infoCl.setVisibility(0);
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }
}
