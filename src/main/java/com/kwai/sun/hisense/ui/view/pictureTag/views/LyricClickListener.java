/*
 * Forwards taps on the lyric line of a TagImageView to that view's click callback.
 */
package com.kwai.sun.hisense.ui.view.pictureTag.views;

import android.view.View;

class LyricClickListener implements View.OnClickListener {

  final TagImageView view;

  LyricClickListener(TagImageView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    // Taps are dropped when no callback has been set.
    if (view.listener != null) {
      view.listener.onClickLyric();
    }
  }
}
