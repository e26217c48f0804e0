/*
 * Forwards a tap on the bound view to UserCenterActivity.clickSearch, with rapid repeat taps
 * debounced.
 */
package com.kwai.sun.hisense.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCenterSearchClickListener extends DebouncingOnClickListener {
    final UserCenterActivity_ViewBinding binding;
    final UserCenterActivity activity;

    UserCenterSearchClickListener(UserCenterActivity_ViewBinding binding, UserCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The base class skips taps that arrive before it re-enables clicks on the main thread.
     */
    @Override
    public void doClick(View view) {
        this.activity.clickSearch();
    }
}
