/*
 * Forwards a debounced click to the grant-permission activity's clickOnTouch, holding the view
 * binding and the activity it was built with.
 */
package com.kwai.sun.hisense.ui.permission;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OneTouchClickListener extends DebouncingOnClickListener {
  final GrantPermissionActivity_ViewBinding binding;
  final GrantPermissionActivity activity;

  OneTouchClickListener(GrantPermissionActivity_ViewBinding binding, GrantPermissionActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Repeat taps filtered by DebouncingOnClickListener never reach doClick, so clickOnTouch runs
   * once per accepted tap.
   */
  @Override
  public void doClick(View p) {
    activity.clickOnTouch();
  }
}
