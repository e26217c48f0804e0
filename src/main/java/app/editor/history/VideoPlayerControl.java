/*
 * Contract for a player that plays a list of TimelineClip segments. It reports playback,
 * recording, seeking and prepared state, and offers calls to add, replace, remove and clear
 * segments, seek, pause, resume and stop.
 */
package app.editor.history;

import app.editor.segment.TimelineClip;

import org.jetbrains.annotations.NotNull;

public interface VideoPlayerControl {
    boolean isEnded();

    boolean isEmpty();

    boolean isMuted();

    boolean isPlaying();

    boolean isPrepared();

    boolean isRecording();

    boolean isSeeking();

    /**
     * Whether the caption tracks are folded into the strip under the video track.
     */
    boolean getFoldState();

    void addSegment(@NotNull TimelineClip segment);

    void clearSegments();

    /**
     * Segments are addressed by int index, the same index updateSegment takes.
     */
    @NotNull
    TimelineClip getSegment(int index);

    int getPosition();

    void pause();

    void release();

    void removeSegment(@NotNull TimelineClip segment);

    void reset();

    void resume();

    void setPivot(double x, double y);

    void setPlaybackState(boolean muted, boolean volumeMuted, int filterMode);

    /**
     * Takes a position in milliseconds, matching what getPosition reports.
     */
    void setPosition(int millis);

    void setTrackEnabled(boolean mainVideoEnabled, int bgmVolume);

    void setVideoPlay(boolean used);

    void stopPlayback();

    void stopRecording();

    void updateSegment(@NotNull TimelineClip segment, int index);
}
