/*
 * Shows video playback progress with a progress bar and a view that appears while playback is
 * paused. The player pushes position, buffer and play state in through the public methods, and
 * detailed progress is also passed on to an optional listener.
 */
package com.kwai.sun.hisense.util.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.player.listener.ProgressListener;

public class VideoSeekBar extends RelativeLayout {

  private ProgressListener listener;
  protected ProgressBar progressBar;
  protected View playingView;

  public VideoSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.video_seek_bar_layout, this);
    progressBar = findViewById(R.id.progress_bar);
    playingView = findViewById(R.id.playing_view);
    progressBar.setProgress(0);
    progressBar.setSecondaryProgress(0);
    // With visible set to false this call returns at once, so nothing changes beyond the zeroing
    // above.
    updateProgress(0, 0, false);
  }

  public void updateProgress(long position, long duration, boolean visible) {
    if (position < 0 || position > duration) {
      return;
    }
    if (!visible) {
      return;
    }
    if (duration > 0 && progressBar.getVisibility() == View.VISIBLE) {
      // Converts to a whole percentage. For example, 30000 of 120000 gives 25, and the long
      // arithmetic keeps the multiplication from overflowing int.
      long percent = position * 100 / duration;
      progressBar.setProgress((int) percent);
    }
  }

  public void onProgressDetail(String videoId, long position, long duration) {
    if (progressBar.getVisibility() == View.VISIBLE) {
      // Unlike updateProgress, this sets raw units with the max equal to duration, and both values
      // are narrowed to int.
      progressBar.setMax((int) duration);
      progressBar.setProgress((int) position);
    }
    if (listener != null) {
      listener.onProgressDetail(videoId, position, duration);
    }
  }

  public void setVideoProgressBarVisibility(int visible) {
    // Both views take the same visibility, so hiding the bar also hides the paused indicator.
    if (progressBar != null) {
      playingView.setVisibility(visible);
      progressBar.setVisibility(visible);
    }
  }

  public void setBufferUpdating(int bufferDuration) {
    if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
      progressBar.setSecondaryProgress(bufferDuration);
    }
  }

  public void setPlayStatus(boolean isPlaying) {
    // The indicator is visible only while paused.
    if (isPlaying) {
      playingView.setVisibility(GONE);
    } else {
      playingView.setVisibility(VISIBLE);
    }
  }

  public void setListener(ProgressListener listener) {
    this.listener = listener;
  }
}
