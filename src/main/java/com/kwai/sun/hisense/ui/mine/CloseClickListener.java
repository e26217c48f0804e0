/*
 * Debounced click handler that forwards a tap to the activity's clickClose method, so rapid
 * repeated taps on the bound view are collapsed into one.
 */
package com.kwai.sun.hisense.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final UserCenterActivity_ViewBinding binding;

  final UserCenterActivity target;

  CloseClickListener(UserCenterActivity_ViewBinding binding, UserCenterActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.clickClose();
  }
}
