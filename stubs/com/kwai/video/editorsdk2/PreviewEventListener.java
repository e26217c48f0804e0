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
}
