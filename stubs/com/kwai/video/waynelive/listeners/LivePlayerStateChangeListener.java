// Stand-in for the wayne live player SDK's state callback (outside code, not served).
package com.kwai.video.waynelive.listeners;

import com.kwai.video.waynelive.LivePlayerState;

public interface LivePlayerStateChangeListener {
    void onStateChange(LivePlayerState state);
}
