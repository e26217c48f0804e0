/*
 * Forwards the app bar's settle into the IDLE state to whichever list fragment the activity's
 * pager is currently showing.
 */
package com.kwai.sun.hisense.ui.mine;

import com.google.android.material.appbar.AppBarLayout;

class AppBarIdleRefreshListener extends UserCenterAppBarStateChangeListener {
  final UserCenterActivity activity;

  AppBarIdleRefreshListener(UserCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStateChanged(AppBarLayout appBarLayout, UserCenterAppBarStateChangeListener$State state) {
    if (state == UserCenterAppBarStateChangeListener$State.IDLE) {
      // Page 0 maps to likeWorksFragment; every other page index goes to worksFragment.
      if (activity.userCenterVp.getCurrentItem() == 0) {
        activity.likeWorksFragment.onAppBarIdle();
      } else {
        activity.worksFragment.onAppBarIdle();
      }
    }
  }
}
