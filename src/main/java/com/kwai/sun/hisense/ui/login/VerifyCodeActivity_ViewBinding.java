/*
 * Binds the VerifyCodeActivity layout to its fields and wires two click handlers. The clicked
 * views are kept so that unbind can detach their listeners. The constructor throws if a required
 * view is missing or has the wrong type. unbind nulls the target fields and the listeners, and can
 * run only once.
 */
package com.kwai.sun.hisense.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.login.view.VerifyCodeEditText;
import com.kwai.sun.hisense.ui.view.CountDownTextView;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  private View resendView;

  private View closeView;

  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEt'", VerifyCodeEditText.class);
    view = Utils.findRequiredView(source, R.id.verify_code_resend_tv, "field 'verifyCodeResendTv' and method 'clickResend'");
    target.verifyCodeResendTv = Utils.castView(view, R.id.verify_code_resend_tv, "field 'verifyCodeResendTv'", CountDownTextView.class);
    resendView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so one tap
    // triggers a single clickResend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickResend();
      }
    });
    // This id comes from the com.kwai.hisense R class, not the app's own. Only a method is bound,
    // so no field on target is set.
    view = Utils.findRequiredView(source, com.kwai.hisense.R.id.close_iv, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyCodeEt = null;
    target.verifyCodeResendTv = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // handlers.
    resendView.setOnClickListener(null);
    resendView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
