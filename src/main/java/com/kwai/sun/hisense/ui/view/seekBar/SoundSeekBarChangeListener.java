/*
 * Swaps the inner SeekBar's thumb to the owner's pressed drawable when a drag starts and back to
 * its normal drawable when the drag ends; progress changes are ignored.
 */
package com.kwai.sun.hisense.ui.view.seekBar;

import android.widget.SeekBar;

class SoundSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

  final SoundSeekBar owner;

  SoundSeekBarChangeListener(SoundSeekBar owner) {
    this.owner = owner;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    //进度变化
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    //开始拖动时改变Thumb样式
    seekBar.setThumb(owner.thumbPressedDrawable);
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    //停止拖动时改变Thumb样式
    seekBar.setThumb(owner.thumbDrawable);
  }
}
