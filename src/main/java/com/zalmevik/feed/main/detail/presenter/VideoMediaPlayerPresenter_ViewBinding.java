/*
 * Copies views from an inflated layout into the presenter's fields, and clears those fields again
 * later. The constructor looks up each id under source. The required lookups (texture view, cover,
 * holder) throw if the id is missing. The optional lookups leave the field null when the layout
 * lacks that view. unbind is valid once per binding; a second call throws.
 */
package com.zalmevik.feed.main.detail.presenter;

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
import com.zalmevik.feed.main.player.view.VideoPlayerTextureView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chains.widget.SingChainsHeadView;

public class VideoMediaPlayerPresenter_ViewBinding implements Unbinder {
  /**
   * Holds the presenter until unbind; null means the bindings are already cleared.
   */
  public VideoMediaPlayerPresenter target;

  @UiThread
  public VideoMediaPlayerPresenter_ViewBinding(VideoMediaPlayerPresenter target, View source) {
    this.target = target;

    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mTextureView'", VideoPlayerTextureView.class);
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mCoverView'", KwaiImageView.class);
    // Typed as a plain View, so no cast check is made for the holder.
    target.mVideoHolder = Utils.findRequiredView(source, R.id.video_holder, "field 'mVideoHolder'");
    // From here on every lookup is optional, so the presenter must null-check these fields before
    // use.
    target.sbvFeedOperateProgress = Utils.findOptionalViewAsType(source, R.id.sbv_feed_operate_progress, "field 'sbvFeedOperateProgress'", SeekBarView.class);
    target.pbFeedOuterProgress = Utils.findOptionalViewAsType(source, R.id.pb_feed_outer_progress, "field 'pbFeedOuterProgress'", ProgressBar.class);
    target.mSingChainsHeadView = Utils.findOptionalViewAsType(source, R.id.view_sing_chains, "field 'mSingChainsHeadView'", SingChainsHeadView.class);
    target.ivSingSong = Utils.findOptionalViewAsType(source, R.id.iv_sing_song, "field 'ivSingSong'", LottieAnimationView.class);
    target.ivShareKwai = Utils.findOptionalViewAsType(source, R.id.iv_share_kwai, "field 'ivShareKwai'", LottieAnimationView.class);
    target.tvShareCount = Utils.findOptionalViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    target.clBarrageOffNotification = Utils.findOptionalViewAsType(source, R.id.cl_barrage_off_notification, "field 'clBarrageOffNotification'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared after this.target is nulled below.
    VideoMediaPlayerPresenter target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing before nulling the fields makes any later unbind call hit the exception above.
    this.target = null;

    target.mTextureView = null;
    target.mCoverView = null;
    target.mVideoHolder = null;
    target.sbvFeedOperateProgress = null;
    target.pbFeedOuterProgress = null;
    target.mSingChainsHeadView = null;
    target.ivSingSong = null;
    target.ivShareKwai = null;
    target.tvShareCount = null;
    target.clBarrageOffNotification = null;
  }
}
