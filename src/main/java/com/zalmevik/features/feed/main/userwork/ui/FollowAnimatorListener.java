/*
 * Ties the follow request to the follow button's animation for a UserFeedFollowPresenter. When the
 * animation starts, the author data read through the presenter's static accessors is sent to
 * ErrorHandler.followUser with the presenter's disposables. The success callback marks the author
 * as followed. When the animation ends, the button is hidden.
 */
package com.zalmevik.features.feed.main.userwork.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import service.ServiceLocator;

import user.ErrorHandler;

public class FollowAnimatorListener extends AnimatorListenerAdapter {

  public final UserFeedFollowPresenter presenter;

  public FollowAnimatorListener(UserFeedFollowPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onAnimationStart(Animator animator) {
    ServiceLocator.INSTANCE.get(ErrorHandler.class).followUser(UserFeedFollowPresenter.getDisposables(presenter),
        UserFeedFollowPresenter.getAuthorInfo(presenter).getId(), result -> markFollowed(result),
        UserFeedFollowPresenter.getAuthorInfo(presenter).llsid,
        UserFeedFollowPresenter.getAuthorInfo(presenter).itemId,
        UserFeedFollowPresenter.getAuthorInfo(presenter).cid,
        UserFeedFollowPresenter.getSourcePage(presenter),
        UserFeedFollowPresenter.getAuthorInfo(presenter).getFollowStatus(), "");
  }

  /**
   * The callback result is ignored; reaching this callback is enough to set the author's follow
   * flag to true.
   */
  private void markFollowed(Object o) {
    UserFeedFollowPresenter.getAuthorInfo(presenter).follow(true);
  }

  @Override public void onAnimationEnd(Animator animator) {
    presenter.mFollowStatus.setVisibility(View.GONE);
  }
}
