/*
 * Makes the search screen's cancel text visible when an attached animation starts, so it is shown
 * while the animation plays.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowCancelAnimatorListener extends AnimatorListenerAdapter {
    final SearchFriendActivity activity;
    ShowCancelAnimatorListener(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.cancelTv.setVisibility(View.VISIBLE);
    }
}
