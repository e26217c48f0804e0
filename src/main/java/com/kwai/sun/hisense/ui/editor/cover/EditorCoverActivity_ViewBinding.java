/*
 * Butter Knife binding that looks up five views in the cover editor's layout by id and stores them
 * in the activity's fields. unbind then clears those fields and drops the activity reference, so a
 * second call fails.
 */
package com.kwai.sun.hisense.ui.editor.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.view.videoRangeSlider.VideoRangeSlider;

public class EditorCoverActivity_ViewBinding implements Unbinder {
  private EditorCoverActivity target;

  public EditorCoverActivity_ViewBinding(EditorCoverActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditorCoverActivity_ViewBinding(EditorCoverActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The ids come from two
    // different R classes, so both must hold these ids.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.mVideoRangeSlider = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.video_range_slider, "field 'mVideoRangeSlider'", VideoRangeSlider.class);
    target.mCloseView = Utils.findRequiredViewAsType(source, R.id.iv_btn_close, "field 'mCloseView'", ImageView.class);
    target.mVideoSure = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.tv_video_sure, "field 'mVideoSure'", TextView.class);
    target.mBottomBgView = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.trimmer_layout, "field 'mBottomBgView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditorCoverActivity target = this.target;
    // target doubles as the bound flag: unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.mVideoRangeSlider = null;
    target.mCloseView = null;
    target.mVideoSure = null;
    target.mBottomBgView = null;
  }
}
