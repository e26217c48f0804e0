/*
 * Sizes each grid cell from the adapter's view type at that position, so type-2 items take a whole
 * row.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import androidx.recyclerview.widget.GridLayoutManager;

class DateSelectSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final HandPickedDateSelectAdapter adapter;

  @Override
  public int getSpanSize(int i) {
    int viewType = adapter.getItemViewType(i);
    // view type 2 spans the full row of 3 columns
    if (viewType == 2) {
      return 3;
    } else {
      // Every other view type takes one column, so three such items share a row.
      return 1;
    }
  }

  DateSelectSpanSizeLookup(HandPickedDateSelectAdapter adapter) {
    this.adapter = adapter;
  }
}
