package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Immutable message with two 64-bit times and a repeated list of ProcessorStats; changes go
 * through SessionStats$Builder.
 */
public final class SessionStats extends
        GeneratedMessageLite<SessionStats, SessionStats$Builder> implements
        SessionStatsOrBuilder {
    private SessionStats() {
    }

    /**
     * Never read or set here; only OR-ed in from another message during a merge.
     */
    private int bitField0_;

    /**
     * Field numbers fix the wire tags; renumbering breaks reading of data already written.
     */
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timestamp_;
    public long getTimestamp() {
        return timestamp_;
    }

    final void setTimestamp(long value) {

        timestamp_ = value;
    }

    final void clearTimestamp() {

        timestamp_ = 0L;
    }
    public static final int COLLECT_TIME_FIELD_NUMBER = 2;
    private long collectTime_;
    public long getCollectTime() {
        return collectTime_;
    }

    final void setCollectTime(long value) {

        collectTime_ = value;
    }

    final void clearCollectTime() {

        collectTime_ = 0L;
    }


    public static final int PROCESSERS_FIELD_NUMBER = 201;
    /**
     * Starts as the shared empty list, so every change must first go through
     * ensureProcessersIsMutable.
     */
    private Internal.ProtobufList<ProcessorStats> processers_ = emptyProtobufList();
    public List<ProcessorStats> getProcessersList() {
        return processers_;
    }

    /**
     * Returns the same list object as getProcessersList, not a copy.
     */
    public List<? extends ProcessorStatsOrBuilder>
    getProcessersOrBuilderList() {
        return processers_;
    }
    public int getProcessersCount() {
        return processers_.size();
    }
    public ProcessorStats getProcessers(int index) {
        return processers_.get(index);
    }
    public ProcessorStatsOrBuilder getProcessersOrBuilder(
            int index) {
        return processers_.get(index);
    }
    /**
     * Every change to processers_ goes through this first; when the check fails the list is
     * replaced by a copy, so a list also held elsewhere is not altered in place.
     */
    private void ensureProcessersIsMutable() {
        if (!processers_.isModifiable()) {
            processers_ =
                    GeneratedMessageLite.mutableCopy(processers_);
        }
    }

    void setProcessers(
            int index, ProcessorStats value) {
        // Null elements are refused here, so the list never holds null and writeTo can serialize
        // every entry.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureProcessersIsMutable();
        processers_.set(index, value);
    }
    /**
     * The builder is built at the time of the call, so later changes to it are not seen here.
     */
    void setProcessers(
            int index, ProcessorStats$Builder builderForValue) {
        ensureProcessersIsMutable();
        processers_.set(index, builderForValue.build());
    }
    void addProcessers(ProcessorStats value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureProcessersIsMutable();
        processers_.add(value);
    }
    void addProcessers(
            int index, ProcessorStats value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureProcessersIsMutable();
        processers_.add(index, value);
    }
    void addProcessers(
            ProcessorStats$Builder builderForValue) {
        ensureProcessersIsMutable();
        processers_.add(builderForValue.build());
    }
    void addProcessers(
            int index, ProcessorStats$Builder builderForValue) {
        ensureProcessersIsMutable();
        processers_.add(index, builderForValue.build());
    }
    final void addAllProcessers(
            Iterable<? extends ProcessorStats> values) {
        ensureProcessersIsMutable();
        AbstractMessageLite.addAll(
                values, processers_);
    }
    /**
     * Swaps in a new empty list instead of clearing in place, so a list shared with another
     * message stays intact.
     */
    final void clearProcessers() {
        processers_ = emptyProtobufList();
    }
    final void removeProcessers(int index) {
        ensureProcessersIsMutable();
        processers_.remove(index);
    }

    public static final int PIPELINES_FIELD_NUMBER = 202;
    /** One timing per frame-processing thread; the engine fills it when frame monitoring is on. */
    private Internal.ProtobufList<PipeLineStats> pipelines_ = emptyProtobufList();

    public List<PipeLineStats> getPipelinesList() {
        return pipelines_;
    }

    public int getPipelinesCount() {
        return pipelines_.size();
    }

    final void addPipelines(PipeLineStats value) {
        java.util.Objects.requireNonNull(value);
        if (!pipelines_.isModifiable()) {
            pipelines_ = GeneratedMessageLite.mutableCopy(pipelines_);
        }
        pipelines_.add(value);
    }

    /**
     * Zero-valued times are skipped, so a message with both times at 0 and no processers writes no
     * bytes. Fields go out in ascending number order.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (timestamp_ != 0L) {
            output.writeInt64(1, timestamp_);
        }
        if (collectTime_ != 0L) {
            output.writeInt64(2, collectTime_);
        }
        for (int i = 0; i < processers_.size(); i++) {
            output.writeMessage(201, processers_.get(i));
        }
        for (int i = 0; i < pipelines_.size(); i++) {
            output.writeMessage(202, pipelines_.get(i));
        }
    }

    /**
     * Keep in step with writeTo: the same zero-skipping and the same list order, or the cached
     * size won't match the bytes written. -1 means not yet computed.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (timestamp_ != 0L) {
            size += CodedOutputStream.computeInt64Size(1, timestamp_);
        }
        if (collectTime_ != 0L) {
            size += CodedOutputStream.computeInt64Size(2, collectTime_);
        }
        for (int i = 0; i < processers_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(201, processers_.get(i));
        }
        for (int i = 0; i < pipelines_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(202, pipelines_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static SessionStats parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SessionStats parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionStats parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SessionStats parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionStats parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SessionStats parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionStats parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static SessionStats parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a length prefix before the message, so it is the counterpart of a length-delimited
     * write, not of plain writeTo.
     */
    public static SessionStats parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionStats parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SessionStats parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionStats parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SessionStats$Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from the empty default and merges prototype in, so the prototype itself is never
     * changed.
     */
    public static SessionStats$Builder newBuilder(SessionStats prototype) {
        return (SessionStats$Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SessionStats();
            case NEW_BUILDER:
                return new SessionStats$Builder();
            // The runtime merges, parses and makes immutable from this field table, which protoc
            // gives for the fields and numbers that writeTo uses.
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {"timestamp_", "collectTime_", "processers_", ProcessorStats.class, "pipelines_", PipeLineStats.class};
                String info = "\u0000\u0004\u0000\u0000\u0001\u00ca\u0004\u0000\u0002\u0000\u0001\u0002\u0002\u0002\u00c9\u001b\u00ca\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation; PARSER is volatile so other threads never see a half-built
                // parser.
                if (PARSER == null) {
                    synchronized (SessionStats.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            // No field is required, so the message is always initialized.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
     static final SessionStats DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new SessionStats();
        // Frozen before any builder can use it as a base.
        registerDefaultInstance(SessionStats.class, DEFAULT_INSTANCE);
    }

    public static SessionStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SessionStats> PARSER;

    private int memoizedSerializedSize = -1;

    public static Parser<SessionStats> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
