/*
 * Forwards a tap on the bound fans-count view to UserCenterActivity.clickFansCount, with rapid
 * repeat taps debounced.
 */
package com.kwai.sun.hisense.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCenterFansCountClickListener extends DebouncingOnClickListener {
    final UserCenterActivity_ViewBinding binding;
    final UserCenterActivity activity;

    UserCenterFansCountClickListener(UserCenterActivity_ViewBinding binding, UserCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Only reached for the first tap of a burst; later taps are dropped until clicks are
     * re-enabled.
     */
    @Override
    public void doClick(View view) {
        this.activity.clickFansCount();
    }
}
