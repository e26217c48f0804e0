/*
 * Ties the follow request to the follow animation of a UserFeedFollowPresenter. The request starts
 * when the animation starts, a successful reply marks the author as followed, and the button is
 * hidden when the animation ends. Each callback reads the presenter's public fields at the time it
 * runs.
 */
package com.kwai.sun.hisense.ui.mine.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.kwai.sun.hisense.ui.common.FollowHelper;

public class FollowAnimatorListener extends AnimatorListenerAdapter {
  private final UserFeedFollowPresenter presenter;

  public FollowAnimatorListener(UserFeedFollowPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    // Passes the author's current follow status and an empty final argument, along with the
    // presenter's disposables.
    FollowHelper.followUser(presenter.disposables,
        presenter.authorInfo.getId(), this::onFollowed,
        presenter.authorInfo.llsid, presenter.authorInfo.itemId, presenter.authorInfo.cid,
        presenter.source, presenter.authorInfo.getFollowStatus(), "");
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Hides the button when the animation ends, whether or not the follow request has replied.
    presenter.mFollowStatus.setVisibility(View.GONE);
  }

  private void onFollowed(Object value) {
    presenter.authorInfo.follow(true);
  }
}
