/*
 * Binds a KtvCameraPresenter's lyric view and skip container from an inflated view tree, and later
 * clears both references so the presenter no longer holds them. Construct once per view tree;
 * unbind may be called only once.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.sun.hisense.R;

public final class KtvCameraPresenter_ViewBinding implements Unbinder {
    public KtvCameraPresenter target;

    @UiThread
    public KtvCameraPresenter_ViewBinding(KtvCameraPresenter target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // text names the field in that error.
        target.mLyricsView = Utils.findRequiredViewAsType(source, R.id.sg_lyrics, "field 'mLyricsView'", KtvLyricView.class);
        target.mSkipSkipContainer = Utils.findRequiredViewAsType(source, R.id.ktv_skip_container, "field 'mSkipSkipContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        KtvCameraPresenter target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLyricsView = null;
        target.mSkipSkipContainer = null;
    }
}
