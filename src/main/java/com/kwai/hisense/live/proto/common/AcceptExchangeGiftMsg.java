/*
 * Defines a protobuf message with seven fields: two ProtoBriefUser messages (requester, acceptor),
 * a ProtoGiftUnit, an int32 amount, a string exchangeId, an int64 remainMillis and a bool
 * specialExchangeGift. Bytes come in through the static parseFrom overloads, which hand off to
 * PARSER and then to the private stream constructor that reads tag by tag. Values built in code go
 * through newBuilder, the Builder setters and buildPartial, which copies the Builder's slots into
 * a new message. writeTo and getSerializedSize skip every field that holds its proto3 default and
 * must agree with each other. Most methods first ask PatchProxy for a replacement result and
 * return it when it is not the PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * The message holds its field values in public fields and keeps caches for the serialized size,
 * the hash code and the exchangeId representation. The interface it implements lets callers read a
 * message or a Builder through the same getters.
 */
public final class AcceptExchangeGiftMsg extends
        GeneratedMessageV3 implements
                AcceptExchangeGiftMsgOrBuilder {
    /**
     * Field numbers as written on the wire. A tag is the field number shifted left by three bits,
     * OR-ed with the wire type, so acceptor (2, length-delimited type 2) is read as tag 18 and
     * amount (4, varint type 0) as tag 32.
     */
    public static final int ACCEPTOR_FIELD_NUMBER = 2;
    public static final int AMOUNT_FIELD_NUMBER = 4;
    public static final int EXCHANGE_ID_FIELD_NUMBER = 5;
    public static final int GIFT_UNIT_FIELD_NUMBER = 3;
    public static final int REMAIN_MILLIS_FIELD_NUMBER = 6;
    public static final int REQUESTER_FIELD_NUMBER = 1;
    public static final int SPECIAL_EXCHANGE_GIFT_FIELD_NUMBER = 7;
    /**
     * The static parser that every parseFrom overload and the Builder's stream merge use. Its
     * parsePartialFrom builds a whole message through the private stream constructor; the
     * initialization check is left to the AbstractParser entry points.
     */
    public static final com.google.protobuf.Parser<AcceptExchangeGiftMsg> PARSER =
            new com.google.protobuf.AbstractParser<AcceptExchangeGiftMsg>() {
                @Override
                public AcceptExchangeGiftMsg parsePartialFrom(
                        com.google.protobuf.CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    // PatchProxy is consulted first. Any result other than the
                    // PatchProxyResult.class sentinel is cast and returned instead of parsing, so
                    // the constructor call below runs only when the sentinel comes back. Every
                    // method in this class that calls PatchProxy follows the same pattern with its
                    // own string key.
                    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
                    if (proxyResult != PatchProxyResult.class) {
                        return (AcceptExchangeGiftMsg) proxyResult;
                    }
                    // An input with no bytes gives readTag 0 at once, so the result equals a
                    // message with all defaults and no fields set.
                    return new AcceptExchangeGiftMsg(input, extensionRegistry);
                }
            };
    public static final long serialVersionUID = 0L;
    /**
     * Built with the public no-arg constructor, so it has null message fields, zero scalars and an
     * empty exchangeId. toBuilder and Builder.mergeFrom compare against it by identity to skip
     * needless work.
     */
    public static final AcceptExchangeGiftMsg DEFAULT_INSTANCE = new AcceptExchangeGiftMsg();
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * A null in any of the three message fields means the field is not set. The has* methods test
     * for null, and the getters return the type's default instance in its place.
     */
    public ProtoBriefUser acceptor_;
    /**
     * Scalar fields carry no presence. A value of 0, 0L or false is treated as unset and is left
     * out of the encoded bytes.
     */
    public int amount_;
    /**
     * Holds either a String or a ByteString with the same UTF-8 text. The two getters swap in
     * whichever form was last asked for. The field is volatile so that a swapped form written by
     * one thread is seen by others.
     */
    public volatile Object exchangeId_;
    public ProtoGiftUnit giftUnit_;
    public long remainMillis_;
    public ProtoBriefUser requester_;
    public boolean specialExchangeGift_;

    // Use AcceptExchangeGiftMsg.newBuilder() to construct.
    private AcceptExchangeGiftMsg(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // The base constructor takes the Builder's unknown fields. buildPartial assigns the field
        // values afterwards.
        super(builder);
    }

    /**
     * Sets the proto3 defaults explicitly and leaves the three message fields null, meaning not
     * set.
     */
    public AcceptExchangeGiftMsg() {
        amount_ = 0;
        exchangeId_ = "";
        remainMillis_ = 0L;
        specialExchangeGift_ = false;
    }

    /**
     * Reads fields from the stream until the end of input or an end-group tag. Unknown tags are
     * kept so that a re-serialized message keeps them. On failure, the partly filled message
     * travels inside the thrown exception.
     */
    private AcceptExchangeGiftMsg(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws
            com.google.protobuf.InvalidProtocolBufferException {
        this();
        // The registry is checked before any byte is read, so a null registry fails at once.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects every field whose tag is not one of the seven known ones. The finally block
        // turns it into the message's unknownFields.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is used up, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any other tag, including a known field number sent with an unexpected
                        // wire type, is stored in unknownFields. parseUnknownFieldProto3 returns
                        // false on an end-group tag, and that stops the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2. When requester occurs more than once,
                    // the new occurrence is merged into the earlier one through its Builder,
                    // following protobuf merge rules, so fields set in either copy are kept and
                    // later values win.
                    case 10: {
                        ProtoBriefUser.Builder subBuilder = null;
                        if (requester_ != null) {
                            subBuilder = requester_.toBuilder();
                        }
                        requester_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(requester_);
                            requester_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 18 is acceptor (field 2). A repeated occurrence is merged into the
                    // earlier value the same way as requester.
                    case 18: {
                        ProtoBriefUser.Builder subBuilder = null;
                        if (acceptor_ != null) {
                            subBuilder = acceptor_.toBuilder();
                        }
                        acceptor_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(acceptor_);
                            acceptor_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 26 is giftUnit (field 3), merged across repeated occurrences like the
                    // two user fields.
                    case 26: {
                        ProtoGiftUnit.Builder subBuilder = null;
                        if (giftUnit_ != null) {
                            subBuilder = giftUnit_.toBuilder();
                        }
                        giftUnit_ = input.readMessage(ProtoGiftUnit.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(giftUnit_);
                            giftUnit_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 32 is amount as a varint. When the field appears twice, the later value
                    // replaces the earlier one. A negative int32 arrives as a ten-byte
                    // sign-extended varint and is read back as the same negative number.
                    case 32: {

                        amount_ = input.readInt32();
                        break;
                    }
                    case 42: {
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes
                        // that are not valid UTF-8, so exchangeId_ only ever receives a decoded
                        // String here.
                        String s = input.readStringRequireUtf8();

                        exchangeId_ = s;
                        break;
                    }
                    // Tag 48 is remainMillis (field 6), read as a signed 64-bit varint; the last
                    // occurrence wins.
                    case 48: {

                        remainMillis_ = input.readInt64();
                        break;
                    }
                    // Tag 56 is specialExchangeGift (field 7). A nonzero varint is read as true.
                    case 56: {

                        specialExchangeGift_ = input.readBool();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so Builder.mergeFrom can
            // still merge the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped so that callers of this constructor only see
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message has a built
            // unknown-field set and not a null one.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Returns the shared all-defaults instance and allocates nothing.
     */
    public static AcceptExchangeGiftMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same descriptor as Builder.getDescriptor and Builder.getDescriptorForType.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.m4;
    }

    public static AcceptExchangeGiftMsg parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // PARSER.parseFrom runs parsePartialFrom and then checks isInitialized. Malformed bytes
        // raise InvalidProtocolBufferException instead of returning a partial message.
        Object proxyResult = PatchProxy.applyOneRefs(data, null, AcceptExchangeGiftMsg.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (AcceptExchangeGiftMsg) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static AcceptExchangeGiftMsg parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Same as the single-argument overload, but the given registry is passed down to the
        // constructor, which rejects null.
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, AcceptExchangeGiftMsg.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (AcceptExchangeGiftMsg) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AcceptExchangeGiftMsg parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // An empty array yields a message equal to the default instance, because readTag returns 0
        // at once.
        Object proxyResult = PatchProxy.applyOneRefs(data, null, AcceptExchangeGiftMsg.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (AcceptExchangeGiftMsg) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static AcceptExchangeGiftMsg parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, AcceptExchangeGiftMsg.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (AcceptExchangeGiftMsg) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AcceptExchangeGiftMsg parseFrom(InputStream input)
            throws IOException {
        // Reads the stream to its end. parseWithIOException unwraps an IOException that the parser
        // wrapped, so callers see the underlying I/O error and not only the protobuf exception.
        Object proxyResult = PatchProxy.applyOneRefs(input, null, AcceptExchangeGiftMsg.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (AcceptExchangeGiftMsg) proxyResult;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static AcceptExchangeGiftMsg parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AcceptExchangeGiftMsg.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (AcceptExchangeGiftMsg) proxyResult;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AcceptExchangeGiftMsg parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so a two-byte
        // message sits behind a prefix byte of 2. At end of stream the protobuf parser returns
        // null instead of throwing.
        Object proxyResult = PatchProxy.applyOneRefs(input, null, AcceptExchangeGiftMsg.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (AcceptExchangeGiftMsg) proxyResult;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static AcceptExchangeGiftMsg parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AcceptExchangeGiftMsg.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (AcceptExchangeGiftMsg) proxyResult;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AcceptExchangeGiftMsg parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        // Reads from a CodedInputStream the caller already holds, starting at the stream's current
        // position.
        Object proxyResult = PatchProxy.applyOneRefs(input, null, AcceptExchangeGiftMsg.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (AcceptExchangeGiftMsg) proxyResult;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static AcceptExchangeGiftMsg parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AcceptExchangeGiftMsg.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (AcceptExchangeGiftMsg) proxyResult;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AcceptExchangeGiftMsg parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
        // Parses the remaining bytes of the buffer through PARSER.
        Object proxyResult = PatchProxy.applyOneRefs(input, null, AcceptExchangeGiftMsg.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (AcceptExchangeGiftMsg) proxyResult;
        }
        return PARSER.parseFrom(input);
    }

    public static AcceptExchangeGiftMsg parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AcceptExchangeGiftMsg.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (AcceptExchangeGiftMsg) proxyResult;
        }
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Gives the same shared parser as the PARSER field and getParserForType.
     */
    public static Parser<AcceptExchangeGiftMsg> parser() {
        return PARSER;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table is bound to this class and its Builder before it is returned.
        // Reflective access through the GeneratedMessageV3 base relies on that binding, for
        // example setField and clearField on the Builder.
        Object proxyResult = PatchProxy.apply((Object[]) null, this, AcceptExchangeGiftMsg.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
        }
        return HisenseKlinkMsgProto.n4
                .ensureFieldAccessorsInitialized(
                        AcceptExchangeGiftMsg.class, Builder.class);
    }

    /**
     * No field is required, so the first call stores 1 and returns true. false can only come back
     * when memoizedIsInitialized already holds 0.
     */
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
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
        // A true answer from PatchProxy means it has already handled the call, so nothing is
        // written.
        if (PatchProxy.applyVoidOneRefs(output, this, AcceptExchangeGiftMsg.class, "10")) {
            return;
        }
        // Fields are written in ascending field-number order, and each one only when set or
        // nonzero. A message with only amount = 5 comes out as two bytes: tag 32 and varint 5.
        if (requester_ != null) {
            output.writeMessage(1, getRequester());
        }
        if (acceptor_ != null) {
            output.writeMessage(2, getAcceptor());
        }
        if (giftUnit_ != null) {
            output.writeMessage(3, getGiftUnit());
        }
        if (amount_ != 0) {
            output.writeInt32(4, amount_);
        }
        // getExchangeIdBytes converts a String to its UTF-8 ByteString and caches it, so the
        // emptiness test and the later size step do not encode it again.
        if (!getExchangeIdBytes().isEmpty()) {
            com.google.protobuf.GeneratedMessageV3.writeString(output, 5, exchangeId_);
        }
        if (remainMillis_ != 0L) {
            output.writeInt64(6, remainMillis_);
        }
        if (specialExchangeGift_) {
            output.writeBool(7, specialExchangeGift_);
        }
        // Unknown fields kept from parsing are written after the known ones, so they survive a
        // read and write round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The conditions below must match writeTo field for field, or the size handed to nested
        // length prefixes will not match the bytes written.
        Object proxyResult = PatchProxy.apply((Object[]) null, this, AcceptExchangeGiftMsg.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // memoizedSize starts at -1 in the base class, so the size is computed on the first call
        // and then reused.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (requester_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, getRequester());
        }
        if (acceptor_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(2, getAcceptor());
        }
        if (giftUnit_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, getGiftUnit());
        }
        if (amount_ != 0) {
            // computeInt32Size counts the tag and the varint. amount = 5 gives 1 + 1 = 2 bytes,
            // while amount = -1 is sign-extended and costs 1 + 10 = 11 bytes.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(4, amount_);
        }
        if (!getExchangeIdBytes().isEmpty()) {
            // A string costs its tag, a length varint and its UTF-8 bytes, so exchangeId "ab" adds
            // 1 + 1 + 2 = 4 bytes.
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, exchangeId_);
        }
        if (remainMillis_ != 0L) {
            // remainMillis = 300 needs nine bits, so it takes two varint bytes plus one tag byte,
            // 3 bytes in all.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(6, remainMillis_);
        }
        if (specialExchangeGift_) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(7, specialExchangeGift_);
        }
        size += unknownFields.getSerializedSize();
        // Caching is sound because the fields of a built message are not changed by any method of
        // this class.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Messages of another class are handed to the base equals. Two AcceptExchangeGiftMsg
        // objects are equal when presence, values and unknown fields all match.
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, AcceptExchangeGiftMsg.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AcceptExchangeGiftMsg)) {
            return super.equals(obj);
        }
        AcceptExchangeGiftMsg other = (AcceptExchangeGiftMsg) obj;

        boolean result = true;
        // Presence is compared before value, so an unset requester differs from one set to a
        // default ProtoBriefUser, even though both getters return equal objects.
        result = result && (hasRequester() == other.hasRequester());
        if (hasRequester()) {
            result = result && getRequester()
                    .equals(other.getRequester());
        }
        result = result && (hasAcceptor() == other.hasAcceptor());
        if (hasAcceptor()) {
            result = result && getAcceptor()
                    .equals(other.getAcceptor());
        }
        result = result && (hasGiftUnit() == other.hasGiftUnit());
        if (hasGiftUnit()) {
            result = result && getGiftUnit()
                    .equals(other.getGiftUnit());
        }
        // Scalars are compared by value only, so an amount never set and one explicitly set to 0
        // count as equal.
        result = result && (getAmount() == other.getAmount());
        result = result && getExchangeId()
                .equals(other.getExchangeId());
        result = result && (getRemainMillis() == other.getRemainMillis());
        result = result && (getSpecialExchangeGift() == other.getSpecialExchangeGift());
        // Unknown fields take part, so two messages with the same known fields but different
        // leftover bytes from parsing are not equal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * <code>ProtoBriefUser acceptor = 2;</code>
     */
    @Override
    public ProtoBriefUser getAcceptor() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, AcceptExchangeGiftMsg.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefUser) proxyResult;
        }
        // An unset acceptor gives ProtoBriefUser's default instance and not null, so callers must
        // use hasAcceptor to tell unset apart from empty.
        return acceptor_ == null ? ProtoBriefUser.getDefaultInstance() : acceptor_;
    }

    /**
     * <code>ProtoBriefUser acceptor = 2;</code>
     */
    @Override
    public ProtoBriefUserOrBuilder getAcceptorOrBuilder() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, AcceptExchangeGiftMsg.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) proxyResult;
        }
        // A built message cannot be changed, so the message itself serves as the read-only view.
        return getAcceptor();
    }

    /**
     * <code>int32 amount = 4;</code>
     */
    @Override
    public int getAmount() {
        return amount_;
    }

    /**
     * <code>string exchangeId = 5;</code>
     */
    @Override
    public String getExchangeId() {
        // Decodes a ByteString held from earlier encoding or from a Builder once, then caches the
        // String in exchangeId_ so later calls return it directly.
        Object proxyResult = PatchProxy.apply((Object[]) null, this, AcceptExchangeGiftMsg.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        Object ref = exchangeId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            exchangeId_ = s;
            return s;
        }
    }

    /**
     * <code>string exchangeId = 5;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getExchangeIdBytes() {
        // Encodes a String as UTF-8 and caches the ByteString. writeTo and getSerializedSize both
        // call this before writing, so the encoding happens at most once per message.
        Object proxyResult = PatchProxy.apply((Object[]) null, this, AcceptExchangeGiftMsg.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) proxyResult;
        }
        Object ref = exchangeId_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            exchangeId_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * <code>ProtoGiftUnit giftUnit = 3;</code>
     */
    @Override
    public ProtoGiftUnit getGiftUnit() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, AcceptExchangeGiftMsg.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGiftUnit) proxyResult;
        }
        // Same rule as getAcceptor: an unset giftUnit gives ProtoGiftUnit's default instance.
        return giftUnit_ == null ? ProtoGiftUnit.getDefaultInstance() : giftUnit_;
    }

    /**
     * <code>ProtoGiftUnit giftUnit = 3;</code>
     */
    @Override
    public ProtoGiftUnitOrBuilder getGiftUnitOrBuilder() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, AcceptExchangeGiftMsg.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGiftUnitOrBuilder) proxyResult;
        }
        return getGiftUnit();
    }

    /**
     * <code>int64 remainMillis = 6;</code>
     */
    @Override
    public long getRemainMillis() {
        return remainMillis_;
    }

    /**
     * <code>ProtoBriefUser requester = 1;</code>
     */
    @Override
    public ProtoBriefUser getRequester() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, AcceptExchangeGiftMsg.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefUser) proxyResult;
        }
        // An unset requester gives ProtoBriefUser's default instance, never null.
        return requester_ == null ? ProtoBriefUser.getDefaultInstance() : requester_;
    }

    /**
     * <code>ProtoBriefUser requester = 1;</code>
     */
    @Override
    public ProtoBriefUserOrBuilder getRequesterOrBuilder() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, AcceptExchangeGiftMsg.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) proxyResult;
        }
        return getRequester();
    }

    /**
     * <code>bool specialExchangeGift = 7;</code>
     */
    @Override
    public boolean getSpecialExchangeGift() {
        return specialExchangeGift_;
    }

    @Override
    public AcceptExchangeGiftMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * <code>ProtoBriefUser acceptor = 2;</code>
     */
    @Override
    public boolean hasAcceptor() {
        // Only the three message fields have has* methods, and each one is a null test on the
        // stored field.
        return acceptor_ != null;
    }

    /**
     * <code>ProtoGiftUnit giftUnit = 3;</code>
     */
    @Override
    public boolean hasGiftUnit() {
        return giftUnit_ != null;
    }

    /**
     * <code>ProtoBriefUser requester = 1;</code>
     */
    @Override
    public boolean hasRequester() {
        return requester_ != null;
    }

    @Override
    public int hashCode() {
        // The result is cached in memoizedHashCode, and 0 means not yet computed. A hash that
        // really works out to 0 is therefore recomputed on each call, which still gives the same
        // value.
        Object proxyResult = PatchProxy.apply((Object[]) null, this, AcceptExchangeGiftMsg.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The seed 41 is first mixed with the descriptor hash as 19 * 41 = 779 plus that hash.
        // Each field then adds 37 times the running value plus its number, and that result is
        // multiplied by 53 before the field's own hash is added.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Message fields are mixed in only when set, which matches equals, where presence is
        // compared first.
        if (hasRequester()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getRequester().hashCode();
        }
        if (hasAcceptor()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getAcceptor().hashCode();
        }
        if (hasGiftUnit()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getGiftUnit().hashCode();
        }
        // Scalars are mixed in even at their defaults. Internal.hashLong folds the two 32-bit
        // halves, so remainMillis 300 adds 300, and hashBoolean gives 1231 for true and 1237 for
        // false.
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getAmount();
        hash = (37 * hash) + 5;
        hash = (53 * hash) + getExchangeId().hashCode();
        hash = (37 * hash) + 6;
        hash = (53 * hash) + Internal.hashLong(
                getRemainMillis());
        hash = (37 * hash) + 7;
        hash = (53 * hash) + Internal.hashBoolean(
                getSpecialExchangeGift());
        // Unknown fields go in last, with multiplier 29, matching their part in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply((Object[]) null, null, AcceptExchangeGiftMsg.class, "27");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The default instance's toBuilder returns a fresh Builder without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AcceptExchangeGiftMsg prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, AcceptExchangeGiftMsg.class, "28");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Starts from a fresh Builder and merges the prototype, so only its set or nonzero fields
        // are copied; the prototype itself is not changed.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, AcceptExchangeGiftMsg.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, AcceptExchangeGiftMsg.class, "30");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // A Builder made with a parent reports its first change after a build to that parent
        // through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    @Override
    public Parser<AcceptExchangeGiftMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply((Object[]) null, this, AcceptExchangeGiftMsg.class, "29");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The default instance holds nothing worth merging, so a fresh Builder is returned. Any
        // other message is merged field by field into a new Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
        return unknownFields;
    }

    /**
     * A changeable counterpart of the message. Each nested field lives either in a plain slot such
     * as requester_ or, once a nested Builder has been asked for, in a SingleFieldBuilderV3.
     * buildPartial reads whichever slot is in use.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder>
            implements
                    AcceptExchangeGiftMsgOrBuilder {
        /**
         * Stays null until the matching get*FieldBuilder call. From then on the field builder owns
         * the value and the plain slot is set to null, so reads, sets and merges go through it.
         */
        public SingleFieldBuilderV3<
                        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
                acceptorBuilder_;
        public SingleFieldBuilderV3<
                        ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder>
                giftUnitBuilder_;
        public SingleFieldBuilderV3<
                        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
                requesterBuilder_;
        public ProtoBriefUser requester_;
        public ProtoBriefUser acceptor_;
        public ProtoGiftUnit giftUnit_;
        public int amount_;
        /**
         * Holds a String or a ByteString, like the message field, and buildPartial passes it on in
         * whichever form it holds.
         */
        public Object exchangeId_;
        public long remainMillis_;
        public boolean specialExchangeGift_;

        // Construct using AcceptExchangeGiftMsg.newBuilder()
        private Builder() {
            // Starts with every message slot null (unset) and exchangeId empty. The scalar fields
            // keep the Java defaults 0, 0L and false.
            maybeForceBuilderInitialization();
            requester_ = null;
            acceptor_ = null;
            giftUnit_ = null;
            exchangeId_ = "";

        }

        private Builder(
                BuilderParent parent) {
            // The parent passed to the base class is told of the first change made after each
            // build, through onChanged.
            super(parent);
            maybeForceBuilderInitialization();
            requester_ = null;
            acceptor_ = null;
            giftUnit_ = null;
            exchangeId_ = "";

        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.m4;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }
            return HisenseKlinkMsgProto.n4
                    .ensureFieldAccessorsInitialized(
                            AcceptExchangeGiftMsg.class, Builder.class);
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid((Object[]) null, this, Builder.class, "2")) {
                return;
            }
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public AcceptExchangeGiftMsg build() {
            // Builds through buildPartial and then checks isInitialized. This message has no
            // required fields, so a fresh result passes, and build returns the same message
            // buildPartial would.
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (AcceptExchangeGiftMsg) proxyResult;
            }
            AcceptExchangeGiftMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AcceptExchangeGiftMsg buildPartial() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (AcceptExchangeGiftMsg) proxyResult;
            }
            // Each nested field is taken from its field builder when one exists, or else from the
            // plain slot, which may be null for unset.
            AcceptExchangeGiftMsg result = new AcceptExchangeGiftMsg(this);
            if (requesterBuilder_ == null) {
                result.requester_ = requester_;
            } else {
                result.requester_ = requesterBuilder_.build();
            }
            if (acceptorBuilder_ == null) {
                result.acceptor_ = acceptor_;
            } else {
                result.acceptor_ = acceptorBuilder_.build();
            }
            if (giftUnitBuilder_ == null) {
                result.giftUnit_ = giftUnit_;
            } else {
                result.giftUnit_ = giftUnitBuilder_.build();
            }
            // The exchangeId_ object is handed over as is, so the message and the Builder share
            // the same String or ByteString until either one swaps in the other form.
            result.amount_ = amount_;
            result.exchangeId_ = exchangeId_;
            result.remainMillis_ = remainMillis_;
            result.specialExchangeGift_ = specialExchangeGift_;
            // onBuilt marks the Builder clean, so the next change reports to the parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Resets the unknown fields through the base clear, then drops any field builders so
            // that later reads start from unset slots.
            super.clear();
            if (requesterBuilder_ == null) {
                requester_ = null;
            } else {
                requester_ = null;
                requesterBuilder_ = null;
            }
            if (acceptorBuilder_ == null) {
                acceptor_ = null;
            } else {
                acceptor_ = null;
                acceptorBuilder_ = null;
            }
            if (giftUnitBuilder_ == null) {
                giftUnit_ = null;
            } else {
                giftUnit_ = null;
                giftUnitBuilder_ = null;
            }
            // Scalars go back to the same defaults the message's no-arg constructor sets.
            amount_ = 0;

            exchangeId_ = "";

            remainMillis_ = 0L;

            specialExchangeGift_ = false;

            return this;
        }

        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Reflective clear through the accessor table from internalGetFieldAccessorTable.
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Handed on to the base class, which works through the descriptor.
            return super.clearOneof(oneof);
        }

        /**
         * <code>ProtoBriefUser acceptor = 2;</code>
         */
        public Builder clearAcceptor() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Without a field builder the slot is nulled and the change is reported. With one, the
            // builder is discarded, so a later getAcceptorBuilder starts from an empty
            // ProtoBriefUser.
            if (acceptorBuilder_ == null) {
                acceptor_ = null;
                onChanged();
            } else {
                acceptor_ = null;
                acceptorBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>int32 amount = 4;</code>
         */
        public Builder clearAmount() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "41");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Returns amount to 0, which writeTo then leaves out.
            amount_ = 0;
            onChanged();
            return this;
        }

        /**
         * <code>string exchangeId = 5;</code>
         */
        public Builder clearExchangeId() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "45");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Takes the default instance's value, the same one the message's no-arg constructor
            // sets.
            exchangeId_ = getDefaultInstance().getExchangeId();
            onChanged();
            return this;
        }

        /**
         * <code>ProtoGiftUnit giftUnit = 3;</code>
         */
        public Builder clearGiftUnit() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "36");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Same two-path reset as clearAcceptor, applied to giftUnit.
            if (giftUnitBuilder_ == null) {
                giftUnit_ = null;
                onChanged();
            } else {
                giftUnit_ = null;
                giftUnitBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>int64 remainMillis = 6;</code>
         */
        public Builder clearRemainMillis() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "48");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Returns remainMillis to 0L, which writeTo then leaves out.
            remainMillis_ = 0L;
            onChanged();
            return this;
        }

        /**
         * <code>ProtoBriefUser requester = 1;</code>
         */
        public Builder clearRequester() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Same two-path reset as clearAcceptor, applied to requester.
            if (requesterBuilder_ == null) {
                requester_ = null;
                onChanged();
            } else {
                requester_ = null;
                requesterBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>bool specialExchangeGift = 7;</code>
         */
        public Builder clearSpecialExchangeGift() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "50");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Returns the flag to false, which writeTo then leaves out.
            specialExchangeGift_ = false;
            onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // The base clone gives a new Builder holding this one's current values.
            return super.clone();
        }

        /**
         * <code>ProtoBriefUser acceptor = 2;</code>
         */
        @Override
        public ProtoBriefUser getAcceptor() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUser) proxyResult;
            }
            // Reads from the field builder when one exists, or else from the plain slot, returning
            // the default instance when it is null.
            if (acceptorBuilder_ == null) {
                return acceptor_ == null ? ProtoBriefUser.getDefaultInstance() : acceptor_;
            } else {
                return acceptorBuilder_.getMessage();
            }
        }

        /**
         * <code>ProtoBriefUser acceptor = 2;</code>
         */
        public ProtoBriefUser.Builder getAcceptorBuilder() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) proxyResult;
            }

            // The change is reported before the nested Builder is handed out, because edits made
            // through that Builder later would not pass through this one's setters.
            onChanged();
            return getAcceptorFieldBuilder().getBuilder();
        }

        /**
         * <code>ProtoBriefUser acceptor = 2;</code>
         */
        public final SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getAcceptorFieldBuilder() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "31");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) proxyResult;
            }
            // Created at the first request, seeded with the current value or the default instance,
            // and given this Builder as parent. Nulling acceptor_ afterwards makes the field
            // builder the only owner, which buildPartial and the has* checks rely on.
            if (acceptorBuilder_ == null) {
                acceptorBuilder_ = new SingleFieldBuilderV3<>(
                        getAcceptor(),
                        getParentForChildren(),
                        isClean());
                acceptor_ = null;
            }
            return acceptorBuilder_;
        }

        /**
         * <code>ProtoBriefUser acceptor = 2;</code>
         */
        @Override
        public ProtoBriefUserOrBuilder getAcceptorOrBuilder() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "30");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) proxyResult;
            }
            // Returns the field builder's current view when one exists, so callers see edits still
            // pending in a nested Builder.
            if (acceptorBuilder_ != null) {
                return acceptorBuilder_.getMessageOrBuilder();
            } else {
                return acceptor_ == null ?
                        ProtoBriefUser.getDefaultInstance() : acceptor_;
            }
        }

        /**
         * <code>int32 amount = 4;</code>
         */
        @Override
        public int getAmount() {
            return amount_;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.m4;
        }

        /**
         * <code>string exchangeId = 5;</code>
         */
        @Override
        public String getExchangeId() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "42");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object ref = exchangeId_;
            // Decodes a ByteString once and caches the String, as the message getter does.
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                exchangeId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string exchangeId = 5;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getExchangeIdBytes() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "43");
            if (proxyResult != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) proxyResult;
            }
            Object ref = exchangeId_;
            // Encodes a String once and caches the ByteString for later byte reads.
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                exchangeId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>ProtoGiftUnit giftUnit = 3;</code>
         */
        @Override
        public ProtoGiftUnit getGiftUnit() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "32");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoGiftUnit) proxyResult;
            }
            // Same slot choice as getAcceptor, applied to giftUnit.
            if (giftUnitBuilder_ == null) {
                return giftUnit_ == null ? ProtoGiftUnit.getDefaultInstance() : giftUnit_;
            } else {
                return giftUnitBuilder_.getMessage();
            }
        }

        /**
         * <code>ProtoGiftUnit giftUnit = 3;</code>
         */
        public ProtoGiftUnit.Builder getGiftUnitBuilder() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "37");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoGiftUnit.Builder) proxyResult;
            }

            // Reports the change first, as getAcceptorBuilder does, then hands out the nested
            // Builder.
            onChanged();
            return getGiftUnitFieldBuilder().getBuilder();
        }

        /**
         * <code>ProtoGiftUnit giftUnit = 3;</code>
         */
        public final SingleFieldBuilderV3<
                ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder>
        getGiftUnitFieldBuilder() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "39");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) proxyResult;
            }
            // Same ownership handover as getAcceptorFieldBuilder: once created, the field builder
            // owns giftUnit and giftUnit_ stays null.
            if (giftUnitBuilder_ == null) {
                giftUnitBuilder_ = new SingleFieldBuilderV3<>(
                        getGiftUnit(),
                        getParentForChildren(),
                        isClean());
                giftUnit_ = null;
            }
            return giftUnitBuilder_;
        }

        /**
         * <code>ProtoGiftUnit giftUnit = 3;</code>
         */
        @Override
        public ProtoGiftUnitOrBuilder getGiftUnitOrBuilder() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "38");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoGiftUnitOrBuilder) proxyResult;
            }
            // Prefers the field builder's view so that pending nested edits are visible.
            if (giftUnitBuilder_ != null) {
                return giftUnitBuilder_.getMessageOrBuilder();
            } else {
                return giftUnit_ == null ?
                        ProtoGiftUnit.getDefaultInstance() : giftUnit_;
            }
        }

        /**
         * <code>int64 remainMillis = 6;</code>
         */
        @Override
        public long getRemainMillis() {
            return remainMillis_;
        }

        /**
         * <code>ProtoBriefUser requester = 1;</code>
         */
        @Override
        public ProtoBriefUser getRequester() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUser) proxyResult;
            }
            // Same slot choice as getAcceptor, applied to requester.
            if (requesterBuilder_ == null) {
                return requester_ == null ? ProtoBriefUser.getDefaultInstance() : requester_;
            } else {
                return requesterBuilder_.getMessage();
            }
        }

        /**
         * <code>ProtoBriefUser requester = 1;</code>
         */
        public ProtoBriefUser.Builder getRequesterBuilder() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) proxyResult;
            }

            // Reports the change before the nested Builder is handed out, as the other get*Builder
            // methods do.
            onChanged();
            return getRequesterFieldBuilder().getBuilder();
        }

        /**
         * <code>ProtoBriefUser requester = 1;</code>
         */
        public final SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getRequesterFieldBuilder() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) proxyResult;
            }
            // Same handover as getAcceptorFieldBuilder: after this point requester_ stays null and
            // requesterBuilder_ holds the value.
            if (requesterBuilder_ == null) {
                requesterBuilder_ = new SingleFieldBuilderV3<>(
                        getRequester(),
                        getParentForChildren(),
                        isClean());
                requester_ = null;
            }
            return requesterBuilder_;
        }

        /**
         * <code>ProtoBriefUser requester = 1;</code>
         */
        @Override
        public ProtoBriefUserOrBuilder getRequesterOrBuilder() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) proxyResult;
            }
            // Prefers the field builder's view when one exists.
            if (requesterBuilder_ != null) {
                return requesterBuilder_.getMessageOrBuilder();
            } else {
                return requester_ == null ?
                        ProtoBriefUser.getDefaultInstance() : requester_;
            }
        }

        /**
         * <code>bool specialExchangeGift = 7;</code>
         */
        @Override
        public boolean getSpecialExchangeGift() {
            return specialExchangeGift_;
        }

        @Override
        public AcceptExchangeGiftMsg getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply((Object[]) null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (AcceptExchangeGiftMsg) proxyResult;
            }
            // Returns the same shared default instance as the message's getDefaultInstance.
            return AcceptExchangeGiftMsg.getDefaultInstance();
        }

        /**
         * <code>ProtoBriefUser acceptor = 2;</code>
         */
        @Override
        public boolean hasAcceptor() {
            // Either slot counts. Once a field builder exists, the field reads as set even if the
            // nested Builder was never changed.
            return acceptorBuilder_ != null || acceptor_ != null;
        }

        /**
         * <code>ProtoGiftUnit giftUnit = 3;</code>
         */
        @Override
        public boolean hasGiftUnit() {
            return giftUnitBuilder_ != null || giftUnit_ != null;
        }

        /**
         * <code>ProtoBriefUser requester = 1;</code>
         */
        @Override
        public boolean hasRequester() {
            return requesterBuilder_ != null || requester_ != null;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a Builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            AcceptExchangeGiftMsg parsedMessage = null;
            try {
                // Parses a whole message first and merges it only afterwards, so fields already
                // set here are overwritten only by values that arrive in the stream.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On a parse error the partial message carried by the exception is kept, and
                // unwrapIOException gives back the underlying IOException when one caused the
                // failure.
                parsedMessage = (AcceptExchangeGiftMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Runs on success and on failure, so fields read before an error are still merged
                // into this Builder before the exception goes on.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public Builder mergeAcceptor(ProtoBriefUser value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Without a field builder, an existing acceptor is merged with value through a copy.
            // With no acceptor, value is stored as is. With a field builder, the merge happens
            // inside it.
            if (acceptorBuilder_ == null) {
                if (acceptor_ != null) {
                    acceptor_ =
                            ProtoBriefUser.newBuilder(acceptor_).mergeFrom(value).buildPartial();
                } else {
                    acceptor_ = value;
                }
                onChanged();
            } else {
                acceptorBuilder_.mergeFrom(value);
            }

            return this;
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // An AcceptExchangeGiftMsg takes the typed path. Any other Message goes to the base
            // class's descriptor-driven merge.
            if (other instanceof AcceptExchangeGiftMsg) {
                return mergeFrom((AcceptExchangeGiftMsg) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(AcceptExchangeGiftMsg other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Merging the default instance would change nothing, so the identity check returns at
            // once.
            if (other == AcceptExchangeGiftMsg.getDefaultInstance()) {
                return this;
            }
            // Message fields are merged, not replaced, and only when the other message has them
            // set.
            if (other.hasRequester()) {
                mergeRequester(other.getRequester());
            }
            if (other.hasAcceptor()) {
                mergeAcceptor(other.getAcceptor());
            }
            if (other.hasGiftUnit()) {
                mergeGiftUnit(other.getGiftUnit());
            }
            // Scalars are copied only when nonzero. With amount 3 here, merging a message with
            // amount 0 leaves 3, while one with amount 7 sets 7.
            if (other.getAmount() != 0) {
                setAmount(other.getAmount());
            }
            if (!other.getExchangeId()
                    .isEmpty()) {
                // The other message's raw exchangeId_ is shared in whichever form it holds, after
                // the non-empty test has decoded it if needed.
                exchangeId_ = other.exchangeId_;
                onChanged();
            }
            if (other.getRemainMillis() != 0L) {
                setRemainMillis(other.getRemainMillis());
            }
            // A false flag is never merged, so merging cannot reset specialExchangeGift from true
            // back to false.
            if (other.getSpecialExchangeGift() != false) {
                setSpecialExchangeGift(other.getSpecialExchangeGift());
            }
            // Unknown fields of the other message are appended to this Builder's set.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * <code>ProtoGiftUnit giftUnit = 3;</code>
         */
        public Builder mergeGiftUnit(ProtoGiftUnit value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "35");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Same merge rule as mergeAcceptor, applied to giftUnit.
            if (giftUnitBuilder_ == null) {
                if (giftUnit_ != null) {
                    giftUnit_ =
                            ProtoGiftUnit.newBuilder(giftUnit_).mergeFrom(value).buildPartial();
                } else {
                    giftUnit_ = value;
                }
                onChanged();
            } else {
                giftUnitBuilder_.mergeFrom(value);
            }

            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "52");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Handed on to the base merge of unknown-field sets.
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * <code>ProtoBriefUser requester = 1;</code>
         */
        public Builder mergeRequester(ProtoBriefUser value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Same merge rule as mergeAcceptor, applied to requester.
            if (requesterBuilder_ == null) {
                if (requester_ != null) {
                    requester_ =
                            ProtoBriefUser.newBuilder(requester_).mergeFrom(value).buildPartial();
                } else {
                    requester_ = value;
                }
                onChanged();
            } else {
                requesterBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>ProtoBriefUser acceptor = 2;</code>
         */
        public Builder setAcceptor(
                ProtoBriefUser value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Null is rejected only on the plain-slot path. When a field builder exists, the value
            // is handed to setMessage instead.
            if (acceptorBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                acceptor_ = value;
                onChanged();
            } else {
                acceptorBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>ProtoBriefUser acceptor = 2;</code>
         */
        public Builder setAcceptor(
                ProtoBriefUser.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // The value is built from the given Builder at the time of the call, so later edits to
            // that Builder do not reach this field.
            if (acceptorBuilder_ == null) {
                acceptor_ = builderForValue.build();
                onChanged();
            } else {
                acceptorBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>int32 amount = 4;</code>
         */
        public Builder setAmount(int value) {
        // The int is boxed for PatchProxy only when PatchProxy.isSupport reports true for Builder;
        // otherwise the assignment below runs directly.
        if (PatchProxy.isSupport(Builder.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "40");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
        }


            amount_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string exchangeId = 5;</code>
         */
        public Builder setExchangeId(
                String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "44");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Null is rejected because exchangeId_ must hold a String or a ByteString for the
            // getters' casts.
            if (value == null) {
                throw new NullPointerException();
            }

            exchangeId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string exchangeId = 5;</code>
         */
        public Builder setExchangeIdBytes(
                com.google.protobuf.ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "46");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid
            // UTF-8, which matches the check that parsing enforces on field 5.
            checkByteStringIsUtf8(value);

            exchangeId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>ProtoGiftUnit giftUnit = 3;</code>
         */
        public Builder setGiftUnit(
                ProtoGiftUnit value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "33");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Same null rule and slot choice as setAcceptor.
            if (giftUnitBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                giftUnit_ = value;
                onChanged();
            } else {
                giftUnitBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>ProtoGiftUnit giftUnit = 3;</code>
         */
        public Builder setGiftUnit(
                ProtoGiftUnit.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "34");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (giftUnitBuilder_ == null) {
                // Builds the value at call time, as setAcceptor does with a Builder.
                giftUnit_ = builderForValue.build();
                onChanged();
            } else {
                giftUnitBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>int64 remainMillis = 6;</code>
         */
        public Builder setRemainMillis(long value) {
        // Boxes the long only when PatchProxy.isSupport reports true, then stores the value.
        if (PatchProxy.isSupport(Builder.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "47");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
        }


            remainMillis_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>ProtoBriefUser requester = 1;</code>
         */
        public Builder setRequester(
                ProtoBriefUser value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Same null rule and slot choice as setAcceptor.
            if (requesterBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                requester_ = value;
                onChanged();
            } else {
                requesterBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>ProtoBriefUser requester = 1;</code>
         */
        public Builder setRequester(
                ProtoBriefUser.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Builds the value at call time and stores it in whichever slot is active.
            if (requesterBuilder_ == null) {
                requester_ = builderForValue.build();
                onChanged();
            } else {
                requesterBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>bool specialExchangeGift = 7;</code>
         */
        public Builder setSpecialExchangeGift(boolean value) {
        // Boxes the boolean only when PatchProxy.isSupport reports true, then stores the flag.
        if (PatchProxy.isSupport(Builder.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(Boolean.valueOf(value), this, Builder.class, "49");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
        }


            specialExchangeGift_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "51");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Uses the base class's proto3 form of setUnknownFields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Reflective set through the accessor table bound in internalGetFieldAccessorTable.
            return super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index,Object value) {
        if (PatchProxy.isSupport(Builder.class)) {
            // The index is boxed for PatchProxy only when PatchProxy.isSupport reports true;
            // otherwise the call goes straight to the base implementation.
            Object proxyResult = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
        }


            return super.setRepeatedField(field, index, value);
        }
    }
}
