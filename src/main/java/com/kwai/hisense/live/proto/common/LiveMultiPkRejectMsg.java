/*
 * Represents a message with two string fields, an invite id (field 1) and a reason (field 2), and
 * converts it between Java objects and the protobuf wire format. Bytes come in through the static
 * parseFrom and parseDelimitedFrom methods, which hand off to PARSER and from there to the private
 * stream constructor. Messages are assembled in the nested Builder, whose buildPartial copies its
 * two fields into a new instance, and are written back out by writeTo. Each string field is stored
 * as an Object holding either a String or a ByteString, converted lazily by its getters and cached
 * in place. Most methods first ask PatchProxy for a replacement result and return it whenever the
 * answer is not the PatchProxyResult.class sentinel; serialized size and hash code are cached
 * after their first computation.
 */
package com.kwai.hisense.live.proto.common;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class LiveMultiPkRejectMsg extends
        com.google.protobuf.GeneratedMessageV3 implements
        LiveMultiPkRejectMsgOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use LiveMultiPkRejectMsg.newBuilder() to construct.
    private LiveMultiPkRejectMsg(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // Field values are not set here; buildPartial assigns inviteId_ and reason_ directly on
        // the new object right after this constructor returns.
        super(builder);
    }

    /**
     * Both fields start at the empty string, the proto3 default, so DEFAULT_INSTANCE and the
     * parsing constructor (through this()) read absent fields as "" rather than null.
     */
    public LiveMultiPkRejectMsg() {
        inviteId_ = "";
        reason_ = "";
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
        // Holds the fields with unrecognised tags that the parsing constructor kept, so writeTo
        // can emit them again and they survive a parse-and-write round trip.
        return this.unknownFields;
    }

    private LiveMultiPkRejectMsg(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // this() runs first so that a field missing from the input keeps its empty-string default.
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new java.lang.NullPointerException();
        }
        // Unrecognised fields are gathered in a local builder and only published to
        // this.unknownFields in the finally block below.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input or of a length-limited stream, and
                // case 0 then ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        continue;
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                    // readStringRequireUtf8 fails on bytes that are not valid UTF-8 instead of
                    // storing them.
                    case 10: {
                        java.lang.String s = input.readStringRequireUtf8();

                        inviteId_ = s;
                        continue;
                    }
                    // Tag 18 is field 2 with the same wire type: (2 << 3) | 2 = 18. If a field
                    // appears twice in the input, the later value replaces the earlier one.
                    case 18: {
                        java.lang.String s = input.readStringRequireUtf8();

                        reason_ = s;
                        continue;
                    }
                    // Any other tag, including field 1 or 2 sent with a different wire type, is
                    // kept as an unknown field; a false result, as for an end-group tag, stops
                    // parsing.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        continue;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so callers such as
            // Builder.mergeFrom(CodedInputStream, ...) can recover what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O failures are wrapped, so this constructor only ever throws
            // InvalidProtocolBufferException, again carrying the unfinished message.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so an unfinished message handed out through an
            // exception still has a built unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Static and never routed through PatchProxy; the Builder's getDescriptor and
     * getDescriptorForType return the same object, and hashCode mixes it into every hash.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.Y4;
    }

    @java.lang.Override
    public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Unless a replacement is returned, the accessor table is initialized on first use for
        // this class and its Builder; the descriptor-based Builder methods such as setField and
        // clearField depend on it.
        Object proxy = PatchProxy.apply(null, this, LiveMultiPkRejectMsg.class, "1");
        if (proxy != PatchProxyResult.class) {
            return (com.google.protobuf.GeneratedMessageV3.FieldAccessorTable) proxy;
        }
        return HisenseKlinkMsgProto.Z4
                .ensureFieldAccessorsInitialized(
                        com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg.class, com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg.Builder.class);
    }

    /**
     * Must match the field number inside tag 10 of the parsing constructor and the number passed
     * to writeString and computeStringSize.
     */
    public static final int INVITE_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, and the getters swap one for the other and cache the
     * result; it is volatile so a conversion stored by one thread is seen by others, and two
     * threads racing only store equal values.
     */
    public volatile java.lang.Object inviteId_;

    public java.lang.String getInviteId() {
        Object proxy = PatchProxy.apply(null, this, LiveMultiPkRejectMsg.class, "2");
        if (proxy != PatchProxyResult.class) {
            return (java.lang.String) proxy;
        }
        // When the field holds a ByteString, for example one cached by getInviteIdBytes or set
        // through Builder.setInviteIdBytes, it is decoded as UTF-8 once and the String is stored
        // back for later calls.
        java.lang.Object ref = inviteId_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            inviteId_ = s;
            return s;
        }
    }

    public com.google.protobuf.ByteString
    getInviteIdBytes() {
        Object proxy = PatchProxy.apply(null, this, LiveMultiPkRejectMsg.class, "3");
        if (proxy != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) proxy;
        }
        // A String is encoded to UTF-8 and the ByteString is cached in its place; writeTo and
        // getSerializedSize call this for their emptiness test, so after serialization the field
        // usually holds bytes and getInviteId decodes again.
        java.lang.Object ref = inviteId_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            inviteId_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Must match the field number inside tag 18 of the parsing constructor and the number used in
     * writeTo and getSerializedSize.
     */
    public static final int REASON_FIELD_NUMBER = 2;
    /**
     * Same String-or-ByteString storage and volatile caching as inviteId_.
     */
    public volatile java.lang.Object reason_;

    public java.lang.String getReason() {
        Object proxy = PatchProxy.apply(null, this, LiveMultiPkRejectMsg.class, "4");
        if (proxy != PatchProxyResult.class) {
            return (java.lang.String) proxy;
        }
        // Same lazy decode-and-cache step as getInviteId, applied to reason_.
        java.lang.Object ref = reason_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            reason_ = s;
            return s;
        }
    }

    public com.google.protobuf.ByteString
    getReasonBytes() {
        Object proxy = PatchProxy.apply(null, this, LiveMultiPkRejectMsg.class, "5");
        if (proxy != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) proxy;
        }
        // Same encode-and-cache step as getInviteIdBytes, applied to reason_.
        java.lang.Object ref = reason_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            reason_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Caches the result of isInitialized: -1 means not yet computed and 1 means true.
     */
    public byte memoizedIsInitialized = -1;

    @java.lang.Override
    public final boolean isInitialized() {
        // No field is required, so the first call records 1 and every later call returns true from
        // the cache.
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

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // When a replacement handles the call it returns true, and nothing is written by this
        // body.
        if (PatchProxy.applyVoidOneRefs(output, this, LiveMultiPkRejectMsg.class, "6")) {
            return;
        }
        // Empty strings are left out, as proto3 omits default values; a reader parsing the bytes
        // gets "" back through the no-arg constructor's defaults.
        if (!getInviteIdBytes().isEmpty()) {
            // writeString accepts either the String or the ByteString that the field holds; field
            // 1 is written before field 2, though the parser accepts either order.
            com.google.protobuf.GeneratedMessageV3.writeString(output, 1, inviteId_);
        }
        if (!getReasonBytes().isEmpty()) {
            com.google.protobuf.GeneratedMessageV3.writeString(output, 2, reason_);
        }
        // Unknown fields kept from parsing are appended after the known ones.
        unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
        Object proxy = PatchProxy.apply(null, this, LiveMultiPkRejectMsg.class, "7");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        // memoizedSize is -1 until the first computation; after that the cached size is returned
        // without measuring the fields again.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Example: inviteId "abc" and reason "" give 1 tag byte + 1 length byte + 3 data bytes =
        // 5, the empty reason adds nothing, so with no unknown fields the result is 5.
        size = 0;
        if (!getInviteIdBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, inviteId_);
        }
        if (!getReasonBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, reason_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
        Object proxy = PatchProxy.applyOneRefs(obj, this, LiveMultiPkRejectMsg.class, "8");
        if (proxy != PatchProxyResult.class) {
            return (boolean) proxy;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg)) {
            // Objects of another type are judged by the base-class equality.
            return super.equals(obj);
        }
        com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg other = (com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) obj;

        // Strings are compared through the getters, so one side holding a ByteString and the other
        // a String of the same text still compare equal.
        if (!getInviteId()
                .equals(other.getInviteId())) {
            return false;
        }
        if (!getReason()
                .equals(other.getReason())) {
            return false;
        }
        // Messages with the same two strings but different unknown fields compare unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        Object proxy = PatchProxy.apply(null, this, LiveMultiPkRejectMsg.class, "9");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        // 0 marks "not computed", so a hash that happens to come out as 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each field number with its string's hash, then the unknown
        // fields; using getInviteId and getReason keeps the hash consistent with equals whichever
        // form the fields are stored in.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + INVITE_ID_FIELD_NUMBER;
        hash = (53 * hash) + getInviteId().hashCode();
        hash = (37 * hash) + REASON_FIELD_NUMBER;
        hash = (53 * hash) + getReason().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyOneRefs(data, null, LiveMultiPkRejectMsg.class, "10");
        if (proxy != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) proxy;
        }
        // Each parseFrom overload delegates to PARSER, which builds the message through the
        // private stream constructor; malformed input surfaces as InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkRejectMsg.class, "11");
        if (proxy != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) proxy;
        }
        // Same as the one-argument form, with the extension registry passed down to the stream
        // constructor.
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyOneRefs(data, null, LiveMultiPkRejectMsg.class, "12");
        if (proxy != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) proxy;
        }
        return PARSER.parseFrom(data);
    }

    public static com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkRejectMsg.class, "13");
        if (proxy != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) proxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyOneRefs(data, null, LiveMultiPkRejectMsg.class, "14");
        if (proxy != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) proxy;
        }
        // The array must hold exactly one message with no length prefix; parseDelimitedFrom reads
        // length-prefixed input.
        return PARSER.parseFrom(data);
    }

    public static com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkRejectMsg.class, "15");
        if (proxy != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) proxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object proxy = PatchProxy.applyOneRefs(input, null, LiveMultiPkRejectMsg.class, "16");
        if (proxy != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) proxy;
        }
        // parseWithIOException unwraps the parser's exception, so an I/O error from the stream
        // reaches the caller as IOException rather than InvalidProtocolBufferException.
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkRejectMsg.class, "17");
        if (proxy != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) proxy;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object proxy = PatchProxy.applyOneRefs(input, null, LiveMultiPkRejectMsg.class, "18");
        if (proxy != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) proxy;
        }
        // Reads a varint length and then exactly that many bytes, so several messages can be read
        // one after another from one stream; at the end of the stream it returns null instead of a
        // message.
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkRejectMsg.class, "19");
        if (proxy != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) proxy;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        Object proxy = PatchProxy.applyOneRefs(input, null, LiveMultiPkRejectMsg.class, "20");
        if (proxy != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) proxy;
        }
        // Reads from the coded stream's current position up to its end or current limit.
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkRejectMsg.class, "21");
        if (proxy != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) proxy;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() {
        Object proxy = PatchProxy.apply(null, this, LiveMultiPkRejectMsg.class, "22");
        // Gives a fresh, empty Builder rather than a copy of this message's fields.
        return proxy != PatchProxyResult.class ? (Builder) proxy : newBuilder();
    }

    public static Builder newBuilder() {
        Object proxy = PatchProxy.apply(null, null, LiveMultiPkRejectMsg.class, "23");
        // Goes through DEFAULT_INSTANCE.toBuilder(), which for the default instance skips merging
        // and returns a blank Builder.
        return proxy != PatchProxyResult.class ? (Builder) proxy
                : DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg prototype) {
        Object proxy = PatchProxy.applyOneRefs(prototype, null, LiveMultiPkRejectMsg.class, "24");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // Only the non-empty fields of prototype and its unknown fields are copied, following the
        // rules of Builder.mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @java.lang.Override
    public Builder toBuilder() {
        Object proxy = PatchProxy.apply(null, this, LiveMultiPkRejectMsg.class, "25");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // The identity test avoids merging the all-default instance, which would contribute
        // nothing.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    public Builder newBuilderForType(
            com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        Object proxy = PatchProxy.applyOneRefs(parent, this, LiveMultiPkRejectMsg.class, "26");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // A Builder with a parent is used when a containing builder owns this one, and its changes
        // are reported to that parent through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Holds mutable copies of the two string fields, in the same String-or-ByteString form as the
     * message, and produces messages through build or buildPartial; setters and merges return this
     * so calls can be chained.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsgOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.Y4;
        }

        @java.lang.Override
        public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxy != PatchProxyResult.class) {
                return (com.google.protobuf.GeneratedMessageV3.FieldAccessorTable) proxy;
            }
            return HisenseKlinkMsgProto.Z4
                    .ensureFieldAccessorsInitialized(
                            com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg.class, com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg.Builder.class);
        }

        // Construct using com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @java.lang.Override
        public Builder clear() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Resets the base-class state, including unknown fields, first and then sets both
            // strings back to the empty default.
            super.clear();
            inviteId_ = "";

            reason_ = "";

            return this;
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.Y4;
        }

        @java.lang.Override
        public com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg getDefaultInstanceForType() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxy != PatchProxyResult.class) {
                return (com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) proxy;
            }
            return com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg.getDefaultInstance();
        }

        @java.lang.Override
        public com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg build() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxy != PatchProxyResult.class) {
                return (com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) proxy;
            }
            // With no required fields the check below passes, so build and buildPartial yield the
            // same message here.
            com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @java.lang.Override
        public com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg buildPartial() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxy != PatchProxyResult.class) {
                return (com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) proxy;
            }
            // The new message shares the objects the builder holds; String and ByteString are
            // immutable, so later edits to the builder do not reach the built message.
            com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg result = new com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg(this);
            result.inviteId_ = inviteId_;
            result.reason_ = reason_;
            // onBuilt marks the builder clean for its parent, if any, so the next change notifies
            // that parent again.
            onBuilt();
            return result;
        }

        @java.lang.Override
        public Builder clone() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.clone();
        }

        @java.lang.Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            Object proxy = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // This and the other descriptor-based methods forward to the base class, which finds
            // the field through the table from internalGetFieldAccessorTable.
            return super.setField(field, value);
        }

        @java.lang.Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            Object proxy = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.clearField(field);
        }

        @java.lang.Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            Object proxy = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.clearOneof(oneof);
        }

        @java.lang.Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            // Unlike the other overrides, this one checks PatchProxy.isSupport before asking for a
            // replacement result.
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @java.lang.Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            Object proxy = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.addRepeatedField(field, value);
        }

        @java.lang.Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            Object proxy = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Messages of this exact type take the typed merge below; anything else is merged
            // field by field through descriptors in the base class.
            if (other instanceof com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) {
                return mergeFrom((com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg other) {
            Object proxy = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Merging the shared default instance changes nothing, so the method returns early
            // without flagging a change.
            if (other == com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg.getDefaultInstance()) {
                return this;
            }
            // Only non-empty strings overwrite: merging a message whose invite id is "" into a
            // builder holding "a" leaves "a", so a merge can never clear a field.
            if (!other.getInviteId().isEmpty()) {
                // The stored object is copied as is, without converting between String and
                // ByteString.
                inviteId_ = other.inviteId_;
                onChanged();
            }
            if (!other.getReason().isEmpty()) {
                reason_ = other.reason_;
                onChanged();
            }
            // Unknown fields of other are combined with those this builder already holds, not
            // substituted for them.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @java.lang.Override
        public final boolean isInitialized() {
            // There are no required fields, so a builder is ready to build in any state.
            return true;
        }

        @java.lang.Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // parsePartialFrom fills in what it can; on failure the partial message is taken from
            // the exception and still merged in the finally block before the error is rethrown, so
            // the builder keeps every field read up to the error.
            com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                parsedMessage = (com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream itself rather than from malformed data.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder copy of the invite id, holding a String or a ByteString like the message field,
         * but not volatile.
         */
        public java.lang.Object inviteId_ = "";

        public java.lang.String getInviteId() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "16");
            if (proxy != PatchProxyResult.class) {
                return (java.lang.String) proxy;
            }
            // Same decode-and-cache step as the message getter, with the two branches tested in
            // reverse order.
            java.lang.Object ref = inviteId_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                inviteId_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        public com.google.protobuf.ByteString
        getInviteIdBytes() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxy != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) proxy;
            }
            // Same encode-and-cache step as the message's getInviteIdBytes.
            java.lang.Object ref = inviteId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                inviteId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public Builder setInviteId(
                java.lang.String value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Null is rejected; clearInviteId is the way to reset the field to its empty default.
            if (value == null) {
                throw new NullPointerException();
            }

            inviteId_ = value;
            // onChanged records the edit and notifies a parent builder, if any.
            onChanged();
            return this;
        }

        public Builder clearInviteId() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "19");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }

            // The default instance's value is the empty string set by the no-arg constructor.
            inviteId_ = getDefaultInstance().getInviteId();
            onChanged();
            return this;
        }

        public Builder setInviteIdBytes(
                com.google.protobuf.ByteString value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, so the field never holds bytes that
            // readStringRequireUtf8 would refuse when the message is parsed back.
            checkByteStringIsUtf8(value);

            inviteId_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of the reason, stored and converted in the same way as inviteId_.
         */
        public java.lang.Object reason_ = "";

        public java.lang.String getReason() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "21");
            if (proxy != PatchProxyResult.class) {
                return (java.lang.String) proxy;
            }
            // Same decode-and-cache step as getInviteId on this builder.
            java.lang.Object ref = reason_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                reason_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        public com.google.protobuf.ByteString
        getReasonBytes() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "22");
            if (proxy != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) proxy;
            }
            java.lang.Object ref = reason_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                reason_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public Builder setReason(
                java.lang.String value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Null is rejected; clearReason resets the field to the empty default.
            if (value == null) {
                throw new NullPointerException();
            }

            reason_ = value;
            onChanged();
            return this;
        }

        public Builder clearReason() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "24");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }

            // Resets to the default instance's reason, the empty string.
            reason_ = getDefaultInstance().getReason();
            onChanged();
            return this;
        }

        public Builder setReasonBytes(
                com.google.protobuf.ByteString value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check as setInviteIdBytes.
            checkByteStringIsUtf8(value);

            reason_ = value;
            onChanged();
            return this;
        }

        @java.lang.Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object proxy = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Replaces the builder's whole unknown-field set through the base class's proto3
            // setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @java.lang.Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object proxy = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Unlike setUnknownFields, this combines the given fields with those already held.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty message; newBuilder, toBuilder and Builder.mergeFrom compare against it by
     * identity.
     */
    public static final com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg DEFAULT_INSTANCE;

    static {
        // Created before PARSER is assigned, since static initializers run in textual order; its
        // fields are the empty strings from the no-arg constructor.
        DEFAULT_INSTANCE = new com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg();
    }

    public static com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Holds no state of its own and is shared by every parseFrom overload and by
     * Builder.mergeFrom(CodedInputStream, ...).
     */
    public static final com.google.protobuf.Parser<LiveMultiPkRejectMsg>
            PARSER = new com.google.protobuf.AbstractParser<LiveMultiPkRejectMsg>() {
        @java.lang.Override
        public LiveMultiPkRejectMsg parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Patch lookup is keyed on this anonymous parser class itself
            Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxy != PatchProxyResult.class) {
                return (LiveMultiPkRejectMsg) proxy;
            }
            // The stream constructor throws with the unfinished message attached when the input is
            // malformed.
            return new LiveMultiPkRejectMsg(input, extensionRegistry);
        }
    };

    public static com.google.protobuf.Parser<LiveMultiPkRejectMsg> parser() {
        return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<LiveMultiPkRejectMsg> getParserForType() {
        // Lets generic protobuf code reach this parser from any instance of the type.
        return PARSER;
    }

    @java.lang.Override
    public com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
