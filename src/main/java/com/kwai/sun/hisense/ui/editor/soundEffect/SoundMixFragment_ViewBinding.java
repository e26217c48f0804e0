/*
 * Binds and unbinds the seven slider fields of SoundMixFragment. ButterKnife.bind(this, rootView)
 * in onCreateView finds this class by name and calls its constructor with the fragment and its
 * root view. Each lookup must find a view with that id and of type SeekBarTypeHorizontal, or it
 * throws, and the quoted string names the field in that error.
 */
package com.kwai.sun.hisense.ui.editor.soundEffect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.view.seekBar.SeekBarTypeHorizontal;

public class SoundMixFragment_ViewBinding implements Unbinder {
  private SoundMixFragment target;

  /**
   * Assigns the fragment's fields directly, which needs them to be non-private and in the same
   * package.
   */
  public SoundMixFragment_ViewBinding(SoundMixFragment target, View source) {
    this.target = target;

    target.mMixSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.mix_size, "field 'mMixSizeSeekBar'", SeekBarTypeHorizontal.class);
    target.mMixSpaceSeekBar = Utils.findRequiredViewAsType(source, R.id.mix_space, "field 'mMixSpaceSeekBar'", SeekBarTypeHorizontal.class);
    target.mMixSoundSeekBar = Utils.findRequiredViewAsType(source, R.id.mix_sound, "field 'mMixSoundSeekBar'", SeekBarTypeHorizontal.class);
    target.mRefelectionSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.reflection_size, "field 'mRefelectionSizeSeekBar'", SeekBarTypeHorizontal.class);
    target.mMinDelaySeekBar = Utils.findRequiredViewAsType(source, R.id.min_delay, "field 'mMinDelaySeekBar'", SeekBarTypeHorizontal.class);
    target.mMaxDelaySeekBar = Utils.findRequiredViewAsType(source, R.id.max_delay, "field 'mMaxDelaySeekBar'", SeekBarTypeHorizontal.class);
    target.mSoundSize = Utils.findRequiredViewAsType(source, R.id.sound_size, "field 'mSoundSize'", SeekBarTypeHorizontal.class);
  }

  @Override
  public void unbind() {
    // Clears target first, so a second unbind throws instead of nulling the fields twice;
    // afterwards the fragment's bars stay null until the next bind.
    SoundMixFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMixSizeSeekBar = null;
    target.mMixSpaceSeekBar = null;
    target.mMixSoundSeekBar = null;
    target.mRefelectionSizeSeekBar = null;
    target.mMinDelaySeekBar = null;
    target.mMaxDelaySeekBar = null;
    target.mSoundSize = null;
  }
}
