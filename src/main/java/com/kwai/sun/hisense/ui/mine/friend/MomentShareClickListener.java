/*
 * Forwards a click to the search activity's momentShare. The ButterKnife debouncing base class
 * drops rapid repeat taps, so one share is started per burst of clicks.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MomentShareClickListener extends DebouncingOnClickListener {

    final SearchFriendActivity_ViewBinding binding;
    final SearchFriendActivity activity;

    MomentShareClickListener(SearchFriendActivity_ViewBinding binding, SearchFriendActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.momentShare();
    }
}
