package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ai;
import com.google.protobuf.d;
import com.google.protobuf.fj;
import com.google.protobuf.gs;
import com.google.protobuf.gy;
import com.google.protobuf.gz;
import com.google.protobuf.ih;
import com.google.protobuf.ke;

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
    private ih<ProcessorStats> processers_ = emptyProtobufList();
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
        if (!processers_.a()) {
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
        d.addAll(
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

    /**
     * Zero-valued times are skipped, so a message with both times at 0 and no processers writes no
     * bytes. Fields go out in ascending number order.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (timestamp_ != 0L) {
            output.a(1, timestamp_);
        }
        if (collectTime_ != 0L) {
            output.a(2, collectTime_);
        }
        for (int i = 0; i < processers_.size(); i++) {
            output.a(201, processers_.get(i));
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
            size += CodedOutputStream
                    .d(1, timestamp_);
        }
        if (collectTime_ != 0L) {
            size += CodedOutputStream
                    .d(2, collectTime_);
        }
        for (int i = 0; i < processers_.size(); i++) {
            size += CodedOutputStream
                    .c(201, processers_.get(i));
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
            fj extensionRegistry)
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
            fj extensionRegistry)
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
            fj extensionRegistry)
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
            fj extensionRegistry)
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
            fj extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SessionStats parseFrom(
            ai input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionStats parseFrom(
            ai input,
            fj extensionRegistry)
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

    protected final Object dynamicMethod(
            GeneratedMessageLite$MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SessionStats();
            }
            // No field here must be set, so the answer never depends on this instance's contents.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Freezes the list so later add or set calls on this instance go through a copy.
            case MAKE_IMMUTABLE: {
                processers_.b();
                return null;
            }
            case NEW_BUILDER: {
                return new SessionStats$Builder();
            }
            case VISIT: {
                gz visitor =
                        (gz) arg0;
                SessionStats other = (SessionStats) arg1;
                // A zero value counts as unset, so merging a 0 never overwrites a non-zero value.
                timestamp_ = visitor.a(timestamp_ != 0L, timestamp_,
                        other.timestamp_ != 0L, other.timestamp_);
                collectTime_ = visitor.a(collectTime_ != 0L, collectTime_,
                        other.collectTime_ != 0L, other.collectTime_);
                processers_= visitor.a(processers_, other.processers_);
                // The presence bits are combined only for this one visitor.
                if (visitor == gy.a) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                ai input = (ai) arg0;
                fj extensionRegistry = (fj) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags are (field << 3) | wire type: 8 = 1 << 3 | 0 and 16 = 2 << 3 | 0
                        // (varint), 1610 = 201 << 3 | 2 (length-delimited). Tag 0 ends the input.
                        int tag = input.a();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.b(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {

                                timestamp_ = input.e();
                                break;
                            }
                            case 16: {

                                collectTime_ = input.e();
                                break;
                            }
                            // field 201, length-delimited
                            case 1610: {
                                if (!processers_.a()) {
                                    processers_ = GeneratedMessageLite.mutableCopy(processers_);
                                }
                                processers_.add(
                                        input.a(ProcessorStats.parser(), extensionRegistry));
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as unchecked exceptions carrying the message parsed
                        // so far.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // after merging, falls through to return the default instance
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {
                    // Double-checked locking on the volatile field builds the parser once, even
                    // with several threads asking at the same time.
                    synchronized (SessionStats.class) {
                        if (PARSER == null) {
                            PARSER = new gs<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }
     static final SessionStats DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new SessionStats();
        // Frozen before any builder can use it as a base.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static SessionStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ke<SessionStats> PARSER;

    public static ke<SessionStats> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
