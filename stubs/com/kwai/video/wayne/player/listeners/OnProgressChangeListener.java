// Stand-in for the wayne vod player SDK's OnProgressChangeListener callback (outside code, not served).
package com.kwai.video.wayne.player.listeners;

public interface OnProgressChangeListener {
    void onProgressChanged(long currentPosition, long duration);
}
