/*
 * Completes a follow request for MessageFollowPresenter. On success it moves the item's status to
 * its following state and redraws the icon, while a failure changes nothing.
 */
package com.kwai.sun.hisense.ui.presenter;

import com.kwai.sun.hisense.ui.callback.FollowResultListener;

class FollowCallback implements FollowResultListener {
  final MessageFollowPresenter presenter;

  FollowCallback(MessageFollowPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(Object o) {
    presenter.markFollowed();
    presenter.updateFollowIcon();
  }

  @Override
  public void onFailure(Object o) {

  }
}
