/*
 * Binds a SeekBarTypeVertical's vertical seek bar, value label and text label from a source view,
 * and clears them on unbind. Binding happens in the constructor, and unbind must be called at most
 * once.
 */
package com.kwai.sun.hisense.ui.view.seekBar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class SeekBarTypeVertical_ViewBinding implements Unbinder {
  public SeekBarTypeVertical target;

  @UiThread
  public SeekBarTypeVertical_ViewBinding(SeekBarTypeVertical target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", VerticalSeekBar.class);
    target.mValueView = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mValueView'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SeekBarTypeVertical target = this.target;
    // The null target shows this binding was already cleared, so repeat calls fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBar = null;
    target.mValueView = null;
    target.mTextView = null;
  }
}
