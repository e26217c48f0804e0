/*
 * Forwards a tap on the import icon to RecordActivity.clickImport; the ButterKnife debouncing base
 * class drops rapid repeated taps before doClick is reached.
 */
package com.kwai.sun.hisense.ui.record;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecordActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final RecordActivity_ViewBinding binding;
  final RecordActivity activity;

  RecordActivity_ViewBinding$2(RecordActivity_ViewBinding binding,
      RecordActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickImport();
  }
}
