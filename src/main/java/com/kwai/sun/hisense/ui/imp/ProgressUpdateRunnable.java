/*
 * Repeating task that keeps the import-music player's range seek bar in sync and loops playback
 * inside the chosen range, reading the activity's fields on each run. Each run reschedules itself
 * through progressHandler every 500 ms.
 */
package com.kwai.sun.hisense.ui.imp;

class ProgressUpdateRunnable
        implements Runnable {

    final ImportOtherMusicActivity activity;

    ProgressUpdateRunnable(ImportOtherMusicActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        try {
            // Returning here skips the reschedule, so the loop stops once musicController is null;
            // an exception does the same through the catch.
            if (activity.musicController == null) {
                return;
            }

            //update music progress
            if (activity.rangeSeekBar != null) {
                activity.rangeSeekBar.setDuration(activity.musicController.getDuration() / 1000);
                activity.rangeSeekBar.setCurrentTime(activity.musicController.getCurrentPosition() /
                        1000);
                activity.rangeSeekBar.setProgress(activity.rangeStart,
                        activity.rangeEnd);
            }

            //make sure music start at rangeStart
            float progressPercent = activity.musicController.getCurrentPosition() * 1.0f / activity.musicController.getDuration();
            // progressPercent is a fraction of duration: 30,000 of 100,000 gives 0.3, so with
            // rangeStart 0.2 and rangeEnd 0.8 nothing seeks, while 85,000 gives 0.85 and seeks
            // back.
            if (progressPercent < activity.rangeStart) {
                activity.musicController.seekTo(activity.rangeStart);
            }

            //make sure music replay at rangeStart when current progress reached to rangeEnd
            if (progressPercent >= activity.rangeEnd) {
                activity.musicController.seekTo(activity.rangeStart);
            }

            //make sure next call of progressRunnable
            activity.progressHandler.postDelayed(activity.progressRunnable, 500);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
