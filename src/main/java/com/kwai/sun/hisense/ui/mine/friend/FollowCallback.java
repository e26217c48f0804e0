/*
 * Result handler for a follow request on one author. On success it marks that author as followed
 * in the friend activity and redraws the list. On failure it does nothing.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import com.kwai.sun.hisense.ui.callback.FollowResultListener;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;

class FollowCallback implements FollowResultListener {

    final FriendActivity activity;
    final AuthorInfo info;

    FollowCallback(FriendActivity activity, AuthorInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onSuccess(Object result) {
        activity.follow(this.info);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object result) {

    }
}
