package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Protobuf type {@code com.kwai.camerasdk.models.Stats}
 */
public final class Stats extends
        GeneratedMessageLite<Stats, Stats$Builder> implements
        // @@protoc_insertion_point(message_implements:com.kwai.camerasdk.models.Stats)
        StatsOrBuilder {
    /**
     * Both repeated fields start as the shared empty protobuf list, so the getters never return
     * null and a fresh message serializes to zero bytes.
     */
    private int memoizedSerializedSize = -1;

    private Stats() {
        sessions_ = emptyProtobufList();
        cameraActions_ = emptyProtobufList();
    }

    /**
     * Wire field numbers. Changing either breaks already encoded data and the tags 10 and 18
     * that the field table reads.
     */
    public static final int SESSIONS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<SessionStats> sessions_;

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    @Override
    public List<SessionStats> getSessionsList() {
        // Returns the backing list itself, not a copy; the builder hands out an unmodifiable view
        // instead.
        return sessions_;
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    public List<? extends SessionStatsOrBuilder>
    getSessionsOrBuilderList() {
        return sessions_;
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    @Override
    public int getSessionsCount() {
        return sessions_.size();
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    @Override
    public SessionStats getSessions(int index) {
        return sessions_.get(index);
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    public SessionStatsOrBuilder getSessionsOrBuilder(
            int index) {
        return sessions_.get(index);
    }

    /**
     * Called before every in-place change. A list that fails a() is replaced by a mutableCopy, so
     * the list held before is not changed in place.
     */
    private void ensureSessionsIsMutable() {
        if (!sessions_.isModifiable()) {
            sessions_ = mutableCopy(sessions_);
        }
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    void setSessions(
            int index, SessionStats value) {
        // Null elements are refused before the list is touched, so a failed call leaves the field
        // unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSessionsIsMutable();
        // index must be within 0..size-1, as for List.set.
        sessions_.set(index, value);
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    void setSessions(
            int index, SessionStats$Builder builderForValue) {
        // No null check here; a null builder throws only after the list has been made mutable.
        ensureSessionsIsMutable();
        sessions_.set(index, builderForValue.build());
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    void addSessions(SessionStats value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSessionsIsMutable();
        sessions_.add(value);
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    void addSessions(
            int index, SessionStats value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSessionsIsMutable();
        // index may equal size, which appends at the end, as for List.add(int, E).
        sessions_.add(index, value);
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    void addSessions(
            SessionStats$Builder builderForValue) {
        ensureSessionsIsMutable();
        sessions_.add(builderForValue.build());
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    void addSessions(
            int index, SessionStats$Builder builderForValue) {
        ensureSessionsIsMutable();
        sessions_.add(index, builderForValue.build());
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    final void addAllSessions(
            Iterable<? extends SessionStats> values) {
        ensureSessionsIsMutable();
        addAll(
                values, sessions_);
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    final void clearSessions() {
        // Replaces the reference instead of clearing in place, so a list returned earlier by
        // getSessionsList keeps its elements.
        sessions_ = emptyProtobufList();
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    final void removeSessions(int index) {
        ensureSessionsIsMutable();
        sessions_.remove(index);
    }

    public static final int CAMERA_ACTIONS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<String> cameraActions_;

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    @Override
    public List<String>
    getCameraActionsList() {
        return cameraActions_;
    }

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    @Override
    public int getCameraActionsCount() {
        return cameraActions_.size();
    }

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    @Override
    public String getCameraActions(int index) {
        return cameraActions_.get(index);
    }

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    @Override
    public ByteString
    getCameraActionsBytes(int index) {
        // Encodes afresh on every call; keep the result if the bytes are needed more than once.
        return ByteString.copyFromUtf8(cameraActions_.get(index));
    }

    private void ensureCameraActionsIsMutable() {
        if (!cameraActions_.isModifiable()) {
            cameraActions_ = mutableCopy(cameraActions_);
        }
    }

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    final void setCameraActions(
            int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureCameraActionsIsMutable();
        cameraActions_.set(index, value);
    }

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    final void addCameraActions(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureCameraActionsIsMutable();
        cameraActions_.add(value);
    }

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    final void addAllCameraActions(
            Iterable<String> values) {
        ensureCameraActionsIsMutable();
        addAll(
                values, cameraActions_);
    }

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    final void clearCameraActions() {
        cameraActions_ = emptyProtobufList();
    }

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    final void addCameraActionsBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Checked before the list is made mutable, so a ByteString that is not valid UTF-8 is
        // rejected without changing the field.
        checkByteStringIsUtf8(value);
        ensureCameraActionsIsMutable();
        cameraActions_.add(value.toStringUtf8());
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order, each element with its own tag; neither
        // repeated field is packed.
        for (int i = 0; i < sessions_.size(); i++) {
            output.writeMessage(1, this.sessions_.get(i));
        }
        for (int i = 0; i < cameraActions_.size(); i++) {
            output.writeString(2, this.cameraActions_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; after the first call the total is cached in
        // memoizedSerializedSize.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < sessions_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, this.sessions_.get(i));
        }
        {
            int dataSize = 0;
            for (int i = 0; i < cameraActions_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeStringSizeNoTag(cameraActions_.get(i));
            }
            size += dataSize;
            // dataSize leaves out the tags. The extra 1 per element is the tag byte: 18 = (2 << 3)
            // | 2 is below 128, so it fits in one varint byte. Three strings add 3 bytes here.
            size += 1 * getCameraActionsList().size();
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload uses DEFAULT_INSTANCE as the prototype and throws
     * InvalidProtocolBufferException on malformed input.
     */
    public static Stats parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Stats parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Stats parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Stats parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Stats parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Stats parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Stats parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Stats parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then that many bytes, so several messages can follow one
     * another in a single stream.
     */
    public static Stats parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Stats parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Stats parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Stats parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Stats$Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the empty default and merges prototype in. The repeated fields are appended to
     * empty lists, so the result holds exactly the prototype's elements.
     */
    public static Stats$Builder newBuilder(Stats prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Stats();
            case NEW_BUILDER:
                return new Stats$Builder();
            // The runtime merges, parses and makes immutable from this field table, which protoc
            // gives for the fields and numbers that writeTo uses.
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {"sessions_", SessionStats.class, "cameraActions_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u001b\u0002\u021a";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Stats.class) {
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


    // @@protoc_insertion_point(class_scope:com.kwai.camerasdk.models.Stats)
    static final Stats DEFAULT_INSTANCE;

    static {
        // Registered before first use, because newBuilder and every parse start from this one
        // shared instance.
        DEFAULT_INSTANCE = new Stats();
        registerDefaultInstance(Stats.class, DEFAULT_INSTANCE);
    }

    public static Stats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Stats> PARSER;

    public static Parser<Stats> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
