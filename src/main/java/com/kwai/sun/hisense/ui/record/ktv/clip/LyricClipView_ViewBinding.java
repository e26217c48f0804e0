/*
 * Fills LyricClipView's lyric list and two handle fields from the layout, failing if any of the
 * three views is missing or of the wrong type, and clears them again on unbind.
 */
package com.kwai.sun.hisense.ui.record.ktv.clip;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class LyricClipView_ViewBinding implements Unbinder {
  private LyricClipView target;

  public LyricClipView_ViewBinding(LyricClipView target) {
    // Uses the target view itself as the root to search for the child views.
    this(target, target);
  }

  public LyricClipView_ViewBinding(LyricClipView target, View source) {
    this.target = target;

    target.mLyricView = Utils.findRequiredViewAsType(source, R.id.ktv_lyric_list, "field 'mLyricView'", SelectableLyricView.class);
    target.mStartHandle = Utils.findRequiredViewAsType(source, R.id.handle_start, "field 'mStartHandle'", ClipHandle.class);
    target.mEndHandle = Utils.findRequiredViewAsType(source, R.id.handle_end, "field 'mEndHandle'", ClipHandle.class);
  }

  @Override
  public void unbind() {
    LyricClipView target = this.target;
    // A second unbind throws, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyricView = null;
    target.mStartHandle = null;
    target.mEndHandle = null;
  }
}
