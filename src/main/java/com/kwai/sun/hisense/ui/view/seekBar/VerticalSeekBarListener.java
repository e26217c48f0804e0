package com.kwai.sun.hisense.ui.view.seekBar;

/**
 * The position argument is the bar's own position field, passed with every progress change.
 */
public interface VerticalSeekBarListener {
  void onProgressChanged(SeekBarTypeVertical sysNativeVerticalSeekBar, int progress, boolean fromUser,
      int position);
}
