/*
 * Attaches the lyric view and the Lottie guide view to the presenter's fields by id, checking
 * their types, and nulls both fields on unbind. Lookup fails at bind time if either id is missing
 * or the view has a different type.
 */
package com.kwai.sun.hisense.ui.chains_produce.presenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;

public class ChainsSingGuideTickerPresenter_ViewBinding implements Unbinder {
  public ChainsSingGuideTickerPresenter target;

  @UiThread
  public ChainsSingGuideTickerPresenter_ViewBinding(ChainsSingGuideTickerPresenter target,
      View source) {
    this.target = target;

    target.mLyricsView = Utils.findRequiredViewAsType(source, R.id.sg_lyrics, "field 'mLyricsView'", KtvLyricView.class);
    target.mGuideViewSlow = Utils.findRequiredViewAsType(source, R.id.guide_view_slow, "field 'mGuideViewSlow'", KwaiLottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChainsSingGuideTickerPresenter target = this.target;
    // A second unbind throws, because the first clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyricsView = null;
    target.mGuideViewSlow = null;
  }
}
