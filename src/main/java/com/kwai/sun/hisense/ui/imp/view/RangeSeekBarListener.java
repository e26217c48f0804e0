/*
 * Callbacks from ImportMusicRangeSeekBar: start when a thumb is grabbed, range updates during and
 * after drags, and stop on release.
 */
package com.kwai.sun.hisense.ui.imp.view;

public interface RangeSeekBarListener {

  void onStartTrackingTouch(ImportMusicRangeSeekBar rangeSeekBar);

  void onRangeChanged(ImportMusicRangeSeekBar rangeSeekBar, float lowProgress, float highProgress);

  void onStopTrackingTouch(ImportMusicRangeSeekBar rangeSeekBar);
}
