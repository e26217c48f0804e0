// Stand-in for the wayne live player SDK's stream event callback (outside code, not served): the
// private data the stream carries (the room sends its active speakers this way).
package com.kwai.video.waynelive.listeners;

public interface LivePlayerEventListener {
    void onLiveEventChange(byte[] data);
}
