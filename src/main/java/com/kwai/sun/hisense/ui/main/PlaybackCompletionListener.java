/*
 * Completion listener that advances the presenter to the next queue item whenever the media player
 * reports the end of playback; the player argument is not read.
 */
package com.kwai.sun.hisense.ui.main;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PlaybackCompletionListener implements IMediaPlayer.OnCompletionListener {
    final AudioPlayerPresenter presenter;

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        presenter.playNext();
    }

    PlaybackCompletionListener(AudioPlayerPresenter audioPlayerPresenter) {
        presenter = audioPlayerPresenter;
    }
}
