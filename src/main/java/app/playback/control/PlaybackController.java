/*
 * Stops playback or seeks to a position given in milliseconds.
 */
package app.playback.control;

public interface PlaybackController {
    void stop();
    void seekTo(long positionMillis);
}
