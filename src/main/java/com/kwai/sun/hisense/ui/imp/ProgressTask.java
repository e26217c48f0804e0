package com.kwai.sun.hisense.ui.imp;

/**
 * Polls ImportLocalMusicFragment's player every 500 ms: updates the seek bar and keeps playback
 * looping inside the rangeStart to rangeEnd window.
 */
class ProgressTask implements Runnable {
    final ImportLocalMusicFragment fragment;

    ProgressTask(ImportLocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MusicPlayer player = fragment.player;
        if (player == null) {
            return;
        }
        if (fragment.seekBar != null) {
            fragment.seekBar.setDuration(player.getDuration() / 1000);
            fragment.seekBar.setCurrentTime(player.getCurrentPosition() / 1000);
        }
        if (player.getDuration() > 0) {
            float ratio = player.getCurrentPosition() * 1.0f / player.getDuration();
            if (ratio < fragment.rangeStart || ratio >= fragment.rangeEnd) {
                player.seekTo(fragment.rangeStart);
            }
        }
        fragment.progressHandler.postDelayed(this, 500);
    }
}
