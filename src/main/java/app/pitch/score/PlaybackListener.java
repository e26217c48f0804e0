/*
 * Callback contract for reporting buffering state, actions with optional score text, pauses and
 * play-time changes.
 */
package app.pitch.score;

import org.jetbrains.annotations.Nullable;

public interface PlaybackListener {
    void setBuffering(boolean state);
    boolean onEvent(int action, @Nullable ScoreTextInfo scoreTextInfo);
    void onPause();
    void onPlayTimeChange(long time);
}
