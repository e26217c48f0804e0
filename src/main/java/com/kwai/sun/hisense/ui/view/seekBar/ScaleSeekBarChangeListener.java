/*
 * Relays a SeekBarWithScale's inner SeekBar events to the scale's scaleListener, passing the
 * SeekBarWithScale in place of the inner bar. On each progress change it also writes a scaled
 * value into the scale's text view and slides that view sideways to follow the thumb.
 */
package com.kwai.sun.hisense.ui.view.seekBar;

import android.util.Log;
import android.widget.SeekBar;

import net.lucode.hackware.magicindicator.buildins.b_2;

/**
 * OnSeekBarChangeListener for SeekBarWithScale, must only used in SeekBarWithScale
 */
class ScaleSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

  final SeekBarWithScale scale;
  float maxProgress;
  float sidePadding;

  ScaleSeekBarChangeListener(SeekBarWithScale scale) {
    this.scale = scale;
    maxProgress = Math.abs(this.scale.mSeekBar.getMax());
    sidePadding = b_2.a(this.scale.getContext(), 7.0);
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (scale.scaleListener != null) {
      scale.scaleListener.onProgressChanged(scale, progress, fromUser);
    }

    // Maps progress onto the range 0 to scale.value; e.g. progress 50, value 10 and getMax() 100
    // give 5.0.
    double text = progress * scale.value / scale.getMax();

    b_2.a(scale.mTextView, text);

    float width = scale.mTextView.getWidth();

    // average different between two scale
    float average = (seekBar.getWidth() - 2 * sidePadding) / maxProgress;
    float line = b_2.a(scale.getContext(), 10.0);
    // The label's x is the bar's left edge plus progress steps of average, pulled back by line. A
    // result of 0 or less leaves the label where it was.
    float tempWidth = seekBar.getLeft() + progress * average - line;
    if (tempWidth > 0) {
      scale.mTextView.setX(tempWidth);
    }

    Log.w(scale.TAG,
        "onProgressChanged"
            + " text=" + text + " average=" + average + " progress=" + progress);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    if (scale.scaleListener != null) {
      scale.scaleListener.onStartTrackingTouch(scale);
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    if (scale.scaleListener != null) {
      scale.scaleListener.onStopTrackingTouch(scale);
    }
  }
}
