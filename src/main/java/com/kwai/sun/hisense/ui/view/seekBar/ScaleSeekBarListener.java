package com.kwai.sun.hisense.ui.view.seekBar;

/**
 * Callback when seekbar with scale value changes
 */
public interface ScaleSeekBarListener {

  /**
   * progress is the raw SeekBar progress, not the scaled value shown in the label.
   */
  void onProgressChanged(SeekBarWithScale seekBar, int progress, boolean fromUser);

  void onStartTrackingTouch(SeekBarWithScale seekBar);

  void onStopTrackingTouch(SeekBarWithScale seekBar);
}
