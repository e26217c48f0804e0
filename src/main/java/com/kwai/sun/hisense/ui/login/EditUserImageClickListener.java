/*
 * Sends a tap on the bound user-image view to the edit-user-info activity's clickUserImage, with
 * ButterKnife's debouncing base class suppressing rapid repeat clicks.
 */
package com.kwai.sun.hisense.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditUserImageClickListener extends DebouncingOnClickListener {
  final EditUserInfoActivity_ViewBinding bindingRef;

  final EditUserInfoActivity activity;

  EditUserImageClickListener(EditUserInfoActivity_ViewBinding bindingRef,
      EditUserInfoActivity activity) {
    super();
    this.bindingRef = bindingRef;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    // The clicked view p0 is ignored; the activity decides what the tap does.
    activity.clickUserImage();
  }
}
