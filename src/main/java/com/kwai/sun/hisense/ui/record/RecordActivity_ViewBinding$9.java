/*
 * Forwards a tap on the aspect ratio container to RecordActivity.clickAspectRatio; the icon and
 * label inside that container have no listener of their own, and taps are debounced.
 */
package com.kwai.sun.hisense.ui.record;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecordActivity_ViewBinding$9 extends DebouncingOnClickListener {
  final RecordActivity_ViewBinding binding;
  final RecordActivity activity;

  RecordActivity_ViewBinding$9(RecordActivity_ViewBinding binding,
      RecordActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickAspectRatio();
  }
}
