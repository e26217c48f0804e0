/*
 * Callback with two hooks: removing child fragments and receiving a SelectedInfo.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import com.zalmevik.features.feed.main.feed.model.SelectedInfo;

public interface DateSelectListener {
  void removeChildFragments();

  void onDateSelected(SelectedInfo info);
}
