// Stand-in for the wayne live player SDK's player states (outside code, not served).
package com.kwai.video.waynelive;

public enum LivePlayerState {
    IDLE, PREPARING, PLAYING, STOPPED, DESTROYED
}
