package com.kwai.sun.hisense.ui.view.seekBar;

/**
 * Callbacks a SeekBarTypeHorizontal forwards while its progress changes or while it is being
 * dragged. It is the bar's own listener with the drag callbacks taking only the bar.
 */
public interface HorizontalSeekBarListener extends SeekBarTypeHorizontal.OnSeekBarChangeListener {
  void onProgressChanged(SeekBarTypeHorizontal sysNativeVerticalSeekBar, int progress,
      boolean fromUser);

  void onStartTrackingTouch(SeekBarTypeHorizontal seekBar);

  void onStopTrackingTouch(SeekBarTypeHorizontal seekBar);

  @Override
  default void onStartTrackingTouch(SeekBarTypeHorizontal seekBar, int progress, float progressFloat, boolean fromUser) {
    onStartTrackingTouch(seekBar);
  }

  @Override
  default void onStopTrackingTouch(SeekBarTypeHorizontal seekBar, int progress, float progressFloat, boolean fromUser) {
    onStopTrackingTouch(seekBar);
  }
}
