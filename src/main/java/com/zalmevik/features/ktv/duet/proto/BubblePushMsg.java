/*
 * Defines an immutable protobuf message and its mutable Builder for a push record. The record
 * carries an id, a type number, an optional BubbleInfo, three scalar fields and at most one
 * payload from a fourteen-member oneof. Bytes come in through the static parse methods, all of
 * which reach PARSER and then the private stream constructor. Bytes go out through writeTo, whose
 * per-field conditions getSerializedSize repeats exactly, so a size computed first matches what is
 * written. Builders come from newBuilder or toBuilder, are filled through setters, merge methods
 * or nested field builders, and become messages in buildPartial, which copies the builder's state
 * into a new instance. Both classes keep the oneof as the pair msgCase_ and msg_, and the Builder
 * may instead keep the active payload in that member's SingleFieldBuilderV3.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.SingleFieldBuilderV3;

/**
 * Immutable protobuf message for one bubble push. The msg group holds at most one payload, chosen
 * by msgCase_. Nearly every non-trivial method first asks PatchProxy, and any value other than the
 * PatchProxyResult.class marker is returned in place of the method's own result.
 */
// Protobuf type {@code BubblePushMsg}
// Immutable push message for a bubble; exactly one payload of the msg oneof is held in msg_, and
// msgCase_ says which (0 means none is set).
public final class BubblePushMsg extends GeneratedMessageV3 implements BubblePushMsgOrBuilder {
    /**
     * Fixed at 0, so Java serialization does not fall back to a hash computed from the class
     * shape, which would change whenever a member is added or removed.
     */
    public static final long serialVersionUID = 0L;

    // Field numbers
    public static final int BUBBLE_ID_FIELD_NUMBER = 1;
    public static final int BUBBLE_TYPE_FIELD_NUMBER = 2;
    public static final int BUBBLE_INFO_FIELD_NUMBER = 3;
    /**
     * Numbers 1 to 6 are plain fields. The numbers 10 to 19 and 22 to 25 below all belong to the
     * msg oneof, so at most one of them appears in a built message.
     */
    public static final int CLOSE_BUBBLE_FIELD_NUMBER = 12;
    public static final int CLOSE_MIC_FIELD_NUMBER = 19;
    public static final int CMT_MSG_FIELD_NUMBER = 22;
    public static final int DUET_MATCH_SUCCESS_FIELD_NUMBER = 13;
    public static final int FINISH_SING_FIELD_NUMBER = 15;
    public static final int JOIN_BUBBLE_FIELD_NUMBER = 10;
    public static final int LEAVE_BUBBLE_FIELD_NUMBER = 11;
    public static final int OPEN_MIC_FIELD_NUMBER = 18;
    public static final int PICK_MUSICS_FIELD_NUMBER = 16;
    public static final int SEND_GIFT_MSG_FIELD_NUMBER = 24;
    public static final int SINGING_INFO_FIELD_NUMBER = 14;
    public static final int STOP_COMBO_MSG_FIELD_NUMBER = 25;
    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    public static final int UNPICK_MUSIC_FIELD_NUMBER = 17;
    public static final int BUBBLE_INFO_UPDATE_MSG_FIELD_NUMBER = 23;
    public static final int ACTION_SIGNAL_FIELD_NUMBER = 5;
    public static final int ACTION_SIGNAL_TS_FIELD_NUMBER = 6;
    // Number of the field currently held in the msg oneof, 0 when none is set
    // Holds the number of the one field from the msg group that is set, or 0 when none is. It is
    // always one of 10 to 19 or 22 to 25. Every cast of msg_ in this class trusts this number, so
    // msg_ and msgCase_ must always be changed together. If msg_ holds a different type than
    // msgCase_ names, those casts throw ClassCastException.
    // Set only together with msg_. Its value is the field number of the active oneof member, from
    // 10 to 25, or 0 when none is set.
    // Oneof case tag for msg_. 0 means no member is set, and msg_ is read only under the matching
    // case.
    // Field number of the oneof member that is set, such as 10 for join_bubble or 24 for
    // send_gift_msg. The value 0 matches no member.
    // This is 0 while no oneof member is set. In that state msg_ carries no meaning.
    public int msgCase_ = 0;
    /**
     * Follows the protobuf convention of -1 for not yet computed, 0 for false and 1 for true.
     */
    // Memo state: -1 means not yet checked, 0 means invalid, 1 means valid. This message has no
    // required fields to check, so the first call stores 1.
    public byte memoizedIsInitialized = -1;
    /**
     * Holds either a String or a ByteString. The two getters swap it in place to whichever form
     * was last asked for, so volatile keeps the swapped reference visible across threads.
     */
    // Holds either a String or a ByteString. GeneratedMessageV3.writeString and computeStringSize
    // accept both, so the write and size code pass it as it is.
    // Holds the decoded String after parsing. It is volatile, so a value written by one thread is
    // seen whole by another.
    // Holds either a String or a ByteString, converted lazily on access.
    // Holds either a String or a ByteString, the same two forms the builder's setBubbleId and
    // setBubbleIdBytes store.
    public volatile java.lang.Object bubbleId_;
    /**
     * Null means field 3 is absent. getBubbleInfo then answers with BubbleInfo's default instance,
     * but hasBubbleInfo, equals, hashCode, writeTo and getSerializedSize all test this reference
     * for null. A BubbleInfo that is set but empty therefore still counts as present and is still
     * written.
     */
    public BubbleInfo bubbleInfo_;
    /**
     * Read and written as an unsigned 64-bit varint, so a wire value above Long.MAX_VALUE shows up
     * here as a negative long. A value of 0 is not written at all.
     */
    public long timestamp_;
    /**
     * Only true goes on the wire. false is the proto3 default, and writeTo and getSerializedSize
     * both skip it.
     */
    public boolean actionSignal_;
    /**
     * Field 6, handled like timestamp_: unsigned 64-bit on the wire, with 0 left out of the
     * output.
     */
    public long actionSignalTs_;
    /**
     * Holds the payload whose type matches msgCase_. The casts in the getters rely on that
     * pairing.
     */
    // Holds the value of the field that msgCase_ names. It is only read after msgCase_ has been
    // checked.
    // Value of the set member. Its runtime type follows msgCase_.
    public Object msg_;
    /**
     * Raw enum number, kept even when BubbleType has no constant for it. A number from a sender
     * with a newer enum therefore survives a parse and re-serialization. Only getBubbleType maps
     * such numbers to UNRECOGNIZED.
     */
    public int bubbleType_;
    /**
     * Created before PARSER is assigned. newBuilder and every oneof getter's default path depend
     * on it.
     */
    // Shared by every caller that asks for the default. It must never be changed.
    public static final BubblePushMsg DEFAULT_INSTANCE = new BubblePushMsg();

    /**
     * The single parser shared by every static parseFrom and parseDelimitedFrom, by
     * getParserForType, and by the Builder's stream merge.
     */
    @SuppressWarnings("serial")
    public static final com.google.protobuf.Parser<BubblePushMsg> PARSER = new com.google.protobuf.AbstractParser<BubblePushMsg>() {
        @Override
        public BubblePushMsg parsePartialFrom(com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // The receiver passed to PatchProxy is the anonymous parser object itself, because
            // this code runs inside that class and not inside a message.
            Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxy != PatchProxyResult.class) {
                return (BubblePushMsg) proxy;
            }
            // Returns whatever the constructor read, complete or not. The AbstractParser parseFrom
            // wrappers run the initialization check on this result afterwards.
            return new BubblePushMsg(input, extensionRegistry);
        }
    };

    /**
     * The same descriptor that Builder.getDescriptor and getDescriptorForType return. hashCode
     * mixes its hash in first, so messages of different types with equal fields still tend to hash
     * apart.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return BubbleKlinkMsgProto.bubblePushMsgDescriptor;
    }

    /**
     * All fields hold their defaults and msgCase_ is 0. Builder.mergeFrom tests for this exact
     * instance by identity and returns at once when handed it.
     */
    public static BubblePushMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * DEFAULT_INSTANCE.toBuilder() takes its empty-builder branch, because the receiver is the
     * default instance. The result is a Builder with nothing merged in.
     */
    public static BubblePushMsg.Builder newBuilder() {
        Object proxy = PatchProxy.apply(null, null, BubblePushMsg.class, "53");
        if (proxy != PatchProxyResult.class) {
            return (BubblePushMsg.Builder) proxy;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another in one stream. As in protobuf's delimited parsing, it returns null
     * instead of throwing when the stream is already at its end.
     */
    public static BubblePushMsg parseDelimitedFrom(InputStream input) throws IOException {
        Object proxy = PatchProxy.applyOneRefs(input, null, BubblePushMsg.class, "48");
        if (proxy != PatchProxyResult.class) {
            return (BubblePushMsg) proxy;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    /**
     * Parses the buffer's remaining bytes with an empty extension registry. The result is checked
     * for initialization before it is returned.
     */
    public static BubblePushMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyOneRefs(data, null, BubblePushMsg.class, "40");
        if (proxy != PatchProxyResult.class) {
            return (BubblePushMsg) proxy;
        }
        return PARSER.parseFrom(data);
    }

    /**
     * Returns the same object as PARSER and getParserForType.
     */
    public static Parser<BubblePushMsg> parser() {
        return PARSER;
    }

    /**
     * Compares in a fixed order: the plain fields, then the oneof case, then only the active
     * payload, then unknown fields. Payloads of inactive members cannot exist in a built message,
     * so they never take part.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
        Object proxy = PatchProxy.applyOneRefs(obj, this, BubblePushMsg.class, "38");
        if (proxy != PatchProxyResult.class) {
            return ((Boolean) proxy).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        // Another Message type is passed to the superclass. That comparison goes by descriptor and
        // field values, so this method does not return false at once for a foreign type.
        if (!(obj instanceof BubblePushMsg)) {
            return super.equals(obj);
        }
        BubblePushMsg other = (BubblePushMsg) obj;

        // getBubbleId is used on both sides, so the comparison is always by text. An id of "ab"
        // stored as a ByteString in one message equals "ab" stored as a String in the other.
        boolean result = getBubbleId()
                .equals(other.getBubbleId());
        result = result && bubbleType_ == other.bubbleType_;
        // Presence is compared before content. A message whose bubbleInfo_ is BubbleInfo's default
        // instance is not equal to one whose bubbleInfo_ is null, even though getBubbleInfo
        // returns equal values for the two.
        result = result && hasBubbleInfo() == other.hasBubbleInfo();
        if (hasBubbleInfo()) {
            result = result && getBubbleInfo()
                    .equals(other.getBubbleInfo());
        }
        result = result && (getTimestamp()
                == other.getTimestamp());
        result = result && (getActionSignal()
                == other.getActionSignal());
        result = result && (getActionSignalTs()
                == other.getActionSignalTs());
        // Once the cases are known to be equal, the switch below only needs to look at this
        // message's case, because both sides hold the same one.
        result = result && getMsgCase().equals(
                other.getMsgCase());
        // Stops before the switch so no payload getter runs when the plain fields or the cases
        // already differ.
        if (!result) {
            return false;
        }
        // Each case compares the payloads through the typed getters. Case 0 and any other number
        // add nothing, leaving result as it is.
        switch (msgCase_) {
            case 10:
                result = result && getJoinBubble()
                        .equals(other.getJoinBubble());
                break;
            case 11:
                result = result && getLeaveBubble()
                        .equals(other.getLeaveBubble());
                break;
            case 12:
                result = result && getCloseBubble()
                        .equals(other.getCloseBubble());
                break;
            case 13:
                result = result && getDuetMatchSuccess()
                        .equals(other.getDuetMatchSuccess());
                break;
            case 14:
                result = result && getSingingInfo()
                        .equals(other.getSingingInfo());
                break;
            case 15:
                result = result && getFinishSing()
                        .equals(other.getFinishSing());
                break;
            case 16:
                result = result && getPickMusics()
                        .equals(other.getPickMusics());
                break;
            case 17:
                result = result && getUnpickMusic()
                        .equals(other.getUnpickMusic());
                break;
            case 18:
                result = result && getOpenMic()
                        .equals(other.getOpenMic());
                break;
            case 19:
                result = result && getCloseMic()
                        .equals(other.getCloseMic());
                break;
            case 22:
                result = result && getCmtMsg()
                        .equals(other.getCmtMsg());
                break;
            case 23:
                result = result && getBubbleInfoUpdateMsg()
                        .equals(other.getBubbleInfoUpdateMsg());
                break;
            case 24:
                result = result && getSendGiftMsg()
                        .equals(other.getSendGiftMsg());
                break;
            case 25:
                result = result && getStopComboMsg()
                        .equals(other.getStopComboMsg());
                break;
            case 0:
            default:
        }
        // Unknown fields take part. Two messages that differ only in fields this class does not
        // declare are therefore not equal.
        return result && unknownFields.equals(other.unknownFields);
    }

    /**
     * Plain primitive getters like this one skip PatchProxy and read the field directly.
     */
    @java.lang.Override
    public boolean getActionSignal() {
        return actionSignal_;
    }

    @java.lang.Override
    public long getActionSignalTs() {
        return actionSignalTs_;
    }

    /**
     * Decodes a ByteString once and stores the String back, so later calls return the same String
     * with no further decoding. A parsed id already arrives as a String, because the parser reads
     * field 1 with readStringRequireUtf8.
     */
    @java.lang.Override
    public java.lang.String getBubbleId() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "3");
        if (proxy != PatchProxyResult.class) {
            return (java.lang.String) proxy;
        }
        java.lang.Object ref = bubbleId_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            // Two threads may each decode and store an equal String here. Either stored value is a
            // correct id, and the volatile field makes the store visible as a whole.
            bubbleId_ = s;
            return s;
        }
    }

    /**
     * The reverse of getBubbleId: encodes the String once and caches the ByteString. writeTo and
     * getSerializedSize call this first, so after serialization bubbleId_ holds bytes.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getBubbleIdBytes() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "4");
        if (proxy != PatchProxyResult.class) {
            return (ByteString) proxy;
        }
        java.lang.Object ref = bubbleId_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            // Later calls, and writeString in writeTo, now receive these cached bytes instead of
            // encoding the String again.
            bubbleId_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Never returns null. With field 3 absent, the result is BubbleInfo's default instance, so
     * presence has to be checked with hasBubbleInfo.
     */
    @java.lang.Override
    public BubbleInfo getBubbleInfo() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "6");
        if (proxy != PatchProxyResult.class) {
            return (BubbleInfo) proxy;
        }
        return bubbleInfo_ == null ? BubbleInfo.getDefaultInstance() : bubbleInfo_;
    }

    /**
     * On the immutable message this is the same object getBubbleInfo returns. The OrBuilder type
     * comes from the interface shared with Builder, where the same call can return a live builder
     * view.
     */
    @java.lang.Override
    public BubbleInfoOrBuilder getBubbleInfoOrBuilder() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "7");
        if (proxy != PatchProxyResult.class) {
            return (BubbleInfoOrBuilder) proxy;
        }
        return getBubbleInfo();
    }

    /**
     * Reads msg_ only under case 23. When case 22 is set, for example, the result is
     * BubbleInfoUpdateMsg's default instance and not the comment payload.
     */
    @java.lang.Override
    public BubbleInfoUpdateMsg getBubbleInfoUpdateMsg() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "30");
        if (proxy != PatchProxyResult.class) {
            return (BubbleInfoUpdateMsg) proxy;
        }
        if (msgCase_ == 23) {
            return (BubbleInfoUpdateMsg) msg_;
        }
        return BubbleInfoUpdateMsg.getDefaultInstance();
    }

    /**
     * The immutable message has no nested builders, so this gives the same result as
     * getBubbleInfoUpdateMsg.
     */
    @java.lang.Override
    public BubbleInfoUpdateMsgOrBuilder getBubbleInfoUpdateMsgOrBuilder() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "31");
        if (proxy != PatchProxyResult.class) {
            return (BubbleInfoUpdateMsgOrBuilder) proxy;
        }
        if (msgCase_ == 23) {
            return (BubbleInfoUpdateMsg) msg_;
        }
        return BubbleInfoUpdateMsg.getDefaultInstance();
    }

    /**
     * Maps the stored number to a constant. For a number BubbleType.valueOf does not know, this
     * returns UNRECOGNIZED while getBubbleTypeValue still returns the number itself.
     */
    @java.lang.Override
    public BubbleType getBubbleType() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "5");
        if (proxy != PatchProxyResult.class) {
            return (BubbleType) proxy;
        }
        @SuppressWarnings("deprecation")
        BubbleType result = BubbleType.valueOf(bubbleType_);
        return result == null ? BubbleType.UNRECOGNIZED : result;
    }

    /**
     * The raw number, including values that getBubbleType would report as UNRECOGNIZED.
     */
    @java.lang.Override
    public int getBubbleTypeValue() {
        return bubbleType_;
    }

    /**
     * Returns the payload only under case 12. After a parse whose last oneof record was field 13,
     * this returns CloseBubbleMsg's default instance.
     */
    @java.lang.Override
    public CloseBubbleMsg getCloseBubble() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "12");
        if (proxy != PatchProxyResult.class) {
            return (CloseBubbleMsg) proxy;
        }
        if (msgCase_ == 12) {
            return (CloseBubbleMsg) msg_;
        }
        return CloseBubbleMsg.getDefaultInstance();
    }

    /**
     * Same lookup as getCloseBubble, typed for the OrBuilder interface.
     */
    @java.lang.Override
    public CloseBubbleMsgOrBuilder getCloseBubbleOrBuilder() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "13");
        if (proxy != PatchProxyResult.class) {
            return (CloseBubbleMsgOrBuilder) proxy;
        }
        if (msgCase_ == 12) {
            return (CloseBubbleMsg) msg_;
        }
        return CloseBubbleMsg.getDefaultInstance();
    }

    /**
     * Case 19 only. A message holding the open-mic payload, case 18, returns CloseMicMsg's default
     * instance here.
     */
    @java.lang.Override
    public CloseMicMsg getCloseMic() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "26");
        if (proxy != PatchProxyResult.class) {
            return (CloseMicMsg) proxy;
        }
        if (msgCase_ == 19) {
            return (CloseMicMsg) msg_;
        }
        return CloseMicMsg.getDefaultInstance();
    }

    /**
     * The same cast under the same check, returned through the OrBuilder type.
     */
    @java.lang.Override
    public CloseMicMsgOrBuilder getCloseMicOrBuilder() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "27");
        if (proxy != PatchProxyResult.class) {
            return (CloseMicMsgOrBuilder) proxy;
        }
        if (msgCase_ == 19) {
            return (CloseMicMsg) msg_;
        }
        return CloseMicMsg.getDefaultInstance();
    }

    /**
     * Case 22 only. Any other case, including 0, gives BubbleCmtMsg's default instance, so callers
     * should test hasCmtMsg before trusting the content.
     */
    @java.lang.Override
    public BubbleCmtMsg getCmtMsg() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "28");
        if (proxy != PatchProxyResult.class) {
            return (BubbleCmtMsg) proxy;
        }
        if (msgCase_ == 22) {
            return (BubbleCmtMsg) msg_;
        }
        return BubbleCmtMsg.getDefaultInstance();
    }

    /**
     * Identical result to getCmtMsg on the immutable message.
     */
    @java.lang.Override
    public BubbleCmtMsgOrBuilder getCmtMsgOrBuilder() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "29");
        if (proxy != PatchProxyResult.class) {
            return (BubbleCmtMsgOrBuilder) proxy;
        }
        if (msgCase_ == 22) {
            return (BubbleCmtMsg) msg_;
        }
        return BubbleCmtMsg.getDefaultInstance();
    }

    /**
     * Case 13 only. The cast relies on msg_ having been stored together with case 13 by the parser
     * or by buildPartial.
     */
    @java.lang.Override
    public DuetMatchSuccessMsg getDuetMatchSuccess() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "14");
        if (proxy != PatchProxyResult.class) {
            return (DuetMatchSuccessMsg) proxy;
        }
        if (msgCase_ == 13) {
            return (DuetMatchSuccessMsg) msg_;
        }
        return DuetMatchSuccessMsg.getDefaultInstance();
    }

    /**
     * Returns the same object as getDuetMatchSuccess.
     */
    @java.lang.Override
    public DuetMatchSuccessMsgOrBuilder getDuetMatchSuccessOrBuilder() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "15");
        if (proxy != PatchProxyResult.class) {
            return (DuetMatchSuccessMsgOrBuilder) proxy;
        }
        if (msgCase_ == 13) {
            return (DuetMatchSuccessMsg) msg_;
        }
        return DuetMatchSuccessMsg.getDefaultInstance();
    }

    /**
     * Case 15 only. Otherwise the result is FinishSingMsg's default instance and never null.
     */
    @java.lang.Override
    public FinishSingMsg getFinishSing() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "18");
        if (proxy != PatchProxyResult.class) {
            return (FinishSingMsg) proxy;
        }
        if (msgCase_ == 15) {
            return (FinishSingMsg) msg_;
        }
        return FinishSingMsg.getDefaultInstance();
    }

    /**
     * Same lookup, returned as the OrBuilder type.
     */
    @java.lang.Override
    public FinishSingMsgOrBuilder getFinishSingOrBuilder() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "19");
        if (proxy != PatchProxyResult.class) {
            return (FinishSingMsgOrBuilder) proxy;
        }
        if (msgCase_ == 15) {
            return (FinishSingMsg) msg_;
        }
        return FinishSingMsg.getDefaultInstance();
    }

    /**
     * Case 10 only. With msgCase_ at 0 this returns JoinBubbleMsg's default instance, the same
     * object a sender-side empty JoinBubbleMsg would compare equal to.
     */
    @java.lang.Override
    public JoinBubbleMsg getJoinBubble() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "8");
        if (proxy != PatchProxyResult.class) {
            return (JoinBubbleMsg) proxy;
        }
        if (msgCase_ == 10) {
            return (JoinBubbleMsg) msg_;
        }
        return JoinBubbleMsg.getDefaultInstance();
    }

    /**
     * Same result as getJoinBubble on the immutable message.
     */
    @java.lang.Override
    public JoinBubbleMsgOrBuilder getJoinBubbleOrBuilder() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "9");
        if (proxy != PatchProxyResult.class) {
            return (JoinBubbleMsgOrBuilder) proxy;
        }
        if (msgCase_ == 10) {
            return (JoinBubbleMsg) msg_;
        }
        return JoinBubbleMsg.getDefaultInstance();
    }

    /**
     * Case 11 only. A message that carries a join payload returns LeaveBubbleMsg's default
     * instance here.
     */
    @java.lang.Override
    public LeaveBubbleMsg getLeaveBubble() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "10");
        if (proxy != PatchProxyResult.class) {
            return (LeaveBubbleMsg) proxy;
        }
        if (msgCase_ == 11) {
            return (LeaveBubbleMsg) msg_;
        }
        return LeaveBubbleMsg.getDefaultInstance();
    }

    /**
     * Returns the same object as getLeaveBubble.
     */
    @java.lang.Override
    public LeaveBubbleMsgOrBuilder getLeaveBubbleOrBuilder() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "11");
        if (proxy != PatchProxyResult.class) {
            return (LeaveBubbleMsgOrBuilder) proxy;
        }
        if (msgCase_ == 11) {
            return (LeaveBubbleMsg) msg_;
        }
        return LeaveBubbleMsg.getDefaultInstance();
    }

    @java.lang.Override
    public MsgCase getMsgCase() {
        // A PatchProxy answer replaces the forNumber lookup below.
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "2");
        if (proxy != PatchProxyResult.class) {
            return (MsgCase) proxy;
        }
        // The parser and buildPartial only ever store 0 or a listed member number, so forNumber
        // returns a constant here and not null. equals and Builder.mergeFrom both rely on that.
        return MsgCase.forNumber(msgCase_);
    }

    /**
     * Case 18 only. Any other active member yields OpenMicMsg's default instance.
     */
    @java.lang.Override
    public OpenMicMsg getOpenMic() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "24");
        if (proxy != PatchProxyResult.class) {
            return (OpenMicMsg) proxy;
        }
        if (msgCase_ == 18) {
            return (OpenMicMsg) msg_;
        }
        return OpenMicMsg.getDefaultInstance();
    }

    /**
     * Same lookup, returned through the OrBuilder type.
     */
    @java.lang.Override
    public OpenMicMsgOrBuilder getOpenMicOrBuilder() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "25");
        if (proxy != PatchProxyResult.class) {
            return (OpenMicMsgOrBuilder) proxy;
        }
        if (msgCase_ == 18) {
            return (OpenMicMsg) msg_;
        }
        return OpenMicMsg.getDefaultInstance();
    }

    /**
     * Returns PARSER, the same parser used by the static parse methods.
     */
    @java.lang.Override
    public com.google.protobuf.Parser<BubblePushMsg> getParserForType() {
        return PARSER;
    }

    /**
     * Case 16 only. The cast depends on the parser having stored a PickMusicsMsg together with
     * case 16.
     */
    @java.lang.Override
    public PickMusicsMsg getPickMusics() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "20");
        if (proxy != PatchProxyResult.class) {
            return (PickMusicsMsg) proxy;
        }
        if (msgCase_ == 16) {
            return (PickMusicsMsg) msg_;
        }
        return PickMusicsMsg.getDefaultInstance();
    }

    /**
     * Returns the same object as getPickMusics.
     */
    @java.lang.Override
    public PickMusicsMsgOrBuilder getPickMusicsOrBuilder() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "21");
        if (proxy != PatchProxyResult.class) {
            return (PickMusicsMsgOrBuilder) proxy;
        }
        if (msgCase_ == 16) {
            return (PickMusicsMsg) msg_;
        }
        return PickMusicsMsg.getDefaultInstance();
    }

    /**
     * Case 24 only. A payload held under case 25 has the same BubbleSendGiftMsg type but belongs
     * to getStopComboMsg, so under case 25 this returns the default instance.
     */
    @java.lang.Override
    public BubbleSendGiftMsg getSendGiftMsg() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "32");
        if (proxy != PatchProxyResult.class) {
            return (BubbleSendGiftMsg) proxy;
        }
        if (msgCase_ == 24) {
            return (BubbleSendGiftMsg) msg_;
        }
        return BubbleSendGiftMsg.getDefaultInstance();
    }

    /**
     * Same case-24 check as getSendGiftMsg.
     */
    @java.lang.Override
    public BubbleSendGiftMsgOrBuilder getSendGiftMsgOrBuilder() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "33");
        if (proxy != PatchProxyResult.class) {
            return (BubbleSendGiftMsgOrBuilder) proxy;
        }
        if (msgCase_ == 24) {
            return (BubbleSendGiftMsg) msg_;
        }
        return BubbleSendGiftMsg.getDefaultInstance();
    }

    /**
     * <pre>
     * bubble info
     * </pre>
     *
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleInfo bubble_info = 3;</code>
     *
     * @return Whether the bubbleInfo field is set.
     */
    @java.lang.Override
    public boolean hasBubbleInfo() {
        // The null test alone decides presence. An explicitly set empty BubbleInfo counts as
        // present and is written as tag 26 followed by a zero length, two bytes in all.
        return bubbleInfo_ != null;
    }

    /**
     * <code>uint64 timestamp = 4;</code>
     *
     * @return The timestamp.
     */
    @java.lang.Override
    public long getTimestamp() {
        // A primitive getter with no PatchProxy step.
        return timestamp_;
    }

    /**
     * <pre>
     * user join bubble push
     * </pre>
     *
     * <code>.com.zalmevik.features.ktv.duet.proto.JoinBubbleMsg join_bubble = 10;</code>
     *
     * @return Whether the joinBubble field is set.
     */
    @java.lang.Override
    public boolean hasJoinBubble() {
        // Presence of a oneof member depends only on the case number. msg_ itself is not looked
        // at.
        return msgCase_ == 10;
    }

    /**
     * <pre>
     * user leave bubble push
     * </pre>
     *
     * <code>.com.zalmevik.features.ktv.duet.proto.LeaveBubbleMsg leave_bubble = 11;</code>
     *
     * @return Whether the leaveBubble field is set.
     */
    @java.lang.Override
    public boolean hasLeaveBubble() {
        // True only while case 11 is active. Setting any other member in a builder makes this
        // false in the built message.
        return msgCase_ == 11;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.CloseBubbleMsg close_bubble = 12;</code>
     *
     * @return Whether the closeBubble field is set.
     */
    @java.lang.Override
    public boolean hasCloseBubble() {
        // A plain comparison of msgCase_ with the member's field number, like every has-method of
        // the oneof.
        return msgCase_ == 12;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.DuetMatchSuccessMsg duet_match_success = 13;</code>
     *
     * @return Whether the duetMatchSuccess field is set.
     */
    @java.lang.Override
    public boolean hasDuetMatchSuccess() {
        // Compares the case only, so a default-valued payload stored under case 13 still reports
        // present.
        return msgCase_ == 13;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo singing_info = 14;</code>
     *
     * @return Whether the singingInfo field is set.
     */
    @java.lang.Override
    public boolean hasSingingInfo() {
        // Case 14 test. A BubbleSingingInfo that is present but empty still returns true here.
        return msgCase_ == 14;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo singing_info = 14;</code>
     *
     * @return The singingInfo.
     */
    @java.lang.Override
    public com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo getSingingInfo() {
        // A patched result replaces the case check below.
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "16");
        if (o != PatchProxyResult.class) {
            return (com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo) o;
        }
        // Casts only under case 14, the one case in which the parser and buildPartial store a
        // BubbleSingingInfo in msg_.
        if (msgCase_ == 14) {
            return (com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo) msg_;
        }
        return com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo.getDefaultInstance();
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo singing_info = 14;</code>
     */
    @java.lang.Override
    public com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder getSingingInfoOrBuilder() {
        // Same lookup as getSingingInfo, returned as the OrBuilder type.
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "17");
        if (o != PatchProxyResult.class) {
            return (com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder) o;
        }
        if (msgCase_ == 14) {
            return (com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo) msg_;
        }
        return com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo.getDefaultInstance();
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.FinishSingMsg finish_sing = 15;</code>
     *
     * @return Whether the finishSing field is set.
     */
    @java.lang.Override
    public boolean hasFinishSing() {
        // True only under case 15.
        return msgCase_ == 15;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.PickMusicsMsg pick_musics = 16;</code>
     *
     * @return Whether the pickMusics field is set.
     */
    @java.lang.Override
    public boolean hasPickMusics() {
        // True only under case 16.
        return msgCase_ == 16;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg unpick_music = 17;</code>
     *
     * @return Whether the unpickMusic field is set.
     */
    @java.lang.Override
    public boolean hasUnpickMusic() {
        // True only under case 17.
        return msgCase_ == 17;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg unpick_music = 17;</code>
     *
     * @return The unpickMusic.
     */
    @java.lang.Override
    public com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg getUnpickMusic() {
        // A patched result, when present, is returned in place of the case check.
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "22");
        if (o != PatchProxyResult.class) {
            return (com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg) o;
        }
        // Case 17 only. Otherwise the result is UnpickMusicMsg's default instance.
        if (msgCase_ == 17) {
            return (com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg) msg_;
        }
        return com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg.getDefaultInstance();
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg unpick_music = 17;</code>
     */
    @java.lang.Override
    public com.zalmevik.features.ktv.duet.proto.UnpickMusicMsgOrBuilder getUnpickMusicOrBuilder() {
        // The same case-17 lookup, returned through the OrBuilder type.
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "23");
        if (o != PatchProxyResult.class) {
            return (com.zalmevik.features.ktv.duet.proto.UnpickMusicMsgOrBuilder) o;
        }
        if (msgCase_ == 17) {
            return (com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg) msg_;
        }
        return com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg.getDefaultInstance();
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.OpenMicMsg open_mic = 18;</code>
     *
     * @return Whether the openMic field is set.
     */
    @java.lang.Override
    public boolean hasOpenMic() {
        // True only under case 18.
        return msgCase_ == 18;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.CloseMicMsg close_mic = 19;</code>
     *
     * @return Whether the closeMic field is set.
     */
    @java.lang.Override
    public boolean hasCloseMic() {
        // True only under case 19.
        return msgCase_ == 19;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleCmtMsg cmt_msg = 22;</code>
     *
     * @return Whether the cmtMsg field is set.
     */
    @java.lang.Override
    public boolean hasCmtMsg() {
        // True only under case 22.
        return msgCase_ == 22;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleInfoUpdateMsg bubble_info_update_msg = 23;</code>
     *
     * @return Whether the bubbleInfoUpdateMsg field is set.
     */
    @java.lang.Override
    public boolean hasBubbleInfoUpdateMsg() {
        // True only under case 23.
        return msgCase_ == 23;
    }

    /**
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg send_gift_msg = 24;</code>
     *
     * @return Whether the sendGiftMsg field is set.
     */
    @java.lang.Override
    public boolean hasSendGiftMsg() {
        // Case 24 test. A BubbleSendGiftMsg held under case 25 does not count here.
        return msgCase_ == 24;
    }

    /**
     * <pre>
     * 中止礼物连击
     * </pre>
     *
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg stop_combo_msg = 25;</code>
     *
     * @return Whether the stopComboMsg field is set.
     */
    @java.lang.Override
    public boolean hasStopComboMsg() {
        // Case 25 test. Cases 24 and 25 carry the same payload type, so only this number tells
        // them apart.
        return msgCase_ == 25;
    }

    /**
     * <pre>
     * 中止礼物连击
     * </pre>
     *
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg stop_combo_msg = 25;</code>
     *
     * @return The stopComboMsg.
     */
    @java.lang.Override
    public com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg getStopComboMsg() {
        // Patched results take precedence over the case check below.
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "34");
        if (o != PatchProxyResult.class) {
            return (com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg) o;
        }
        // Case 25 only. Under case 24 the same type sits in msg_, but this still returns the
        // default instance.
        if (msgCase_ == 25) {
            return (com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg) msg_;
        }
        return com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg.getDefaultInstance();
    }

    /**
     * <pre>
     * 中止礼物连击
     * </pre>
     *
     * <code>.com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg stop_combo_msg = 25;</code>
     */
    @java.lang.Override
    public com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsgOrBuilder getStopComboMsgOrBuilder() {
        // Same case-25 check as getStopComboMsg.
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "35");
        if (o != PatchProxyResult.class) {
            return (com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsgOrBuilder) o;
        }
        if (msgCase_ == 25) {
            return (com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg) msg_;
        }
        return com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg.getDefaultInstance();
    }

    @java.lang.Override
    public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // A PatchProxy answer replaces the shared accessor table.
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "1");
        if (o != PatchProxyResult.class) {
            return (com.google.protobuf.GeneratedMessageV3.FieldAccessorTable) o;
        }
        // Binds the table's reflective accessors to this class and its Builder the first time this
        // runs, then returns the shared table. Reflective access such as getField goes through it.
        return BubbleKlinkMsgProto.bubblePushMsgFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.zalmevik.features.ktv.duet.proto.BubblePushMsg.class, com.zalmevik.features.ktv.duet.proto.BubblePushMsg.Builder.class);
    }

    @java.lang.Override
    public final boolean isInitialized() {
        // Read once into a local, so both tests below see the same value.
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

    /**
     * Writes fields in ascending number order: 1 to 6, then the one active payload, then unknown
     * fields. Each condition here must match the one in getSerializedSize, or a size computed
     * beforehand would disagree with the bytes actually written.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
        // A true result means a patch has already produced the output, so nothing more is written.
        if (PatchProxy.applyVoidOneRefs(output, this, BubblePushMsg.class, "36")) {
            return;
        }
        // Calling getBubbleIdBytes here also leaves bubbleId_ as a ByteString, so writeString
        // below gets the cached bytes. An empty id writes nothing.
        if (!getBubbleIdBytes().isEmpty()) {
            com.google.protobuf.GeneratedMessageV3.writeString(output, 1, bubbleId_);
        }
        // The field is left out when it equals DUET's number. getSerializedSize uses the same
        // test, which keeps size and output in step.
        if (bubbleType_ != com.zalmevik.features.ktv.duet.proto.BubbleType.DUET.getNumber()) {
            output.writeEnum(2, bubbleType_);
        }
        // Tests the reference rather than calling hasBubbleInfo or getBubbleInfo, so a set empty
        // BubbleInfo is still written.
        if (bubbleInfo_ != null) {
            output.writeMessage(3, getBubbleInfo());
        }
        // For example, 300 is written as tag byte 32 followed by the two varint bytes of 300,
        // three bytes in all.
        if (timestamp_ != 0L) {
            output.writeUInt64(4, timestamp_);
        }
        // When written, the flag costs two bytes: tag 40 and the value 1.
        if (actionSignal_ != false) {
            output.writeBool(5, actionSignal_);
        }
        // Field 6 as an unsigned varint. A value of 0 is skipped, like timestamp_.
        if (actionSignalTs_ != 0L) {
            output.writeUInt64(6, actionSignalTs_);
        }
        // At most one of the following blocks runs, chosen by msgCase_. With case 0, none of them
        // does.
        if (msgCase_ == 10) {
            output.writeMessage(10, (com.zalmevik.features.ktv.duet.proto.JoinBubbleMsg) msg_);
        }
        if (msgCase_ == 11) {
            output.writeMessage(11, (com.zalmevik.features.ktv.duet.proto.LeaveBubbleMsg) msg_);
        }
        if (msgCase_ == 12) {
            output.writeMessage(12, (com.zalmevik.features.ktv.duet.proto.CloseBubbleMsg) msg_);
        }
        if (msgCase_ == 13) {
            output.writeMessage(13, (com.zalmevik.features.ktv.duet.proto.DuetMatchSuccessMsg) msg_);
        }
        if (msgCase_ == 14) {
            output.writeMessage(14, (com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo) msg_);
        }
        if (msgCase_ == 15) {
            output.writeMessage(15, (com.zalmevik.features.ktv.duet.proto.FinishSingMsg) msg_);
        }
        // From field 16 upward each tag needs two varint bytes, because 16 << 3 | 2 = 130 does not
        // fit in seven bits.
        if (msgCase_ == 16) {
            output.writeMessage(16, (com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) msg_);
        }
        if (msgCase_ == 17) {
            output.writeMessage(17, (com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg) msg_);
        }
        if (msgCase_ == 18) {
            output.writeMessage(18, (com.zalmevik.features.ktv.duet.proto.OpenMicMsg) msg_);
        }
        if (msgCase_ == 19) {
            output.writeMessage(19, (com.zalmevik.features.ktv.duet.proto.CloseMicMsg) msg_);
        }
        if (msgCase_ == 22) {
            output.writeMessage(22, (com.zalmevik.features.ktv.duet.proto.BubbleCmtMsg) msg_);
        }
        if (msgCase_ == 23) {
            output.writeMessage(23, (com.zalmevik.features.ktv.duet.proto.BubbleInfoUpdateMsg) msg_);
        }
        if (msgCase_ == 24) {
            output.writeMessage(24, (com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg) msg_);
        }
        // Written with the same BubbleSendGiftMsg type as field 24. Only the field number on the
        // wire tells a reader which member it was.
        if (msgCase_ == 25) {
            output.writeMessage(25, (com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg) msg_);
        }
        // Unknown fields are written last, so fields read but not declared here survive a round
        // trip.
        unknownFields.writeTo(output);
    }

    /**
     * The result is cached in memoizedSize, where -1 means not yet computed. The message cannot
     * change after construction, so the first result stays valid.
     */
    @java.lang.Override
    public int getSerializedSize() {
        // A patched size is returned without touching the cache.
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "37");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // The same getBubbleIdBytes call as in writeTo, for the same reason. The size added is
        // tag, length and UTF-8 bytes: for a five-letter ASCII id that is 1 + 1 + 5 = 7.
        if (!getBubbleIdBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, bubbleId_);
        }
        if (bubbleType_ != com.zalmevik.features.ktv.duet.proto.BubbleType.DUET.getNumber()) {
            // Adds one tag byte plus the varint size of the number. A negative enum number costs
            // ten bytes as a varint.
            size += com.google.protobuf.CodedOutputStream
                .computeEnumSize(2, bubbleType_);
        }
        // Counts the tag, the length prefix and the nested message's own size. Even an empty
        // BubbleInfo adds two bytes.
        if (bubbleInfo_ != null) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(3, getBubbleInfo());
        }
        // Example: a timestamp of 300 adds 1 + 2 = 3 bytes, the same as writeTo emits for it.
        if (timestamp_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(4, timestamp_);
        }
        if (actionSignal_ != false) {
            size += com.google.protobuf.CodedOutputStream
                .computeBoolSize(5, actionSignal_);
        }
        if (actionSignalTs_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(6, actionSignalTs_);
        }
        // Each block below adds the tag, the length varint and the payload's size, and only the
        // block for the active case runs.
        if (msgCase_ == 10) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(10, (com.zalmevik.features.ktv.duet.proto.JoinBubbleMsg) msg_);
        }
        if (msgCase_ == 11) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(11, (com.zalmevik.features.ktv.duet.proto.LeaveBubbleMsg) msg_);
        }
        if (msgCase_ == 12) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(12, (com.zalmevik.features.ktv.duet.proto.CloseBubbleMsg) msg_);
        }
        if (msgCase_ == 13) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(13, (com.zalmevik.features.ktv.duet.proto.DuetMatchSuccessMsg) msg_);
        }
        if (msgCase_ == 14) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(14, (com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo) msg_);
        }
        if (msgCase_ == 15) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(15, (com.zalmevik.features.ktv.duet.proto.FinishSingMsg) msg_);
        }
        // Members from field 16 on cost one more tag byte than fields 10 to 15, because their tags
        // exceed 127.
        if (msgCase_ == 16) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(16, (com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) msg_);
        }
        if (msgCase_ == 17) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(17, (com.zalmevik.features.ktv.duet.proto.UnpickMusicMsg) msg_);
        }
        if (msgCase_ == 18) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(18, (com.zalmevik.features.ktv.duet.proto.OpenMicMsg) msg_);
        }
        if (msgCase_ == 19) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(19, (com.zalmevik.features.ktv.duet.proto.CloseMicMsg) msg_);
        }
        if (msgCase_ == 22) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(22, (com.zalmevik.features.ktv.duet.proto.BubbleCmtMsg) msg_);
        }
        if (msgCase_ == 23) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(23, (com.zalmevik.features.ktv.duet.proto.BubbleInfoUpdateMsg) msg_);
        }
        if (msgCase_ == 24) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(24, (com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg) msg_);
        }
        if (msgCase_ == 25) {
            size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(25, (com.zalmevik.features.ktv.duet.proto.BubbleSendGiftMsg) msg_);
        }
        // Unknown fields are counted too, because writeTo writes them.
        size += unknownFields.getSerializedSize();
        // Stored so later calls, including the ones writeTo's callers make for length prefixes,
        // skip the whole computation.
        memoizedSize = size;
        return size;
    }

    /**
     * Cached in memoizedHashCode, where 0 means not computed. A hash that really comes out as 0 is
     * recomputed on every call but is still correct.
     */
    @java.lang.Override
    public int hashCode() {
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "39");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Each field mixes in its number with factor 37 and its value with factor 53, so equal
        // values in different fields still change the hash differently.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        // Hashed as a String, so the String and ByteString forms of one id hash the same, as
        // equals requires.
        hash = (53 * hash) + getBubbleId().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + bubbleType_;
        // BubbleInfo takes part only when present, matching equals, which treats a null
        // bubbleInfo_ and a set default one as different.
        if (hasBubbleInfo()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getBubbleInfo().hashCode();
        }
        hash = (37 * hash) + 4;
        // hashLong folds the 64 bits down to an int, so both halves of the timestamp affect the
        // hash.
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            getTimestamp());
        hash = (37 * hash) + 5;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
            getActionSignal());
        hash = (37 * hash) + 6;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            getActionSignalTs());
        // Only the active payload is mixed in, together with its field number, so equal payloads
        // under cases 24 and 25 still hash differently.
        switch (msgCase_) {
            case 10:
                hash = (37 * hash) + 10;
                hash = (53 * hash) + getJoinBubble().hashCode();
                break;
            case 11:
                hash = (37 * hash) + 11;
                hash = (53 * hash) + getLeaveBubble().hashCode();
                break;
            case 12:
                hash = (37 * hash) + 12;
                hash = (53 * hash) + getCloseBubble().hashCode();
                break;
            case 13:
                hash = (37 * hash) + 13;
                hash = (53 * hash) + getDuetMatchSuccess().hashCode();
                break;
            case 14:
                hash = (37 * hash) + 14;
                hash = (53 * hash) + getSingingInfo().hashCode();
                break;
            case 15:
                hash = (37 * hash) + 15;
                hash = (53 * hash) + getFinishSing().hashCode();
                break;
            case 16:
                hash = (37 * hash) + 16;
                hash = (53 * hash) + getPickMusics().hashCode();
                break;
            case 17:
                hash = (37 * hash) + 17;
                hash = (53 * hash) + getUnpickMusic().hashCode();
                break;
            case 18:
                hash = (37 * hash) + 18;
                hash = (53 * hash) + getOpenMic().hashCode();
                break;
            case 19:
                hash = (37 * hash) + 19;
                hash = (53 * hash) + getCloseMic().hashCode();
                break;
            case 22:
                hash = (37 * hash) + 22;
                hash = (53 * hash) + getCmtMsg().hashCode();
                break;
            case 23:
                hash = (37 * hash) + 23;
                hash = (53 * hash) + getBubbleInfoUpdateMsg().hashCode();
                break;
            case 24:
                hash = (37 * hash) + 24;
                hash = (53 * hash) + getSendGiftMsg().hashCode();
                break;
            case 25:
                hash = (37 * hash) + 25;
                hash = (53 * hash) + getStopComboMsg().hashCode();
                break;
            case 0:
            default:
        }
        // Unknown fields are included with factor 29, matching their part in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        // Stored so later calls return at once. The message cannot change, so the cache never goes
        // stale.
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The registry is handed down to the stream constructor, which requires it to be non-null.
     */
    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubblePushMsg.class, "41");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses a ByteString. Malformed input throws InvalidProtocolBufferException, and so does an
     * id that is not valid UTF-8, because field 1 is read with readStringRequireUtf8.
     */
    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, BubblePushMsg.class, "42");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return PARSER.parseFrom(data);
    }

    /**
     * Same as the ByteString form, with a caller-supplied registry.
     */
    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubblePushMsg.class, "43");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses the whole array as one message. Trailing bytes are not treated as a second message.
     */
    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, BubblePushMsg.class, "44");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return PARSER.parseFrom(data);
    }

    /**
     * Array form with an explicit registry. Null is rejected by the stream constructor's check.
     */
    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubblePushMsg.class, "45");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads until the stream ends, so the stream must hold exactly one message. parseDelimitedFrom
     * is the form for streams holding several.
     */
    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
        Object o = PatchProxy.applyOneRefs(input, null, BubblePushMsg.class, "46");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        // parseWithIOException rethrows the underlying IOException when reading fails, instead of
        // wrapping it.
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    /**
     * Stream form with a registry. It reads to the end of the stream, like the one-argument
     * version.
     */
    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubblePushMsg.class, "47");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Delimited form with a registry: it reads one length-prefixed message and leaves the stream
     * positioned after it.
     */
    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubblePushMsg.class, "49");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return com.google.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from the coded stream's current position until tag 0, meaning its end or its current
     * limit.
     */
    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
        Object o = PatchProxy.applyOneRefs(input, null, BubblePushMsg.class, "50");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    /**
     * Coded-stream form with a registry. Errors surface as IOException through
     * parseWithIOException.
     */
    public static com.zalmevik.features.ktv.duet.proto.BubblePushMsg parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubblePushMsg.class, "51");
        if (o != PatchProxyResult.class) {
            return (BubblePushMsg) o;
        }
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Ignores this instance's contents. The new builder starts empty, like newBuilder().
     */
    @java.lang.Override
    public Builder newBuilderForType() {
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "52");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        return newBuilder();
    }

    /**
     * Copies prototype into a fresh builder through mergeFrom, which skips default-valued fields,
     * so the builder ends up matching prototype. A null prototype fails inside mergeFrom when its
     * id is read.
     */
    public static Builder newBuilder(com.zalmevik.features.ktv.duet.proto.BubblePushMsg prototype) {
        Object o = PatchProxy.applyOneRefs(prototype, null, BubblePushMsg.class, "54");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance gets a bare builder, since merging it would change nothing. Any other
     * message is copied in through mergeFrom.
     */
    @java.lang.Override
    public Builder toBuilder() {
        Object o = PatchProxy.apply(null, this, BubblePushMsg.class, "55");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * The parent is notified when this builder changes, which is how a builder nested inside
     * another message's field builder marks the outer builder as changed.
     */
    @java.lang.Override
    public Builder newBuilderForType(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        Object o = PatchProxy.applyOneRefs(parent, this, BubblePushMsg.class, "56");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Only the builder's unknown fields are taken over by the superclass constructor. buildPartial
     * assigns every other field right after this returns.
     */
    private BubblePushMsg(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults, while msgCase_ is already 0 from its initializer. DEFAULT_INSTANCE
     * and the stream constructor, through this(), both start from these values.
     */
    public BubblePushMsg() {
        bubbleId_ = "";
        bubbleType_ = 0;
        timestamp_ = 0L;
        actionSignal_ = false;
        actionSignalTs_ = 0L;
    }

    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
        // Filled by the stream constructor's finally block, or copied from a builder by the
        // superclass constructor.
        return unknownFields;
    }

    @java.lang.Override
    public com.zalmevik.features.ktv.duet.proto.BubblePushMsg getDefaultInstanceForType() {
        // The same instance as getDefaultInstance, returned for the shared Message interface.
        return DEFAULT_INSTANCE;
    }

    /**
     * Reads tag after tag and assigns fields as they come. A scalar field seen twice keeps its
     * last value, while a message field seen twice is merged with the earlier one.
     */
    private BubblePushMsg(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is required even though this message declares no extensions, because it is
        // passed on to every nested readMessage.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects every tag not listed below, so the message can write those fields back out
        // unchanged.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unlisted tags go into unknownFields. A false return, which happens on an
                        // end-group tag, stops the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2. readStringRequireUtf8 throws on invalid
                    // UTF-8, so a parsed id is always a valid String.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        bubbleId_ = s;
                        break;
                    }
                    // Tag 16 is field 2 as a varint. The number is stored without checking it
                    // against BubbleType.
                    case 16: {
                        int rawValue = input.readEnum();

                        bubbleType_ = rawValue;
                        break;
                    }
                    // Tag 26 is field 3. If a BubbleInfo was already read, the new one is merged
                    // into it, so two partial field-3 records combine into one value.
                    case 26: {
                        BubbleInfo.Builder subBuilder = null;
                        if (bubbleInfo_ != null) {
                            subBuilder = bubbleInfo_.toBuilder();
                        }
                        bubbleInfo_ = input.readMessage(BubbleInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(bubbleInfo_);
                            bubbleInfo_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 32 is field 4 (4 << 3 | 0), read as an unsigned 64-bit varint.
                    case 32: {

                        timestamp_ = input.readUInt64();
                        break;
                    }
                    // Tag 40 is field 5 as a varint. Any nonzero wire value reads as true.
                    case 40: {

                        actionSignal_ = input.readBool();
                        break;
                    }
                    // Tag 48 is field 6 (6 << 3 | 0), read like the timestamp.
                    case 48: {

                        actionSignalTs_ = input.readUInt64();
                        break;
                    }
                    // Tag 82 is field 10 (10 << 3 | 2). An earlier payload is merged only if it
                    // was also field 10. If the previous record was field 11, subBuilder stays
                    // null and the new JoinBubbleMsg simply replaces it, so the last member read
                    // wins.
                    case 82: {
                        JoinBubbleMsg.Builder subBuilder = null;
                        if (msgCase_ == 10) {
                            subBuilder = ((JoinBubbleMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(JoinBubbleMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((JoinBubbleMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        // Set right after msg_, so both name the same member before the next tag
                        // is read.
                        msgCase_ = 10;
                        break;
                    }
                    // Tag 90 is field 11. The same merge-or-replace pattern applies, keyed on a
                    // previous case of 11.
                    case 90: {
                        LeaveBubbleMsg.Builder subBuilder = null;
                        if (msgCase_ == 11) {
                            subBuilder = ((LeaveBubbleMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(LeaveBubbleMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((LeaveBubbleMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 11;
                        break;
                    }
                    // Tag 98 is field 12, merged only with an earlier field-12 payload.
                    case 98: {
                        CloseBubbleMsg.Builder subBuilder = null;
                        if (msgCase_ == 12) {
                            subBuilder = ((CloseBubbleMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(CloseBubbleMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CloseBubbleMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 12;
                        break;
                    }
                    // Tag 106 is field 13. A duplicate field-13 record is merged into the first
                    // one.
                    case 106: {
                        DuetMatchSuccessMsg.Builder subBuilder = null;
                        if (msgCase_ == 13) {
                            subBuilder = ((DuetMatchSuccessMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(DuetMatchSuccessMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((DuetMatchSuccessMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 13;
                        break;
                    }
                    // Tag 114 is field 14, with the same merge rule keyed on case 14.
                    case 114: {
                        BubbleSingingInfo.Builder subBuilder = null;
                        if (msgCase_ == 14) {
                            subBuilder = ((BubbleSingingInfo) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(BubbleSingingInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BubbleSingingInfo) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 14;
                        break;
                    }
                    // Tag 122 is field 15, the last member whose tag fits in one byte.
                    case 122: {
                        FinishSingMsg.Builder subBuilder = null;
                        if (msgCase_ == 15) {
                            subBuilder = ((FinishSingMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(FinishSingMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((FinishSingMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 15;
                        break;
                    }
                    // Tag 130 is field 16 (16 << 3 | 2), the first member whose tag takes two
                    // varint bytes.
                    case 130: {
                        PickMusicsMsg.Builder subBuilder = null;
                        if (msgCase_ == 16) {
                            subBuilder = ((PickMusicsMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(PickMusicsMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PickMusicsMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 16;
                        break;
                    }
                    // Tag 138 is field 17, merged with an earlier field-17 payload if there was
                    // one.
                    case 138: {
                        UnpickMusicMsg.Builder subBuilder = null;
                        if (msgCase_ == 17) {
                            subBuilder = ((UnpickMusicMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(UnpickMusicMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UnpickMusicMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 17;
                        break;
                    }
                    // Tag 146 is field 18. A preceding field-19 payload would be replaced, not
                    // merged.
                    case 146: {
                        OpenMicMsg.Builder subBuilder = null;
                        if (msgCase_ == 18) {
                            subBuilder = ((OpenMicMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(OpenMicMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((OpenMicMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 18;
                        break;
                    }
                    // Tag 154 is field 19, the last member before the gap at 20 and 21.
                    case 154: {
                        CloseMicMsg.Builder subBuilder = null;
                        if (msgCase_ == 19) {
                            subBuilder = ((CloseMicMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(CloseMicMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CloseMicMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 19;
                        break;
                    }
                    // Tag 178 is field 22 (22 << 3 | 2). Tags for 20 and 21 have no case here and
                    // fall to the unknown-field branch.
                    case 178: {
                        BubbleCmtMsg.Builder subBuilder = null;
                        if (msgCase_ == 22) {
                            subBuilder = ((BubbleCmtMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(BubbleCmtMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BubbleCmtMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 22;
                        break;
                    }
                    // Tag 186 is field 23, merged only with a previous field-23 payload.
                    case 186: {
                        BubbleInfoUpdateMsg.Builder subBuilder = null;
                        if (msgCase_ == 23) {
                            subBuilder = ((BubbleInfoUpdateMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(BubbleInfoUpdateMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BubbleInfoUpdateMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 23;
                        break;
                    }
                    // Tag 194 is field 24, read as BubbleSendGiftMsg.
                    case 194: {
                        BubbleSendGiftMsg.Builder subBuilder = null;
                        if (msgCase_ == 24) {
                            subBuilder = ((BubbleSendGiftMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(BubbleSendGiftMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BubbleSendGiftMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 24;
                        break;
                    }
                    // Tag 202 is field 25. It reads the same BubbleSendGiftMsg type as tag 194,
                    // but merges only with a prior field-25 record and never with a prior field
                    // 24.
                    case 202: {
                        BubbleSendGiftMsg.Builder subBuilder = null;
                        if (msgCase_ == 25) {
                            subBuilder = ((BubbleSendGiftMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(BubbleSendGiftMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BubbleSendGiftMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 25;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is attached to the exception, so Builder.mergeFrom can still
            // merge what arrived before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped, so this constructor throws only
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message carries the unknown
            // fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Mutable counterpart of BubblePushMsg. Oneof members can be held either directly in msg_ or
     * through their own nested field builder.
     */
    // Mutable builder for BubblePushMsg. At most one member of the msg oneof is set at a time, and
    // its value sits either in msg_ or in that member's own field builder.
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            BubblePushMsgOrBuilder {

        /**
         * The Builder's scalar fields mirror the message's fields and are copied field by field in
         * buildPartial.
         */
        public long actionSignalTs_;
        public boolean actionSignal_;
        public long timestamp_;
        /**
         * Same encoding as the message's msgCase_: the field number of the active member, or 0.
         */
        // Oneof discriminator paired with msg_ and the per-field nested builders. 0 means no
        // member is set. Every getter casts msg_ only after checking this tag, so msg_ must always
        // hold the type that matches the current case.
        // Field number of the selected oneof member, matching the numbers in the member comments
        // below. It starts at 0, which matches no member, so every getter returns its default
        // instance.
        // msgCase_ holds the field number of the active oneof member, with 0 for none. msg_ holds
        // that member's message only while no field builder exists for it; once a builder is
        // created, msg_ is set to null and the builder holds the value.
        // Field number of the active oneof case (10 to 25, with no setter here for 20 or 21); 0
        // until a payload is set. Every setter and merger below overwrites it, so only the last
        // payload set survives.
        public int msgCase_ = 0;
        // Holds the oneof value only while that field has no nested builder. Once a builder is
        // created, the value moves into the builder and this is set to null.
        // Holds the selected member's message only while that member has no field builder. Once a
        // field builder is made, the builder owns the value and this is null.
        public Object msg_;
        /**
         * Starts as a String and may become a ByteString through getBubbleIdBytes or
         * setBubbleIdBytes. buildPartial copies whichever form is held.
         */
        public Object bubbleId_ = "";
        public int bubbleType_ = 0;
        /**
         * Holds the value only while bubbleInfoBuilder_ is null. getBubbleInfoFieldBuilder moves
         * the value into the nested builder and sets this field to null.
         */
        public BubbleInfo bubbleInfo_ = null;
        /**
         * Created lazily on the first call to getBubbleInfoFieldBuilder. Once it exists it is the
         * only holder of field 3 until clearBubbleInfo or clear discards it.
         */
        public SingleFieldBuilderV3<
                BubbleInfo, BubbleInfo.Builder, BubbleInfoOrBuilder> bubbleInfoBuilder_;
        /**
         * Created lazily by getJoinBubbleFieldBuilder and kept afterwards. It can outlive a switch
         * to another member, in which case msgCase_ alone marks it as inactive.
         */
        public SingleFieldBuilderV3<
                JoinBubbleMsg, JoinBubbleMsg.Builder, JoinBubbleMsgOrBuilder> joinBubbleBuilder_;
        public SingleFieldBuilderV3<
                LeaveBubbleMsg, LeaveBubbleMsg.Builder, LeaveBubbleMsgOrBuilder> leaveBubbleBuilder_;
        public SingleFieldBuilderV3<
                CloseBubbleMsg, CloseBubbleMsg.Builder, CloseBubbleMsgOrBuilder> closeBubbleBuilder_;
        public SingleFieldBuilderV3<
                DuetMatchSuccessMsg, DuetMatchSuccessMsg.Builder, DuetMatchSuccessMsgOrBuilder> duetMatchSuccessBuilder_;
        public SingleFieldBuilderV3<
                BubbleSingingInfo, BubbleSingingInfo.Builder, BubbleSingingInfoOrBuilder> singingInfoBuilder_;
        public SingleFieldBuilderV3<
                FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder> finishSingBuilder_;
        public SingleFieldBuilderV3<
                PickMusicsMsg, PickMusicsMsg.Builder, PickMusicsMsgOrBuilder> pickMusicsBuilder_;
        public SingleFieldBuilderV3<
                UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder> unpickMusicBuilder_;
        public SingleFieldBuilderV3<
                OpenMicMsg, OpenMicMsg.Builder, OpenMicMsgOrBuilder> openMicBuilder_;
        public SingleFieldBuilderV3<
                CloseMicMsg, CloseMicMsg.Builder, CloseMicMsgOrBuilder> closeMicBuilder_;
        /**
         * These two builders share a type because fields 24 and 25 both carry BubbleSendGiftMsg.
         * They are told apart only by msgCase_.
         */
        // This shares the BubbleSendGiftMsg type with sendGiftMsgBuilder_, but it is a separate
        // member, case 25. A BubbleSendGiftMsg in msg_ belongs to whichever of 24 or 25 msgCase_
        // names.
        public SingleFieldBuilderV3<
                BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder> stopComboMsgBuilder_;
        /**
         * The case-24 counterpart of stopComboMsgBuilder_. A payload in msg_ counts as this member
         * only while msgCase_ is 24.
         */
        public SingleFieldBuilderV3<
                BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder> sendGiftMsgBuilder_;
        public SingleFieldBuilderV3<
                BubbleCmtMsg, BubbleCmtMsg.Builder, BubbleCmtMsgOrBuilder> cmtMsgBuilder_;
        public SingleFieldBuilderV3<
                BubbleInfoUpdateMsg, BubbleInfoUpdateMsg.Builder, BubbleInfoUpdateMsgOrBuilder> bubbleInfoUpdateMsgBuilder_;

        /**
         * Builder's static view of the same descriptor the message uses.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return BubbleKlinkMsgProto.bubblePushMsgDescriptor;
        }

        /**
         * Resets the flag to false, the value writeTo skips, so the built message carries no field
         * 5.
         */
        public Builder clearActionSignal() {
            Object result = PatchProxy.apply(null, this, Builder.class, "38");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            actionSignal_ = false;

            onChanged();
            return this;
        }

        /**
         * Back to 0, which writeTo leaves out, so field 6 disappears from the output.
         */
        public Builder clearActionSignalTs() {
            Object result = PatchProxy.apply(null, this, Builder.class, "40");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            actionSignalTs_ = 0L;

            onChanged();
            return this;
        }

        /**
         * Takes the id from the default instance, so writeTo afterwards skips field 1 and
         * mergeFrom treats it as unset.
         */
        public Builder clearBubbleId() {
            Object result = PatchProxy.apply(null, this, Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            bubbleId_ = getDefaultInstance().getBubbleId();
            onChanged();
            return this;
        }

        /**
         * Drops both the held value and any nested builder, so hasBubbleInfo turns false. A
         * BubbleInfo.Builder obtained earlier from getBubbleInfoBuilder is no longer connected to
         * this builder.
         */
        public Builder clearBubbleInfo() {
            Object result = PatchProxy.apply(null, this, Builder.class, "31");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            if (bubbleInfoBuilder_ == null) {
                bubbleInfo_ = null;
                onChanged();
            } else {
                bubbleInfo_ = null;
                bubbleInfoBuilder_ = null;
            }

            return this;
        }

        /**
         * Leaves the oneof alone when another member is active. With case 10 set, this changes
         * nothing apart from clearing the nested builder if one exists.
         */
        public Builder clearBubbleInfoUpdateMsg() {
            Object result = PatchProxy.apply(null, this, Builder.class, "133");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (bubbleInfoUpdateMsgBuilder_ == null) {
                if (msgCase_ == 23) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 23) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                bubbleInfoUpdateMsgBuilder_.clear();
            }
            return this;
        }

        /**
         * Resets the number to 0, which mergeFrom treats as unset.
         */
        public Builder clearBubbleType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "26");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            bubbleType_ = 0;
            onChanged();
            return this;
        }

        /**
         * Resets the case only when 12 is active. When a nested builder exists it is cleared in
         * either case, but kept for reuse.
         */
        public Builder clearCloseBubble() {
            Object result = PatchProxy.apply(null, this, Builder.class, "61");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (closeBubbleBuilder_ == null) {
                if (msgCase_ == 12) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 12) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                closeBubbleBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears case 19 if it is active. Any other active member survives the call.
         */
        public Builder clearCloseMic() {
            Object result = PatchProxy.apply(null, this, Builder.class, "117");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (closeMicBuilder_ == null) {
                if (msgCase_ == 19) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 19) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                closeMicBuilder_.clear();
            }
            return this;
        }

        /**
         * Case 22 is reset only if it is the active member.
         */
        public Builder clearCmtMsg() {
            Object result = PatchProxy.apply(null, this, Builder.class, "125");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (cmtMsgBuilder_ == null) {
                if (msgCase_ == 22) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 22) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                cmtMsgBuilder_.clear();
            }
            return this;
        }

        /**
         * With case 13 active and no nested builder, this resets the case, drops msg_ and reports
         * the change. Otherwise only the nested builder, if any, is cleared.
         */
        public Builder clearDuetMatchSuccess() {
            Object result = PatchProxy.apply(null, this, Builder.class, "69");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (duetMatchSuccessBuilder_ == null) {
                if (msgCase_ == 13) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 13) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                duetMatchSuccessBuilder_.clear();
            }
            return this;
        }

        /**
         * Case 15 is reset only when it is the active member.
         */
        public Builder clearFinishSing() {
            Object result = PatchProxy.apply(null, this, Builder.class, "85");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (finishSingBuilder_ == null) {
                if (msgCase_ == 15) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 15) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                finishSingBuilder_.clear();
            }
            return this;
        }

        /**
         * A builder holding case 11 is unchanged by this call, except that an existing join
         * builder is emptied.
         */
        public Builder clearJoinBubble() {
            Object result = PatchProxy.apply(null, this, Builder.class, "45");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (joinBubbleBuilder_ == null) {
                if (msgCase_ == 10) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 10) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                joinBubbleBuilder_.clear();
            }
            return this;
        }

        /**
         * Resets case 11 when active and empties the leave builder if it exists.
         */
        public Builder clearLeaveBubble() {
            Object result = PatchProxy.apply(null, this, Builder.class, "53");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (leaveBubbleBuilder_ == null) {
                if (msgCase_ == 11) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 11) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                leaveBubbleBuilder_.clear();
            }
            return this;
        }

        public BubblePushMsg.Builder clearMsg() {
            // Hot-patch hook: a patched implementation may supply the result instead
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "17");
            if (patchResult != PatchProxyResult.class) {
                return (BubblePushMsg.Builder)patchResult;
            }
            // Resets whichever member is active. Nested field builders stay as they are, and since
            // every getter checks msgCase_ first, they all return default instances afterwards.
            this.msgCase_ = 0;
            this.msg_ = null;
            this.onChanged();
            return this;
        }

        /**
         * Case 16 is reset only when it is the active member.
         */
        public BubblePushMsg.Builder clearPickMusics() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "93");
            if (patchResult != PatchProxyResult.class) {
                return (BubblePushMsg.Builder)patchResult;
            }
            if (this.pickMusicsBuilder_ == null) {
                if (this.msgCase_ == 16) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if (this.msgCase_ == 16) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                this.pickMusicsBuilder_.clear();
            }
            return this;
        }

        /**
         * Case 14 is reset only when active, and the singing builder is cleared if present.
         */
        public BubblePushMsg.Builder clearSingingInfo() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "77");
            if (patchResult != PatchProxyResult.class) {
                return (BubblePushMsg.Builder)patchResult;
            }
            if (this.singingInfoBuilder_ == null) {
                if (this.msgCase_ == 14) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if (this.msgCase_ == 14) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                this.singingInfoBuilder_.clear();
            }
            return this;
        }

        /**
         * Case 17 is reset only when it is the active member.
         */
        public BubblePushMsg.Builder clearUnpickMusic() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "101");
            if (patchResult != PatchProxyResult.class) {
                return (BubblePushMsg.Builder)patchResult;
            }
            if (this.unpickMusicBuilder_ == null) {
                if (this.msgCase_ == 17) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if (this.msgCase_ == 17) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                this.unpickMusicBuilder_.clear();
            }
            return this;
        }

        /**
         * Case 18 is reset only when it is the active member.
         */
        public BubblePushMsg.Builder clearOpenMic() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "109");
            if (patchResult != PatchProxyResult.class) {
                return (BubblePushMsg.Builder)patchResult;
            }
            if (this.openMicBuilder_ == null) {
                if (this.msgCase_ == 18) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if (this.msgCase_ == 18) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                this.openMicBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears case 24 only. A stop-combo payload under case 25, although of the same type, is
         * left in place.
         */
        public BubblePushMsg.Builder clearSendGiftMsg() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "141");
            if (patchResult != PatchProxyResult.class) {
                return (BubblePushMsg.Builder)patchResult;
            }
            if (this.sendGiftMsgBuilder_ == null) {
                if (this.msgCase_ == 24) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if (this.msgCase_ == 24) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                this.sendGiftMsgBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears case 25 only. A send-gift payload under case 24 is untouched.
         */
        public BubblePushMsg.Builder clearStopComboMsg() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "149");
            if (patchResult != PatchProxyResult.class) {
                return (BubblePushMsg.Builder)patchResult;
            }
            if (this.stopComboMsgBuilder_ == null) {
                if (this.msgCase_ == 25) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    this.onChanged();
                }
            } else {
                if (this.msgCase_ == 25) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                this.stopComboMsgBuilder_.clear();
            }
            return this;
        }

        /**
         * Back to 0, so field 4 is no longer written and mergeFrom in another builder would not
         * copy it.
         */
        public BubblePushMsg.Builder clearTimestamp() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "36");
            if (patchResult != PatchProxyResult.class) {
                return (BubblePushMsg.Builder)patchResult;
            }
            this.timestamp_ = 0L;
            this.onChanged();
            return this;
        }

        @Override
        public long getActionSignalTs() {
            // A direct read of the scalar, with no PatchProxy step.
            return this.actionSignalTs_;
        }

        /**
         * The same lazy conversion as the message's getter. Here bubbleId_ is a plain field rather
         * than a volatile one.
         */
        @Override
        public String getBubbleId() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "18");
            if (patchResult != PatchProxyResult.class) {
                return (String)patchResult;
            }
            Object ref = this.bubbleId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.bubbleId_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        /**
         * Encodes and caches the ByteString, so a following buildPartial passes bytes to the
         * message.
         */
        @Override
        public ByteString getBubbleIdBytes() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "19");
            if (patchResult != PatchProxyResult.class) {
                return (ByteString)patchResult;
            }
            Object ref = this.bubbleId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.bubbleId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * With a nested builder present, this builds a message from it through getMessage.
         * Otherwise it returns the held value or the default instance, never null.
         */
        @Override
        public BubbleInfo getBubbleInfo() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "27");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo)patchResult;
            }
            if (this.bubbleInfoBuilder_ == null) {
                return this.bubbleInfo_ == null ? BubbleInfo.getDefaultInstance() : this.bubbleInfo_;
            } else {
                return (BubbleInfo)this.bubbleInfoBuilder_.getMessage();
            }
        }

        /**
         * Creating the nested builder makes hasBubbleInfo true even if nothing is set on it. The
         * built message then carries an empty BubbleInfo as field 3, two bytes on the wire.
         */
        public BubbleInfo.Builder getBubbleInfoBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "32");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder)patchResult;
            }
            this.onChanged();
            return (BubbleInfo.Builder)this.getBubbleInfoFieldBuilder().getBuilder();
        }

        /**
         * Seeds the nested builder with the current value, or with the default instance, and
         * clears bubbleInfo_ so the nested builder becomes the only holder. getParentForChildren
         * lets edits in it reach this builder's onChanged.
         */
        public final SingleFieldBuilderV3<BubbleInfo, BubbleInfo.Builder, BubbleInfoOrBuilder> getBubbleInfoFieldBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "34");
            if (patchResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3)patchResult;
            }
            if (this.bubbleInfoBuilder_ == null) {
                this.bubbleInfoBuilder_ = new SingleFieldBuilderV3<>(this.getBubbleInfo(), this.getParentForChildren(), this.isClean());
                this.bubbleInfo_ = null;
            }
            return this.bubbleInfoBuilder_;
        }

        /**
         * Returns the live nested builder's view when one exists, so callers can read fields
         * without building a message.
         */
        @Override
        public BubbleInfoOrBuilder getBubbleInfoOrBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "33");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfoOrBuilder)patchResult;
            }
            if (this.bubbleInfoBuilder_ != null) {
                return (BubbleInfoOrBuilder)this.bubbleInfoBuilder_.getMessageOrBuilder();
            } else {
                return this.bubbleInfo_ == null ? BubbleInfo.getDefaultInstance() : this.bubbleInfo_;
            }
        }

        @Override
        public boolean getActionSignal() {
            // A direct read of the flag.
            return this.actionSignal_;
        }

        /**
         * Reads the nested builder only under case 12. A builder left over from an earlier
         * selection of this member is ignored once another member is active.
         */
        @Override
        public CloseBubbleMsg getCloseBubble() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "57");
            if (patchResult != PatchProxyResult.class) {
                return (CloseBubbleMsg)patchResult;
            }
            if (this.closeBubbleBuilder_ == null) {
                return (CloseBubbleMsg)(this.msgCase_ == 12 ? (CloseBubbleMsg)this.msg_ : CloseBubbleMsg.getDefaultInstance());
            } else {
                return this.msgCase_ == 12 ? (CloseBubbleMsg)this.closeBubbleBuilder_.getMessage() : CloseBubbleMsg.getDefaultInstance();
            }
        }

        /**
         * Selecting the member is a side effect. Asking for this builder sets msgCase_ to 12 and
         * discards whatever other member msg_ held.
         */
        public CloseBubbleMsg.Builder getCloseBubbleBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "62");
            if (patchResult != PatchProxyResult.class) {
                return (CloseBubbleMsg.Builder)patchResult;
            }
            return (CloseBubbleMsg.Builder)this.getCloseBubbleFieldBuilder().getBuilder();
        }

        // Switches the oneof to this field and moves any current value into a nested builder
        public final SingleFieldBuilderV3<CloseBubbleMsg, CloseBubbleMsg.Builder, CloseBubbleMsgOrBuilder> getCloseBubbleFieldBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "64");
            if (patchResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3)patchResult;
            }
            // When another member is active, the seed becomes CloseBubbleMsg's default instance,
            // so the previous payload in msg_ is dropped instead of being cast.
            if (this.closeBubbleBuilder_ == null) {
                if (this.msgCase_ != 12) {
                    this.msg_ = CloseBubbleMsg.getDefaultInstance();
                }

                this.closeBubbleBuilder_ = new SingleFieldBuilderV3<>((CloseBubbleMsg)this.msg_, this.getParentForChildren(), this.isClean());
                this.msg_ = null;
            }

            // Set every time, even when the nested builder already existed, because the oneof may
            // have moved to another member in between.
            this.msgCase_ = 12;
            this.onChanged();
            return this.closeBubbleBuilder_;
        }

        @Override
        public CloseBubbleMsgOrBuilder getCloseBubbleOrBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "63");
            if (patchResult != PatchProxyResult.class) {
                return (CloseBubbleMsgOrBuilder)patchResult;
            }
            // Prefers the live nested builder under case 12, falls back to msg_ under case 12, and
            // otherwise returns the default instance.
            return this.msgCase_ == 12 && this.closeBubbleBuilder_ != null ? (CloseBubbleMsgOrBuilder)this.closeBubbleBuilder_.getMessageOrBuilder() : (this.msgCase_ == 12 ? (CloseBubbleMsg)this.msg_ : CloseBubbleMsg.getDefaultInstance());
        }

        @Override
        public BubbleInfoUpdateMsg getBubbleInfoUpdateMsg() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "129");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfoUpdateMsg)patchResult;
            }
            // No nested builder: msg_ is read under case 23. With a nested builder, getMessage
            // builds from it, but only under case 23.
            if (this.bubbleInfoUpdateMsgBuilder_ == null) {
                return (BubbleInfoUpdateMsg)(this.msgCase_ == 23 ? (BubbleInfoUpdateMsg)this.msg_ : BubbleInfoUpdateMsg.getDefaultInstance());
            } else {
                return this.msgCase_ == 23 ? (BubbleInfoUpdateMsg)this.bubbleInfoUpdateMsgBuilder_.getMessage() : BubbleInfoUpdateMsg.getDefaultInstance();
            }
        }

        public BubbleInfoUpdateMsg.Builder getBubbleInfoUpdateMsgBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "134");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfoUpdateMsg.Builder)patchResult;
            }
            // Calling this switches the oneof to case 23 through the field-builder method, even if
            // the caller only reads from the result.
            return (BubbleInfoUpdateMsg.Builder)this.getBubbleInfoUpdateMsgFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<BubbleInfoUpdateMsg, BubbleInfoUpdateMsg.Builder, BubbleInfoUpdateMsgOrBuilder> getBubbleInfoUpdateMsgFieldBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "136");
            if (patchResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3)patchResult;
            }
            if (this.bubbleInfoUpdateMsgBuilder_ == null) {
                // A payload of another member in msg_ is replaced by the default before the cast,
                // which avoids a ClassCastException.
                if (this.msgCase_ != 23) {
                    this.msg_ = BubbleInfoUpdateMsg.getDefaultInstance();
                }

                this.bubbleInfoUpdateMsgBuilder_ = new SingleFieldBuilderV3<>((BubbleInfoUpdateMsg)this.msg_, this.getParentForChildren(), this.isClean());
                this.msg_ = null;
            }

            // Set after the nested builder exists, so the getters immediately read from that
            // builder.
            this.msgCase_ = 23;
            this.onChanged();
            return this.bubbleInfoUpdateMsgBuilder_;
        }

        @Override
        public BubbleInfoUpdateMsgOrBuilder getBubbleInfoUpdateMsgOrBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "135");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfoUpdateMsgOrBuilder)patchResult;
            }
            // A view for reading: a live builder under case 23, msg_ under case 23, and otherwise
            // the default.
            return this.msgCase_ == 23 && this.bubbleInfoUpdateMsgBuilder_ != null ? (BubbleInfoUpdateMsgOrBuilder)this.bubbleInfoUpdateMsgBuilder_.getMessageOrBuilder() : (this.msgCase_ == 23 ? (BubbleInfoUpdateMsg)this.msg_ : BubbleInfoUpdateMsg.getDefaultInstance());
        }

        @Override
        public BubbleType getBubbleType() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "24");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleType)patchResult;
            }
            // Same mapping as the message's getBubbleType. A number without a constant gives
            // UNRECOGNIZED.
            BubbleType result = BubbleType.valueOf(this.bubbleType_);
            return result == null ? BubbleType.UNRECOGNIZED : result;
        }

        @Override
        public int getBubbleTypeValue() {
            // The raw number as stored, with no mapping.
            return this.bubbleType_;
        }

        @Override
        public CloseMicMsg getCloseMic() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "113");
            if (patchResult != PatchProxyResult.class) {
                return (CloseMicMsg)patchResult;
            }
            // Without a nested builder, msg_ is read under case 19. With one, the builder's
            // current message is returned under case 19.
            if (this.closeMicBuilder_ == null) {
                return (CloseMicMsg)(this.msgCase_ == 19 ? (CloseMicMsg)this.msg_ : CloseMicMsg.getDefaultInstance());
            } else {
                return this.msgCase_ == 19 ? (CloseMicMsg)this.closeMicBuilder_.getMessage() : CloseMicMsg.getDefaultInstance();
            }
        }

        public CloseMicMsg.Builder getCloseMicBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "118");
            if (patchResult != PatchProxyResult.class) {
                return (CloseMicMsg.Builder)patchResult;
            }
            // Selects case 19 as a side effect and returns the nested builder for in-place edits.
            return (CloseMicMsg.Builder)this.getCloseMicFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<CloseMicMsg, CloseMicMsg.Builder, CloseMicMsgOrBuilder> getCloseMicFieldBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "120");
            if (patchResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3)patchResult;
            }
            // The first call creates the nested builder, seeded with the held CloseMicMsg under
            // case 19 or with the default otherwise.
            if (this.closeMicBuilder_ == null) {
                if (this.msgCase_ != 19) {
                    this.msg_ = CloseMicMsg.getDefaultInstance();
                }

                this.closeMicBuilder_ = new SingleFieldBuilderV3<>((CloseMicMsg)this.msg_, this.getParentForChildren(), this.isClean());
                this.msg_ = null;
            }

            // From here on the value lives in closeMicBuilder_ and msg_ stays null.
            this.msgCase_ = 19;
            this.onChanged();
            return this.closeMicBuilder_;
        }

        @Override
        public CloseMicMsgOrBuilder getCloseMicOrBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "119");
            if (patchResult != PatchProxyResult.class) {
                return (CloseMicMsgOrBuilder)patchResult;
            }
            // Prefers the live builder, then msg_, and gives the default instance when case 19 is
            // not active.
            return this.msgCase_ == 19 && this.closeMicBuilder_ != null ? (CloseMicMsgOrBuilder)this.closeMicBuilder_.getMessageOrBuilder() : (this.msgCase_ == 19 ? (CloseMicMsg)this.msg_ : CloseMicMsg.getDefaultInstance());
        }

        @Override
        public BubbleCmtMsg getCmtMsg() {
            Object patchResult = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "121");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleCmtMsg)patchResult;
            }
            // Same two-path read as the other member getters, keyed on case 22.
            if (this.cmtMsgBuilder_ == null) {
                return (BubbleCmtMsg)(this.msgCase_ == 22 ? (BubbleCmtMsg)this.msg_ : BubbleCmtMsg.getDefaultInstance());
            } else {
                return this.msgCase_ == 22 ? (BubbleCmtMsg)this.cmtMsgBuilder_.getMessage() : BubbleCmtMsg.getDefaultInstance();
            }
        }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      // Reports the message's descriptor for this Builder type.
      return BubbleKlinkMsgProto.bubblePushMsgDescriptor;
    }

    @Override
    public MsgCase getMsgCase() {
      // Hot-fix hook: a loaded patch may supply the result instead
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "16");
      if (o != PatchProxyResult.class) {
        return (MsgCase) o;
      }
      // Reflects the last set, merge or field-builder call. The value itself may sit in msg_ or in
      // the member's nested builder.
      return MsgCase.forNumber(msgCase_);
    }

    /**
     * <code>.JoinBubbleMsg join_bubble = 10;</code>
     */
    @Override
    public JoinBubbleMsg getJoinBubble() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "41");
      if (o != PatchProxyResult.class) {
        return (JoinBubbleMsg) o;
      }
      // Without a nested builder, the value can only be in msg_, and only under case 10.
      if (joinBubbleBuilder_ == null) {
        if (msgCase_ == 10) {
          return (JoinBubbleMsg) msg_;
        }
        return JoinBubbleMsg.getDefaultInstance();
      } else {
        // A nested builder that exists while another member is active holds stale content, so the
        // case check comes first.
        if (msgCase_ == 10) {
          return joinBubbleBuilder_.getMessage();
        }
        return JoinBubbleMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.JoinBubbleMsg join_bubble = 10;</code>
     */
    public JoinBubbleMsg.Builder getJoinBubbleBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "46");
      if (o != PatchProxyResult.class) {
        return (JoinBubbleMsg.Builder) o;
      }
      // Switches the oneof to case 10, then hands out the nested builder. Edits made through it
      // show up in later builds.
      return getJoinBubbleFieldBuilder().getBuilder();
    }
    /**
     * <code>.JoinBubbleMsg join_bubble = 10;</code>
     */
    @Override
    public JoinBubbleMsgOrBuilder getJoinBubbleOrBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "47");
      if (o != PatchProxyResult.class) {
        return (JoinBubbleMsgOrBuilder) o;
      }
      // Both conditions are needed: a join builder can still exist after the oneof has moved on to
      // another member.
      if ((msgCase_ == 10) && (joinBubbleBuilder_ != null)) {
        return joinBubbleBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 10) {
          return (JoinBubbleMsg) msg_;
        }
        return JoinBubbleMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.JoinBubbleMsg join_bubble = 10;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
            JoinBubbleMsg, JoinBubbleMsg.Builder, JoinBubbleMsgOrBuilder>
    getJoinBubbleFieldBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "48");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<JoinBubbleMsg, JoinBubbleMsg.Builder, JoinBubbleMsgOrBuilder>) o;
      }
      // Seeds with the held JoinBubbleMsg only when case 10 is active. With case 11 active, the
      // LeaveBubbleMsg in msg_ is first replaced by the default instance, so the cast never sees a
      // different type.
      if (joinBubbleBuilder_ == null) {
        if (!(msgCase_ == 10)) {
          msg_ = JoinBubbleMsg.getDefaultInstance();
        }
        joinBubbleBuilder_ = new SingleFieldBuilderV3<
                JoinBubbleMsg, JoinBubbleMsg.Builder, JoinBubbleMsgOrBuilder>(
                (JoinBubbleMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Set whether or not the nested builder was just created, which makes calling this method a
      // selection of the member.
      msgCase_ = 10;
      onChanged();;
      return joinBubbleBuilder_;
    }

    /**
     * <code>.LeaveBubbleMsg leave_bubble = 11;</code>
     */
    @Override
    public LeaveBubbleMsg getLeaveBubble() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "49");
      if (o != PatchProxyResult.class) {
        return (LeaveBubbleMsg) o;
      }
      // Reads msg_ under case 11 when no nested builder exists.
      if (leaveBubbleBuilder_ == null) {
        if (msgCase_ == 11) {
          return (LeaveBubbleMsg) msg_;
        }
        return LeaveBubbleMsg.getDefaultInstance();
      } else {
        // With a nested builder, the current message is built from it, but only under case 11.
        if (msgCase_ == 11) {
          return leaveBubbleBuilder_.getMessage();
        }
        return LeaveBubbleMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.LeaveBubbleMsg leave_bubble = 11;</code>
     */
    public LeaveBubbleMsg.Builder getLeaveBubbleBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "54");
      if (o != PatchProxyResult.class) {
        return (LeaveBubbleMsg.Builder) o;
      }
      // Asking for the builder selects case 11 and drops any other member's payload.
      return getLeaveBubbleFieldBuilder().getBuilder();
    }
    /**
     * <code>.LeaveBubbleMsg leave_bubble = 11;</code>
     */
    @Override
    public LeaveBubbleMsgOrBuilder getLeaveBubbleOrBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "55");
      if (o != PatchProxyResult.class) {
        return (LeaveBubbleMsgOrBuilder) o;
      }
      // The live builder is preferred, so readers see unsaved edits without a build.
      if ((msgCase_ == 11) && (leaveBubbleBuilder_ != null)) {
        return leaveBubbleBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 11) {
          return (LeaveBubbleMsg) msg_;
        }
        return LeaveBubbleMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.LeaveBubbleMsg leave_bubble = 11;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
            LeaveBubbleMsg, LeaveBubbleMsg.Builder, LeaveBubbleMsgOrBuilder>
    getLeaveBubbleFieldBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "56");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<LeaveBubbleMsg, LeaveBubbleMsg.Builder, LeaveBubbleMsgOrBuilder>) o;
      }
      // Seeds the new builder with the held LeaveBubbleMsg, or with the default instance when case
      // 11 was not active.
      if (leaveBubbleBuilder_ == null) {
        if (!(msgCase_ == 11)) {
          msg_ = LeaveBubbleMsg.getDefaultInstance();
        }
        leaveBubbleBuilder_ = new SingleFieldBuilderV3<
                LeaveBubbleMsg, LeaveBubbleMsg.Builder, LeaveBubbleMsgOrBuilder>(
                (LeaveBubbleMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // The oneof now names field 11, and msg_ is null because the value lives in the nested
      // builder.
      msgCase_ = 11;
      onChanged();;
      return leaveBubbleBuilder_;
    }

    /**
     * <code>.PickMusicsMsg pick_musics = 16;</code>
     */
    @Override
    public PickMusicsMsg getPickMusics() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "89");
      if (o != PatchProxyResult.class) {
        return (PickMusicsMsg) o;
      }
      // Case 16 read from msg_ when no nested builder exists.
      if (pickMusicsBuilder_ == null) {
        if (msgCase_ == 16) {
          return (PickMusicsMsg) msg_;
        }
        return PickMusicsMsg.getDefaultInstance();
      } else {
        // The nested builder is read only while case 16 is the active member.
        if (msgCase_ == 16) {
          return pickMusicsBuilder_.getMessage();
        }
        return PickMusicsMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.PickMusicsMsg pick_musics = 16;</code>
     */
    public PickMusicsMsg.Builder getPickMusicsBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "94");
      if (o != PatchProxyResult.class) {
        return (PickMusicsMsg.Builder) o;
      }
      // Selects case 16 and returns the nested builder. A previously held other member is lost.
      return getPickMusicsFieldBuilder().getBuilder();
    }
    /**
     * <code>.PickMusicsMsg pick_musics = 16;</code>
     */
    @Override
    public PickMusicsMsgOrBuilder getPickMusicsOrBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "95");
      if (o != PatchProxyResult.class) {
        return (PickMusicsMsgOrBuilder) o;
      }
      // Live builder first, then msg_, then the default, always gated on case 16.
      if ((msgCase_ == 16) && (pickMusicsBuilder_ != null)) {
        return pickMusicsBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 16) {
          return (PickMusicsMsg) msg_;
        }
        return PickMusicsMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.PickMusicsMsg pick_musics = 16;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
            PickMusicsMsg, PickMusicsMsg.Builder, PickMusicsMsgOrBuilder>
    getPickMusicsFieldBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "96");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<PickMusicsMsg, PickMusicsMsg.Builder, PickMusicsMsgOrBuilder>) o;
      }
      // On first use the held PickMusicsMsg moves into the builder. Another member's payload is
      // replaced by the default instead.
      if (pickMusicsBuilder_ == null) {
        if (!(msgCase_ == 16)) {
          msg_ = PickMusicsMsg.getDefaultInstance();
        }
        pickMusicsBuilder_ = new SingleFieldBuilderV3<
                PickMusicsMsg, PickMusicsMsg.Builder, PickMusicsMsgOrBuilder>(
                (PickMusicsMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Every call re-selects case 16, even when the nested builder already existed.
      msgCase_ = 16;
      onChanged();;
      return pickMusicsBuilder_;
    }

    /**
     * <code>.FinishSingMsg finish_sing = 15;</code>
     */
    @Override
    public FinishSingMsg getFinishSing() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "81");
      if (o != PatchProxyResult.class) {
        return (FinishSingMsg) o;
      }
      // Case 15 read from msg_ when no nested builder exists.
      if (finishSingBuilder_ == null) {
        if (msgCase_ == 15) {
          return (FinishSingMsg) msg_;
        }
        return FinishSingMsg.getDefaultInstance();
      } else {
        // Returns the nested builder's current message under case 15, and the default otherwise.
        if (msgCase_ == 15) {
          return finishSingBuilder_.getMessage();
        }
        return FinishSingMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.FinishSingMsg finish_sing = 15;</code>
     */
    public FinishSingMsg.Builder getFinishSingBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "86");
      if (o != PatchProxyResult.class) {
        return (FinishSingMsg.Builder) o;
      }
      // Calling this selects case 15 through getFinishSingFieldBuilder.
      return getFinishSingFieldBuilder().getBuilder();
    }
    /**
     * <code>.FinishSingMsg finish_sing = 15;</code>
     */
    @Override
    public FinishSingMsgOrBuilder getFinishSingOrBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "87");
      if (o != PatchProxyResult.class) {
        return (FinishSingMsgOrBuilder) o;
      }
      // The OrBuilder view under case 15, preferring the live builder.
      if ((msgCase_ == 15) && (finishSingBuilder_ != null)) {
        return finishSingBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 15) {
          return (FinishSingMsg) msg_;
        }
        return FinishSingMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.FinishSingMsg finish_sing = 15;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
            FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder>
    getFinishSingFieldBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "88");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder>) o;
      }
      // Created once. The seed is the held FinishSingMsg or the default instance, depending on the
      // case.
      if (finishSingBuilder_ == null) {
        if (!(msgCase_ == 15)) {
          msg_ = FinishSingMsg.getDefaultInstance();
        }
        finishSingBuilder_ = new SingleFieldBuilderV3<
                FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder>(
                (FinishSingMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Selecting field 15 here means buildPartial will read finishSingBuilder_.
      msgCase_ = 15;
      onChanged();;
      return finishSingBuilder_;
    }

    /**
     * <code>.OpenMicMsg open_mic = 18;</code>
     */
    @Override
    public OpenMicMsg getOpenMic() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "105");
      if (o != PatchProxyResult.class) {
        return (OpenMicMsg) o;
      }
      // Case 18 read from msg_ when no nested builder exists.
      if (openMicBuilder_ == null) {
        if (msgCase_ == 18) {
          return (OpenMicMsg) msg_;
        }
        return OpenMicMsg.getDefaultInstance();
      } else {
        // Under case 18 the nested builder's message is returned. Otherwise the default instance
        // is returned, even if the builder has content.
        if (msgCase_ == 18) {
          return openMicBuilder_.getMessage();
        }
        return OpenMicMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.OpenMicMsg open_mic = 18;</code>
     */
    public OpenMicMsg.Builder getOpenMicBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "110");
      if (o != PatchProxyResult.class) {
        return (OpenMicMsg.Builder) o;
      }
      // Selects case 18 and returns the nested builder.
      return getOpenMicFieldBuilder().getBuilder();
    }
    /**
     * <code>.OpenMicMsg open_mic = 18;</code>
     */
    @Override
    public OpenMicMsgOrBuilder getOpenMicOrBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "111");
      if (o != PatchProxyResult.class) {
        return (OpenMicMsgOrBuilder) o;
      }
      // The OrBuilder view, gated on case 18.
      if ((msgCase_ == 18) && (openMicBuilder_ != null)) {
        return openMicBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 18) {
          return (OpenMicMsg) msg_;
        }
        return OpenMicMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.OpenMicMsg open_mic = 18;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
            OpenMicMsg, OpenMicMsg.Builder, OpenMicMsgOrBuilder>
    getOpenMicFieldBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "112");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<OpenMicMsg, OpenMicMsg.Builder, OpenMicMsgOrBuilder>) o;
      }
      // The held OpenMicMsg moves into the new builder under case 18, and any other payload is
      // replaced by the default.
      if (openMicBuilder_ == null) {
        if (!(msgCase_ == 18)) {
          msg_ = OpenMicMsg.getDefaultInstance();
        }
        openMicBuilder_ = new SingleFieldBuilderV3<
                OpenMicMsg, OpenMicMsg.Builder, OpenMicMsgOrBuilder>(
                (OpenMicMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Re-selects case 18 and reports the change to the parent.
      msgCase_ = 18;
      onChanged();;
      return openMicBuilder_;
    }

    /**
     * <code>.BubbleSendGiftMsg send_gift_msg = 24;</code>
     */
    @Override
    public BubbleSendGiftMsg getSendGiftMsg() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "137");
      if (o != PatchProxyResult.class) {
        return (BubbleSendGiftMsg) o;
      }
      // Case 24 only. A stop-combo payload under case 25 is not returned here, although its type
      // is the same.
      if (sendGiftMsgBuilder_ == null) {
        if (msgCase_ == 24) {
          return (BubbleSendGiftMsg) msg_;
        }
        return BubbleSendGiftMsg.getDefaultInstance();
      } else {
        // Returns the nested builder's message only while case 24 is active.
        if (msgCase_ == 24) {
          return sendGiftMsgBuilder_.getMessage();
        }
        return BubbleSendGiftMsg.getDefaultInstance();
      }
    }

    /**
     * <code>.BubbleCmtMsg cmt_msg = 22;</code>
     */
    public BubbleCmtMsg.Builder getCmtMsgBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "126");
      if (o != PatchProxyResult.class) {
        return (BubbleCmtMsg.Builder) o;
      }
      // Switches to case 22 as a side effect of getting the builder.
      return getCmtMsgFieldBuilder().getBuilder();
    }
    /**
     * <code>.BubbleCmtMsg cmt_msg = 22;</code>
     */
    @Override
    public BubbleCmtMsgOrBuilder getCmtMsgOrBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "127");
      if (o != PatchProxyResult.class) {
        return (BubbleCmtMsgOrBuilder) o;
      }
      // Prefers the live builder under case 22, then msg_, then the default.
      if ((msgCase_ == 22) && (cmtMsgBuilder_ != null)) {
        return cmtMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 22) {
          return (BubbleCmtMsg) msg_;
        }
        return BubbleCmtMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.BubbleCmtMsg cmt_msg = 22;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
            BubbleCmtMsg, BubbleCmtMsg.Builder, BubbleCmtMsgOrBuilder>
    getCmtMsgFieldBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "128");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<BubbleCmtMsg, BubbleCmtMsg.Builder, BubbleCmtMsgOrBuilder>) o;
      }
      // First call: the held BubbleCmtMsg under case 22, or the default instance otherwise, seeds
      // the builder.
      if (cmtMsgBuilder_ == null) {
        if (!(msgCase_ == 22)) {
          msg_ = BubbleCmtMsg.getDefaultInstance();
        }
        cmtMsgBuilder_ = new SingleFieldBuilderV3<
                BubbleCmtMsg, BubbleCmtMsg.Builder, BubbleCmtMsgOrBuilder>(
                (BubbleCmtMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // From now on buildPartial reads cmtMsgBuilder_ for case 22.
      msgCase_ = 22;
      onChanged();;
      return cmtMsgBuilder_;
    }

    /**
     * <code>.DuetMatchSuccessMsg duet_match_success = 13;</code>
     */
    @Override
    public DuetMatchSuccessMsg getDuetMatchSuccess() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "65");
      if (o != PatchProxyResult.class) {
        return (DuetMatchSuccessMsg) o;
      }
      // Case 13 read from msg_ when no nested builder exists.
      if (duetMatchSuccessBuilder_ == null) {
        if (msgCase_ == 13) {
          return (DuetMatchSuccessMsg) msg_;
        }
        return DuetMatchSuccessMsg.getDefaultInstance();
      } else {
        // Returns the nested builder's message under case 13.
        if (msgCase_ == 13) {
          return duetMatchSuccessBuilder_.getMessage();
        }
        return DuetMatchSuccessMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.DuetMatchSuccessMsg duet_match_success = 13;</code>
     */
    public DuetMatchSuccessMsg.Builder getDuetMatchSuccessBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "70");
      if (o != PatchProxyResult.class) {
        return (DuetMatchSuccessMsg.Builder) o;
      }
      // Selects case 13 and drops any other member.
      return getDuetMatchSuccessFieldBuilder().getBuilder();
    }
    /**
     * <code>.DuetMatchSuccessMsg duet_match_success = 13;</code>
     */
    @Override
    public DuetMatchSuccessMsgOrBuilder getDuetMatchSuccessOrBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "71");
      if (o != PatchProxyResult.class) {
        return (DuetMatchSuccessMsgOrBuilder) o;
      }
      // Live builder first, gated on case 13.
      if ((msgCase_ == 13) && (duetMatchSuccessBuilder_ != null)) {
        return duetMatchSuccessBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 13) {
          return (DuetMatchSuccessMsg) msg_;
        }
        return DuetMatchSuccessMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.DuetMatchSuccessMsg duet_match_success = 13;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
            DuetMatchSuccessMsg, DuetMatchSuccessMsg.Builder, DuetMatchSuccessMsgOrBuilder>
    getDuetMatchSuccessFieldBuilder() {
      Object o = PatchProxy.apply(null, this, BubblePushMsg.Builder.class, "72");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<DuetMatchSuccessMsg, DuetMatchSuccessMsg.Builder, DuetMatchSuccessMsgOrBuilder>) o;
      }
      // Seeds the new builder with the held DuetMatchSuccessMsg under case 13, or with the default
      // otherwise.
      if (duetMatchSuccessBuilder_ == null) {
        if (!(msgCase_ == 13)) {
          msg_ = DuetMatchSuccessMsg.getDefaultInstance();
        }
        duetMatchSuccessBuilder_ = new SingleFieldBuilderV3<
                DuetMatchSuccessMsg, DuetMatchSuccessMsg.Builder, DuetMatchSuccessMsgOrBuilder>(
                (DuetMatchSuccessMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Set unconditionally, so calling this method always makes case 13 the active member.
      msgCase_ = 13;
      onChanged();;
      return duetMatchSuccessBuilder_;
    }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object o = PatchProxy.apply(null, this, Builder.class, "1");
            if (o != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) o;
            }
            // The same accessor table the message uses, bound to the Builder class as well.
            return BubbleKlinkMsgProto.bubblePushMsgFieldAccessorTable.ensureFieldAccessorsInitialized(
                    BubblePushMsg.class, BubblePushMsg.Builder.class);
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public long getTimestamp() {
            // A direct read of the timestamp.
            return timestamp_;
        }

        @Override
        public boolean hasBubbleInfo() {
            // Either holder counts. After getBubbleInfoBuilder, the nested builder alone makes
            // this true.
            return bubbleInfoBuilder_ != null || bubbleInfo_ != null;
        }

        public BubblePushMsg.Builder mergeBubbleInfo(BubbleInfo value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
            if (o != PatchProxyResult.class) {
                return (BubblePushMsg.Builder) o;
            }
            // Without a nested builder, value is merged into the held BubbleInfo through a
            // temporary builder, or adopted as it is when none is held.
            if (bubbleInfoBuilder_ == null) {
                if (bubbleInfo_ != null) {
                    bubbleInfo_ =
                            BubbleInfo.newBuilder(bubbleInfo_).mergeFrom(value).buildPartial();
                } else {
                    bubbleInfo_ = value;
                }
                onChanged();
            } else {
                // With a nested builder, the merge happens inside it, and that builder reports the
                // change to this one.
                bubbleInfoBuilder_.mergeFrom(value);
            }

            return this;
        }

        @Override
        public boolean hasJoinBubble() {
            // Case test only. A default-valued JoinBubbleMsg set through setJoinBubble still
            // counts as present.
            return msgCase_ == 10;
        }

        @Override
        public boolean hasLeaveBubble() {
            // True only while case 11 is the active member.
            return msgCase_ == 11;
        }

        @Override
        public boolean hasDuetMatchSuccess() {
            // True only while case 13 is the active member.
            return msgCase_ == 13;
        }

        @Override
        public boolean hasFinishSing() {
            // True only while case 15 is the active member.
            return msgCase_ == 15;
        }

        @Override
        public boolean hasPickMusics() {
            // True only while case 16 is the active member.
            return msgCase_ == 16;
        }

        @Override
        public boolean hasOpenMic() {
            // True only while case 18 is the active member.
            return msgCase_ == 18;
        }

        @Override
        public boolean hasSingingInfo() {
            // True only while case 14 is the active member.
            return msgCase_ == 14;
        }
        /**
         * <pre>
         *更新演唱信息
         * </pre>
         */
        @Override
        public BubbleSingingInfo getSingingInfo() {
            Object o = PatchProxy.apply(null, this, Builder.class, "73");
            if (o != PatchProxyResult.class) {
                return (BubbleSingingInfo) o;
            }
            // Case 14 read from msg_ when no nested builder exists.
            if (singingInfoBuilder_ == null) {
                if (msgCase_ == 14) {
                    return (BubbleSingingInfo) msg_;
                }
                return BubbleSingingInfo.getDefaultInstance();
            } else {
                // Under case 14 the nested builder's message is returned. Otherwise the default
                // instance is returned.
                if (msgCase_ == 14) {
                    return singingInfoBuilder_.getMessage();
                }
                return BubbleSingingInfo.getDefaultInstance();
            }
        }
        /**
         * <pre>
         *更新演唱信息
         * </pre>
         */
        public BubbleSingingInfo.Builder getSingingInfoBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "78");
            if (o != PatchProxyResult.class) {
                return (BubbleSingingInfo.Builder) o;
            }
            // Selects case 14 and returns the nested builder.
            return getSingingInfoFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *更新演唱信息
         * </pre>
         */
        @Override
        public BubbleSingingInfoOrBuilder getSingingInfoOrBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "79");
            if (o != PatchProxyResult.class) {
                return (BubbleSingingInfoOrBuilder) o;
            }
            // Live builder under case 14, then msg_, then the default.
            if ((msgCase_ == 14) && (singingInfoBuilder_ != null)) {
                return singingInfoBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 14) {
                    return (BubbleSingingInfo) msg_;
                }
                return BubbleSingingInfo.getDefaultInstance();
            }
        }
        /**
         * <pre>
         *更新演唱信息
         * </pre>
         */
        public final SingleFieldBuilderV3<
                BubbleSingingInfo, BubbleSingingInfo.Builder, BubbleSingingInfoOrBuilder>
        getSingingInfoFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "80");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<
                        BubbleSingingInfo, BubbleSingingInfo.Builder, BubbleSingingInfoOrBuilder>) o;
            }
            // First use seeds the builder from msg_ under case 14, or from the default instance
            // otherwise.
            if (singingInfoBuilder_ == null) {
                if (!(msgCase_ == 14)) {
                    msg_ = BubbleSingingInfo.getDefaultInstance();
                }
                singingInfoBuilder_ = new SingleFieldBuilderV3<
                        BubbleSingingInfo, BubbleSingingInfo.Builder, BubbleSingingInfoOrBuilder>(
                        (BubbleSingingInfo) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            // Case 14 is selected whether or not the builder was just created.
            msgCase_ = 14;
            onChanged();;
            return singingInfoBuilder_;
        }

        @Override
        public boolean hasUnpickMusic() {
            // True only while case 17 is the active member.
            return msgCase_ == 17;
        }
        /**
         * <pre>
         *取消点歌
         * </pre>
         */
        @Override
        public UnpickMusicMsg getUnpickMusic() {
            Object o = PatchProxy.apply(null, this, Builder.class, "97");
            if (o != PatchProxyResult.class) {
                return (UnpickMusicMsg) o;
            }
            // Case 17 read from msg_ when no nested builder exists.
            if (unpickMusicBuilder_ == null) {
                if (msgCase_ == 17) {
                    return (UnpickMusicMsg) msg_;
                }
                return UnpickMusicMsg.getDefaultInstance();
            } else {
                // The nested builder's message, under case 17 only.
                if (msgCase_ == 17) {
                    return unpickMusicBuilder_.getMessage();
                }
                return UnpickMusicMsg.getDefaultInstance();
            }
        }
        /**
         * <pre>
         *取消点歌
         * </pre>
         */
        public UnpickMusicMsg.Builder getUnpickMusicBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "102");
            if (o != PatchProxyResult.class) {
                return (UnpickMusicMsg.Builder) o;
            }
            // Selects case 17, dropping any other member, and returns the builder.
            return getUnpickMusicFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *取消点歌
         * </pre>
         */
        @Override
        public UnpickMusicMsgOrBuilder getUnpickMusicOrBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "103");
            if (o != PatchProxyResult.class) {
                return (UnpickMusicMsgOrBuilder) o;
            }
            // The OrBuilder view gated on case 17.
            if ((msgCase_ == 17) && (unpickMusicBuilder_ != null)) {
                return unpickMusicBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 17) {
                    return (UnpickMusicMsg) msg_;
                }
                return UnpickMusicMsg.getDefaultInstance();
            }
        }
        /**
         * <pre>
         *取消点歌
         * </pre>
         */
        public final SingleFieldBuilderV3<
                UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder>
        getUnpickMusicFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "104");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<
                        UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder>) o;
            }
            // Seeds the new builder with the held UnpickMusicMsg under case 17, or with the
            // default.
            if (unpickMusicBuilder_ == null) {
                if (!(msgCase_ == 17)) {
                    msg_ = UnpickMusicMsg.getDefaultInstance();
                }
                unpickMusicBuilder_ = new SingleFieldBuilderV3<
                        UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder>(
                        (UnpickMusicMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            // Every call makes 17 the active case.
            msgCase_ = 17;
            onChanged();;
            return unpickMusicBuilder_;
        }

        @Override
        public boolean hasSendGiftMsg() {
            // Case 24 test. A case-25 payload of the same type does not count.
            return msgCase_ == 24;
        }
        /**
         * <pre>
         *送礼物合集
         * </pre>
         */
        public BubbleSendGiftMsg.Builder getSendGiftMsgBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "142");
            if (o != PatchProxyResult.class) {
                return (BubbleSendGiftMsg.Builder) o;
            }
            // Selects case 24. Any stop-combo payload under case 25 is dropped from msg_.
            return getSendGiftMsgFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *送礼物合集
         * </pre>
         */
        @Override
        public BubbleSendGiftMsgOrBuilder getSendGiftMsgOrBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "143");
            if (o != PatchProxyResult.class) {
                return (BubbleSendGiftMsgOrBuilder) o;
            }
            // The live builder under case 24, then msg_, then the default.
            if ((msgCase_ == 24) && (sendGiftMsgBuilder_ != null)) {
                return sendGiftMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 24) {
                    return (BubbleSendGiftMsg) msg_;
                }
                return BubbleSendGiftMsg.getDefaultInstance();
            }
        }
        /**
         * <pre>
         *送礼物合集
         * </pre>
         */
        public final com.google.protobuf.SingleFieldBuilderV3<
                BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder>
        getSendGiftMsgFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "144");
            if (o != PatchProxyResult.class) {
                return (com.google.protobuf.SingleFieldBuilderV3<
                        BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder>) o;
            }
            // Seeds the builder under case 24 with the held payload. Under case 25 the stop-combo
            // payload is not reused but replaced by the default.
            if (sendGiftMsgBuilder_ == null) {
                if (!(msgCase_ == 24)) {
                    msg_ = BubbleSendGiftMsg.getDefaultInstance();
                }
                sendGiftMsgBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder>(
                        (BubbleSendGiftMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            // From here on the case-24 value lives in sendGiftMsgBuilder_.
            msgCase_ = 24;
            onChanged();;
            return sendGiftMsgBuilder_;
        }

        @Override
        public boolean hasStopComboMsg() {
            // Case 25 test only.
            return msgCase_ == 25;
        }
        /**
         * <pre>
         *停止连击
         * </pre>
         */
        @Override
        public BubbleSendGiftMsg getStopComboMsg() {
            Object o = PatchProxy.apply(null, this, Builder.class, "145");
            if (o != PatchProxyResult.class) {
                return (BubbleSendGiftMsg) o;
            }
            // Case 25 read from msg_ when no nested builder exists.
            if (stopComboMsgBuilder_ == null) {
                if (msgCase_ == 25) {
                    return (BubbleSendGiftMsg) msg_;
                }
                return BubbleSendGiftMsg.getDefaultInstance();
            } else {
                // Under case 25 the stop-combo builder's message is returned. Under case 24 the
                // default instance is returned instead.
                if (msgCase_ == 25) {
                    return stopComboMsgBuilder_.getMessage();
                }
                return BubbleSendGiftMsg.getDefaultInstance();
            }
        }
        /**
         * <pre>
         *停止连击
         * </pre>
         */
        public BubbleSendGiftMsg.Builder getStopComboMsgBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "150");
            if (o != PatchProxyResult.class) {
                return (BubbleSendGiftMsg.Builder) o;
            }
            // Selects case 25 and returns the stop-combo builder.
            return getStopComboMsgFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *停止连击
         * </pre>
         */
        @Override
        public BubbleSendGiftMsgOrBuilder getStopComboMsgOrBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "151");
            if (o != PatchProxyResult.class) {
                return (BubbleSendGiftMsgOrBuilder) o;
            }
            // The OrBuilder view gated on case 25.
            if ((msgCase_ == 25) && (stopComboMsgBuilder_ != null)) {
                return stopComboMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 25) {
                    return (BubbleSendGiftMsg) msg_;
                }
                return BubbleSendGiftMsg.getDefaultInstance();
            }
        }
        /**
         * <pre>
         *停止连击
         * </pre>
         */
        public final com.google.protobuf.SingleFieldBuilderV3<
                BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder>
        getStopComboMsgFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "152");
            if (o != PatchProxyResult.class) {
                return (com.google.protobuf.SingleFieldBuilderV3<
                        BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder>) o;
            }
            // Created once. A held case-24 payload is not carried over, because the case test
            // fails and the default is used.
            if (stopComboMsgBuilder_ == null) {
                if (!(msgCase_ == 25)) {
                    msg_ = BubbleSendGiftMsg.getDefaultInstance();
                }
                stopComboMsgBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        BubbleSendGiftMsg, BubbleSendGiftMsg.Builder, BubbleSendGiftMsgOrBuilder>(
                        (BubbleSendGiftMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            // Every call makes 25 the active case.
            msgCase_ = 25;
            onChanged();;
            return stopComboMsgBuilder_;
        }

        @Override
        public boolean hasCloseBubble() {
            // True only while case 12 is the active member.
            return msgCase_ == 12;
        }

        public BubblePushMsg.Builder mergeCloseBubble(CloseBubbleMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "60");
            if (o != PatchProxyResult.class) {
                return (BubblePushMsg.Builder) o;
            }
            // Without a nested builder, value is merged into msg_ only under case 12 and only when
            // msg_ is not the default instance itself. Otherwise value replaces whatever msg_
            // held.
            if (closeBubbleBuilder_ == null) {
                if (msgCase_ == 12 && msg_ != CloseBubbleMsg.getDefaultInstance()) {
                    msg_ = CloseBubbleMsg.newBuilder((CloseBubbleMsg) msg_).mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 12) {
                    closeBubbleBuilder_.mergeFrom(value);
                }
                closeBubbleBuilder_.setMessage(value);
            }
            // Set after the store, so even a member switch through a merge leaves msgCase_ naming
            // the value just stored.
            msgCase_ = 12;
            return this;
        }

        @Override
        public boolean hasCloseMic() {
            // True only while case 19 is the active member.
            return msgCase_ == 19;
        }
        /**
         * <pre>
         *讲话状态（开/关麦）
         * </pre>
         */
        public BubblePushMsg.Builder mergeCloseMic(CloseMicMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "116");
            if (o != PatchProxyResult.class) {
                return (BubblePushMsg.Builder) o;
            }
            // Merges into the held CloseMicMsg only under case 19. From any other case, value
            // simply becomes the payload.
            if (closeMicBuilder_ == null) {
                if (msgCase_ == 19 && msg_ != CloseMicMsg.getDefaultInstance()) {
                    msg_ = CloseMicMsg.newBuilder((CloseMicMsg) msg_).mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 19) {
                    closeMicBuilder_.mergeFrom(value);
                }
                closeMicBuilder_.setMessage(value);
            }
            // Case 19 becomes active whatever the case was before the call.
            msgCase_ = 19;
            return this;
        }

        @Override
        public boolean hasCmtMsg() {
            // True only while case 22 is the active member.
            return msgCase_ == 22;
        }
        /**
         * <pre>
         *评论
         * </pre>
         */
        public BubblePushMsg.Builder mergeCmtMsg(BubbleCmtMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "124");
            if (o != PatchProxyResult.class) {
                return (BubblePushMsg.Builder) o;
            }
            // With no nested builder, value merges into a held non-default BubbleCmtMsg under case
            // 22, or replaces msg_ otherwise.
            if (cmtMsgBuilder_ == null) {
                if (msgCase_ == 22 && msg_ != BubbleCmtMsg.getDefaultInstance()) {
                    msg_ = BubbleCmtMsg.newBuilder((BubbleCmtMsg) msg_).mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 22) {
                    cmtMsgBuilder_.mergeFrom(value);
                }
                cmtMsgBuilder_.setMessage(value);
            }
            // The oneof now names field 22.
            msgCase_ = 22;
            return this;
        }

        @Override
        public boolean hasBubbleInfoUpdateMsg() {
            // True only while case 23 is the active member.
            return msgCase_ == 23;
        }
        /**
         * <pre>
         *气泡用户信息更新
         * </pre>
         */
        public BubblePushMsg.Builder mergeBubbleInfoUpdateMsg(BubbleInfoUpdateMsg value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "132");
            if (o != PatchProxyResult.class) {
                return (BubblePushMsg.Builder) o;
            }
            // Example: under case 10, merging an update payload stores it as it is and the join
            // payload is lost. Under case 23 it is combined with the held value.
            if (bubbleInfoUpdateMsgBuilder_ == null) {
                if (msgCase_ == 23 && msg_ != BubbleInfoUpdateMsg.getDefaultInstance()) {
                    msg_ = BubbleInfoUpdateMsg.newBuilder((BubbleInfoUpdateMsg) msg_).mergeFrom(value)
                            .buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 23) {
                    bubbleInfoUpdateMsgBuilder_.mergeFrom(value);
                }
                bubbleInfoUpdateMsgBuilder_.setMessage(value);
            }
            // Case 23 is set regardless of the previous member.
            msgCase_ = 23;
            return this;
        }

      public Builder setBubbleId(
          String value) {
        // Robust hot-patch hook: a patched implementation may handle the call instead
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
        if (ref != PatchProxyResult.class) {
          return (BubblePushMsg.Builder) ref;
        }
        // Null is rejected. An empty String is accepted and has the same effect as clearBubbleId,
        // since writeTo skips an empty id.
        if (value == null) {
    throw new NullPointerException();
  }

        bubbleId_ = value;
        onChanged();
        return this;
      }

      public Builder setBubbleIdBytes(
          ByteString value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        // Null is rejected before the UTF-8 check.
        if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 cause an IllegalArgumentException, so getBubbleId later decodes
  // cleanly and a parser reading the output will accept field 1.
  BubblePushMsg.checkByteStringIsUtf8(value);

        // Stored as bytes. getBubbleId converts them to a String on the first read.
        bubbleId_ = value;
        onChanged();
        return this;
      }

      public Builder setBubbleTypeValue(int value) {
        // applyOneRefs is reached only when isSupport reports true for Builder.class.
        if (PatchProxy.isSupport(Builder.class)) {
          Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
          if (ref != PatchProxyResult.class) {
            return (Builder) ref;
          }
        }
        // Any int is stored without being checked against BubbleType. mergeFrom copies raw numbers
        // through this method, so unknown values survive a merge.
        bubbleType_ = value;
        onChanged();
        return this;
      }

      public Builder setBubbleType(BubbleType value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        // Null is rejected. Otherwise the constant's number is stored.
        if (value == null) {
    throw new NullPointerException();
  }

        bubbleType_ = value.getNumber();
        onChanged();
        return this;
      }

      public Builder setBubbleInfo(BubbleInfo value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
        if (ref != PatchProxyResult.class) {
          return (BubblePushMsg.Builder) ref;
        }
        // The null check runs only when no nested builder exists. With one, value is handed to its
        // setMessage.
        if (bubbleInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // Replaces rather than merges. mergeBubbleInfo is the combining form.
          bubbleInfo_ = value;
          onChanged();
        } else {
          bubbleInfoBuilder_.setMessage(value);
        }

        return this;
      }

      public Builder mergeJoinBubble(JoinBubbleMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "44");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        if (joinBubbleBuilder_ == null) {
          // Merge into the held value only when the oneof already carries this case
          if (msgCase_ == 10 &&
              msg_ != JoinBubbleMsg.getDefaultInstance()) {
            msg_ = JoinBubbleMsg.newBuilder((JoinBubbleMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 10) {
            joinBubbleBuilder_.mergeFrom(value);
          }
          joinBubbleBuilder_.setMessage(value);
        }
        // Set after the branch above, so the case always names the member just stored.
        msgCase_ = 10;
        return this;
      }

      public Builder mergeLeaveBubble(LeaveBubbleMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "52");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        // Merges into the held LeaveBubbleMsg under case 11 when it is not the default instance.
        // Otherwise value replaces msg_.
        if (leaveBubbleBuilder_ == null) {
          if (msgCase_ == 11 &&
              msg_ != LeaveBubbleMsg.getDefaultInstance()) {
            msg_ = LeaveBubbleMsg.newBuilder((LeaveBubbleMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 11) {
            leaveBubbleBuilder_.mergeFrom(value);
          }
          leaveBubbleBuilder_.setMessage(value);
        }
        // Case 11 becomes active whatever was held before.
        msgCase_ = 11;
        return this;
      }

      public Builder setCloseBubble(CloseBubbleMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "58");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        // Replaces the payload outright, even when case 12 already held a value. mergeCloseBubble
        // is the combining form.
        if (closeBubbleBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          msg_ = value;
          onChanged();
        } else {
          closeBubbleBuilder_.setMessage(value);
        }
        // Any other member held in msg_ was overwritten above, which keeps the one-member rule.
        msgCase_ = 12;
        return this;
      }

      public Builder mergeDuetMatchSuccess(DuetMatchSuccessMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "68");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        // With no nested builder, a non-default payload held under case 13 is combined with value.
        // Any other state stores value directly.
        if (duetMatchSuccessBuilder_ == null) {
          if (msgCase_ == 13 &&
              msg_ != DuetMatchSuccessMsg.getDefaultInstance()) {
            msg_ = DuetMatchSuccessMsg.newBuilder((DuetMatchSuccessMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 13) {
            duetMatchSuccessBuilder_.mergeFrom(value);
          }
          duetMatchSuccessBuilder_.setMessage(value);
        }
        // Case 13 becomes active.
        msgCase_ = 13;
        return this;
      }

      public Builder mergeSingingInfo(BubbleSingingInfo value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "76");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        // Merges into a held non-default BubbleSingingInfo under case 14. From another case, value
        // is stored as it is.
        if (singingInfoBuilder_ == null) {
          if (msgCase_ == 14 &&
              msg_ != BubbleSingingInfo.getDefaultInstance()) {
            msg_ = BubbleSingingInfo.newBuilder((BubbleSingingInfo) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 14) {
            singingInfoBuilder_.mergeFrom(value);
          }
          singingInfoBuilder_.setMessage(value);
        }
        // Case 14 becomes active.
        msgCase_ = 14;
        return this;
      }

      public Builder mergeFinishSing(FinishSingMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "84");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        // A held non-default FinishSingMsg under case 15 is combined with value. Otherwise value
        // replaces msg_.
        if (finishSingBuilder_ == null) {
          if (msgCase_ == 15 &&
              msg_ != FinishSingMsg.getDefaultInstance()) {
            msg_ = FinishSingMsg.newBuilder((FinishSingMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 15) {
            finishSingBuilder_.mergeFrom(value);
          }
          finishSingBuilder_.setMessage(value);
        }
        // Case 15 becomes active.
        msgCase_ = 15;
        return this;
      }

      public Builder mergePickMusics(PickMusicsMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "92");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        // Under case 16 with a non-default payload, the two are merged. Any other case or a
        // default payload leads to plain replacement.
        if (pickMusicsBuilder_ == null) {
          if (msgCase_ == 16 &&
              msg_ != PickMusicsMsg.getDefaultInstance()) {
            msg_ = PickMusicsMsg.newBuilder((PickMusicsMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 16) {
            pickMusicsBuilder_.mergeFrom(value);
          }
          pickMusicsBuilder_.setMessage(value);
        }
        // Case 16 becomes active.
        msgCase_ = 16;
        return this;
      }

      public Builder mergeUnpickMusic(UnpickMusicMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "100");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        // A non-default UnpickMusicMsg under case 17 is merged with value. Otherwise value
        // replaces msg_.
        if (unpickMusicBuilder_ == null) {
          if (msgCase_ == 17 &&
              msg_ != UnpickMusicMsg.getDefaultInstance()) {
            msg_ = UnpickMusicMsg.newBuilder((UnpickMusicMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 17) {
            unpickMusicBuilder_.mergeFrom(value);
          }
          unpickMusicBuilder_.setMessage(value);
        }
        // Case 17 becomes active.
        msgCase_ = 17;
        return this;
      }

      public Builder mergeOpenMic(OpenMicMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "108");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        // Merges with a held non-default OpenMicMsg under case 18. From another member, value is
        // adopted unchanged.
        if (openMicBuilder_ == null) {
          if (msgCase_ == 18 &&
              msg_ != OpenMicMsg.getDefaultInstance()) {
            msg_ = OpenMicMsg.newBuilder((OpenMicMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 18) {
            openMicBuilder_.mergeFrom(value);
          }
          openMicBuilder_.setMessage(value);
        }
        // Case 18 becomes active.
        msgCase_ = 18;
        return this;
      }

      public Builder setCloseMic(CloseMicMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "114");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        // Null is checked only without a nested builder. Either way, the previous payload is
        // replaced, not merged.
        if (closeMicBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          msg_ = value;
          onChanged();
        } else {
          closeMicBuilder_.setMessage(value);
        }
        // Case 19 becomes active.
        msgCase_ = 19;
        return this;
      }

      public Builder setCmtMsg(BubbleCmtMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "122");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        // Replaces any held payload with value. The null check covers the no-builder path.
        if (cmtMsgBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          msg_ = value;
          onChanged();
        } else {
          cmtMsgBuilder_.setMessage(value);
        }
        // Case 22 becomes active.
        msgCase_ = 22;
        return this;
      }

      public Builder setBubbleInfoUpdateMsg(BubbleInfoUpdateMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "130");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        // A direct replacement. mergeBubbleInfoUpdateMsg is the form that combines with a held
        // value.
        if (bubbleInfoUpdateMsgBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          msg_ = value;
          onChanged();
        } else {
          bubbleInfoUpdateMsgBuilder_.setMessage(value);
        }
        // Case 23 becomes active.
        msgCase_ = 23;
        return this;
      }

      public Builder mergeSendGiftMsg(BubbleSendGiftMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "140");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        // Merges only with a held non-default payload under case 24. A BubbleSendGiftMsg held
        // under case 25 is replaced, not merged, despite having the same type.
        if (sendGiftMsgBuilder_ == null) {
          if (msgCase_ == 24 &&
              msg_ != BubbleSendGiftMsg.getDefaultInstance()) {
            msg_ = BubbleSendGiftMsg.newBuilder((BubbleSendGiftMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 24) {
            sendGiftMsgBuilder_.mergeFrom(value);
          }
          sendGiftMsgBuilder_.setMessage(value);
        }
        // Case 24 becomes active, so a stop-combo payload stops being reported.
        msgCase_ = 24;
        return this;
      }

      public Builder mergeStopComboMsg(BubbleSendGiftMsg value) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "148");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
        // Merges only with a held non-default payload under case 25. A case-24 payload of the same
        // type is replaced instead.
        if (stopComboMsgBuilder_ == null) {
          if (msgCase_ == 25 &&
              msg_ != BubbleSendGiftMsg.getDefaultInstance()) {
            msg_ = BubbleSendGiftMsg.newBuilder((BubbleSendGiftMsg) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 25) {
            stopComboMsgBuilder_.mergeFrom(value);
          }
          stopComboMsgBuilder_.setMessage(value);
        }
        // Case 25 becomes active.
        msgCase_ = 25;
        return this;
      }

      public Builder setActionSignal(boolean value) {
        // Same isSupport guard as setBubbleTypeValue, taken before the boolean is passed to
        // applyOneRefs.
        if (PatchProxy.isSupport(Builder.class)) {
          Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "37");
          if (ref != PatchProxyResult.class) {
            return (Builder) ref;
          }
        }

        // Setting false here means the field is not written. mergeFrom never calls this with
        // false.
        actionSignal_ = value;
        onChanged();
        return this;
      }

      public Builder setActionSignalTs(long value) {
        // Guarded by isSupport before applyOneRefs receives the long.
        if (PatchProxy.isSupport(Builder.class)) {
          Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "39");
          if (ref != PatchProxyResult.class) {
            return (Builder) ref;
          }
        }

        // Any long is accepted and written as an unsigned varint. 0 means the field is not
        // written.
        actionSignalTs_ = value;
        onChanged();
        return this;
      }

        /**
         * Used by toBuilder and, through it, by newBuilder. The parent-taking constructor below
         * serves newBuilderForType(parent).
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            // The parent receives change notices from this builder once it is nested inside
            // another builder.
            super(parent);
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder clear() {
            // Resets to the same defaults as a new builder; the oneof goes back to MSG_NOT_SET.
            super.clear();
            bubbleId_ = "";
            bubbleType_ = 0;
            // The nested BubbleInfo builder is discarded rather than cleared, so hasBubbleInfo
            // turns false.
            if (bubbleInfoBuilder_ == null) {
                bubbleInfo_ = null;
            } else {
                bubbleInfo_ = null;
                bubbleInfoBuilder_ = null;
            }
            timestamp_ = 0L;
            actionSignal_ = false;
            actionSignalTs_ = 0L;
            msgCase_ = 0;
            msg_ = null;
            return this;
        }

        @Override
        public BubblePushMsg getDefaultInstanceForType() {
            // Returns the message's shared default instance.
            return BubblePushMsg.getDefaultInstance();
        }

        @Override
        public BubblePushMsg build() {
            // The message's isInitialized has no required fields to check, so the test below does
            // not reject a message built here.
            BubblePushMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public BubblePushMsg buildPartial() {
            // The builder-taking constructor copies unknown fields. The lines below copy
            // everything else.
            BubblePushMsg result = new BubblePushMsg(this);
            // The id is copied in whichever form it is held. The message converts it lazily later.
            result.bubbleId_ = bubbleId_;
            result.bubbleType_ = bubbleType_;
            // With a nested builder, its build() produces the message. Later edits through that
            // builder affect only later builds.
            result.bubbleInfo_ = bubbleInfoBuilder_ == null ? bubbleInfo_ : bubbleInfoBuilder_.build();
            result.timestamp_ = timestamp_;
            result.actionSignal_ = actionSignal_;
            result.actionSignalTs_ = actionSignalTs_;
            // Only the active member's builder is read; the others stay untouched.
            if (msgCase_ == 10) {
                result.msg_ = joinBubbleBuilder_ == null ? msg_ : joinBubbleBuilder_.build();
            }
            if (msgCase_ == 11) {
                result.msg_ = leaveBubbleBuilder_ == null ? msg_ : leaveBubbleBuilder_.build();
            }
            if (msgCase_ == 12) {
                result.msg_ = closeBubbleBuilder_ == null ? msg_ : closeBubbleBuilder_.build();
            }
            if (msgCase_ == 13) {
                result.msg_ = duetMatchSuccessBuilder_ == null ? msg_ : duetMatchSuccessBuilder_.build();
            }
            if (msgCase_ == 14) {
                result.msg_ = singingInfoBuilder_ == null ? msg_ : singingInfoBuilder_.build();
            }
            if (msgCase_ == 15) {
                result.msg_ = finishSingBuilder_ == null ? msg_ : finishSingBuilder_.build();
            }
            if (msgCase_ == 16) {
                result.msg_ = pickMusicsBuilder_ == null ? msg_ : pickMusicsBuilder_.build();
            }
            if (msgCase_ == 17) {
                result.msg_ = unpickMusicBuilder_ == null ? msg_ : unpickMusicBuilder_.build();
            }
            if (msgCase_ == 18) {
                result.msg_ = openMicBuilder_ == null ? msg_ : openMicBuilder_.build();
            }
            if (msgCase_ == 19) {
                result.msg_ = closeMicBuilder_ == null ? msg_ : closeMicBuilder_.build();
            }
            if (msgCase_ == 22) {
                result.msg_ = cmtMsgBuilder_ == null ? msg_ : cmtMsgBuilder_.build();
            }
            if (msgCase_ == 23) {
                result.msg_ = bubbleInfoUpdateMsgBuilder_ == null ? msg_ : bubbleInfoUpdateMsgBuilder_.build();
            }
            if (msgCase_ == 24) {
                result.msg_ = sendGiftMsgBuilder_ == null ? msg_ : sendGiftMsgBuilder_.build();
            }
            if (msgCase_ == 25) {
                result.msg_ = stopComboMsgBuilder_ == null ? msg_ : stopComboMsgBuilder_.build();
            }
            // Copied after the payload and with the same number, so the new message's casts match
            // the type just stored.
            result.msgCase_ = msgCase_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // The superclass clone copies the builder's state into a new Builder.
            return (Builder) super.clone();
        }

        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            // A BubblePushMsg takes the typed merge below, which follows the oneof rules.
            if (other instanceof BubblePushMsg) {
                return mergeFrom((BubblePushMsg) other);
            }
            // Any other Message type goes to the superclass's reflective merge, which requires a
            // matching descriptor.
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(BubblePushMsg other) {
            // Identity test: merging the default instance changes nothing, so the method returns
            // without calling onChanged.
            if (other == BubblePushMsg.getDefaultInstance()) {
                return this;
            }
            // Empty strings, zero numbers and false count as unset and never overwrite values
            // already in this builder.
            if (!other.getBubbleId().isEmpty()) {
                // Copies the raw reference, String or ByteString, so no conversion happens during
                // the merge.
                bubbleId_ = other.bubbleId_;
                onChanged();
            }
            // Goes through setBubbleTypeValue, so numbers BubbleType does not know are kept.
            if (other.bubbleType_ != 0) {
                setBubbleTypeValue(other.getBubbleTypeValue());
            }
            // BubbleInfo is merged into any held value instead of replacing it.
            if (other.hasBubbleInfo()) {
                mergeBubbleInfo(other.getBubbleInfo());
            }
            // Example: with timestamp 5 here and 0 in other, the result is 5. With 9 in other, it
            // becomes 9.
            if (other.getTimestamp() != 0L) {
                setTimestamp(other.getTimestamp());
            }
            // With actionSignal true here and false in other, the flag stays true. A merge can set
            // the flag but never clear it.
            if (other.getActionSignal()) {
                setActionSignal(other.getActionSignal());
            }
            if (other.getActionSignalTs() != 0L) {
                setActionSignalTs(other.getActionSignalTs());
            }
            // Payloads merge only within the same member. If this builder holds case 11 and other
            // holds case 10, mergeJoinBubble stores other's JoinBubbleMsg and the leave payload is
            // dropped.
            switch (other.getMsgCase()) {
                case JOIN_BUBBLE:
                    mergeJoinBubble(other.getJoinBubble());
                    break;
                case LEAVE_BUBBLE:
                    mergeLeaveBubble(other.getLeaveBubble());
                    break;
                case CLOSE_BUBBLE:
                    mergeCloseBubble(other.getCloseBubble());
                    break;
                case DUET_MATCH_SUCCESS:
                    mergeDuetMatchSuccess(other.getDuetMatchSuccess());
                    break;
                case SINGING_INFO:
                    mergeSingingInfo(other.getSingingInfo());
                    break;
                case FINISH_SING:
                    mergeFinishSing(other.getFinishSing());
                    break;
                case PICK_MUSICS:
                    mergePickMusics(other.getPickMusics());
                    break;
                case UNPICK_MUSIC:
                    mergeUnpickMusic(other.getUnpickMusic());
                    break;
                case OPEN_MIC:
                    mergeOpenMic(other.getOpenMic());
                    break;
                case CLOSE_MIC:
                    mergeCloseMic(other.getCloseMic());
                    break;
                case CMT_MSG:
                    mergeCmtMsg(other.getCmtMsg());
                    break;
                case BUBBLE_INFO_UPDATE_MSG:
                    mergeBubbleInfoUpdateMsg(other.getBubbleInfoUpdateMsg());
                    break;
                case SEND_GIFT_MSG:
                    mergeSendGiftMsg(other.getSendGiftMsg());
                    break;
                case STOP_COMBO_MSG:
                    mergeStopComboMsg(other.getStopComboMsg());
                    break;
                case MSG_NOT_SET:
                default:
                    break;
            }
            // Unknown fields from both sides are combined into this builder's set.
            mergeUnknownFields(other.unknownFields);
            // Called once at the end, in addition to the calls made by the setters above.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so every builder state counts as complete.
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Whatever was parsed before an error is merged, and then the error propagates.
            BubblePushMsg parsed = null;
            try {
                // parsePartialFrom returns whatever was read, with no initialization check.
                parsed = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The unfinished message is taken from the exception before it is rethrown.
                // unwrapIOException rethrows the original IOException when the failure came from
                // reading rather than from malformed data.
                parsed = (BubblePushMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsed != null) {
                    mergeFrom(parsed);
                }
            }
            return this;
        }

        /**
         * Any long is accepted. mergeFrom uses this method to copy a nonzero timestamp.
         */
        public Builder setTimestamp(long value) {
            timestamp_ = value;
            onChanged();
            return this;
        }

        public Builder setJoinBubble(JoinBubbleMsg value) {
            // Replaces any payload and selects case 10. The null check applies only when no nested
            // builder exists.
            if (joinBubbleBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                joinBubbleBuilder_.setMessage(value);
            }
            // Case 10 becomes active even if another member was held before.
            msgCase_ = 10;
            return this;
        }

        /**
         * builderForValue is built immediately, so edits made to it afterwards do not reach this
         * builder. A null argument fails when build() is called on it.
         */
        public Builder setJoinBubble(JoinBubbleMsg.Builder builderForValue) {
            if (joinBubbleBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                joinBubbleBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 10;
            return this;
        }

        /**
         * Plain replacement of the payload, selecting case 11.
         */
        public Builder setLeaveBubble(LeaveBubbleMsg value) {
            if (leaveBubbleBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                leaveBubbleBuilder_.setMessage(value);
            }
            msgCase_ = 11;
            return this;
        }

        /**
         * Builds builderForValue now and stores the result under case 11.
         */
        public Builder setLeaveBubble(LeaveBubbleMsg.Builder builderForValue) {
            if (leaveBubbleBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                leaveBubbleBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 11;
            return this;
        }

        /**
         * Stores a snapshot of builderForValue under case 12, replacing any other member.
         */
        public Builder setCloseBubble(CloseBubbleMsg.Builder builderForValue) {
            if (closeBubbleBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                closeBubbleBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 12;
            return this;
        }

        /**
         * Replaces any payload and selects case 13.
         */
        public Builder setDuetMatchSuccess(DuetMatchSuccessMsg value) {
            if (duetMatchSuccessBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                duetMatchSuccessBuilder_.setMessage(value);
            }
            msgCase_ = 13;
            return this;
        }

        /**
         * The built snapshot becomes the case-13 payload.
         */
        public Builder setDuetMatchSuccess(DuetMatchSuccessMsg.Builder builderForValue) {
            if (duetMatchSuccessBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                duetMatchSuccessBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 13;
            return this;
        }

        /**
         * Replaces any payload and selects case 14.
         */
        public Builder setSingingInfo(BubbleSingingInfo value) {
            if (singingInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                singingInfoBuilder_.setMessage(value);
            }
            msgCase_ = 14;
            return this;
        }

        /**
         * Builds builderForValue and stores the result under case 14.
         */
        public Builder setSingingInfo(BubbleSingingInfo.Builder builderForValue) {
            if (singingInfoBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                singingInfoBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 14;
            return this;
        }

        /**
         * Replaces any payload and selects case 15.
         */
        public Builder setFinishSing(FinishSingMsg value) {
            if (finishSingBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                finishSingBuilder_.setMessage(value);
            }
            msgCase_ = 15;
            return this;
        }

        /**
         * The built snapshot becomes the case-15 payload.
         */
        public Builder setFinishSing(FinishSingMsg.Builder builderForValue) {
            if (finishSingBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                finishSingBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 15;
            return this;
        }

        /**
         * Replaces any payload and selects case 16.
         */
        public Builder setPickMusics(PickMusicsMsg value) {
            if (pickMusicsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                pickMusicsBuilder_.setMessage(value);
            }
            msgCase_ = 16;
            return this;
        }

        /**
         * Builds builderForValue and stores the result under case 16.
         */
        public Builder setPickMusics(PickMusicsMsg.Builder builderForValue) {
            if (pickMusicsBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                pickMusicsBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 16;
            return this;
        }

        /**
         * Replaces any payload and selects case 17.
         */
        public Builder setUnpickMusic(UnpickMusicMsg value) {
            if (unpickMusicBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                unpickMusicBuilder_.setMessage(value);
            }
            msgCase_ = 17;
            return this;
        }

        /**
         * The built snapshot becomes the case-17 payload.
         */
        public Builder setUnpickMusic(UnpickMusicMsg.Builder builderForValue) {
            if (unpickMusicBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                unpickMusicBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 17;
            return this;
        }

        /**
         * Replaces any payload and selects case 18.
         */
        public Builder setOpenMic(OpenMicMsg value) {
            if (openMicBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                openMicBuilder_.setMessage(value);
            }
            msgCase_ = 18;
            return this;
        }

        /**
         * Builds builderForValue and stores the result under case 18.
         */
        public Builder setOpenMic(OpenMicMsg.Builder builderForValue) {
            if (openMicBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                openMicBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 18;
            return this;
        }

        /**
         * The built snapshot becomes the case-19 payload.
         */
        public Builder setCloseMic(CloseMicMsg.Builder builderForValue) {
            if (closeMicBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                closeMicBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 19;
            return this;
        }

        /**
         * Builds builderForValue and stores the result under case 22.
         */
        public Builder setCmtMsg(BubbleCmtMsg.Builder builderForValue) {
            if (cmtMsgBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                cmtMsgBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 22;
            return this;
        }

        /**
         * The built snapshot becomes the case-23 payload.
         */
        public Builder setBubbleInfoUpdateMsg(BubbleInfoUpdateMsg.Builder builderForValue) {
            if (bubbleInfoUpdateMsgBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                bubbleInfoUpdateMsgBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 23;
            return this;
        }

        /**
         * Stores value as the send-gift member, case 24, replacing a case-25 payload of the same
         * type.
         */
        public Builder setSendGiftMsg(BubbleSendGiftMsg value) {
            if (sendGiftMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                sendGiftMsgBuilder_.setMessage(value);
            }
            msgCase_ = 24;
            return this;
        }

        /**
         * Builds builderForValue and stores the result under case 24.
         */
        public Builder setSendGiftMsg(BubbleSendGiftMsg.Builder builderForValue) {
            if (sendGiftMsgBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                sendGiftMsgBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 24;
            return this;
        }

        /**
         * Stores value as the stop-combo member, case 25, replacing whatever case 24 held.
         */
        public Builder setStopComboMsg(BubbleSendGiftMsg value) {
            if (stopComboMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                onChanged();
            } else {
                stopComboMsgBuilder_.setMessage(value);
            }
            msgCase_ = 25;
            return this;
        }

        /**
         * Builds builderForValue and stores the result under case 25.
         */
        public Builder setStopComboMsg(BubbleSendGiftMsg.Builder builderForValue) {
            if (stopComboMsgBuilder_ == null) {
                msg_ = builderForValue.build();
                onChanged();
            } else {
                stopComboMsgBuilder_.setMessage(builderForValue.build());
            }
            msgCase_ = 25;
            return this;
        }
    }

    /**
     * Each constant's number is the oneof field number. MSG_NOT_SET is 0, matching msgCase_ when
     * no member is held.
     */
    public enum MsgCase implements com.google.protobuf.Internal.EnumLite {
        JOIN_BUBBLE(10),
        LEAVE_BUBBLE(11),
        CLOSE_BUBBLE(12),
        DUET_MATCH_SUCCESS(13),
        SINGING_INFO(14),
        FINISH_SING(15),
        PICK_MUSICS(16),
        UNPICK_MUSIC(17),
        OPEN_MIC(18),
        CLOSE_MIC(19),
        CMT_MSG(22),
        BUBBLE_INFO_UPDATE_MSG(23),
        SEND_GIFT_MSG(24),
        STOP_COMBO_MSG(25),
        MSG_NOT_SET(0);

        /**
         * The number getNumber returns, fixed when the constant is created.
         */
        private final int value;

        MsgCase(int value) {
            this.value = value;
        }

        /** The case for a field number, MSG_NOT_SET for 0, and null for a number of no member. */
        public static MsgCase forNumber(int value) {
            // Goes from a stored msgCase_ back to a constant. equals and Builder.mergeFrom switch
            // on this result.
            switch (value) {
                case 10: return JOIN_BUBBLE;
                case 11: return LEAVE_BUBBLE;
                case 12: return CLOSE_BUBBLE;
                case 13: return DUET_MATCH_SUCCESS;
                case 14: return SINGING_INFO;
                case 15: return FINISH_SING;
                case 16: return PICK_MUSICS;
                case 17: return UNPICK_MUSIC;
                case 18: return OPEN_MIC;
                case 19: return CLOSE_MIC;
                case 22: return CMT_MSG;
                case 23: return BUBBLE_INFO_UPDATE_MSG;
                case 24: return SEND_GIFT_MSG;
                case 25: return STOP_COMBO_MSG;
                case 0: return MSG_NOT_SET;
                // Numbers between members, such as 20 or 21, and anything out of range end up
                // here.
                default: return null;
            }
        }

        @Deprecated
        public static MsgCase valueOf(int value) {
            return forNumber(value);
        }

        @Override
        public int getNumber() {
            // For MSG_NOT_SET this is 0. For members it is the field number used on the wire.
            return value;
        }
    }
}
