package app.editor.scroll;

public interface PlaybackStateListener {
    /**
     * True when a clip drag starts and false when it ends, so the host can stop scrolling meanwhile.
     */
    void onDragStateChanged(boolean dragging);
}
