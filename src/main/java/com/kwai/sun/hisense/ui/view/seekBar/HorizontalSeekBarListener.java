package com.kwai.sun.hisense.ui.view.seekBar;

/**
 * Callbacks a SeekBarTypeHorizontal forwards while its progress changes or while it is being
 * dragged.
 */
public interface HorizontalSeekBarListener {
  void onProgressChanged(SeekBarTypeHorizontal sysNativeVerticalSeekBar, int progress,
      boolean fromUser);

  void onStartTrackingTouch(SeekBarTypeHorizontal seekBar);

  void onStopTrackingTouch(SeekBarTypeHorizontal seekBar);
}
