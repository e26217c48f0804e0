/*
 * Butter Knife view binding for SoundCompressFragment: it looks up the gain and limit seek bars by
 * id into the fragment's fields, and unbind() clears them.
 */
package com.kwai.sun.hisense.ui.editor.soundEffect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.view.seekBar.SeekBarTypeHorizontal;

public class SoundCompressFragment_ViewBinding implements Unbinder {
  private SoundCompressFragment target;

  public SoundCompressFragment_ViewBinding(SoundCompressFragment target, View source) {
    this.target = target;

    target.mGainSeekBar = Utils.findRequiredViewAsType(source, R.id.volume_gain_seekbar, "field 'mGainSeekBar'", SeekBarTypeHorizontal.class);
    target.mLimitSeekBar = Utils.findRequiredViewAsType(source, R.id.volume_limit_seekbar, "field 'mLimitSeekBar'", SeekBarTypeHorizontal.class);
  }

  @Override
  public void unbind() {
    SoundCompressFragment target = this.target;
    // Binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGainSeekBar = null;
    target.mLimitSeekBar = null;
  }
}
