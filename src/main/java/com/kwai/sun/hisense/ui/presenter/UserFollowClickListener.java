/*
 * Debounced click handler that UserFollowPresenter_ViewBinding attaches to the follow text button.
 * Each click it accepts calls the presenter's follow().
 */
package com.kwai.sun.hisense.ui.presenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserFollowClickListener extends DebouncingOnClickListener {
  final UserFollowPresenter_ViewBinding binding;

  final UserFollowPresenter presenter;

  UserFollowClickListener(UserFollowPresenter_ViewBinding binding,
      UserFollowPresenter presenter) {
    this.binding = binding;
    this.presenter = presenter;
  }

  @Override
  public void doClick(View view) {
    this.presenter.follow();
  }
}
