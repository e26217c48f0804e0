/*
 * Finds the activity's required views in its layout, stores them in the activity's fields, and
 * routes back-button clicks to the activity's onBackPressed. unbind undoes all of this and may run
 * only once, after a constructor has bound the target.
 */
package com.kwai.sun.hisense.ui.record;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.record.ktv.clip.LyricClipView;
import com.kwai.sun.hisense.ui.record.ktv.lyric.LyricView;
import com.kwai.sun.hisense.ui.record.view.LyricDownloadView;

public class KtvPrepareActivity_ViewBinding implements Unbinder {
  private KtvPrepareActivity target;

  private View backView;

  /**
   * Uses the window's decor view as the search root, so every lookup covers the whole window; the
   * layout must already be set, since any missing view makes its required lookup throw.
   */
  public KtvPrepareActivity_ViewBinding(KtvPrepareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KtvPrepareActivity_ViewBinding(KtvPrepareActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given type; the
    // quoted string names the field in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTagTune = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.iv_tag_tune, "field 'mTagTune'");
    target.mTvSinger = Utils.findRequiredViewAsType(source, R.id.tv_singer, "field 'mTvSinger'", TextView.class);
    target.mLyricClipView = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.ktv_lyric_clip_view, "field 'mLyricClipView'", LyricClipView.class);
    target.mLyricView = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.lyric_view, "field 'mLyricView'", LyricView.class);
    target.mRbHot = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.rb_hot, "field 'mRbHot'", TextView.class);
    target.mRbClip = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.rb_clip, "field 'mRbClip'", TextView.class);
    target.mRbFull = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.rb_full, "field 'mRbFull'", TextView.class);
    target.mBtnRecord = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.btn_record, "field 'mBtnRecord'", LyricDownloadView.class);
    target.mTvUploader = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.tv_uploader, "field 'mTvUploader'", TextView.class);
    target.mVwTip = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.vw_tip, "field 'mVwTip'");
    target.mTvHeadsetTip = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.tv_headset_tip, "field 'mTvHeadsetTip'", TextView.class);
    target.mIvCloseTip = Utils.findRequiredView(source, com.kwai.sun.hisense.R.id.iv_close_tip, "field 'mIvCloseTip'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    // Kept in a field so unbind can detach this listener later.
    backView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so one burst of taps
    // triggers onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    KtvPrepareActivity target = this.target;
    // A second unbind call fails here, because the first call clears target before releasing the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTagTune = null;
    target.mTvSinger = null;
    target.mLyricClipView = null;
    target.mLyricView = null;
    target.mRbHot = null;
    target.mRbClip = null;
    target.mRbFull = null;
    target.mBtnRecord = null;
    target.mTvUploader = null;
    target.mVwTip = null;
    target.mTvHeadsetTip = null;
    target.mIvCloseTip = null;

    // Removes the anonymous listener, which holds a reference to the activity, so the back view no
    // longer keeps the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
