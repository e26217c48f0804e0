/*
 * Holds a protobuf message with five fields (a nested user message, an unsigned 32-bit count, a
 * nested gift message and two UTF-8 strings) together with its mutable Builder. Bytes come in
 * through the static parseFrom overloads, which all go through PARSER into the private stream
 * constructor that decodes the input tag by tag. Messages go out through writeTo and
 * getSerializedSize, which emit fields in field-number order and skip absent or default values.
 * The Builder collects values either directly or through nested field builders it creates lazily,
 * and buildPartial copies them into a new instance. Many methods first ask PatchProxy for a result
 * and return it instead of running their own body when it is not the PatchProxyResult.class
 * sentinel.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * An instance holds parsed or built field values. Each string field holds either a String or its
 * UTF-8 ByteString and switches form on access. The serialized size and the hash code are cached
 * after they are first computed.
 */
public final class LuckBoxMsg extends GeneratedMessageV3 implements LuckBoxMsgOrBuilder {
    /**
     * A wire tag is the field number shifted left three bits plus the wire type. writeTo,
     * getSerializedSize and hashCode use the literal numbers 1 to 5 rather than these constants.
     */
    public static final int USER_INFO_FIELD_NUMBER = 1;
    public static final int ROLL_TIMES_FIELD_NUMBER = 2;
    public static final int BIGGEST_GIFT_FIELD_NUMBER = 3;
    public static final int BOX_ID_FIELD_NUMBER = 4;
    public static final int BOX_NAME_FIELD_NUMBER = 5;
    public static final long serialVersionUID = 0L;
    /**
     * A shared empty instance. toBuilder and Builder.mergeFrom compare against it by identity so
     * they can skip copying, and getDefaultInstance and getDefaultInstanceForType return it.
     */
    public static final LuckBoxMsg DEFAULT_INSTANCE = new LuckBoxMsg();
    /**
     * The single shared parser. Every static parse method and Builder.mergeFrom(CodedInputStream,
     * ...) ends up here.
     */
    public static final Parser<LuckBoxMsg> PARSER =
            new AbstractParser<LuckBoxMsg>() {
                @Override
                public LuckBoxMsg parsePartialFrom(
                        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    // PatchProxy may supply a replacement result. Any value other than the
                    // PatchProxyResult.class sentinel is returned as is and the normal body is
                    // skipped. The same guard opens most methods below.
                    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
                    if (proxyResult != PatchProxyResult.class) {
                        return (LuckBoxMsg) proxyResult;
                    }

                    // When no replacement result is given, the work goes to the private stream
                    // constructor, which is where all decoding of this type happens.
                    return new LuckBoxMsg(input, extensionRegistry);
                }
            };
    /**
     * Presence of a message field is tracked by null. It stays null when the input or the builder
     * never set field 1.
     */
    public ProtoBriefUser userInfo_;
    /**
     * Holds a uint32 in a signed int, so wire values of 2147483648 and above appear here as
     * negative numbers.
     */
    public int rollTimes_;
    public ProtoGiftUnit biggestGift_;
    /**
     * Holds either a String or a ByteString. It is volatile because the getters below replace one
     * form with the other after the message is built.
     */
    public volatile Object boxId_;
    public volatile Object boxName_;
    /**
     * A memo with three states: -1 not yet computed, 1 initialized, 0 not initialized.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Used by Builder.buildPartial. The superclass takes the builder's unknown fields, and the
     * field values are assigned afterwards.
     */
    private LuckBoxMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults. This is also the starting state the parsing constructor relies on
     * through this().
     */
    public LuckBoxMsg() {
        rollTimes_ = 0;
        boxId_ = "";
        boxName_ = "";
    }

    /**
     * Reads fields until the end of the input and keeps the last value seen for each scalar or
     * string field. Any failure is reported as InvalidProtocolBufferException with the partly
     * filled instance attached.
     */
    private LuckBoxMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the defaults, so any field missing from the input keeps its default value.
        this();
        // The registry is handed to nested readMessage calls, so a null registry is rejected up
        // front with NullPointerException.
        Objects.requireNonNull(extensionRegistry);
        // Collects fields this class does not recognise so that writeTo can emit them again.
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input. That is the normal way out of the
                // loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 shifted left three bits (8) plus wire type 2, meaning
                    // length-delimited.
                    case 10: {
                        ProtoBriefUser.Builder subBuilder = null;
                        // If field 1 occurs more than once, the earlier value becomes a builder
                        // and the new one is merged over it. Fields set in the later occurrence
                        // win, and fields set only in the earlier one survive.
                        if (userInfo_ != null) {
                            subBuilder = userInfo_.toBuilder();
                        }
                        userInfo_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(userInfo_);
                            userInfo_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                    // Tag 16 is field 2 (16) with wire type 0, meaning varint.
                    case 16:
                        // Example: the varint for 4294967295 is read into this int as -1.
                        rollTimes_ = input.readUInt32();
                        break;
                    // Tag 26 is field 3 (24) plus wire type 2. Repeated occurrences are merged the
                    // same way as for field 1.
                    case 26: {
                        ProtoGiftUnit.Builder subBuilder = null;
                        if (biggestGift_ != null) {
                            subBuilder = biggestGift_.toBuilder();
                        }
                        biggestGift_ = input.readMessage(ProtoGiftUnit.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(biggestGift_);
                            biggestGift_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                    // Tag 34 is field 4 (32) plus wire type 2.
                    case 34:
                        // readStringRequireUtf8 rejects invalid UTF-8 with
                        // InvalidProtocolBufferException, so after parsing boxId_ holds a String.
                        boxId_ = input.readStringRequireUtf8();
                        break;
                    // Tag 42 is field 5 (40) plus wire type 2.
                    case 42:
                        boxName_ = input.readStringRequireUtf8();
                        break;
                    // Unknown field numbers land here. So do known numbers with an unexpected wire
                    // type: field 2 sent length-delimited arrives as tag 18. Both are kept in
                    // unknownFieldsBuilder.
                    default:
                        // parseUnknownFieldProto3 returns false on an end-group tag, which ends
                        // this message's loop the same way tag 0 does.
                        if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled instance lets callers such as
            // Builder.mergeFrom(CodedInputStream, ...) recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped, so the constructor throws only
            // InvalidProtocolBufferException, always with the partial message attached.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure. Even a partial message handed out through
            // setUnfinishedMessage therefore carries the unknown fields collected so far, because
            // it is the same object.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.W3;
    }

    public static LuckBoxMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LuckBoxMsg> parser() {
        return PARSER;
    }

    /**
     * Goes through toBuilder on the default instance, which skips the merge and returns an empty
     * Builder.
     */
    public static LuckBoxMsg.Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, LuckBoxMsg.class, "27");
        if (proxyResult != PatchProxyResult.class) {
            return (LuckBoxMsg.Builder) proxyResult;
        }

        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts empty and merges prototype, so only the values that Builder.mergeFrom(LuckBoxMsg)
     * treats as set are copied from prototype.
     */
    public static LuckBoxMsg.Builder newBuilder(LuckBoxMsg prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, LuckBoxMsg.class, "28");
        if (proxyResult != PatchProxyResult.class) {
            return (LuckBoxMsg.Builder) proxyResult;
        }

        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads give the whole input to PARSER, which parses
     * it as a single message and throws InvalidProtocolBufferException on malformed data.
     */
    public static LuckBoxMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, LuckBoxMsg.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (LuckBoxMsg) proxyResult;
        }

        return PARSER.parseFrom(data);
    }

    /**
     * The overloads that take a registry pass it down to the stream constructor, which rejects
     * null.
     */
    public static LuckBoxMsg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LuckBoxMsg.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (LuckBoxMsg) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LuckBoxMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, LuckBoxMsg.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (LuckBoxMsg) proxyResult;
        }

        return PARSER.parseFrom(data);
    }

    public static LuckBoxMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LuckBoxMsg.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (LuckBoxMsg) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LuckBoxMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, LuckBoxMsg.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (LuckBoxMsg) proxyResult;
        }

        return PARSER.parseFrom(data);
    }

    public static LuckBoxMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LuckBoxMsg.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (LuckBoxMsg) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException rethrows a wrapped I/O failure as the underlying IOException. That is
     * why the stream overloads declare IOException rather than only
     * InvalidProtocolBufferException.
     */
    public static LuckBoxMsg parseFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, LuckBoxMsg.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (LuckBoxMsg) proxyResult;
        }

        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static LuckBoxMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LuckBoxMsg.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (LuckBoxMsg) proxyResult;
        }

        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow one another in one stream. It returns null when the stream is already at its end.
     */
    public static LuckBoxMsg parseDelimitedFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, LuckBoxMsg.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (LuckBoxMsg) proxyResult;
        }

        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static LuckBoxMsg parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LuckBoxMsg.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (LuckBoxMsg) proxyResult;
        }

        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Consumes the stream until tag 0 or an end-group tag. A caller reading a bounded region must
     * set a limit on the CodedInputStream first.
     */
    public static LuckBoxMsg parseFrom(CodedInputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, LuckBoxMsg.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (LuckBoxMsg) proxyResult;
        }

        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static LuckBoxMsg parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LuckBoxMsg.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (LuckBoxMsg) proxyResult;
        }

        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, LuckBoxMsg.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        return newBuilder();
    }

    @Override
    public LuckBoxMsg.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, LuckBoxMsg.class, "30");
        if (proxyResult != PatchProxyResult.class) {
            return (LuckBoxMsg.Builder) proxyResult;
        }

        LuckBoxMsg.Builder builder = new LuckBoxMsg.Builder(parent);
        return builder;
    }

    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, LuckBoxMsg.class, "29");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        // The default instance gets an empty builder directly. Any other instance is copied in
        // through mergeFrom, which carries over every non-default field and the unknown fields, so
        // building the result gives an equal message.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public LuckBoxMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<LuckBoxMsg> getParserForType() {
        return PARSER;
    }

    /**
     * Holds the unrecognised fields collected during parsing or passed in through the builder that
     * produced this instance.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * The reflective accessors inherited from GeneratedMessageV3 use the returned table. It is
     * bound to both LuckBoxMsg and Builder so reflection works on either.
     */
    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        Object proxyResult = PatchProxy.apply(null, this, LuckBoxMsg.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (FieldAccessorTable) proxyResult;
        }

        return HisenseKlinkMsgProto.X3.ensureFieldAccessorsInitialized(
                LuckBoxMsg.class, Builder.class);
    }

    @Override
    public boolean hasUserInfo() {
        return userInfo_ != null;
    }

    @Override
    public ProtoBriefUser getUserInfo() {
        Object proxyResult = PatchProxy.apply(null, this, LuckBoxMsg.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefUser) proxyResult;
        }

        // Never returns null. When field 1 is absent it returns ProtoBriefUser's default instance.
        return userInfo_ == null ? ProtoBriefUser.getDefaultInstance() : userInfo_;
    }

    @Override
    public ProtoBriefUserOrBuilder getUserInfoOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, LuckBoxMsg.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) proxyResult;
        }

        return getUserInfo();
    }

    @Override
    public int getRollTimes() {
        return rollTimes_;
    }

    @Override
    public boolean hasBiggestGift() {
        return biggestGift_ != null;
    }

    @Override
    public ProtoGiftUnit getBiggestGift() {
        Object proxyResult = PatchProxy.apply(null, this, LuckBoxMsg.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGiftUnit) proxyResult;
        }

        // Falls back to ProtoGiftUnit's default instance when field 3 is absent, so it never
        // returns null.
        return biggestGift_ == null ? ProtoGiftUnit.getDefaultInstance() : biggestGift_;
    }

    @Override
    public ProtoGiftUnitOrBuilder getBiggestGiftOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, LuckBoxMsg.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGiftUnitOrBuilder) proxyResult;
        }

        return getBiggestGift();
    }

    @Override
    public String getBoxId() {
        Object proxyResult = PatchProxy.apply(null, this, LuckBoxMsg.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }

        // A ByteString, left there by getBoxIdBytes or by a builder, is decoded once and the
        // String is cached back into boxId_, so later calls skip decoding. After writeTo has run,
        // boxId_ holds bytes again, and the next call decodes once more.
        Object ref = boxId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            boxId_ = s;
            return s;
        }
    }

    @Override
    public ByteString getBoxIdBytes() {
        Object proxyResult = PatchProxy.apply(null, this, LuckBoxMsg.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }

        // The reverse conversion: a String is encoded to UTF-8 once and the ByteString replaces it
        // in boxId_. writeTo and getSerializedSize call this, so serialisation leaves the field in
        // byte form.
        Object ref = boxId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            boxId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public String getBoxName() {
        Object proxyResult = PatchProxy.apply(null, this, LuckBoxMsg.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }

        // Same String-to-ByteString caching as getBoxId, applied to boxName_.
        Object ref = boxName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            boxName_ = s;
            return s;
        }
    }

    @Override
    public ByteString getBoxNameBytes() {
        Object proxyResult = PatchProxy.apply(null, this, LuckBoxMsg.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }

        // Same encoding and caching as getBoxIdBytes, applied to boxName_. writeTo and
        // getSerializedSize call it as well.
        Object ref = boxName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            boxName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public final boolean isInitialized() {
        // No field here is required, and nothing in this class stores 0. A freshly built or parsed
        // instance therefore records 1 on the first call and returns true.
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
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, LuckBoxMsg.class, "10")) {
            return;
        }

        if (userInfo_ != null) {
            output.writeMessage(1, getUserInfo());
        }
        // 0 is the proto3 default, so a zero count is not written. It reads back as 0 anyway
        // because the constructor starts there.
        if (rollTimes_ != 0) {
            output.writeUInt32(2, rollTimes_);
        }
        if (biggestGift_ != null) {
            output.writeMessage(3, getBiggestGift());
        }
        // getBoxIdBytes both tests for emptiness and caches the UTF-8 bytes in boxId_, so
        // writeString then writes that ByteString without encoding again.
        if (!getBoxIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, boxId_);
        }
        if (!getBoxNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, boxName_);
        }
        // Appending the unknown fields last preserves data for field numbers this class does not
        // know when a message is parsed and written again.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, LuckBoxMsg.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        // memoizedSize starts at -1 in the inherited state. The first computed size is cached and
        // returned from then on, which holds as long as the fields are not changed after the first
        // call.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Example: with only rollTimes_ = 3 and boxId_ = "ab" set, field 2 costs 1 tag byte plus 1
        // varint byte. Field 4 costs 1 tag byte, 1 length byte and 2 data bytes, so size is 6.
        if (userInfo_ != null) {
            size += CodedOutputStream.computeMessageSize(1, getUserInfo());
        }
        if (rollTimes_ != 0) {
            // A negative rollTimes_, which stands for an unsigned value of 2^31 or more, costs 1
            // tag byte plus 5 varint bytes.
            size += CodedOutputStream.computeUInt32Size(2, rollTimes_);
        }
        if (biggestGift_ != null) {
            size += CodedOutputStream.computeMessageSize(3, getBiggestGift());
        }
        if (!getBoxIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, boxId_);
        }
        if (!getBoxNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, boxName_);
        }
        // The unknown fields are included in the size because writeTo emits them.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, LuckBoxMsg.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (boolean) proxyResult;
        }

        if (obj == this) {
            return true;
        }
        // Objects of another type fall back to the inherited comparison. Instances of this class
        // are compared field by field below.
        if (!(obj instanceof LuckBoxMsg)) {
            return super.equals(obj);
        }
        LuckBoxMsg other = (LuckBoxMsg) obj;

        // Presence must match before values are compared. An absent user and a present
        // default-valued user are unequal, even though getUserInfo returns equal objects for both.
        if (hasUserInfo() != other.hasUserInfo()) {
            return false;
        }
        if (hasUserInfo()) {
            if (!getUserInfo().equals(other.getUserInfo())) {
                return false;
            }
        }
        // The count is compared as a raw int. Presence is not tracked, so 0 and unset are the
        // same.
        if (getRollTimes() != other.getRollTimes()) {
            return false;
        }
        if (hasBiggestGift() != other.hasBiggestGift()) {
            return false;
        }
        if (hasBiggestGift()) {
            if (!getBiggestGift().equals(other.getBiggestGift())) {
                return false;
            }
        }
        // Strings are compared after decoding. A String held on one side and a ByteString of the
        // same text on the other are therefore equal.
        if (!getBoxId().equals(other.getBoxId())) {
            return false;
        }
        if (!getBoxName().equals(other.getBoxName())) {
            return false;
        }
        // The unknown fields count too, so two messages with equal known fields but different
        // unrecognised data are unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, LuckBoxMsg.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        // 0 means not yet computed, so a hash that happens to come out as 0 is computed again on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 41 and mixes in the descriptor with factor 19. Each field then adds its number
        // with factor 37 and its value with factor 53, and the unknown fields are added last with
        // factor 29. For example, 19 * 41 = 779 before the descriptor hash is added, and int
        // arithmetic wraps on overflow.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Message fields are mixed in only when present, which matches the presence check in
        // equals.
        if (hasUserInfo()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getUserInfo().hashCode();
        }
        // The count and both strings are always mixed in, even at their defaults, because equals
        // compares them unconditionally.
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getRollTimes();
        if (hasBiggestGift()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getBiggestGift().hashCode();
        }
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getBoxId().hashCode();
        hash = (37 * hash) + 5;
        hash = (53 * hash) + getBoxName().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The mutable counterpart used to assemble a LuckBoxMsg. Setters return this for chaining and
     * call onChanged so that a parent builder, if there is one, sees the change.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder>
            implements LuckBoxMsgOrBuilder {
        /**
         * A nested message lives either here or, once getUserInfoFieldBuilder has run, in
         * userInfoBuilder_, with this slot then set to null. Each accessor below checks
         * userInfoBuilder_ first.
         */
        public ProtoBriefUser userInfo_ = null;
        public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
                userInfoBuilder_;
        public int rollTimes_;
        /**
         * Uses the same two-slot scheme as userInfo_, for field 3.
         */
        public ProtoGiftUnit biggestGift_ = null;
        public SingleFieldBuilderV3<ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder>
                biggestGiftBuilder_;
        /**
         * Holds a String or a ByteString. setBoxIdBytes stores bytes, setBoxId stores a String,
         * and the getters convert and cache on demand.
         */
        public Object boxId_ = "";
        public Object boxName_ = "";

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            // Registers the parent so that onChanged calls reach it.
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.W3;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }

            return HisenseKlinkMsgProto.X3.ensureFieldAccessorsInitialized(
                    LuckBoxMsg.class, Builder.class);
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }

            if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {}
        }

        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Returns every field to the state of a fresh builder and drops any nested field
            // builders. Edits made later through a nested builder obtained earlier are no longer
            // read by buildPartial.
            super.clear();
            if (userInfoBuilder_ == null) {
                userInfo_ = null;
            } else {
                userInfo_ = null;
                userInfoBuilder_ = null;
            }
            rollTimes_ = 0;

            if (biggestGiftBuilder_ == null) {
                biggestGift_ = null;
            } else {
                biggestGift_ = null;
                biggestGiftBuilder_ = null;
            }
            boxId_ = "";

            boxName_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.W3;
        }

        @Override
        public LuckBoxMsg getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (LuckBoxMsg) proxyResult;
            }

            return LuckBoxMsg.getDefaultInstance();
        }

        @Override
        public LuckBoxMsg build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (LuckBoxMsg) proxyResult;
            }

            // Builds through buildPartial and then checks isInitialized. With no required fields
            // that check passes on a fresh instance, so in practice this returns the same as
            // buildPartial.
            LuckBoxMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LuckBoxMsg buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (LuckBoxMsg) proxyResult;
            }

            // The superclass constructor takes the builder's unknown fields. The known fields are
            // then copied one by one.
            LuckBoxMsg result = new LuckBoxMsg(this);

            // A nested field builder, when present, is built. Otherwise the plain value is copied,
            // including null, which means absent.
            if (userInfoBuilder_ == null) {
                result.userInfo_ = userInfo_;
            } else {
                result.userInfo_ = userInfoBuilder_.build();
            }
            result.rollTimes_ = rollTimes_;
            if (biggestGiftBuilder_ == null) {
                result.biggestGift_ = biggestGift_;
            } else {
                result.biggestGift_ = biggestGiftBuilder_.build();
            }
            // The String or ByteString object is shared, not copied. Both are immutable, so later
            // builder changes replace the reference and leave the message untouched.
            result.boxId_ = boxId_;
            result.boxName_ = boxName_;
            // onBuilt tells the inherited change tracking that a message has been produced from
            // the current state.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // The inherited clone builds a partial message and merges it into a new builder, so
            // the copy shares no nested field builder with this one.
            return super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // This reflective mutator and the ones after it only add the PatchProxy guard. The
            // actual work is the inherited implementation, which is driven by field descriptors.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field, int index, Object value) {
            // Unlike most of the guards here, this one calls PatchProxy only when
            // PatchProxy.isSupport(Builder.class) returns true. When it returns false, index is
            // never boxed into an Object.
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // A LuckBoxMsg goes to the typed merge. Any other message goes to the inherited
            // reflective merge, which throws IllegalArgumentException when the descriptor differs
            // from this type's.
            if (other instanceof LuckBoxMsg) {
                return mergeFrom((LuckBoxMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Follows proto3 merge rules: present message fields are merged recursively, while a
         * non-zero count and non-empty strings overwrite. Defaults in other leave this builder's
         * values alone, so a merge never clears a field. Example: with rollTimes 5 here, other's 0
         * keeps 5 and other's 7 gives 7.
         */
        public Builder mergeFrom(LuckBoxMsg other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Merging the default instance changes nothing, so the method returns before any
            // onChanged call.
            if (other == LuckBoxMsg.getDefaultInstance()) {
                return this;
            }
            if (other.hasUserInfo()) {
                mergeUserInfo(other.getUserInfo());
            }
            if (other.getRollTimes() != 0) {
                setRollTimes(other.getRollTimes());
            }
            if (other.hasBiggestGift()) {
                mergeBiggestGift(other.getBiggestGift());
            }
            // getBoxId has just cached the decoded String in other.boxId_, so the raw object
            // shared here is that String.
            if (!other.getBoxId().isEmpty()) {
                boxId_ = other.boxId_;
                onChanged();
            }
            if (!other.getBoxName().isEmpty()) {
                boxName_ = other.boxName_;
                onChanged();
            }
            // Unknown fields are merged, not replaced, and onChanged fires even when nothing else
            // changed.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // If parsing fails, the finally block still merges the fields read before the error.
            // The error is then rethrown as the underlying IOException when one caused it.
            LuckBoxMsg parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // getUnfinishedMessage returns the partial instance the parsing constructor
                // attached.
                parsedMessage = (LuckBoxMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // The parsed message is merged under proto3 rules, so values already in this
                // builder survive where the stream left fields at their defaults.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public boolean hasUserInfo() {
            // Either slot counts as presence. Calling getUserInfoBuilder therefore makes the field
            // present even if nothing is set on the nested builder.
            return userInfoBuilder_ != null || userInfo_ != null;
        }

        @Override
        public ProtoBriefUser getUserInfo() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUser) proxyResult;
            }

            // Reads through the nested builder when one exists. Otherwise it returns the plain
            // value, or the default instance when that is null.
            if (userInfoBuilder_ == null) {
                return userInfo_ == null ? ProtoBriefUser.getDefaultInstance() : userInfo_;
            } else {
                return userInfoBuilder_.getMessage();
            }
        }

        public Builder setUserInfo(ProtoBriefUser value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Replaces the nested message wholesale rather than merging. In the plain slot, a null
            // value raises NullPointerException.
            if (userInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                userInfo_ = value;
                onChanged();
            } else {
                // Once a nested builder exists it owns the value, so the update goes through it
                // and it notifies the parent itself.
                userInfoBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setUserInfo(ProtoBriefUser.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (userInfoBuilder_ == null) {
                // builderForValue is built immediately, so later changes to that builder do not
                // reach this one.
                userInfo_ = builderForValue.build();
                onChanged();
            } else {
                userInfoBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeUserInfo(ProtoBriefUser value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Performs a field-wise merge. With an existing user, a new ProtoBriefUser builder
            // combines both, and value wins for fields set in both. With none, value is stored as
            // is.
            if (userInfoBuilder_ == null) {
                if (userInfo_ != null) {
                    userInfo_ =
                            ProtoBriefUser.newBuilder(userInfo_).mergeFrom(value).buildPartial();
                } else {
                    userInfo_ = value;
                }
                onChanged();
            } else {
                userInfoBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearUserInfo() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Leaves the field absent and drops any nested builder. A later getUserInfoBuilder
            // then starts from the default instance.
            if (userInfoBuilder_ == null) {
                userInfo_ = null;
                onChanged();
            } else {
                userInfo_ = null;
                userInfoBuilder_ = null;
            }

            return this;
        }

        public ProtoBriefUser.Builder getUserInfoBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) proxyResult;
            }

            // Switches the field to builder mode and returns the live nested builder. Edits made
            // through it show up in getUserInfo and in buildPartial.
            onChanged();
            return getUserInfoFieldBuilder().getBuilder();
        }

        @Override
        public ProtoBriefUserOrBuilder getUserInfoOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) proxyResult;
            }

            // Returns the nested builder's live view when one exists, which avoids a build.
            // Otherwise it returns the stored message or the default instance.
            if (userInfoBuilder_ != null) {
                return userInfoBuilder_.getMessageOrBuilder();
            } else {
                return userInfo_ == null ? ProtoBriefUser.getDefaultInstance() : userInfo_;
            }
        }

        @SuppressWarnings("unchecked")
        public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
                getUserInfoFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) proxyResult;
            }

            // Creates the SingleFieldBuilderV3 lazily, seeded with the current value or default
            // instance, with this builder as its parent and the current clean flag.
            if (userInfoBuilder_ == null) {
                userInfoBuilder_ =
                        new SingleFieldBuilderV3<
                                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                                getUserInfo(), getParentForChildren(), isClean());
                // Nulling the plain slot leaves one place that holds the value, which the null
                // checks in the accessors depend on.
                userInfo_ = null;
            }
            return userInfoBuilder_;
        }

        @Override
        public int getRollTimes() {
            return rollTimes_;
        }

        public Builder setRollTimes(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            // Any int is accepted. Negative values stand for unsigned values of 2^31 and above,
            // and 0 is treated as unset when the message is written.
            rollTimes_ = value;
            onChanged();
            return this;
        }

        public Builder clearRollTimes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Resets the count to 0, which writeTo omits and mergeFrom ignores.
            rollTimes_ = 0;
            onChanged();
            return this;
        }

        @Override
        public boolean hasBiggestGift() {
            // Uses the same two-slot presence rule as hasUserInfo.
            return biggestGiftBuilder_ != null || biggestGift_ != null;
        }

        @Override
        public ProtoGiftUnit getBiggestGift() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoGiftUnit) proxyResult;
            }

            if (biggestGiftBuilder_ == null) {
                return biggestGift_ == null ? ProtoGiftUnit.getDefaultInstance() : biggestGift_;
            } else {
                return biggestGiftBuilder_.getMessage();
            }
        }

        public Builder setBiggestGift(ProtoGiftUnit value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Replaces the gift wholesale, with the same null and nested-builder handling as
            // setUserInfo.
            if (biggestGiftBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                biggestGift_ = value;
                onChanged();
            } else {
                biggestGiftBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setBiggestGift(ProtoGiftUnit.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (biggestGiftBuilder_ == null) {
                // Builds the passed builder at once, so later edits to it are not seen here.
                biggestGift_ = builderForValue.build();
                onChanged();
            } else {
                biggestGiftBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeBiggestGift(ProtoGiftUnit value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Performs a field-wise merge into the existing gift, mirroring mergeUserInfo.
            if (biggestGiftBuilder_ == null) {
                if (biggestGift_ != null) {
                    biggestGift_ =
                            ProtoGiftUnit.newBuilder(biggestGift_)
                                    .mergeFrom(value)
                                    .buildPartial();
                } else {
                    biggestGift_ = value;
                }
                onChanged();
            } else {
                biggestGiftBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearBiggestGift() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "30");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Drops the value and any nested builder, leaving field 3 absent.
            if (biggestGiftBuilder_ == null) {
                biggestGift_ = null;
                onChanged();
            } else {
                biggestGift_ = null;
                biggestGiftBuilder_ = null;
            }

            return this;
        }

        public ProtoGiftUnit.Builder getBiggestGiftBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "31");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoGiftUnit.Builder) proxyResult;
            }

            // Like getUserInfoBuilder, this hands out a live nested builder and makes
            // hasBiggestGift return true.
            onChanged();
            return getBiggestGiftFieldBuilder().getBuilder();
        }

        @Override
        public ProtoGiftUnitOrBuilder getBiggestGiftOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "32");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoGiftUnitOrBuilder) proxyResult;
            }

            if (biggestGiftBuilder_ != null) {
                return biggestGiftBuilder_.getMessageOrBuilder();
            } else {
                return biggestGift_ == null ? ProtoGiftUnit.getDefaultInstance() : biggestGift_;
            }
        }

        @SuppressWarnings("unchecked")
        public final SingleFieldBuilderV3<ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder>
                getBiggestGiftFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "33");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder>) proxyResult;
            }

            // Lazily creates the nested builder for field 3 from the current gift or the default
            // gift, and clears the plain slot.
            if (biggestGiftBuilder_ == null) {
                biggestGiftBuilder_ =
                        new SingleFieldBuilderV3<
                                ProtoGiftUnit,
                                ProtoGiftUnit.Builder,
                                ProtoGiftUnitOrBuilder>(
                                getBiggestGift(), getParentForChildren(), isClean());
                biggestGift_ = null;
            }
            return biggestGiftBuilder_;
        }

        @Override
        public String getBoxId() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "34");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }

            // Mirrors the message's getBoxId with the branches swapped: a ByteString is decoded
            // once and the String is cached.
            Object ref = boxId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                boxId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getBoxIdBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "35");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }

            // A String is encoded once and the ByteString is cached. buildPartial passes whichever
            // form is held on to the message.
            Object ref = boxId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                boxId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setBoxId(String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "36");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }

            // The String is stored as is. UTF-8 encoding waits until bytes are needed.
            boxId_ = value;
            onChanged();
            return this;
        }

        public Builder clearBoxId() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "37");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Resets to the default instance's value, the one the no-argument constructor sets, so
            // writeTo skips the field again.
            boxId_ = getDefaultInstance().getBoxId();
            onChanged();
            return this;
        }

        public Builder setBoxIdBytes(ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }
            // checkByteStringIsUtf8 throws IllegalArgumentException on invalid UTF-8, so stored
            // bytes can always be decoded by getBoxId.
            checkByteStringIsUtf8(value);

            boxId_ = value;
            onChanged();
            return this;
        }

        @Override
        public String getBoxName() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "39");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }

            // Same decode-and-cache step as getBoxId, applied to boxName_.
            Object ref = boxName_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                boxName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getBoxNameBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "40");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }

            // Same encode-and-cache step as getBoxIdBytes, applied to boxName_.
            Object ref = boxName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                boxName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setBoxName(String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "41");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }

            // Stores the String as is, like setBoxId.
            boxName_ = value;
            onChanged();
            return this;
        }

        public Builder clearBoxName() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "42");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Resets to the default instance's value, like clearBoxId.
            boxName_ = getDefaultInstance().getBoxName();
            onChanged();
            return this;
        }

        public Builder setBoxNameBytes(ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "43");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected with IllegalArgumentException before the bytes are stored.
            checkByteStringIsUtf8(value);

            boxName_ = value;
            onChanged();
            return this;
        }

        @Override
        public final LuckBoxMsg.Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "44");
            if (proxyResult != PatchProxyResult.class) {
                return (LuckBoxMsg.Builder) proxyResult;
            }

            // Replaces the unknown-field set, rather than merging it, through the inherited proto3
            // variant.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "45");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Merges the given set into the existing unknown fields. mergeFrom(LuckBoxMsg) relies
            // on this to carry over unrecognised data.
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
