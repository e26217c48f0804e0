/*
 * Forwards a tap on the bound avatar view to UserCenterActivity.clickUserImage, with rapid repeat
 * taps debounced.
 */
package com.kwai.sun.hisense.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCenterUserImageClickListener extends DebouncingOnClickListener {
    final UserCenterActivity_ViewBinding binding;
    final UserCenterActivity activity;

    UserCenterUserImageClickListener(UserCenterActivity_ViewBinding binding, UserCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Only reached for the first tap of a burst; later taps are dropped until clicks are
     * re-enabled.
     */
    @Override
    public void doClick(View view) {
        this.activity.clickUserImage();
    }
}
