package com.kwai.sun.hisense.ui.view.seekBar;

/**
 * The position argument is the bar's own position field, passed with every progress change. It is
 * the bar's own listener for progress alone.
 */
public interface VerticalSeekBarListener extends SeekBarTypeVertical.OnSeekBarChangeListener {
  void onProgressChanged(SeekBarTypeVertical sysNativeVerticalSeekBar, int progress, boolean fromUser,
      int position);

  @Override
  default void onStopTrackingTouch(SeekBarTypeVertical seekBar) {
  }

  @Override
  default void onStartTrackingTouch(SeekBarTypeVertical seekBar) {
  }
}
