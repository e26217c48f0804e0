/*
 * Hides the search activity's cancel text at the start of an animation, not at its end. GONE also
 * frees its layout space while the animation runs.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideCancelListener extends AnimatorListenerAdapter {

    final SearchFriendActivity activity;

    HideCancelListener(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.cancelTv.setVisibility(View.GONE);
    }
}
