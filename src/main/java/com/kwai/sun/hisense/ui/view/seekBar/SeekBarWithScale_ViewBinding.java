/*
 * Copies the three required child views, found by id in source, into the target's package-private
 * fields, and clears them again on unbind.
 */
package com.kwai.sun.hisense.ui.view.seekBar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class SeekBarWithScale_ViewBinding implements Unbinder {
  private SeekBarWithScale target;

  public SeekBarWithScale_ViewBinding(SeekBarWithScale target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout lacking
    // one of these views fails at bind time.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_inner, "field 'mSeekBar'", SoundSeekBar.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.scale_text, "field 'mTextView'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SeekBarWithScale target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    this.target = null;

    target.mSeekBar = null;
    target.mTextView = null;
    target.mRightTextView = null;
  }
}
