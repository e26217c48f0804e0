// Stand-in for the wayne vod player SDK's OnPlayerLoadingChangedListener callback (outside code, not served).
package com.kwai.video.wayne.player.listeners;

public interface OnPlayerLoadingChangedListener {
    void onChanged(boolean isLoading, int type);
}
