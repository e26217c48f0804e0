/*
 * Completes an unfollow request for MessageFollowPresenter. On success it moves the item's status
 * back to a not-following state and redraws the icon, while a failure changes nothing.
 */
package com.kwai.sun.hisense.ui.presenter;

import com.kwai.sun.hisense.ui.callback.FollowResultListener;

class UnfollowCallback implements FollowResultListener {
  final MessageFollowPresenter presenter;

  UnfollowCallback(MessageFollowPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(Object o) {
    presenter.markUnfollowed();
    presenter.updateFollowIcon();
  }

  @Override
  public void onFailure(Object o) {

  }
}
