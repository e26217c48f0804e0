/*
 * Forwards a tap on the close beautify label to RecordActivity.clickCloseBeautify, the counterpart
 * of the open beautify listener; the base class debounces repeated taps.
 */
package com.kwai.sun.hisense.ui.record;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecordActivity_ViewBinding$16 extends DebouncingOnClickListener {
  final RecordActivity_ViewBinding binding;
  final RecordActivity activity;

  RecordActivity_ViewBinding$16(RecordActivity_ViewBinding binding,
      RecordActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickCloseBeautify();
  }
}
