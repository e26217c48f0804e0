/*
 * Callback for taps on the lyric title and on the lyric line of a TagImageView.
 */
package com.kwai.sun.hisense.ui.view.pictureTag.views;

public interface TagClickCallback {

  void onClickTitle();

  void onClickLyric();
}
