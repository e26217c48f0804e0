/*
 * Debounced click handler that forwards a tap to the activity's clickHandPickedLeft method; the
 * clicked view argument is ignored, and rapid repeated taps are collapsed into one.
 */
package com.kwai.sun.hisense.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HandPickedLeftClickListener extends DebouncingOnClickListener {
  final UserCenterActivity_ViewBinding binding;

  final UserCenterActivity target;

  HandPickedLeftClickListener(UserCenterActivity_ViewBinding binding,
      UserCenterActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.clickHandPickedLeft();
  }
}
