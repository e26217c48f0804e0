package app.editor.scroll;

public interface TrackStateListener {
    /** Scrolls the timeline smoothly by dx pixels. */
    void smoothScrollBy(int dx, boolean keepInFinger);

    /**
     * All five values arrive in one call, so every track scrolls by the same step.
     */
    void scrollChildren(int dx, int dy, boolean triggerListener, boolean resetOverScroll, boolean smoothScroll);


    /** Lets the tracks scroll at least as far as scrollLimit. */
    void updateChildrenMode(int scrollLimit);
}
