/*
 * Single-method callback that receives a SelectedInfo through onDateSelected.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import com.zalmevik.features.feed.main.feed.model.SelectedInfo;

public interface DateSelectedListener {
  void onDateSelected(SelectedInfo info);
}
