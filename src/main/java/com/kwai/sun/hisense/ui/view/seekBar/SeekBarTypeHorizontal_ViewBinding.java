/*
 * Binds a SeekBarTypeHorizontal's seek bar and its left and right labels from a source view, and
 * clears them on unbind. The constructor fills the target's fields at once; unbind nulls them and
 * may run only once.
 */
package com.kwai.sun.hisense.ui.view.seekBar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevik.framework.common.ui.ui.view.seekBar.SignSeekBar;
import com.kwai.sun.hisense.R;

public class SeekBarTypeHorizontal_ViewBinding implements Unbinder {
  public SeekBarTypeHorizontal target;

  @UiThread
  public SeekBarTypeHorizontal_ViewBinding(SeekBarTypeHorizontal target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type; the
    // quoted field name goes into that error.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SignSeekBar.class);
    target.mLeftTextView = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'mLeftTextView'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SeekBarTypeHorizontal target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBar = null;
    target.mLeftTextView = null;
    target.mRightTextView = null;
  }
}
