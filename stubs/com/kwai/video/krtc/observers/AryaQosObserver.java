/*
 * Stand-in for the Arya RTC SDK's QoS observer (com.kwai.video.krtc.observers.AryaQosObserver), not
 * served by any registry: what the engine reports its quality events and samples to. With no native
 * engine nothing calls it.
 */
package com.kwai.video.krtc.observers;

import com.kwai.video.krtc.rtcengine.RtcEngineNewQosStat;

public interface AryaQosObserver {
    void onQosEventUpdated(int event, String channelId);

    void onNewQosStatUpdated(RtcEngineNewQosStat[] stats);
}
