/*
 * Holds one message with a sender, a sender comment skin, a receiver, a props unit and three text
 * fields (a receive token, a transaction id and tips), and converts it to and from the protobuf
 * wire format. Bytes come in through the static parseFrom methods or PARSER, which run the private
 * stream constructor, and go out through writeTo, sized by getSerializedSize. The nested Builder
 * collects values, either in plain fields or in per-field SingleFieldBuilderV3 objects, and
 * buildPartial copies them into a new SendPropsMsg. Most methods first ask PatchProxy and return
 * its answer instead of running their own body whenever that answer is not PatchProxyResult.class.
 * Each string field holds either a String or a ByteString, and its getters store whichever form
 * they return.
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
 * 发送道具消息
 *
 * Protobuf type {@code com.kwai.hisense.live.proto.common.SendPropsMsg}
 */
public final class SendPropsMsg extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.kwai.hisense.live.proto.common.SendPropsMsg)
        SendPropsMsgOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use SendPropsMsg.newBuilder() to construct.
    private SendPropsMsg(GeneratedMessageV3.Builder<?> builder) {
        // Called from Builder.buildPartial in this file, which assigns every field right after
        // construction; the superclass constructor takes the builder's unknown fields.
        super(builder);
    }

    /**
     * Sets the three string fields to "" so an unset string reads as empty rather than null. The
     * sub-message fields stay null, which the has methods read as unset. DEFAULT_INSTANCE is built
     * through this constructor.
     */
    public SendPropsMsg() {
        recvToken_ = "";
        sendTrxId_ = "";
        tips_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds tags this class does not recognise. writeTo and getSerializedSize include them, so
        // they survive a parse and write round trip.
        return this.unknownFields;
    }

    private SendPropsMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-argument constructor first, so any field missing from the input keeps its
        // default: "" for strings and null for sub-messages.
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        // Collects tags this class does not recognise. The finally block builds them into the
        // message even when parsing fails.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three bits, ORed with the wire type.
                // readTag returns 0 once the input is used up.
                int tag = input.readTag();
                switch (tag) {
                    // A zero tag means the end of input, so the loop stops with the fields read so
                    // far.
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2, length-delimited: 1 << 3 | 2 = 10. The
                    // same formula gives 18, 26 and 34 for the sub-messages in fields 2 to 4, and
                    // 42, 50 and 58 for the strings in fields 5 to 7.
                    case 10: {
                        ProtoBriefUser.Builder subBuilder = null;
                        // If field 1 has already appeared earlier in the same input, its value is
                        // turned into a builder so that the new occurrence is merged into it
                        // instead of replacing it.
                        if (sender_ != null) {
                            subBuilder = sender_.toBuilder();
                        }
                        sender_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                        // Example: a first sender record sets some of ProtoBriefUser's fields and
                        // a second sets others. After the merge the result holds both sets, and
                        // the second record wins wherever both set the same singular field.
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(sender_);
                            sender_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 18: {
                        // Field 2 uses the same merge-on-repeat handling as field 1, here for a
                        // ProtoCmtSkin.
                        ProtoCmtSkin.Builder subBuilder = null;
                        if (senderCmtSkin_ != null) {
                            subBuilder = senderCmtSkin_.toBuilder();
                        }
                        senderCmtSkin_ = input.readMessage(ProtoCmtSkin.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(senderCmtSkin_);
                            senderCmtSkin_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 26: {
                        // Field 3 reuses ProtoBriefUser and the same merge handling as the sender.
                        ProtoBriefUser.Builder subBuilder = null;
                        if (receiver_ != null) {
                            subBuilder = receiver_.toBuilder();
                        }
                        receiver_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(receiver_);
                            receiver_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 34: {
                        // Field 4 is merged the same way when it repeats, using ProtoPropsUnit's
                        // parser.
                        ProtoPropsUnit.Builder subBuilder = null;
                        if (propsUnit_ != null) {
                            subBuilder = propsUnit_.toBuilder();
                        }
                        propsUnit_ = input.readMessage(ProtoPropsUnit.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(propsUnit_);
                            propsUnit_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 42: {
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes
                        // that are not valid UTF-8, and that exception reaches the first catch
                        // below. Unlike the sub-messages, a repeated string field is not merged:
                        // the last occurrence overwrites the earlier ones.
                        String s = input.readStringRequireUtf8();

                        recvToken_ = s;
                        break;
                    }
                    case 50: {
                        // Field 6 follows the same last-one-wins rule as field 5.
                        String s = input.readStringRequireUtf8();

                        sendTrxId_ = s;
                        break;
                    }
                    case 58: {
                        // Field 7 is read the same way; an explicit empty string on the wire
                        // leaves tips_ as "".
                        String s = input.readStringRequireUtf8();

                        tips_ = s;
                        break;
                    }
                    // Any tag not listed above lands here. That includes a known field number sent
                    // with another wire type: field 5 sent as a varint has tag 5 << 3 | 0 = 40,
                    // which matches no case and is kept as an unknown field.
                    default: {
                        // parseUnknownFieldProto3 stores the field in unknownFields. A false
                        // return ends the loop as if input had ended.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message to the exception, so a caller such as
            // Builder.mergeFrom can keep whatever was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors from the stream are wrapped into the protobuf exception type and
            // carry the same partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the message handed out with an exception
            // also carries the unknown fields seen so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.g4;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // PatchProxy.apply is consulted first. Any result other than the PatchProxyResult.class
        // sentinel is returned in place of this method's own body. The same check opens most
        // methods below, with applyOneRefs, applyTwoRefs and similar variants passing the method's
        // arguments along.
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (FieldAccessorTable) patchResult;
        }
        // Without an override, ensureFieldAccessorsInitialized binds the accessor table to
        // SendPropsMsg and Builder and returns it. Reflection calls such as Builder.setField and
        // clearField depend on this table.
        return HisenseKlinkMsgProto.h4
                .ensureFieldAccessorsInitialized(
                        SendPropsMsg.class, Builder.class);
    }

    /**
     * These field-number constants feed hashCode. writeTo and getSerializedSize write the same
     * numbers 1 to 7 as literals, so a renumbering has to change both places.
     */
    public static final int SENDER_FIELD_NUMBER = 1;
    /**
     * Null means the sender is unset. It is written by the stream constructor and by
     * Builder.buildPartial, and read by every sender accessor.
     */
    public ProtoBriefUser sender_;

    /**
     * 发送者
     *
     * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;</code>
     *
     * @return Whether the sender field is set.
     */
    @Override
    public boolean hasSender() {
        // Presence is only a null check. A sender set to ProtoBriefUser's default instance still
        // counts as present, and writeTo emits it as an empty sub-message: one tag byte and a zero
        // length byte.
        return sender_ != null;
    }

    /**
     * 发送者
     *
     * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;</code>
     *
     * @return The sender.
     */
    @Override
    public ProtoBriefUser getSender() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoBriefUser) patchResult;
        }
        // An unset sender reads as the shared default instance and never as null, so callers must
        // use hasSender to tell unset from empty.
        return sender_ == null ? ProtoBriefUser.getDefaultInstance() : sender_;
    }

    /**
     * 发送者
     *
     * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;</code>
     */
    @Override
    public ProtoBriefUserOrBuilder getSenderOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) patchResult;
        }
        // A built message has no nested builder, so the read-only view is just getSender's value,
        // including the default instance when unset.
        return getSender();
    }

    public static final int SENDER_CMT_SKIN_FIELD_NUMBER = 2;
    /**
     * Null means unset. It has the same rules as sender_: has checks for null, and getters fall
     * back to ProtoCmtSkin's default instance.
     */
    public ProtoCmtSkin senderCmtSkin_;

    /**
     * 发送方评论皮肤
     *
     * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 2;</code>
     *
     * @return Whether the senderCmtSkin field is set.
     */
    @Override
    public boolean hasSenderCmtSkin() {
        // True for any non-null value, even one whose own fields are all defaults.
        return senderCmtSkin_ != null;
    }

    /**
     * 发送方评论皮肤
     *
     * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 2;</code>
     *
     * @return The senderCmtSkin.
     */
    @Override
    public ProtoCmtSkin getSenderCmtSkin() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin) patchResult;
        }
        // Falls back to the shared default instance, so the result is never null.
        return senderCmtSkin_ == null ? ProtoCmtSkin.getDefaultInstance() : senderCmtSkin_;
    }

    /**
     * 发送方评论皮肤
     *
     * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 2;</code>
     */
    @Override
    public ProtoCmtSkinOrBuilder getSenderCmtSkinOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkinOrBuilder) patchResult;
        }
        // Delegates to getSenderCmtSkin, since a built message holds no nested builder.
        return getSenderCmtSkin();
    }

    public static final int RECEIVER_FIELD_NUMBER = 3;
    /**
     * Null means unset. This is the receiver, typed like the sender as ProtoBriefUser but kept in
     * field 3.
     */
    public ProtoBriefUser receiver_;

    /**
     * 接收者
     *
     * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser receiver = 3;</code>
     *
     * @return Whether the receiver field is set.
     */
    @Override
    public boolean hasReceiver() {
        // Presence test for the receiver; as with the sender, a default-valued receiver still
        // counts as set.
        return receiver_ != null;
    }

    /**
     * 接收者
     *
     * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser receiver = 3;</code>
     *
     * @return The receiver.
     */
    @Override
    public ProtoBriefUser getReceiver() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "6");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoBriefUser) patchResult;
        }
        // An unset receiver reads as ProtoBriefUser's default instance rather than null.
        return receiver_ == null ? ProtoBriefUser.getDefaultInstance() : receiver_;
    }

    /**
     * 接收者
     *
     * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser receiver = 3;</code>
     */
    @Override
    public ProtoBriefUserOrBuilder getReceiverOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "7");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) patchResult;
        }
        // Same view as getReceiver, because no nested builder exists on a built message.
        return getReceiver();
    }

    public static final int PROPS_UNIT_FIELD_NUMBER = 4;
    /**
     * Null means unset; written from tag 34 while parsing and from Builder.buildPartial.
     */
    public ProtoPropsUnit propsUnit_;

    /**
     * 礼物信息
     *
     * <code>.com.kwai.hisense.live.proto.common.ProtoPropsUnit props_unit = 4;</code>
     *
     * @return Whether the propsUnit field is set.
     */
    @Override
    public boolean hasPropsUnit() {
        // True whenever a ProtoPropsUnit instance is stored, whatever its contents.
        return propsUnit_ != null;
    }

    /**
     * 礼物信息
     *
     * <code>.com.kwai.hisense.live.proto.common.ProtoPropsUnit props_unit = 4;</code>
     *
     * @return The propsUnit.
     */
    @Override
    public ProtoPropsUnit getPropsUnit() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "8");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoPropsUnit) patchResult;
        }
        // Falls back to ProtoPropsUnit's default instance when unset, so callers never see null
        // here.
        return propsUnit_ == null ? ProtoPropsUnit.getDefaultInstance() : propsUnit_;
    }

    /**
     * 礼物信息
     *
     * <code>.com.kwai.hisense.live.proto.common.ProtoPropsUnit props_unit = 4;</code>
     */
    @Override
    public ProtoPropsUnitOrBuilder getPropsUnitOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "9");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoPropsUnitOrBuilder) patchResult;
        }
        // Returns the same object as getPropsUnit.
        return getPropsUnit();
    }

    public static final int RECV_TOKEN_FIELD_NUMBER = 5;
    /**
     * Holds either a String or a ByteString. Parsing stores a String. getRecvToken stores the
     * decoded String and getRecvTokenBytes stores the encoded ByteString, so the field switches
     * form depending on which getter ran last.
     */
    public volatile Object recvToken_;

    /**
     * 领取的token
     *
     * <code>string recv_token = 5;</code>
     *
     * @return The recvToken.
     */
    @Override
    public String getRecvToken() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "10");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        // Reads the field once into ref so that the type test and the cast act on the same object
        // even if another thread swaps the field in between.
        Object ref = recvToken_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // Decodes the bytes as UTF-8 and stores the String, so the next getRecvToken call
            // returns it without decoding again.
            String s = bs.toStringUtf8();
            recvToken_ = s;
            return s;
        }
    }

    /**
     * 领取的token
     *
     * <code>string recv_token = 5;</code>
     *
     * @return The bytes for recvToken.
     */
    @Override
    public ByteString
    getRecvTokenBytes() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "11");
        if (patchResult != PatchProxyResult.class) {
            return (ByteString) patchResult;
        }
        Object ref = recvToken_;
        if (ref instanceof String) {
            // Encodes the String and stores the ByteString. Calling getRecvToken and
            // getRecvTokenBytes in turn therefore converts on every call, since each one replaces
            // the form the other cached.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            recvToken_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int SEND_TRX_ID_FIELD_NUMBER = 6;
    /**
     * Same String-or-ByteString storage as recvToken_, for field 6.
     */
    public volatile Object sendTrxId_;

    /**
     * 交易id
     *
     * <code>string send_trx_id = 6;</code>
     *
     * @return The sendTrxId.
     */
    @Override
    public String getSendTrxId() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "12");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        // Same single read of the field as in getRecvToken, so the check and the cast see one
        // object.
        Object ref = sendTrxId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // The decoded String replaces the ByteString, so a repeat call takes the fast branch.
            String s = bs.toStringUtf8();
            sendTrxId_ = s;
            return s;
        }
    }

    /**
     * 交易id
     *
     * <code>string send_trx_id = 6;</code>
     *
     * @return The bytes for sendTrxId.
     */
    @Override
    public ByteString
    getSendTrxIdBytes() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "13");
        if (patchResult != PatchProxyResult.class) {
            return (ByteString) patchResult;
        }
        Object ref = sendTrxId_;
        if (ref instanceof String) {
            // Encodes once and keeps the ByteString; writeTo and getSerializedSize call this for
            // their emptiness check.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            sendTrxId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int TIPS_FIELD_NUMBER = 7;
    /**
     * Same String-or-ByteString storage for field 7.
     */
    public volatile Object tips_;

    /**
     * 额外文本提示信息
     *
     * <code>string tips = 7;</code>
     *
     * @return The tips.
     */
    @Override
    public String getTips() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "14");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        Object ref = tips_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // Stores the decoded form so later String reads skip decoding.
            String s = bs.toStringUtf8();
            tips_ = s;
            return s;
        }
    }

    /**
     * 额外文本提示信息
     *
     * <code>string tips = 7;</code>
     *
     * @return The bytes for tips.
     */
    @Override
    public ByteString
    getTipsBytes() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "15");
        if (patchResult != PatchProxyResult.class) {
            return (ByteString) patchResult;
        }
        Object ref = tips_;
        if (ref instanceof String) {
            // Stores the encoded form, which getTips will later turn back into a String.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            tips_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Caches the isInitialized answer: -1 means not yet checked, 1 means initialized and 0 means
     * not initialized.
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

        // No field is required, so the first check records 1 and answers true. Later calls return
        // through the cached branch.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // applyVoidOneRefs returns true when PatchProxy handled the write itself, and then nothing
        // is written here.
        if (PatchProxy.applyVoidOneRefs(output, this, SendPropsMsg.class, "16")) {
            return;
        }
        // Fields go out in number order 1 to 7, then the unknown fields. A sub-message is written
        // only when its field is non-null.
        if (sender_ != null) {
            output.writeMessage(1, getSender());
        }
        if (senderCmtSkin_ != null) {
            output.writeMessage(2, getSenderCmtSkin());
        }
        if (receiver_ != null) {
            output.writeMessage(3, getReceiver());
        }
        if (propsUnit_ != null) {
            output.writeMessage(4, getPropsUnit());
        }
        // Empty strings are left out, so "" and unset produce the same bytes. This check leaves
        // recvToken_ as a ByteString, and writeString then writes those bytes directly.
        if (!getRecvTokenBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, recvToken_);
        }
        // Same rule for the transaction id: nothing is written for "".
        if (!getSendTrxIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, sendTrxId_);
        }
        // Same rule for tips; an empty tips field adds no bytes.
        if (!getTipsBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 7, tips_);
        }
        // Unknown fields come last, so tags kept from parsing are written back unchanged.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "17");
        if (patchResult != PatchProxyResult.class) {
            // A patched result may be any Number, so it is narrowed with intValue.
            return ((Number) patchResult).intValue();
        }
        // memoizedSize is -1 until the first computation and is then reused as is. The cached size
        // therefore only matches the bytes while the public fields stay unchanged.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (sender_ != null) {
            // computeMessageSize counts the tag, the length varint and the nested bytes. A present
            // but empty sender costs 1 + 1 + 0 = 2 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, getSender());
        }
        if (senderCmtSkin_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getSenderCmtSkin());
        }
        if (receiver_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getReceiver());
        }
        if (propsUnit_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(4, getPropsUnit());
        }
        if (!getRecvTokenBytes().isEmpty()) {
            // computeStringSize counts tag, length and UTF-8 bytes. For recvToken "abc": 1 tag
            // byte + 1 length byte + 3 = 5.
            size += GeneratedMessageV3.computeStringSize(5, recvToken_);
        }
        if (!getSendTrxIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, sendTrxId_);
        }
        if (!getTipsBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(7, tips_);
        }
        // Adds the stored unknown fields, which writeTo also emits, so the size matches the
        // written bytes.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object patchResult = PatchProxy.applyOneRefs(obj, this, SendPropsMsg.class, "18");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        // The same instance is equal to itself without comparing fields.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SendPropsMsg)) {
            // Other message types are left to GeneratedMessageV3.equals.
            return super.equals(obj);
        }
        SendPropsMsg other = (SendPropsMsg) obj;

        // Presence is compared before content. A message whose sender is ProtoBriefUser's default
        // instance is not equal to one with no sender, even though both getters return the same
        // object.
        if (hasSender() != other.hasSender()) {
            return false;
        }
        if (hasSender()) {
            if (!getSender()
                    .equals(other.getSender())) {
                return false;
            }
        }
        if (hasSenderCmtSkin() != other.hasSenderCmtSkin()) {
            return false;
        }
        if (hasSenderCmtSkin()) {
            if (!getSenderCmtSkin()
                    .equals(other.getSenderCmtSkin())) {
                return false;
            }
        }
        if (hasReceiver() != other.hasReceiver()) {
            return false;
        }
        if (hasReceiver()) {
            if (!getReceiver()
                    .equals(other.getReceiver())) {
                return false;
            }
        }
        if (hasPropsUnit() != other.hasPropsUnit()) {
            return false;
        }
        if (hasPropsUnit()) {
            if (!getPropsUnit()
                    .equals(other.getPropsUnit())) {
                return false;
            }
        }
        // Strings are compared without a presence check. Unset and "" both read as "", so they
        // compare equal, which matches writeTo leaving both out.
        if (!getRecvToken()
                .equals(other.getRecvToken())) {
            return false;
        }
        if (!getSendTrxId()
                .equals(other.getSendTrxId())) {
            return false;
        }
        if (!getTips()
                .equals(other.getTips())) {
            return false;
        }
        // Unknown fields count too: two messages with the same known fields but different
        // unrecognised tags are not equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "19");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }
        // Zero means not yet computed. A computed hash that happens to be 0 is therefore
        // recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from 41 and mixes in the descriptor's hash. Each field mixes its number before
        // its value, so an equal value in a different field changes the hash differently.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Sub-messages contribute only when present, matching equals, which treats presence as
        // part of the value.
        if (hasSender()) {
            hash = (37 * hash) + SENDER_FIELD_NUMBER;
            hash = (53 * hash) + getSender().hashCode();
        }
        if (hasSenderCmtSkin()) {
            hash = (37 * hash) + SENDER_CMT_SKIN_FIELD_NUMBER;
            hash = (53 * hash) + getSenderCmtSkin().hashCode();
        }
        if (hasReceiver()) {
            hash = (37 * hash) + RECEIVER_FIELD_NUMBER;
            hash = (53 * hash) + getReceiver().hashCode();
        }
        if (hasPropsUnit()) {
            hash = (37 * hash) + PROPS_UNIT_FIELD_NUMBER;
            hash = (53 * hash) + getPropsUnit().hashCode();
        }
        // The strings are mixed in whether or not they are empty, which agrees with equals
        // treating unset and "" as the same.
        hash = (37 * hash) + RECV_TOKEN_FIELD_NUMBER;
        hash = (53 * hash) + getRecvToken().hashCode();
        hash = (37 * hash) + SEND_TRX_ID_FIELD_NUMBER;
        hash = (53 * hash) + getSendTrxId().hashCode();
        hash = (37 * hash) + TIPS_FIELD_NUMBER;
        hash = (53 * hash) + getTips().hashCode();
        // Unknown fields go in last with multiplier 29, so messages that differ only in
        // unrecognised tags usually hash differently.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static SendPropsMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyOneRefs(data, null, SendPropsMsg.class, "20");
        if (patchResult != PatchProxyResult.class) {
            return (SendPropsMsg) patchResult;
        }
        // Delegates to PARSER, which throws InvalidProtocolBufferException for malformed bytes or
        // invalid UTF-8 in a string field.
        return PARSER.parseFrom(data);
    }

    public static SendPropsMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SendPropsMsg.class, "21");
        if (patchResult != PatchProxyResult.class) {
            return (SendPropsMsg) patchResult;
        }
        // The registry is passed down to the stream constructor, which rejects a null registry.
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SendPropsMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyOneRefs(data, null, SendPropsMsg.class, "22");
        if (patchResult != PatchProxyResult.class) {
            return (SendPropsMsg) patchResult;
        }
        // Parses the bytes held in the ByteString with the same rules as the ByteBuffer form.
        return PARSER.parseFrom(data);
    }

    public static SendPropsMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SendPropsMsg.class, "23");
        if (patchResult != PatchProxyResult.class) {
            return (SendPropsMsg) patchResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SendPropsMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyOneRefs(data, null, SendPropsMsg.class, "24");
        if (patchResult != PatchProxyResult.class) {
            return (SendPropsMsg) patchResult;
        }
        // Parses a whole byte array as one message; trailing bytes are read as further fields, not
        // ignored.
        return PARSER.parseFrom(data);
    }

    public static SendPropsMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SendPropsMsg.class, "25");
        if (patchResult != PatchProxyResult.class) {
            return (SendPropsMsg) patchResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SendPropsMsg parseFrom(InputStream input)
            throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(input, null, SendPropsMsg.class, "26");
        if (patchResult != PatchProxyResult.class) {
            return (SendPropsMsg) patchResult;
        }
        // parseWithIOException makes stream I/O failures surface as IOException instead of being
        // wrapped in the protobuf exception type.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static SendPropsMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SendPropsMsg.class, "27");
        if (patchResult != PatchProxyResult.class) {
            return (SendPropsMsg) patchResult;
        }
        // Same as the form above, with extensions resolved through the given registry.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static SendPropsMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(input, null, SendPropsMsg.class, "28");
        if (patchResult != PatchProxyResult.class) {
            return (SendPropsMsg) patchResult;
        }
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // follow one another on one stream. It returns null when the stream is already at its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static SendPropsMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SendPropsMsg.class, "29");
        if (patchResult != PatchProxyResult.class) {
            return (SendPropsMsg) patchResult;
        }
        // Same length-prefixed read, with a registry.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static SendPropsMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(input, null, SendPropsMsg.class, "30");
        if (patchResult != PatchProxyResult.class) {
            return (SendPropsMsg) patchResult;
        }
        // Reads until the stream reports tag 0 at its end, so the stream must hold only this
        // message or be limited to it.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static SendPropsMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SendPropsMsg.class, "31");
        if (patchResult != PatchProxyResult.class) {
            return (SendPropsMsg) patchResult;
        }
        // Same as above, with a registry for extensions.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "32");
        if (patchResult != PatchProxyResult.class) {
            return (Builder) patchResult;
        }
        // Returns a fresh empty builder, not one seeded from this message; toBuilder does the
        // seeding.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object patchResult = PatchProxy.apply(null, null, SendPropsMsg.class, "33");
        if (patchResult != PatchProxyResult.class) {
            return (Builder) patchResult;
        }
        // DEFAULT_INSTANCE.toBuilder takes its first branch, so this returns a plain new Builder
        // with default values.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(SendPropsMsg prototype) {
        Object patchResult = PatchProxy.applyOneRefs(prototype, null, SendPropsMsg.class, "34");
        if (patchResult != PatchProxyResult.class) {
            return (Builder) patchResult;
        }
        // Copies prototype through Builder.mergeFrom. Into an empty builder this copies every
        // present sub-message and every non-empty string.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object patchResult = PatchProxy.apply(null, this, SendPropsMsg.class, "35");
        if (patchResult != PatchProxyResult.class) {
            return (Builder) patchResult;
        }
        // The default instance has nothing to copy, so merging is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object patchResult = PatchProxy.applyOneRefs(parent, this, SendPropsMsg.class, "36");
        if (patchResult != PatchProxyResult.class) {
            return (Builder) patchResult;
        }
        // The parent is notified of later changes, so an enclosing builder sees edits made through
        // this nested one.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * 发送道具消息
     *
     * Protobuf type {@code com.kwai.hisense.live.proto.common.SendPropsMsg}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.kwai.hisense.live.proto.common.SendPropsMsg)
            SendPropsMsgOrBuilder {
        public static final Descriptors.Descriptor getDescriptor() {
            // The builder reports the same descriptor as the message it builds.
            return HisenseKlinkMsgProto.g4;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (FieldAccessorTable) patchResult;
            }
            // Builds the same accessor table as the message's own method, bound to both classes.
            return HisenseKlinkMsgProto.h4
                    .ensureFieldAccessorsInitialized(
                            SendPropsMsg.class, Builder.class);
        }

        // Construct using com.kwai.hisense.live.proto.common.SendPropsMsg.newBuilder()
        private Builder() {
            // A builder without a parent; changes are not reported to any enclosing builder.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // The superclass keeps parent so onChanged can notify it when this builder is edited.
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            // Nothing is created here. Each getXxxFieldBuilder method below creates its own
            // SingleFieldBuilderV3 on first call.
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                // Field builders are created on first use.
            }
        }

        @Override
        public Builder clear() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // super.clear resets the unknown fields. Each sub-message is dropped together with its
            // nested builder, so a later getSenderBuilder starts again from the default instance.
            super.clear();
            if (senderBuilder_ == null) {
                sender_ = null;
            } else {
                sender_ = null;
                senderBuilder_ = null;
            }
            if (senderCmtSkinBuilder_ == null) {
                senderCmtSkin_ = null;
            } else {
                senderCmtSkin_ = null;
                senderCmtSkinBuilder_ = null;
            }
            if (receiverBuilder_ == null) {
                receiver_ = null;
            } else {
                receiver_ = null;
                receiverBuilder_ = null;
            }
            if (propsUnitBuilder_ == null) {
                propsUnit_ = null;
            } else {
                propsUnit_ = null;
                propsUnitBuilder_ = null;
            }
            // Strings return to "", the value that writeTo leaves out.
            recvToken_ = "";

            sendTrxId_ = "";

            tips_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.g4;
        }

        @Override
        public SendPropsMsg getDefaultInstanceForType() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (SendPropsMsg) patchResult;
            }
            // Returns the shared DEFAULT_INSTANCE, which holds "" for each string and null for
            // each sub-message.
            return SendPropsMsg.getDefaultInstance();
        }

        @Override
        public SendPropsMsg build() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (patchResult != PatchProxyResult.class) {
                return (SendPropsMsg) patchResult;
            }
            // A fresh result from the unpatched buildPartial starts with memoizedIsInitialized at
            // -1, so isInitialized returns true and the exception below is not reached.
            SendPropsMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public SendPropsMsg buildPartial() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (patchResult != PatchProxyResult.class) {
                return (SendPropsMsg) patchResult;
            }
            // Each sub-message comes from its nested builder when one exists, otherwise from the
            // plain field. The strings are copied in whatever form they hold, String or
            // ByteString.
            SendPropsMsg result = new SendPropsMsg(this);
            if (senderBuilder_ == null) {
                result.sender_ = sender_;
            } else {
                result.sender_ = senderBuilder_.build();
            }
            if (senderCmtSkinBuilder_ == null) {
                result.senderCmtSkin_ = senderCmtSkin_;
            } else {
                result.senderCmtSkin_ = senderCmtSkinBuilder_.build();
            }
            if (receiverBuilder_ == null) {
                result.receiver_ = receiver_;
            } else {
                result.receiver_ = receiverBuilder_.build();
            }
            if (propsUnitBuilder_ == null) {
                result.propsUnit_ = propsUnit_;
            } else {
                result.propsUnit_ = propsUnitBuilder_.build();
            }
            result.recvToken_ = recvToken_;
            result.sendTrxId_ = sendTrxId_;
            result.tips_ = tips_;
            // onBuilt marks the builder clean, so its next change notifies a parent builder again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // The superclass clone yields a copy of this builder.
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object patchResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // Reflection path: the accessor table from internalGetFieldAccessorTable maps field to
            // the matching typed setter.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object patchResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // Reflection path for clearing one field by descriptor.
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object patchResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // Passed to the superclass; this message declares no oneof groups in the code shown
            // here.
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // Unlike the other overrides, this one asks PatchProxy.isSupport before
            // applyThreeRefs; the int index is boxed to pass through.
            if (PatchProxy.isSupport(Builder.class)) {
                Object patchResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (patchResult != PatchProxyResult.class) {
                    return (Builder) patchResult;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object patchResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // Reflection path for appending to a repeated field, handled by the superclass.
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object patchResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // A SendPropsMsg takes the typed merge below. Any other Message type goes through the
            // superclass merge, which works field by field through descriptors.
            if (other instanceof SendPropsMsg) {
                return mergeFrom((SendPropsMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(SendPropsMsg other) {
            Object patchResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // Merging the shared default instance changes nothing, so this returns at once without
            // calling onChanged.
            if (other == SendPropsMsg.getDefaultInstance()) {
                return this;
            }
            // Present sub-messages are merged into existing values rather than replacing them; see
            // mergeSender.
            if (other.hasSender()) {
                mergeSender(other.getSender());
            }
            if (other.hasSenderCmtSkin()) {
                mergeSenderCmtSkin(other.getSenderCmtSkin());
            }
            if (other.hasReceiver()) {
                mergeReceiver(other.getReceiver());
            }
            if (other.hasPropsUnit()) {
                mergePropsUnit(other.getPropsUnit());
            }
            // A string is copied only when non-empty, so a merge cannot clear it. Example: this
            // recvToken is "a" and other's is "", so the result stays "a"; with other's "b" it
            // becomes "b".
            if (!other.getRecvToken()
                    .isEmpty()) {
                // Copies the stored Object, so a ByteString stays a ByteString and is decoded only
                // when read.
                recvToken_ = other.recvToken_;
                onChanged();
            }
            if (!other.getSendTrxId()
                    .isEmpty()) {
                sendTrxId_ = other.sendTrxId_;
                onChanged();
            }
            if (!other.getTips()
                    .isEmpty()) {
                tips_ = other.tips_;
                onChanged();
            }
            // Unknown fields from other are added to this builder's own.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // There are no required fields, so a builder is complete at any time.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            SendPropsMsg parsedMessage = null;
            try {
                // parsePartialFrom runs the message's stream constructor on input.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is taken from the exception so its
                // fields are not lost.
                parsedMessage = (SendPropsMsg) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream.
                throw e.unwrapIOException();
            } finally {
                // Runs on success and failure. After an exception this builder already holds the
                // fields read before the error.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Holds the sender while senderBuilder_ is null. Once getSenderFieldBuilder creates
         * senderBuilder_, the value lives there and sender_ is set to null, so the sender is read
         * from one place at a time.
         */
        public ProtoBriefUser sender_;
        public SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> senderBuilder_;

        /**
         * 发送者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;</code>
         *
         * @return Whether the sender field is set.
         */
        @Override
        public boolean hasSender() {
            // A nested builder counts as present even if nothing was set on it, so calling
            // getSenderBuilder alone makes the sender present and writeTo emits it.
            return senderBuilder_ != null || sender_ != null;
        }

        /**
         * 发送者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;</code>
         *
         * @return The sender.
         */
        @Override
        public ProtoBriefUser getSender() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "16");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoBriefUser) patchResult;
            }
            if (senderBuilder_ == null) {
                // No nested builder exists: return the plain value, or the default instance when
                // unset.
                return sender_ == null ? ProtoBriefUser.getDefaultInstance() : sender_;
            } else {
                // With a nested builder, getMessage yields its current content as a message.
                return senderBuilder_.getMessage();
            }
        }

        /**
         * 发送者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;</code>
         */
        public Builder setSender(ProtoBriefUser value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            if (senderBuilder_ == null) {
                // Null is rejected on the plain path; use clearSender to unset the field.
                if (value == null) {
                    throw new NullPointerException();
                }
                sender_ = value;
                onChanged();
            } else {
                // When a nested builder exists, the value replaces its content there.
                senderBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * 发送者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;</code>
         */
        public Builder setSender(
                ProtoBriefUser.Builder builderForValue) {
            Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            if (senderBuilder_ == null) {
                // builderForValue is built once here, so later edits to it do not affect this
                // builder.
                sender_ = builderForValue.build();
                onChanged();
            } else {
                senderBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * 发送者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;</code>
         */
        public Builder mergeSender(ProtoBriefUser value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            if (senderBuilder_ == null) {
                // An existing sender is merged with value; otherwise value is taken as is.
                // Example: an existing sender with some fields set and a value with others set
                // yields a sender with both sets.
                if (sender_ != null) {
                    sender_ =
                            ProtoBriefUser.newBuilder(sender_).mergeFrom(value).buildPartial();
                } else {
                    sender_ = value;
                }
                onChanged();
            } else {
                // The nested builder merges value into its current content.
                senderBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * 发送者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;</code>
         */
        public Builder clearSender() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "20");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // Clearing drops the nested builder too, so the next getSenderBuilder starts from the
            // default instance.
            if (senderBuilder_ == null) {
                sender_ = null;
                onChanged();
            } else {
                sender_ = null;
                senderBuilder_ = null;
            }

            return this;
        }

        /**
         * 发送者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;</code>
         */
        public ProtoBriefUser.Builder getSenderBuilder() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "21");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) patchResult;
            }

            // Marks the builder changed, then creates the nested builder if needed. Edits made on
            // the returned builder appear in the next buildPartial.
            onChanged();
            return getSenderFieldBuilder().getBuilder();
        }

        /**
         * 发送者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;</code>
         */
        @Override
        public ProtoBriefUserOrBuilder getSenderOrBuilder() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "22");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) patchResult;
            }
            // With a nested builder, returns its live view rather than a built copy.
            if (senderBuilder_ != null) {
                return senderBuilder_.getMessageOrBuilder();
            } else {
                // Without one, returns the plain value or the default instance.
                return sender_ == null ?
                        ProtoBriefUser.getDefaultInstance() : sender_;
            }
        }

        /**
         * 发送者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser sender = 1;</code>
         */
        public final SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getSenderFieldBuilder() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "23");
            if (patchResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) patchResult;
            }
            // Created lazily and seeded with the current sender, or the default instance when
            // unset. sender_ is then set to null so the nested builder alone holds the value.
            if (senderBuilder_ == null) {
                senderBuilder_ = new SingleFieldBuilderV3<>(
                        getSender(),
                        getParentForChildren(),
                        isClean());
                sender_ = null;
            }
            return senderBuilder_;
        }

        /**
         * Holds the comment skin until getSenderCmtSkinFieldBuilder moves it into
         * senderCmtSkinBuilder_ and sets this to null.
         */
        public ProtoCmtSkin senderCmtSkin_;
        public SingleFieldBuilderV3<
                ProtoCmtSkin, ProtoCmtSkin.Builder, ProtoCmtSkinOrBuilder> senderCmtSkinBuilder_;

        /**
         * 发送方评论皮肤
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 2;</code>
         *
         * @return Whether the senderCmtSkin field is set.
         */
        @Override
        public boolean hasSenderCmtSkin() {
            // True once a nested builder exists, even if nothing was set on it.
            return senderCmtSkinBuilder_ != null || senderCmtSkin_ != null;
        }

        /**
         * 发送方评论皮肤
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 2;</code>
         *
         * @return The senderCmtSkin.
         */
        @Override
        public ProtoCmtSkin getSenderCmtSkin() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "24");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin) patchResult;
            }
            if (senderCmtSkinBuilder_ == null) {
                // Plain value or ProtoCmtSkin's default instance when no nested builder exists.
                return senderCmtSkin_ == null ? ProtoCmtSkin.getDefaultInstance() : senderCmtSkin_;
            } else {
                return senderCmtSkinBuilder_.getMessage();
            }
        }

        /**
         * 发送方评论皮肤
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 2;</code>
         */
        public Builder setSenderCmtSkin(ProtoCmtSkin value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            if (senderCmtSkinBuilder_ == null) {
                // Null is rejected on the plain path; clearSenderCmtSkin unsets the field.
                if (value == null) {
                    throw new NullPointerException();
                }
                senderCmtSkin_ = value;
                onChanged();
            } else {
                senderCmtSkinBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * 发送方评论皮肤
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 2;</code>
         */
        public Builder setSenderCmtSkin(
                ProtoCmtSkin.Builder builderForValue) {
            Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "26");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            if (senderCmtSkinBuilder_ == null) {
                // Takes a snapshot of builderForValue; its later edits are not seen here.
                senderCmtSkin_ = builderForValue.build();
                onChanged();
            } else {
                senderCmtSkinBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * 发送方评论皮肤
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 2;</code>
         */
        public Builder mergeSenderCmtSkin(ProtoCmtSkin value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            if (senderCmtSkinBuilder_ == null) {
                // Merges into an existing skin, or adopts value when none is set.
                if (senderCmtSkin_ != null) {
                    senderCmtSkin_ =
                            ProtoCmtSkin.newBuilder(senderCmtSkin_).mergeFrom(value).buildPartial();
                } else {
                    senderCmtSkin_ = value;
                }
                onChanged();
            } else {
                senderCmtSkinBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * 发送方评论皮肤
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 2;</code>
         */
        public Builder clearSenderCmtSkin() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "28");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // Both the plain value and any nested builder are discarded.
            if (senderCmtSkinBuilder_ == null) {
                senderCmtSkin_ = null;
                onChanged();
            } else {
                senderCmtSkin_ = null;
                senderCmtSkinBuilder_ = null;
            }

            return this;
        }

        /**
         * 发送方评论皮肤
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 2;</code>
         */
        public ProtoCmtSkin.Builder getSenderCmtSkinBuilder() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "29");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder) patchResult;
            }

            // Marks the builder changed before handing out the nested builder, which also makes
            // the field present.
            onChanged();
            return getSenderCmtSkinFieldBuilder().getBuilder();
        }

        /**
         * 发送方评论皮肤
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 2;</code>
         */
        @Override
        public ProtoCmtSkinOrBuilder getSenderCmtSkinOrBuilder() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "30");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkinOrBuilder) patchResult;
            }
            // Live view of the nested builder when it exists, otherwise the plain value or
            // default.
            if (senderCmtSkinBuilder_ != null) {
                return senderCmtSkinBuilder_.getMessageOrBuilder();
            } else {
                return senderCmtSkin_ == null ?
                        ProtoCmtSkin.getDefaultInstance() : senderCmtSkin_;
            }
        }

        /**
         * 发送方评论皮肤
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoCmtSkin sender_cmt_skin = 2;</code>
         */
        public final SingleFieldBuilderV3<
                ProtoCmtSkin, ProtoCmtSkin.Builder, ProtoCmtSkinOrBuilder>
        getSenderCmtSkinFieldBuilder() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "31");
            if (patchResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) patchResult;
            }
            // Lazily created from the current skin, after which senderCmtSkin_ is set to null.
            if (senderCmtSkinBuilder_ == null) {
                senderCmtSkinBuilder_ = new SingleFieldBuilderV3<>(
                        getSenderCmtSkin(),
                        getParentForChildren(),
                        isClean());
                senderCmtSkin_ = null;
            }
            return senderCmtSkinBuilder_;
        }

        /**
         * Holds the receiver until getReceiverFieldBuilder moves it into receiverBuilder_.
         */
        public ProtoBriefUser receiver_;
        public SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> receiverBuilder_;

        /**
         * 接收者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser receiver = 3;</code>
         *
         * @return Whether the receiver field is set.
         */
        @Override
        public boolean hasReceiver() {
            // Presence includes the mere existence of receiverBuilder_.
            return receiverBuilder_ != null || receiver_ != null;
        }

        /**
         * 接收者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser receiver = 3;</code>
         *
         * @return The receiver.
         */
        @Override
        public ProtoBriefUser getReceiver() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "32");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoBriefUser) patchResult;
            }
            if (receiverBuilder_ == null) {
                // Plain value or ProtoBriefUser's default instance when no nested builder exists.
                return receiver_ == null ? ProtoBriefUser.getDefaultInstance() : receiver_;
            } else {
                return receiverBuilder_.getMessage();
            }
        }

        /**
         * 接收者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser receiver = 3;</code>
         */
        public Builder setReceiver(ProtoBriefUser value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "33");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            if (receiverBuilder_ == null) {
                // Null is rejected on the plain path; clearReceiver unsets the field.
                if (value == null) {
                    throw new NullPointerException();
                }
                receiver_ = value;
                onChanged();
            } else {
                receiverBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * 接收者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser receiver = 3;</code>
         */
        public Builder setReceiver(
                ProtoBriefUser.Builder builderForValue) {
            Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "34");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            if (receiverBuilder_ == null) {
                // Snapshot of builderForValue at the time of the call.
                receiver_ = builderForValue.build();
                onChanged();
            } else {
                receiverBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * 接收者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser receiver = 3;</code>
         */
        public Builder mergeReceiver(ProtoBriefUser value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "35");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            if (receiverBuilder_ == null) {
                // Existing receiver is merged with value; a missing one is replaced by value.
                if (receiver_ != null) {
                    receiver_ =
                            ProtoBriefUser.newBuilder(receiver_).mergeFrom(value).buildPartial();
                } else {
                    receiver_ = value;
                }
                onChanged();
            } else {
                receiverBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * 接收者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser receiver = 3;</code>
         */
        public Builder clearReceiver() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "36");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // Discards both storage forms, leaving the receiver unset.
            if (receiverBuilder_ == null) {
                receiver_ = null;
                onChanged();
            } else {
                receiver_ = null;
                receiverBuilder_ = null;
            }

            return this;
        }

        /**
         * 接收者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser receiver = 3;</code>
         */
        public ProtoBriefUser.Builder getReceiverBuilder() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "37");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) patchResult;
            }

            // Marks the builder changed and makes the receiver present through the nested builder.
            onChanged();
            return getReceiverFieldBuilder().getBuilder();
        }

        /**
         * 接收者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser receiver = 3;</code>
         */
        @Override
        public ProtoBriefUserOrBuilder getReceiverOrBuilder() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "38");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) patchResult;
            }
            // Nested builder view first, else the plain value or the default instance.
            if (receiverBuilder_ != null) {
                return receiverBuilder_.getMessageOrBuilder();
            } else {
                return receiver_ == null ?
                        ProtoBriefUser.getDefaultInstance() : receiver_;
            }
        }

        /**
         * 接收者
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoBriefUser receiver = 3;</code>
         */
        public final SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getReceiverFieldBuilder() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "39");
            if (patchResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) patchResult;
            }
            // Created on first call from the current receiver; receiver_ is then set to null.
            if (receiverBuilder_ == null) {
                receiverBuilder_ = new SingleFieldBuilderV3<>(
                        getReceiver(),
                        getParentForChildren(),
                        isClean());
                receiver_ = null;
            }
            return receiverBuilder_;
        }

        /**
         * Holds the props unit until getPropsUnitFieldBuilder moves it into propsUnitBuilder_.
         */
        public ProtoPropsUnit propsUnit_;
        public SingleFieldBuilderV3<
                ProtoPropsUnit, ProtoPropsUnit.Builder, ProtoPropsUnitOrBuilder> propsUnitBuilder_;

        /**
         * 礼物信息
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoPropsUnit props_unit = 4;</code>
         *
         * @return Whether the propsUnit field is set.
         */
        @Override
        public boolean hasPropsUnit() {
            // True when either a value or a nested builder is held.
            return propsUnitBuilder_ != null || propsUnit_ != null;
        }

        /**
         * 礼物信息
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoPropsUnit props_unit = 4;</code>
         *
         * @return The propsUnit.
         */
        @Override
        public ProtoPropsUnit getPropsUnit() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "40");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoPropsUnit) patchResult;
            }
            if (propsUnitBuilder_ == null) {
                // Plain value or ProtoPropsUnit's default instance when no nested builder exists.
                return propsUnit_ == null ? ProtoPropsUnit.getDefaultInstance() : propsUnit_;
            } else {
                return propsUnitBuilder_.getMessage();
            }
        }

        /**
         * 礼物信息
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoPropsUnit props_unit = 4;</code>
         */
        public Builder setPropsUnit(ProtoPropsUnit value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "41");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            if (propsUnitBuilder_ == null) {
                // Null is rejected on the plain path; clearPropsUnit unsets the field.
                if (value == null) {
                    throw new NullPointerException();
                }
                propsUnit_ = value;
                onChanged();
            } else {
                propsUnitBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * 礼物信息
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoPropsUnit props_unit = 4;</code>
         */
        public Builder setPropsUnit(
                ProtoPropsUnit.Builder builderForValue) {
            Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "42");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            if (propsUnitBuilder_ == null) {
                // Builds builderForValue once; later edits to it are not reflected here.
                propsUnit_ = builderForValue.build();
                onChanged();
            } else {
                propsUnitBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * 礼物信息
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoPropsUnit props_unit = 4;</code>
         */
        public Builder mergePropsUnit(ProtoPropsUnit value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "43");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            if (propsUnitBuilder_ == null) {
                // Merges value into an existing props unit, or takes value when none is set.
                if (propsUnit_ != null) {
                    propsUnit_ =
                            ProtoPropsUnit.newBuilder(propsUnit_).mergeFrom(value).buildPartial();
                } else {
                    propsUnit_ = value;
                }
                onChanged();
            } else {
                propsUnitBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * 礼物信息
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoPropsUnit props_unit = 4;</code>
         */
        public Builder clearPropsUnit() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "44");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // Drops both the plain value and any nested builder.
            if (propsUnitBuilder_ == null) {
                propsUnit_ = null;
                onChanged();
            } else {
                propsUnit_ = null;
                propsUnitBuilder_ = null;
            }

            return this;
        }

        /**
         * 礼物信息
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoPropsUnit props_unit = 4;</code>
         */
        public ProtoPropsUnit.Builder getPropsUnitBuilder() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "45");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoPropsUnit.Builder) patchResult;
            }

            // Marks the builder changed; from now on the props unit is present and edited through
            // the returned builder.
            onChanged();
            return getPropsUnitFieldBuilder().getBuilder();
        }

        /**
         * 礼物信息
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoPropsUnit props_unit = 4;</code>
         */
        @Override
        public ProtoPropsUnitOrBuilder getPropsUnitOrBuilder() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "46");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoPropsUnitOrBuilder) patchResult;
            }
            // Nested builder view when present, else the plain value or default.
            if (propsUnitBuilder_ != null) {
                return propsUnitBuilder_.getMessageOrBuilder();
            } else {
                return propsUnit_ == null ?
                        ProtoPropsUnit.getDefaultInstance() : propsUnit_;
            }
        }

        /**
         * 礼物信息
         *
         * <code>.com.kwai.hisense.live.proto.common.ProtoPropsUnit props_unit = 4;</code>
         */
        public final SingleFieldBuilderV3<
                ProtoPropsUnit, ProtoPropsUnit.Builder, ProtoPropsUnitOrBuilder>
        getPropsUnitFieldBuilder() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "47");
            if (patchResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) patchResult;
            }
            // Lazily created from the current props unit; propsUnit_ is then set to null.
            if (propsUnitBuilder_ == null) {
                propsUnitBuilder_ = new SingleFieldBuilderV3<>(
                        getPropsUnit(),
                        getParentForChildren(),
                        isClean());
                propsUnit_ = null;
            }
            return propsUnitBuilder_;
        }

        /**
         * Starts as "", matching the message default. It holds String or ByteString with the same
         * switching as the message field.
         */
        public Object recvToken_ = "";

        /**
         * 领取的token
         *
         * <code>string recv_token = 5;</code>
         *
         * @return The recvToken.
         */
        @Override
        public String getRecvToken() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "48");
            if (patchResult != PatchProxyResult.class) {
                return (String) patchResult;
            }
            Object ref = recvToken_;
            // The test is written the other way round from the message's getter, with the same
            // effect: bytes are decoded and the String is stored.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                recvToken_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * 领取的token
         *
         * <code>string recv_token = 5;</code>
         *
         * @return The bytes for recvToken.
         */
        @Override
        public ByteString
        getRecvTokenBytes() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "49");
            if (patchResult != PatchProxyResult.class) {
                return (ByteString) patchResult;
            }
            // Encodes and stores the bytes; a later getRecvToken decodes them again.
            Object ref = recvToken_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                recvToken_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * 领取的token
         *
         * <code>string recv_token = 5;</code>
         *
         * @param value The recvToken to set.
         */
        public Builder setRecvToken(
                String value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "50");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // Null is rejected; "" is accepted and makes the field read as unset, so writeTo
            // leaves it out.
            if (value == null) {
                throw new NullPointerException();
            }

            recvToken_ = value;
            onChanged();
            return this;
        }

        /**
         * 领取的token
         *
         * <code>string recv_token = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearRecvToken() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "51");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }

            // Resets to the default instance's value, which is "".
            recvToken_ = getDefaultInstance().getRecvToken();
            onChanged();
            return this;
        }

        /**
         * 领取的token
         *
         * <code>string recv_token = 5;</code>
         *
         * @param value The bytes for recvToken to set.
         */
        public Builder setRecvTokenBytes(
                ByteString value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "52");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // checkByteStringIsUtf8 rejects bytes that are not valid UTF-8, so only decodable text
            // is stored.
            checkByteStringIsUtf8(value);

            // The bytes are stored as given and decoded on the next getRecvToken.
            recvToken_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts as "" and switches between String and ByteString like recvToken_.
         */
        public Object sendTrxId_ = "";

        /**
         * 交易id
         *
         * <code>string send_trx_id = 6;</code>
         *
         * @return The sendTrxId.
         */
        @Override
        public String getSendTrxId() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "53");
            if (patchResult != PatchProxyResult.class) {
                return (String) patchResult;
            }
            Object ref = sendTrxId_;
            // Decodes and stores the String when the field holds bytes.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                sendTrxId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * 交易id
         *
         * <code>string send_trx_id = 6;</code>
         *
         * @return The bytes for sendTrxId.
         */
        @Override
        public ByteString
        getSendTrxIdBytes() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "54");
            if (patchResult != PatchProxyResult.class) {
                return (ByteString) patchResult;
            }
            // Encodes and stores the bytes when the field holds a String.
            Object ref = sendTrxId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                sendTrxId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * 交易id
         *
         * <code>string send_trx_id = 6;</code>
         *
         * @param value The sendTrxId to set.
         */
        public Builder setSendTrxId(
                String value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "55");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // Null is rejected; an empty id is accepted and is left out by writeTo.
            if (value == null) {
                throw new NullPointerException();
            }

            sendTrxId_ = value;
            onChanged();
            return this;
        }

        /**
         * 交易id
         *
         * <code>string send_trx_id = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSendTrxId() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "56");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }

            // Resets to "", the default instance's value.
            sendTrxId_ = getDefaultInstance().getSendTrxId();
            onChanged();
            return this;
        }

        /**
         * 交易id
         *
         * <code>string send_trx_id = 6;</code>
         *
         * @param value The bytes for sendTrxId to set.
         */
        public Builder setSendTrxIdBytes(
                ByteString value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "57");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before the bytes are stored.
            checkByteStringIsUtf8(value);

            sendTrxId_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts as "" and follows the same String-or-ByteString storage.
         */
        public Object tips_ = "";

        /**
         * 额外文本提示信息
         *
         * <code>string tips = 7;</code>
         *
         * @return The tips.
         */
        @Override
        public String getTips() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "58");
            if (patchResult != PatchProxyResult.class) {
                return (String) patchResult;
            }
            Object ref = tips_;
            // Decodes stored bytes once and keeps the String.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                tips_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * 额外文本提示信息
         *
         * <code>string tips = 7;</code>
         *
         * @return The bytes for tips.
         */
        @Override
        public ByteString
        getTipsBytes() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "59");
            if (patchResult != PatchProxyResult.class) {
                return (ByteString) patchResult;
            }
            // Encodes a stored String once and keeps the bytes.
            Object ref = tips_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                tips_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * 额外文本提示信息
         *
         * <code>string tips = 7;</code>
         *
         * @param value The tips to set.
         */
        public Builder setTips(
                String value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "60");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // Null is rejected; "" is accepted and then not written.
            if (value == null) {
                throw new NullPointerException();
            }

            tips_ = value;
            onChanged();
            return this;
        }

        /**
         * 额外文本提示信息
         *
         * <code>string tips = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTips() {
            Object patchResult = PatchProxy.apply(null, this, Builder.class, "61");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }

            // Resets to "", the default instance's value.
            tips_ = getDefaultInstance().getTips();
            onChanged();
            return this;
        }

        /**
         * 额外文本提示信息
         *
         * <code>string tips = 7;</code>
         *
         * @param value The bytes for tips to set.
         */
        public Builder setTipsBytes(
                ByteString value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, Builder.class, "62");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before storing them.
            checkByteStringIsUtf8(value);

            tips_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object patchResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "63");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // Replaces this builder's unknown fields with the given set.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object patchResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "64");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // Adds the given unknown fields to the ones already held.
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:com.kwai.hisense.live.proto.common.SendPropsMsg)
    }

    // @@protoc_insertion_point(class_scope:com.kwai.hisense.live.proto.common.SendPropsMsg)
    public static final SendPropsMsg DEFAULT_INSTANCE;

    static {
        // Built with the no-argument constructor: three empty strings and four null sub-messages.
        // This static block comes before the PARSER initializer, so DEFAULT_INSTANCE is set before
        // PARSER is created.
        DEFAULT_INSTANCE = new SendPropsMsg();
    }

    public static SendPropsMsg getDefaultInstance() {
        // Every caller gets this one shared instance; Builder.mergeFrom and toBuilder compare
        // against it by identity.
        return DEFAULT_INSTANCE;
    }

    public static final Parser<SendPropsMsg>
            PARSER = new AbstractParser<SendPropsMsg>() {
        @Override
        public SendPropsMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Same PatchProxy check as elsewhere, keyed on the anonymous parser's own class.
            Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (patchResult != PatchProxyResult.class) {
                return (SendPropsMsg) patchResult;
            }
            // Each call builds a new message from the stream. On malformed input it throws with
            // the partly read message attached.
            return new SendPropsMsg(input, extensionRegistry);
        }
    };

    public static Parser<SendPropsMsg> parser() {
        // Returns the shared parser, which sub-message code uses to read this type from a stream.
        return PARSER;
    }

    @Override
    public Parser<SendPropsMsg> getParserForType() {
        // The same shared PARSER as parser(), reached through the message instance.
        return PARSER;
    }

    @Override
    public SendPropsMsg getDefaultInstanceForType() {
        // Same shared instance as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}
