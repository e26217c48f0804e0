/*
 * Binds six views of a KtvSingGuideTickerPresenter from the given tree: a status dot, status and
 * pause-tip texts, the lyric view, and two guide views, one a KwaiLottieAnimationView. unbind
 * nulls every one of them and may run only once.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;

public class KtvSingGuideTickerPresenter_ViewBinding implements Unbinder {
    public KtvSingGuideTickerPresenter target;

    @UiThread
    public KtvSingGuideTickerPresenter_ViewBinding(KtvSingGuideTickerPresenter target, View source) {
        this.target = target;

        // mDotStatus and mGuideViewFast use findRequiredView, so only their presence is checked;
        // the other four must also match their declared classes.
        target.mDotStatus = Utils.findRequiredView(source, R.id.dot_status, "field 'mDotStatus'");
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvPauseTip = Utils.findRequiredViewAsType(source, R.id.tv_pause_tip, "field 'mTvPauseTip'", TextView.class);
        target.mLyricsView = Utils.findRequiredViewAsType(source, R.id.sg_lyrics, "field 'mLyricsView'", KtvLyricView.class);
        // If an earlier lookup throws, the fields after it stay unset, so a failed binding leaves
        // the presenter partly filled.
        target.mGuideViewSlow = Utils.findRequiredViewAsType(source, R.id.guide_view_slow, "field 'mGuideViewSlow'", KwaiLottieAnimationView.class);
        target.mGuideViewFast = Utils.findRequiredView(source, R.id.guide_view_fast, "field 'mGuideViewFast'");
    }

    @Override
    @CallSuper
    public void unbind() {
        KtvSingGuideTickerPresenter target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the null check above catch any repeated call.
        this.target = null;

        target.mDotStatus = null;
        target.mTvStatus = null;
        target.mTvPauseTip = null;
        target.mLyricsView = null;
        target.mGuideViewSlow = null;
        target.mGuideViewFast = null;
    }
}
