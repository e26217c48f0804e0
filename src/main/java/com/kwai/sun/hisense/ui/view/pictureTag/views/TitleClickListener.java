/*
 * Handles taps on a TagImageView's lyric title: with no lyrics loaded it opens the lyrics
 * activity, otherwise it forwards the tap to the view's callback.
 */
package com.kwai.sun.hisense.ui.view.pictureTag.views;

import android.app.Activity;
import android.view.View;

import com.kwai.sun.hisense.ui.editor.lyrics.LyricsActivity;
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsManager;

class TitleClickListener implements View.OnClickListener {

  final TagImageView view;

  TitleClickListener(TagImageView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    if (!LyricsManager.getInstance().hasLyric()) {
      // The view's context must be an Activity, or this cast throws.
      LyricsActivity.startActivity((Activity) view.getContext());
    } else {
      if (view.listener != null) {
        view.listener.onClickTitle();
      }
    }
  }
}
