/*
 * Wraps a caller's listener for an unfollow request. On success it resets the item's status to 0,
 * which toggleFollow treats as not followed, and then reports the user id; on failure it only
 * reports the id.
 */
package com.kwai.sun.hisense.ui.follow;

import com.kwai.sun.hisense.ui.mine.model.FriendItem;

final class UnfollowCallback implements FollowListener {

    final FriendItem item;
    final FollowListener listener;

    UnfollowCallback(FriendItem item, FollowListener listener) {
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        item.setFollowStatus(0);
        if(listener != null){
            listener.onSuccess(item.getUserId());
        }
    }

    @Override
    public void onFailure(Object throwable) {
        if(listener != null){
            listener.onFailure(item.getUserId());
        }
    }

}
