/*
 * Defines an immutable protobuf message with two UTF-8 string fields, numbered 1 and 2, along with
 * its mutable Builder and a shared PARSER. Bytes are decoded by the private stream constructor,
 * which PARSER calls. Every static parseFrom overload routes through PARSER, and
 * Builder.mergeFrom(CodedInputStream) merges whatever PARSER produced. Each string field is stored
 * as an Object holding either a String or a ByteString, and the getters swap in whichever form was
 * last requested. Writing and merging both skip empty strings, so an empty string behaves as
 * unset. Most methods first ask PatchProxy and return its answer instead of running their own body
 * whenever that answer is not the PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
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
 * Instances come either from a Builder, through the private builder constructor, or from parsing,
 * through the stream constructor. The public no-arg constructor gives both fields the empty
 * string, and DEFAULT_INSTANCE is created with it. The class implements the same OrBuilder
 * interface as its Builder, so code that only reads fields can accept either.
 */
public final class RoomSendGiftBoardTopUserMsg extends
        GeneratedMessageV3 implements
        RoomSendGiftBoardTopUserMsgOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use RoomSendGiftBoardTopUserMsg.newBuilder() to construct.
    private RoomSendGiftBoardTopUserMsg(GeneratedMessageV3.Builder<?> builder) {
        // The superclass takes the builder's unknown fields here; buildPartial copies the two
        // field values in afterwards.
        super(builder);
    }

    public RoomSendGiftBoardTopUserMsg() {
        // Defaults are Strings rather than ByteStrings, so a first call to getDailyTopAvatar or
        // getTotalTopAvatar on a default message needs no decoding.
        dailyTopAvatar_ = "";
        totalTopAvatar_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // The stream constructor's finally block always assigns this set, so it is present even on
        // a message attached to a parse exception.
        return this.unknownFields;
    }

    /**
     * Reads tags until the input ends or parseUnknownFieldProto3 reports an end-group tag. Tag 10
     * is field 1 with wire type 2 (1 << 3 | 2), and tag 18 is field 2 (2 << 3 | 2); both are
     * length-delimited strings. Any other tag is stored in unknownFields so that writeTo emits it
     * again.
     */
    private RoomSendGiftBoardTopUserMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-arg constructor first so that a field absent from the input keeps its
        // empty-string default instead of null.
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, and the case 0 branch turns that into
                // loop exit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownFieldProto3 returns false when the tag ends a group, which
                        // also ends this message; otherwise the field is kept in the unknown field
                        // builder.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                        // UTF-8, so a parsed String is well-formed. If a tag appears twice, the
                        // later value overwrites the earlier one.
                        String s = input.readStringRequireUtf8();

                        dailyTopAvatar_ = s;
                        break;
                    }
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        totalTopAvatar_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so that callers such as
            // Builder.mergeFrom can still recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped, so the constructor only throws
            // InvalidProtocolBufferException, and it also carries the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so a partial message attached to an exception
            // also has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // Returns the descriptor held in HisenseKlinkMsgProto.offlineText. hashCode mixes this
        // descriptor's hash into every message hash, and Builder.getDescriptorForType returns the
        // same object.
        return HisenseKlinkMsgProto.offlineText;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // When PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel,
        // that value is cast and returned in place of the method's own result; the same check
        // opens most methods below.
        Object result = PatchProxy.apply(null, this, RoomSendGiftBoardTopUserMsg.class, "1");
        if (result != PatchProxyResult.class) {
            return (FieldAccessorTable) result;
        }
        // ensureFieldAccessorsInitialized binds the shared table to this class and its Builder on
        // first use, so reflective getField and setField calls can reach the typed accessors.
        return HisenseKlinkMsgProto.roomSendGiftBoardTopUserMsgFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        RoomSendGiftBoardTopUserMsg.class, RoomSendGiftBoardTopUserMsg.Builder.class);
    }

    /**
     * Matches the literal 1 used by writeTo and getSerializedSize and the tag 10 read by the
     * parser; hashCode mixes this number in before the field value.
     */
    public static final int DAILY_TOP_AVATAR_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString with the same UTF-8 text. The getters below replace
     * one form with the other on demand, and volatile makes the replaced reference visible to
     * other threads.
     */
    public volatile Object dailyTopAvatar_;

    /**
     * <code>string daily_top_avatar = 1;</code>
     *
     * @return The dailyTopAvatar.
     */
    @Override
    public String getDailyTopAvatar() {
        Object result = PatchProxy.apply(null, this, RoomSendGiftBoardTopUserMsg.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A ByteString left by parsing is decoded once and the String is stored back, so later
        // calls return it without decoding again. The text does not change, only its form.
        Object ref = dailyTopAvatar_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs =
                    (ByteString)ref;
            String s = bs.toStringUtf8();
            dailyTopAvatar_ = s;
            return s;
        }
    }

    /**
     * <code>string daily_top_avatar = 1;</code>
     *
     * @return The bytes for dailyTopAvatar.
     */
    @Override
    public ByteString
    getDailyTopAvatarBytes() {
        Object result = PatchProxy.apply(null, this, RoomSendGiftBoardTopUserMsg.class, "3");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        // This is the reverse of getDailyTopAvatar: a String is encoded to UTF-8 and the
        // ByteString is cached. writeTo and getSerializedSize call this first, so the later
        // writeString and computeStringSize see the cached bytes.
        Object ref = dailyTopAvatar_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8(
                    (String)ref);
            dailyTopAvatar_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public static final int TOTAL_TOP_AVATAR_FIELD_NUMBER = 2;
    /**
     * Uses the same String-or-ByteString storage as dailyTopAvatar_, for field 2 and tag 18.
     */
    public volatile Object totalTopAvatar_;

    /**
     * <code>string total_top_avatar = 2;</code>
     *
     * @return The totalTopAvatar.
     */
    @Override
    public String getTotalTopAvatar() {
        Object result = PatchProxy.apply(null, this, RoomSendGiftBoardTopUserMsg.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Uses the same decode-once-and-cache step as getDailyTopAvatar.
        Object ref = totalTopAvatar_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs =
                    (ByteString)ref;
            String s = bs.toStringUtf8();
            totalTopAvatar_ = s;
            return s;
        }
    }

    /**
     * <code>string total_top_avatar = 2;</code>
     *
     * @return The bytes for totalTopAvatar.
     */
    @Override
    public ByteString
    getTotalTopAvatarBytes() {
        Object result = PatchProxy.apply(null, this, RoomSendGiftBoardTopUserMsg.class, "5");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        // Uses the same encode-once-and-cache step as getDailyTopAvatarBytes; writeTo depends on
        // it for field 2.
        Object ref = totalTopAvatar_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8(
                    (String)ref);
            totalTopAvatar_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    /**
     * A value of -1 means not yet checked, 1 means initialized and 0 means not. The message has no
     * required fields, so this class only ever stores 1.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // applyVoidOneRefs returns true when the call has already been handled, and the normal
        // write is then skipped entirely.
        if (PatchProxy.applyVoidOneRefs(output, this, RoomSendGiftBoardTopUserMsg.class, "6")) {
            return;
        }
        // Empty strings are not written, in line with proto3 defaults. For example, daily "" and
        // total "ab" produce only tag 18, length 2 and the two bytes.
        if (!getDailyTopAvatarBytes().isEmpty()) {
            GeneratedMessageV3
                    .writeString(output, 1, dailyTopAvatar_);
        }
        if (!getTotalTopAvatarBytes().isEmpty()) {
            GeneratedMessageV3
                    .writeString(output, 2, totalTopAvatar_);
        }
        // Unknown fields from parsing are written after the known ones, so unrecognised data
        // survives a read-then-write round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, RoomSendGiftBoardTopUserMsg.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // A memoizedSize of -1 means not yet computed; the message never changes, so the first
        // result is cached and reused.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each non-empty field costs one tag byte, a length varint and its UTF-8 bytes, so "ab" in
        // field 2 costs 1 + 1 + 2 = 4. The skip conditions match writeTo exactly, so the size
        // equals what writeTo emits.
        if (!getDailyTopAvatarBytes().isEmpty()) {
            size += GeneratedMessageV3
                    .computeStringSize(1, dailyTopAvatar_);
        }
        if (!getTotalTopAvatarBytes().isEmpty()) {
            size += GeneratedMessageV3
                    .computeStringSize(2, totalTopAvatar_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, RoomSendGiftBoardTopUserMsg.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // Identity short-cut. For an object of another type, the superclass comparison decides
        // instead of a plain false.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RoomSendGiftBoardTopUserMsg)) {
            return super.equals(obj);
        }
        RoomSendGiftBoardTopUserMsg other = (RoomSendGiftBoardTopUserMsg) obj;

        // Compares decoded Strings, so a field holding a ByteString and one holding a String with
        // the same text count as equal.
        if (!getDailyTopAvatar()
                .equals(other.getDailyTopAvatar())) {
            return false;
        }
        if (!getTotalTopAvatar()
                .equals(other.getTotalTopAvatar())) {
            return false;
        }
        // Unknown fields count too: two messages with equal known fields but different
        // unrecognised data are not equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, RoomSendGiftBoardTopUserMsg.class, "9");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // 0 marks the hash as not yet computed, so a hash that happens to be 0 is simply
        // recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor hash, then each field number followed by its value, using fixed
        // multipliers. For the default instance both string hashes are 0, because "".hashCode() is
        // 0.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + DAILY_TOP_AVATAR_FIELD_NUMBER;
        hash = (53 * hash) + getDailyTopAvatar().hashCode();
        hash = (37 * hash) + TOTAL_TOP_AVATAR_FIELD_NUMBER;
        hash = (53 * hash) + getTotalTopAvatar().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * PARSER.parseFrom builds the message through parsePartialFrom and then checks isInitialized.
     * Input that is not a valid message raises InvalidProtocolBufferException.
     */
    public static RoomSendGiftBoardTopUserMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, RoomSendGiftBoardTopUserMsg.class, "10");
        if (result != PatchProxyResult.class) {
            return (RoomSendGiftBoardTopUserMsg) result;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomSendGiftBoardTopUserMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomSendGiftBoardTopUserMsg.class, "11");
        if (result != PatchProxyResult.class) {
            return (RoomSendGiftBoardTopUserMsg) result;
        }
        // The registry is passed down to the stream constructor, which only requires it to be
        // non-null, since no extensions are read.
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomSendGiftBoardTopUserMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, RoomSendGiftBoardTopUserMsg.class, "12");
        if (result != PatchProxyResult.class) {
            return (RoomSendGiftBoardTopUserMsg) result;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomSendGiftBoardTopUserMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomSendGiftBoardTopUserMsg.class, "13");
        if (result != PatchProxyResult.class) {
            return (RoomSendGiftBoardTopUserMsg) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * A byte array is parsed in full; any bytes after the last field are read as further tags, not
     * ignored.
     */
    public static RoomSendGiftBoardTopUserMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, RoomSendGiftBoardTopUserMsg.class, "14");
        if (result != PatchProxyResult.class) {
            return (RoomSendGiftBoardTopUserMsg) result;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomSendGiftBoardTopUserMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomSendGiftBoardTopUserMsg.class, "15");
        if (result != PatchProxyResult.class) {
            return (RoomSendGiftBoardTopUserMsg) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads go through parseWithIOException, so an underlying I/O failure reaches the
     * caller as IOException rather than wrapped in InvalidProtocolBufferException.
     */
    public static RoomSendGiftBoardTopUserMsg parseFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RoomSendGiftBoardTopUserMsg.class, "16");
        if (result != PatchProxyResult.class) {
            return (RoomSendGiftBoardTopUserMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static RoomSendGiftBoardTopUserMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomSendGiftBoardTopUserMsg.class, "17");
        if (result != PatchProxyResult.class) {
            return (RoomSendGiftBoardTopUserMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * share one stream. Protobuf returns null here when the stream is already at its end.
     */
    public static RoomSendGiftBoardTopUserMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RoomSendGiftBoardTopUserMsg.class, "18");
        if (result != PatchProxyResult.class) {
            return (RoomSendGiftBoardTopUserMsg) result;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static RoomSendGiftBoardTopUserMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomSendGiftBoardTopUserMsg.class, "19");
        if (result != PatchProxyResult.class) {
            return (RoomSendGiftBoardTopUserMsg) result;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Parses from the current position of an already open CodedInputStream until its end or its
     * current limit.
     */
    public static RoomSendGiftBoardTopUserMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RoomSendGiftBoardTopUserMsg.class, "20");
        if (result != PatchProxyResult.class) {
            return (RoomSendGiftBoardTopUserMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static RoomSendGiftBoardTopUserMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomSendGiftBoardTopUserMsg.class, "21");
        if (result != PatchProxyResult.class) {
            return (RoomSendGiftBoardTopUserMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, RoomSendGiftBoardTopUserMsg.class, "22");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Instances carry no parent, so this gives the same result as the static newBuilder.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, RoomSendGiftBoardTopUserMsg.class, "23");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // The default instance's toBuilder returns a fresh Builder with both fields empty.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(RoomSendGiftBoardTopUserMsg prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, RoomSendGiftBoardTopUserMsg.class, "24");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Copies each non-empty field and the unknown fields of prototype into a fresh Builder;
        // empty fields stay at their default.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, RoomSendGiftBoardTopUserMsg.class, "25");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // The default instance has nothing to copy, so a plain Builder is returned and the merge
        // is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, RoomSendGiftBoardTopUserMsg.class, "26");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // A Builder with a parent notifies that parent through onChanged when its fields change,
        // which nested builders use to mark the outer builder dirty.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Keeps its own String-or-ByteString copies of the two fields. buildPartial hands these
     * references to a new message, and because both forms are immutable, later setter calls on the
     * Builder do not alter messages already built.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            RoomSendGiftBoardTopUserMsgOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.offlineText;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply(null, this, Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (FieldAccessorTable) result;
            }
            return HisenseKlinkMsgProto.roomSendGiftBoardTopUserMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            RoomSendGiftBoardTopUserMsg.class, Builder.class);
        }

        // Construct using RoomSendGiftBoardTopUserMsg.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // The parent given here is the one that later receives change notifications from
            // onChanged.
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            Object result = PatchProxy.apply(null, this, Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // super.clear resets the unknown fields; both strings then go back to the empty
            // default, so the builder matches a new one.
            super.clear();
            dailyTopAvatar_ = "";

            totalTopAvatar_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.offlineText;
        }

        @Override
        public RoomSendGiftBoardTopUserMsg getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (RoomSendGiftBoardTopUserMsg) result;
            }
            return RoomSendGiftBoardTopUserMsg.getDefaultInstance();
        }

        @Override
        public RoomSendGiftBoardTopUserMsg build() {
            Object patched = PatchProxy.apply(null, this, Builder.class, "5");
            if (patched != PatchProxyResult.class) {
                return (RoomSendGiftBoardTopUserMsg) patched;
            }
            // isInitialized is always true for this message, so build differs from buildPartial
            // only by this extra check.
            RoomSendGiftBoardTopUserMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public RoomSendGiftBoardTopUserMsg buildPartial() {
            Object patched = PatchProxy.apply(null, this, Builder.class, "6");
            if (patched != PatchProxyResult.class) {
                return (RoomSendGiftBoardTopUserMsg) patched;
            }
            // The constructor takes the builder's unknown fields, and the two field references are
            // then copied as they are, whether String or ByteString.
            RoomSendGiftBoardTopUserMsg result = new RoomSendGiftBoardTopUserMsg(this);
            result.dailyTopAvatar_ = dailyTopAvatar_;
            result.totalTopAvatar_ = totalTopAvatar_;
            // onBuilt marks the builder clean, so the next onChanged call notifies the parent
            // again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object result = PatchProxy.apply(null, this, Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // super.clone builds a partial message from this builder and merges it into a new
            // Builder, so the copy shares only immutable values.
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Reflective setters go through the accessor table from internalGetFieldAccessorTable,
            // which ends in typed setters such as setDailyTopAvatar with the same null and type
            // rules.
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // Unlike its neighbours, this method asks PatchProxy.isSupport before calling
            // applyThreeRefs and goes straight to the superclass when the answer is false.
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // A message of this exact type takes the typed merge below; any other Message goes
            // through the reflective merge, which copies fields by descriptor.
            if (other instanceof RoomSendGiftBoardTopUserMsg) {
                return mergeFrom((RoomSendGiftBoardTopUserMsg)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(RoomSendGiftBoardTopUserMsg other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merging the default instance would change nothing, so it returns at once without
            // calling onChanged.
            if (other == RoomSendGiftBoardTopUserMsg.getDefaultInstance()) return this;
            // Only non-empty values overwrite, so merging can never clear a field. For example, if
            // this builder holds "a" in field 1 and other holds "" there, field 1 stays "a". The
            // raw reference is copied in whatever form other holds.
            if (!other.getDailyTopAvatar().isEmpty()) {
                dailyTopAvatar_ = other.dailyTopAvatar_;
                onChanged();
            }
            if (!other.getTotalTopAvatar().isEmpty()) {
                totalTopAvatar_ = other.totalTopAvatar_;
                onChanged();
            }
            // Unknown fields are merged rather than replaced, so data from both sides is kept.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The message has no required fields, so a builder is ready to build in any state.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            RoomSendGiftBoardTopUserMsg parsedMessage = null;
            try {
                // parsePartialFrom runs the stream constructor on a new message, which the finally
                // block then merges into this builder field by field.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On failure the partly read message is taken from the exception, and the finally
                // block still merges it before the exception leaves, so fields read before the
                // error end up in the builder. unwrapIOException rethrows the original IOException
                // when one was wrapped.
                parsedMessage = (RoomSendGiftBoardTopUserMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Starts as the empty String; like the message field, it may later hold a ByteString
         * copied by mergeFrom or set through setDailyTopAvatarBytes.
         */
        public Object dailyTopAvatar_ = "";
        /**
         * <code>string daily_top_avatar = 1;</code>
         *
         * @return The dailyTopAvatar.
         */
        public String getDailyTopAvatar() {
            Object result = PatchProxy.apply(null, this, Builder.class, "16");
            if (result != PatchProxyResult.class) {
                return ((String) result);
            }
            // Converts and caches in the same way as the message getter, with the branches tested
            // in the opposite order.
            Object ref = dailyTopAvatar_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                dailyTopAvatar_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string daily_top_avatar = 1;</code>
         *
         * @return The bytes for dailyTopAvatar.
         */
        public ByteString
        getDailyTopAvatarBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return ((ByteString) result);
            }
            Object ref = dailyTopAvatar_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                dailyTopAvatar_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string daily_top_avatar = 1;</code>
         *
         * @param value The dailyTopAvatar to set.
         * @return This builder for chaining.
         */
        public Builder setDailyTopAvatar(
                String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // A null value is rejected because the field has no null state; clearDailyTopAvatar is
            // the way to reset it.
            if (value == null) {
                throw new NullPointerException();
            }

            dailyTopAvatar_ = value;
            // onChanged tells a parent builder, if one is set, that this builder has changed since
            // it was last built.
            onChanged();
            return this;
        }
        /**
         * <code>string daily_top_avatar = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearDailyTopAvatar() {
            Object result = PatchProxy.apply(null, this, Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // The default instance holds the empty String, so this has the same effect as setting
            // "", and writeTo will then skip the field.
            dailyTopAvatar_ = getDefaultInstance().getDailyTopAvatar();
            onChanged();
            return this;
        }
        /**
         * <code>string daily_top_avatar = 1;</code>
         *
         * @param value The bytes for dailyTopAvatar to set.
         * @return This builder for chaining.
         */
        public Builder setDailyTopAvatarBytes(
                ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // checkByteStringIsUtf8 rejects bytes that are not valid UTF-8 with
            // IllegalArgumentException, so the getter can always decode what is stored.
            checkByteStringIsUtf8(value);

            dailyTopAvatar_ = value;
            onChanged();
            return this;
        }

        /**
         * Follows the same storage rules as dailyTopAvatar_ in this Builder, for field 2.
         */
        public Object totalTopAvatar_ = "";
        /**
         * <code>string total_top_avatar = 2;</code>
         *
         * @return The totalTopAvatar.
         */
        public String getTotalTopAvatar() {
            Object result = PatchProxy.apply(null, this, Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return ((String) result);
            }
            Object ref = totalTopAvatar_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                totalTopAvatar_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string total_top_avatar = 2;</code>
         *
         * @return The bytes for totalTopAvatar.
         */
        public ByteString
        getTotalTopAvatarBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return ((ByteString) result);
            }
            Object ref = totalTopAvatar_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                totalTopAvatar_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string total_top_avatar = 2;</code>
         *
         * @param value The totalTopAvatar to set.
         * @return This builder for chaining.
         */
        public Builder setTotalTopAvatar(
                String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Same null rule as setDailyTopAvatar; use clearTotalTopAvatar to reset the field.
            if (value == null) {
                throw new NullPointerException();
            }

            totalTopAvatar_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string total_top_avatar = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTotalTopAvatar() {
            Object result = PatchProxy.apply(null, this, Builder.class, "24");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Resets the field to the default's empty String, after which writeTo skips field 2.
            totalTopAvatar_ = getDefaultInstance().getTotalTopAvatar();
            onChanged();
            return this;
        }
        /**
         * <code>string total_top_avatar = 2;</code>
         *
         * @param value The bytes for totalTopAvatar to set.
         * @return This builder for chaining.
         */
        public Builder setTotalTopAvatarBytes(
                ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Validated as UTF-8 before storing, for the same reason as in setDailyTopAvatarBytes.
            checkByteStringIsUtf8(value);

            totalTopAvatar_ = value;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // setUnknownFieldsProto3 replaces the builder's unknown field set outright, unlike
            // mergeUnknownFields below, which combines the two sets.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Adds the given fields to those already held; mergeFrom(RoomSendGiftBoardTopUserMsg)
            // relies on this to keep both sides' unrecognised data.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * A shared empty message: getDefaultInstance returns it, newBuilder starts from it, and
     * mergeFrom and toBuilder compare against it by identity.
     */
    public static final RoomSendGiftBoardTopUserMsg DEFAULT_INSTANCE;

    static {
        // Created with the public no-arg constructor, so both fields are "" and the unknown field
        // set is the empty one from GeneratedMessageV3.
        DEFAULT_INSTANCE = new RoomSendGiftBoardTopUserMsg();
    }

    public static RoomSendGiftBoardTopUserMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse path ends here. AbstractParser supplies the parseFrom and parseDelimitedFrom
     * variants and adds the isInitialized check after parsePartialFrom.
     */
    public static final Parser<RoomSendGiftBoardTopUserMsg>
            PARSER = new AbstractParser<RoomSendGiftBoardTopUserMsg>() {
        @Override
        public RoomSendGiftBoardTopUserMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // the patch is keyed on this anonymous parser's own class
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            // If the PatchProxy answer is the sentinel, the message is decoded normally by the
            // stream constructor.
            if (result != PatchProxyResult.class) {
                return (RoomSendGiftBoardTopUserMsg) result;
            }
            // This is a partial parse with no initialization check, so Builder.mergeFrom can
            // accept whatever was read.
            return new RoomSendGiftBoardTopUserMsg(input, extensionRegistry);
        }
    };

    public static Parser<RoomSendGiftBoardTopUserMsg> parser() {
        // Returns the same instance as the PARSER field and getParserForType.
        return PARSER;
    }

    @Override
    public Parser<RoomSendGiftBoardTopUserMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public RoomSendGiftBoardTopUserMsg getDefaultInstanceForType() {
        // Returns the same shared empty message as getDefaultInstance, for callers that only hold
        // an instance.
        return DEFAULT_INSTANCE;
    }

}
