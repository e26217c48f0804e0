/*
 * Shows the search activity's cancel text as soon as an animation starts, so it stays visible for
 * the whole animation instead of appearing after it.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowCancelListener extends AnimatorListenerAdapter {

    final SearchFriendActivity activity;

    ShowCancelListener(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.cancelTv.setVisibility(View.VISIBLE);
    }
}
