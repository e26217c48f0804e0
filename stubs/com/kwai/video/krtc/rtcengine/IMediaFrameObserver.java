// Stand-in for the RTC engine's media-frame observer base (outside code, not served). The engine
// that would hand frames to it is not rebuilt, so the base has no frame callbacks: a subclass
// keeps the base's behaviour, which is to take no frame.
package com.kwai.video.krtc.rtcengine;

public abstract class IMediaFrameObserver {
}
