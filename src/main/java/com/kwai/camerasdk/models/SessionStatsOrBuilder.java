/*
 * Read-only view shared by SessionStats and its builder, so code can read the two times and
 * processers from either one.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SessionStatsOrBuilder extends
        MessageLiteOrBuilder {

    long getTimestamp();

    long getCollectTime();

    List<ProcessorStats>
    getProcessersList();
    ProcessorStats getProcessers(int index);
    int getProcessersCount();
}
