package app.editor.scroll;

public interface TrackStateListener {
    void onTrackSelectionChanged(int trackIndex, boolean isSelected);

    /**
     * All five values arrive in one call, so the layout flags always refer to the same trackIndex.
     */
    void onTrackLayoutChanged(int updateType, int trackIndex, boolean isOut, boolean hasFade, boolean forceUpdate);


    void onTrackRemoved(int trackIndex);
}
