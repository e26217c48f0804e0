package com.kwai.camerasdk.models;

import com.google.protobuf.jl;

import java.util.List;

/**
 * Read access shared by the message and its builder, so code can accept either.
 */
public interface SessionStatsOrBuilder extends
        jl {

    long getTimestamp();

    long getCollectTime();

    List<ProcessorStats>
    getProcessersList();
    ProcessorStats getProcessers(int index);
    int getProcessersCount();
}
