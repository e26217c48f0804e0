package app.editor.scroll;

public interface MediaPlayerControl {
    void pause();

    /** Makes the editor's duration follow the tracks again after they changed. */
    void refreshDuration();

    boolean isPlaying();

    /**
     * The position is passed as a long; this interface does not fix its unit.
     */
    void seekTo(long position);
}
