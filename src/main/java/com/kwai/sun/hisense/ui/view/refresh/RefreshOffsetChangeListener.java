/*
 * A single-method callback that takes one float named currentDragPercent.
 */
package com.kwai.sun.hisense.ui.view.refresh;

public interface RefreshOffsetChangeListener {
  void onOffsetChanged(float currentDragPercent);
}
