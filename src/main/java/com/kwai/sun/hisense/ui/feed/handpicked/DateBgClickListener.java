/*
 * Forwards a click to the fragment's clickDateBg, after Butter Knife's DebouncingOnClickListener
 * base has dropped repeat clicks that arrive in quick succession.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DateBgClickListener extends DebouncingOnClickListener {
  final HandPickedFragment_ViewBinding binding;
  final HandPickedFragment fragment;

  DateBgClickListener(HandPickedFragment_ViewBinding binding, HandPickedFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.clickDateBg();
  }
}
