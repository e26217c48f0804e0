/*
 * Notifies the list fragment on MineFragment's current pager page whenever the app bar settles
 * into its idle state.
 */
package com.kwai.sun.hisense.ui.mine;

import com.google.android.material.appbar.AppBarLayout;

class UserCenterAppBarIdleListener extends UserCenterAppBarStateChangeListener {
    final MineFragment fragment;

    UserCenterAppBarIdleListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(AppBarLayout layout, UserCenterAppBarStateChangeListener$State state) {
        if (state == UserCenterAppBarStateChangeListener$State.IDLE) {
            // Page 0 is the liked-works list; every other page index goes to the works list, so a
            // third page would also reach worksFragment.
            if (this.fragment.userCenterVp.getCurrentItem() == 0) {
                this.fragment.likeWorksFragment.onAppBarIdle();
            } else {
                this.fragment.worksFragment.onAppBarIdle();
            }
        }

    }
}
