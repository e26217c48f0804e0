/*
 * Completes a follow request for UserFollowPresenter. On success it moves the author's status to
 * its following state and repaints the button, while a failure changes nothing.
 */
package com.kwai.sun.hisense.ui.presenter;

import com.kwai.sun.hisense.ui.callback.FollowResultListener;

class UserFollowCallback implements FollowResultListener {
  final UserFollowPresenter presenter;

  UserFollowCallback(UserFollowPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(Object o) {
    presenter.markFollowed();
    presenter.updateFollowStatus();
  }

  @Override
  public void onFailure(Object o) {

  }
}
