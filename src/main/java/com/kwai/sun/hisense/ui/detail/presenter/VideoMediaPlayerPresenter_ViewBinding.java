package com.kwai.sun.hisense.ui.detail.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.zalmevik.features.feed.main.player.view.VideoPlayerTextureView;

/**
 * Assigns each bound field from the source view by id. The required lookups throw if a view is
 * absent or of the wrong type.
 */
public class VideoMediaPlayerPresenter_ViewBinding implements Unbinder {
    private VideoMediaPlayerPresenter target;

    public VideoMediaPlayerPresenter_ViewBinding(VideoMediaPlayerPresenter target, View source) {
        this.target = target;

        target.mPlayControl = Utils.findRequiredViewAsType(source, R.id.play_control, "field 'mPlayControl'", ImageView.class);
        target.mTextureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'mTextureView'", VideoPlayerTextureView.class);
        target.mCoverView = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mCoverView'", ImageView.class);
        target.mTextureFrameLayout = Utils.findRequiredViewAsType(source, R.id.texture_view_framelayout, "field 'mTextureFrameLayout'", ConstraintLayout.class);
        target.mTextureFrame = Utils.findRequiredView(source, R.id.video_holder, "field 'mTextureFrame'");
        target.mNormalSeekBar = Utils.findRequiredViewAsType(source, R.id.normal_play_progress, "field 'mNormalSeekBar'", SeekBar.class);
        target.mPlayerCurrentPosition = Utils.findRequiredViewAsType(source, R.id.player_current_position, "field 'mPlayerCurrentPosition'", TextView.class);
        target.mDurationTimeText = Utils.findRequiredViewAsType(source, R.id.player_duration, "field 'mDurationTimeText'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoMediaPlayerPresenter target = this.target;
        // Unbinding is allowed once. Clearing target first makes a second call throw instead of
        // silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the presenter holds no view references after unbinding.
        target.mPlayControl = null;
        target.mTextureView = null;
        target.mCoverView = null;
        target.mTextureFrameLayout = null;
        target.mTextureFrame = null;
        target.mNormalSeekBar = null;
        target.mPlayerCurrentPosition = null;
        target.mDurationTimeText = null;

    }
}
