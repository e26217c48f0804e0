/*
 * Forwards a debounced click on the bound resend view to VerifyCodeActivity.clickResend, ignoring
 * the clicked view.
 */
package com.kwai.sun.hisense.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResendClickListener extends DebouncingOnClickListener {
  final VerifyCodeActivity_ViewBinding binding;

  final VerifyCodeActivity activity;

  ResendClickListener(VerifyCodeActivity_ViewBinding binding, VerifyCodeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.clickResend();
  }
}
