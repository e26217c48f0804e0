/*
 * Passes a click to the fragment's clickMoreMusic; the DebouncingOnClickListener base ignores
 * further clicks until the current one has been handled.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreMusicClickListener extends DebouncingOnClickListener {
  final HandPickedFragment_ViewBinding binding;
  final HandPickedFragment fragment;

  MoreMusicClickListener(HandPickedFragment_ViewBinding binding, HandPickedFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.clickMoreMusic();
  }
}
