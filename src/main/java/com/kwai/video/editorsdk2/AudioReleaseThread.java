/*
 * Releases an AudioTrack off the caller's thread: run flushes and then releases the track, logging
 * success or an IllegalStateException, and afterwards opens the release condition that
 * AudioPlayByAudioTrack.getReleaseCondition returns for the owning playback.
 */
package com.kwai.video.editorsdk2;

import android.media.AudioTrack;

import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

public class AudioReleaseThread extends Thread {
    public final AudioPlayByAudioTrack playback;
    public final AudioTrack track;

    public AudioReleaseThread(AudioPlayByAudioTrack playback, AudioTrack track) {
        this.playback = playback;
        this.track = track;
    }

    @Override
    public void run() {
        // If the patch proxy handles this call, the body is skipped, and so is the opening of the
        // release condition below.
        if (PatchProxy.applyVoid(null, this, AudioReleaseThread.class, "1")) {
            return;
        }
        try {
            track.flush();
            track.release();
            EditorSdkLogger.i("AudioPlayByAudioTrack", "AudioTrack released!!!");
        } catch (IllegalStateException e) {
            EditorSdkLogger.e("AudioPlayByAudioTrack", "releaseAudioTrack Failed: ", e);
        } finally {
            // Placed in finally so the condition is opened even when flush or release throws; an
            // exception other than IllegalStateException still propagates after this runs.
            AudioPlayByAudioTrack.getReleaseCondition(playback).open();
        }
    }
}
