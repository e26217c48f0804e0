/*
 * Fills a KtvCountDownPresenter's lyric view from the given view tree and clears it again on
 * unbind.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.sun.hisense.R;

public class KtvCountDownPresenter_ViewBinding implements Unbinder {
    public KtvCountDownPresenter target;

    @UiThread
    public KtvCountDownPresenter_ViewBinding(KtvCountDownPresenter target, View source) {
        this.target = target;

        // Throws if sg_lyrics is absent or is not a KtvLyricView.
        target.mLyricsView = Utils.findRequiredViewAsType(source, R.id.sg_lyrics, "field 'mLyricsView'", KtvLyricView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KtvCountDownPresenter target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLyricsView = null;
    }
}
