/*
 * Wraps a caller's listener for a follow request. On success it marks the item as followed (status
 * 1) before reporting the item's user id; on failure it only reports the id.
 */
package com.kwai.sun.hisense.ui.follow;

import com.kwai.sun.hisense.ui.mine.model.FriendItem;

final class FollowCallback implements FollowListener {

    final FriendItem item;
    final FollowListener listener;

    FollowCallback(FriendItem item, FollowListener listener) {
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        item.setFollowStatus(1);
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
