/*
 * Refreshes the search results list once a follow request succeeds; nothing about the item itself
 * is changed here.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import com.kwai.sun.hisense.ui.follow.FollowListener;

class SearchFriendCallback implements FollowListener {
    final SearchFriendActivity activity;
    SearchFriendCallback(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object result) {

    }

    @Override
    public void onSuccess(Object result) {
        activity.adapter.notifyDataSetChanged();
    }
}
