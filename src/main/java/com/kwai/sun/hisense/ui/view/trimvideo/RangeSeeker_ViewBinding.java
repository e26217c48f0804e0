/*
 * Butter Knife binding that finds RangeSeeker's four child views by id under source and assigns
 * them to its fields; findRequiredView fails if one is missing. unbind sets them back to null.
 */
package com.kwai.sun.hisense.ui.view.trimvideo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class RangeSeeker_ViewBinding implements Unbinder {
  private RangeSeeker target;

  public RangeSeeker_ViewBinding(RangeSeeker target, View source) {
    this.target = target;

    target.mLeftSlider = Utils.findRequiredView(source, R.id.left_slider, "field 'mLeftSlider'");
    target.mRightSlider = Utils.findRequiredView(source, R.id.right_slider, "field 'mRightSlider'");
    target.mProgressIndicator = Utils.findRequiredView(source, R.id.progress_indicator, "field 'mProgressIndicator'");
    target.mRangeFrame = Utils.findRequiredView(source, R.id.range_frame, "field 'mRangeFrame'");
  }

  @Override
  public void unbind() {
    RangeSeeker target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftSlider = null;
    target.mRightSlider = null;
    target.mProgressIndicator = null;
    target.mRangeFrame = null;
  }
}
