/*
 * Copies views out of an inflated layout into the fields of a VideoMediaPlayerPresenter, and
 * clears those fields again when unbind is called. The constructor fills every field in one pass.
 * The texture view, cover and video holder must exist in the layout, while the progress,
 * sing-chain, share and barrage-notice views may be absent and then stay null. A binding can be
 * cleared only once: a second call to unbind throws instead of silently doing nothing.
 */
package com.zalmevik.features.feed.main.detail.presenter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.features.feed.main.barrage.module.home.feed.ui.SeekBarView;
import com.zalmevik.features.feed.main.chains.widget.SingChainsHeadView;
import com.zalmevik.features.feed.main.player.view.VideoPlayerTextureView;
import com.kwai.sun.hisense.R;

public class VideoMediaPlayerPresenter_ViewBinding implements Unbinder {
    /**
     * Holds the bound presenter until unbind; null afterwards marks the bindings as already
     * cleared.
     */
    public VideoMediaPlayerPresenter presenter;

    @UiThread
    public VideoMediaPlayerPresenter_ViewBinding(VideoMediaPlayerPresenter presenter, View source) {
        this.presenter = presenter;
        // A required lookup throws IllegalStateException naming this field when the id is missing
        // or the view has another type, so a layout without it fails right here.
        presenter.mTextureView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mTextureView'", VideoPlayerTextureView.class);
        presenter.mCoverView = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mCoverView'", KwaiImageView.class);
        presenter.mVideoHolder = Utils.findRequiredView(source, R.id.video_holder, "field 'mVideoHolder'");
        // Optional lookups return null when the id is absent, so the presenter has to null-check
        // these seven fields before using them.
        presenter.sbvFeedOperateProgress = Utils.findOptionalViewAsType(source, R.id.sbv_feed_operate_progress, "field 'sbvFeedOperateProgress'", SeekBarView.class);
        presenter.pbFeedOuterProgress = Utils.findOptionalViewAsType(source, R.id.pb_feed_outer_progress, "field 'pbFeedOuterProgress'", ProgressBar.class);
        presenter.mSingChainsHeadView = Utils.findOptionalViewAsType(source, R.id.view_sing_chains, "field 'mSingChainsHeadView'", SingChainsHeadView.class);
        presenter.ivSingSong = Utils.findOptionalViewAsType(source, R.id.iv_sing_song, "field 'ivSingSong'", LottieAnimationView.class);
        presenter.ivShareKwai = Utils.findOptionalViewAsType(source, R.id.iv_share_kwai, "field 'ivShareKwai'", LottieAnimationView.class);
        presenter.tvShareCount = Utils.findOptionalViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
        presenter.clBarrageOffNotification = Utils.findOptionalViewAsType(source, R.id.cl_barrage_off_notification, "field 'clBarrageOffNotification'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The presenter is taken into a local and this.presenter is nulled first, so a repeated
        // unbind reaches the throw rather than nulling fields twice.
        VideoMediaPlayerPresenter presenter = this.presenter;
        if (presenter == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.presenter = null;
        // Nulling each field drops the presenter's references to the layout's views once it is
        // unbound.
        presenter.mTextureView = null;
        presenter.mCoverView = null;
        presenter.mVideoHolder = null;
        presenter.sbvFeedOperateProgress = null;
        presenter.pbFeedOuterProgress = null;
        presenter.mSingChainsHeadView = null;
        presenter.ivSingSong = null;
        presenter.ivShareKwai = null;
        presenter.tvShareCount = null;
        presenter.clBarrageOffNotification = null;
    }
}
