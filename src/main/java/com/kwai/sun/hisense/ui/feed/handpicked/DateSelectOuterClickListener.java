/*
 * Forwards a debounced click to the activity's clickOuter; the butterknife base class drops repeat
 * clicks that arrive in quick succession before doClick runs.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DateSelectOuterClickListener extends DebouncingOnClickListener {
  final HandPickedDateSelectActivity_ViewBinding binding;
  final HandPickedDateSelectActivity activity;

  @Override
  public void doClick(View view) {
    activity.clickOuter();
  }

  /**
   * Only stores both references, so the activity must already exist when the listener is created.
   */
  DateSelectOuterClickListener(HandPickedDateSelectActivity_ViewBinding binding, HandPickedDateSelectActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }
}
