/*
 * Sends a debounced click on to FeedFragment.clickHandPicked.
 */
package com.kwai.sun.hisense.ui.feed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HandPickedClickListener extends DebouncingOnClickListener {
  final FeedFragment_ViewBinding binding;

  final FeedFragment fragment;

  HandPickedClickListener(
      FeedFragment_ViewBinding binding, FeedFragment target) {
    this.binding = binding;
    fragment = target;
  }

  /**
   * The ButterKnife base class filters rapid repeat clicks before calling this; the view and the
   * binding go unused.
   */
  @Override
  public void doClick(View p0) {
    fragment.clickHandPicked();
  }
}
