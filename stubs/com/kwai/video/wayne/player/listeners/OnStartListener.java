// Stand-in for the wayne vod player SDK's OnStartListener callback (outside code, not served).
package com.kwai.video.wayne.player.listeners;

public interface OnStartListener {
    void onStart();
}
