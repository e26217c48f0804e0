/*
 * Forwards only progress changes from an inner SeekBar to the SeekBarTypeVertical's listener,
 * passing the target bar in place of the inner one and adding its position field; drag start and
 * stop are dropped.
 */
package com.kwai.sun.hisense.ui.view.seekBar;

import android.widget.SeekBar;

class VerticalSeekBarChangeAdapter implements SeekBar.OnSeekBarChangeListener {

  final SeekBarTypeVertical target;

  VerticalSeekBarChangeAdapter(SeekBarTypeVertical target) {
    this.target = target;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (target.listener != null) {
      target.listener.onProgressChanged(target, progress, fromUser, target.position);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
