/*
 * Stand-in for the KRTC SDK's per-channel timers (com.kwai.video.krtc.rtcengine.internal.RtmTimeTracker),
 * not served by any registry: the RTM layer times a pulled stream's first frames from the join (or from
 * an audio-only switch). RtmTimeTrackerImpl keeps them.
 */
package com.kwai.video.krtc.rtcengine.internal;

import com.kwai.video.krtc.Arya;

public interface RtmTimeTracker {
    /** Records the channel's last engine event code. */
    void markChannelEvent(String channelId, int event);

    /** Starts (or restarts) the channel's timer of that type now. */
    void startTiming(String channelId, Arya.KWAryaChannelTimeType type);

    boolean hasTiming(String channelId, Arya.KWAryaChannelTimeType type);

    /** Milliseconds since the timer started, or -1 when the channel has no such timer. */
    int getElapsedTime(String channelId, Arya.KWAryaChannelTimeType type);

    void removeChannel(String channelId);

    void clear();
}
