/*
 * Listener for an unfollow request made from UserFollowPresenter; a success marks the presenter
 * unfollowed and then refreshes its follow display.
 */
package com.kwai.sun.hisense.ui.presenter;

import com.kwai.sun.hisense.ui.follow.FollowListener;

class UserUnfollowedCallback implements FollowListener {
    final UserFollowPresenter presenter;

    UserUnfollowedCallback(UserFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // The state is changed first, so the refresh that follows sees it.
        presenter.markUnfollowed();
        presenter.updateFollowStatus();
    }

    @Override
    public void onFailure(Object error) {

    }
}
