/*
 * Forwards native stats callbacks to the StatsHolder's current listener, parsing session-stats
 * protobuf bytes into SessionStats first. Every callback is dropped when no listener is set, and
 * the listener is re-read on each call, so setListener takes effect immediately.
 */
package com.kwai.camerasdk.stats;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.models.SessionStats;

class InternalListenerAdapter implements InternalStatsListener {

    final StatsHolder statsHolder;

    InternalListenerAdapter(StatsHolder holder) {
        statsHolder = holder;
    }

    @Override
    public void onDebugInfo(String str) {
        if (statsHolder.listener != null) {
            statsHolder.listener.onDebugInfo(str);
        }
    }

    @Override
    public void onSessionStats(byte[] protoBuf) {
        if (statsHolder.listener != null) {
            try {
                // Malformed bytes throw InvalidProtocolBufferException, which is printed and the
                // callback skipped.
                SessionStats stats = SessionStats.parseFrom(protoBuf);
                statsHolder.listener.onSessionSegmentStats(stats);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReportJsonStats(String json) {
        if (statsHolder.listener != null) {
            statsHolder.listener.onReportJsonStats(json);
        }
    }
}
