/*
 * Forwards a click to the search activity's clickCancel. The ButterKnife debouncing base class
 * drops repeat taps that arrive before it re-enables clicks, so doClick runs once per burst.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {

    final SearchFriendActivity_ViewBinding binding;
    final SearchFriendActivity activity;

    CancelClickListener(SearchFriendActivity_ViewBinding binding, SearchFriendActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Any cancel behaviour lives in the activity. This class only adapts the click to that
        // call.
        activity.clickCancel();
    }
}
