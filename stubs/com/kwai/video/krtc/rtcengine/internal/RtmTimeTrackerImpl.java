/*
 * Stand-in for the KRTC SDK's per-channel timers (com.kwai.video.krtc.rtcengine.internal.
 * RtmTimeTrackerImpl), not served by any registry: start times per channel and timer type, on the
 * monotonic clock.
 */
package com.kwai.video.krtc.rtcengine.internal;

import android.os.SystemClock;

import com.kwai.video.krtc.Arya;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RtmTimeTrackerImpl implements RtmTimeTracker {
    private final Map<String, Map<Arya.KWAryaChannelTimeType, Long>> startTimes = new ConcurrentHashMap<>();
    private final Map<String, Integer> lastEvents = new ConcurrentHashMap<>();

    @Override
    public void markChannelEvent(String channelId, int event) {
        lastEvents.put(channelId, event);
    }

    @Override
    public void startTiming(String channelId, Arya.KWAryaChannelTimeType type) {
        Map<Arya.KWAryaChannelTimeType, Long> timers = startTimes.get(channelId);
        if (timers == null) {
            timers = new EnumMap<>(Arya.KWAryaChannelTimeType.class);
            startTimes.put(channelId, timers);
        }
        synchronized (timers) {
            timers.put(type, SystemClock.elapsedRealtime());
        }
    }

    @Override
    public boolean hasTiming(String channelId, Arya.KWAryaChannelTimeType type) {
        return startTime(channelId, type) != null;
    }

    @Override
    public int getElapsedTime(String channelId, Arya.KWAryaChannelTimeType type) {
        Long start = startTime(channelId, type);
        return start == null ? -1 : (int) (SystemClock.elapsedRealtime() - start);
    }

    @Override
    public void removeChannel(String channelId) {
        startTimes.remove(channelId);
        lastEvents.remove(channelId);
    }

    @Override
    public void clear() {
        startTimes.clear();
        lastEvents.clear();
    }

    private Long startTime(String channelId, Arya.KWAryaChannelTimeType type) {
        if (channelId == null) {
            return null;
        }
        Map<Arya.KWAryaChannelTimeType, Long> timers = startTimes.get(channelId);
        if (timers == null) {
            return null;
        }
        synchronized (timers) {
            return timers.get(type);
        }
    }
}
