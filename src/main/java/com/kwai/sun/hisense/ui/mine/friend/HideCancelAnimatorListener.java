/*
 * Hides the search screen's cancel text as soon as an attached animation starts, rather than when
 * it ends.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideCancelAnimatorListener extends AnimatorListenerAdapter {
    final SearchFriendActivity activity;
    HideCancelAnimatorListener(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // GONE also frees the view's layout space.
        activity.cancelTv.setVisibility(View.GONE);
    }
}
