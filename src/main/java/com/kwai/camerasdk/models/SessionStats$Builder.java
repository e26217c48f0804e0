/*
 * Collects changes to a SessionStats message. Each setter, adder, remover and clearer first calls
 * copyOnWrite, so a message already returned by build is not changed. It then forwards to the
 * matching package-private method on SessionStats and returns this, so calls can be chained.
 * Getters read straight from the builder's current message, and the list getters wrap it in an
 * unmodifiable view.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.List;

public final class SessionStats$Builder extends
        GeneratedMessageLite.Builder<SessionStats, SessionStats$Builder> implements
        SessionStatsOrBuilder {
    /**
     * Package-private, so builders come from SessionStats.newBuilder or from the NEW_BUILDER case
     * of dynamicMethod, starting from the empty default message.
     */
    SessionStats$Builder() {
        super(SessionStats.DEFAULT_INSTANCE);
    }



    public long getTimestamp() {
        return instance.getTimestamp();
    }
    public SessionStats$Builder setTimestamp(long value) {
        // Must come before the write, or a message already returned by build would change along
        // with the builder.
        copyOnWrite();
        ((SessionStats) instance).setTimestamp(value);
        return this;
    }
    public SessionStats$Builder clearTimestamp() {
        copyOnWrite();
        ((SessionStats) instance).clearTimestamp();
        return this;
    }

    public long getCollectTime() {
        return instance.getCollectTime();
    }
    public SessionStats$Builder setCollectTime(long value) {
        copyOnWrite();
        ((SessionStats) instance).setCollectTime(value);
        return this;
    }
    public SessionStats$Builder clearCollectTime() {
        copyOnWrite();
        ((SessionStats) instance).clearCollectTime();
        return this;
    }

    public List<ProcessorStats> getProcessersList() {
        // The wrapper is read-only, so entries can only change through the add, set and remove
        // methods, which call copyOnWrite first.
        return Collections.unmodifiableList(
                instance.getProcessersList());
    }
    public int getProcessersCount() {
        return instance.getProcessersCount();
    }
    public ProcessorStats getProcessers(int index) {
        return instance.getProcessers(index);
    }
    /**
     * A null value throws NullPointerException in SessionStats, and an index outside 0 to count-1
     * fails in the list's set.
     */
    public SessionStats$Builder setProcessers(
            int index, ProcessorStats value) {
        copyOnWrite();
        ((SessionStats) instance).setProcessers(index, value);
        return this;
    }
    public SessionStats$Builder setProcessers(
            int index, ProcessorStats$Builder builderForValue) {
        copyOnWrite();
        ((SessionStats) instance).setProcessers(index, builderForValue);
        return this;
    }
    public SessionStats$Builder addProcessers(ProcessorStats value) {
        copyOnWrite();
        ((SessionStats) instance).addProcessers(value);
        return this;
    }
    /**
     * An index equal to the count appends; with 2 entries, index 2 adds a third at the end.
     */
    public SessionStats$Builder addProcessers(
            int index, ProcessorStats value) {
        copyOnWrite();
        ((SessionStats) instance).addProcessers(index, value);
        return this;
    }
    public SessionStats$Builder addProcessers(
            ProcessorStats$Builder builderForValue) {
        copyOnWrite();
        ((SessionStats) instance).addProcessers(builderForValue);
        return this;
    }
    public SessionStats$Builder addProcessers(
            int index, ProcessorStats$Builder builderForValue) {
        copyOnWrite();
        ((SessionStats) instance).addProcessers(index, builderForValue);
        return this;
    }
    public SessionStats$Builder addAllProcessers(
            Iterable<? extends ProcessorStats> values) {
        copyOnWrite();
        ((SessionStats) instance).addAllProcessers(values);
        return this;
    }
    public SessionStats$Builder clearProcessers() {
        copyOnWrite();
        ((SessionStats) instance).clearProcessers();
        return this;
    }
    /**
     * Later entries shift down by one: removing index 0 from [a, b, c] leaves [b, c].
     */
    public SessionStats$Builder removeProcessers(int index) {
        copyOnWrite();
        ((SessionStats) instance).removeProcessers(index);
        return this;
    }

    public List<PipeLineStats> getPipelinesList() {
        return java.util.Collections.unmodifiableList(((SessionStats) instance).getPipelinesList());
    }

    /**
     * A null value throws NullPointerException from requireNonNull in SessionStats before the list
     * is touched.
     */
    public SessionStats$Builder addPipelines(PipeLineStats value) {
        copyOnWrite();
        ((SessionStats) instance).addPipelines(value);
        return this;
    }
}
