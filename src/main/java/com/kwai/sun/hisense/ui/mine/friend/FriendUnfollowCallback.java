/*
 * Completes an unfollow request for one friend entry by handing the item back to its activity on
 * success.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import com.kwai.sun.hisense.ui.follow.FollowListener;
import com.kwai.sun.hisense.ui.mine.model.FriendItem;

class FriendUnfollowCallback implements FollowListener {
    final FriendActivity activity;
    final FriendItem item;
    FriendUnfollowCallback(FriendActivity activity, FriendItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onFailure(Object reason) {
    }

    @Override
    public void onSuccess(Object result) {
        activity.markUnfollowing(item);
        // Comes after markUnfollowing so the full-list rebind sees the updated item.
        activity.adapter.notifyDataSetChanged();
    }
}
