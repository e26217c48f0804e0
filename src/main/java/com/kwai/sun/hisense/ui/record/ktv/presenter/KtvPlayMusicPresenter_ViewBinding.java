/*
 * Hooks a KtvPlayMusicPresenter up to its lyric view and the ToggleButton found at tb_ears_back,
 * then drops both references on unbind.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.kwai.sun.hisense.R;

public class KtvPlayMusicPresenter_ViewBinding implements Unbinder {
    public KtvPlayMusicPresenter target;

    @UiThread
    public KtvPlayMusicPresenter_ViewBinding(KtvPlayMusicPresenter target, View source) {
        this.target = target;

        target.mLyricsView = Utils.findRequiredViewAsType(source, R.id.sg_lyrics, "field 'mLyricsView'", KtvLyricView.class);
        // Must resolve to a ToggleButton, or construction throws and the presenter is left partly
        // bound with only mLyricsView set.
        target.mTbEarsBack = Utils.findRequiredViewAsType(source, R.id.tb_ears_back, "field 'mTbEarsBack'", ToggleButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KtvPlayMusicPresenter target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Once cleared, this binding cannot be reused; a second unbind throws.
        this.target = null;

        target.mLyricsView = null;
        target.mTbEarsBack = null;
    }
}
