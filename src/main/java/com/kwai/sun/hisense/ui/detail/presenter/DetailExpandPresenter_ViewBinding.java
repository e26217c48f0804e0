/*
 * Fills the view fields DetailExpandPresenter needs from a source view tree and clears them again.
 * The constructor uses required lookups, so a missing view or wrong type fails at bind time rather
 * than later in applyProgress. unbind can run once per binding; a second call throws.
 */
package com.kwai.sun.hisense.ui.detail.presenter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.CharactersFitMarqueeTextView;

public class DetailExpandPresenter_ViewBinding implements Unbinder {
    private DetailExpandPresenter presenter;

    public DetailExpandPresenter_ViewBinding(DetailExpandPresenter presenter, View source) {
        this.presenter = presenter;

        // Type-checked lookups are used where the field needs a ViewGroup or the marquee text
        // view; the other fields stay plain View.
        this.presenter.mShiftContainer = Utils.findRequiredViewAsType(source, R.id.shift_container, "field 'mShiftContainer'", ViewGroup.class);
        this.presenter.mVideoHolder = Utils.findRequiredView(source, R.id.video_holder, "field 'mVideoHolder'");
        this.presenter.mVideoHolderExtra = Utils.findRequiredView(source, R.id.video_holder_extra, "field 'mVideoHolderExtra'");

        this.presenter.mRecordButton = Utils.findRequiredView(source, R.id.feed_bottom_button, "field 'mRecordButton'");

        this.presenter.tvMusicName = Utils.findRequiredViewAsType(source, com.kwai.hisense.R.id.tv_music_name, "field 'tvMusicName'", CharactersFitMarqueeTextView.class);
        this.presenter.ivMusicTips = Utils.findRequiredView(source, R.id.iv_music_tips, "field 'ivMusicTips'");
    }

    @Override
    public void unbind() {
        DetailExpandPresenter target = this.presenter;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Dropping the presenter reference first makes any later unbind hit the
            // already-cleared check.
            this.presenter = null;

            target.mShiftContainer = null;
            target.mVideoHolder = null;
            target.mVideoHolderExtra = null;
            target.mRecordButton = null;

            target.tvMusicName = null;
            target.ivMusicTips = null;
        }
    }

}
