// Stand-in for the wayne vod player SDK's OnPauseListener callback (outside code, not served).
package com.kwai.video.wayne.player.listeners;

public interface OnPauseListener {
    void onPause();
}
