// Stand-in for the clip editor SDK's preview player callbacks (outside code, not served).
package com.kwai.video.editorsdk2;

public interface PreviewEventListener {
    void onLoadedData(PreviewPlayer player);

    void onPlay(PreviewPlayer player);

    void onSlideShowReady(PreviewPlayer player);

    void onError(PreviewPlayer player);

    void onPause(PreviewPlayer player);

    void onEnd(PreviewPlayer player);

    void onSeeking(PreviewPlayer player);

    void onPlaying(PreviewPlayer player);

    void onSeeked(PreviewPlayer player);

    void onWaiting(PreviewPlayer player);

    void onTimeUpdate(PreviewPlayer player, double currentTime);

    void onFrameRender(PreviewPlayer player, double renderTime, long[] argbArray);

    /** The player has been given a view to draw in. */
    default void onAttached(PreviewPlayer player) {
    }

    /** The player's view has gone. */
    default void onDetached(PreviewPlayer player) {
    }

    /** Animated overlays drawn for the frame at renderTime. */
    default void onAnimatedSubAssetsRender(PreviewPlayer player, double renderTime,
            com.kwai.video.editorsdk2.model.nano.EditorSdk2.AnimatedSubAssetRenderData[] data) {
    }

    /** A face effect found no face in the frame, and later found one again. */
    default void onHasNoFaceWarning(PreviewPlayer player) {
    }

    default void onEndNoFaceWarning(PreviewPlayer player) {
    }
}
