/*
 * Completes an unfollow request for UserFollowPresenter. On success it moves the author's status
 * back to a not-following state and repaints the button, while a failure changes nothing.
 */
package com.kwai.sun.hisense.ui.presenter;

import com.kwai.sun.hisense.ui.callback.FollowResultListener;

class UserUnfollowCallback implements FollowResultListener {
  final UserFollowPresenter presenter;

  UserUnfollowCallback(UserFollowPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(Object o) {
    presenter.markUnfollowed();
    presenter.updateFollowStatus();
  }

  @Override
  public void onFailure(Object o) {

  }
}
