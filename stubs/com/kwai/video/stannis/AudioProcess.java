/*
 * Stand-in for the Stannis engine's offline audio analysis (outside native SDK, not served). The
 * auto-tune step picks the key shift that best fits a sung take to the song's MIDI; that analysis is
 * native and not rebuilt, so the stand-in proposes no shift (0).
 */
package com.kwai.video.stannis;

public class AudioProcess {

    public class AutoTuneInterface {
        public int getResult(float[] features, byte[] midi, int midiLength, int midiFormat,
                float startSeconds, float endSeconds) {
            return 0;
        }
    }
}
