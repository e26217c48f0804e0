/*
 * Assigns a KtvLyricRecordPresenter's lyric view from the given view tree and releases it on
 * unbind, leaving the presenter without a view reference.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.sun.hisense.R;

public class KtvLyricRecordPresenter_ViewBinding implements Unbinder {
    public KtvLyricRecordPresenter target;

    @UiThread
    public KtvLyricRecordPresenter_ViewBinding(KtvLyricRecordPresenter target, View source) {
        this.target = target;

        // Fails with an exception naming mLyricsView if the tree has no sg_lyrics view of type
        // KtvLyricView.
        target.mLyricsView = Utils.findRequiredViewAsType(source, R.id.sg_lyrics, "field 'mLyricsView'", KtvLyricView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KtvLyricRecordPresenter target = this.target;
        // Guards against a second unbind.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLyricsView = null;
    }
}
