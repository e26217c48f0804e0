/*
 * When the player finishes, it logs with the presenter's tag and calls playNext;
 * AudioPlayPresenter registers it through addCompletionListener.
 */
package com.kwai.sun.hisense.ui.main.audio;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PlaybackCompletionListener implements IMediaPlayer.OnCompletionListener {

    final AudioPlayPresenter presenter;

    PlaybackCompletionListener(AudioPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        Log.e(presenter.logTag + "dev@test1226", "onCompletion");
        presenter.playNext();
    }
}
