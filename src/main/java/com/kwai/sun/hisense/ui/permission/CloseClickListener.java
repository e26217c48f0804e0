/*
 * Forwards a debounced click to the grant-permission activity's clickClose; the stored view
 * binding is kept but not used here.
 */
package com.kwai.sun.hisense.ui.permission;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final GrantPermissionActivity_ViewBinding binding;
  final GrantPermissionActivity activity;

  CloseClickListener(GrantPermissionActivity_ViewBinding binding, GrantPermissionActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so clickClose
   * runs once per accepted tap.
   */
  @Override
  public void doClick(View p) {
    activity.clickClose();
  }
}
