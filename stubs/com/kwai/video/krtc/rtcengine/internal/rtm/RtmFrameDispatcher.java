/*
 * Stand-in for the KRTC SDK's frame dispatcher (com.kwai.video.krtc.rtcengine.internal.rtm.
 * RtmFrameDispatcher), not served by any registry: it hands the native engine's decoded frames to the
 * registered media-frame observers. With no native engine no frame arrives; it keeps the observers
 * registered per frame type until it is released.
 */
package com.kwai.video.krtc.rtcengine.internal.rtm;

import com.kwai.video.krtc.rtcengine.IMediaFrameObserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RtmFrameDispatcher {
    private final Map<Integer, IMediaFrameObserver> observers = new ConcurrentHashMap<>();

    public RtmFrameDispatcher(RtmEngineHost host) {
    }

    public void start() {
    }

    /** type is the mask of frame kinds the observer takes; a null observer removes that registration. */
    public int registerMediaFrameObserver(IMediaFrameObserver observer, int type) {
        if (observer == null) {
            observers.remove(type);
        } else {
            observers.put(type, observer);
        }
        return 0;
    }

    public void release() {
        observers.clear();
    }
}
