/*
 * When an animation starts, shows MineFragment's hand-picked video panel and hides its info panel.
 */
package com.kwai.sun.hisense.ui.mine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowHandpickedAnimatorListener extends AnimatorListenerAdapter {
    final MineFragment fragment;

    ShowHandpickedAnimatorListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The info panel goes INVISIBLE, not GONE, so it keeps its layout space while hidden.
     */
    @Override
    public void onAnimationStart(Animator animator) {
        this.fragment.handpickedVideoCl.setVisibility(0);
        this.fragment.infoCl.setVisibility(4);
    }
}
