/*
 * Attaches the progress ring, recording indicator, record button and lyric view to the presenter's
 * fields by id, and nulls all four on unbind. Lookup fails at bind time if an id is missing, or if
 * the ring or the lyric view has a different type.
 */
package com.kwai.sun.hisense.ui.chains_produce.presenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.zalmevik.framework.common.ui.util.widget.DonutProgress;
import com.kwai.sun.hisense.R;

public class ChainsPlayMusicPresenter_ViewBinding implements Unbinder {
  public ChainsPlayMusicPresenter target;

  @UiThread
  public ChainsPlayMusicPresenter_ViewBinding(ChainsPlayMusicPresenter target, View source) {
    this.target = target;

    target.mProgressRecording = Utils.findRequiredViewAsType(source, R.id.progress_recording, "field 'mProgressRecording'", DonutProgress.class);
    // These two are looked up as plain View with no type check, matching their View-typed fields.
    target.mRecording = Utils.findRequiredView(source, R.id.iv_recording, "field 'mRecording'");
    target.mStartRecord = Utils.findRequiredView(source, R.id.btn_record, "field 'mStartRecord'");
    target.mLyricsView = Utils.findRequiredViewAsType(source, R.id.sg_lyrics, "field 'mLyricsView'", KtvLyricView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChainsPlayMusicPresenter target = this.target;
    // A second unbind throws, since the first clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressRecording = null;
    target.mRecording = null;
    target.mStartRecord = null;
    target.mLyricsView = null;
  }
}
