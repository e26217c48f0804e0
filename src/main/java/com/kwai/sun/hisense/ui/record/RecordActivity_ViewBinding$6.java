/*
 * Forwards a tap on the music icon to RecordActivity.clickMusic; the music label has a separate
 * listener calling the same method, and repeated taps are debounced.
 */
package com.kwai.sun.hisense.ui.record;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecordActivity_ViewBinding$6 extends DebouncingOnClickListener {
  final RecordActivity_ViewBinding binding;
  final RecordActivity activity;

  RecordActivity_ViewBinding$6(RecordActivity_ViewBinding binding,
      RecordActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickMusic();
  }
}
