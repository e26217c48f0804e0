/*
 * Listener for a follow request made from UserFollowPresenter; a success marks the presenter
 * followed and then refreshes its follow display.
 */
package com.kwai.sun.hisense.ui.presenter;

import com.kwai.sun.hisense.ui.follow.FollowListener;

class UserFollowedCallback implements FollowListener {
    final UserFollowPresenter presenter;

    UserFollowedCallback(UserFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // The state is changed first, so the refresh that follows sees it.
        presenter.markFollowed();
        presenter.updateFollowStatus();
    }

    @Override
    public void onFailure(Object error) {

    }
}
