/*
 * Butter Knife view binding for SoundEqualizerFragment: the constructor finds ten required
 * vertical seek bars by id in the given root and stores them in the fragment's fields. unbind()
 * detaches the fragment and nulls all ten fields.
 */
package com.kwai.sun.hisense.ui.editor.soundEffect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.view.seekBar.SeekBarTypeVertical;

public class SoundEqualizerFragment_ViewBinding implements Unbinder {
  private SoundEqualizerFragment target;

  public SoundEqualizerFragment_ViewBinding(SoundEqualizerFragment target, View source) {
    this.target = target;

    // Each id must exist in the layout and resolve to a SeekBarTypeVertical, or binding fails
    // here. The field names in the strings only label the error for the view that is missing.
    target.mSeekBar1 = Utils.findRequiredViewAsType(source, R.id.seekbar1, "field 'mSeekBar1'", SeekBarTypeVertical.class);
    target.mSeekBar2 = Utils.findRequiredViewAsType(source, R.id.seekbar2, "field 'mSeekBar2'", SeekBarTypeVertical.class);
    target.mSeekBar3 = Utils.findRequiredViewAsType(source, R.id.seekbar3, "field 'mSeekBar3'", SeekBarTypeVertical.class);
    target.mSeekBar4 = Utils.findRequiredViewAsType(source, R.id.seekbar4, "field 'mSeekBar4'", SeekBarTypeVertical.class);
    target.mSeekBar5 = Utils.findRequiredViewAsType(source, R.id.seekbar5, "field 'mSeekBar5'", SeekBarTypeVertical.class);
    target.mSeekBar6 = Utils.findRequiredViewAsType(source, R.id.seekbar6, "field 'mSeekBar6'", SeekBarTypeVertical.class);
    target.mSeekBar7 = Utils.findRequiredViewAsType(source, R.id.seekbar7, "field 'mSeekBar7'", SeekBarTypeVertical.class);
    target.mSeekBar8 = Utils.findRequiredViewAsType(source, R.id.seekbar8, "field 'mSeekBar8'", SeekBarTypeVertical.class);
    target.mSeekBar9 = Utils.findRequiredViewAsType(source, R.id.seekbar9, "field 'mSeekBar9'", SeekBarTypeVertical.class);
    target.mSeekBar10 = Utils.findRequiredViewAsType(source, R.id.seekbar10, "field 'mSeekBar10'", SeekBarTypeVertical.class);
  }

  @Override
  public void unbind() {
    SoundEqualizerFragment target = this.target;
    // Calling unbind() twice throws instead of doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's list from bindSeekBars still points at the old views until
    // bindSeekBars runs again.
    target.mSeekBar1 = null;
    target.mSeekBar2 = null;
    target.mSeekBar3 = null;
    target.mSeekBar4 = null;
    target.mSeekBar5 = null;
    target.mSeekBar6 = null;
    target.mSeekBar7 = null;
    target.mSeekBar8 = null;
    target.mSeekBar9 = null;
    target.mSeekBar10 = null;
  }
}
