/*
 * Frame layout that holds the audio_play_view layout, inflated straight into itself; it adds no
 * behaviour.
 */
package com.kwai.sun.hisense.ui.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.kwai.hisense.R;

public class AudioPlayView extends FrameLayout {

  public AudioPlayView(Context context) {
    // Both shorter constructors chain here, so every creation path inflates the layout once.
    this(context, null);
  }

  public AudioPlayView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AudioPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.audio_play_view, this);
  }
}
