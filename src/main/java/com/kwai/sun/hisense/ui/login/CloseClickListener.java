/*
 * Forwards a debounced click on the bound close view to VerifyCodeActivity.clickClose, ignoring
 * the clicked view.
 */
package com.kwai.sun.hisense.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final VerifyCodeActivity_ViewBinding binding;

  final VerifyCodeActivity activity;

  CloseClickListener(VerifyCodeActivity_ViewBinding binding, VerifyCodeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.clickClose();
  }
}
