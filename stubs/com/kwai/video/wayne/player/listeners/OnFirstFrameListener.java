// Stand-in for the wayne vod player SDK's OnFirstFrameListener callback (outside code, not served).
package com.kwai.video.wayne.player.listeners;

public interface OnFirstFrameListener {
    void onFirstFrame();
}
