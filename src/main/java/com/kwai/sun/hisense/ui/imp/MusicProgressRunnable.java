/*
 * Polling task that syncs the range seek bar with the music player and loops playback inside the
 * selected range. Each run shows duration and position in seconds, seeks back to rangeStart when
 * playback is before it or at or past rangeEnd, and reposts itself after 100 ms.
 */
package com.kwai.sun.hisense.ui.imp;

class MusicProgressRunnable implements Runnable {
    final ImportMusicActivity activity;

    MusicProgressRunnable(ImportMusicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Once mediaPlayer is null the task stops posting itself, which ends the loop.
            if (this.activity.mediaPlayer != null) {
                if (this.activity.rangeSeekBar != null) {
                    // Player times are in milliseconds; dividing by 1000 gives seconds, for
                    // example 125400 becomes 125.
                    this.activity.rangeSeekBar.setDuration(this.activity.mediaPlayer.getDuration() / 1000);
                    this.activity.rangeSeekBar.setPosition(this.activity.mediaPlayer.getCurrentPosition() / 1000);
                }

                // Keep playback looping inside the selected range
                float current = this.activity.mediaPlayer.getCurrentPosition() * 1.0F / this.activity.mediaPlayer.getDuration();
                // rangeStart and rangeEnd are compared with position over duration, so they are
                // fractions: at 30000 of 120000 ms the fraction is 0.25, and with rangeEnd 0.25
                // playback jumps back to rangeStart.
                if (current < this.activity.rangeStart) {
                    this.activity.seekPlayer(this.activity.rangeStart);
                }

                if (current >= this.activity.rangeEnd) {
                    this.activity.seekPlayer(this.activity.rangeStart);
                }

                // Reposts the activity's progressUpdater rather than this instance, so the loop
                // continues through whatever runnable that field holds.
                this.activity.handler.postDelayed(this.activity.progressUpdater, 100L);
            }
        } catch (Exception e) {
            // An exception skips the repost above, so polling stops after any failure.
            e.printStackTrace();
        }

    }
}
