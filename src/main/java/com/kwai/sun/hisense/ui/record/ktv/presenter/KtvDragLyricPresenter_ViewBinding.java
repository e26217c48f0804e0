/*
 * Connects a KtvDragLyricPresenter to four views in the given tree: the lyric view, the view at
 * ktv_lyric_drag_indicator, the RecordShootView and the pause-tip text. unbind nulls all four.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.view.RecordShootView;

public class KtvDragLyricPresenter_ViewBinding implements Unbinder {
    public KtvDragLyricPresenter target;

    @UiThread
    public KtvDragLyricPresenter_ViewBinding(KtvDragLyricPresenter target, View source) {
        this.target = target;

        target.mLyricsView = Utils.findRequiredViewAsType(source, R.id.sg_lyrics, "field 'mLyricsView'", KtvLyricView.class);
        // Plain findRequiredView keeps this as a generic View, so only its presence is checked,
        // not its type.
        target.mDragIndicator = Utils.findRequiredView(source, R.id.ktv_lyric_drag_indicator, "field 'mDragIndicator'");
        target.mRecordShootV = Utils.findRequiredViewAsType(source, R.id.record_shoot_v, "field 'mRecordShootV'", RecordShootView.class);
        target.mTvPauseTip = Utils.findRequiredViewAsType(source, R.id.tv_pause_tip, "field 'mTvPauseTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KtvDragLyricPresenter target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields so that a repeated unbind fails at the null check
        // above instead of touching the presenter again.
        this.target = null;

        target.mLyricsView = null;
        target.mDragIndicator = null;
        target.mRecordShootV = null;
        target.mTvPauseTip = null;
    }
}
