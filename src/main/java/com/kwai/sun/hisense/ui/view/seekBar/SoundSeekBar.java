/*
 * A SeekBar that swaps its thumb drawable to a pressed image while the user drags and back when
 * the drag ends. During construction it registers itself as its own platform listener and relays
 * the three callbacks to one optional listener of its own interface.
 */
package com.kwai.sun.hisense.ui.view.seekBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;

public class SoundSeekBar extends SeekBar {
  private SoundSeekBar.OnSeekBarChangeListener listener;
  private Drawable normalThumb;
  private Drawable pressedThumb;

  public SoundSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initThumbs();
  }

  public SoundSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initThumbs();
  }

  public SoundSeekBar(Context context) {
    super(context);
    initThumbs();
  }

  private void initThumbs() {
    // Both drawables come from the application context rather than the context passed to the
    // constructor.
    normalThumb = ContextCompat.getDrawable(HisenseApplication.getAppContext(), R.drawable.seekbar_thumb);
    pressedThumb = ContextCompat.getDrawable(HisenseApplication.getAppContext(), R.drawable.seekbar_thumb_pressed);
    SoundSeekBar.this.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
          listener.onProgressChanged(SoundSeekBar.this, progress, fromUser);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        seekBar.setThumb(pressedThumb);
        if (listener != null) {
          listener.onStartTrackingTouch(SoundSeekBar.this);
        }
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.setThumb(normalThumb);
        if (listener != null) {
          listener.onStopTrackingTouch(SoundSeekBar.this);
        }
      }
    });
  }

  /**
   * This overload only fills the relay slot and leaves the internal platform listener in place.
   * Calling the inherited overload with a SeekBar listener would replace it and stop the thumb
   * swap.
   */
  public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
    this.listener = listener;
  }

  public interface OnSeekBarChangeListener {
    void onProgressChanged(SoundSeekBar seekBar, int progress, boolean fromUser);

    void onStartTrackingTouch(SoundSeekBar seekBar);

    void onStopTrackingTouch(SoundSeekBar seekBar);
  }
}
