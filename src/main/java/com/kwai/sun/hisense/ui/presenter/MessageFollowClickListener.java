/*
 * Debounced click handler that MessageFollowPresenter_ViewBinding attaches to the follow icon.
 * Each click it accepts calls the presenter's follow(), which starts the login check and the
 * follow toggle.
 */
package com.kwai.sun.hisense.ui.presenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageFollowClickListener extends DebouncingOnClickListener {
  final MessageFollowPresenter_ViewBinding binding;

  final MessageFollowPresenter presenter;

  MessageFollowClickListener(MessageFollowPresenter_ViewBinding binding,
      MessageFollowPresenter presenter) {
    this.binding = binding;
    this.presenter = presenter;
  }

  @Override
  public void doClick(View view) {
    this.presenter.follow();
  }
}
