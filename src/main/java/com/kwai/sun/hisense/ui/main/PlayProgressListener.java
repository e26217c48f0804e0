/*
 * Scales the player's progress by 100 into the mini player's progress bar, so 0.25 becomes 25.0;
 * the player argument is ignored, and the progress view must be bound.
 */
package com.kwai.sun.hisense.ui.main;

import com.kwai.sun.hisense.ui.detail.playback.ProgressListener;
import com.velbeno.plugin.player.cache.CachedMediaPlayer;

class PlayProgressListener implements ProgressListener {
    final AudioPlayerPresenter presenter;

    @Override
    public void onProgress(float progress, CachedMediaPlayer videoPlayer) {
        presenter.manager.mPlayProgress.setProgress(100.0F * progress);
    }

    PlayProgressListener(AudioPlayerPresenter presenter) {
        this.presenter = presenter;
    }
}
