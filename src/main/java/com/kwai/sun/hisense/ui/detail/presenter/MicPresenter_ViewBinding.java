/*
 * Butter Knife binding that finds the music title and sing icon in the source layout by id and
 * type, writes them into MicPresenter's fields, and clears them and the target on unbind.
 */
package com.kwai.sun.hisense.ui.detail.presenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.CharactersFitMarqueeTextView;

public class MicPresenter_ViewBinding implements Unbinder {
    private MicPresenter target;

    public MicPresenter_ViewBinding(MicPresenter target, View source) {
        this.target = target;

        target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", CharactersFitMarqueeTextView.class);
        target.ivSing = Utils.findRequiredViewAsType(source, R.id.iv_sing, "field 'ivSing'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        MicPresenter target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMusicName = null;
        target.ivSing = null;
    }
}
