/*
 * On a successful follow, marks the feed author as followed and redraws the presenter's follow
 * view; failure is ignored.
 */
package com.kwai.sun.hisense.ui.detail.presenter;

import com.kwai.sun.hisense.ui.callback.FollowResultListener;

class FollowCallback implements FollowResultListener {
    final FollowPresenter presenter;

    FollowCallback(FollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object object) {
        // Status 1 is written before the view update so that the update reads the new value.
        presenter.feedInfo.getAuthorInfo().setFollowStatus(1);
        presenter.updateFollowView();
    }

    @Override
    public void onFailure(Object object) {

    }
}
