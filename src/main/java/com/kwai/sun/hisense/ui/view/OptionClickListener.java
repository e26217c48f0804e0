/*
 * Handles clicks for one option index of a BubblePopOptionMenu. The menu's listener is read at
 * click time, so one set later still gets the index, and with no listener the click does nothing.
 */
package com.kwai.sun.hisense.ui.view;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
  final BubblePopOptionMenu owner;
  final int index;

  OptionClickListener(BubblePopOptionMenu owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override public void onClick(View v) {
    if (this.owner.listener != null) {
      this.owner.listener.onOptionSelected(index);
    }
  }
}
