/*
 * Sends a tap on the verify-code close view to the activity's clickClose, with ButterKnife's
 * debouncing base class suppressing rapid repeat clicks.
 */
package com.kwai.sun.hisense.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyCodeCloseClickListener extends DebouncingOnClickListener {
  final VerifyCodeActivity_ViewBinding bindingRef;

  final VerifyCodeActivity activity;

  VerifyCodeCloseClickListener(VerifyCodeActivity_ViewBinding bindingRef,
      VerifyCodeActivity activity) {
    super();
    this.bindingRef = bindingRef;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    // The clicked view p0 is ignored; the activity handles closing.
    activity.clickClose();
  }
}
