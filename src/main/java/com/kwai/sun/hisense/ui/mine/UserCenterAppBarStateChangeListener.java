/*
 * Turns raw AppBarLayout offset updates into three coarse states and calls onStateChanged only
 * when the state actually changes, so subclasses see one event per transition rather than one per
 * scrolled pixel.
 */
package com.kwai.sun.hisense.ui.mine;

import com.google.android.material.appbar.AppBarLayout;

public abstract class UserCenterAppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
  /**
   * Starts as IDLE, so a first offset partway up raises no callback; only reaching fully open or
   * fully closed does.
   */
  private UserCenterAppBarStateChangeListener$State state = UserCenterAppBarStateChangeListener$State.IDLE;

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    if (offset == 0) {
      if (state != UserCenterAppBarStateChangeListener$State.EXPANDED) {
        onStateChanged(appBarLayout, UserCenterAppBarStateChangeListener$State.EXPANDED);
      }
      state = UserCenterAppBarStateChangeListener$State.EXPANDED;
    } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
      if (state != UserCenterAppBarStateChangeListener$State.COLLAPSED) {
        onStateChanged(appBarLayout, UserCenterAppBarStateChangeListener$State.COLLAPSED);
      }
      state = UserCenterAppBarStateChangeListener$State.COLLAPSED;
    } else {
      if (state != UserCenterAppBarStateChangeListener$State.IDLE) {
        onStateChanged(appBarLayout, UserCenterAppBarStateChangeListener$State.IDLE);
      }
      state = UserCenterAppBarStateChangeListener$State.IDLE;
    }
  }

  /**
   * 回调方法，用来监听当前AppBarLayout的状态
   * @param appBarLayout
   * @param state 当前的状态，{EXPANDED，COLLAPSED，IDLE}中的一个
   */
  public abstract void onStateChanged(AppBarLayout appBarLayout, UserCenterAppBarStateChangeListener$State state);
}
