// Stand-in for the wayne vod player SDK's OnWayneErrorListener callback (outside code, not served).
package com.kwai.video.wayne.player.listeners;

public interface OnWayneErrorListener {
    void onWayneError(RetryInfo info);
}
