package com.kwai.sun.hisense.ui.feed.handpicked;

import com.kwai.sun.hisense.ui.feed.model.SelectedInfo;

/**
 * Single-callback listener that carries only the chosen date.
 */
public interface DateSelectedListener {
  void onDateSelected(SelectedInfo info);
}
