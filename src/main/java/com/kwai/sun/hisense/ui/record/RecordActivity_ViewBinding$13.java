/*
 * Forwards a tap on the open bokeh label to RecordActivity.clickOpenBokeh; the matching close
 * label uses a separate listener, and the base class debounces repeated taps.
 */
package com.kwai.sun.hisense.ui.record;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecordActivity_ViewBinding$13 extends DebouncingOnClickListener {
  final RecordActivity_ViewBinding binding;
  final RecordActivity activity;

  RecordActivity_ViewBinding$13(RecordActivity_ViewBinding binding,
      RecordActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickOpenBokeh();
  }
}
