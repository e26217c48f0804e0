package app.editor.scroll;

public interface MediaPlayerControl {
    void pause();

    void release();

    boolean isPlaying();

    /**
     * The position is passed as a long; this interface does not fix its unit.
     */
    void seekTo(long position);
}
