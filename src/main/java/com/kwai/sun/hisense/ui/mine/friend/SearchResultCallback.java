/*
 * On success, redraws the search activity's list from the adapter's current data. On failure it
 * leaves the list as it is.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import com.kwai.sun.hisense.ui.callback.FollowResultListener;

class SearchResultCallback implements FollowResultListener {

    final SearchFriendActivity activity;

    SearchResultCallback(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object result) {

    }
}
