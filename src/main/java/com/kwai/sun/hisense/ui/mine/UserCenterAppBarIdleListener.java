package com.kwai.sun.hisense.ui.mine;

import android.support.design.widget.AppBarLayout;

class UserCenterAppBarIdleListener extends UserCenterAppBarStateChangeListener {
    final MineFragment fragment;

    UserCenterAppBarIdleListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(AppBarLayout layout, State state) {
        // Only IDLE triggers work. Pager page 0 goes to likeWorksFragment and every other page
        // goes to worksFragment.
        if (state == State.IDLE) {
            if (this.fragment.userCenterVp.getCurrentItem() == 0) {
                this.fragment.likeWorksFragment.onAppBarIdle();
            } else {
                this.fragment.worksFragment.onAppBarIdle();
            }
        }

    }
}
