/*
 * Debounced click handler that forwards a tap to the activity's clickFollow method, so rapid
 * repeated taps on the bound view are collapsed into one.
 */
package com.kwai.sun.hisense.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FollowClickListener extends DebouncingOnClickListener {
  final UserCenterActivity_ViewBinding binding;

  final UserCenterActivity target;

  FollowClickListener(UserCenterActivity_ViewBinding binding, UserCenterActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.clickFollow();
  }
}
