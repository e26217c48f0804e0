/*
 * Holds a message with a stream name, a numeric user id, a fallback flag and an RTMP URL, and
 * converts it to and from the protobuf binary wire format. Bytes come in through PARSER, whose
 * parsing constructor reads tagged fields into a new message; every static parseFrom and
 * parseDelimitedFrom overload goes through PARSER. getSerializedSize and writeTo turn the message
 * back into bytes and skip any field still at its default, while the nested Builder gathers values
 * that buildPartial moves into a fresh message. Most methods first offer their arguments to
 * PatchProxy and return its answer unless that answer is the PatchProxyResult.class sentinel. The
 * two string fields store either a String or a UTF-8 ByteString and switch between the two forms
 * when they are read.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Instances come from PARSER, from the Builder or from the public no-argument constructor. equals,
 * hashCode and getSerializedSize rely on the memo fields inherited from GeneratedMessageV3.
 */
public final class LiveStreamTokenInfo extends GeneratedMessageV3
        implements LiveStreamTokenInfoOrBuilder {
    /**
     * These are the field numbers used on the wire. Each tag checked in the parsing constructor is
     * the field number shifted left three bits, plus the wire type. For example, field 3 as a
     * varint gives 3 << 3 | 0 = 24.
     */
    public static final int FALLBACK_FIELD_NUMBER = 3;
    public static final int RTMP_URL_FIELD_NUMBER = 4;
    public static final int STREAM_NAME_FIELD_NUMBER = 1;
    public static final int USER_ID_FIELD_NUMBER = 2;
    public static final long serialVersionUID = 0L;
    /**
     * Shared instance with every field at its default. toBuilder and Builder.mergeFrom compare
     * against it by identity so they can skip work.
     */
    public static final LiveStreamTokenInfo DEFAULT_INSTANCE = new LiveStreamTokenInfo();
    /**
     * Single parser behind all static parse methods and behind
     * Builder.mergeFrom(CodedInputStream). It only runs the parsing constructor; the inherited
     * AbstractParser parseFrom methods add the initialization check on top.
     */
    public static final Parser<LiveStreamTokenInfo> PARSER = new AbstractParser<LiveStreamTokenInfo>() {
        @Override
        public LiveStreamTokenInfo parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            // When PatchProxy returns any object other than the PatchProxyResult.class sentinel,
            // that object is returned in place of the normal result. The same guard opens most
            // methods below.
            Object proxyResult = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo) proxyResult;
            }
            return new LiveStreamTokenInfo(codedInputStream, extensionRegistryLite);
        }
    };
    /**
     * Cache for isInitialized, where -1 means not yet checked and 1 means checked and true.
     */
    public byte memoizedIsInitialized;
    public boolean fallback_;
    /**
     * Holds a String or a ByteString. It is volatile so that a form swapped in by one thread's
     * getter is visible to other threads.
     */
    public volatile Object rtmpUrl_;
    /**
     * Same dual String or ByteString storage as rtmpUrl_, converted lazily by getStreamName and
     * getStreamNameBytes.
     */
    public volatile Object streamName_;
    /**
     * Read from the wire with readUInt64 into a signed long, so an unsigned value above
     * Long.MAX_VALUE shows up here as a negative number.
     */
    public long userId_;

    /**
     * Reads tags until the input ends, setting one field per known tag. If a field appears twice,
     * the later value overwrites the earlier one.
     */
    private LiveStreamTokenInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Starts from the all-default state, so any field missing from the input keeps "", 0 or
        // false.
        this();
        // The registry must be non-null even though this message declares no extensions; a null
        // one fails here with NullPointerException before anything is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // A zero tag marks the end of input. The known tags are 10 (field 1,
                    // length-delimited), 16 (field 2, varint), 24 (field 3, varint) and 34 (field
                    // 4, length-delimited).
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
                        // InvalidProtocolBufferException, so a parsed name is always a decoded
                        // String.
                        this.streamName_ = input.readStringRequireUtf8();
                    } else if (tag == 16) {
                        this.userId_ = input.readUInt64();
                    } else if (tag == 24) {
                        this.fallback_ = input.readBool();
                    } else if (tag == 34) {
                        this.rtmpUrl_ = input.readStringRequireUtf8();
                    } else if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message to the exception, so Builder.mergeFrom
                    // can keep the fields read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Plain I/O failures are wrapped the same way, so callers only need to handle
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Runs on any failure so the unfinished message still carries the unknown fields
                // collected so far before the exception leaves.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Same finishing steps on the normal path once the end tag has been reached.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
    }

    /**
     * Used by Builder.buildPartial. The superclass constructor takes the builder's unknown fields,
     * and buildPartial then copies the four field values.
     */
    private LiveStreamTokenInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Sets every field to its proto3 default. DEFAULT_INSTANCE and the parsing constructor both
     * start from this state.
     */
    public LiveStreamTokenInfo() {
        this.memoizedIsInitialized = -1;
        this.streamName_ = "";
        this.userId_ = 0L;
        this.fallback_ = false;
        this.rtmpUrl_ = "";
    }

    public static LiveStreamTokenInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseCommonProto.liveStreamTokenInfoDescriptor;
    }

    /**
     * Starts from the default instance. toBuilder sees DEFAULT_INSTANCE and returns an empty
     * Builder without merging.
     */
    public static LiveStreamTokenInfo.Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, LiveStreamTokenInfo.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamTokenInfo.Builder) proxyResult;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies only the prototype's non-default fields and its unknown fields into a fresh Builder.
     */
    public static LiveStreamTokenInfo.Builder newBuilder(LiveStreamTokenInfo prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, LiveStreamTokenInfo.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamTokenInfo.Builder) proxyResult;
        }
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream. It returns null if the stream is already at its end before the first byte.
     */
    public static LiveStreamTokenInfo parseDelimitedFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveStreamTokenInfo.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamTokenInfo) proxyResult;
        }
        // parseDelimitedWithIOException rethrows the stream's own IOException instead of wrapping
        // it in InvalidProtocolBufferException.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static LiveStreamTokenInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveStreamTokenInfo.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamTokenInfo) proxyResult;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads parse the whole input as one message. They
     * throw InvalidProtocolBufferException on malformed data, such as a truncated field or invalid
     * UTF-8 in a string.
     */
    public static LiveStreamTokenInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveStreamTokenInfo.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamTokenInfo) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static LiveStreamTokenInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveStreamTokenInfo.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamTokenInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LiveStreamTokenInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveStreamTokenInfo.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamTokenInfo) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static LiveStreamTokenInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveStreamTokenInfo.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamTokenInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LiveStreamTokenInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveStreamTokenInfo.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamTokenInfo) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static LiveStreamTokenInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveStreamTokenInfo.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamTokenInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The InputStream and CodedInputStream overloads read until the stream ends and surface
     * underlying I/O errors as IOException through parseWithIOException.
     */
    public static LiveStreamTokenInfo parseFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveStreamTokenInfo.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamTokenInfo) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static LiveStreamTokenInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveStreamTokenInfo.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamTokenInfo) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LiveStreamTokenInfo parseFrom(CodedInputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveStreamTokenInfo.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamTokenInfo) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static LiveStreamTokenInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveStreamTokenInfo.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamTokenInfo) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<LiveStreamTokenInfo> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, LiveStreamTokenInfo.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // Identity shortcut that avoids decoding strings when comparing an object with itself.
        if (obj == this) {
            return true;
        }
        // Any object of another type is left to the superclass comparison.
        if (!(obj instanceof LiveStreamTokenInfo)) {
            return super.equals(obj);
        }
        LiveStreamTokenInfo other = (LiveStreamTokenInfo) obj;
        // Strings are compared through their getters, so one side holding a ByteString and the
        // other a String with the same text still counts as equal. The getters also convert the
        // stored form to String as a side effect. Unknown fields must match too.
        if (getStreamName().equals(other.getStreamName()) && getUserId() == other.getUserId() && getFallback() == other.getFallback() && getRtmpUrl().equals(other.getRtmpUrl()) && this.unknownFields.equals(other.unknownFields)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean getFallback() {
        return this.fallback_;
    }

    @Override
    public LiveStreamTokenInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<LiveStreamTokenInfo> getParserForType() {
        return PARSER;
    }

    /**
     * If the field holds a ByteString, it is decoded as UTF-8 once and the String is stored back,
     * so later calls return it directly. For example, bytes 0x61 0x62 become "ab" and stay cached
     * as "ab".
     */
    @Override
    public String getRtmpUrl() {
        Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        Object obj = this.rtmpUrl_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String s = ((ByteString) obj).toStringUtf8();
        this.rtmpUrl_ = s;
        return s;
    }

    /**
     * Reverse of getRtmpUrl: a stored String is encoded to UTF-8 and the ByteString replaces it.
     * Calling the two getters in turn re-converts the field each time.
     */
    @Override
    public ByteString getRtmpUrlBytes() {
        Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        Object obj = this.rtmpUrl_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.rtmpUrl_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    /**
     * Sums tag, length and payload bytes of each non-default field, plus the unknown fields. For
     * example, streamName "ab" costs 1 tag + 1 length + 2 = 4 bytes, userId 300 costs 1 + 2 = 3,
     * and fallback true costs 1 + 1 = 2, for 9 in total.
     */
    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // The inherited memoizedSize is -1 until the first computation. After that the stored
        // total is returned without recounting.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        // Checking emptiness through getStreamNameBytes also leaves the field as a ByteString,
        // which computeStringSize can measure without encoding again.
        if (!getStreamNameBytes().isEmpty()) {
            size = 0 + GeneratedMessageV3.computeStringSize(1, this.streamName_);
        }
        long j = this.userId_;
        // Under proto3 rules, zero and false are not written, so they add no bytes.
        if (j != 0) {
            size += CodedOutputStream.computeUInt64Size(2, j);
        }
        boolean z = this.fallback_;
        if (z) {
            size += CodedOutputStream.computeBoolSize(3, z);
        }
        if (!getRtmpUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, this.rtmpUrl_);
        }
        // Unknown fields are counted so that a re-serialized message keeps them and matches what
        // writeTo emits.
        int size2 = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = size2;
        return size2;
    }

    /**
     * Same lazy decode-and-store as getRtmpUrl, applied to the stream name field.
     */
    @Override
    public String getStreamName() {
        Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        Object obj = this.streamName_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String s = ((ByteString) obj).toStringUtf8();
        this.streamName_ = s;
        return s;
    }

    /**
     * Same lazy encode-and-store as getRtmpUrlBytes, applied to the stream name field.
     */
    @Override
    public ByteString getStreamNameBytes() {
        Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        Object obj = this.streamName_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.streamName_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public long getUserId() {
        return this.userId_;
    }

    /**
     * A cached value of 0 means not yet computed, so a message whose real hash is 0 recomputes it
     * on every call.
     */
    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Starts from the descriptor's hash. For each field in number order it multiplies by 37,
        // adds the field number, multiplies by 53 and adds the field value's hash. It ends by
        // multiplying by 29 and adding the unknown fields' hash, so equal messages under equals
        // hash alike.
        int hashCode = ((((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getStreamName().hashCode()) * 37) + 2) * 53) + Internal.hashLong(getUserId())) * 37) + 3) * 53) + Internal.hashBoolean(getFallback())) * 37) + 4) * 53) + getRtmpUrl().hashCode()) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
        }
        // Prepares the reflection accessors for this class and its Builder on first use; later
        // calls reuse the prepared table.
        return HisenseCommonProto.liveStreamTokenInfoAccessorTable.ensureFieldAccessorsInitialized(LiveStreamTokenInfo.class, LiveStreamTokenInfo.Builder.class);
    }

    /**
     * The message declares no required fields, so an unchecked state is resolved by caching 1 and
     * returning true.
     */
    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, LiveStreamTokenInfo.class, "6")) {
            return;
        }
        // As in getSerializedSize, the emptiness check turns the stored name into a ByteString,
        // which writeString then writes without encoding again.
        if (!getStreamNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.streamName_);
        }
        long j = this.userId_;
        if (j != 0) {
            output.writeUInt64(2, j);
        }
        boolean z = this.fallback_;
        if (z) {
            output.writeBool(3, z);
        }
        if (!getRtmpUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, this.rtmpUrl_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public LiveStreamTokenInfo.Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamTokenInfo.Builder) proxyResult;
        }
        return newBuilder();
    }

    @Override
    public LiveStreamTokenInfo.Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamTokenInfo.Builder) proxyResult;
        }
        // The default instance has nothing to copy, so a fresh empty Builder is already
        // equivalent.
        if (this == DEFAULT_INSTANCE) {
            return new LiveStreamTokenInfo.Builder();
        }
        // Copies only non-default fields and unknown fields, as
        // Builder.mergeFrom(LiveStreamTokenInfo) does.
        return new LiveStreamTokenInfo.Builder().mergeFrom(this);
    }

    @Override
    public LiveStreamTokenInfo.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, LiveStreamTokenInfo.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (LiveStreamTokenInfo.Builder) proxyResult;
        }
        return new LiveStreamTokenInfo.Builder(parent);
    }

    /**
     * Mutable counterpart of the message with the same four fields. The string fields here are not
     * volatile and use the same String or ByteString storage with lazy conversion.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<LiveStreamTokenInfo.Builder> implements LiveStreamTokenInfoOrBuilder {
        public boolean fallback_;
        public Object rtmpUrl_;
        public Object streamName_;
        public long userId_;

        /**
         * Strings start as ""; userId_ and fallback_ rely on Java's zero and false field defaults.
         */
        private Builder() {
            this.streamName_ = "";
            this.rtmpUrl_ = "";
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.streamName_ = "";
            this.rtmpUrl_ = "";
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseCommonProto.liveStreamTokenInfoDescriptor;
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, LiveStreamTokenInfo.Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public LiveStreamTokenInfo.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, LiveStreamTokenInfo.Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            return super.addRepeatedField(field, value);
        }

        /**
         * Calls buildPartial and then isInitialized on the result. Because the message declares no
         * required fields, that check caches 1 and returns true.
         */
        @Override
        public LiveStreamTokenInfo build() {
            Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo) proxyResult;
            }
            LiveStreamTokenInfo result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public LiveStreamTokenInfo buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo) proxyResult;
            }
            // Moves the current values into a new message by reference. Each string may arrive as
            // either a String or a ByteString.
            LiveStreamTokenInfo result = new LiveStreamTokenInfo(this);
            result.streamName_ = this.streamName_;
            result.userId_ = this.userId_;
            result.fallback_ = this.fallback_;
            result.rtmpUrl_ = this.rtmpUrl_;
            // Tells the superclass a message has been built, so later edits are reported to any
            // parent again.
            onBuilt();
            return result;
        }

        @Override
        public LiveStreamTokenInfo.Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            super.clear();
            this.streamName_ = "";
            this.userId_ = 0;
            this.fallback_ = false;
            this.rtmpUrl_ = "";
            return this;
        }

        /**
         * Resets the flag to false; onChanged reports the change to any parent builder.
         */
        public LiveStreamTokenInfo.Builder clearFallback() {
            Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            this.fallback_ = false;
            onChanged();
            return this;
        }

        /**
         * Takes the default from the default instance, which is "", and reports the change to any
         * parent builder.
         */
        public LiveStreamTokenInfo.Builder clearRtmpUrl() {
            Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            this.rtmpUrl_ = LiveStreamTokenInfo.getDefaultInstance().getRtmpUrl();
            onChanged();
            return this;
        }

        /**
         * Takes the default from the default instance, which is "", and reports the change to any
         * parent builder.
         */
        public LiveStreamTokenInfo.Builder clearStreamName() {
            Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            this.streamName_ = LiveStreamTokenInfo.getDefaultInstance().getStreamName();
            onChanged();
            return this;
        }

        /**
         * Resets the id to 0, which writeTo then omits from the output.
         */
        public LiveStreamTokenInfo.Builder clearUserId() {
            Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            this.userId_ = 0;
            onChanged();
            return this;
        }

        @Override
        public LiveStreamTokenInfo.Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            return super.clone();
        }

        @Override
        public LiveStreamTokenInfo getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo) proxyResult;
            }
            return LiveStreamTokenInfo.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseCommonProto.liveStreamTokenInfoDescriptor;
        }

        @Override
        public boolean getFallback() {
            return this.fallback_;
        }

        /**
         * Same decode-and-store as the message's getRtmpUrl, acting on the builder's own field.
         */
        @Override
        public String getRtmpUrl() {
            Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object ref = this.rtmpUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.rtmpUrl_ = s;
            return s;
        }

        /**
         * Same encode-and-store as the message's getRtmpUrlBytes, acting on the builder's own
         * field.
         */
        @Override
        public ByteString getRtmpUrlBytes() {
            Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            Object ref = this.rtmpUrl_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.rtmpUrl_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Same decode-and-store, acting on the builder's stream name field.
         */
        @Override
        public String getStreamName() {
            Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object ref = this.streamName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.streamName_ = s;
            return s;
        }

        /**
         * Same encode-and-store, acting on the builder's stream name field.
         */
        @Override
        public ByteString getStreamNameBytes() {
            Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            Object ref = this.streamName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.streamName_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public long getUserId() {
            return this.userId_;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
            }
            return HisenseCommonProto.liveStreamTokenInfoAccessorTable.ensureFieldAccessorsInitialized(LiveStreamTokenInfo.class, LiveStreamTokenInfo.Builder.class);
        }

        /**
         * With no required fields, a builder in any state can be built.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * A message of this type takes the typed merge. Any other Message is merged by the
         * superclass field by field through descriptors.
         */
        @Override
        public LiveStreamTokenInfo.Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, LiveStreamTokenInfo.Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            if (other instanceof LiveStreamTokenInfo) {
                return mergeFrom((LiveStreamTokenInfo) other);
            }
            super.mergeFrom(other);
            return this;
        }

        @Override
        public LiveStreamTokenInfo.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, LiveStreamTokenInfo.Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            return super.setField(field, value);
        }

        /**
         * The hook is consulted only when PatchProxy.isSupport reports true for the builder class;
         * otherwise the assignment runs directly.
         */
        public LiveStreamTokenInfo.Builder setFallback(boolean value) {
            if (PatchProxy.isSupport(LiveStreamTokenInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, LiveStreamTokenInfo.Builder.class, "23");
                if (proxyResult != PatchProxyResult.class) {
                    return (LiveStreamTokenInfo.Builder) proxyResult;
                }
            }
            this.fallback_ = value;
            onChanged();
            return this;
        }

        @Override
        public LiveStreamTokenInfo.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            // Same isSupport guard as setFallback before deferring to the superclass.
            if (PatchProxy.isSupport(LiveStreamTokenInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, LiveStreamTokenInfo.Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (LiveStreamTokenInfo.Builder) proxyResult;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        /**
         * A null value fails with NullPointerException. A String needs no UTF-8 check because it
         * is encoded when first serialized.
         */
        public LiveStreamTokenInfo.Builder setRtmpUrl(String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, LiveStreamTokenInfo.Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            this.rtmpUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid
         * UTF-8. This keeps the output readable by readStringRequireUtf8 on the parsing side.
         */
        public LiveStreamTokenInfo.Builder setRtmpUrlBytes(ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, LiveStreamTokenInfo.Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.rtmpUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * A null value fails with NullPointerException. A String needs no UTF-8 check because it
         * is encoded when first serialized.
         */
        public LiveStreamTokenInfo.Builder setStreamName(String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, LiveStreamTokenInfo.Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            this.streamName_ = value;
            onChanged();
            return this;
        }

        /**
         * Rejects invalid UTF-8 for the same reason as setRtmpUrlBytes before storing the bytes as
         * given.
         */
        public LiveStreamTokenInfo.Builder setStreamNameBytes(ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, LiveStreamTokenInfo.Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.streamName_ = value;
            onChanged();
            return this;
        }

        @Override
        public final LiveStreamTokenInfo.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, LiveStreamTokenInfo.Builder.class, "30");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            return super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Same isSupport guard as setFallback. Any long is accepted, including negative values,
         * which stand for large unsigned ids on the wire.
         */
        public LiveStreamTokenInfo.Builder setUserId(long value) {
            if (PatchProxy.isSupport(LiveStreamTokenInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, LiveStreamTokenInfo.Builder.class, "21");
                if (proxyResult != PatchProxyResult.class) {
                    return (LiveStreamTokenInfo.Builder) proxyResult;
                }
            }
            this.userId_ = value;
            onChanged();
            return this;
        }

        @Override
        public LiveStreamTokenInfo.Builder clearField(Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, LiveStreamTokenInfo.Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            return super.clearField(field);
        }

        @Override
        public LiveStreamTokenInfo.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, LiveStreamTokenInfo.Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            return super.clearOneof(oneof);
        }

        /**
         * Parses a whole message from the stream and merges its non-default fields into this
         * builder. On failure, whatever was read before the error is merged first and then the
         * exception is rethrown.
         */
        @Override
        public LiveStreamTokenInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, LiveStreamTokenInfo.Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            LiveStreamTokenInfo liveStreamTokenInfo = null;
            LiveStreamTokenInfo parsedMessage;
            try {
                try {
                    parsedMessage = LiveStreamTokenInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The exception carries the message the parsing constructor had filled so far.
                    // It is saved here for the outer handler to merge.
                    liveStreamTokenInfo = (LiveStreamTokenInfo) e.getUnfinishedMessage();
                    // Rethrows the underlying IOException when the parse failed because of the
                    // stream itself, and otherwise the parse error.
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                if (liveStreamTokenInfo != null) {
                    // Fields read before the error stay in the builder. For example, a name read
                    // before a truncated URL is kept.
                    mergeFrom(liveStreamTokenInfo);
                }
                throw th;
            }
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            return this;
        }

        @Override
        public final LiveStreamTokenInfo.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, LiveStreamTokenInfo.Builder.class, "31");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * Copies only the other message's non-default fields and its unknown fields. For example,
         * merging a message with userId 0 and fallback false over a builder holding userId 7 and
         * fallback true leaves both values unchanged.
         */
        public LiveStreamTokenInfo.Builder mergeFrom(LiveStreamTokenInfo other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, LiveStreamTokenInfo.Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (LiveStreamTokenInfo.Builder) proxyResult;
            }
            // Identity check only: a different instance that happens to hold all defaults still
            // runs through the checks below with no effect on the fields.
            if (other == LiveStreamTokenInfo.getDefaultInstance()) {
                return this;
            }
            // The getter turns other's stored name into a String first, so the raw field copied
            // next is that String.
            if (!other.getStreamName().isEmpty()) {
                this.streamName_ = other.streamName_;
                onChanged();
            }
            // setUserId and setFallback each send their own change notification.
            if (other.getUserId() != 0) {
                setUserId(other.getUserId());
            }
            // Only true is copied, so a false in other can never clear a true already set in this
            // builder.
            if (other.getFallback()) {
                setFallback(other.getFallback());
            }
            if (!other.getRtmpUrl().isEmpty()) {
                this.rtmpUrl_ = other.rtmpUrl_;
                onChanged();
            }
            // Unknown fields are added to this builder's set rather than replacing it.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }
    }
}
