/*
 * Holds one protobuf message with six proto3 scalar fields (a 64-bit user id, two UTF-8 strings
 * and three 32-bit integers), plus its Builder and PARSER. Bytes come in through the parseFrom
 * overloads, which all reach PARSER and then the private stream constructor. Messages go out
 * through writeTo, which uses the same rule as getSerializedSize: zero and empty values are
 * skipped. The Builder changes its own copies of the fields, and buildPartial copies them into a
 * new message. Most methods first call PatchProxy and, if the result is anything other than
 * PatchProxyResult.class, return that result instead of running their own body.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

/**
 * The message-side fields are assigned only by the constructors and by Builder.buildPartial. The
 * memoized size, memoized hash and cached string conversions below all assume the fields do not
 * change after that.
 */
public final class WishlistGiftProgress extends GeneratedMessageV3 implements WishlistGiftProgressOrBuilder {

    public static final long serialVersionUID = 0L;

    /**
     * Reached only from Builder.buildPartial. Passing the builder lets the base class take the
     * builder's unknown fields; buildPartial copies the six declared fields in afterwards.
     */
    private WishlistGiftProgress(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets each field to its proto3 default: 0 for the numbers and an empty string for the two
     * text fields. DEFAULT_INSTANCE uses this state, and the stream constructor starts from it, so
     * any field missing from the input keeps these values.
     */
    public WishlistGiftProgress() {
        userId_ = 0L;
        giftIcon_ = "";
        giftName_ = "";
        receivedCnt_ = 0;
        expectCnt_ = 0;
        giftId_ = 0;
    }

    /**
     * Reads tag/value pairs until it gets tag 0 (end of input) or parseUnknownFieldProto3 returns
     * false. A tag is the field number shifted left by three plus the wire type. So 8 is field 1
     * as a varint, 18 is field 2 length-delimited (2*8+2), 26 is field 3, and 32, 40 and 48 are
     * fields 4 to 6 as varints. If a tag appears twice, the later value overwrites the earlier
     * one.
     */
    private WishlistGiftProgress(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Runs the no-arg constructor first so every field has its default before any bytes are
        // read.
        this();
        // A null registry fails here with NullPointerException before the stream is touched.
        Objects.requireNonNull(extensionRegistry);
        // Collects tags this class does not know so they survive a parse and write round trip
        // instead of being dropped.
        com.google.protobuf.UnknownFieldSet.Builder unknownFieldsBuilder =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        // readInt64 decodes a varint of up to ten bytes; for example, the bytes
                        // 0xAC 0x02 give 300.
                        userId_ = input.readInt64();
                        break;
                    case 18:
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                        // UTF-8. It stores a String, so the first getGiftIcon call needs no
                        // conversion.
                        giftIcon_ = input.readStringRequireUtf8();
                        break;
                    case 26:
                        giftName_ = input.readStringRequireUtf8();
                        break;
                    case 32:
                        // Negative int32 values arrive as ten-byte varints; readInt32 keeps only
                        // the low 32 bits, which restores the sign.
                        receivedCnt_ = input.readInt32();
                        break;
                    case 40:
                        expectCnt_ = input.readInt32();
                        break;
                    case 48:
                        giftId_ = input.readInt32();
                        break;
                    default:
                        // For any tag not listed above, the field is copied into
                        // unknownFieldsBuilder so writeTo can emit it again. A false return ends
                        // the loop, the same way tag 0 does.
                        if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaching the partly filled object lets a caller such as Builder.mergeFrom keep the
            // fields that were read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other IOException is wrapped so callers of the parser see a single exception
            // type, again carrying the unfinished message.
            throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even an unfinished message has a built
            // unknownFields set rather than null.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Both the message and the Builder return this same static descriptor, which the shared
     * descriptor holder defines.
     */
    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.wishlistGiftProgressDescriptor;
    }

    @java.lang.Override
    public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object applyResult = PatchProxy.apply(null, this, WishlistGiftProgress.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (com.google.protobuf.GeneratedMessageV3.FieldAccessorTable) applyResult;
        }
        // ensureFieldAccessorsInitialized binds the reflection table to this class and Builder on
        // the first call; later calls return the already bound table.
        return HisenseKlinkMsgProto.wishlistGiftProgressFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        WishlistGiftProgress.class, Builder.class);
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Field numbers match the wire tags in the stream constructor (1 -> tag 8) and also feed
     * hashCode.
     */
    public static final int USER_ID_FIELD_NUMBER = 1;

    /**
     * 64-bit field 1; a value of 0 is treated as unset and is neither written nor merged.
     */
    public long userId_;

    /**
     * @return The userId.
     */
    @java.lang.Override
    public long getUserId() {
        return userId_;
    }

    public static final int GIFT_ICON_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a UTF-8 ByteString and switches between them lazily. It is volatile
     * so that a conversion stored by one thread is visible to others. Parsing leaves a String
     * here, and getGiftIconBytes can later replace it with a ByteString.
     */
    public volatile Object giftIcon_;

    /**
     * @return The giftIcon.
     */
    @java.lang.Override
    public String getGiftIcon() {
        Object applyResult = PatchProxy.apply(null, this, WishlistGiftProgress.class, "2");
        if (applyResult != PatchProxyResult.class) {
            return (String) applyResult;
        }
        // Reads the field once into ref so that the type check and the cast act on the same object
        // even if another thread swaps the representation meanwhile.
        Object ref = giftIcon_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            // Decodes the bytes once and caches the String; for example, the bytes 0x61 0x62
            // become "ab", and later calls return that cached String directly.
            String s = bs.toStringUtf8();
            giftIcon_ = s;
            return s;
        }
    }

    /**
     * @return The bytes for giftIcon.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getGiftIconBytes() {
        Object applyResult = PatchProxy.apply(null, this, WishlistGiftProgress.class, "3");
        if (applyResult != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) applyResult;
        }
        Object ref = giftIcon_;
        // Encodes a cached String once and stores the ByteString. writeTo and getSerializedSize
        // call this method, so after serialization the field holds bytes.
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            giftIcon_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int GIFT_NAME_FIELD_NUMBER = 3;
    /**
     * Uses the same String-or-ByteString caching scheme as giftIcon_, but for field 3 (tag 26).
     */
    public volatile Object giftName_;

    /**
     * @return The giftName.
     */
    @java.lang.Override
    public String getGiftName() {
        Object applyResult = PatchProxy.apply(null, this, WishlistGiftProgress.class, "4");
        if (applyResult != PatchProxyResult.class) {
            return (String) applyResult;
        }
        // As in getGiftIcon, reads the field once so the instanceof check and the cast see the
        // same object.
        Object ref = giftName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            giftName_ = s;
            return s;
        }
    }

    /**
     * @return The bytes for giftName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getGiftNameBytes() {
        Object applyResult = PatchProxy.apply(null, this, WishlistGiftProgress.class, "5");
        if (applyResult != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) applyResult;
        }
        Object ref = giftName_;
        // Like getGiftIconBytes, this replaces a String with its UTF-8 bytes and returns the same
        // ByteString on later calls.
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            giftName_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int RECEIVED_CNT_FIELD_NUMBER = 4;
    /**
     * int32 field 4, written as a varint only when it is nonzero.
     */
    public int receivedCnt_;

    /**
     * @return The receivedCnt.
     */
    @java.lang.Override
    public int getReceivedCnt() {
        return receivedCnt_;
    }

    public static final int EXPECT_CNT_FIELD_NUMBER = 5;
    /**
     * int32 field 5; 0 counts as unset for writing and for merging.
     */
    public int expectCnt_;

    /**
     * @return The expectCnt.
     */
    @java.lang.Override
    public int getExpectCnt() {
        return expectCnt_;
    }

    public static final int GIFT_ID_FIELD_NUMBER = 6;
    /**
     * int32 field 6; as with the other numbers, 0 is indistinguishable from absent on the wire.
     */
    public int giftId_;

    /**
     * @return The giftId.
     */
    @java.lang.Override
    public int getGiftId() {
        return giftId_;
    }

    /**
     * Tri-state cache: -1 means unchecked, 1 means initialized, 0 means not initialized. With no
     * required fields, the check below only ever stores 1.
     */
    public byte memoizedIsInitialized = -1;

    @java.lang.Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Nothing can be missing, so the first call simply records success for later calls.
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending field-number order, skips any field equal to its default, then
     * appends the retained unknown fields. For example, with only userId_ = 7 set, the output is
     * the two bytes 0x08 0x07. The conditions must stay in step with getSerializedSize.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, WishlistGiftProgress.class, "6")) {
            return;
        }
        if (userId_ != 0L) {
            output.writeInt64(1, userId_);
        }
        // Testing emptiness through getGiftIconBytes also caches a ByteString in giftIcon_, so
        // writeString then receives bytes and does not encode the String again.
        if (!getGiftIconBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, giftIcon_);
        }
        if (!getGiftNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, giftName_);
        }
        if (receivedCnt_ != 0) {
            output.writeInt32(4, receivedCnt_);
        }
        if (expectCnt_ != 0) {
            output.writeInt32(5, expectCnt_);
        }
        if (giftId_ != 0) {
            output.writeInt32(6, giftId_);
        }
        // Unknown fields come after the known ones; a reader applies last-wins per tag, so this
        // order does not change the decoded values.
        unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
        Object applyResult = PatchProxy.apply(null, this, WishlistGiftProgress.class, "7");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).intValue();
        }
        // memoizedSize is -1 until the first computation; the cached value stays correct only
        // because the fields are not changed after build.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (userId_ != 0L) {
            // Size is one tag byte plus the varint length; for example, userId_ = 300 costs 1 + 2
            // = 3 bytes.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(1, userId_);
        }
        if (!getGiftIconBytes().isEmpty()) {
            // Size is the tag, plus a varint length prefix, plus the UTF-8 bytes; for example,
            // "ab" costs 1 + 1 + 2 = 4.
            size += GeneratedMessageV3.computeStringSize(2, giftIcon_);
        }
        if (!getGiftNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, giftName_);
        }
        if (receivedCnt_ != 0) {
            // A negative int32 is sign-extended to ten varint bytes, so receivedCnt_ = -1 costs 11
            // bytes including the tag.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(4, receivedCnt_);
        }
        if (expectCnt_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(5, expectCnt_);
        }
        if (giftId_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(6, giftId_);
        }
        // Adds the unknown fields' size so the total matches exactly what writeTo emits.
        size += unknownFields.getSerializedSize();
        // Stored so repeated calls, such as the length prefix for delimited writes, do not walk
        // the fields again.
        memoizedSize = size;
        return size;
    }

    /**
     * Compares the six fields through their getters, so a String and a ByteString holding the same
     * text count as equal. Unknown fields must match as well.
     */
    @java.lang.Override
    public boolean equals(final Object obj) {
        Object applyResult = PatchProxy.applyOneRefs(obj, this, WishlistGiftProgress.class, "8");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WishlistGiftProgress)) {
            // Objects of other types go to the base class comparison instead of being rejected
            // here.
            return super.equals(obj);
        }
        WishlistGiftProgress other = (WishlistGiftProgress) obj;

        if (getUserId()
                != other.getUserId()) return false;
        if (!getGiftIcon()
                .equals(other.getGiftIcon())) return false;
        if (!getGiftName()
                .equals(other.getGiftName())) return false;
        if (getReceivedCnt()
                != other.getReceivedCnt()) return false;
        if (getExpectCnt()
                != other.getExpectCnt()) return false;
        if (getGiftId()
                != other.getGiftId()) return false;
        // Two messages that differ only in retained unknown tags are not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        Object applyResult = PatchProxy.apply(null, this, WishlistGiftProgress.class, "9");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).intValue();
        }
        // memoizedHashCode starts at 0 and is filled in on the first call; this relies on the
        // fields staying fixed after build.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each field number and value with fixed multipliers, in the
        // same field order that equals uses, so equal messages produce equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + USER_ID_FIELD_NUMBER;
        // hashLong folds the 64-bit id into an int by xoring its high and low halves.
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                getUserId());
        hash = (37 * hash) + GIFT_ICON_FIELD_NUMBER;
        // Hashes the decoded String rather than the raw object, so both representations of the
        // same text hash alike.
        hash = (53 * hash) + getGiftIcon().hashCode();
        hash = (37 * hash) + GIFT_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getGiftName().hashCode();
        hash = (37 * hash) + RECEIVED_CNT_FIELD_NUMBER;
        hash = (53 * hash) + getReceivedCnt();
        hash = (37 * hash) + EXPECT_CNT_FIELD_NUMBER;
        hash = (53 * hash) + getExpectCnt();
        hash = (37 * hash) + GIFT_ID_FIELD_NUMBER;
        hash = (53 * hash) + getGiftId();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload ends in PARSER and therefore in the stream constructor, so the
     * rules for tags, defaults and last-wins apply to all of them. Malformed bytes raise
     * InvalidProtocolBufferException.
     */
    public static WishlistGiftProgress parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object applyResult = PatchProxy.applyOneRefs(data, null, WishlistGiftProgress.class, "10");
        if (applyResult != PatchProxyResult.class) {
            return (WishlistGiftProgress) applyResult;
        }
        // With no registry given, PARSER supplies an empty one, so the constructor's null check
        // does not fire.
        return PARSER.parseFrom(data);
    }

    public static WishlistGiftProgress parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object applyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, WishlistGiftProgress.class, "11");
        if (applyResult != PatchProxyResult.class) {
            return (WishlistGiftProgress) applyResult;
        }
        // A caller-supplied registry must not be null; the stream constructor rejects null with
        // NullPointerException.
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static WishlistGiftProgress parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object applyResult = PatchProxy.applyOneRefs(data, null, WishlistGiftProgress.class, "12");
        if (applyResult != PatchProxyResult.class) {
            return (WishlistGiftProgress) applyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static WishlistGiftProgress parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object applyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, WishlistGiftProgress.class, "13");
        if (applyResult != PatchProxyResult.class) {
            return (WishlistGiftProgress) applyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The whole array must contain exactly one message; trailing bytes would be read as more
     * fields of that message.
     */
    public static WishlistGiftProgress parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object applyResult = PatchProxy.applyOneRefs(data, null, WishlistGiftProgress.class, "14");
        if (applyResult != PatchProxyResult.class) {
            return (WishlistGiftProgress) applyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static WishlistGiftProgress parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object applyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, WishlistGiftProgress.class, "15");
        if (applyResult != PatchProxyResult.class) {
            return (WishlistGiftProgress) applyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads until the end of the stream. parseWithIOException rethrows I/O failures as IOException
     * rather than wrapping them.
     */
    public static WishlistGiftProgress parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object applyResult = PatchProxy.applyOneRefs(input, null, WishlistGiftProgress.class, "16");
        if (applyResult != PatchProxyResult.class) {
            return (WishlistGiftProgress) applyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static WishlistGiftProgress parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object applyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, WishlistGiftProgress.class, "17");
        if (applyResult != PatchProxyResult.class) {
            return (WishlistGiftProgress) applyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow one another in one stream. It returns null if the stream is already at its end.
     */
    public static WishlistGiftProgress parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object applyResult = PatchProxy.applyOneRefs(input, null, WishlistGiftProgress.class, "18");
        if (applyResult != PatchProxyResult.class) {
            return (WishlistGiftProgress) applyResult;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static WishlistGiftProgress parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object applyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, WishlistGiftProgress.class, "19");
        if (applyResult != PatchProxyResult.class) {
            return (WishlistGiftProgress) applyResult;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Consumes the CodedInputStream up to tag 0 or its end; the caller's stream is left positioned
     * after what was read.
     */
    public static WishlistGiftProgress parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        Object applyResult = PatchProxy.applyOneRefs(input, null, WishlistGiftProgress.class, "20");
        if (applyResult != PatchProxyResult.class) {
            return (WishlistGiftProgress) applyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static WishlistGiftProgress parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object applyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, WishlistGiftProgress.class, "21");
        if (applyResult != PatchProxyResult.class) {
            return (WishlistGiftProgress) applyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() {
        Object applyResult = PatchProxy.apply(null, this, WishlistGiftProgress.class, "22");
        if (applyResult != PatchProxyResult.class) {
            return (Builder) applyResult;
        }
        // Delegates to the static newBuilder, so the receiver's own field values are ignored and
        // the builder starts empty.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object applyResult = PatchProxy.apply(null, null, WishlistGiftProgress.class, "23");
        if (applyResult != PatchProxyResult.class) {
            return (Builder) applyResult;
        }
        // The default instance takes the branch in toBuilder that creates a builder without
        // merging, giving all-default fields.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(WishlistGiftProgress prototype) {
        Object applyResult = PatchProxy.applyOneRefs(prototype, null, WishlistGiftProgress.class, "24");
        if (applyResult != PatchProxyResult.class) {
            return (Builder) applyResult;
        }
        // Starts empty and merges only the prototype's non-default fields, which for an empty
        // builder reproduces the prototype's values exactly.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
        Object applyResult = PatchProxy.apply(null, this, WishlistGiftProgress.class, "25");
        if (applyResult != PatchProxyResult.class) {
            return (Builder) applyResult;
        }
        // The default instance would contribute nothing to a merge, so a plain builder is returned
        // without one.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object applyResult = PatchProxy.applyOneRefs(parent, this, WishlistGiftProgress.class, "26");
        if (applyResult != PatchProxyResult.class) {
            return (Builder) applyResult;
        }
        // The parent builder is told about changes to this nested builder through onChanged.
        return new Builder(parent);
    }

    /**
     * Keeps its own mutable copies of the six fields. Each setter calls onChanged. build and
     * buildPartial copy the current values into a new message and leave the builder usable for
     * further edits.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            WishlistGiftProgressOrBuilder {

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            // Returns the same descriptor as the message class, so reflection on a builder and on
            // its built message agree.
            return HisenseKlinkMsgProto.
                    wishlistGiftProgressDescriptor;
        }

        @Override
        public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object applyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (applyResult != PatchProxyResult.class) {
                return (com.google.protobuf.GeneratedMessageV3.FieldAccessorTable) applyResult;
            }
            return HisenseKlinkMsgProto.
                    wishlistGiftProgressFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            WishlistGiftProgress.class, Builder.class);
        }

        /**
         * Reached from toBuilder and the static newBuilder methods; the builder starts with every
         * field at its default.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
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
            Object applyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }
            // super.clear() resets the unknown fields; the lines after it restore the same
            // defaults that the message's no-arg constructor sets.
            super.clear();
            userId_ = 0L;

            giftIcon_ = "";

            giftName_ = "";

            receivedCnt_ = 0;

            expectCnt_ = 0;

            giftId_ = 0;

            return this;
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.
                    wishlistGiftProgressDescriptor;
        }

        @java.lang.Override
        public WishlistGiftProgress getDefaultInstanceForType() {
            Object applyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (applyResult != PatchProxyResult.class) {
                return (WishlistGiftProgress) applyResult;
            }
            // This is the shared DEFAULT_INSTANCE, whose fields are all at their defaults.
            return WishlistGiftProgress.getDefaultInstance();
        }

        @java.lang.Override
        public WishlistGiftProgress build() {
            Object applyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (applyResult != PatchProxyResult.class) {
                return (WishlistGiftProgress) applyResult;
            }
            // The message's isInitialized returns true here, so build returns the same object that
            // buildPartial creates.
            WishlistGiftProgress result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @java.lang.Override
        public WishlistGiftProgress buildPartial() {
            Object applyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (applyResult != PatchProxyResult.class) {
                return (WishlistGiftProgress) applyResult;
            }
            // The base constructor copies the builder's unknown fields; the lines that follow copy
            // the six declared fields.
            WishlistGiftProgress result = new WishlistGiftProgress(this);
            result.userId_ = userId_;
            // The String fields are handed over as whatever object the builder holds, String or
            // ByteString. Both types are immutable, so the builder and the message can share them.
            result.giftIcon_ = giftIcon_;
            result.giftName_ = giftName_;
            result.receivedCnt_ = receivedCnt_;
            result.expectCnt_ = expectCnt_;
            result.giftId_ = giftId_;
            // onBuilt tells the base builder that a message was produced, so a later change is
            // reported again through onChanged.
            onBuilt();
            return result;
        }

        @java.lang.Override
        public Builder clone() {
            Object applyResult = PatchProxy.apply(null, this, Builder.class,"7");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }
            // The base clone copies all field values into a new builder of this type; afterwards
            // the two builders change independently.
            return super.clone();
        }
        @java.lang.Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            Object applyResult = PatchProxy
                    .applyTwoRefs(field, value, this, Builder.class,"8");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }
            // The reflective setters and clearers in this block delegate to the base class, which
            // finds this builder's field through the accessor table.
            return super.setField(field, value);
        }
        @java.lang.Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            Object applyResult = PatchProxy.applyOneRefs(field, this, Builder.class,"9");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }
            return super.clearField(field);
        }
        @java.lang.Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            Object applyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class,"10");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }
            return super.clearOneof(oneof);
        }
        @java.lang.Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class,"11");
                if (applyResult != PatchProxyResult.class) {
                    return (Builder) applyResult;
                }
            }
            return super.setRepeatedField(field, index, value);
        }
        @java.lang.Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            Object applyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class,"12");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }
            return super.addRepeatedField(field, value);
        }
        @java.lang.Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            Object applyResult = PatchProxy.applyOneRefs(other, this, Builder.class,"13");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }
            // Messages of this exact type take the typed merge below; any other message type is
            // merged by the base class through reflection.
            if (other instanceof WishlistGiftProgress) {
                return mergeFrom((WishlistGiftProgress)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Applies proto3 merge rules: each non-default field in other overwrites this builder's
         * value, and zero or empty values leave it untouched. For example, with receivedCnt_ = 5
         * here and 0 in other, the result stays 5.
         */
        public Builder mergeFrom(WishlistGiftProgress other) {
            Object applyResult = PatchProxy.applyOneRefs(other, this, Builder.class,"14");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }
            // Returns early on an identity match with the default instance, since every one of its
            // fields is at its default.
            if (other == WishlistGiftProgress.getDefaultInstance()) return this;
            if (other.getUserId() != 0L) {
                setUserId(other.getUserId());
            }
            // Copies other's raw object (String or ByteString) without conversion. The isEmpty
            // test goes through getGiftIcon, which may convert other's cached value.
            if (!other.getGiftIcon().isEmpty()) {
                giftIcon_ = other.giftIcon_;
                onChanged();
            }
            if (!other.getGiftName().isEmpty()) {
                giftName_ = other.giftName_;
                onChanged();
            }
            if (other.getReceivedCnt() != 0) {
                setReceivedCnt(other.getReceivedCnt());
            }
            if (other.getExpectCnt() != 0) {
                setExpectCnt(other.getExpectCnt());
            }
            if (other.getGiftId() != 0) {
                setGiftId(other.getGiftId());
            }
            // Unknown fields are merged, not replaced, and onChanged runs even when no declared
            // field changed.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @java.lang.Override
        public final boolean isInitialized() {
            // There are no required fields, so a builder is complete in any state.
            return true;
        }

        @java.lang.Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Object applyResult = PatchProxy
                    .applyTwoRefs(input, extensionRegistry, this, Builder.class,"15");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }
            WishlistGiftProgress parsedMessage = null;
            try {
                // parsePartialFrom reads through the stream constructor into a separate message,
                // which is then merged into this builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Recovers whatever the constructor read before the failure so the finally block
                // can still merge those fields.
                parsedMessage = (WishlistGiftProgress) e.getUnfinishedMessage();
                // If the parse error wrapped an IOException, that original exception is rethrown
                // instead.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    // Runs even when an exception is on its way out, so a failed parse still
                    // leaves the fields read so far in this builder.
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * The builder's copy of field 1; buildPartial reads it directly.
         */
        public long userId_;

        /**
         * @return The userId.
         */
        @java.lang.Override
        public long getUserId() {
            return userId_;
        }

        /**
         * @param value The userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserId(long value) {
            // Unlike most methods, the setters for numeric fields call PatchProxy only when
            // PatchProxy.isSupport(Builder.class) returns true.
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyResult = PatchProxy.applyOneRefs(value, this, Builder.class,"16");
                if (applyResult != PatchProxyResult.class) {
                    return (Builder) applyResult;
                }
            }
            // Any long is accepted. A 0 stored here is later skipped by writeTo, so on the wire it
            // looks the same as never setting the field.
            userId_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearUserId() {
            Object applyResult = PatchProxy.apply(null, this, Builder.class,"17");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }

            userId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Starts as an empty String. Like the message field it can later hold a ByteString, but
         * this field is not volatile.
         */
        public Object giftIcon_ = "";

        /**
         * @return The giftIcon.
         */
        @java.lang.Override
        public String getGiftIcon() {
            Object applyResult = PatchProxy.apply(null, this, Builder.class,"18");
            if (applyResult != PatchProxyResult.class) {
                return (String) applyResult;
            }
            // Checks for a ByteString first; decoding it caches a String for later calls, which
            // matches the message's getGiftIcon.
            Object ref = giftIcon_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                giftIcon_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * @return The bytes for giftIcon.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getGiftIconBytes() {
            Object applyResult = PatchProxy.apply(null, this, Builder.class,"19");
            if (applyResult != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) applyResult;
            }
            // Caches the encoded bytes so buildPartial passes a ByteString into the built message.
            Object ref = giftIcon_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                giftIcon_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * @param value The giftIcon to set.
         * @return This builder for chaining.
         */
        public Builder setGiftIcon(
                String value) {
            Object applyResult = PatchProxy.applyOneRefs(value, this, Builder.class,"20");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }
            // Rejects null explicitly, because a null in this field would later fail inside
            // getGiftIcon's cast or the serialization calls.
            if (value == null) {
                throw new NullPointerException();
            }

            // The String is stored as given and only encoded to UTF-8 when bytes are first needed.
            giftIcon_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearGiftIcon() {
            Object applyResult = PatchProxy.apply(null, this, Builder.class,"21");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }

            // The default instance's value is the empty String set by its no-arg constructor, so
            // this is the same as setting "".
            giftIcon_ = getDefaultInstance().getGiftIcon();
            onChanged();
            return this;
        }

        /**
         * @param value The bytes for giftIcon to set.
         * @return This builder for chaining.
         */
        public Builder setGiftIconBytes(
                com.google.protobuf.ByteString value) {
            Object applyResult = PatchProxy.applyOneRefs(value, this, Builder.class,"22");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }
            // checkByteStringIsUtf8 throws on bytes that are not valid UTF-8, so getGiftIcon can
            // decode this field later without error.
            checkByteStringIsUtf8(value);

            giftIcon_ = value;
            onChanged();
            return this;
        }

        /**
         * The builder-side copy of field 3, using the same lazy String-or-ByteString scheme as
         * giftIcon_.
         */
        public Object giftName_ = "";

        /**
         * @return The giftName.
         */
        @java.lang.Override
        public String getGiftName() {
            Object applyResult = PatchProxy.apply(null, this, Builder.class,"23");
            if (applyResult != PatchProxyResult.class) {
                return (String) applyResult;
            }
            Object ref = giftName_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                giftName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * @return The bytes for giftName.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getGiftNameBytes() {
            Object applyResult = PatchProxy.apply(null, this, Builder.class,"24");
            if (applyResult != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) applyResult;
            }
            Object ref = giftName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                giftName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * @param value The giftName to set.
         * @return This builder for chaining.
         */
        public Builder setGiftName(
                String value) {
            Object applyResult = PatchProxy.applyOneRefs(value, this, Builder.class,"25");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }
            // Null is rejected here for the same reason as in setGiftIcon.
            if (value == null) {
                throw new NullPointerException();
            }

            giftName_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearGiftName() {
            Object applyResult = PatchProxy.apply(null, this, Builder.class,"26");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }

            // Resets to the default instance's empty String.
            giftName_ = getDefaultInstance().getGiftName();
            onChanged();
            return this;
        }

        /**
         * @param value The bytes for giftName to set.
         * @return This builder for chaining.
         */
        public Builder setGiftNameBytes(
                com.google.protobuf.ByteString value) {
            Object applyResult = PatchProxy.applyOneRefs(value, this, Builder.class,"27");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is refused here as well, so the bytes always decode when read back as
            // text.
            checkByteStringIsUtf8(value);

            giftName_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 4. Any int is accepted; negative values are allowed but cost ten
         * bytes on the wire.
         */
        public int receivedCnt_;

        /**
         * @return The receivedCnt.
         */
        @java.lang.Override
        public int getReceivedCnt() {
            return receivedCnt_;
        }

        /**
         * @param value The receivedCnt to set.
         * @return This builder for chaining.
         */
        public Builder setReceivedCnt(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyResult = PatchProxy.applyOneRefs(value, this, Builder.class,"28");
                if (applyResult != PatchProxyResult.class) {
                    return (Builder) applyResult;
                }
            }

            // Storing 0 effectively clears the field, since writeTo and mergeFrom both treat 0 as
            // unset.
            receivedCnt_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearReceivedCnt() {
            Object applyResult = PatchProxy.apply(null, this, Builder.class,"29");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }

            receivedCnt_ = 0;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 5, with the same zero-means-unset behavior on the wire.
         */
        public int expectCnt_;

        /**
         * @return The expectCnt.
         */
        @java.lang.Override
        public int getExpectCnt() {
            return expectCnt_;
        }

        /**
         * @param value The expectCnt to set.
         * @return This builder for chaining.
         */
        public Builder setExpectCnt(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyResult = PatchProxy.applyOneRefs(value, this, Builder.class,"30");
                if (applyResult != PatchProxyResult.class) {
                    return (Builder) applyResult;
                }
            }

            expectCnt_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearExpectCnt() {
            Object applyResult = PatchProxy.apply(null, this, Builder.class,"31");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }

            expectCnt_ = 0;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 6; as with the other numbers, 0 is the proto3 default.
         */
        public int giftId_;

        /**
         * @return The giftId.
         */
        @java.lang.Override
        public int getGiftId() {
            return giftId_;
        }

        /**
         * @param value The giftId to set.
         * @return This builder for chaining.
         */
        public Builder setGiftId(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyResult = PatchProxy.applyOneRefs(value, this, Builder.class,"32");
                if (applyResult != PatchProxyResult.class) {
                    return (Builder) applyResult;
                }
            }

            giftId_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearGiftId() {
            Object applyResult = PatchProxy.apply(null, this, Builder.class,"33");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }

            giftId_ = 0;
            onChanged();
            return this;
        }
        @java.lang.Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object applyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class,"34");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }
            // Replaces, rather than merges, the unknown fields that will be copied into the next
            // built message.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @java.lang.Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object applyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class,"35");
            if (applyResult != PatchProxyResult.class) {
                return (Builder) applyResult;
            }
            // Combines the given unknown fields with those already held; the typed mergeFrom above
            // relies on this.
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Built in the static initializer before PARSER, because the field declarations run in textual
     * order. newBuilder, toBuilder and the typed mergeFrom compare against this shared all-default
     * object by identity.
     */
    public static final WishlistGiftProgress DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new WishlistGiftProgress();
    }

    public static WishlistGiftProgress getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each parse creates a new message through the stream constructor. The base AbstractParser
     * adds the overloads for arrays, buffers and streams that the static parseFrom methods call.
     */
    public static final com.google.protobuf.Parser<WishlistGiftProgress>
            PARSER = new com.google.protobuf.AbstractParser<WishlistGiftProgress>() {
        @java.lang.Override
        public WishlistGiftProgress parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            Object applyResult = PatchProxy
                    .applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (applyResult != PatchProxyResult.class) {
                return (WishlistGiftProgress) applyResult;
            }
            // Each call allocates a new message, so parsed messages never share state with one
            // another.
            return new WishlistGiftProgress(input, extensionRegistry);
        }
    };

    public static com.google.protobuf.Parser<WishlistGiftProgress> parser() {
        // The same single PARSER instance serves every parse of this type.
        return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<WishlistGiftProgress> getParserForType() {
        return PARSER;
    }

    @java.lang.Override
    public WishlistGiftProgress getDefaultInstanceForType() {
        // Returns the shared instance itself, so callers can test for an unset message by
        // identity, as the typed mergeFrom does.
        return DEFAULT_INSTANCE;
    }

}
