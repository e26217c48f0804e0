/*
 * Declares two no-argument callbacks, onStart and onStop, for playback events.
 */
package com.kwai.sun.hisense.util.media.callback;

public interface PlaybackListener {
    void onStart();

    void onStop();
}
