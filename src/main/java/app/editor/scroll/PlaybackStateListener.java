package app.editor.scroll;

public interface PlaybackStateListener {
    /**
     * The new playing state is delivered as a single boolean, true while playing.
     */
    void onPlaybackStateChanged(boolean isPlaying);
}
