/*
 * Sends a debounced click on to FeedFragment.clickDiscovery.
 */
package com.kwai.sun.hisense.ui.feed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiscoveryClickListener extends DebouncingOnClickListener {
  final FeedFragment_ViewBinding binding;

  final FeedFragment fragment;

  DiscoveryClickListener(
      FeedFragment_ViewBinding binding, FeedFragment target) {
    this.binding = binding;
    fragment = target;
  }

  /**
   * The ButterKnife base class filters rapid repeat clicks before calling this; the view and the
   * stored binding go unused.
   */
  @Override
  public void doClick(View p0) {
    fragment.clickDiscovery();
  }
}
