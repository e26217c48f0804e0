/*
 * Shows the presenter's favor animation view while an animator runs and hides it when the animator
 * ends, toggling visibility through the presenter's mFavorAnim field.
 */
package com.kwai.sun.hisense.ui.detail.presenter;

import android.animation.Animator;
import android.view.View;

class FavorAnimatorListener implements Animator.AnimatorListener {
    final FavorPresenter presenter;

    FavorAnimatorListener(FavorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        presenter.mFavorAnim.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE rather than GONE keeps the view's layout space after the animation ends.
        presenter.mFavorAnim.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
