/*
 * Starts a VideoSession's inner player as soon as it reports that it is prepared;
 * AudioPlayPresenter.playNext installs one of these on each session it starts.
 */
package com.kwai.sun.hisense.ui.main.audio;

import com.kwai.sun.hisense.ui.detail.player.VideoSession;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class AudioPreparedListener implements IMediaPlayer.OnPreparedListener {


  final VideoSession player;
  final AudioPlayPresenter presenter;

    AudioPreparedListener(AudioPlayPresenter presenter, VideoSession videoSession) {
        this.presenter = presenter;
        this.player = videoSession;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        player.player.start();
    }
}
