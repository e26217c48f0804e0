// Stand-in for the wayne live player SDK's render callback (outside code, not served).
package com.kwai.video.waynelive.listeners;

public interface LivePlayerRenderListener {
    void onVideoRenderingStart();
}
