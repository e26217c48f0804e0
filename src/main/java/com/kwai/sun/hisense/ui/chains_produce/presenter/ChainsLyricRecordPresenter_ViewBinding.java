/*
 * Attaches the lyric view with id sg_lyrics to the presenter's mLyricsView field and clears it
 * again on unbind. The lookup fails at bind time if the layout has no view with that id or the
 * view is not a KtvLyricView.
 */
package com.kwai.sun.hisense.ui.chains_produce.presenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.sun.hisense.R;

public class ChainsLyricRecordPresenter_ViewBinding implements Unbinder {
  public ChainsLyricRecordPresenter target;

  @UiThread
  public ChainsLyricRecordPresenter_ViewBinding(ChainsLyricRecordPresenter target, View source) {
    this.target = target;

    target.mLyricsView = Utils.findRequiredViewAsType(source, R.id.sg_lyrics, "field 'mLyricsView'", KtvLyricView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChainsLyricRecordPresenter target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyricsView = null;
  }
}
