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

/**
 * Immutable protobuf message for one bubble push. The msg group holds at most one payload, chosen
 * by msgCase_. Nearly every non-trivial method first asks PatchProxy, and any value other than the
 * PatchProxyResult.class marker is returned in place of the method's own result.
 */
public final class BubblePushMsg extends GeneratedMessageV3 implements BubblePushMsgOrBuilder {
    public static final long serialVersionUID = 0L;

    // Field numbers
    public static final int BUBBLE_ID_FIELD_NUMBER = 1;
    /**
     * These numbers are the wire tags. The oneof case values tested against msgCase_ in the
     * getters and in equals must stay equal to them, for example JOIN_BUBBLE is 10 and
     * getJoinBubble checks msgCase_ == 10.
     */
    public static final int BUBBLE_TYPE_FIELD_NUMBER = 2;
    public static final int BUBBLE_INFO_FIELD_NUMBER = 3;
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
    public int msgCase_ = 0;
    /**
     * Follows the protobuf convention of -1 for not yet computed, 0 for false and 1 for true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Holds either a String or a ByteString. The two getters swap it in place to whichever form
     * was last asked for, so volatile keeps the swapped reference visible across threads.
     */
    public volatile java.lang.Object bubbleId_;
    public BubbleInfo bubbleInfo_;
    public long timestamp_;
    public boolean actionSignal_;
    public long actionSignalTs_;
    /**
     * Holds the payload whose type matches msgCase_. The casts in the getters rely on that
     * pairing.
     */
    public Object msg_;
    public int bubbleType_;
    /**
     * Created before PARSER is assigned. newBuilder and every oneof getter's default path depend
     * on it.
     */
    public static final BubblePushMsg DEFAULT_INSTANCE = new BubblePushMsg();

    @SuppressWarnings("serial")
    public static final com.google.protobuf.Parser<BubblePushMsg> PARSER = new com.google.protobuf.AbstractParser<BubblePushMsg>() {
        @Override
        public BubblePushMsg parsePartialFrom(com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Any result other than the PatchProxyResult.class marker replaces normal parsing
            // entirely.
            Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxy != PatchProxyResult.class) {
                return (BubblePushMsg) proxy;
            }
            // A partial parse, so no required-field check is made here. Malformed input surfaces
            // as InvalidProtocolBufferException from the parsing constructor.
            return new BubblePushMsg(input, extensionRegistry);
        }
    };

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return BubbleKlinkMsgProto.bubblePushMsgDescriptor;
    }

    public static BubblePushMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BubblePushMsg.Builder newBuilder() {
        Object proxy = PatchProxy.apply(null, null, BubblePushMsg.class, "53");
        if (proxy != PatchProxyResult.class) {
            return (BubblePushMsg.Builder) proxy;
        }
        // A builder seeded from the default instance starts with every field unset and msgCase_ at
        // 0.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static BubblePushMsg parseDelimitedFrom(InputStream input) throws IOException {
        Object proxy = PatchProxy.applyOneRefs(input, null, BubblePushMsg.class, "48");
        if (proxy != PatchProxyResult.class) {
            return (BubblePushMsg) proxy;
        }
        // Reads a varint length prefix, then that many bytes. The protobuf library returns null
        // when the stream is already at its end.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static BubblePushMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyOneRefs(data, null, BubblePushMsg.class, "40");
        if (proxy != PatchProxyResult.class) {
            return (BubblePushMsg) proxy;
        }
        // Fails with InvalidProtocolBufferException on malformed bytes rather than returning a
        // partial message.
        return PARSER.parseFrom(data);
    }

    public static Parser<BubblePushMsg> parser() {
        return PARSER;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
        Object proxy = PatchProxy.applyOneRefs(obj, this, BubblePushMsg.class, "38");
        if (proxy != PatchProxyResult.class) {
            return ((Boolean) proxy).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BubblePushMsg)) {
            // Objects of other types are handed to the superclass comparison instead of returning
            // false here.
            return super.equals(obj);
        }
        BubblePushMsg other = (BubblePushMsg) obj;

        boolean result = getBubbleId()
                .equals(other.getBubbleId());
        // Compares the raw enum number, so two messages with the same unrecognized value still
        // compare equal.
        result = result && bubbleType_ == other.bubbleType_;
        // Presence is compared before content, because an absent bubbleInfo_ reads back as the
        // default instance. Without this check, unset and explicitly default would look equal.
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
        // The cases must match before the switch below. That lets each branch read the same
        // payload type from both sides.
        result = result && getMsgCase().equals(
                other.getMsgCase());
        if (!result) {
            return false;
        }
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
            // With no payload set, or an unknown case, only the common fields and unknown fields
            // decide equality.
            case 0:
            default:
        }
        // Unparsed unknown fields take part in equality too, so identical known fields alone are
        // not enough.
        return result && unknownFields.equals(other.unknownFields);
    }

    @java.lang.Override
    public boolean getActionSignal() {
        return actionSignal_;
    }

    @java.lang.Override
    public long getActionSignalTs() {
        return actionSignalTs_;
    }

    @java.lang.Override
    public java.lang.String getBubbleId() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "3");
        if (proxy != PatchProxyResult.class) {
            return (java.lang.String) proxy;
        }
        // Decodes the bytes as UTF-8 once and caches the String in bubbleId_, so later calls skip
        // the decoding.
        java.lang.Object ref = bubbleId_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            bubbleId_ = s;
            return s;
        }
    }

    @java.lang.Override
    public com.google.protobuf.ByteString
    getBubbleIdBytes() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "4");
        if (proxy != PatchProxyResult.class) {
            return (ByteString) proxy;
        }
        // Encodes to UTF-8 once and caches the ByteString. Alternating calls with getBubbleId keep
        // re-converting.
        java.lang.Object ref = bubbleId_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            bubbleId_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    @java.lang.Override
    public BubbleInfo getBubbleInfo() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "6");
        if (proxy != PatchProxyResult.class) {
            return (BubbleInfo) proxy;
        }
        // Never returns null. Use hasBubbleInfo to tell an unset field from a default one.
        return bubbleInfo_ == null ? BubbleInfo.getDefaultInstance() : bubbleInfo_;
    }

    @java.lang.Override
    public BubbleInfoOrBuilder getBubbleInfoOrBuilder() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "7");
        if (proxy != PatchProxyResult.class) {
            return (BubbleInfoOrBuilder) proxy;
        }
        return getBubbleInfo();
    }

    @java.lang.Override
    public BubbleInfoUpdateMsg getBubbleInfoUpdateMsg() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "30");
        if (proxy != PatchProxyResult.class) {
            return (BubbleInfoUpdateMsg) proxy;
        }
        // When a different payload or none is set, this returns the shared default instance, never
        // null.
        if (msgCase_ == 23) {
            return (BubbleInfoUpdateMsg) msg_;
        }
        return BubbleInfoUpdateMsg.getDefaultInstance();
    }

    @java.lang.Override
    public BubbleInfoUpdateMsgOrBuilder getBubbleInfoUpdateMsgOrBuilder() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "31");
        if (proxy != PatchProxyResult.class) {
            return (BubbleInfoUpdateMsgOrBuilder) proxy;
        }
        // The message is immutable, so it serves as its own OrBuilder view.
        if (msgCase_ == 23) {
            return (BubbleInfoUpdateMsg) msg_;
        }
        return BubbleInfoUpdateMsg.getDefaultInstance();
    }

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

    @java.lang.Override
    public int getBubbleTypeValue() {
        return bubbleType_;
    }

    @java.lang.Override
    public CloseBubbleMsg getCloseBubble() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "12");
        if (proxy != PatchProxyResult.class) {
            return (CloseBubbleMsg) proxy;
        }
        // Returns the default instance unless the close-bubble payload (case 12) is the one held.
        if (msgCase_ == 12) {
            return (CloseBubbleMsg) msg_;
        }
        return CloseBubbleMsg.getDefaultInstance();
    }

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

    @java.lang.Override
    public CloseMicMsg getCloseMic() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "26");
        if (proxy != PatchProxyResult.class) {
            return (CloseMicMsg) proxy;
        }
        // Case 19. Any other case yields the default instance.
        if (msgCase_ == 19) {
            return (CloseMicMsg) msg_;
        }
        return CloseMicMsg.getDefaultInstance();
    }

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

    @java.lang.Override
    public BubbleCmtMsg getCmtMsg() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "28");
        if (proxy != PatchProxyResult.class) {
            return (BubbleCmtMsg) proxy;
        }
        // Case 22. Any other case yields the default instance.
        if (msgCase_ == 22) {
            return (BubbleCmtMsg) msg_;
        }
        return BubbleCmtMsg.getDefaultInstance();
    }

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

    @java.lang.Override
    public DuetMatchSuccessMsg getDuetMatchSuccess() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "14");
        if (proxy != PatchProxyResult.class) {
            return (DuetMatchSuccessMsg) proxy;
        }
        // Case 13. Any other case yields the default instance.
        if (msgCase_ == 13) {
            return (DuetMatchSuccessMsg) msg_;
        }
        return DuetMatchSuccessMsg.getDefaultInstance();
    }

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

    @java.lang.Override
    public FinishSingMsg getFinishSing() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "18");
        if (proxy != PatchProxyResult.class) {
            return (FinishSingMsg) proxy;
        }
        // Case 15. Any other case yields the default instance.
        if (msgCase_ == 15) {
            return (FinishSingMsg) msg_;
        }
        return FinishSingMsg.getDefaultInstance();
    }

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

    @java.lang.Override
    public JoinBubbleMsg getJoinBubble() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "8");
        if (proxy != PatchProxyResult.class) {
            return (JoinBubbleMsg) proxy;
        }
        // Case 10. Any other case yields the default instance.
        if (msgCase_ == 10) {
            return (JoinBubbleMsg) msg_;
        }
        return JoinBubbleMsg.getDefaultInstance();
    }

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

    @java.lang.Override
    public LeaveBubbleMsg getLeaveBubble() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "10");
        if (proxy != PatchProxyResult.class) {
            return (LeaveBubbleMsg) proxy;
        }
        // Case 11. Any other case yields the default instance.
        if (msgCase_ == 11) {
            return (LeaveBubbleMsg) msg_;
        }
        return LeaveBubbleMsg.getDefaultInstance();
    }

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
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "2");
        if (proxy != PatchProxyResult.class) {
            return (MsgCase) proxy;
        }
        // Maps 0 to the not-set case. equals relies on this value to decide which payload to
        // compare.
        return MsgCase.forNumber(msgCase_);
    }

    @java.lang.Override
    public OpenMicMsg getOpenMic() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "24");
        if (proxy != PatchProxyResult.class) {
            return (OpenMicMsg) proxy;
        }
        // Case 18. Any other case yields the default instance.
        if (msgCase_ == 18) {
            return (OpenMicMsg) msg_;
        }
        return OpenMicMsg.getDefaultInstance();
    }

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

    @java.lang.Override
    public com.google.protobuf.Parser<BubblePushMsg> getParserForType() {
        // This is the same PARSER that the static parser() returns.
        return PARSER;
    }

    @java.lang.Override
    public PickMusicsMsg getPickMusics() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "20");
        if (proxy != PatchProxyResult.class) {
            return (PickMusicsMsg) proxy;
        }
        // Case 16. Any other case yields the default instance.
        if (msgCase_ == 16) {
            return (PickMusicsMsg) msg_;
        }
        return PickMusicsMsg.getDefaultInstance();
    }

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

    @java.lang.Override
    public BubbleSendGiftMsg getSendGiftMsg() {
        Object proxy = PatchProxy.apply(null, this, BubblePushMsg.class, "32");
        if (proxy != PatchProxyResult.class) {
            return (BubbleSendGiftMsg) proxy;
        }
        // Case 24. Any other case yields the default instance.
        if (msgCase_ == 24) {
            return (BubbleSendGiftMsg) msg_;
        }
        return BubbleSendGiftMsg.getDefaultInstance();
    }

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
}
