/*
 * Prepared listener that starts the wrapped VideoPlayer's own mediaPlayer as soon as preparation
 * ends, after an error-level log under the MiniPlayer tag; the presenter it holds is not used.
 */
package com.kwai.sun.hisense.ui.main;

import android.util.Log;

import com.kwai.sun.hisense.ui.detail.playback.VideoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoPreparedListener implements IMediaPlayer.OnPreparedListener {
    final AudioPlayerPresenter owner;
    final VideoPlayer videoPlayer;

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        Log.e("MiniPlayer", " prepare..");
        videoPlayer.mediaPlayer.start();
    }

    VideoPreparedListener(AudioPlayerPresenter presenter, VideoPlayer player) {
        owner = presenter;
        videoPlayer = player;
    }
}
