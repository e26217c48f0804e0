/*
 * On a successful unfollow, sets the feed author's follow status to 0 and then calls the
 * presenter's refreshFollowStatus; failure is ignored.
 */
package com.kwai.sun.hisense.ui.detail.presenter;

import com.kwai.sun.hisense.ui.callback.FollowResultListener;

class UnfollowCallback implements FollowResultListener {
    final FollowPresenter presenter;

    UnfollowCallback(FollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object object) {
        presenter.feedInfo.getAuthorInfo().setFollowStatus(0);
        presenter.refreshFollowStatus();
    }

    @Override
    public void onFailure(Object object) {

    }
}
